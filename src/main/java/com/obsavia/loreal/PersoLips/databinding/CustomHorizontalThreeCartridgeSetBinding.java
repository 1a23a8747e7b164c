/*
 * Binds a three-slot cartridge layout. Each slot has a plain cartridge View, a mismatch View, and
 * name and universe TextViews, and two divider views sit between the slots. inflate creates the
 * layout and hands its root to bind. bind fetches the fourteen children in a fixed order and
 * returns a binding only when all of them exist. All fields are final and set once, so callers
 * read them directly. Any absent child makes bind throw a NullPointerException naming the first
 * absent id.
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

public final class CustomHorizontalThreeCartridgeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cartridge and mismatch views are declared as plain View, so a view of any class under
   * those ids passes the lookup.
   */
  @NonNull
  public final View cartridge01;

  @NonNull
  public final View cartridge02;

  @NonNull
  public final View cartridge03;

  @NonNull
  public final View cartridgeMismatch01;

  @NonNull
  public final View cartridgeMismatch02;

  @NonNull
  public final View cartridgeMismatch03;

  /**
   * The name and universe TextViews alternate by slot, which is also the order in which bind looks
   * them up and the constructor receives them.
   */
  @NonNull
  public final TextView tvCartridge1Name;

  @NonNull
  public final TextView tvCartridge1Universe;

  @NonNull
  public final TextView tvCartridge2Name;

  @NonNull
  public final TextView tvCartridge2Universe;

  @NonNull
  public final TextView tvCartridge3Name;

  @NonNull
  public final TextView tvCartridge3Universe;

  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  /**
   * Most parameters repeat the types View or TextView, so swapping two arguments at the call in
   * bind would compile and bind the wrong view. This order must stay in step with that call.
   */
  private CustomHorizontalThreeCartridgeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cartridge01, @NonNull View cartridge02, @NonNull View cartridge03,
      @NonNull View cartridgeMismatch01, @NonNull View cartridgeMismatch02,
      @NonNull View cartridgeMismatch03, @NonNull TextView tvCartridge1Name,
      @NonNull TextView tvCartridge1Universe, @NonNull TextView tvCartridge2Name,
      @NonNull TextView tvCartridge2Universe, @NonNull TextView tvCartridge3Name,
      @NonNull TextView tvCartridge3Universe, @NonNull View verticalDivider1,
      @NonNull View verticalDivider2) {
    this.rootView = rootView;
    this.cartridge01 = cartridge01;
    this.cartridge02 = cartridge02;
    this.cartridge03 = cartridge03;
    this.cartridgeMismatch01 = cartridgeMismatch01;
    this.cartridgeMismatch02 = cartridgeMismatch02;
    this.cartridgeMismatch03 = cartridgeMismatch03;
    this.tvCartridge1Name = tvCartridge1Name;
    this.tvCartridge1Universe = tvCartridge1Universe;
    this.tvCartridge2Name = tvCartridge2Name;
    this.tvCartridge2Universe = tvCartridge2Universe;
    this.tvCartridge3Name = tvCartridge3Name;
    this.tvCartridge3Universe = tvCartridge3Universe;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches the view
    // afterwards. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_horizontal_three_cartridge_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHorizontalThreeCartridgeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The layout comes from this package's R class, but every id looked up below comes from a
    // second R class. Each lookup succeeds only when those values match the ids in the inflated
    // layout.
    missingId: {
      // Lookup order decides which id is reported. If cartridge_mismatch_01 and
      // tv_cartridge_2_name were both absent, the break happens at the mismatch view, and only its
      // name appears in the message.
      id = com.loreal.ysl.perso.lips.R.id.cartridge_01;
      View cartridge01 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge01 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_02;
      View cartridge02 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge02 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_03;
      View cartridge03 = ViewBindings.findChildViewById(rootView, id);
      if (cartridge03 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_mismatch_01;
      View cartridgeMismatch01 = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeMismatch01 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_mismatch_02;
      View cartridgeMismatch02 = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeMismatch02 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cartridge_mismatch_03;
      View cartridgeMismatch03 = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeMismatch03 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_1_name;
      TextView tvCartridge1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge1Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_1_universe;
      TextView tvCartridge1Universe = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge1Universe == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_2_name;
      TextView tvCartridge2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge2Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_2_universe;
      TextView tvCartridge2Universe = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge2Universe == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_3_name;
      TextView tvCartridge3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge3Name == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_3_universe;
      TextView tvCartridge3Universe = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridge3Universe == null) {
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

      // The root is cast only after all fourteen children are found, so a ViewGroup root of
      // another class fails here with a ClassCastException.
      return new CustomHorizontalThreeCartridgeSetBinding((ConstraintLayout) rootView, cartridge01,
          cartridge02, cartridge03, cartridgeMismatch01, cartridgeMismatch02, cartridgeMismatch03,
          tvCartridge1Name, tvCartridge1Universe, tvCartridge2Name, tvCartridge2Universe,
          tvCartridge3Name, tvCartridge3Universe, verticalDivider1, verticalDivider2);
    }
    // id still holds the lookup that failed, and getResourceName resolves it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
