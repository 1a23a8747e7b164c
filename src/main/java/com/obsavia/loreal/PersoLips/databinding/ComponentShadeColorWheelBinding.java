/*
 * Wraps the component_shade_color_wheel layout in a holder whose final fields expose the cancel
 * and confirm buttons, the ColorWheel and a divider. Both inflate overloads build the view tree
 * and pass its root to bind, which can also be called on a root inflated elsewhere. All four views
 * are required, so a layout lacking one fails inside bind rather than later when a field is used.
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
import com.obsavia.loreal.PersoLips.customViews.ColorWheel;

public final class ComponentShadeColorWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ColorWheel shadePickerWheel;

  @NonNull
  public final View verticalDivider;

  private ComponentShadeColorWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull ColorWheel shadePickerWheel, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.shadePickerWheel = shadePickerWheel;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShadeColorWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShadeColorWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // attaching is done by hand below; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.component_shade_color_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShadeColorWheelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // view not found.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_picker_wheel;
      ColorWheel shadePickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (shadePickerWheel == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ComponentShadeColorWheelBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, shadePickerWheel, verticalDivider);
    }
    // getResourceName yields the package:type/entry name, so a missing cancel button is reported
    // by its id/button_cancel name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
