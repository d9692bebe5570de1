/*
 * Wraps the item_health_report layout, whose root is a TextView. The layout exposes no child
 * views, only getRoot.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class ItemHealthReportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHealthReportBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the item itself. It is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthReportBinding bind(@NonNull View rootView) {
    // There are no ids to look up, so the only failure checked is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHealthReportBinding((TextView) rootView);
  }
}
