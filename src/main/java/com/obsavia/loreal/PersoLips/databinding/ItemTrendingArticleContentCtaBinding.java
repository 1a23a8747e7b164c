/*
 * Wraps the item_trending_article_content_cta layout, whose only view is a TextView that serves as
 * both root and tvCta. Nothing is searched for by ID, so bind just checks that its argument is not
 * null, casts it and builds the binding. The inflate overloads create that view and pass it to
 * bind.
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

import java.util.Objects;

@SuppressWarnings("unused")
public final class ItemTrendingArticleContentCtaBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvCta;

    private ItemTrendingArticleContentCtaBinding(@NonNull TextView rootView,
            @NonNull TextView tvCta) {
        this.rootView = rootView;
        this.tvCta = tvCta;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingArticleContentCtaBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendingArticleContentCtaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards when asked; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_trending_article_content_cta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendingArticleContentCtaBinding bind(@NonNull View rootView) {
        // The one check on input: a null rootView fails here with a message naming it, because no
        // lookup could catch it.
        Objects.requireNonNull(rootView, "rootView");

        // The root is the text view itself, so tvCta and getRoot return the same object. A root
        // that is not a TextView throws ClassCastException.
        TextView tvCta = (TextView) rootView;

        return new ItemTrendingArticleContentCtaBinding((TextView) rootView, tvCta);
    }
}
