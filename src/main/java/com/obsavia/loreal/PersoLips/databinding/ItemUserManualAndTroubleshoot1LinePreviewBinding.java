/*
 * Binds item_user_manual_and_troubleshoot_1_line_preview, a list row with a heading, content text,
 * a right arrow and three divider views, to final public fields. inflate builds the view tree from
 * the layout and passes its root to bind, and bind can also wrap an existing root. bind fetches
 * six children one at a time and keeps the current id in a local, so a failed lookup can be
 * reported by name after leaving the labeled block. The instance holds no state beyond these view
 * references.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemUserManualAndTroubleshoot1LinePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flDivider;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHeading;

    /**
     * Plain View fields carry no type check beyond View, so any view with this id satisfies bind.
     */
    @NonNull
    public final View vSubHelpListDivider;

    @NonNull
    public final View vSubHelpListDividerFull;

    private ItemUserManualAndTroubleshoot1LinePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flDivider, @NonNull ImageView ivRightArrow,
            @NonNull TextView tvContent, @NonNull TextView tvHeading,
            @NonNull View vSubHelpListDivider, @NonNull View vSubHelpListDividerFull) {
        this.rootView = rootView;
        this.flDivider = flDivider;
        this.ivRightArrow = ivRightArrow;
        this.tvContent = tvContent;
        this.tvHeading = tvHeading;
        this.vSubHelpListDivider = vSubHelpListDivider;
        this.vSubHelpListDividerFull = vSubHelpListDividerFull;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserManualAndTroubleshoot1LinePreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for an inflation with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserManualAndTroubleshoot1LinePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but attaching is left to the explicit
        // addView below. That call throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.item_user_manual_and_troubleshoot_1_line_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserManualAndTroubleshoot1LinePreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_divider;
            // Each lookup assigns id first, so when any check breaks out, id still holds the id
            // that failed. For example, a missing tv_content leaves id set to the tv_content id.
            FrameLayout flDivider = ViewBindings.findChildViewById(rootView, id);
            if (flDivider == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_right_arrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_heading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.v_sub_help_list_divider;
            View vSubHelpListDivider = ViewBindings.findChildViewById(rootView, id);
            if (vSubHelpListDivider == null) {
                break missingId;
            }

            id = R.id.v_sub_help_list_divider_full;
            View vSubHelpListDividerFull = ViewBindings.findChildViewById(rootView, id);
            if (vSubHelpListDividerFull == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast needs the layout root to be a
            // ConstraintLayout.
            return new ItemUserManualAndTroubleshoot1LinePreviewBinding((ConstraintLayout) rootView,
                    flDivider, ivRightArrow, tvContent, tvHeading, vSubHelpListDivider,
                    vSubHelpListDividerFull);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception text carries the full resource name in package:id/entry form, so the
        // failing layout view is easy to find.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
