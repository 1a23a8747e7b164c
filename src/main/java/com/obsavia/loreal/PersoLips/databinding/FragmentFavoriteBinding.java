/*
 * Gives typed access to the views of the fragment_favorite layout, so callers reach them without
 * repeated id lookups. A binding comes either from inflate, which inflates the layout and passes
 * the root to bind, or from calling bind on a root that is already inflated. bind looks up all
 * twenty-one child views by id in a fixed order and builds the object only when every one is
 * found, so every public field of a constructed binding is non-null. The root itself must be a
 * ConstraintLayout, and the binding only holds references to views that live in that root's
 * hierarchy.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress;

/**
 * The class is final and its constructor private, so bind, directly or through inflate, is the
 * only way to get an instance.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
     * the root to that class before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and set once by the constructor, from a lookup that bind has
     * already checked for null.
     */
    @NonNull
    public final TextView buttonCreateNewShadeCollection;

    @NonNull
    public final ConstraintLayout favoriteShadeCloset;

    @NonNull
    public final ConstraintLayout favoriteShadeSearch;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final QuickShadeDispenseProgress quickDispenseProgress;

    @NonNull
    public final TextView searchClosetMyShadeClosetText;

    @NonNull
    public final TextView searchClosetMyTrendingShadeClosetText;

    @NonNull
    public final ImageView searchClosetNavBack;

    @NonNull
    public final RecyclerView searchClosetRecyclerSearchResults;

    @NonNull
    public final RecyclerView searchClosetRecyclerTrendingSearchResults;

    @NonNull
    public final TextView searchClosetResultCount;

    @NonNull
    public final ImageButton searchClosetSearch;

    @NonNull
    public final CustomEditText searchClosetSearchBar;

    @NonNull
    public final ConstraintLayout searchClosetTopContainer;

    @NonNull
    public final ImageButton shadeClosetAdd;

    @NonNull
    public final TabLayout shadeClosetCollectionTab;

    @NonNull
    public final RecyclerView shadeClosetRecyclerCollections;

    @NonNull
    public final ImageButton shadeClosetSearch;

    @NonNull
    public final TextView shadeClosetTitle;

    @NonNull
    public final ConstraintLayout shadeClosetTopContainer;

    @NonNull
    public final TextView tvNoShadeAvailable;

    /**
     * Stores the arguments in the order bind passes them. Several arguments share a type (five
     * ConstraintLayouts counting the root, six TextViews, three RecyclerViews, three
     * ImageButtons), so swapping two of them would still compile but would wire a field to the
     * wrong view.
     */
    private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonCreateNewShadeCollection,
            @NonNull ConstraintLayout favoriteShadeCloset,
            @NonNull ConstraintLayout favoriteShadeSearch, @NonNull NestedScrollView nsvContainer,
            @NonNull QuickShadeDispenseProgress quickDispenseProgress,
            @NonNull TextView searchClosetMyShadeClosetText,
            @NonNull TextView searchClosetMyTrendingShadeClosetText,
            @NonNull ImageView searchClosetNavBack,
            @NonNull RecyclerView searchClosetRecyclerSearchResults,
            @NonNull RecyclerView searchClosetRecyclerTrendingSearchResults,
            @NonNull TextView searchClosetResultCount, @NonNull ImageButton searchClosetSearch,
            @NonNull CustomEditText searchClosetSearchBar,
            @NonNull ConstraintLayout searchClosetTopContainer, @NonNull ImageButton shadeClosetAdd,
            @NonNull TabLayout shadeClosetCollectionTab,
            @NonNull RecyclerView shadeClosetRecyclerCollections,
            @NonNull ImageButton shadeClosetSearch, @NonNull TextView shadeClosetTitle,
            @NonNull ConstraintLayout shadeClosetTopContainer,
            @NonNull TextView tvNoShadeAvailable) {
        this.rootView = rootView;
        this.buttonCreateNewShadeCollection = buttonCreateNewShadeCollection;
        this.favoriteShadeCloset = favoriteShadeCloset;
        this.favoriteShadeSearch = favoriteShadeSearch;
        this.nsvContainer = nsvContainer;
        this.quickDispenseProgress = quickDispenseProgress;
        this.searchClosetMyShadeClosetText = searchClosetMyShadeClosetText;
        this.searchClosetMyTrendingShadeClosetText = searchClosetMyTrendingShadeClosetText;
        this.searchClosetNavBack = searchClosetNavBack;
        this.searchClosetRecyclerSearchResults = searchClosetRecyclerSearchResults;
        this.searchClosetRecyclerTrendingSearchResults = searchClosetRecyclerTrendingSearchResults;
        this.searchClosetResultCount = searchClosetResultCount;
        this.searchClosetSearch = searchClosetSearch;
        this.searchClosetSearchBar = searchClosetSearchBar;
        this.searchClosetTopContainer = searchClosetTopContainer;
        this.shadeClosetAdd = shadeClosetAdd;
        this.shadeClosetCollectionTab = shadeClosetCollectionTab;
        this.shadeClosetRecyclerCollections = shadeClosetRecyclerCollections;
        this.shadeClosetSearch = shadeClosetSearch;
        this.shadeClosetTitle = shadeClosetTitle;
        this.shadeClosetTopContainer = shadeClosetTopContainer;
        this.tvNoShadeAvailable = tvNoShadeAvailable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater with attach set to false, so the root receives
        // layout params generated by that parent, and attaching is done by hand below. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a required view is missing the root is already
        // inside the parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the id of
        // the lookup that failed.
        int id;
        // Every lookup breaks out of this block on null, which skips the return and falls through
        // to the throw below. Only when all twenty-one views are found is the end of the block
        // reached. The order of lookups decides which id is reported when several are missing:
        // only the first in this sequence appears in the exception.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.button_create_new_shade_collection;
            // findChildViewById searches the root's descendants and returns null for an id it
            // cannot find. Its result is assigned to the declared type, so a view of another class
            // under this id fails with a ClassCastException instead of taking the break.
            TextView buttonCreateNewShadeCollection = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreateNewShadeCollection == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.favorite_shade_closet;
            ConstraintLayout favoriteShadeCloset = ViewBindings.findChildViewById(rootView, id);
            if (favoriteShadeCloset == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.favorite_shade_search;
            ConstraintLayout favoriteShadeSearch = ViewBindings.findChildViewById(rootView, id);
            if (favoriteShadeSearch == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.nsv_container;
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.quick_dispense_progress;
            // A custom view class is looked up the same way as the platform widgets; the layout
            // must declare a view assignable to QuickShadeDispenseProgress under this id.
            QuickShadeDispenseProgress quickDispenseProgress = ViewBindings.findChildViewById(rootView, id);
            if (quickDispenseProgress == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_my_shade_closet_text;
            TextView searchClosetMyShadeClosetText = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetMyShadeClosetText == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_my_trending_shade_closet_text;
            TextView searchClosetMyTrendingShadeClosetText = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetMyTrendingShadeClosetText == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_nav_back;
            ImageView searchClosetNavBack = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetNavBack == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_recycler_search_results;
            RecyclerView searchClosetRecyclerSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetRecyclerSearchResults == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_recycler_trending_search_results;
            RecyclerView searchClosetRecyclerTrendingSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetRecyclerTrendingSearchResults == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_result_count;
            TextView searchClosetResultCount = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetResultCount == null) {
                break missingId;
            }

            // This id and a few others come from the R class imported by this file, the rest from
            // a fully qualified R class; both are plain int constants passed to the same lookup.
            id = R.id.search_closet_search;
            ImageButton searchClosetSearch = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetSearch == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.search_closet_search_bar;
            CustomEditText searchClosetSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetSearchBar == null) {
                break missingId;
            }

            id = R.id.search_closet_top_container;
            ConstraintLayout searchClosetTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchClosetTopContainer == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_closet_add;
            ImageButton shadeClosetAdd = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetAdd == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_closet_collection_tab;
            TabLayout shadeClosetCollectionTab = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetCollectionTab == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_closet_recycler_collections;
            RecyclerView shadeClosetRecyclerCollections = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetRecyclerCollections == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.shade_closet_search;
            ImageButton shadeClosetSearch = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetSearch == null) {
                break missingId;
            }

            id = R.id.shade_closet_title;
            TextView shadeClosetTitle = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetTitle == null) {
                break missingId;
            }

            id = R.id.shade_closet_top_container;
            ConstraintLayout shadeClosetTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (shadeClosetTopContainer == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_no_shade_available;
            TextView tvNoShadeAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvNoShadeAvailable == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A root of another
            // type passes every lookup and then throws ClassCastException at this point.
            return new FragmentFavoriteBinding((ConstraintLayout) rootView,
                    buttonCreateNewShadeCollection, favoriteShadeCloset, favoriteShadeSearch,
                    nsvContainer, quickDispenseProgress, searchClosetMyShadeClosetText,
                    searchClosetMyTrendingShadeClosetText, searchClosetNavBack,
                    searchClosetRecyclerSearchResults, searchClosetRecyclerTrendingSearchResults,
                    searchClosetResultCount, searchClosetSearch, searchClosetSearchBar,
                    searchClosetTopContainer, shadeClosetAdd, shadeClosetCollectionTab,
                    shadeClosetRecyclerCollections, shadeClosetSearch, shadeClosetTitle,
                    shadeClosetTopContainer, tvNoShadeAvailable);
        }
        // Reached only through a break, with id still holding the missing view's id.
        // getResourceName turns the number into the full package:type/entry name; for example, a
        // missing favorite_shade_closet is reported with the entry id/favorite_shade_closet. If
        // the id is unknown to the resources, getResourceName itself throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view surfaces at bind time as a NullPointerException carrying the resource
        // name, rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
