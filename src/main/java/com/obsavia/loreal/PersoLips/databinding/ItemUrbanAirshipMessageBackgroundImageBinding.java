/*
 * Binds the item_urban_airship_message_background_image layout, an image with date and title text,
 * to typed final fields. The inflate overloads create the view tree and always end in bind. bind
 * looks up the three required children in a fixed order and throws with the resource name of the
 * first one that is absent. Callers then use getRoot to place the item and the public fields to
 * fill it.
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

public final class ItemUrbanAirshipMessageBackgroundImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    private ItemUrbanAirshipMessageBackgroundImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUrbanAirshipMessageBackgroundImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUrbanAirshipMessageBackgroundImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from the parent
        // without adding the view. The optional add happens next and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_urban_airship_message_background_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUrbanAirshipMessageBackgroundImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_image;
            // findChildViewById searches below rootView, so an id set on the root itself is not
            // matched.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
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

            return new ItemUrbanAirshipMessageBackgroundImageBinding((ConstraintLayout) rootView,
                    ivImage, tvDate, tvTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // id that was missing. For example, if the image is found but the date is not, the message
        // names the tv_date entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
