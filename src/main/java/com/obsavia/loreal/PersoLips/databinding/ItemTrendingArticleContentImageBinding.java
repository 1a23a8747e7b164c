/*
 * Wraps the item_trending_article_content_image layout, which is a single ImageView that serves as
 * both root and ivImage. bind needs no child lookups: it rejects null, casts the view and builds
 * the binding. Both inflate overloads end in bind.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavia.loreal.PersoLips.R;

import java.util.Objects;

@SuppressWarnings("unused")
public final class ItemTrendingArticleContentImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivImage;

    private ItemTrendingArticleContentImageBinding(@NonNull ImageView rootView,
            @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingArticleContentImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendingArticleContentImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the view to parent only when attachToParent is true;
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_trending_article_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendingArticleContentImageBinding bind(@NonNull View rootView) {
        // With no lookups to fail, this is where a null rootView is rejected, with a message
        // naming it.
        Objects.requireNonNull(rootView, "rootView");

        // The layout is only this image, so ivImage and the root are the same object. A root that
        // is not an ImageView throws ClassCastException here.
        ImageView ivImage = (ImageView) rootView;

        return new ItemTrendingArticleContentImageBinding((ImageView) rootView, ivImage);
    }
}
