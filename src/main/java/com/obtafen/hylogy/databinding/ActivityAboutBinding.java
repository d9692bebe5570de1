/*
 * Declares the data-bound form of the activity_about layout. It exposes six views and one bindable
 * variable, mVm, typed as AboutViewModel. The concrete subclass supplies setVm and the code that
 * pushes view-model values into the views. The static inflate and bind methods route through
 * ViewDataBinding with a DataBindingComponent, either the default one or one the caller passes.
 * The result is cast to this type, so callers only ever hold the abstract type.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.account.about.AboutViewModel;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOfficialWebsite;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnUserAgreement;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written by the subclass's setVm and read back by getVm; null is allowed and yields null texts
   * when bindings run.
   */
  @Bindable
  protected AboutViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is forwarded
   * unchanged to ViewDataBinding along with the component and root.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOfficialWebsite, TextView btnPrivacyPolicy, TextView btnUserAgreement,
      ImageView imageView3, TextView textView33, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOfficialWebsite = btnOfficialWebsite;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUserAgreement = btnUserAgreement;
    this.imageView3 = imageView3;
    this.textView33 = textView33;
    this.tvVersion = tvVersion;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so views update on
   * the next binding pass rather than at once.
   */
  public abstract void setVm(@Nullable AboutViewModel vm);

  @Nullable
  public AboutViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so custom binding adapters set there apply
    // without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_about and builds the binding for it; the layout id given
    // here decides which binding class comes back.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    // Binds an already inflated activity_about root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for this layout; the cast holds only
    // when the view really comes from activity_about.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
