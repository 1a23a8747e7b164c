/*
 * Binds the signup layout shown when a phone number already exists, giving callers typed, non-null
 * references to its checkboxes, message texts, sign-in text and back button. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks thirteen child ids in field
 * order, stops at the first one it cannot find, and otherwise builds an immutable instance through
 * the private constructor. Unlike the other bindings here, the root is a NestedScrollView, so
 * getRoot and the cast in bind use that type.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

/**
 * Each public field is final and set once, by the constructor, from views that bind has already
 * found.
 */
public final class FragmentSignupPhoneNumberExistsBinding implements ViewBinding {
    /**
     * Top-level scrolling container; getRoot returns it, typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each CheckBox below is paired by name with a TextView field further down; the binding only
     * holds the references and links them in no way.
     */
    @NonNull
    public final CheckBox cbPrivacyPolicyForChina;

    @NonNull
    public final CheckBox cbSubscriptionForTaiwan;

    @NonNull
    public final CheckBox cbTermsOfUseForChina;

    @NonNull
    public final ImageButton ivBack;

    /**
     * Despite its ll prefix, this is a ConstraintLayout; both the field and the cast from
     * findChildViewById depend on the layout declaring it with that type.
     */
    @NonNull
    public final ConstraintLayout llCheckboxes;

    @NonNull
    public final TextView tvMessage1;

    @NonNull
    public final TextView tvMessage2;

    @NonNull
    public final TextView tvMessage3;

    @NonNull
    public final TextView tvPrivacyPolicyForChina;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvSubscriptionForTaiwan;

    @NonNull
    public final TextView tvTermsOfUseForChina;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, and it only assigns fields, so no argument is checked here; bind must have found
     * all thirteen views before calling it.
     */
    private FragmentSignupPhoneNumberExistsBinding(@NonNull NestedScrollView rootView,
            @NonNull CheckBox cbPrivacyPolicyForChina, @NonNull CheckBox cbSubscriptionForTaiwan,
            @NonNull CheckBox cbTermsOfUseForChina, @NonNull ImageButton ivBack,
            @NonNull ConstraintLayout llCheckboxes, @NonNull TextView tvMessage1,
            @NonNull TextView tvMessage2, @NonNull TextView tvMessage3,
            @NonNull TextView tvPrivacyPolicyForChina, @NonNull TextView tvSignIn,
            @NonNull TextView tvSubscriptionForTaiwan, @NonNull TextView tvTermsOfUseForChina,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbPrivacyPolicyForChina = cbPrivacyPolicyForChina;
        this.cbSubscriptionForTaiwan = cbSubscriptionForTaiwan;
        this.cbTermsOfUseForChina = cbTermsOfUseForChina;
        this.ivBack = ivBack;
        this.llCheckboxes = llCheckboxes;
        this.tvMessage1 = tvMessage1;
        this.tvMessage2 = tvMessage2;
        this.tvMessage3 = tvMessage3;
        this.tvPrivacyPolicyForChina = tvPrivacyPolicyForChina;
        this.tvSignIn = tvSignIn;
        this.tvSubscriptionForTaiwan = tvSubscriptionForTaiwan;
        this.tvTermsOfUseForChina = tvTermsOfUseForChina;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutParams for the root are not created from its layout
     * attributes until something adds it to a container.
     */
    @NonNull
    public static FragmentSignupPhoneNumberExistsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null; parent.addView is then called directly
     * and would throw NullPointerException.
     */
    @NonNull
    public static FragmentSignupPhoneNumberExistsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the NestedScrollView itself rather
        // than the parent. Any parent given here still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_signup_phone_number_exists, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the layout's top view, which bind
            // needs for its lookups and its cast.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind needs the root of this layout, or any NestedScrollView holding all thirteen ids.
     * Lookups run in field order, and only the first missing id is reported.
     */
    @NonNull
    public static FragmentSignupPhoneNumberExistsBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.cb_privacy_policy_for_china;
            CheckBox cbPrivacyPolicyForChina = ViewBindings.findChildViewById(rootView, id);
            if (cbPrivacyPolicyForChina == null) {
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

            id = com.loreal.ysl.perso.lips.R.id.iv_back;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_checkboxes;
            ConstraintLayout llCheckboxes = ViewBindings.findChildViewById(rootView, id);
            if (llCheckboxes == null) {
                break missingId;
            }

            // The three message views are required in the same way as the rest; a layout that
            // drops any one of them fails in bind, not later when the field is used.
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

            id = com.loreal.ysl.perso.lips.R.id.tv_sign_in;
            TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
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

            // The cast to NestedScrollView is the last check; a root of another type throws
            // ClassCastException even if every child was found.
            return new FragmentSignupPhoneNumberExistsBinding((NestedScrollView) rootView,
                    cbPrivacyPolicyForChina, cbSubscriptionForTaiwan, cbTermsOfUseForChina, ivBack,
                    llCheckboxes, tvMessage1, tvMessage2, tvMessage3, tvPrivacyPolicyForChina,
                    tvSignIn, tvSubscriptionForTaiwan, tvTermsOfUseForChina, tvTitle);
        }
        // Only a break reaches this line, so id holds the failing lookup's id. For example, if the
        // first six views are found but tv_message_2 is not, the seventh lookup breaks and the
        // message names tv_message_2.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name in package:id/name form, which points straight
        // at the id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
