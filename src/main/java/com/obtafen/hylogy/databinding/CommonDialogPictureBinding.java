/*
 * Binds the common_dialog_picture layout: a FrameLayout root containing a cancel TextView and a
 * RecyclerView. Both inflate overloads route through bind, which looks up the two children by id.
 * It throws NullPointerException naming the first one it cannot find.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class CommonDialogPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonDialogPictureBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only if attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPictureBinding bind(@NonNull View rootView) {
    int id;
    // If btn_cancel is missing, the block exits before recycler_view is searched, so only the
    // cancel id is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown.
      return new CommonDialogPictureBinding((FrameLayout) rootView, btnCancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
