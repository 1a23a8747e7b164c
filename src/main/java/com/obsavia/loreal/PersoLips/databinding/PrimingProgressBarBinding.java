/*
 * Binds a layout whose ConstraintLayout root also serves as the clPrimeProgressBar field, plus one
 * ImageView child. With only one lookup, bind needs no labeled block: it throws at once if the
 * image is missing. Otherwise it returns a binding whose root and clPrimeProgressBar are the same
 * object.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class PrimingProgressBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPrimeProgressBar;

    @NonNull
    public final ImageView ivProgressBar;

    private PrimingProgressBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPrimeProgressBar, @NonNull ImageView ivProgressBar) {
        this.rootView = rootView;
        this.clPrimeProgressBar = clPrimeProgressBar;
        this.ivProgressBar = ivProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrimingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false, so this returns the layout root rather than parent. The root is
        // added to parent only when attachToParent asks for it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.priming_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrimingProgressBarBinding bind(@NonNull View rootView) {
        // The root itself is the container field, so no lookup is needed for it. A root that is
        // not a ConstraintLayout fails this cast before the child search.
        ConstraintLayout clPrimeProgressBar = (ConstraintLayout) rootView;

        int id = com.loreal.ysl.perso.lips.R.id.iv_progress_bar;
        ImageView ivProgressBar = ViewBindings.findChildViewById(rootView, id);
        // The exception names the iv_progress_bar resource, so a layout lacking that child reports
        // it by name instead of by number.
        if (ivProgressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PrimingProgressBarBinding((ConstraintLayout) rootView, clPrimeProgressBar,
                ivProgressBar);
    }
}
