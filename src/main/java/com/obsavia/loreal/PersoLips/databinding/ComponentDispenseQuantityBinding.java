/*
 * Binds the dispense-quantity layout, whose ConstraintLayout root holds a SeekBar inside a
 * FrameLayout, a header text, five level labels numbered zero to four, a BlurringView and an
 * overlay view. Inflation through either inflate overload always ends in bind. bind looks up the
 * ten child ids one after another under the root and constructs the binding only when all of them
 * resolve. The resulting object exposes each view as a public final field, for holders to read and
 * wire up after inflation.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fivehundredpx.android.blur.BlurringView;
import com.obsavia.loreal.PersoLips.R;

/**
 * Fields are assigned once in the private constructor; the level labels come in the argument order
 * four, one, three, two, zero, not numeric order, so callers must match by name.
 */
public final class ComponentDispenseQuantityBinding implements ViewBinding { @NonNull private final ConstraintLayout rootView; @NonNull public final FrameLayout flSeekbar;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvChooseQuantityHeader;

  @NonNull
  public final TextView tvQuantityLevelFour;

  @NonNull
  public final TextView tvQuantityLevelOne;

  @NonNull
  public final TextView tvQuantityLevelThree;

  @NonNull
  public final TextView tvQuantityLevelTwo;

  @NonNull
  public final TextView tvQuantityLevelZero;

  @NonNull
  public final BlurringView vBlurView;

  @NonNull
  public final View vOverlay;

  private ComponentDispenseQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSeekbar, @NonNull SeekBar sb,
      @NonNull TextView tvChooseQuantityHeader, @NonNull TextView tvQuantityLevelFour,
      @NonNull TextView tvQuantityLevelOne, @NonNull TextView tvQuantityLevelThree,
      @NonNull TextView tvQuantityLevelTwo, @NonNull TextView tvQuantityLevelZero,
      @NonNull BlurringView vBlurView, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.flSeekbar = flSeekbar;
    this.sb = sb;
    this.tvChooseQuantityHeader = tvChooseQuantityHeader;
    this.tvQuantityLevelFour = tvQuantityLevelFour;
    this.tvQuantityLevelOne = tvQuantityLevelOne;
    this.tvQuantityLevelThree = tvQuantityLevelThree;
    this.tvQuantityLevelTwo = tvQuantityLevelTwo;
    this.tvQuantityLevelZero = tvQuantityLevelZero;
    this.vBlurView = vBlurView;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDispenseQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDispenseQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflated root as the return value; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.component_dispense_quantity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDispenseQuantityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null result jumps to the code after this block, and views found before that point are
    // dropped.
    missingId: {
      // Lookups run as fl_seekbar, sb, header, then labels four, one, three, two, zero, then blur
      // and overlay; this order decides which id is reported when several are absent.
      id = R.id.fl_seekbar;
      FrameLayout flSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (flSeekbar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.sb;
      // The generic lookup casts on assignment, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tv_choose_quantity_header;
      TextView tvChooseQuantityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseQuantityHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_quantity_level_four;
      TextView tvQuantityLevelFour = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLevelFour == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_quantity_level_one;
      TextView tvQuantityLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLevelOne == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_quantity_level_three;
      TextView tvQuantityLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLevelThree == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_quantity_level_two;
      TextView tvQuantityLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLevelTwo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_quantity_level_zero;
      TextView tvQuantityLevelZero = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityLevelZero == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_blur_view;
      // The BlurringView is only found here; no blur setup happens in this method.
      BlurringView vBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vBlurView == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_overlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new ComponentDispenseQuantityBinding((ConstraintLayout) rootView, flSeekbar, sb,
          tvChooseQuantityHeader, tvQuantityLevelFour, tvQuantityLevelOne, tvQuantityLevelThree,
          tvQuantityLevelTwo, tvQuantityLevelZero, vBlurView, vOverlay);
    }
    // Example: if both tv_quantity_level_two and v_overlay are missing, the lookups stop at
    // tv_quantity_level_two, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
