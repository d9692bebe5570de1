/*
 * Resolves this app's layout resource ids to their data-binding classes and back. getDataBinder
 * turns a resource id into a dense local number through INTERNAL_LAYOUT_MAP, picks the switch
 * branch for it, checks that the root view's tag names that same layout, and builds the matching
 * binding. getLayoutId runs the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns BR ids into variable names through
 * InnerBrLookup. The three tables are filled once in static initialisers and only read afterwards,
 * so a layout resolves only when it appears consistently in all of them.
 */
package com.obtafen.hylogy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obtafen.hylogy.databinding.ActivityAboutBindingImpl;
import com.obtafen.hylogy.databinding.ActivityAddMeasureInfoBindingImpl;
import com.obtafen.hylogy.databinding.ActivityBackupBindingImpl;
import com.obtafen.hylogy.databinding.ActivityFeedbackBindingImpl;
import com.obtafen.hylogy.databinding.ActivityHealthReportBindingImpl;
import com.obtafen.hylogy.databinding.ActivityLanguageBindingImpl;
import com.obtafen.hylogy.databinding.ActivityNewPasswordBindingImpl;
import com.obtafen.hylogy.databinding.ActivityResetPasswordBindingImpl;
import com.obtafen.hylogy.databinding.ActivitySettingBindingImpl;
import com.obtafen.hylogy.databinding.ActivitySignInBindingImpl;
import com.obtafen.hylogy.databinding.ActivitySignUpBindingImpl;
import com.obtafen.hylogy.databinding.ActivityUserInfoBindingImpl;
import com.obtafen.hylogy.databinding.ActivityVerificationCodeBindingImpl;
import com.obtafen.hylogy.databinding.FragmentAccountBindingImpl;
import com.obtafen.hylogy.databinding.FragmentMeasureBindingImpl;
import com.obtafen.hylogy.databinding.FragmentTrendsBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run to 16 without gaps; 0 is kept free because
   * SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDMEASUREINFO = 2;

  private static final int LAYOUT_ACTIVITYBACKUP = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYHEALTHREPORT = 5;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 6;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSIGNIN = 10;

  private static final int LAYOUT_ACTIVITYSIGNUP = 11;

  private static final int LAYOUT_ACTIVITYUSERINFO = 12;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 13;

  private static final int LAYOUT_FRAGMENTACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTMEASURE = 15;

  private static final int LAYOUT_FRAGMENTTRENDS = 16;

  /**
   * Sized for the 16 entries put in the static block below, so it need not grow while being
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_MAP = new SparseIntArray(16);

  static {
    // Keys are the resource ids from R.layout, values the local numbers above; a layout added to
    // the app needs an entry here, a constant, a switch branch and a tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_add_measure_info, LAYOUT_ACTIVITYADDMEASUREINFO);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_backup, LAYOUT_ACTIVITYBACKUP);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_health_report, LAYOUT_ACTIVITYHEALTHREPORT);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.fragment_measure, LAYOUT_FRAGMENTMEASURE);
    INTERNAL_LAYOUT_MAP.put(com.obtafen.hylogy.R.layout.fragment_trends, LAYOUT_FRAGMENTTRENDS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_feedback maps to 4 and selects the LAYOUT_ACTIVITYFEEDBACK
    // branch; a resource id not in the map yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_MAP.get(layoutId);
    // Only known layouts go on; for any other id the method falls through to return null without
    // looking at the view.
    if(localizedLayoutId > 0) {
      // The root view's tag, which for these layouts holds a layout/<name>_0 string, is what
      // confirms the view was inflated from the requested layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id with an untagged root view is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each branch compares the tag with one exact string; equals is called on the literal, so a
      // tag of any object type is accepted and simply fails to match if it is not that string.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Traced: layoutId activity_about gives 1, tag layout/activity_about_0 matches, and a
          // new ActivityAboutBindingImpl wraps the view with the given component.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // A mismatched tag, for example layout/activity_backup_0 under the about id, throws here
          // with the received tag in the message; the same pattern holds in every branch below.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMEASUREINFO: {
          if ("layout/activity_add_measure_info_0".equals(tag)) {
            return new ActivityAddMeasureInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_measure_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUP: {
          if ("layout/activity_backup_0".equals(tag)) {
            return new ActivityBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHREPORT: {
          if ("layout/activity_health_report_0".equals(tag)) {
            return new ActivityHealthReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONCODE: {
          if ("layout/activity_verification_code_0".equals(tag)) {
            return new ActivityVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASURE: {
          if ("layout/fragment_measure_0".equals(tag)) {
            return new FragmentMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measure is invalid. Received: " + tag);
        }
        // Last of the sixteen branches; every local number from 1 to 16 has exactly one case, each
        // ending in a return or a throw.
        case  LAYOUT_FRAGMENTTRENDS: {
          if ("layout/fragment_trends_0".equals(tag)) {
            return new FragmentTrendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trends is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_MAP, since every case above returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form, using the first view's tag as the layout's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No branch exists, so after the tag check every known layout id also ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its resource id; for example layout/fragment_trends_0 gives
   * R.layout.fragment_trends, while null or an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example 2 gives clickProxy; an id outside 0 to 4
   * gives null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers to be consulted alongside this one; here only the base adapters mapper
   * from androidx data binding, so the list has one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs on first access to sKeys, so the name table is built only
   * when a BR id is first converted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Entries mirror the BR constants one for one; a variable added to BR needs a matching entry
      // here or convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "clickProxy");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Holder class like InnerBrLookup, so the tag table is built on the first getLayoutId call
   * rather than when this mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each tag here must equal the string tested in the matching getDataBinder branch, so that
      // getLayoutId and getDataBinder agree on which layout a view belongs to.
      sKeys.put("layout/activity_about_0", com.obtafen.hylogy.R.layout.activity_about);
      sKeys.put("layout/activity_add_measure_info_0", com.obtafen.hylogy.R.layout.activity_add_measure_info);
      sKeys.put("layout/activity_backup_0", com.obtafen.hylogy.R.layout.activity_backup);
      sKeys.put("layout/activity_feedback_0", com.obtafen.hylogy.R.layout.activity_feedback);
      sKeys.put("layout/activity_health_report_0", com.obtafen.hylogy.R.layout.activity_health_report);
      sKeys.put("layout/activity_language_0", com.obtafen.hylogy.R.layout.activity_language);
      sKeys.put("layout/activity_new_password_0", com.obtafen.hylogy.R.layout.activity_new_password);
      sKeys.put("layout/activity_reset_password_0", com.obtafen.hylogy.R.layout.activity_reset_password);
      sKeys.put("layout/activity_setting_0", com.obtafen.hylogy.R.layout.activity_setting);
      sKeys.put("layout/activity_sign_in_0", com.obtafen.hylogy.R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", com.obtafen.hylogy.R.layout.activity_sign_up);
      sKeys.put("layout/activity_user_info_0", com.obtafen.hylogy.R.layout.activity_user_info);
      sKeys.put("layout/activity_verification_code_0", com.obtafen.hylogy.R.layout.activity_verification_code);
      sKeys.put("layout/fragment_account_0", com.obtafen.hylogy.R.layout.fragment_account);
      sKeys.put("layout/fragment_measure_0", com.obtafen.hylogy.R.layout.fragment_measure);
      sKeys.put("layout/fragment_trends_0", com.obtafen.hylogy.R.layout.fragment_trends);
    }
  }
}
