/*
 * Binds the third guide page layout, account_fragment_guide_page3, which holds btnNext, an
 * ImageView and a second TextView under a ConstraintLayout root. btnNext is typed as TextView, so
 * it is exposed as a plain TextView whatever its role on screen. Inflation always ends in bind,
 * which checks the ids in a fixed order, btn_next, imageView18, textView32, and stops at the first
 * one that is missing.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class AccountFragmentGuidePage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView textView32;

  private AccountFragmentGuidePage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ImageView imageView18, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageView18 = imageView18;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false for the inflater so the explicit addView below is the only
    // place the root is attached, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.account_fragment_guide_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentGuidePage3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new AccountFragmentGuidePage3Binding((ConstraintLayout) rootView, btnNext, imageView18,
          textView32);
    }
    // Example: btn_next and imageView18 found but textView32 absent leaves id at R.id.textView32,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
