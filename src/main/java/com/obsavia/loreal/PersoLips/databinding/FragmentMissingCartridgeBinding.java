/*
 * Wraps the fragment_missing_cartridge layout in an object that holds typed references to its root
 * ConstraintLayout and eighteen child views. Callers either use an inflate overload, which always
 * ends in bind, or pass an existing view tree straight to bind. bind looks up each child by ID in
 * a fixed order and hands all of them to the private constructor in one call. The object keeps no
 * state beyond these final references and never searches the tree again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentMissingCartridgeBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, narrowed to ConstraintLayout by the cast there. getRoot
   * returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyCartridge;

  @NonNull
  public final ConstraintLayout clBuyMatch;

  @NonNull
  public final CustomToolbar ctMissingCartridges;

  @NonNull
  public final Guideline gdMatchVertical;

  @NonNull
  public final ImageView ivCartridge;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView tvBuyCartridge;

  @NonNull
  public final TextView tvBuyMatch;

  @NonNull
  public final TextView tvCartridgeName;

  @NonNull
  public final TextView tvCartridgePrice;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchPrice;

  @NonNull
  public final TextView tvNeedCartridgeSet;

  @NonNull
  public final TextView tvSeizeAMatch;

  @NonNull
  public final TextView tvShadeName;

  @NonNull
  public final TextView tvWantToPrint;

  @NonNull
  public final View vShade;

  private FragmentMissingCartridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuyCartridge, @NonNull ConstraintLayout clBuyMatch,
      @NonNull CustomToolbar ctMissingCartridges, @NonNull Guideline gdMatchVertical,
      @NonNull ImageView ivCartridge, @NonNull ImageView ivMatch, @NonNull RecyclerView rvColors,
      @NonNull TextView tvBuyCartridge, @NonNull TextView tvBuyMatch,
      @NonNull TextView tvCartridgeName, @NonNull TextView tvCartridgePrice,
      @NonNull TextView tvMatchName, @NonNull TextView tvMatchPrice,
      @NonNull TextView tvNeedCartridgeSet, @NonNull TextView tvSeizeAMatch,
      @NonNull TextView tvShadeName, @NonNull TextView tvWantToPrint, @NonNull View vShade) {
    this.rootView = rootView;
    this.clBuyCartridge = clBuyCartridge;
    this.clBuyMatch = clBuyMatch;
    this.ctMissingCartridges = ctMissingCartridges;
    this.gdMatchVertical = gdMatchVertical;
    this.ivCartridge = ivCartridge;
    this.ivMatch = ivMatch;
    this.rvColors = rvColors;
    this.tvBuyCartridge = tvBuyCartridge;
    this.tvBuyMatch = tvBuyMatch;
    this.tvCartridgeName = tvCartridgeName;
    this.tvCartridgePrice = tvCartridgePrice;
    this.tvMatchName = tvMatchName;
    this.tvMatchPrice = tvMatchPrice;
    this.tvNeedCartridgeSet = tvNeedCartridgeSet;
    this.tvSeizeAMatch = tvSeizeAMatch;
    this.tvShadeName = tvShadeName;
    this.tvWantToPrint = tvWantToPrint;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater derives no layout params from a container and nothing
   * is attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMissingCartridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingCartridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. Passing
    // parent still lets it build layout params that suit that parent. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_missing_cartridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingCartridgeBinding bind(@NonNull View rootView) {
    // Set just before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Leaving this labeled block by break skips the return and drops to the exception below. Only
    // a pass in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.cl_buy_cartridge;
      ConstraintLayout clBuyCartridge = ViewBindings.findChildViewById(rootView, id);
      if (clBuyCartridge == null) {
        break missingId;
      }

      id = R.id.cl_buy_match;
      ConstraintLayout clBuyMatch = ViewBindings.findChildViewById(rootView, id);
      if (clBuyMatch == null) {
        break missingId;
      }

      // IDs come from two R classes, this package's and a fully qualified one from another
      // package. Each yields an int that is searched for in the same tree.
      id = com.loreal.ysl.perso.lips.R.id.ct_missing_cartridges;
      CustomToolbar ctMissingCartridges = ViewBindings.findChildViewById(rootView, id);
      if (ctMissingCartridges == null) {
        break missingId;
      }

      id = R.id.gd_match_vertical;
      Guideline gdMatchVertical = ViewBindings.findChildViewById(rootView, id);
      if (gdMatchVertical == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_cartridge;
      ImageView ivCartridge = ViewBindings.findChildViewById(rootView, id);
      if (ivCartridge == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_match;
      ImageView ivMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_buy_cartridge;
      TextView tvBuyCartridge = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCartridge == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_buy_match;
      TextView tvBuyMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMatch == null) {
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

      id = com.loreal.ysl.perso.lips.R.id.tv_match_name;
      TextView tvMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_match_price;
      TextView tvMatchPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPrice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_need_cartridge_set;
      TextView tvNeedCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedCartridgeSet == null) {
        break missingId;
      }

      // The lookups stop at the first miss. For example, if tv_seize_a_match is absent while all
      // earlier views exist, id holds its value at the break and the exception names it. The three
      // later lookups never run.
      id = R.id.tv_seize_a_match;
      TextView tvSeizeAMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvSeizeAMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
      TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_want_to_print;
      TextView tvWantToPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToPrint == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_shade;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view with the right ID but the wrong class fails there with ClassCastException, not with
      // the missing-ID message.
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FragmentMissingCartridgeBinding((ConstraintLayout) rootView, clBuyCartridge,
          clBuyMatch, ctMissingCartridges, gdMatchVertical, ivCartridge, ivMatch, rvColors,
          tvBuyCartridge, tvBuyMatch, tvCartridgeName, tvCartridgePrice, tvMatchName, tvMatchPrice,
          tvNeedCartridgeSet, tvSeizeAMatch, tvShadeName, tvWantToPrint, vShade);
    }
    // getResourceName turns the int into its full package:type/entry name, so the message shows
    // the layout ID instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
