/*
 * Binds the account_activity_instruction layout, which has a single required ImageView under a
 * ConstraintLayout root. Inflating and binding follow one path: inflate never attaches through the
 * inflater itself and always ends in bind. bind either returns a complete binding or throws a
 * NullPointerException naming the missing id.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class AccountActivityInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInstruction;

  private AccountActivityInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInstruction) {
    this.rootView = rootView;
    this.ivInstruction = ivInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it, so adding happens only in the attachToParent branch.
    View root = inflater.inflate(R.layout.account_activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityInstructionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_instruction;
      ImageView ivInstruction = rootView.findViewById(id);
      if (ivInstruction == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout, or the cast throws
      // ClassCastException before any binding exists.
      return new AccountActivityInstructionBinding((ConstraintLayout) rootView, ivInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
