/*
 * Binds the views of the item_shade_closet_collection layout. These are a heading row with a name,
 * a shade count, an edit button and a view-all text, plus a RecyclerView for the shades, all under
 * a ConstraintLayout root. Callers either inflate the layout here or pass an existing root to
 * bind. bind checks the six children in a fixed order and stops at the first one missing. The
 * holder exposes the nested RecyclerView directly, so callers set its adapter and layout manager
 * themselves through shadeClosetRecyclerShades.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemShadeClosetCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonViewAll;

  @NonNull
  public final ConstraintLayout collectionHeading;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageButton ivEdit;

  @NonNull
  public final RecyclerView shadeClosetRecyclerShades;

  @NonNull
  public final TextView shadeCount;

  private ItemShadeClosetCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonViewAll, @NonNull ConstraintLayout collectionHeading,
      @NonNull TextView collectionName, @NonNull ImageButton ivEdit,
      @NonNull RecyclerView shadeClosetRecyclerShades, @NonNull TextView shadeCount) {
    this.rootView = rootView;
    this.buttonViewAll = buttonViewAll;
    this.collectionHeading = collectionHeading;
    this.collectionName = collectionName;
    this.ivEdit = ivEdit;
    this.shadeClosetRecyclerShades = shadeClosetRecyclerShades;
    this.shadeCount = shadeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeClosetCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeClosetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, so bind searches the right tree;
    // attachment, if wanted, follows as a separate addView.
    View root = inflater.inflate(R.layout.item_shade_closet_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeClosetCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The lookups run button_view_all, collection_heading, collection_name, iv_edit,
    // shade_closet_recycler_shades, shade_count. If iv_edit and shade_count are both missing, only
    // iv_edit is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_view_all;
      TextView buttonViewAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAll == null) {
        break missingId;
      }

      id = R.id.collection_heading;
      ConstraintLayout collectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeading == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_edit;
      ImageButton ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_closet_recycler_shades;
      // findChildViewById searches the whole subtree under rootView, so this RecyclerView may sit
      // inside the heading or any other nested group.
      RecyclerView shadeClosetRecyclerShades = ViewBindings.findChildViewById(rootView, id);
      if (shadeClosetRecyclerShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_count;
      TextView shadeCount = ViewBindings.findChildViewById(rootView, id);
      if (shadeCount == null) {
        break missingId;
      }

      // All six views are non-null at this point. The cast requires the layout root to be a
      // ConstraintLayout, and any other type throws ClassCastException.
      return new ItemShadeClosetCollectionBinding((ConstraintLayout) rootView, buttonViewAll,
          collectionHeading, collectionName, ivEdit, shadeClosetRecyclerShades, shadeCount);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
