/*
 * Binds a trending video tutorial tile: a ConstraintLayout root with a preview image, a gradient
 * image, a play icon and a title. inflate creates the views and calls bind, which fetches the four
 * children by id in a fixed order. bind returns a binding with all of them set, or it throws for
 * the first one it cannot find. Callers use the public fields to fill the tile.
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

public final class ItemTrendingVideoTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradientImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvTitle;

  private ItemTrendingVideoTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradientImage, @NonNull ImageView ivPlay, @NonNull ImageView ivPreview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gradientImage = gradientImage;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is the tile root, not the parent, and it is
    // added to the parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trending_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingVideoTutorialBinding bind(@NonNull View rootView) {
    // Reassigning id before each lookup is what lets the error path name the exact child that was
    // missing.
    int id;
    missingId: {
      id = R.id.gradient_image;
      // The gradient image is looked up first; a null result breaks out straight away, and a
      // non-ImageView with this id throws ClassCastException.
      ImageView gradientImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The ids come from two different R classes as written; each lookup only succeeds if the
      // integer matches an id in the inflated layout.
      id = com.loreal.ysl.perso.lips.R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all four views were found, and it requires the root to be a
      // ConstraintLayout.
      return new ItemTrendingVideoTutorialBinding((ConstraintLayout) rootView, gradientImage, ivPlay,
          ivPreview, tvTitle);
    }
    // The message carries the resource name of the failing id; for example, if iv_play is absent,
    // gradient_image passes and the exception names iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
