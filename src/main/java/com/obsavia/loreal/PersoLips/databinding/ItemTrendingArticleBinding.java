/*
 * Wraps the item_trending_article layout in typed, final fields: a gradient image, a preview
 * image, a title and a description, inside a ConstraintLayout root. The inflate overloads create
 * the view and hand it to bind, which finds the four children in a fixed order. bind throws at the
 * first child that is absent, so a binding that is returned always has every field set.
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

@SuppressWarnings("unused")
public final class ItemTrendingArticleBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, as the view a list or parent holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView gradientImage;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances only come from bind after every child has been found.
     */
    private ItemTrendingArticleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView gradientImage, @NonNull ImageView ivPreview,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.gradientImage = gradientImage;
        this.ivPreview = ivPreview;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendingArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches only when asked, so bind always wraps the item root.
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_trending_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendingArticleBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // id is set before each search, so the code after this block knows which view was not
        // found.
        missingId: {
            id = R.id.gradient_image;
            ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
            if (gradientImage == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemTrendingArticleBinding((ConstraintLayout) rootView, gradientImage,
                    ivPreview, tvDescription, tvTitle);
        }
        // Resolves the failing ID to its full resource name for the message; an ID that these
        // resources do not know throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
