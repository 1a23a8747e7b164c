/*
 * Binds a non-shade item: a ConstraintLayout holding two image views, one padded and one without
 * padding, exposed as final fields. inflate creates the view tree and bind checks both children
 * before building the object, so a returned binding never has a null image. A missing child ends
 * bind with an exception naming it.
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

public final class ItemNonShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNonShade;

  @NonNull
  public final ImageView ivNonShadeWithoutPadding;

  private ItemNonShadeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNonShade,
      @NonNull ImageView ivNonShadeWithoutPadding) {
    this.rootView = rootView;
    this.ivNonShade = ivNonShade;
    this.ivNonShadeWithoutPadding = ivNonShadeWithoutPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonShadeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNonShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens next by hand and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_non_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNonShadeBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_non_shade;
      ImageView ivNonShade = ViewBindings.findChildViewById(rootView, id);
      if (ivNonShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_non_shade_without_padding;
      ImageView ivNonShadeWithoutPadding = ViewBindings.findChildViewById(rootView, id);
      if (ivNonShadeWithoutPadding == null) {
        break missingId;
      }

      // Both images have been found at this point; the cast still needs the root to be a
      // ConstraintLayout.
      return new ItemNonShadeBinding((ConstraintLayout) rootView, ivNonShade,
          ivNonShadeWithoutPadding);
    }
    // The padded image is checked first, so if both are missing the message names iv_non_shade,
    // not the unpadded one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
