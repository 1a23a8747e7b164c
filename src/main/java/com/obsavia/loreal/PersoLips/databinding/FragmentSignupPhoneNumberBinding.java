/*
 * Binds the phone-number signup layout to typed, non-null view references so callers skip repeated
 * id lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * each required child by id, stops at the first one that is absent, and otherwise passes them all
 * to the private constructor. The resulting object never changes after construction, and getRoot
 * returns the top-level ConstraintLayout that holds every field.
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

/**
 * Instances are immutable: every field is final, and the only way to get one is through bind,
 * directly or via inflate.
 */
public final class FragmentSignupPhoneNumberBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final ImageButton ivClose;

    @NonNull
    public final TextInputLayout tilPhoneNumber;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvEnterPhoneNumber;

    @NonNull
    public final TextView tvGuestMode;

    @NonNull
    public final TextView tvNext;

    /**
     * Typed as CustomEditText rather than TextView, so callers get that class's API without a
     * cast.
     */
    @NonNull
    public final CustomEditText tvPhoneNumber;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private FragmentSignupPhoneNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ivBack, @NonNull ImageButton ivClose,
            @NonNull TextInputLayout tilPhoneNumber, @NonNull TextView tvDescription,
            @NonNull TextView tvEnterPhoneNumber, @NonNull TextView tvGuestMode,
            @NonNull TextView tvNext, @NonNull CustomEditText tvPhoneNumber,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tvDescription = tvDescription;
        this.tvEnterPhoneNumber = tvEnterPhoneNumber;
        this.tvGuestMode = tvGuestMode;
        this.tvNext = tvNext;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot create LayoutParams for the root from its layout
     * attributes until the view is added to a container.
     */
    @NonNull
    public static FragmentSignupPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is then called
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static FragmentSignupPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the layout's own root and not
        // the parent. A non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_signup_phone_number, parent, false);
        if (attachToParent) {
            // Adding the view after inflation gives the same tree as attaching during inflation,
            // while root still points at the layout's top view for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout containing all nine ids, so a view
     * inflated elsewhere can be bound as well.
     */
    @NonNull
    public static FragmentSignupPhoneNumberBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_back;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_close;
            ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.til_phone_number;
            TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilPhoneNumber == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_enter_phone_number;
            TextView tvEnterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterPhoneNumber == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_guest_mode;
            TextView tvGuestMode = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestMode == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_phone_number;
            CustomEditText tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that
            // check happens only after every child lookup has succeeded.
            return new FragmentSignupPhoneNumberBinding((ConstraintLayout) rootView, ivBack,
                    ivClose, tilPhoneNumber, tvDescription, tvEnterPhoneNumber, tvGuestMode,
                    tvNext, tvPhoneNumber, tvTitle);
        }
        // This line is reached only through a break, so id still holds the id whose lookup failed.
        // For example, if iv_back is found but iv_close is not, the second lookup breaks and the
        // message names iv_close. getResourceName returns the full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view throws instead of being returned as null, which is what lets every public
        // field be treated as non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
