/*
 * Wraps the custom_setting_with_sub_item layout, the title row variant that also has a subtitle
 * text. Inflation always ends in bind, which finds five required children by id and stores them
 * beside the root in final fields. The result is all-or-nothing: either every field refers to a
 * found view or a NullPointerException names the first id that could not be found. The layout root
 * must be a ConstraintLayout for the cast at the end of bind to succeed.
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
public final class CustomSettingWithSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cssvBottomLine;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvItemSubTitle;

  @NonNull
  public final TextView tvItemTitle;

  private CustomSettingWithSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cssvBottomLine, @NonNull ImageView ivItemIcon, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvItemSubTitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.cssvBottomLine = cssvBottomLine;
    this.ivItemIcon = ivItemIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvItemSubTitle = tvItemSubTitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout parameters from, so the root
    // is returned unattached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it, so a true attachToParent with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.custom_setting_with_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingWithSubItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the id is assigned before each one, so a break leaves the
    // failing id behind. If tv_item_sub_title and tv_item_title are both absent, the first three
    // succeed, the fourth breaks, and only tv_item_sub_title is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cssv_bottom_line;
      View cssvBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (cssvBottomLine == null) {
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

      id = com.loreal.ysl.perso.lips.R.id.tv_item_sub_title;
      TextView tvItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so no field of the new holder is ever
      // null.
      return new CustomSettingWithSubItemBinding((ConstraintLayout) rootView, cssvBottomLine,
          ivItemIcon, ivRightArrow, tvItemSubTitle, tvItemTitle);
    }
    // Only a break lands here; the id it left is turned into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
