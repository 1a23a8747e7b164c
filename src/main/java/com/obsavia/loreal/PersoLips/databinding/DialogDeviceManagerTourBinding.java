/*
 * Binds the dialog_device_manager_tour layout, a ConstraintLayout root holding a FrameLayout
 * container and a slider view, to typed fields. The inflate overloads create the view tree and
 * hand it to bind. bind checks that both children exist before it constructs the binding, and
 * otherwise throws with the name of the id it could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogDeviceManagerTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAppTourFlowContainer;

  @NonNull
  public final View vSlider;

  private DialogDeviceManagerTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAppTourFlowContainer, @NonNull View vSlider) {
    this.rootView = rootView;
    this.flAppTourFlowContainer = flAppTourFlowContainer;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceManagerTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceManagerTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the root's layout params, and
    // the addView below, which needs a non-null parent, attaches it on request.
    View root = inflater.inflate(R.layout.dialog_device_manager_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceManagerTourBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and lands on the error path below;
    // id then names the lookup that returned null, for example v_slider when only the container
    // was found.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.fl_app_tour_flow_container;
      FrameLayout flAppTourFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAppTourFlowContainer == null) {
        break missingId;
      }

      id = R.id.v_slider;
      View vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout for this cast to pass.
      return new DialogDeviceManagerTourBinding((ConstraintLayout) rootView,
          flAppTourFlowContainer, vSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
