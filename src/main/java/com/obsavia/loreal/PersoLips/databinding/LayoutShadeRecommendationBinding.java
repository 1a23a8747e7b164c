/*
 * Binds a ConstraintLayout-rooted layout that holds a clear button and a text view for shade
 * recommendations. Callers inflate through either inflate overload or pass an existing root to
 * bind. bind looks up both children and throws naming the first missing one, so a returned binding
 * always has both references set.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutShadeRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonClear;

    @NonNull
    public final TextView shadeRecommendations;

    private LayoutShadeRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonClear, @NonNull TextView shadeRecommendations) {
        this.rootView = rootView;
        this.buttonClear = buttonClear;
        this.shadeRecommendations = shadeRecommendations;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShadeRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShadeRecommendationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing attachToRoot false makes inflate return this layout's root instead of parent.
        // Adding the root afterwards when attachToParent is true keeps it available for bind, and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_shade_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShadeRecommendationBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        // id is reassigned before each lookup, so on a break it names the child just searched. If
        // buttonClear is missing, shade_recommendations is never looked up and the message names
        // button_clear.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.button_clear;
            Button buttonClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonClear == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_recommendations;
            TextView shadeRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (shadeRecommendations == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new LayoutShadeRecommendationBinding((ConstraintLayout) rootView, buttonClear,
                    shadeRecommendations);
        }
        // Reached only through a break, so id is always the ID of a child that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
