/*
 * Binds the magnifying layout, exposing its root ConstraintLayout, a captured-image ImageView and
 * a ShadePointerMagnifier. inflate builds the layout and passes its root to bind. bind looks up
 * the two children and throws a NullPointerException naming the first one missing.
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
import com.obsavia.loreal.PersoLips.customViews.ShadePointerMagnifier;

public final class CustomMagnifyingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root itself, not a child, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clMagnifyView;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final ShadePointerMagnifier shadePointerMagnify;

  private CustomMagnifyingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMagnifyView, @NonNull ImageView ivCapturedImage,
      @NonNull ShadePointerMagnifier shadePointerMagnify) {
    this.rootView = rootView;
    this.clMagnifyView = clMagnifyView;
    this.ivCapturedImage = ivCapturedImage;
    this.shadePointerMagnify = shadePointerMagnify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMagnifyingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMagnifyingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and a true attachToParent requires a non-null
    // parent for the addView that follows.
    View root = inflater.inflate(R.layout.custom_magnifying_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMagnifyingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the root's children. A root that is not a ConstraintLayout fails here with a
      // ClassCastException before any child is checked.
      ConstraintLayout clMagnifyView = (ConstraintLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.iv_captured_image;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_pointer_magnify;
      ShadePointerMagnifier shadePointerMagnify = ViewBindings.findChildViewById(rootView, id);
      if (shadePointerMagnify == null) {
        break missingId;
      }

      return new CustomMagnifyingViewBinding((ConstraintLayout) rootView, clMagnifyView,
          ivCapturedImage, shadePointerMagnify);
    }
    // At this point id holds whichever of the two lookups failed. If the image view is missing,
    // the shade pointer is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
