/*
 * Binds a left-side navigation layout: a ConstraintLayout root with four TintableImageView
 * buttons. inflate reads the layout and hands the root to bind. bind looks up each button by ID,
 * fails on the first one that is absent, and otherwise builds an immutable binding. The fields are
 * final, so a binding always refers to the views found at bind time.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class LayoutLeftNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four buttons are typed as TintableImageView, so a view of another class under one of these
   * IDs makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TintableImageView buttonCompare;

  @NonNull
  public final TintableImageView buttonFlash;

  @NonNull
  public final TintableImageView buttonPaletteChoose;

  @NonNull
  public final TintableImageView buttonSwitch;

  private LayoutLeftNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView buttonCompare, @NonNull TintableImageView buttonFlash,
      @NonNull TintableImageView buttonPaletteChoose, @NonNull TintableImageView buttonSwitch) {
    this.rootView = rootView;
    this.buttonCompare = buttonCompare;
    this.buttonFlash = buttonFlash;
    this.buttonPaletteChoose = buttonPaletteChoose;
    this.buttonSwitch = buttonSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_left_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftNavigationViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_compare;
      TintableImageView buttonCompare = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompare == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_flash;
      TintableImageView buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_palette_choose;
      TintableImageView buttonPaletteChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteChoose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_switch;
      TintableImageView buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      // Every button was found; casting the root requires the layout root to be a
      // ConstraintLayout.
      return new LayoutLeftNavigationViewBinding((ConstraintLayout) rootView, buttonCompare,
          buttonFlash, buttonPaletteChoose, buttonSwitch);
    }
    // Only a break lands here, with id set to the button lookup that failed. For example, it is
    // button_flash if button_compare was found but button_flash was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
