/*
 * Binds a ConstraintLayout-rooted layout made of a circular magnified image and two ring views.
 * inflate creates the layout and bind resolves the three children in order, throwing with the name
 * of the first one missing. The image ID comes from the com.loreal.ysl.perso.lips R, while both
 * ring IDs come from this package's R.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ShadePointerMagnifiyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView ivMagnify;

    /**
     * Both ring fields are plain Views, so bind accepts any view type with these IDs.
     */
    @NonNull
    public final View vCenterRing;

    @NonNull
    public final View vSecondRing;

    private ShadePointerMagnifiyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularImageView ivMagnify, @NonNull View vCenterRing,
            @NonNull View vSecondRing) {
        this.rootView = rootView;
        this.ivMagnify = ivMagnify;
        this.vCenterRing = vCenterRing;
        this.vSecondRing = vSecondRing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadePointerMagnifiyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadePointerMagnifiyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot false makes this return the layout's root rather than parent. When
        // attachToParent is true the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.shade_pointer_magnifiy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadePointerMagnifiyViewBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        // The labeled block lets any failed lookup jump to one shared error path, and id always
        // names the lookup that just ran. If iv_magnify is found but v_center_ring is not,
        // v_second_ring is skipped and the error names v_center_ring.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_magnify;
            CircularImageView ivMagnify = ViewBindings.findChildViewById(rootView, id);
            if (ivMagnify == null) {
                break missingId;
            }

            id = R.id.v_center_ring;
            View vCenterRing = ViewBindings.findChildViewById(rootView, id);
            if (vCenterRing == null) {
                break missingId;
            }

            id = R.id.v_second_ring;
            View vSecondRing = ViewBindings.findChildViewById(rootView, id);
            if (vSecondRing == null) {
                break missingId;
            }

            // This is reached only after all three lookups succeed; the cast assumes a
            // ConstraintLayout root.
            return new ShadePointerMagnifiyViewBinding((ConstraintLayout) rootView, ivMagnify,
                    vCenterRing, vSecondRing);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
