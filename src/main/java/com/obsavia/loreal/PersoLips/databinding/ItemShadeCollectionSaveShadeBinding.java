/*
 * Binds the item_shade_collection_save_shade layout, one selectable shade cell under a
 * ConstraintLayout root. The cell has a circular shade image, an unavailable marker, a name
 * TextView, a selected-state group and an outline view. The inflate overloads lead into bind,
 * which resolves the five views in order and throws on the first absent one. The holder only
 * exposes the views; showing selected or unavailable states by toggling them is left to the
 * caller.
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

public final class ItemShadeCollectionSaveShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivShade;

  @NonNull
  public final ConstraintLayout ivShadeSelected;

  @NonNull
  public final ImageView ivShadeUnavailable;

  @NonNull
  public final TextView tvShadeName;

  @NonNull
  public final View vShadeSelectedOutline;

  private ItemShadeCollectionSaveShadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivShade, @NonNull ConstraintLayout ivShadeSelected,
      @NonNull ImageView ivShadeUnavailable, @NonNull TextView tvShadeName,
      @NonNull View vShadeSelectedOutline) {
    this.rootView = rootView;
    this.ivShade = ivShade;
    this.ivShadeSelected = ivShadeSelected;
    this.ivShadeUnavailable = ivShadeUnavailable;
    this.tvShadeName = tvShadeName;
    this.vShadeSelectedOutline = vShadeSelectedOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeCollectionSaveShadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeCollectionSaveShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the cell root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shade_collection_save_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeCollectionSaveShadeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookup order is iv_shade, iv_shade_selected, iv_shade_unavailable, tv_shade_name,
    // v_shade_selected_outline. A cell missing both the name and the outline reports
    // tv_shade_name.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_shade;
      CircularImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_selected;
      // Despite the iv prefix, this view is bound as a ConstraintLayout, so the layout must
      // declare it as one.
      ConstraintLayout ivShadeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeSelected == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_unavailable;
      ImageView ivShadeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeUnavailable == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
      TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
        break missingId;
      }

      id = R.id.v_shade_selected_outline;
      View vShadeSelectedOutline = ViewBindings.findChildViewById(rootView, id);
      if (vShadeSelectedOutline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemShadeCollectionSaveShadeBinding((ConstraintLayout) rootView, ivShade,
          ivShadeSelected, ivShadeUnavailable, tvShadeName, vShadeSelectedOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
