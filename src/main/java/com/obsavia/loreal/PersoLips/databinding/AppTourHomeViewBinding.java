/*
 * Holds typed references to every view in the app tour home layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.app_tour_home_view and passes its root to bind. bind resolves the nineteen child IDs
 * one after another and hands the results to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. Every field is final and set once, so a binding always
 * reflects the tree it was built from and nothing is looked up again afterwards.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class AppTourHomeViewBinding implements ViewBinding {
  /**
   * The tree's outermost view, returned by getRoot. bind casts it to FrameLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout appTourHomeBaseLayout;

  @NonNull
  public final ImageButton appTourHomeButtonClose;

  @NonNull
  public final TextView appTourHomeContent;

  @NonNull
  public final View appTourHomeHorizontalDivider;

  /**
   * Five images bound in order 01 to 05, each to its own ID. They are separate fields, not an
   * array, so code that walks them has to name each one.
   */
  @NonNull
  public final ImageView appTourHomePageDown01;

  @NonNull
  public final ImageView appTourHomePageDown02;

  @NonNull
  public final ImageView appTourHomePageDown03;

  @NonNull
  public final ImageView appTourHomePageDown04;

  @NonNull
  public final ImageView appTourHomePageDown05;

  @NonNull
  public final TextView appTourHomeTitle;

  @NonNull
  public final View appTourHomeVerticalDivider;

  @NonNull
  public final ConstraintLayout clGradient;

  @NonNull
  public final ImageButton ivAccount;

  @NonNull
  public final ImageButton ivCreate;

  @NonNull
  public final ImageButton ivFavorite;

  @NonNull
  public final ImageButton ivHome;

  @NonNull
  public final ImageButton ivShop;

  @NonNull
  public final TextView tvAppTourHomeNext;

  @NonNull
  public final TextView tvAppTourHomePrevious;

  /**
   * Private, so only bind creates instances, which means every argument has already been checked
   * to be non-null before it is stored.
   */
  private AppTourHomeViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout appTourHomeBaseLayout, @NonNull ImageButton appTourHomeButtonClose,
      @NonNull TextView appTourHomeContent, @NonNull View appTourHomeHorizontalDivider,
      @NonNull ImageView appTourHomePageDown01, @NonNull ImageView appTourHomePageDown02,
      @NonNull ImageView appTourHomePageDown03, @NonNull ImageView appTourHomePageDown04,
      @NonNull ImageView appTourHomePageDown05, @NonNull TextView appTourHomeTitle,
      @NonNull View appTourHomeVerticalDivider, @NonNull ConstraintLayout clGradient,
      @NonNull ImageButton ivAccount, @NonNull ImageButton ivCreate, @NonNull ImageButton ivFavorite,
      @NonNull ImageButton ivHome, @NonNull ImageButton ivShop, @NonNull TextView tvAppTourHomeNext,
      @NonNull TextView tvAppTourHomePrevious) {
    this.rootView = rootView;
    this.appTourHomeBaseLayout = appTourHomeBaseLayout;
    this.appTourHomeButtonClose = appTourHomeButtonClose;
    this.appTourHomeContent = appTourHomeContent;
    this.appTourHomeHorizontalDivider = appTourHomeHorizontalDivider;
    this.appTourHomePageDown01 = appTourHomePageDown01;
    this.appTourHomePageDown02 = appTourHomePageDown02;
    this.appTourHomePageDown03 = appTourHomePageDown03;
    this.appTourHomePageDown04 = appTourHomePageDown04;
    this.appTourHomePageDown05 = appTourHomePageDown05;
    this.appTourHomeTitle = appTourHomeTitle;
    this.appTourHomeVerticalDivider = appTourHomeVerticalDivider;
    this.clGradient = clGradient;
    this.ivAccount = ivAccount;
    this.ivCreate = ivCreate;
    this.ivFavorite = ivFavorite;
    this.ivHome = ivHome;
    this.ivShop = ivShop;
    this.tvAppTourHomeNext = tvAppTourHomeNext;
    this.tvAppTourHomePrevious = tvAppTourHomePrevious;
  }

  /**
   * Returns FrameLayout, narrower than the View that ViewBinding declares, so callers can use
   * FrameLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTourHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTourHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which bind needs. parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.app_tour_home_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTourHomeViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break on the first null
    // leaves id naming exactly the view that was not found. Reaching the return skips the throw
    // entirely.
    missingId: {
      id = R.id.app_tour_home_base_layout;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast unchecked, so a view that has this ID but is not a ConstraintLayout fails with
      // ClassCastException on this assignment rather than with the missing-ID error.
      ConstraintLayout appTourHomeBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeBaseLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_button_close;
      ImageButton appTourHomeButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeButtonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_content;
      TextView appTourHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeContent == null) {
        break missingId;
      }

      id = R.id.app_tour_home_horizontal_divider;
      View appTourHomeHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeHorizontalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_page_down_01;
      ImageView appTourHomePageDown01 = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomePageDown01 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_page_down_02;
      ImageView appTourHomePageDown02 = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomePageDown02 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_page_down_03;
      ImageView appTourHomePageDown03 = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomePageDown03 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_page_down_04;
      ImageView appTourHomePageDown04 = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomePageDown04 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_page_down_05;
      ImageView appTourHomePageDown05 = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomePageDown05 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_home_title;
      TextView appTourHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeTitle == null) {
        break missingId;
      }

      id = R.id.app_tour_home_vertical_divider;
      View appTourHomeVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (appTourHomeVerticalDivider == null) {
        break missingId;
      }

      id = R.id.cl_gradient;
      ConstraintLayout clGradient = ViewBindings.findChildViewById(rootView, id);
      if (clGradient == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_account;
      ImageButton ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_create;
      ImageButton ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_favorite;
      ImageButton ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_home;
      ImageButton ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shop;
      ImageButton ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_home_next;
      TextView tvAppTourHomeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourHomeNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_home_previous;
      TextView tvAppTourHomePrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourHomePrevious == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nineteen children are found, so a tree with the
      // right children but another root type fails here with ClassCastException.
      return new AppTourHomeViewBinding((FrameLayout) rootView, appTourHomeBaseLayout,
          appTourHomeButtonClose, appTourHomeContent, appTourHomeHorizontalDivider,
          appTourHomePageDown01, appTourHomePageDown02, appTourHomePageDown03, appTourHomePageDown04,
          appTourHomePageDown05, appTourHomeTitle, appTourHomeVerticalDivider, clGradient,
          ivAccount, ivCreate, ivFavorite, ivHome, ivShop, tvAppTourHomeNext, tvAppTourHomePrevious
      );
    }
    // getResourceName turns the int ID into its full package:type/entry form, for example a name
    // ending in id/app_tour_home_title when that lookup broke out. It throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
