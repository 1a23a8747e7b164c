/*
 * Binds the message-center layout, activity_custom_message_center, to typed fields for a container
 * FrameLayout, a loader FrameLayout and a close image. inflate creates the view tree, and bind
 * checks that all three children exist under the root before building the object. The first absent
 * child stops the lookups with an exception naming its resource, and getRoot returns the
 * ConstraintLayout root.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ActivityCustomMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLoader;

  @NonNull
  public final ImageView ivClose;

  private ActivityCustomMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flLoader, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLoader = flLoader;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the method returns the layout root whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_custom_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared exit report whichever lookup failed, using the ID last
    // stored in id.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fl_loader;
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, id);
      if (flLoader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new ActivityCustomMessageCenterBinding((ConstraintLayout) rootView, flContainer,
          flLoader, ivClose);
    }
    // The message uses the resource name rather than the raw integer, so a missing close image is
    // reported by its iv_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
