/*
 * Wraps the item_shade_stylist_recommendation layout in typed, final fields for a circular shade
 * image, a content container, a colour set label and two action text views. inflate produces the
 * view, and bind checks each child in a fixed order before it builds the binding. The first child
 * that cannot be found ends binding with an exception that names it. The root must be a
 * ConstraintLayout.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

@SuppressWarnings("unused")
public final class ItemShadeStylistRecommendationBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. This is the view to add to a list or to a parent, not
     * llContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView ivCircular;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvColorSet;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    /**
     * Reached only from bind, after all five child lookups have succeeded.
     */
    private ItemShadeStylistRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularImageView ivCircular, @NonNull LinearLayout llContent,
            @NonNull TextView tvColorSet, @NonNull TextView tvNegative,
            @NonNull TextView tvPositive) {
        this.rootView = rootView;
        this.ivCircular = ivCircular;
        this.llContent = llContent;
        this.tvColorSet = tvColorSet;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShadeStylistRecommendationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Creates a root with no parent, so any layout params must come from whatever container
        // the caller later adds it to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShadeStylistRecommendationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. Attaching happens separately, so
        // the returned binding wraps the item root either way. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_shade_stylist_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShadeStylistRecommendationBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // Every lookup writes its ID to id first, so when this block is left through break, id
        // names the view that was not found.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_circular;
            CircularImageView ivCircular = ViewBindings.findChildViewById(rootView, id);
            if (ivCircular == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_color_set;
            TextView tvColorSet = ViewBindings.findChildViewById(rootView, id);
            if (tvColorSet == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            // The root is cast only on this success path; a root that is not a ConstraintLayout
            // throws ClassCastException here after all children have been found.
            return new ItemShadeStylistRecommendationBinding((ConstraintLayout) rootView, ivCircular,
                    llContent, tvColorSet, tvNegative, tvPositive);
        }
        // Turns the ID into its full resource name for the error message. If these resources do
        // not know the ID, this line throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
