/*
 * Holds direct references to the views of the item_universe_shade_collection layout, so callers
 * can reach ivAdd and ivColorUniverseShade without searching the tree again. Both inflate
 * overloads build the layout and hand its root to bind. bind finds each required child once and
 * builds the object, and it can also wrap a view inflated elsewhere. All fields are final and set
 * once in the private constructor, so an instance always points at a single view tree.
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

public final class ItemUniverseShadeCollectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final CircularImageView ivColorUniverseShade;

    private ItemUniverseShadeCollectionBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivAdd, @NonNull CircularImageView ivColorUniverseShade) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivColorUniverseShade = ivColorUniverseShade;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUniverseShadeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUniverseShadeCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from the
        // parent's type. Attaching is done by hand below, and attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_universe_shade_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUniverseShadeCollectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_color_universe_shade;
            CircularImageView ivColorUniverseShade = ViewBindings.findChildViewById(rootView, id);
            if (ivColorUniverseShade == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ItemUniverseShadeCollectionBinding((FrameLayout) rootView, ivAdd,
                    ivColorUniverseShade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
