/*
 * Binds the account_item_instruction layout: one ImageView, iv_instruction, under a
 * ConstraintLayout root. The same id appears in account_activity_instruction, but this class
 * inflates its own layout resource, so each binding class only matches its own layout's root.
 * inflate always ends in bind, which throws a NullPointerException naming iv_instruction if that
 * view is absent.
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

public final class AccountItemInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInstruction;

  private AccountItemInstructionBinding(@NonNull ConstraintLayout rootView,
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
  public static AccountItemInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params;
    // attaching happens only in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemInstructionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_instruction;
      ImageView ivInstruction = rootView.findViewById(id);
      if (ivInstruction == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a different root type fails here with
      // ClassCastException.
      return new AccountItemInstructionBinding((ConstraintLayout) rootView, ivInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
