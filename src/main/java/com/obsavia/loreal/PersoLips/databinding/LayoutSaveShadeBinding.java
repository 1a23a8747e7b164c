/*
 * Wraps a layout whose root is itself the single TextView, exposing that one view both as the root
 * and as tvSaveShade. inflate creates the layout and passes its root to bind, and bind can also
 * wrap a root inflated elsewhere.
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

public final class LayoutSaveShadeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvSaveShade;

    private LayoutSaveShadeBinding(@NonNull TextView rootView, @NonNull TextView tvSaveShade) {
        this.rootView = rootView;
        this.tvSaveShade = tvSaveShade;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveShadeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveShadeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating detached returns the TextView itself rather than the parent. It is added to
        // parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_save_shade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveShadeBinding bind(@NonNull View rootView) {
        // No child lookup happens here, so this explicit check is the only null guard. A root that
        // is not a TextView fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This is the same object as the root, so both fields point at one view.
        TextView tvSaveShade = (TextView) rootView;

        return new LayoutSaveShadeBinding((TextView) rootView, tvSaveShade);
    }
}
