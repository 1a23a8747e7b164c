/*
 * Binds the five views of the first-name sign-up step to final fields under a ConstraintLayout
 * root. inflate always builds the layout unattached, adds it to parent only on request, then calls
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException that
 * names the first one absent. Only bind reaches the private constructor, so every instance is
 * complete and unchanging.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class ComponentSignUpFirstNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signupFormFirstNameHead;

  @NonNull
  public final CustomEditText signupFormFirstNameInput;

  @NonNull
  public final TextInputLayout signupFormFirstNameInputLayout;

  @NonNull
  public final TextView signupFormFirstNameNext;

  @NonNull
  public final TextView signupFormFirstNameTitle;

  private ComponentSignUpFirstNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signupFormFirstNameHead,
      @NonNull CustomEditText signupFormFirstNameInput,
      @NonNull TextInputLayout signupFormFirstNameInputLayout,
      @NonNull TextView signupFormFirstNameNext, @NonNull TextView signupFormFirstNameTitle) {
    this.rootView = rootView;
    this.signupFormFirstNameHead = signupFormFirstNameHead;
    this.signupFormFirstNameInput = signupFormFirstNameInput;
    this.signupFormFirstNameInputLayout = signupFormFirstNameInputLayout;
    this.signupFormFirstNameNext = signupFormFirstNameNext;
    this.signupFormFirstNameTitle = signupFormFirstNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is built without a container's layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ComponentSignUpFirstNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ComponentSignUpFirstNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.component_sign_up_first_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout. Any other root type passes
   * every lookup but then fails the cast below with a ClassCastException.
   */
  @NonNull
  public static ComponentSignUpFirstNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids come from two R classes: head, input_layout and title use this package's, while
      // input and next use the other one. Suppose head and input are found but input_layout is
      // not. The block breaks with id holding input_layout's value, and next and title are never
      // looked up.
      id = R.id.signup_form_first_name_head;
      TextView signupFormFirstNameHead = ViewBindings.findChildViewById(rootView, id);
      if (signupFormFirstNameHead == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_first_name_input;
      // The view found must be a CustomEditText, or the typed assignment throws a
      // ClassCastException before the null check is reached.
      CustomEditText signupFormFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (signupFormFirstNameInput == null) {
        break missingId;
      }

      id = R.id.signup_form_first_name_input_layout;
      TextInputLayout signupFormFirstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupFormFirstNameInputLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_first_name_next;
      TextView signupFormFirstNameNext = ViewBindings.findChildViewById(rootView, id);
      if (signupFormFirstNameNext == null) {
        break missingId;
      }

      id = R.id.signup_form_first_name_title;
      TextView signupFormFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupFormFirstNameTitle == null) {
        break missingId;
      }

      // Every child is non-null by now, so the constructor receives a full set.
      return new ComponentSignUpFirstNameBinding((ConstraintLayout) rootView,
          signupFormFirstNameHead, signupFormFirstNameInput, signupFormFirstNameInputLayout,
          signupFormFirstNameNext, signupFormFirstNameTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // "package:id/name" form, which is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
