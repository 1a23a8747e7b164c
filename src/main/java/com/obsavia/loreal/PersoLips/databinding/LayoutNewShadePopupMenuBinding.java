/*
 * Binds the new-shade popup menu layout: a FrameLayout root with fifteen required descendants,
 * namely three background Views, three TextViews, three ImageViews, three LinearLayouts, a
 * page-down ImageView and two divider Views. inflate reads the layout and passes its root to bind.
 * bind looks each child up in a fixed order, aborts on the first absent one, and otherwise builds
 * an immutable binding. clPopupMenu is not looked up: it is the root itself, so it and getRoot()
 * return the same FrameLayout.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutNewShadePopupMenuBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(); the same object is also published as
   * clPopupMenu.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgVLlButtonPalette;

  @NonNull
  public final View bgVLlButtonShadeMatch;

  @NonNull
  public final View bgVLlButtonShadeStylist;

  @NonNull
  public final TextView buttonPalette;

  @NonNull
  public final TextView buttonShadeMatch;

  @NonNull
  public final TextView buttonShadeStylist;

  /**
   * Not a child: bind assigns the root view here, so any change to it applies to the whole popup.
   */
  @NonNull
  public final FrameLayout clPopupMenu;

  @NonNull
  public final ImageView ivButtonPalette;

  @NonNull
  public final ImageView ivButtonShadeMatch;

  @NonNull
  public final ImageView ivButtonShadeStylist;

  @NonNull
  public final LinearLayout llButtonPalette;

  @NonNull
  public final LinearLayout llButtonShadeStylist;

  @NonNull
  public final LinearLayout llShadeMatch;

  @NonNull
  public final ImageView pageDown;

  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  /**
   * Takes all seventeen views in field order. Only bind calls it, after every lookup has
   * succeeded, so no argument is null.
   */
  private LayoutNewShadePopupMenuBinding(@NonNull FrameLayout rootView,
      @NonNull View bgVLlButtonPalette, @NonNull View bgVLlButtonShadeMatch,
      @NonNull View bgVLlButtonShadeStylist, @NonNull TextView buttonPalette,
      @NonNull TextView buttonShadeMatch, @NonNull TextView buttonShadeStylist,
      @NonNull FrameLayout clPopupMenu, @NonNull ImageView ivButtonPalette,
      @NonNull ImageView ivButtonShadeMatch, @NonNull ImageView ivButtonShadeStylist,
      @NonNull LinearLayout llButtonPalette, @NonNull LinearLayout llButtonShadeStylist,
      @NonNull LinearLayout llShadeMatch, @NonNull ImageView pageDown,
      @NonNull View verticalDivider1, @NonNull View verticalDivider2) {
    this.rootView = rootView;
    this.bgVLlButtonPalette = bgVLlButtonPalette;
    this.bgVLlButtonShadeMatch = bgVLlButtonShadeMatch;
    this.bgVLlButtonShadeStylist = bgVLlButtonShadeStylist;
    this.buttonPalette = buttonPalette;
    this.buttonShadeMatch = buttonShadeMatch;
    this.buttonShadeStylist = buttonShadeStylist;
    this.clPopupMenu = clPopupMenu;
    this.ivButtonPalette = ivButtonPalette;
    this.ivButtonShadeMatch = ivButtonShadeMatch;
    this.ivButtonShadeStylist = ivButtonShadeStylist;
    this.llButtonPalette = llButtonPalette;
    this.llButtonShadeStylist = llButtonShadeStylist;
    this.llShadeMatch = llShadeMatch;
    this.pageDown = pageDown;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewShadePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewShadePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The explicit
    // addView below needs the parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_new_shade_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewShadePopupMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The three background views are looked up first; any missing one ends the search and
      // reports that ID.
      id = com.loreal.ysl.perso.lips.R.id.bg_v_ll_button_palette;
      View bgVLlButtonPalette = ViewBindings.findChildViewById(rootView, id);
      if (bgVLlButtonPalette == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.bg_v_ll_button_shade_match;
      View bgVLlButtonShadeMatch = ViewBindings.findChildViewById(rootView, id);
      if (bgVLlButtonShadeMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.bg_v_ll_button_shade_stylist;
      View bgVLlButtonShadeStylist = ViewBindings.findChildViewById(rootView, id);
      if (bgVLlButtonShadeStylist == null) {
        break missingId;
      }

      // The three label TextViews follow, then the root cast, then the three icon ImageViews.
      id = R.id.button_palette;
      TextView buttonPalette = ViewBindings.findChildViewById(rootView, id);
      if (buttonPalette == null) {
        break missingId;
      }

      id = R.id.button_shade_match;
      TextView buttonShadeMatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadeMatch == null) {
        break missingId;
      }

      id = R.id.button_shade_stylist;
      TextView buttonShadeStylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadeStylist == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged. A non-FrameLayout root
      // throws ClassCastException here, not the missing-view exception.
      FrameLayout clPopupMenu = (FrameLayout) rootView;

      id = R.id.iv_button_palette;
      ImageView ivButtonPalette = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonPalette == null) {
        break missingId;
      }

      id = R.id.iv_button_shade_match;
      ImageView ivButtonShadeMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonShadeMatch == null) {
        break missingId;
      }

      id = R.id.iv_button_shade_stylist;
      ImageView ivButtonShadeStylist = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonShadeStylist == null) {
        break missingId;
      }

      // The three LinearLayout containers come next, and their absence is reported before
      // page_down is even checked.
      id = com.loreal.ysl.perso.lips.R.id.ll_button_palette;
      LinearLayout llButtonPalette = ViewBindings.findChildViewById(rootView, id);
      if (llButtonPalette == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_button_shade_stylist;
      LinearLayout llButtonShadeStylist = ViewBindings.findChildViewById(rootView, id);
      if (llButtonShadeStylist == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_shade_match;
      LinearLayout llShadeMatch = ViewBindings.findChildViewById(rootView, id);
      if (llShadeMatch == null) {
        break missingId;
      }

      // page_down and the two dividers are checked last, so a missing divider is only reported
      // once all earlier views exist.
      id = com.loreal.ysl.perso.lips.R.id.page_down;
      ImageView pageDown = ViewBindings.findChildViewById(rootView, id);
      if (pageDown == null) {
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

      // All fifteen lookups passed; the root is cast again for the rootView argument, matching
      // clPopupMenu.
      return new LayoutNewShadePopupMenuBinding((FrameLayout) rootView, bgVLlButtonPalette,
          bgVLlButtonShadeMatch, bgVLlButtonShadeStylist, buttonPalette, buttonShadeMatch,
          buttonShadeStylist, clPopupMenu, ivButtonPalette, ivButtonShadeMatch, ivButtonShadeStylist,
          llButtonPalette, llButtonShadeStylist, llShadeMatch, pageDown, verticalDivider1,
          verticalDivider2);
    }
    // id holds the last ID assigned before the break, which is the missing view. For example, a
    // layout lacking only vertical_divider_2 puts that view's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
