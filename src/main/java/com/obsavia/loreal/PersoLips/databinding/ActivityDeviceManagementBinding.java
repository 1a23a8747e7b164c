/*
 * Provides typed references into activity_device_management: a FrameLayout named as the fragment
 * container and a FrameLayout named as the loader. Both inflate overloads create the tree and pass
 * it to bind. bind requires both children to be present under the root, throws with the absent
 * view's resource name otherwise, and constructs the binding last. getRoot returns the
 * ConstraintLayout that wraps them.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

/**
 * Holds no state beyond the three view references, all set once in the constructor.
 */
public final class ActivityDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deviceManagementActivityFragmentContainer;

  @NonNull
  public final FrameLayout deviceManagementLoader;

  private ActivityDeviceManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deviceManagementActivityFragmentContainer,
      @NonNull FrameLayout deviceManagementLoader) {
    this.rootView = rootView;
    this.deviceManagementActivityFragmentContainer = deviceManagementActivityFragmentContainer;
    this.deviceManagementLoader = deviceManagementLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; a given parent only provides layout
    // parameters until the addView below.
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the code after the block can name the missing
    // view.
    missingId: {
      id = R.id.device_management_activity_fragment_container;
      FrameLayout deviceManagementActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagementActivityFragmentContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.device_management_loader;
      FrameLayout deviceManagementLoader = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagementLoader == null) {
        break missingId;
      }

      // Both children were found; the cast needs a ConstraintLayout at the top of the layout.
      return new ActivityDeviceManagementBinding((ConstraintLayout) rootView,
          deviceManagementActivityFragmentContainer, deviceManagementLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; nothing is constructed when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
