/*
 * Wraps one layout with a heading container, a divider, back and edit image buttons, a shade list
 * and four text views for the collection name, delete action, description and shade count. inflate
 * builds the view tree and always ends in bind, which resolves each of the nine children by id in
 * a fixed order. An instance exists only when every child was found, and callers reach the views
 * through the public final fields and the top view through getRoot. Any missing child stops
 * binding with an exception that names it.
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

public final class FragmentShadeCollectionEditBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind receives it as a plain View and casts it to
   * ConstraintLayout only after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeading;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageButton ibBackNav;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final RecyclerView rvShades;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvDeleteShade;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvShadeCount;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentShadeCollectionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeading, @NonNull View horizontalDivider,
      @NonNull ImageButton ibBackNav, @NonNull ImageButton ibEdit,
      @NonNull RecyclerView rvShades, @NonNull TextView tvCollectionName,
      @NonNull TextView tvDeleteShade, @NonNull TextView tvDescription,
      @NonNull TextView tvShadeCount) {
    this.rootView = rootView;
    this.clHeading = clHeading;
    this.horizontalDivider = horizontalDivider;
    this.ibBackNav = ibBackNav;
    this.ibEdit = ibEdit;
    this.rvShades = rvShades;
    this.tvCollectionName = tvCollectionName;
    this.tvDeleteShade = tvDeleteShade;
    this.tvDescription = tvDescription;
    this.tvShadeCount = tvShadeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeCollectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeCollectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the inflater returns the layout
    // root itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_shade_collection_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeCollectionEditBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The lookups run in field order, and the first null jumps past the return with id still set
    // to the failing id. If tv_description were absent, id would hold that id, and the seven
    // earlier views would already be confirmed.
    missingId: {
      id = R.id.cl_heading;
      ConstraintLayout clHeading = ViewBindings.findChildViewById(rootView, id);
      if (clHeading == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ib_back_nav;
      ImageButton ibBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ibBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_shades;
      RecyclerView rvShades = ViewBindings.findChildViewById(rootView, id);
      if (rvShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_delete_shade;
      TextView tvDeleteShade = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_count;
      TextView tvShadeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeCount == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException, even
      // though every child was found.
      return new FragmentShadeCollectionEditBinding((ConstraintLayout) rootView, clHeading,
          horizontalDivider, ibBackNav, ibEdit, rvShades, tvCollectionName, tvDeleteShade,
          tvDescription, tvShadeCount);
    }
    // Formats the failing id as its full resource name; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
