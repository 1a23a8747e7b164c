/*
 * Binds item_video_tutorial_preview, a row with a preview image, a play icon, a heading and
 * divider views, to typed final fields. inflate builds the tree from the layout and always hands
 * the root to bind, and bind can be used alone on a root inflated elsewhere. bind resolves six ids
 * in a fixed order and constructs the binding only when every one is present, so the public fields
 * are never null after creation. The divider views match those of the manual preview rows, with
 * ivPlay and ivPreview in place of the arrow and the content text.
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

public final class ItemVideoTutorialPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flDivider;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final View vSubHelpListDivider;

    @NonNull
    public final View vSubHelpListDividerFull;

    private ItemVideoTutorialPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flDivider, @NonNull ImageView ivPlay, @NonNull ImageView ivPreview,
            @NonNull TextView tvHeading, @NonNull View vSubHelpListDivider,
            @NonNull View vSubHelpListDividerFull) {
        this.rootView = rootView;
        this.flDivider = flDivider;
        this.ivPlay = ivPlay;
        this.ivPreview = ivPreview;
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
    public static ItemVideoTutorialPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoTutorialPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. When attachToParent is true, the next line
        // adds the root as the last child, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_tutorial_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoTutorialPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_divider;
            FrameLayout flDivider = ViewBindings.findChildViewById(rootView, id);
            if (flDivider == null) {
                break missingId;
            }

            id = R.id.iv_play;
            // Each step reassigns id before its lookup, so a failure here leaves id at the iv_play
            // id for the message below.
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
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

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemVideoTutorialPreviewBinding((ConstraintLayout) rootView, flDivider, ivPlay,
                    ivPreview, tvHeading, vSubHelpListDivider, vSubHelpListDividerFull);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the int id into its full name, so a missing ivPreview gives a
        // message ending in id/iv_preview.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
