/*
 * Wraps the item_shade_search_result layout, whose root must be a ConstraintLayout, and exposes
 * its shade avatar, unavailable marker and two text views as typed, final fields. The inflate
 * overloads produce the view, and bind checks that all four children exist before it builds the
 * binding. A missing child makes bind throw, with the name of the first missing ID in the message.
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
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

@SuppressWarnings("unused")
public final class ItemShadeSearchResultBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. The cast in bind requires this to be the top-level
     * ConstraintLayout of the item.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView civShadeAvatar;

    @NonNull
    public final ImageView ivShadeUnavailable;

    @NonNull
    public final TextView tvShadeCollectionName;

    @NonNull
    public final TextView tvShadeName;

    /**
     * Only bind calls this constructor, and it does so after every lookup has returned non-null.
     */
    private ItemShadeSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularImageView civShadeAvatar, @NonNull ImageView ivShadeUnavailable,
            @NonNull TextView tvShadeCollectionName, @NonNull TextView tvShadeName) {
        this.rootView = rootView;
        this.civShadeAvatar = civShadeAvatar;
        this.ivShadeUnavailable = ivShadeUnavailable;
        this.tvShadeCollectionName = tvShadeCollectionName;
        this.tvShadeName = tvShadeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShadeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShadeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand when asked, so bind always
        // receives the item root and not the parent. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_shade_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShadeSearchResultBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // id always holds the ID of the most recent lookup. Breaking out of this block therefore
        // leaves id pointing at the first view that was not found.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.civ_shade_avatar;
            CircularImageView civShadeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civShadeAvatar == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_shade_unavailable;
            ImageView ivShadeUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (ivShadeUnavailable == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_shade_collection_name;
            TextView tvShadeCollectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvShadeCollectionName == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
            TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
            if (tvShadeName == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new ItemShadeSearchResultBinding((ConstraintLayout) rootView, civShadeAvatar,
                    ivShadeUnavailable, tvShadeCollectionName, tvShadeName);
        }
        // Resolves the failing ID to its resource name for the message; an ID that these resources
        // do not know makes this line throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
