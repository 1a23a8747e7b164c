/*
 * Holds typed references to the views of one layout: a back button, a divider, a heading, a shade
 * list, an add text button, an edit button and a no-shades message. Callers either use inflate,
 * which builds the layout and passes the new root to bind, or call bind directly on a view that
 * already holds this layout. bind looks up each child by id and builds an instance only when all
 * seven are found, so every public field is non-null for the object's whole life. getRoot hands
 * back the top ConstraintLayout for the caller to display.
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

public final class FragmentShadeCollectionEditAddShadesBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so it must be the layout's own root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton shadeCollectionEditAddShadesButtonNavBack;

  @NonNull
  public final View shadeCollectionEditAddShadesDivider;

  @NonNull
  public final TextView shadeCollectionEditAddShadesHeading;

  @NonNull
  public final RecyclerView shadeCollectionEditAddShadesRecyclerShades;

  @NonNull
  public final TextView shadeCollectionEditAddShadesTextButtonAdd;

  @NonNull
  public final ImageButton shadeCollectionEditButtonEdit;

  @NonNull
  public final TextView shadeCollectionEditNoShadesAvailable;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private FragmentShadeCollectionEditAddShadesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton shadeCollectionEditAddShadesButtonNavBack,
      @NonNull View shadeCollectionEditAddShadesDivider,
      @NonNull TextView shadeCollectionEditAddShadesHeading,
      @NonNull RecyclerView shadeCollectionEditAddShadesRecyclerShades,
      @NonNull TextView shadeCollectionEditAddShadesTextButtonAdd,
      @NonNull ImageButton shadeCollectionEditButtonEdit,
      @NonNull TextView shadeCollectionEditNoShadesAvailable) {
    this.rootView = rootView;
    this.shadeCollectionEditAddShadesButtonNavBack = shadeCollectionEditAddShadesButtonNavBack;
    this.shadeCollectionEditAddShadesDivider = shadeCollectionEditAddShadesDivider;
    this.shadeCollectionEditAddShadesHeading = shadeCollectionEditAddShadesHeading;
    this.shadeCollectionEditAddShadesRecyclerShades = shadeCollectionEditAddShadesRecyclerShades;
    this.shadeCollectionEditAddShadesTextButtonAdd = shadeCollectionEditAddShadesTextButtonAdd;
    this.shadeCollectionEditButtonEdit = shadeCollectionEditButtonEdit;
    this.shadeCollectionEditNoShadesAvailable = shadeCollectionEditNoShadesAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeCollectionEditAddShadesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated without parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeCollectionEditAddShadesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because inflating
    // with attach true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_shade_collection_edit_add_shades, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeCollectionEditAddShadesBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, while id still
    // holds the id that failed. For example, if the heading is missing, the back button and
    // divider have already been found, id holds the heading id, and the message names the heading.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.shade_collection_edit_add_shades_button_nav_back;
      ImageButton shadeCollectionEditAddShadesButtonNavBack = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditAddShadesButtonNavBack == null) {
        break missingId;
      }

      id = R.id.shade_collection_edit_add_shades_divider;
      View shadeCollectionEditAddShadesDivider = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditAddShadesDivider == null) {
        break missingId;
      }

      id = R.id.shade_collection_edit_add_shades_heading;
      TextView shadeCollectionEditAddShadesHeading = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditAddShadesHeading == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_edit_add_shades_recycler_shades;
      RecyclerView shadeCollectionEditAddShadesRecyclerShades = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditAddShadesRecyclerShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_edit_add_shades_text_button_add;
      TextView shadeCollectionEditAddShadesTextButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditAddShadesTextButtonAdd == null) {
        break missingId;
      }

      id = R.id.shade_collection_edit_button_edit;
      ImageButton shadeCollectionEditButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditButtonEdit == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_edit_no_shades_available;
      TextView shadeCollectionEditNoShadesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionEditNoShadesAvailable == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentShadeCollectionEditAddShadesBinding((ConstraintLayout) rootView,
          shadeCollectionEditAddShadesButtonNavBack, shadeCollectionEditAddShadesDivider,
          shadeCollectionEditAddShadesHeading, shadeCollectionEditAddShadesRecyclerShades,
          shadeCollectionEditAddShadesTextButtonAdd, shadeCollectionEditButtonEdit,
          shadeCollectionEditNoShadesAvailable);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/name form
    // for the message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
