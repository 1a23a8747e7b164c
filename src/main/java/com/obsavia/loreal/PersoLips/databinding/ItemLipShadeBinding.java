/*
 * Binds one lip shade item: a ConstraintLayout root with an image for unavailable shades, a
 * circular shade image and a shade name label. The layout is inflated by either inflate method and
 * then handed to bind. bind resolves the three children in field order and builds the object only
 * when all of them are present, so callers can use every field without null checks. A missing
 * child ends bind with an exception naming it.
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

public final class ItemLipShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShadeUnavailable;

  /**
   * Uses the app's CircularImageView type, so the view with the lip_shade ID must be of that
   * class.
   */
  @NonNull
  public final CircularImageView lipShade;

  @NonNull
  public final TextView tvShadeName;

  private ItemLipShadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShadeUnavailable, @NonNull CircularImageView lipShade,
      @NonNull TextView tvShadeName) {
    this.rootView = rootView;
    this.ivShadeUnavailable = ivShadeUnavailable;
    this.lipShade = lipShade;
    this.tvShadeName = tvShadeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLipShadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the item is created detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLipShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lip_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLipShadeBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_shade_unavailable;
      ImageView ivShadeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeUnavailable == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.lip_shade;
      // A view with this ID that is not a CircularImageView makes this assignment throw
      // ClassCastException rather than reaching the missing-view path.
      CircularImageView lipShade = ViewBindings.findChildViewById(rootView, id);
      if (lipShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
      TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemLipShadeBinding((ConstraintLayout) rootView, ivShadeUnavailable, lipShade,
          tvShadeName);
    }
    // If iv_shade_unavailable is present but lip_shade is not, id still holds lip_shade and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
