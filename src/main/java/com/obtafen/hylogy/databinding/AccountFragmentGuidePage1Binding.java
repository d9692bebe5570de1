/*
 * Binds the first guide page layout, account_fragment_guide_page1, holding an ImageView and a
 * TextView under a ConstraintLayout root. Callers either inflate through one of the two inflate
 * methods or call bind on an already inflated root; both routes end in the same id lookups. The
 * check order in bind is fixed, image first, then text, and that order decides which id an error
 * reports when several are missing.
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

public final class AccountFragmentGuidePage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView textView17;

  private AccountFragmentGuidePage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView16, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.imageView16 = imageView16;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentGuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to compute layout params; attaching is left to the
    // explicit addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_guide_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentGuidePage1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      return new AccountFragmentGuidePage1Binding((ConstraintLayout) rootView, imageView16,
          textView17);
    }
    // Example: with both children absent, the first break fires while id is R.id.imageView16, so
    // only imageView16 is reported even though textView17 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
