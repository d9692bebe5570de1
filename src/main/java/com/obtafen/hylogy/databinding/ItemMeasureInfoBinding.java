/*
 * Gives typed access to the item_measure_info views: a DotView, the ivUserNo image, and four
 * TextViews for blood pressure, its level, heart rate and time, all under a LinearLayout root.
 * inflate builds the layout, and bind looks up each view by id in a fixed order. The first missing
 * view stops the binding with an exception that names it, so no partly filled binding is ever
 * returned.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.widget.DotView;

public final class ItemMeasureInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final ImageView ivUserNo;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBloodPressureLevel;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvTime;

  private ItemMeasureInfoBinding(@NonNull LinearLayout rootView, @NonNull DotView dotView,
      @NonNull ImageView ivUserNo, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBloodPressureLevel, @NonNull TextView tvHeartRate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.ivUserNo = ivUserNo;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBloodPressureLevel = tvBloodPressureLevel;
    this.tvHeartRate = tvHeartRate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeasureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the item's own root, which bind expects. The item
    // is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_measure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeasureInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dot_view, iv_user_no, tv_blood_pressure, tv_blood_pressure_level,
    // tv_heart_rate, tv_time, and id is reassigned before each one. If tv_heart_rate is missing,
    // for example, the block exits after four successful lookups and the exception reports
    // tv_heart_rate.
    missingId: {
      id = R.id.dot_view;
      DotView dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.iv_user_no;
      ImageView ivUserNo = rootView.findViewById(id);
      if (ivUserNo == null) {
        break missingId;
      }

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

      return new ItemMeasureInfoBinding((LinearLayout) rootView, dotView, ivUserNo, tvBloodPressure,
          tvBloodPressureLevel, tvHeartRate, tvTime);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
