/*
 * Binds the shade-printing component: a ConstraintLayout root with a cartridge purchase container,
 * a cartridge image, a colour RecyclerView and seven text views. bind checks these ten children in
 * a fixed order and stops at the first missing one, naming it in a NullPointerException. On
 * success the holder exposes each view as a public final field tied to the one inflated tree, and
 * getRoot returns the root for attaching or for setting as content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentWantToPrintThisShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the top bar bindings, this ConstraintLayout is a separate child found by id, not the
   * root.
   */
  @NonNull
  public final ConstraintLayout clBuyCartridge;

  @NonNull
  public final ImageView ivCartridge;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView rvColorsText;

  @NonNull
  public final TextView rvColorsText2;

  @NonNull
  public final TextView rvColorsText3;

  @NonNull
  public final TextView tvBuyCartridge;

  @NonNull
  public final TextView tvCartridgeName;

  @NonNull
  public final TextView tvCartridgePrice;

  @NonNull
  public final TextView tvWantToPrint;

  private ComponentWantToPrintThisShadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuyCartridge, @NonNull ImageView ivCartridge,
      @NonNull RecyclerView rvColors, @NonNull TextView rvColorsText, @NonNull TextView rvColorsText2,
      @NonNull TextView rvColorsText3, @NonNull TextView tvBuyCartridge,
      @NonNull TextView tvCartridgeName, @NonNull TextView tvCartridgePrice,
      @NonNull TextView tvWantToPrint) {
    this.rootView = rootView;
    this.clBuyCartridge = clBuyCartridge;
    this.ivCartridge = ivCartridge;
    this.rvColors = rvColors;
    this.rvColorsText = rvColorsText;
    this.rvColorsText2 = rvColorsText2;
    this.rvColorsText3 = rvColorsText3;
    this.tvBuyCartridge = tvBuyCartridge;
    this.tvCartridgeName = tvCartridgeName;
    this.tvCartridgePrice = tvCartridgePrice;
    this.tvWantToPrint = tvWantToPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWantToPrintThisShadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWantToPrintThisShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; it is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.component_want_to_print_this_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWantToPrintThisShadeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This constant comes from the imported R class, while the remaining ids come from
      // com.loreal.ysl.perso.lips.R; every lookup succeeds only if its constant equals the id the
      // inflated layout assigns.
      id = R.id.cl_buy_cartridge;
      ConstraintLayout clBuyCartridge = ViewBindings.findChildViewById(rootView, id);
      if (clBuyCartridge == null) {
        break missingId;
      }

      // Each step sets id before searching, so after a break id names the first absent child, for
      // example iv_cartridge when the image is missing, and nothing later is checked.
      id = com.loreal.ysl.perso.lips.R.id.iv_cartridge;
      ImageView ivCartridge = ViewBindings.findChildViewById(rootView, id);
      if (ivCartridge == null) {
        break missingId;
      }

      // bind only locates the list; nothing here sets an adapter or layout manager.
      id = com.loreal.ysl.perso.lips.R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // Despite the rv prefix, this and the next two fields are TextViews; a different widget
      // under these ids fails the unchecked cast with ClassCastException.
      id = com.loreal.ysl.perso.lips.R.id.rv_colors_text;
      TextView rvColorsText = ViewBindings.findChildViewById(rootView, id);
      if (rvColorsText == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_colors_text2;
      TextView rvColorsText2 = ViewBindings.findChildViewById(rootView, id);
      if (rvColorsText2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_colors_text3;
      TextView rvColorsText3 = ViewBindings.findChildViewById(rootView, id);
      if (rvColorsText3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_buy_cartridge;
      TextView tvBuyCartridge = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCartridge == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_name;
      TextView tvCartridgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgeName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_price;
      TextView tvCartridgePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgePrice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_want_to_print;
      TextView tvWantToPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToPrint == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast here, so a
      // non-ConstraintLayout root is caught only after every child was found.
      return new ComponentWantToPrintThisShadeBinding((ConstraintLayout) rootView, clBuyCartridge,
          ivCartridge, rvColors, rvColorsText, rvColorsText2, rvColorsText3, tvBuyCartridge,
          tvCartridgeName, tvCartridgePrice, tvWantToPrint);
    }
    // Converts the failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
