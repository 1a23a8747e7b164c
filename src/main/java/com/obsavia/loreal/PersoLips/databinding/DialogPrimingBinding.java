/*
 * Gives typed access to the eleven child views of the dialog_priming layout under a
 * ConstraintLayout root, including the CustomThreeDotsPrimingView and CustomProgressBar widgets
 * alongside image and text views. Instances come only from bind, reached directly or through
 * either inflate overload, and the private constructor just stores the references. bind checks the
 * children in declaration order and stops at the first absent one. A layout that lacks several ids
 * therefore reports only the earliest in that order. The fields never change after construction,
 * so a re-inflated layout needs a new binding.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;
import com.obsavia.loreal.PersoLips.customViews.CustomThreeDotsPrimingView;

public final class DialogPrimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from a generic lookup, so a view with this id but of another class throws
   * ClassCastException inside bind instead of being reported as missing.
   */
  @NonNull
  public final CustomThreeDotsPrimingView dotsPrimingView;

  @NonNull
  public final FrameLayout flTopArea;

  @NonNull
  public final ImageView ivDeviceCap;

  @NonNull
  public final ImageView ivMotorStallGuide;

  @NonNull
  public final CustomProgressBar pProgressBar;

  @NonNull
  public final TextView tvActionOne;

  @NonNull
  public final TextView tvActionTwo;

  @NonNull
  public final TextView tvPriming;

  @NonNull
  public final TextView tvPrimingFail;

  @NonNull
  public final TextView tvPrimingFailMessage;

  @NonNull
  public final TextView tvPrimingMessage;

  private DialogPrimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomThreeDotsPrimingView dotsPrimingView, @NonNull FrameLayout flTopArea,
      @NonNull ImageView ivDeviceCap, @NonNull ImageView ivMotorStallGuide,
      @NonNull CustomProgressBar pProgressBar, @NonNull TextView tvActionOne,
      @NonNull TextView tvActionTwo, @NonNull TextView tvPriming, @NonNull TextView tvPrimingFail,
      @NonNull TextView tvPrimingFailMessage, @NonNull TextView tvPrimingMessage) {
    this.rootView = rootView;
    this.dotsPrimingView = dotsPrimingView;
    this.flTopArea = flTopArea;
    this.ivDeviceCap = ivDeviceCap;
    this.ivMotorStallGuide = ivMotorStallGuide;
    this.pProgressBar = pProgressBar;
    this.tvActionOne = tvActionOne;
    this.tvActionTwo = tvActionTwo;
    this.tvPriming = tvPriming;
    this.tvPrimingFail = tvPrimingFail;
    this.tvPrimingFailMessage = tvPrimingFailMessage;
    this.tvPrimingMessage = tvPrimingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type,
    // while false keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_priming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.dots_priming_view;
      CustomThreeDotsPrimingView dotsPrimingView = ViewBindings.findChildViewById(rootView, id);
      if (dotsPrimingView == null) {
        break missingId;
      }

      // fl_top_area is the only id here read from this package's R; every other lookup uses the
      // fully qualified R class.
      id = R.id.fl_top_area;
      FrameLayout flTopArea = ViewBindings.findChildViewById(rootView, id);
      if (flTopArea == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_device_cap;
      ImageView ivDeviceCap = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCap == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_motor_stall_guide;
      ImageView ivMotorStallGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMotorStallGuide == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.p_progress_bar;
      CustomProgressBar pProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pProgressBar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_action_one;
      TextView tvActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOne == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_action_two;
      TextView tvActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTwo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming;
      TextView tvPriming = ViewBindings.findChildViewById(rootView, id);
      if (tvPriming == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_fail;
      TextView tvPrimingFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingFail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_fail_message;
      TextView tvPrimingFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingFailMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_message;
      TextView tvPrimingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingMessage == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point. The root is cast to ConstraintLayout, so
      // a layout whose root has another type fails here with ClassCastException.
      return new DialogPrimingBinding((ConstraintLayout) rootView, dotsPrimingView, flTopArea,
          ivDeviceCap, ivMotorStallGuide, pProgressBar, tvActionOne, tvActionTwo, tvPriming,
          tvPrimingFail, tvPrimingFailMessage, tvPrimingMessage);
    }
    // If tv_priming and tv_priming_fail were both absent, the break at the tv_priming check leaves
    // id at that constant, so only tv_priming is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
