/*
 * Gives typed access to the dialog_prime_progress layout. Its root is a NestedScrollView holding a
 * ConstraintLayout, a FrameLayout, two ImageViews, a CustomThreeDotsPrimingView, a
 * CustomProgressBar and six TextViews. bind finds each child by id in declaration order and stops
 * at the first absent one, throwing NullPointerException with its resource name. The scroll view
 * is exposed twice, through getRoot and as nsvPrimeProgress, and both point to the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;
import com.obsavia.loreal.PersoLips.customViews.CustomThreeDotsPrimingView;

public final class DialogPrimeProgressBinding implements ViewBinding {
  /**
   * Same object as nsvPrimeProgress; bind passes the one reference for both constructor arguments.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMiddleArea;

  @NonNull
  public final CustomThreeDotsPrimingView dotsPrimingView;

  @NonNull
  public final FrameLayout flTopArea;

  @NonNull
  public final ImageView ivDeviceCap;

  @NonNull
  public final ImageView ivMotorStallGuide;

  /**
   * Not looked up by id: it is the root itself, so it is always present once the root cast
   * succeeds.
   */
  @NonNull
  public final NestedScrollView nsvPrimeProgress;

  /**
   * Typed as CustomProgressBar. A view of another class at p_progress_bar fails with
   * ClassCastException in bind rather than being skipped.
   */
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

  private DialogPrimeProgressBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMiddleArea,
      @NonNull CustomThreeDotsPrimingView dotsPrimingView, @NonNull FrameLayout flTopArea,
      @NonNull ImageView ivDeviceCap, @NonNull ImageView ivMotorStallGuide,
      @NonNull NestedScrollView nsvPrimeProgress, @NonNull CustomProgressBar pProgressBar,
      @NonNull TextView tvActionOne, @NonNull TextView tvActionTwo, @NonNull TextView tvPriming,
      @NonNull TextView tvPrimingFail, @NonNull TextView tvPrimingFailMessage,
      @NonNull TextView tvPrimingMessage) {
    this.rootView = rootView;
    this.clMiddleArea = clMiddleArea;
    this.dotsPrimingView = dotsPrimingView;
    this.flTopArea = flTopArea;
    this.ivDeviceCap = ivDeviceCap;
    this.ivMotorStallGuide = ivMotorStallGuide;
    this.nsvPrimeProgress = nsvPrimeProgress;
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sizes the root here. It is attached below just when requested, and that path
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_prime_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimeProgressBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving the labeled block always leaves id on the view that
    // was not found. Example: with tv_priming absent, all lookups before it and the root cast
    // succeed, and id holds tv_priming. tv_priming_fail, tv_priming_fail_message and
    // tv_priming_message are then not searched.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cl_middle_area;
      ConstraintLayout clMiddleArea = ViewBindings.findChildViewById(rootView, id);
      if (clMiddleArea == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.dots_priming_view;
      CustomThreeDotsPrimingView dotsPrimingView = ViewBindings.findChildViewById(rootView, id);
      if (dotsPrimingView == null) {
        break missingId;
      }

      // fl_top_area is read from the imported R class while its neighbours use the fully qualified
      // one. Both resolve to plain int ids.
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

      // The root view itself is the scroll view exposed as nsvPrimeProgress.
      NestedScrollView nsvPrimeProgress = (NestedScrollView) rootView;

      // The cast above throws ClassCastException if the root is not a NestedScrollView, before any
      // later lookup runs. The child lookups search only below the root, which is why the root is
      // taken by cast rather than by id.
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

      // The failure TextViews are required just like the others; bind treats none of them as
      // optional.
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

      // nsvPrimeProgress fills both the rootView and nsvPrimeProgress slots, so getRoot() and the
      // field return the identical instance.
      return new DialogPrimeProgressBinding(nsvPrimeProgress, clMiddleArea, dotsPrimingView,
          flTopArea, ivDeviceCap, ivMotorStallGuide, nsvPrimeProgress, pProgressBar, tvActionOne,
          tvActionTwo, tvPriming, tvPrimingFail, tvPrimingFailMessage, tvPrimingMessage);
    }
    // Reached only after a break. The resource lookup converts the stored id to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
