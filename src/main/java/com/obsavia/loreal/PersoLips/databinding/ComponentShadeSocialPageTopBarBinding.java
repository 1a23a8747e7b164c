/*
 * Wraps the component_shade_social_page_top_bar layout, exposing its back, favourite and share
 * icons, all TintableImageViews. The inflate overloads create the tree and pass its root to bind,
 * which looks up the three IDs in order and throws at the first one missing.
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
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class ComponentShadeSocialPageTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintableImageView ivBackNav;

  @NonNull
  public final TintableImageView ivShadeFavorite;

  @NonNull
  public final TintableImageView ivShare;

  private ComponentShadeSocialPageTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView ivBackNav, @NonNull TintableImageView ivShadeFavorite,
      @NonNull TintableImageView ivShare) {
    this.rootView = rootView;
    this.ivBackNav = ivBackNav;
    this.ivShadeFavorite = ivShadeFavorite;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShadeSocialPageTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShadeSocialPageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so it is what comes back; with attachToParent
    // true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.component_shade_social_page_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShadeSocialPageTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the error report the exact missing view, such as
    // iv_shade_favorite.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back_nav;
      TintableImageView ivBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_favorite;
      TintableImageView ivShadeFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeFavorite == null) {
        break missingId;
      }

      // This ID comes from com.obsavia.loreal.PersoLips.R, while the back and favourite IDs come
      // from com.loreal.ysl.perso.lips.R.
      id = R.id.iv_share;
      TintableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ComponentShadeSocialPageTopBarBinding((ConstraintLayout) rootView, ivBackNav,
          ivShadeFavorite, ivShare);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
