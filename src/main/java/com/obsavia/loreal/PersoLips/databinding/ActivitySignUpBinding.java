/*
 * Binds the sign-up layout, exposing its root ConstraintLayout plus two FrameLayouts, a loader and
 * a fragment container. inflate always routes through bind, which finds each child by id in a
 * fixed order. It either returns a holder whose fields are all non-null, or throws a
 * NullPointerException naming the first id not found.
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

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loginOnboardingLoader;

  @NonNull
  public final FrameLayout onboardingActivityFragmentContainer;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loginOnboardingLoader,
      @NonNull FrameLayout onboardingActivityFragmentContainer) {
    this.rootView = rootView;
    this.loginOnboardingLoader = loginOnboardingLoader;
    this.onboardingActivityFragmentContainer = onboardingActivityFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that one is reported
      // even if both are missing. The loader id is read from a different package's R class than
      // the container id.
      id = com.loreal.ysl.perso.lips.R.id.login_onboarding_loader;
      FrameLayout loginOnboardingLoader = ViewBindings.findChildViewById(rootView, id);
      if (loginOnboardingLoader == null) {
        break missingId;
      }

      id = R.id.onboarding_activity_fragment_container;
      FrameLayout onboardingActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingActivityFragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not earlier.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, loginOnboardingLoader,
          onboardingActivityFragmentContainer);
    }
    // Reports the id assigned just before the failed lookup, so the message names the exact view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
