/*
 * Binds the item_shade_collection_save_search_result layout, one search result row under a
 * ConstraintLayout root. The row has a circular avatar, an outline view and a selected-state group
 * around it, plus two name TextViews. Both inflate overloads end in bind. bind resolves the five
 * children in a fixed order and builds the holder only if every one is found. Selection is shown
 * through the outline and selected-group fields, which callers toggle themselves, since the holder
 * keeps no selection state.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ItemShadeCollectionSaveSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shadeCollectionSaveSearchAvatarOutline;

  @NonNull
  public final ConstraintLayout shadeCollectionSaveSearchAvatarSelected;

  @NonNull
  public final CircularImageView shadeCollectionSaveSearchResultAvatar;

  @NonNull
  public final TextView shadeCollectionSaveSearchResultName;

  @NonNull
  public final TextView tvShadeCollectionName;

  private ItemShadeCollectionSaveSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shadeCollectionSaveSearchAvatarOutline,
      @NonNull ConstraintLayout shadeCollectionSaveSearchAvatarSelected,
      @NonNull CircularImageView shadeCollectionSaveSearchResultAvatar,
      @NonNull TextView shadeCollectionSaveSearchResultName,
      @NonNull TextView tvShadeCollectionName) {
    this.rootView = rootView;
    this.shadeCollectionSaveSearchAvatarOutline = shadeCollectionSaveSearchAvatarOutline;
    this.shadeCollectionSaveSearchAvatarSelected = shadeCollectionSaveSearchAvatarSelected;
    this.shadeCollectionSaveSearchResultAvatar = shadeCollectionSaveSearchResultAvatar;
    this.shadeCollectionSaveSearchResultName = shadeCollectionSaveSearchResultName;
    this.tvShadeCollectionName = tvShadeCollectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeCollectionSaveSearchResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeCollectionSaveSearchResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row's own root, which bind needs; attachment to parent
    // happens separately and only on request.
    View root = inflater.inflate(R.layout.item_shade_collection_save_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeCollectionSaveSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The order is avatar outline, avatar selected, avatar, result name, collection name. With the
    // avatar and tv_shade_collection_name both missing, the error names the avatar.
    missingId: {
      id = R.id.shade_collection_save_search_avatar_outline;
      View shadeCollectionSaveSearchAvatarOutline = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSearchAvatarOutline == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_search_avatar_selected;
      // findChildViewById searches the full subtree, so this group may be nested, and the avatar
      // may live inside it.
      ConstraintLayout shadeCollectionSaveSearchAvatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSearchAvatarSelected == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_search_result_avatar;
      CircularImageView shadeCollectionSaveSearchResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSearchResultAvatar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_search_result_name;
      TextView shadeCollectionSaveSearchResultName = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSearchResultName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_collection_name;
      // The two TextViews are separate ids, so both must exist even if a row shows only one.
      TextView tvShadeCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeCollectionName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast; every child reference is
      // non-null by now.
      return new ItemShadeCollectionSaveSearchResultBinding((ConstraintLayout) rootView,
          shadeCollectionSaveSearchAvatarOutline, shadeCollectionSaveSearchAvatarSelected,
          shadeCollectionSaveSearchResultAvatar, shadeCollectionSaveSearchResultName,
          tvShadeCollectionName);
    }
    // Builds the message from the id left by the failed lookup; getResourceName throws if that id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
