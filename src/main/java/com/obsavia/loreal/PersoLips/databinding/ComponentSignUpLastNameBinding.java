/*
 * Binds the five views of the last-name sign-up step to final fields, with a ConstraintLayout as
 * the root. Inflation never attaches inside the inflater: it adds the root to parent separately
 * when asked, then hands it to bind. bind resolves each required child by id, in order. A single
 * missing child aborts the whole binding with a NullPointerException naming that id, so no
 * instance is ever left with a null field.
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

public final class ComponentSignUpLastNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signupFormLastNameHead;

  @NonNull
  public final CustomEditText signupFormLastNameInput;

  @NonNull
  public final TextInputLayout signupFormLastNameInputLayout;

  @NonNull
  public final TextView signupFormLastNameNext;

  @NonNull
  public final TextView signupFormLastNameTitle;

  private ComponentSignUpLastNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signupFormLastNameHead,
      @NonNull CustomEditText signupFormLastNameInput,
      @NonNull TextInputLayout signupFormLastNameInputLayout,
      @NonNull TextView signupFormLastNameNext, @NonNull TextView signupFormLastNameTitle) {
    this.rootView = rootView;
    this.signupFormLastNameHead = signupFormLastNameHead;
    this.signupFormLastNameInput = signupFormLastNameInput;
    this.signupFormLastNameInputLayout = signupFormLastNameInputLayout;
    this.signupFormLastNameNext = signupFormLastNameNext;
    this.signupFormLastNameTitle = signupFormLastNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the returned root has default layout params and is
   * not yet in any hierarchy.
   */
  @NonNull
  public static ComponentSignUpLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only with attachToParent false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ComponentSignUpLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, so bind
    // below receives the ConstraintLayout itself and not parent.
    View root = inflater.inflate(R.layout.component_sign_up_last_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only after all five lookups succeed, so a wrongly typed
   * root fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ComponentSignUpLastNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Only head and input_layout use this package's R class. input, next and title use the other
      // one. Lookups stop at the first null; if next is absent, id holds next's value and title is
      // never searched for.
      id = R.id.signup_form_last_name_head;
      TextView signupFormLastNameHead = ViewBindings.findChildViewById(rootView, id);
      if (signupFormLastNameHead == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_last_name_input;
      CustomEditText signupFormLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (signupFormLastNameInput == null) {
        break missingId;
      }

      id = R.id.signup_form_last_name_input_layout;
      // The typed local makes a view under this id that is not a TextInputLayout fail with a
      // ClassCastException instead of a null result.
      TextInputLayout signupFormLastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupFormLastNameInputLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_last_name_next;
      TextView signupFormLastNameNext = ViewBindings.findChildViewById(rootView, id);
      if (signupFormLastNameNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_last_name_title;
      TextView signupFormLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupFormLastNameTitle == null) {
        break missingId;
      }

      // All five children are confirmed non-null at this point.
      return new ComponentSignUpLastNameBinding((ConstraintLayout) rootView, signupFormLastNameHead,
          signupFormLastNameInput, signupFormLastNameInputLayout, signupFormLastNameNext,
          signupFormLastNameTitle);
    }
    // id still holds the value from the failed lookup, so the message names exactly the first view
    // the layout lacks, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
