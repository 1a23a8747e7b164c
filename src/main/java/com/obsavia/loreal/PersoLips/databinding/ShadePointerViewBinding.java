/*
 * Binds a ConstraintLayout-rooted pointer layout made of three plain views: an inner circle, a
 * point and a white ring. Either inflate overload builds the layout and passes its root to bind.
 * bind finds the children in that order and throws naming the first one missing, so every returned
 * binding holds all three.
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

public final class ShadePointerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All three children are typed as View, so bind never narrows them and any view type with the
     * right ID is accepted.
     */
    @NonNull
    public final View vCircleInCircle;

    @NonNull
    public final View vPoint;

    @NonNull
    public final View whiteRing;

    private ShadePointerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View vCircleInCircle, @NonNull View vPoint, @NonNull View whiteRing) {
        this.rootView = rootView;
        this.vCircleInCircle = vCircleInCircle;
        this.vPoint = vPoint;
        this.whiteRing = whiteRing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadePointerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadePointerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating detached returns the pointer layout's root, not parent, for bind to use. The
        // root is added to parent only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.shade_pointer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadePointerViewBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        // id is set before each search, so a break leaves the failing ID in it. If v_point is
        // missing, white_ring is never searched and the error names v_point.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.v_circle_in_circle;
            View vCircleInCircle = ViewBindings.findChildViewById(rootView, id);
            if (vCircleInCircle == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPoint == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.white_ring;
            View whiteRing = ViewBindings.findChildViewById(rootView, id);
            if (whiteRing == null) {
                break missingId;
            }

            // Only full success gets here; the root cast requires the layout's top element to be a
            // ConstraintLayout.
            return new ShadePointerViewBinding((ConstraintLayout) rootView, vCircleInCircle, vPoint,
                    whiteRing);
        }
        // Converts the numeric ID left by the break into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
