/*
 * Binds the picture-taking control: a library icon, an outer ring view and a circular image
 * showing the picked shade, all inside a ConstraintLayout root. The inflate overloads always
 * delegate to bind, which checks the children in order and throws on the first one missing.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class ComponentClickPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintableImageView ivCameraLibrary;

  @NonNull
  public final View outerRing;

  @NonNull
  public final CircularImageView shadePicked;

  private ComponentClickPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView ivCameraLibrary, @NonNull View outerRing,
      @NonNull CircularImageView shadePicked) {
    this.rootView = rootView;
    this.ivCameraLibrary = ivCameraLibrary;
    this.outerRing = outerRing;
    this.shadePicked = shadePicked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentClickPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentClickPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.component_click_picture, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentClickPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the com.loreal.ysl.perso.lips R class.
      id = com.loreal.ysl.perso.lips.R.id.iv_camera_library;
      TintableImageView ivCameraLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraLibrary == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from this package's R class.
      id = R.id.outer_ring;
      View outerRing = ViewBindings.findChildViewById(rootView, id);
      if (outerRing == null) {
        break missingId;
      }

      // This lookup runs only if the library icon and the outer ring were both found.
      id = com.loreal.ysl.perso.lips.R.id.shade_picked;
      CircularImageView shadePicked = ViewBindings.findChildViewById(rootView, id);
      if (shadePicked == null) {
        break missingId;
      }

      // This throws ClassCastException if the given root is not a ConstraintLayout.
      return new ComponentClickPictureBinding((ConstraintLayout) rootView, ivCameraLibrary,
          outerRing, shadePicked);
    }
    // The first missing child stops the search. For example, with no outer_ring, its name is
    // reported and shade_picked is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
