/*
 * Gives typed access to the views of the signup email screen: two image buttons, an email field
 * with its input layout, and four text views. inflate builds the layout without letting the
 * inflater attach it, attaches it by hand if asked, and hands the root to bind. bind finds each
 * view in a fixed order and stops at the first one that is absent. The private constructor stores
 * the results in final fields that callers read directly.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentSignupEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton signupEmailClose;

  @NonNull
  public final TextView signupEmailEnterEmail;

  @NonNull
  public final CustomEditText signupEmailInput;

  @NonNull
  public final TextInputLayout signupEmailInputLayout;

  @NonNull
  public final TextView signupEmailNext;

  @NonNull
  public final TextView signupEmailTitle;

  @NonNull
  public final TextView tvGuestMode;

  /**
   * Reached only from bind with views already checked for null. Its argument order must match the
   * order bind passes them in.
   */
  private FragmentSignupEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull ImageButton signupEmailClose,
      @NonNull TextView signupEmailEnterEmail, @NonNull CustomEditText signupEmailInput,
      @NonNull TextInputLayout signupEmailInputLayout, @NonNull TextView signupEmailNext,
      @NonNull TextView signupEmailTitle, @NonNull TextView tvGuestMode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.signupEmailClose = signupEmailClose;
    this.signupEmailEnterEmail = signupEmailEnterEmail;
    this.signupEmailInput = signupEmailInput;
    this.signupEmailInputLayout = signupEmailInputLayout;
    this.signupEmailNext = signupEmailNext;
    this.signupEmailTitle = signupEmailTitle;
    this.tvGuestMode = tvGuestMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller adds getRoot to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout root, which bind needs. The parent is
    // still supplied so the root's layout parameters suit it.
    View root = inflater.inflate(R.layout.fragment_signup_email, parent, false);
    // A null parent together with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupEmailBinding bind(@NonNull View rootView) {
    int id;
    // Only the last ID tried survives a break. For example, if ivBack and signupEmailClose are
    // found but the enter-email text is absent, id still holds that third ID when control leaves
    // the block, so the message names that view.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      // A match of a different class fails here with ClassCastException during assignment, not
      // with the missing-view exception.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_email_close;
      ImageButton signupEmailClose = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailClose == null) {
        break missingId;
      }

      id = R.id.signup_email_enter_email;
      TextView signupEmailEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailEnterEmail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_email_input;
      CustomEditText signupEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailInput == null) {
        break missingId;
      }

      id = R.id.signup_email_input_layout;
      TextInputLayout signupEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailInputLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_email_next;
      TextView signupEmailNext = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailNext == null) {
        break missingId;
      }

      id = R.id.signup_email_title;
      TextView signupEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_guest_mode;
      TextView tvGuestMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestMode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSignupEmailBinding((ConstraintLayout) rootView, ivBack, signupEmailClose,
          signupEmailEnterEmail, signupEmailInput, signupEmailInputLayout, signupEmailNext,
          signupEmailTitle, tvGuestMode);
    }
    // The exception message carries the resource name rather than the raw integer, so the absent
    // view can be read off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
