/*
 * Gives typed access to a history row of the trends screen. The root is a SwipeRevealLayout
 * holding a btnDelete text, a DotView and four TextViews for blood pressure, its level, heart rate
 * and time. inflate builds the row, and bind looks up the children in a fixed order. bind stops
 * with an exception naming the first view it cannot find, so it returns either a complete binding
 * or none.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.widget.DotView;

public final class TrendsItemHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBloodPressureLevel;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvTime;

  private TrendsItemHistoryBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView btnDelete,
      @NonNull DotView dotView, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull TextView tvBloodPressure, @NonNull TextView tvBloodPressureLevel,
      @NonNull TextView tvHeartRate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.dotView = dotView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBloodPressureLevel = tvBloodPressureLevel;
    this.tvHeartRate = tvHeartRate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row's own SwipeRevealLayout rather than parent. The row is
    // added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trends_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendsItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block carries the id of the view that
    // failed.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.dot_view;
      DotView dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      // swipeRevealLayout is the root itself, cast rather than looked up, so it cannot be missing.
      // It and rootView refer to the same object.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = rootView.findViewById(id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_level;
      TextView tvBloodPressureLevel = rootView.findViewById(id);
      if (tvBloodPressureLevel == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new TrendsItemHistoryBinding((SwipeRevealLayout) rootView, btnDelete, dotView,
          swipeRevealLayout, tvBloodPressure, tvBloodPressureLevel, tvHeartRate, tvTime);
    }
    // getResourceName turns the id left by the failed lookup into its readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
