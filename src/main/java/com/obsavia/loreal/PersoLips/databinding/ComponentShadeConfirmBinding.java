/*
 * Wraps the component_shade_confirm layout in a holder exposing adjust, trial and print controls,
 * an image, an error text, a divider and a nested shade view. The inflate overloads create the
 * tree and hand its root to bind, which looks the views up in a fixed order and stops at the first
 * missing one. The shade_selected child is itself passed to ShadePickedViewBinding.bind, so
 * callers reach its inner views through the shadeSelected field instead of looking them up again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentShadeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonAdjust;

  /**
   * Typed as a ConstraintLayout, so the view under button_print must be one or bind fails with a
   * cast error.
   */
  @NonNull
  public final ConstraintLayout buttonPrint;

  @NonNull
  public final TextView buttonTrial;

  @NonNull
  public final ImageView ivCreate;

  /**
   * Holds a binding rather than a view: the subtree under shade_selected is wrapped during bind.
   */
  @NonNull
  public final ShadePickedViewBinding shadeSelected;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View verticalDivider;

  private ComponentShadeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonAdjust, @NonNull ConstraintLayout buttonPrint,
      @NonNull TextView buttonTrial, @NonNull ImageView ivCreate,
      @NonNull ShadePickedViewBinding shadeSelected, @NonNull TextView tvError,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonAdjust = buttonAdjust;
    this.buttonPrint = buttonPrint;
    this.buttonTrial = buttonTrial;
    this.ivCreate = ivCreate;
    this.shadeSelected = shadeSelected;
    this.tvError = tvError;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShadeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShadeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then adds it to parent only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.component_shade_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShadeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so leaving this block early always reports the view that
    // was missing.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_adjust;
      TextView buttonAdjust = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdjust == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_print;
      // The found view is cast on assignment, so a view of another class under this ID throws
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_trial;
      TextView buttonTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrial == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_selected;
      View shadeSelected = ViewBindings.findChildViewById(rootView, id);
      if (shadeSelected == null) {
        break missingId;
      }
      // The nested bind runs only once its container is found; anything it throws propagates
      // unchanged, and tv_error and vertical_divider are then never looked up.
      ShadePickedViewBinding binding_shadeSelected = ShadePickedViewBinding.bind(shadeSelected);

      id = com.loreal.ysl.perso.lips.R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ComponentShadeConfirmBinding((ConstraintLayout) rootView, buttonAdjust,
          buttonPrint, buttonTrial, ivCreate, binding_shadeSelected, tvError, verticalDivider);
    }
    // Turns the numeric ID into its resource name for the message, such as id/tv_error when the
    // error text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
