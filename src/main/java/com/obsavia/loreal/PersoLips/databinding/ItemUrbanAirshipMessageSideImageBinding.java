/*
 * Gives typed access to the four views of item_urban_airship_message_side_image: a leading image,
 * a next arrow, a date and a title. Inflation goes through one path, inflate to bind, and bind can
 * also be called on a root inflated elsewhere. bind checks the four ids in field order, and the
 * constructor runs only when all of them are found, so no public field is ever null.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemUrbanAirshipMessageSideImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    private ItemUrbanAirshipMessageSideImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivNext, @NonNull TextView tvDate,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivNext = ivNext;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUrbanAirshipMessageSideImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Yields a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUrbanAirshipMessageSideImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the root is returned unattached. With true it is added to
        // parent as the last child, and parent must then not be null.
        View root = inflater.inflate(R.layout.item_urban_airship_message_side_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUrbanAirshipMessageSideImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order decides the error: if ivImage and ivNext were both absent, only the
            // iv_image name would be reported, because the break happens at the first null.
            id = com.loreal.ysl.perso.lips.R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException if the layout root is some
            // other type.
            return new ItemUrbanAirshipMessageSideImageBinding((ConstraintLayout) rootView, ivImage,
                    ivNext, tvDate, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
