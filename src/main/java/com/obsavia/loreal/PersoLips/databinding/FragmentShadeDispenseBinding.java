/*
 * Binds the dispense screen layout, fifteen child views including a TextSwitcher header and a
 * DispenseProgress custom view, to typed fields on one object. Creation runs inflate, then bind,
 * then the private constructor. bind looks every view up in a fixed order and constructs the
 * object only once all fifteen are present, so the fields can be final and non-null. A missing
 * view becomes a NullPointerException whose message carries the resource name of the first absent
 * id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.DispenseProgress;

public final class FragmentShadeDispenseBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fragmentShadeDispenseCloseCta;

  @NonNull
  public final FrameLayout fragmentShadeDispenseDidYouKnow;

  /**
   * Declared as TextSwitcher, so bind fails with ClassCastException if the layout puts some other
   * view class under this id.
   */
  @NonNull
  public final TextSwitcher fragmentShadeDispenseHeader;

  @NonNull
  public final TextView fragmentShadeDispenseMessage;

  @NonNull
  public final TextView fragmentShadeDispenseMessageTitle;

  @NonNull
  public final TextView fragmentShadeDispenseNegativeCta;

  @NonNull
  public final TextView fragmentShadeDispensePositiveCta;

  /**
   * Typed as the project's DispenseProgress, so the layout must use that class or a subclass under
   * this id for the cast in bind to succeed.
   */
  @NonNull
  public final DispenseProgress fragmentShadeDispenseProgress;

  @NonNull
  public final TextView fragmentShadeDispensingMessage;

  @NonNull
  public final ImageView ivMotorStallGuide;

  @NonNull
  public final TextView tvDispenseAnother;

  @NonNull
  public final TextView tvFailActionOne;

  @NonNull
  public final TextView tvFailActionTwo;

  @NonNull
  public final TextView tvMotorStallFail;

  @NonNull
  public final TextView tvMotorStallFailMessage;

  /**
   * Private so that bind, after every null check has passed, is the only way to build an instance;
   * it only stores the references.
   */
  private FragmentShadeDispenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fragmentShadeDispenseCloseCta,
      @NonNull FrameLayout fragmentShadeDispenseDidYouKnow,
      @NonNull TextSwitcher fragmentShadeDispenseHeader,
      @NonNull TextView fragmentShadeDispenseMessage,
      @NonNull TextView fragmentShadeDispenseMessageTitle,
      @NonNull TextView fragmentShadeDispenseNegativeCta,
      @NonNull TextView fragmentShadeDispensePositiveCta,
      @NonNull DispenseProgress fragmentShadeDispenseProgress,
      @NonNull TextView fragmentShadeDispensingMessage, @NonNull ImageView ivMotorStallGuide,
      @NonNull TextView tvDispenseAnother, @NonNull TextView tvFailActionOne,
      @NonNull TextView tvFailActionTwo, @NonNull TextView tvMotorStallFail,
      @NonNull TextView tvMotorStallFailMessage) {
    this.rootView = rootView;
    this.fragmentShadeDispenseCloseCta = fragmentShadeDispenseCloseCta;
    this.fragmentShadeDispenseDidYouKnow = fragmentShadeDispenseDidYouKnow;
    this.fragmentShadeDispenseHeader = fragmentShadeDispenseHeader;
    this.fragmentShadeDispenseMessage = fragmentShadeDispenseMessage;
    this.fragmentShadeDispenseMessageTitle = fragmentShadeDispenseMessageTitle;
    this.fragmentShadeDispenseNegativeCta = fragmentShadeDispenseNegativeCta;
    this.fragmentShadeDispensePositiveCta = fragmentShadeDispensePositiveCta;
    this.fragmentShadeDispenseProgress = fragmentShadeDispenseProgress;
    this.fragmentShadeDispensingMessage = fragmentShadeDispensingMessage;
    this.ivMotorStallGuide = ivMotorStallGuide;
    this.tvDispenseAnother = tvDispenseAnother;
    this.tvFailActionOne = tvFailActionOne;
    this.tvFailActionTwo = tvFailActionTwo;
    this.tvMotorStallFail = tvMotorStallFail;
    this.tvMotorStallFailMessage = tvMotorStallFailMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeDispenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeDispenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies layout
    // params and the addView below attaches the view exactly once. attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_shade_dispense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeDispenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below exits this labeled block past the return, leaving id set to the
    // lookup that failed. For example, if the positive CTA is missing, the first six lookups
    // succeed and the message names the positive CTA id. The eight lookups after it are never run.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_close_cta;
      ImageButton fragmentShadeDispenseCloseCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseCloseCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_did_you_know;
      // Only the container type is fixed here; whatever the layout nests inside this FrameLayout
      // is not bound by this class.
      FrameLayout fragmentShadeDispenseDidYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseDidYouKnow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_header;
      TextSwitcher fragmentShadeDispenseHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_message;
      TextView fragmentShadeDispenseMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_message_title;
      TextView fragmentShadeDispenseMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseMessageTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_negative_cta;
      TextView fragmentShadeDispenseNegativeCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseNegativeCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_positive_cta;
      TextView fragmentShadeDispensePositiveCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispensePositiveCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_progress;
      // The generic lookup casts to DispenseProgress at this assignment, so a mismatched view
      // class throws here rather than producing null.
      DispenseProgress fragmentShadeDispenseProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseProgress == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispensing_message;
      TextView fragmentShadeDispensingMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispensingMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_motor_stall_guide;
      ImageView ivMotorStallGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMotorStallGuide == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_dispense_another;
      TextView tvDispenseAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvDispenseAnother == null) {
        break missingId;
      }

      // Both fail-action views are required ids: removing either from the layout makes bind throw
      // even on screens where that view is never shown.
      id = com.loreal.ysl.perso.lips.R.id.tv_fail_action_one;
      TextView tvFailActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFailActionOne == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_fail_action_two;
      TextView tvFailActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFailActionTwo == null) {
        break missingId;
      }

      // The motor-stall views are required like the rest. A view that is only hidden at runtime
      // must still exist in the layout for bind to succeed.
      id = com.loreal.ysl.perso.lips.R.id.tv_motor_stall_fail;
      TextView tvMotorStallFail = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorStallFail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_motor_stall_fail_message;
      TextView tvMotorStallFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorStallFailMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root type
      // throws ClassCastException.
      return new FragmentShadeDispenseBinding((ConstraintLayout) rootView,
          fragmentShadeDispenseCloseCta, fragmentShadeDispenseDidYouKnow,
          fragmentShadeDispenseHeader, fragmentShadeDispenseMessage,
          fragmentShadeDispenseMessageTitle, fragmentShadeDispenseNegativeCta,
          fragmentShadeDispensePositiveCta, fragmentShadeDispenseProgress,
          fragmentShadeDispensingMessage, ivMotorStallGuide, tvDispenseAnother, tvFailActionOne,
          tvFailActionTwo, tvMotorStallFail, tvMotorStallFailMessage);
    }
    // Resolves the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
