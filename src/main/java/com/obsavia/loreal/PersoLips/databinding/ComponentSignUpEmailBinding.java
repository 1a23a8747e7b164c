/*
 * Binds the views of the email sign-up layout to typed final fields, so callers reach them without
 * doing their own lookups. Both inflate overloads end in bind. bind finds every required child by
 * id in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * that names it. Only bind calls the private constructor, so every instance holds all seventeen
 * child views plus the NestedScrollView root and never changes afterward.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

/**
 * ViewBinding requires getRoot. The class is final and has no setters, so the views it holds
 * cannot be swapped once bind has returned.
 */
public final class ComponentSignUpEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbPrivacyPolicyForChina;

  @NonNull
  public final CheckBox cbSubscription;

  @NonNull
  public final CheckBox cbSubscriptionForTaiwan;

  @NonNull
  public final CheckBox cbTermsOfUseForChina;

  /**
   * The view found under et_email must be this app's CustomEditText or a subclass of it, or the
   * typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final ConstraintLayout llCheckboxes;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvCreateNewAccount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvPrivacyPolicyForChina;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubscriptionForTaiwan;

  @NonNull
  public final TextView tvTermsOfUseForChina;

  @NonNull
  public final TextView tvTitle;

  private ComponentSignUpEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbPrivacyPolicyForChina, @NonNull CheckBox cbSubscription,
      @NonNull CheckBox cbSubscriptionForTaiwan, @NonNull CheckBox cbTermsOfUseForChina,
      @NonNull CustomEditText etEmail, @NonNull ConstraintLayout llCheckboxes,
      @NonNull TextInputLayout tilEmail, @NonNull TextView tvCreateNewAccount,
      @NonNull TextView tvHeader, @NonNull TextView tvMessage1, @NonNull TextView tvMessage2,
      @NonNull TextView tvMessage3, @NonNull TextView tvPrivacyPolicyForChina,
      @NonNull TextView tvSubscription, @NonNull TextView tvSubscriptionForTaiwan,
      @NonNull TextView tvTermsOfUseForChina, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbPrivacyPolicyForChina = cbPrivacyPolicyForChina;
    this.cbSubscription = cbSubscription;
    this.cbSubscriptionForTaiwan = cbSubscriptionForTaiwan;
    this.cbTermsOfUseForChina = cbTermsOfUseForChina;
    this.etEmail = etEmail;
    this.llCheckboxes = llCheckboxes;
    this.tilEmail = tilEmail;
    this.tvCreateNewAccount = tvCreateNewAccount;
    this.tvHeader = tvHeader;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvPrivacyPolicyForChina = tvPrivacyPolicyForChina;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionForTaiwan = tvSubscriptionForTaiwan;
    this.tvTermsOfUseForChina = tvTermsOfUseForChina;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same NestedScrollView that bind received, so the caller can place the whole
   * sign-up form in its own hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ComponentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ComponentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own top view rather than parent. parent still supplies layout params for that
    // view.
    View root = inflater.inflate(R.layout.component_sign_up_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent by this point, so a missing
    // child is reported only after the add has taken place.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated. rootView must itself be a NestedScrollView, or the
   * cast at the end throws a ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ComponentSignUpEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below it. The
    // success path returns from inside the block and never reaches that code.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first absent view is
      // reported. If cb_privacy_policy_for_china is found but cb_subscription is not, id keeps
      // cb_subscription's value and the remaining fifteen lookups never run.
      id = com.loreal.ysl.perso.lips.R.id.cb_privacy_policy_for_china;
      CheckBox cbPrivacyPolicyForChina = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicyForChina == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cb_subscription;
      CheckBox cbSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cb_subscription_for_taiwan;
      CheckBox cbSubscriptionForTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscriptionForTaiwan == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cb_terms_of_use_for_china;
      CheckBox cbTermsOfUseForChina = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsOfUseForChina == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // ll_checkboxes and tv_header resolve through this package's R class, while the other ids
      // use the other R class. Either way, the id must exist in the inflated layout.
      id = R.id.ll_checkboxes;
      ConstraintLayout llCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxes == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_create_new_account;
      TextView tvCreateNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewAccount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message_1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message_2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message_3;
      TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_privacy_policy_for_china;
      TextView tvPrivacyPolicyForChina = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyForChina == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_subscription_for_taiwan;
      TextView tvSubscriptionForTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionForTaiwan == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_terms_of_use_for_china;
      TextView tvTermsOfUseForChina = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUseForChina == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seventeen children are non-null here, so the constructor always receives a complete
      // set.
      return new ComponentSignUpEmailBinding((NestedScrollView) rootView, cbPrivacyPolicyForChina,
          cbSubscription, cbSubscriptionForTaiwan, cbTermsOfUseForChina, etEmail, llCheckboxes,
          tilEmail, tvCreateNewAccount, tvHeader, tvMessage1, tvMessage2, tvMessage3,
          tvPrivacyPolicyForChina, tvSubscription, tvSubscriptionForTaiwan, tvTermsOfUseForChina,
          tvTitle);
    }
    // getResourceName returns the full "package:id/name" form. In the case above it ends in
    // id/cb_subscription, which shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
