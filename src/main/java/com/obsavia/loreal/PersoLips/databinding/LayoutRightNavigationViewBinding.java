/*
 * Holds typed references to the pin button and the previews list inside a ConstraintLayout-rooted
 * layout, so callers need not look them up by ID. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or call bind on a root they already have. bind
 * checks that every required child exists before it builds an instance, so a returned binding
 * never holds a null field.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutRightNavigationViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonPin;

    @NonNull
    public final RecyclerView recyclerPreviews;

    private LayoutRightNavigationViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonPin, @NonNull RecyclerView recyclerPreviews) {
        this.rootView = rootView;
        this.buttonPin = buttonPin;
        this.recyclerPreviews = recyclerPreviews;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRightNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRightNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return this layout's own root rather
        // than the parent, and bind needs that root. When attachToParent is true the root is added
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_right_navigation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRightNavigationViewBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        // Each lookup sets id before searching, so a break out of this labeled block leaves id
        // naming the first child that was not found. Only full success returns from inside the
        // block.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.button_pin;
            ImageView buttonPin = ViewBindings.findChildViewById(rootView, id);
            if (buttonPin == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.recycler_previews;
            RecyclerView recyclerPreviews = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPreviews == null) {
                break missingId;
            }

            return new LayoutRightNavigationViewBinding((ConstraintLayout) rootView, buttonPin,
                    recyclerPreviews);
        }
        // This line is reached only through a break. For example, if button_pin is absent, the
        // message carries that resource's name and recycler_previews is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
