/*
 * Wraps the item_language layout, whose root is a single TextView. That same view serves both as
 * the root and as tvLanguage.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLanguage;

  private ItemLanguageBinding(@NonNull TextView rootView, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated item rather than parent. The manual addView runs
    // only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException named rootView. The root is reused directly as
    // tvLanguage, so no id lookup can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLanguage = (TextView) rootView;

    return new ItemLanguageBinding((TextView) rootView, tvLanguage);
  }
}
