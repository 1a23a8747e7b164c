/*
 * Holds the views of item_user_manual_and_troubleshoot_3_line_preview: a heading, a content text,
 * a right arrow, a divider frame and two divider views. It requires the same six ids, in the same
 * order and with the same types, as the 1-line preview binding, so code that fills one row type
 * can fill the other using the same field names. Creation always runs inflate, then bind, then the
 * private constructor, and bind alone serves roots inflated elsewhere. Once built, every field is
 * final and non-null.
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

public final class ItemUserManualAndTroubleshoot3LinePreviewBinding implements ViewBinding {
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
     * vSubHelpListDivider and vSubHelpListDividerFull are typed as View, so bind accepts any kind
     * of view that carries those ids.
     */
    @NonNull
    public final View vSubHelpListDivider;

    @NonNull
    public final View vSubHelpListDividerFull;

    private ItemUserManualAndTroubleshoot3LinePreviewBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemUserManualAndTroubleshoot3LinePreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserManualAndTroubleshoot3LinePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true, so the view is added by
        // the explicit addView call rather than by the inflater. A true flag with a null parent
        // fails at that call.
        View root = inflater.inflate(R.layout.item_user_manual_and_troubleshoot_3_line_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserManualAndTroubleshoot3LinePreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_divider;
            // Lookups stop at the first null, so once one view is missing the later ones are never
            // searched.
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

            // The cast assumes the layout root is a ConstraintLayout; otherwise a
            // ClassCastException is thrown before any binding is returned.
            return new ItemUserManualAndTroubleshoot3LinePreviewBinding((ConstraintLayout) rootView,
                    flDivider, ivRightArrow, tvContent, tvHeading, vSubHelpListDivider,
                    vSubHelpListDividerFull);
        }
        // id still holds the last value assigned before the break, so the message names the first
        // missing view in lookup order. For example, it names v_sub_help_list_divider_full when
        // only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
