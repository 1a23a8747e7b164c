/*
 * Binds the lip-shade avatar layout into an object of final view references. The layout is a
 * ConstraintLayout holding a circular shade image, an unavailable-marker image and an ellipsizing
 * name text. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the three child ids under the root and throws with the missing id's resource name if
 * any of them is absent.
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
import com.obsavia.loreal.PersoLips.customViews.EllipsizingTextView;

/**
 * lipAvatarLayout and rootView refer to the same ConstraintLayout instance.
 */
public final class ComponentLipShadeAvatarBinding implements ViewBinding { @NonNull private final ConstraintLayout rootView; @NonNull public final CircularImageView ivShade;

  @NonNull
  public final ImageView ivShadeUnavailable;

  @NonNull
  public final ConstraintLayout lipAvatarLayout;

  @NonNull
  public final EllipsizingTextView tvShadeName;

  private ComponentLipShadeAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivShade, @NonNull ImageView ivShadeUnavailable,
      @NonNull ConstraintLayout lipAvatarLayout, @NonNull EllipsizingTextView tvShadeName) {
    this.rootView = rootView;
    this.ivShade = ivShade;
    this.ivShadeUnavailable = ivShadeUnavailable;
    this.lipAvatarLayout = lipAvatarLayout;
    this.tvShadeName = tvShadeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLipShadeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLipShadeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.component_lip_shade_avatar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLipShadeAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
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

      // This reference is taken from the root itself rather than looked up, so this step never
      // fails and leaves id unchanged.
      ConstraintLayout lipAvatarLayout = (ConstraintLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
      EllipsizingTextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here; both casts require a ConstraintLayout.
      return new ComponentLipShadeAvatarBinding((ConstraintLayout) rootView, ivShade,
          ivShadeUnavailable, lipAvatarLayout, tvShadeName);
    }
    // Example: with tv_shade_name absent, iv_shade and iv_shade_unavailable resolve and the
    // message ends with tv_shade_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
