/*
 * Wraps the measuring layout: a FrameLayout root holding a MeasuringWaveView. inflate inflates
 * activity_measuring and hands the root to bind. bind fetches the wave view by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;
import com.obtafen.hylogy.widget.MeasuringWaveView;

public final class ActivityMeasuringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeasuringWaveView waveView;

  private ActivityMeasuringBinding(@NonNull FrameLayout rootView,
      @NonNull MeasuringWaveView waveView) {
    this.rootView = rootView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasuringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the inflated layout root; attachToParent is honoured by
    // the explicit addView.
    View root = inflater.inflate(R.layout.activity_measuring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasuringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wave_view;
      MeasuringWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top view to be one.
      return new ActivityMeasuringBinding((FrameLayout) rootView, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
