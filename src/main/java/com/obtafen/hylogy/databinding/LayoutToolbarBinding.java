/*
 * Gives typed access to the toolbar layout: the btnIcon image, the btnNav text and the tvTitle
 * text under a FrameLayout root. inflate builds the layout, and bind finds the three views by id.
 * bind stops with an exception at the first one that is missing.
 */
package com.obtafen.hylogy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtafen.hylogy.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnNav;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnIcon,
      @NonNull TextView btnNav, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnNav = btnNav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the toolbar root itself, which bind needs. The toolbar is added
    // to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is btn_icon, btn_nav, tv_title. If btn_nav is missing, for example, id
    // still holds btn_nav when the break leaves the block, so the message names that view.
    missingId: {
      id = R.id.btn_icon;
      ImageView btnIcon = rootView.findViewById(id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btn_nav;
      TextView btnNav = rootView.findViewById(id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((FrameLayout) rootView, btnIcon, btnNav, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
