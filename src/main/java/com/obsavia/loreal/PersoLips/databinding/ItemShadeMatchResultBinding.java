/*
 * Wraps the views of the item_shade_match_result layout in typed, final fields so callers avoid
 * repeated lookups. Both inflate overloads end in bind, and callers that already hold an inflated
 * view can call bind directly. bind finds every required child by ID, fails fast on the first one
 * that is absent, and only then builds the binding. The root must be a NestedScrollView, and that
 * same object is also exposed as nsvMatchResultContainer. After construction the binding holds no
 * other state and never searches the hierarchy again.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.ClosestMatchFoundView;

@SuppressWarnings("unused")
public final class ItemShadeMatchResultBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and always the same object as nsvMatchResultContainer because
     * bind passes the root view for both.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CircularImageView ivCircular;

    @NonNull
    public final ClosestMatchFoundView ivCircularMatchClosest;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Not looked up by ID: bind casts the root to fill this field, so it never refers to a
     * descendant of the root.
     */
    @NonNull
    public final NestedScrollView nsvMatchResultContainer;

    @NonNull
    public final TextView tvClosestShade;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTargetShade;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes every argument only after its lookup
     * returned non-null.
     */
    private ItemShadeMatchResultBinding(@NonNull NestedScrollView rootView,
            @NonNull CircularImageView ivCircular,
            @NonNull ClosestMatchFoundView ivCircularMatchClosest, @NonNull LinearLayout llContent,
            @NonNull NestedScrollView nsvMatchResultContainer, @NonNull TextView tvClosestShade,
            @NonNull TextView tvMessage, @NonNull TextView tvNegative,
            @NonNull TextView tvPositive, @NonNull TextView tvTargetShade,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCircular = ivCircular;
        this.ivCircularMatchClosest = ivCircularMatchClosest;
        this.llContent = llContent;
        this.nsvMatchResultContainer = nsvMatchResultContainer;
        this.tvClosestShade = tvClosestShade;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTargetShade = tvTargetShade;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShadeMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes have no container to be resolved
        // against when this overload is used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShadeMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards, so the
        // inflated layout root is what reaches bind, never the parent. Passing parent still lets
        // the root's layout params be generated. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_shade_match_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShadeMatchResultBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // Each step stores its ID in id before searching. A null result breaks out of this labeled
        // block with id still naming the view that was not found, and only the path where every
        // lookup succeeds returns from inside the block.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_circular;
            CircularImageView ivCircular = ViewBindings.findChildViewById(rootView, id);
            if (ivCircular == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_circular_match_closest;
            ClosestMatchFoundView ivCircularMatchClosest = ViewBindings.findChildViewById(rootView, id);
            if (ivCircularMatchClosest == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Throws ClassCastException here if the view handed to bind is not a NestedScrollView;
            // in that case the lookups for tv_closest_shade and the later views never run.
            NestedScrollView nsvMatchResultContainer = (NestedScrollView) rootView;

            id = com.loreal.ysl.perso.lips.R.id.tv_closest_shade;
            TextView tvClosestShade = ViewBindings.findChildViewById(rootView, id);
            if (tvClosestShade == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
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

            id = com.loreal.ysl.perso.lips.R.id.tv_target_shade;
            TextView tvTargetShade = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetShade == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Lookups run in the fixed order above, so when several views are absent, only the
            // first one in that order is reported.
            return new ItemShadeMatchResultBinding((NestedScrollView) rootView, ivCircular,
                    ivCircularMatchClosest, llContent, nsvMatchResultContainer, tvClosestShade, tvMessage,
                    tvNegative, tvPositive, tvTargetShade, tvTitle);
        }
        // Converts the numeric ID into its full package:type/entry name, for example a name ending
        // in id/tv_message, so the error names the view. This call can itself throw
        // Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks one of the required views fails here at bind time, not later as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
