/*
 * Binds a three-slot cartridge layout. Each slot from 1 to 3 has a ConstraintLayout container, a
 * CustomProgressBar, name, CTA, expiry date and shop TextViews, and a blank View, and two divider
 * views sit between the slots. inflate creates the layout and passes its root to bind. bind looks
 * up all 23 children one after another and constructs the binding only when all are found. Callers
 * then read the public final fields directly; the binding holds no other state and never queries
 * the view tree again. Any missing child aborts the whole bind with a NullPointerException naming
 * the first absent id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;

public final class CustomHorizontalThreeCartridgeProgressSetBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three container ids are resolved through this package's own R class, while every other id
   * in bind comes from a second R class. Lookups succeed only when those values match the ids in
   * the inflated layout.
   */
  @NonNull
  public final ConstraintLayout clCartridge1;

  @NonNull
  public final ConstraintLayout clCartridge2;

  @NonNull
  public final ConstraintLayout clCartridge3;

  /**
   * findChildViewById is generic, so if a view of another class sits under one of these ids, the
   * assignment in bind throws a ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public final CustomProgressBar cpbCartridge1;

  @NonNull
  public final CustomProgressBar cpbCartridge2;

  @NonNull
  public final CustomProgressBar cpbCartridge3;

  @NonNull
  public final TextView tvCartridge1Name;

  @NonNull
  public final TextView tvCartridge2Name;

  @NonNull
  public final TextView tvCartridge3Name;

  @NonNull
  public final TextView tvCtaCartridge1;

  @NonNull
  public final TextView tvCtaCartridge2;

  @NonNull
  public final TextView tvCtaCartridge3;

  @NonNull
  public final TextView tvExpiryDate1;

  @NonNull
  public final TextView tvExpiryDate2;

  @NonNull
  public final TextView tvExpiryDate3;

  @NonNull
  public final TextView tvShopCartridge1;

  @NonNull
  public final TextView tvShopCartridge2;

  @NonNull
  public final TextView tvShopCartridge3;

  /**
   * The blank views and dividers are declared as plain View, so a view of any class under those
   * ids is accepted.
   */
  @NonNull
  public final View vBlankCartridge1;

  @NonNull
  public final View vBlankCartridge2;

  @NonNull
  public final View vBlankCartridge3;

  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  /**
   * Arguments are positional and must stay in step with the single call in bind. Because many
   * parameters share a type, swapping two would still compile and silently bind the wrong view.
   */
  private CustomHorizontalThreeCartridgeProgressSetBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCartridge1,
      @NonNull ConstraintLayout clCartridge2, @NonNull ConstraintLayout clCartridge3,
      @NonNull CustomProgressBar cpbCartridge1, @NonNull CustomProgressBar cpbCartridge2,
      @NonNull CustomProgressBar cpbCartridge3, @NonNull TextView tvCartridge1Name,
      @NonNull TextView tvCartridge2Name, @NonNull TextView tvCartridge3Name,
      @NonNull TextView tvCtaCartridge1, @NonNull TextView tvCtaCartridge2,
      @NonNull TextView tvCtaCartridge3, @NonNull TextView tvExpiryDate1,
      @NonNull TextView tvExpiryDate2, @NonNull TextView tvExpiryDate3,
      @NonNull TextView tvShopCartridge1, @NonNull TextView tvShopCartridge2,
      @NonNull TextView tvShopCartridge3, @NonNull View vBlankCartridge1,
      @NonNull View vBlankCartridge2, @NonNull View vBlankCartridge3,
      @NonNull View verticalDivider1, @NonNull View verticalDivider2) {
    this.rootView = rootView;
    this.clCartridge1 = clCartridge1;
    this.clCartridge2 = clCartridge2;
    this.clCartridge3 = clCartridge3;
    this.cpbCartridge1 = cpbCartridge1;
    this.cpbCartridge2 = cpbCartridge2;
    this.cpbCartridge3 = cpbCartridge3;
    this.tvCartridge1Name = tvCartridge1Name;
    this.tvCartridge2Name = tvCartridge2Name;
    this.tvCartridge3Name = tvCartridge3Name;
    this.tvCtaCartridge1 = tvCtaCartridge1;
    this.tvCtaCartridge2 = tvCtaCartridge2;
    this.tvCtaCartridge3 = tvCtaCartridge3;
    this.tvExpiryDate1 = tvExpiryDate1;
    this.tvExpiryDate2 = tvExpiryDate2;
    this.tvExpiryDate3 = tvExpiryDate3;
    this.tvShopCartridge1 = tvShopCartridge1;
    this.tvShopCartridge2 = tvShopCartridge2;
    this.tvShopCartridge3 = tvShopCartridge3;
    this.vBlankCartridge1 = vBlankCartridge1;
    this.vBlankCartridge2 = vBlankCartridge2;
    this.vBlankCartridge3 = vBlankCartridge3;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view inflate created when
    // the binding came from inflate.
    return rootView;
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeProgressSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeProgressSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView attaches the view
    // afterwards. With attachToParent true and a null parent, a NullPointerException is thrown
    // before bind is reached.
    View root = inflater.inflate(R.layout.custom_horizontal_three_cartridge_progress_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeProgressSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findChildViewById searches only the root's children, not the root itself, and returns null
    // when the root is not a ViewGroup. In that case the first lookup already fails and the
    // message names cl_cartridge_1.
    missingId: {
      // Any failed lookup breaks straight to the error path with id still holding the failed id.
      // For example, if the containers and cpb_cartridge_1 are found but cpb_cartridge_2 is
      // absent, id holds cpb_cartridge_2 and the earlier results are discarded.
      id = R.id.cl_cartridge_1;
      ConstraintLayout clCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (clCartridge1 == null) {
        break missingId;
      }

      id = R.id.cl_cartridge_2;
      ConstraintLayout clCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (clCartridge2 == null) {
        break missingId;
      }

      id = R.id.cl_cartridge_3;
      ConstraintLayout clCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (clCartridge3 == null) {
        break missingId;
      }

      // From here on, every id comes from the second R class rather than the one that supplied the
      // container ids above.
      id = com.loreal.ysl.perso.lips.R.id.cpb_cartridge_1;
      CustomProgressBar cpbCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (cpbCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cpb_cartridge_2;
      CustomProgressBar cpbCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (cpbCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cpb_cartridge_3;
      CustomProgressBar cpbCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (cpbCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_1_name;
      TextView tvCartridge1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge1Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_2_name;
      TextView tvCartridge2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge2Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_3_name;
      TextView tvCartridge3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge3Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cta_cartridge_1;
      TextView tvCtaCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cta_cartridge_2;
      TextView tvCtaCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cta_cartridge_3;
      TextView tvCtaCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_expiry_date_1;
      TextView tvExpiryDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_expiry_date_2;
      TextView tvExpiryDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_expiry_date_3;
      TextView tvExpiryDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shop_cartridge_1;
      TextView tvShopCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shop_cartridge_2;
      TextView tvShopCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shop_cartridge_3;
      TextView tvShopCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_blank_cartridge_1;
      View vBlankCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (vBlankCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_blank_cartridge_2;
      View vBlankCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (vBlankCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_blank_cartridge_3;
      View vBlankCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (vBlankCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider_1;
      View verticalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider_2;
      View verticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider2 == null) {
        break missingId;
      }

      // The root cast runs only after all 23 lookups succeed, so a root that is a ViewGroup but
      // not a ConstraintLayout fails here with a ClassCastException.
      return new CustomHorizontalThreeCartridgeProgressSetBinding((ConstraintLayout) rootView,
          clCartridge1, clCartridge2, clCartridge3, cpbCartridge1, cpbCartridge2, cpbCartridge3,
          tvCartridge1Name, tvCartridge2Name, tvCartridge3Name, tvCtaCartridge1, tvCtaCartridge2,
          tvCtaCartridge3, tvExpiryDate1, tvExpiryDate2, tvExpiryDate3, tvShopCartridge1,
          tvShopCartridge2, tvShopCartridge3, vBlankCartridge1, vBlankCartridge2, vBlankCartridge3,
          verticalDivider1, verticalDivider2);
    }
    // getResourceName turns the failed id into its package:type/name string for the message. The
    // exception type is NullPointerException, although the cause is a layout that lacks a required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
