/*
 * Binds the second guide page layout, account_fragment_guide_page2, which has the same shape as
 * the first page: an ImageView and a TextView under a ConstraintLayout root. The no-parent inflate
 * delegates with a null parent and no attaching. The three-argument inflate then inflates the
 * layout and always goes through bind. A binding object exists only after every child id has
 * resolved to a view.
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

public final class AccountFragmentGuidePage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final TextView textView22;

  private AccountFragmentGuidePage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView17, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_guide_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate path, so a layout edit that renames or drops a child fails at
    // inflation time rather than later on field access.
    return bind(root);
  }

  @NonNull
  public static AccountFragmentGuidePage2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      return new AccountFragmentGuidePage2Binding((ConstraintLayout) rootView, imageView17,
          textView22);
    }
    // id still holds the last id assigned before the break. Example: image found, text missing
    // gives R.id.textView22, which getResourceName turns into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
