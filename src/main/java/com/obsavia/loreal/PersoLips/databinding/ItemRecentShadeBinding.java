/*
 * Holds the two child views of the item_recent_shade layout under a ConstraintLayout root: a
 * CircularImageView for the shade and an ImageView for its unavailable state. Both inflate
 * overloads finish in bind. bind resolves each child by id and throws naming the first one
 * missing, so a returned holder never has a null view.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ItemRecentShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivShade;

  @NonNull
  public final ImageView ivShadeUnavailable;

  private ItemRecentShadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivShade, @NonNull ImageView ivShadeUnavailable) {
    this.rootView = rootView;
    this.ivShade = ivShade;
    this.ivShadeUnavailable = ivShadeUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentShadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind needs. When
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_recent_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentShadeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // ivShade is checked first, so if both views are absent the error names iv_shade.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_shade;
      CircularImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_unavailable;
      ImageView ivShadeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeUnavailable == null) {
        break missingId;
      }

      return new ItemRecentShadeBinding((ConstraintLayout) rootView, ivShade, ivShadeUnavailable);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
