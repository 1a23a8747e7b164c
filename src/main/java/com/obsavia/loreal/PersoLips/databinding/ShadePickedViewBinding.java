/*
 * Binds a FrameLayout-rooted layout for a picked shade. The root doubles as flShadePickedView, and
 * bind finds three children: a mismatch icon, a plain outer ring view and a circular image. The
 * outer ring ID comes from this package's R and the other two from the com.loreal.ysl.perso.lips
 * R. bind checks the children in order and throws on the first one absent, so a returned binding
 * has all fields set.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ShadePickedViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flShadePickedView;

    @NonNull
    public final ImageView ivPrimingMismatch;

    /**
     * This field is typed only as View, so any view type with this ID satisfies bind.
     */
    @NonNull
    public final View outerRing;

    @NonNull
    public final CircularImageView shadePicked;

    private ShadePickedViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flShadePickedView, @NonNull ImageView ivPrimingMismatch,
            @NonNull View outerRing, @NonNull CircularImageView shadePicked) {
        this.rootView = rootView;
        this.flShadePickedView = flShadePickedView;
        this.ivPrimingMismatch = ivPrimingMismatch;
        this.outerRing = outerRing;
        this.shadePicked = shadePicked;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadePickedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadePickedViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating detached returns this layout's FrameLayout root rather than parent, so bind
        // gets the right view. The root is added to parent only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.shade_picked_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadePickedViewBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        missingId: {
            // The root needs no lookup because it is the container field. This cast runs before
            // any child search, so a wrong root type fails first.
            FrameLayout flShadePickedView = (FrameLayout) rootView;

            // From here each lookup sets id first, so a break leaves id on the failing child. For
            // example, a missing outer ring means shade_picked is never searched and the message
            // names outer_ring.
            id = com.loreal.ysl.perso.lips.R.id.iv_priming_mismatch;
            ImageView ivPrimingMismatch = ViewBindings.findChildViewById(rootView, id);
            if (ivPrimingMismatch == null) {
                break missingId;
            }

            id = R.id.outer_ring;
            View outerRing = ViewBindings.findChildViewById(rootView, id);
            if (outerRing == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_picked;
            CircularImageView shadePicked = ViewBindings.findChildViewById(rootView, id);
            if (shadePicked == null) {
                break missingId;
            }

            return new ShadePickedViewBinding((FrameLayout) rootView, flShadePickedView,
                    ivPrimingMismatch, outerRing, shadePicked);
        }
        // This runs only after a break, never on success. It converts the failing ID into a
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
