/*
 * Gives typed access to the signup form layout: a FrameLayout container and a nested binding for a
 * top progress bar. inflate builds the layout and passes its root to bind. bind finds both views,
 * wraps the progress bar view through ComponentTopProgressBarBinding.bind, and stores the results
 * in final fields. Callers reach the progress bar's own views through that nested binding, not
 * through a view field here.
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

public final class FragmentSignupFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout signupFormContainer;

  @NonNull
  public final ComponentTopProgressBarBinding signupFormProgressBar;

  /**
   * The second argument is a binding object rather than a view, so the progress bar is exposed
   * only through whatever ComponentTopProgressBarBinding offers.
   */
  private FragmentSignupFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout signupFormContainer,
      @NonNull ComponentTopProgressBarBinding signupFormProgressBar) {
    this.rootView = rootView;
    this.signupFormContainer = signupFormContainer;
    this.signupFormProgressBar = signupFormProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach, so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_signup_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFormBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run inside this block. A break from either falls through to the exception
    // below, with id naming the view that was absent.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.signup_form_container;
      FrameLayout signupFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (signupFormContainer == null) {
        break missingId;
      }

      id = R.id.signup_form_progress_bar;
      // Looked up as a plain View because it is handed to the nested binding rather than stored
      // itself.
      View signupFormProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProgressBar == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. Anything it
      // throws propagates out of this method unchanged.
      ComponentTopProgressBarBinding binding_signupFormProgressBar = ComponentTopProgressBarBinding.bind(signupFormProgressBar);

      return new FragmentSignupFormBinding((ConstraintLayout) rootView, signupFormContainer,
          binding_signupFormProgressBar);
    }
    // Reached only through a break, when one of the two views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
