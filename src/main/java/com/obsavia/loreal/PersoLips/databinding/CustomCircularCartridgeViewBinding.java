/*
 * Binds a row of three cartridge slots. Each slot has a CircularImageView, an outline ImageView
 * and two TextViews. bind looks up all twelve children by id in a fixed order, grouped by widget
 * type, and throws a NullPointerException naming the first one absent. On success the holder
 * exposes each view as a public final field, and getRoot returns the ConstraintLayout root.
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
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class CustomCircularCartridgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields sharing a numeric suffix, such as cartridge01, ivOutline1, tvCartridge1 and
   * tvCartridge1Name, are linked only by their names; nothing in this class groups them.
   */
  @NonNull
  public final CircularImageView cartridge01;

  @NonNull
  public final CircularImageView cartridge02;

  @NonNull
  public final CircularImageView cartridge03;

  @NonNull
  public final ImageView ivOutline1;

  @NonNull
  public final ImageView ivOutline2;

  @NonNull
  public final ImageView ivOutline3;

  @NonNull
  public final TextView tvCartridge1;

  @NonNull
  public final TextView tvCartridge1Name;

  @NonNull
  public final TextView tvCartridge2;

  @NonNull
  public final TextView tvCartridge2Name;

  @NonNull
  public final TextView tvCartridge3;

  @NonNull
  public final TextView tvCartridge3Name;

  /**
   * Many parameters share a type, so swapping two TextView or ImageView arguments still compiles;
   * order must match the call in bind exactly.
   */
  private CustomCircularCartridgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView cartridge01, @NonNull CircularImageView cartridge02,
      @NonNull CircularImageView cartridge03, @NonNull ImageView ivOutline1,
      @NonNull ImageView ivOutline2, @NonNull ImageView ivOutline3, @NonNull TextView tvCartridge1,
      @NonNull TextView tvCartridge1Name, @NonNull TextView tvCartridge2,
      @NonNull TextView tvCartridge2Name, @NonNull TextView tvCartridge3,
      @NonNull TextView tvCartridge3Name) {
    this.rootView = rootView;
    this.cartridge01 = cartridge01;
    this.cartridge02 = cartridge02;
    this.cartridge03 = cartridge03;
    this.ivOutline1 = ivOutline1;
    this.ivOutline2 = ivOutline2;
    this.ivOutline3 = ivOutline3;
    this.tvCartridge1 = tvCartridge1;
    this.tvCartridge1Name = tvCartridge1Name;
    this.tvCartridge2 = tvCartridge2;
    this.tvCartridge2Name = tvCartridge2Name;
    this.tvCartridge3 = tvCartridge3;
    this.tvCartridge3Name = tvCartridge3Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCircularCartridgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCircularCartridgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent gives layout params and receives the view only when attachToParent
    // is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.custom_circular_cartridge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCircularCartridgeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run by widget type, not by slot, which decides what is reported: if cartridge_02
      // and tv_cartridge_1 are both absent, the error names cartridge_02 because it is searched
      // first.
      id = com.loreal.ysl.perso.lips.R.id.cartridge_01;
      // The generic lookup casts unchecked, so a view with this id that is not a CircularImageView
      // throws ClassCastException here rather than reaching the missing-id path.
      CircularImageView cartridge01 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge01 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_02;
      CircularImageView cartridge02 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge02 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_03;
      CircularImageView cartridge03 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge03 == null) {
        break missingId;
      }

      // Outline images are checked only after all three cartridge images were found.
      id = com.loreal.ysl.perso.lips.R.id.iv_outline_1;
      ImageView ivOutline1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutline1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_outline_2;
      ImageView ivOutline2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutline2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_outline_3;
      ImageView ivOutline3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutline3 == null) {
        break missingId;
      }

      // Text views follow in slot order, each value field before its name field.
      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_1;
      TextView tvCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_1_name;
      TextView tvCartridge1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge1Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_2;
      TextView tvCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_2_name;
      TextView tvCartridge2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge2Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_3;
      TextView tvCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_3_name;
      TextView tvCartridge3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge3Name == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast here throws ClassCastException
      // for a non-ConstraintLayout root even though every child was found.
      return new CustomCircularCartridgeViewBinding((ConstraintLayout) rootView, cartridge01,
          cartridge02, cartridge03, ivOutline1, ivOutline2, ivOutline3, tvCartridge1,
          tvCartridge1Name, tvCartridge2, tvCartridge2Name, tvCartridge3, tvCartridge3Name);
    }
    // getResourceName turns the last id tried into package:id/name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
