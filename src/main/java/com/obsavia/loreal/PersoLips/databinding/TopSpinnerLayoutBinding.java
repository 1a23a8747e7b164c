/*
 * Wraps a layout whose root is one TextView, exposed both as the root and as shadeCollection.
 * inflate hands its inflated root to bind, which only null-checks and casts it.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavia.loreal.PersoLips.R;

public final class TopSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView shadeCollection;

    private TopSpinnerLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView shadeCollection) {
        this.rootView = rootView;
        this.shadeCollection = shadeCollection;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TopSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating detached returns the TextView itself rather than parent. It is added to parent
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.top_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopSpinnerLayoutBinding bind(@NonNull View rootView) {
        // There is no child lookup, so this explicit check is the only guard against a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view, so shadeCollection and the root are the same object. A root
        // that is not a TextView throws ClassCastException here.
        TextView shadeCollection = (TextView) rootView;

        return new TopSpinnerLayoutBinding((TextView) rootView, shadeCollection);
    }
}
