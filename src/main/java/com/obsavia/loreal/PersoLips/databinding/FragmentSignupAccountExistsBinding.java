/*
 * Gives typed access to the views of the screen where signup finds an existing account: a
 * subscription check box, a back image, a forgot-password text, log-in texts, and a password field
 * with its input layout. Callers get an instance from inflate, which builds the layout and passes
 * its root to bind, or they call bind on a root they inflated themselves. bind finds every view
 * once, and the private constructor stores them in final fields. An instance therefore stays tied
 * to the one view tree it was built from.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentSignupAccountExistsBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field. It holds the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSubscriptionForTaiwan;

  @NonNull
  public final TintableImageView signupAccountExistsBackNav;

  @NonNull
  public final TextView signupAccountExistsForgotPassword;

  @NonNull
  public final TextView signupAccountExistsLogIn;

  @NonNull
  public final CustomEditText signupAccountExistsPassword;

  @NonNull
  public final TextInputLayout signupAccountExistsPasswordLayout;

  @NonNull
  public final TextView tvBySigningUpTermAndPrivacy;

  @NonNull
  public final TextView tvEnterYourPassword;

  @NonNull
  public final TextView tvLogIn;

  @NonNull
  public final TextView tvWelcomeBack;

  /**
   * Only bind calls this, and only after all ten lookups returned non-null, which is what keeps
   * the NonNull annotations on the public fields true.
   */
  private FragmentSignupAccountExistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSubscriptionForTaiwan,
      @NonNull TintableImageView signupAccountExistsBackNav,
      @NonNull TextView signupAccountExistsForgotPassword,
      @NonNull TextView signupAccountExistsLogIn,
      @NonNull CustomEditText signupAccountExistsPassword,
      @NonNull TextInputLayout signupAccountExistsPasswordLayout,
      @NonNull TextView tvBySigningUpTermAndPrivacy, @NonNull TextView tvEnterYourPassword,
      @NonNull TextView tvLogIn, @NonNull TextView tvWelcomeBack) {
    this.rootView = rootView;
    this.cbSubscriptionForTaiwan = cbSubscriptionForTaiwan;
    this.signupAccountExistsBackNav = signupAccountExistsBackNav;
    this.signupAccountExistsForgotPassword = signupAccountExistsForgotPassword;
    this.signupAccountExistsLogIn = signupAccountExistsLogIn;
    this.signupAccountExistsPassword = signupAccountExistsPassword;
    this.signupAccountExistsPasswordLayout = signupAccountExistsPasswordLayout;
    this.tvBySigningUpTermAndPrivacy = tvBySigningUpTermAndPrivacy;
    this.tvEnterYourPassword = tvEnterYourPassword;
    this.tvLogIn = tvLogIn;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupAccountExistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupAccountExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment, LayoutInflater.inflate returns
    // the parent rather than the layout root, and bind would then search the wrong view. The
    // parent is still passed so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_signup_account_exists, parent, false);
    // Attaching is done by hand here, so attachToParent true with a null parent throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupAccountExistsBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it still names the view that was not found.
    int id;
    // The first null lookup leaves this labeled block. The return at its end is reached only when
    // every view was found, and any break falls through to the exception below, so views after the
    // missing one are never looked up.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cb_subscription_for_taiwan;
      // The generic result is cast to the declared type on assignment. A view with this ID but
      // another class throws ClassCastException instead of taking the missing-ID path.
      CheckBox cbSubscriptionForTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscriptionForTaiwan == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_account_exists_back_nav;
      TintableImageView signupAccountExistsBackNav = ViewBindings.findChildViewById(rootView, id);
      if (signupAccountExistsBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_account_exists_forgot_password;
      TextView signupAccountExistsForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupAccountExistsForgotPassword == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_account_exists_log_in;
      TextView signupAccountExistsLogIn = ViewBindings.findChildViewById(rootView, id);
      if (signupAccountExistsLogIn == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_account_exists_password;
      CustomEditText signupAccountExistsPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupAccountExistsPassword == null) {
        break missingId;
      }

      id = R.id.signup_account_exists_password_layout;
      TextInputLayout signupAccountExistsPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupAccountExistsPasswordLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_by_signing_up_term_and_privacy;
      TextView tvBySigningUpTermAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvBySigningUpTermAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_enter_your_password;
      TextView tvEnterYourPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterYourPassword == null) {
        break missingId;
      }

      id = R.id.tv_log_in;
      TextView tvLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIn == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back;
      TextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose top element is not a ConstraintLayout
      // fails with ClassCastException even when all children were found.
      return new FragmentSignupAccountExistsBinding((ConstraintLayout) rootView,
          cbSubscriptionForTaiwan, signupAccountExistsBackNav, signupAccountExistsForgotPassword,
          signupAccountExistsLogIn, signupAccountExistsPassword, signupAccountExistsPasswordLayout,
          tvBySigningUpTermAndPrivacy, tvEnterYourPassword, tvLogIn, tvWelcomeBack);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message. For
    // an ID unknown to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
