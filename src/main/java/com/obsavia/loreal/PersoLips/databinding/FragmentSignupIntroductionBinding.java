/*
 * Gives typed access to the signup introduction screen: a background image, a gradient image, a
 * logo image, four text views, and a nested binding for a percent-style top progress bar. inflate
 * builds the layout and passes its root to bind. bind finds the eight children in layout-field
 * order, binds the progress view through ComponentTopProgressBarPercentBinding.bind part way
 * through, and stops at the first absent view. The private constructor keeps the results in final
 * fields.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentSignupIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView signupIntroductionBackground;

  /**
   * Holds a binding, not a view. The progress bar's inner views are reached through it.
   */
  @NonNull
  public final ComponentTopProgressBarPercentBinding signupIntroductionBackgroundTopProgress;

  @NonNull
  public final TextView signupIntroductionContent;

  @NonNull
  public final TextView signupIntroductionDiscover;

  @NonNull
  public final ImageView signupIntroductionGradientImage;

  @NonNull
  public final TextView signupIntroductionStartNow;

  @NonNull
  public final TextView signupIntroductionTitle;

  @NonNull
  public final ImageView signupIntroductionYslLogo;

  /**
   * Only bind calls this, after every view is known to be non-null and the nested binding has been
   * built.
   */
  private FragmentSignupIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView signupIntroductionBackground,
      @NonNull ComponentTopProgressBarPercentBinding signupIntroductionBackgroundTopProgress,
      @NonNull TextView signupIntroductionContent, @NonNull TextView signupIntroductionDiscover,
      @NonNull ImageView signupIntroductionGradientImage,
      @NonNull TextView signupIntroductionStartNow, @NonNull TextView signupIntroductionTitle,
      @NonNull ImageView signupIntroductionYslLogo) {
    this.rootView = rootView;
    this.signupIntroductionBackground = signupIntroductionBackground;
    this.signupIntroductionBackgroundTopProgress = signupIntroductionBackgroundTopProgress;
    this.signupIntroductionContent = signupIntroductionContent;
    this.signupIntroductionDiscover = signupIntroductionDiscover;
    this.signupIntroductionGradientImage = signupIntroductionGradientImage;
    this.signupIntroductionStartNow = signupIntroductionStartNow;
    this.signupIntroductionTitle = signupIntroductionTitle;
    this.signupIntroductionYslLogo = signupIntroductionYslLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates detached, with no parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the value handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.fragment_signup_introduction, parent, false);
    // Supplying true without a parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // The block is left on the first absent view, and id keeps that view's ID for the message
    // after the block.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.signup_introduction_background;
      // A view with this ID but a different class throws ClassCastException on assignment.
      AppCompatImageView signupIntroductionBackground = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionBackground == null) {
        break missingId;
      }

      id = R.id.signup_introduction_background_top_progress;
      // Kept as a plain View because only the nested binding built from it is stored.
      View signupIntroductionBackgroundTopProgress = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionBackgroundTopProgress == null) {
        break missingId;
      }
      // This nested bind runs before the five remaining lookups. For example, if it fails and the
      // title text is also absent, only the nested failure surfaces, and the title is never looked
      // up.
      ComponentTopProgressBarPercentBinding binding_signupIntroductionBackgroundTopProgress = ComponentTopProgressBarPercentBinding.bind(signupIntroductionBackgroundTopProgress);

      id = com.loreal.ysl.perso.lips.R.id.signup_introduction_content;
      TextView signupIntroductionContent = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_introduction_discover;
      TextView signupIntroductionDiscover = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionDiscover == null) {
        break missingId;
      }

      id = R.id.signup_introduction_gradient_image;
      ImageView signupIntroductionGradientImage = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionGradientImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_introduction_start_now;
      TextView signupIntroductionStartNow = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionStartNow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_introduction_title;
      TextView signupIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.signup_introduction_ysl_logo;
      ImageView signupIntroductionYslLogo = ViewBindings.findChildViewById(rootView, id);
      if (signupIntroductionYslLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top element fails here
      // even after all lookups succeed.
      return new FragmentSignupIntroductionBinding((ConstraintLayout) rootView,
          signupIntroductionBackground, binding_signupIntroductionBackgroundTopProgress,
          signupIntroductionContent, signupIntroductionDiscover, signupIntroductionGradientImage,
          signupIntroductionStartNow, signupIntroductionTitle, signupIntroductionYslLogo);
    }
    // Converts the remembered ID into its resource name. An ID the resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
