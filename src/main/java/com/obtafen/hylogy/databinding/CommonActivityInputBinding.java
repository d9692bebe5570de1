/*
 * Gives typed access to three children of the common_activity_input layout under its
 * ConstraintLayout root: a TextView btnChange, an EditText edtValue and a TextView tvName. inflate
 * builds the tree and hands the root to bind, which looks each child up by id and fails on the
 * first absent one.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class CommonActivityInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final TextView tvName;

  private CommonActivityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChange, @NonNull EditText edtValue, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.edtValue = edtValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually keeps the returned view the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.edt_value;
      EditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommonActivityInputBinding((ConstraintLayout) rootView, btnChange, edtValue,
          tvName);
    }
    // If edt_value is missing, for example, id is left at R.id.edt_value and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
