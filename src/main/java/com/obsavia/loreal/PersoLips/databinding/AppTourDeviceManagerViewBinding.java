/*
 * Binds the device-manager tour overlay, a FrameLayout root holding twenty-one required children:
 * four background views, a tour ConstraintLayout, a close button, five down-arrow images, four
 * custom device-manager item views, four text views and two dividers. Each inflate overload passes
 * the new tree to bind. bind looks up every child in field order and builds the immutable holder
 * only when all are present. The first missing child stops the lookups and is reported by resource
 * name in a NullPointerException. Ids come partly from this package's R class and partly from
 * another package's.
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
import com.obsavia.loreal.PersoLips.customViews.CustomDeviceManagerItemView;

public final class AppTourDeviceManagerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgTourCartridgeManager;

  @NonNull
  public final View bgTourDispenseSettings;

  @NonNull
  public final View bgTourHelpAndSupport;

  @NonNull
  public final View bgTourTravelMode;

  @NonNull
  public final ConstraintLayout clTourLayout;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivDown01;

  @NonNull
  public final ImageView ivDown02;

  @NonNull
  public final ImageView ivDown03;

  @NonNull
  public final ImageView ivDown04;

  @NonNull
  public final ImageView ivDown05;

  @NonNull
  public final CustomDeviceManagerItemView tourCartridgeManager;

  @NonNull
  public final CustomDeviceManagerItemView tourDispenseSettings;

  @NonNull
  public final CustomDeviceManagerItemView tourHelpAndSupport;

  @NonNull
  public final CustomDeviceManagerItemView tourTravelMode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHorizontalDivider;

  @NonNull
  public final View vVerticalDivider;

  private AppTourDeviceManagerViewBinding(@NonNull FrameLayout rootView,
      @NonNull View bgTourCartridgeManager, @NonNull View bgTourDispenseSettings,
      @NonNull View bgTourHelpAndSupport, @NonNull View bgTourTravelMode,
      @NonNull ConstraintLayout clTourLayout, @NonNull ImageButton ivClose,
      @NonNull ImageView ivDown01, @NonNull ImageView ivDown02, @NonNull ImageView ivDown03,
      @NonNull ImageView ivDown04, @NonNull ImageView ivDown05,
      @NonNull CustomDeviceManagerItemView tourCartridgeManager,
      @NonNull CustomDeviceManagerItemView tourDispenseSettings,
      @NonNull CustomDeviceManagerItemView tourHelpAndSupport,
      @NonNull CustomDeviceManagerItemView tourTravelMode, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull TextView tvPrevious, @NonNull TextView tvTitle,
      @NonNull View vHorizontalDivider, @NonNull View vVerticalDivider) {
    this.rootView = rootView;
    this.bgTourCartridgeManager = bgTourCartridgeManager;
    this.bgTourDispenseSettings = bgTourDispenseSettings;
    this.bgTourHelpAndSupport = bgTourHelpAndSupport;
    this.bgTourTravelMode = bgTourTravelMode;
    this.clTourLayout = clTourLayout;
    this.ivClose = ivClose;
    this.ivDown01 = ivDown01;
    this.ivDown02 = ivDown02;
    this.ivDown03 = ivDown03;
    this.ivDown04 = ivDown04;
    this.ivDown05 = ivDown05;
    this.tourCartridgeManager = tourCartridgeManager;
    this.tourDispenseSettings = tourDispenseSettings;
    this.tourHelpAndSupport = tourHelpAndSupport;
    this.tourTravelMode = tourTravelMode;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.vHorizontalDivider = vHorizontalDivider;
    this.vVerticalDivider = vVerticalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTourDeviceManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the overlay is inflated detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTourDeviceManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.app_tour_device_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTourDeviceManagerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The first of twenty-one lookups, done in the order of the fields. Each one stores its id
      // before searching, so a later break always knows which view failed.
      id = com.loreal.ysl.perso.lips.R.id.bg_tour_cartridge_manager;
      View bgTourCartridgeManager = ViewBindings.findChildViewById(rootView, id);
      if (bgTourCartridgeManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.bg_tour_dispense_settings;
      View bgTourDispenseSettings = ViewBindings.findChildViewById(rootView, id);
      if (bgTourDispenseSettings == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.bg_tour_help_and_support;
      View bgTourHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (bgTourHelpAndSupport == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.bg_tour_travel_mode;
      View bgTourTravelMode = ViewBindings.findChildViewById(rootView, id);
      if (bgTourTravelMode == null) {
        break missingId;
      }

      // The tour layout and the two dividers use this package's R ids, while the arrows, close
      // button and texts around them use the other package's.
      id = R.id.cl_tour_layout;
      ConstraintLayout clTourLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTourLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_down_01;
      ImageView ivDown01 = ViewBindings.findChildViewById(rootView, id);
      if (ivDown01 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_down_02;
      ImageView ivDown02 = ViewBindings.findChildViewById(rootView, id);
      if (ivDown02 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_down_03;
      ImageView ivDown03 = ViewBindings.findChildViewById(rootView, id);
      if (ivDown03 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_down_04;
      ImageView ivDown04 = ViewBindings.findChildViewById(rootView, id);
      if (ivDown04 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_down_05;
      ImageView ivDown05 = ViewBindings.findChildViewById(rootView, id);
      if (ivDown05 == null) {
        break missingId;
      }

      // The four item views are checked after all five arrows. If both an arrow and an item are
      // missing, only the arrow's id is reported.
      id = R.id.tour_cartridge_manager;
      CustomDeviceManagerItemView tourCartridgeManager = ViewBindings.findChildViewById(rootView, id);
      if (tourCartridgeManager == null) {
        break missingId;
      }

      id = R.id.tour_dispense_settings;
      CustomDeviceManagerItemView tourDispenseSettings = ViewBindings.findChildViewById(rootView, id);
      if (tourDispenseSettings == null) {
        break missingId;
      }

      id = R.id.tour_help_and_support;
      CustomDeviceManagerItemView tourHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (tourHelpAndSupport == null) {
        break missingId;
      }

      id = R.id.tour_travel_mode;
      CustomDeviceManagerItemView tourTravelMode = ViewBindings.findChildViewById(rootView, id);
      if (tourTravelMode == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_horizontal_divider;
      View vHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalDivider == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every one of the twenty-one children was
      // found, so no field of the holder is null.
      id = R.id.v_vertical_divider;
      View vVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalDivider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here. A root of another type passes every lookup and
      // then fails with ClassCastException at this point.
      return new AppTourDeviceManagerViewBinding((FrameLayout) rootView, bgTourCartridgeManager,
          bgTourDispenseSettings, bgTourHelpAndSupport, bgTourTravelMode, clTourLayout, ivClose,
          ivDown01, ivDown02, ivDown03, ivDown04, ivDown05, tourCartridgeManager,
          tourDispenseSettings, tourHelpAndSupport, tourTravelMode, tvContent, tvNext, tvPrevious,
          tvTitle, vHorizontalDivider, vVerticalDivider);
    }
    // id holds the value set just before the failed lookup. For example, if tv_next is absent, the
    // tv_next id is named, and tv_previous and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
