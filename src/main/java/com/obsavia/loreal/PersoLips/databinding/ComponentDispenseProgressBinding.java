/*
 * Binds the dispense-progress layout into one object of final view references. The layout is a
 * FrameLayout root holding three tube images, a success fill view and a
 * QuickShadeDispenseProgress. Both inflate overloads inflate the layout and always finish in bind,
 * which can also be called on a root built elsewhere. bind resolves each id under the root in a
 * fixed order and builds the object only once every lookup has returned a view.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress;

/**
 * rootView and dispenseProgressTubes end up pointing to the same FrameLayout, so either can be
 * used to reach the container.
 */
public final class ComponentDispenseProgressBinding implements ViewBinding { @NonNull private final FrameLayout rootView; @NonNull public final ImageView dispenseProgressTube0;

  @NonNull
  public final ImageView dispenseProgressTube1;

  @NonNull
  public final ImageView dispenseProgressTube2;

  @NonNull
  public final FrameLayout dispenseProgressTubes;

  @NonNull
  public final View fragmentShadeDispenseSuccessFill;

  @NonNull
  public final QuickShadeDispenseProgress quickDispenseProgress;

  private ComponentDispenseProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dispenseProgressTube0, @NonNull ImageView dispenseProgressTube1,
      @NonNull ImageView dispenseProgressTube2, @NonNull FrameLayout dispenseProgressTubes,
      @NonNull View fragmentShadeDispenseSuccessFill,
      @NonNull QuickShadeDispenseProgress quickDispenseProgress) {
    this.rootView = rootView;
    this.dispenseProgressTube0 = dispenseProgressTube0;
    this.dispenseProgressTube1 = dispenseProgressTube1;
    this.dispenseProgressTube2 = dispenseProgressTube2;
    this.dispenseProgressTubes = dispenseProgressTubes;
    this.fragmentShadeDispenseSuccessFill = fragmentShadeDispenseSuccessFill;
    this.quickDispenseProgress = quickDispenseProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDispenseProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDispenseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false so the inflater returns the new root; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.component_dispense_progress, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDispenseProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any missing view breaks out of this block to the throw, skipping the constructor entirely.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.dispense_progress_tube_0;
      // findChildViewById returns a generic type, so a view with this id that is not an ImageView
      // fails with a ClassCastException at this assignment rather than yielding null.
      ImageView dispenseProgressTube0 = ViewBindings.findChildViewById(rootView, id);
      if (dispenseProgressTube0 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.dispense_progress_tube_1;
      ImageView dispenseProgressTube1 = ViewBindings.findChildViewById(rootView, id);
      if (dispenseProgressTube1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.dispense_progress_tube_2;
      ImageView dispenseProgressTube2 = ViewBindings.findChildViewById(rootView, id);
      if (dispenseProgressTube2 == null) {
        break missingId;
      }

      // No lookup for this field: the container is the root itself, so it cannot be missing, and
      // id is left unchanged.
      FrameLayout dispenseProgressTubes = (FrameLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_success_fill;
      View fragmentShadeDispenseSuccessFill = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseSuccessFill == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.quick_dispense_progress;
      // The custom progress view is looked up like any other child; it is the last required id.
      QuickShadeDispenseProgress quickDispenseProgress = ViewBindings.findChildViewById(rootView, id);
      if (quickDispenseProgress == null) {
        break missingId;
      }

      return new ComponentDispenseProgressBinding((FrameLayout) rootView, dispenseProgressTube0,
          dispenseProgressTube1, dispenseProgressTube2, dispenseProgressTubes,
          fragmentShadeDispenseSuccessFill, quickDispenseProgress);
    }
    // id still holds the last attempted lookup; e.g. with tube_2 absent, tube_0 and tube_1 are
    // found and the message names dispense_progress_tube_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
