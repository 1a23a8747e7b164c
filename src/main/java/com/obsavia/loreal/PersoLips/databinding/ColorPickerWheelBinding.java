/*
 * Gives typed access to the color wheel layout: a ConstraintLayout root holding a
 * CircularImageView, an ImageView, a ShadePointer and two plain Views. inflate creates the tree
 * from R.layout.color_picker_wheel and passes the root to bind. bind checks the root type first
 * and then resolves the five children in order. The root is exposed twice, through getRoot() and
 * as clRootColorWheel, and both refer to the same object.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.ShadePointer;

public final class ColorPickerWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. The child search never examines the root itself, so this value
   * comes from casting the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clRootColorWheel;

  @NonNull
  public final CircularImageView colorWheel;

  @NonNull
  public final ImageView ivWheelShadeNotPrintable;

  @NonNull
  public final ShadePointer shadePointer;

  @NonNull
  public final View shadeSelected;

  @NonNull
  public final View whiteRing;

  private ColorPickerWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootColorWheel, @NonNull CircularImageView colorWheel,
      @NonNull ImageView ivWheelShadeNotPrintable, @NonNull ShadePointer shadePointer,
      @NonNull View shadeSelected, @NonNull View whiteRing) {
    this.rootView = rootView;
    this.clRootColorWheel = clRootColorWheel;
    this.colorWheel = colorWheel;
    this.ivWheelShadeNotPrintable = ivWheelShadeNotPrintable;
    this.shadePointer = shadePointer;
    this.shadeSelected = shadeSelected;
    this.whiteRing = whiteRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_picker_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerWheelBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when children are also missing. The other bindings here cast last
    // instead.
    ConstraintLayout clRootColorWheel = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.color_wheel;
      // ViewBindings returns its result through an unchecked generic cast, so a view with this ID
      // that is not a CircularImageView surfaces as ClassCastException on this assignment.
      CircularImageView colorWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorWheel == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_wheel_shade_not_printable;
      ImageView ivWheelShadeNotPrintable = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelShadeNotPrintable == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_pointer;
      ShadePointer shadePointer = ViewBindings.findChildViewById(rootView, id);
      if (shadePointer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_selected;
      View shadeSelected = ViewBindings.findChildViewById(rootView, id);
      if (shadeSelected == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.white_ring;
      View whiteRing = ViewBindings.findChildViewById(rootView, id);
      if (whiteRing == null) {
        break missingId;
      }

      // Casts rootView again. This cannot fail, because the same cast already succeeded before the
      // lookups.
      return new ColorPickerWheelBinding((ConstraintLayout) rootView, clRootColorWheel, colorWheel,
          ivWheelShadeNotPrintable, shadePointer, shadeSelected, whiteRing);
    }
    // id still holds the ID whose lookup broke out. For example, if color_wheel and the ImageView
    // were found but shade_pointer was not, the message names shade_pointer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
