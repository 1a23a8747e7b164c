/*
 * Binds the five views of the password sign-up step to final fields, with a ConstraintLayout as
 * the root. The inflate overloads build the view tree without attaching it through the inflater,
 * optionally add it to parent, and then delegate to bind. bind checks each required child by id in
 * a fixed sequence and throws a NullPointerException for the first one it cannot find. Because the
 * constructor is private and reached only from bind, a binding either holds all five views or is
 * never created.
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

public final class ComponentSignUpPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signupFormPasswordHead;

  @NonNull
  public final CustomEditText signupFormPasswordInput;

  @NonNull
  public final TextInputLayout signupFormPasswordInputLayout;

  @NonNull
  public final TextView signupFormPasswordNext;

  @NonNull
  public final TextView signupFormPasswordTitle;

  private ComponentSignUpPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signupFormPasswordHead,
      @NonNull CustomEditText signupFormPasswordInput,
      @NonNull TextInputLayout signupFormPasswordInputLayout,
      @NonNull TextView signupFormPasswordNext, @NonNull TextView signupFormPasswordTitle) {
    this.rootView = rootView;
    this.signupFormPasswordHead = signupFormPasswordHead;
    this.signupFormPasswordInput = signupFormPasswordInput;
    this.signupFormPasswordInputLayout = signupFormPasswordInputLayout;
    this.signupFormPasswordNext = signupFormPasswordNext;
    this.signupFormPasswordTitle = signupFormPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root carries no container layout params and remains unattached
   * until the caller places it.
   */
  @NonNull
  public static ComponentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only while attachToParent is false. Passing true with a null parent makes
   * the addView call throw.
   */
  @NonNull
  public static ComponentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so root is always the layout's top view, as bind
    // and its cast require.
    View root = inflater.inflate(R.layout.component_sign_up_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout. Any other root type clears the lookups but
   * fails the final cast with a ClassCastException.
   */
  @NonNull
  public static ComponentSignUpPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // head, input_layout and title resolve through this package's R class, while input and next
      // use the other one. If head is absent, the block breaks at once with id set to head's
      // value, and none of the other four views are looked up.
      id = R.id.signup_form_password_head;
      TextView signupFormPasswordHead = ViewBindings.findChildViewById(rootView, id);
      if (signupFormPasswordHead == null) {
        break missingId;
      }

      // A view under this id that is not a CustomEditText fails the typed assignment with a
      // ClassCastException rather than being reported as missing.
      id = com.loreal.ysl.perso.lips.R.id.signup_form_password_input;
      CustomEditText signupFormPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (signupFormPasswordInput == null) {
        break missingId;
      }

      id = R.id.signup_form_password_input_layout;
      TextInputLayout signupFormPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupFormPasswordInputLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_password_next;
      TextView signupFormPasswordNext = ViewBindings.findChildViewById(rootView, id);
      if (signupFormPasswordNext == null) {
        break missingId;
      }

      id = R.id.signup_form_password_title;
      TextView signupFormPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupFormPasswordTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned views, so no field of the new binding is
      // null.
      return new ComponentSignUpPasswordBinding((ConstraintLayout) rootView, signupFormPasswordHead,
          signupFormPasswordInput, signupFormPasswordInputLayout, signupFormPasswordNext,
          signupFormPasswordTitle);
    }
    // The break leaves id on the failed lookup, and getResourceName expands it to
    // "package:id/name" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
