/*
 * Binds the common_dialog_message layout, a FrameLayout holding four TextViews: cancel and confirm
 * buttons, a message and a title. inflate builds the view tree and passes it to bind. bind
 * resolves the children by id in a fixed order and throws NullPointerException on the first one it
 * cannot find.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class CommonDialogMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added only when asked. This means
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.common_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancel, confirm, message, title, and id is overwritten before each one. If
    // both tv_message and tv_title are absent, the break happens at tv_message and that is the id
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException here.
      return new CommonDialogMessageBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          tvMessage, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
