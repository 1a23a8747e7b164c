/*
 * Gives typed access to the fragment_for_you layout: a scroll view and a RecyclerView as plain
 * views, plus three included sub-layouts, each wrapped in its own binding. inflate inflates the
 * layout and calls bind; bind finds each view by id and, for included ones, calls the nested
 * binding's bind on the found view right away. All nested bindings are therefore complete before
 * this object is built, and any missing view, here or inside an include, stops construction with
 * an exception.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentForYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView nsvForYou;

    @NonNull
    public final RecyclerView recyclerForYouAccounts;

    /**
     * A nested binding rather than a view; the children of the included layout are reached through
     * its own fields.
     */
    @NonNull
    public final LayoutShadeRecommendationBinding shadeRecommendationBox;

    @NonNull
    public final ComponentForYouTopBarBinding topBar;

    @NonNull
    public final ItemFollowingAccountBinding topFeaturedAccount;

    /**
     * Called only from bind, after the two plain lookups and all three nested bindings have
     * succeeded.
     */
    private FragmentForYouBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView nsvForYou,
            @NonNull RecyclerView recyclerForYouAccounts,
            @NonNull LayoutShadeRecommendationBinding shadeRecommendationBox,
            @NonNull ComponentForYouTopBarBinding topBar,
            @NonNull ItemFollowingAccountBinding topFeaturedAccount) {
        this.rootView = rootView;
        this.nsvForYou = nsvForYou;
        this.recyclerForYouAccounts = recyclerForYouAccounts;
        this.shadeRecommendationBox = shadeRecommendationBox;
        this.topBar = topBar;
        this.topFeaturedAccount = topFeaturedAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the attach happens below, so attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForYouBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out to the throw below, with id still holding the missing id.
        missingId: {
            id = R.id.nsv_for_you;
            NestedScrollView nsvForYou = ViewBindings.findChildViewById(rootView, id);
            if (nsvForYou == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.recycler_for_you_accounts;
            RecyclerView recyclerForYouAccounts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerForYouAccounts == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_recommendation_box;
            // Looked up as a plain View, whatever the root class of the included layout; the
            // nested bind then does the typed lookups inside it.
            View shadeRecommendationBox = ViewBindings.findChildViewById(rootView, id);
            if (shadeRecommendationBox == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so if it fails, its own exception for
            // a view inside the box propagates and the top_bar and top_featured_account lookups
            // never run.
            LayoutShadeRecommendationBinding binding_shadeRecommendationBox = LayoutShadeRecommendationBinding.bind(shadeRecommendationBox);

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            ComponentForYouTopBarBinding binding_topBar = ComponentForYouTopBarBinding.bind(topBar);

            id = com.loreal.ysl.perso.lips.R.id.top_featured_account;
            View topFeaturedAccount = ViewBindings.findChildViewById(rootView, id);
            if (topFeaturedAccount == null) {
                break missingId;
            }
            ItemFollowingAccountBinding binding_topFeaturedAccount = ItemFollowingAccountBinding.bind(topFeaturedAccount);

            // The root is cast only here; a root that is not a ConstraintLayout throws
            // ClassCastException after all bindings have been built.
            return new FragmentForYouBinding((ConstraintLayout) rootView, nsvForYou,
                    recyclerForYouAccounts, binding_shadeRecommendationBox, binding_topBar,
                    binding_topFeaturedAccount);
        }
        // Reports the full resource name of the id whose lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
