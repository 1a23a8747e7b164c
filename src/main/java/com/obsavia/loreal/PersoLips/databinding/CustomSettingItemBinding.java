/*
 * Turns the custom_setting_item layout into a holder of typed views. Both inflate overloads build
 * the view tree and then hand it to bind, so every instance passes the same checks. bind looks up
 * four required children by id and keeps them, with the root, in final fields that never change.
 * If any child is absent, no instance is made and a NullPointerException names the id that failed.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

@SuppressWarnings("ALL")
public final class CustomSettingItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View csvBottomLine;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvItemTitle;

  private CustomSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull View csvBottomLine,
      @NonNull ImageView ivItemIcon, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.csvBottomLine = csvBottomLine;
    this.ivItemIcon = ivItemIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break the id still holds the first
    // view that was not found. For example, if only iv_right_arrow is absent, the two earlier
    // lookups succeed and the message names iv_right_arrow.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.csv_bottom_line;
      View csvBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (csvBottomLine == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new CustomSettingItemBinding((ConstraintLayout) rootView, csvBottomLine, ivItemIcon,
          ivRightArrow, tvItemTitle);
    }
    // Reached only by a break; getResourceName turns the stored integer id back into its resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
