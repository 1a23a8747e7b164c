/*
 * Exposes the two FrameLayouts of activity_device_pairing, one named as the fragment container and
 * one as the loader, as typed fields. The inflate overloads build the view tree and leave the
 * lookups to bind. bind searches for both children in order, stops at the first one absent with an
 * exception naming it, and otherwise creates the binding. getRoot returns the ConstraintLayout
 * root.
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
 * The fields do not change after construction, and the private constructor is reached only from
 * bind.
 */
public final class ActivityDevicePairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout devicePairingActivityFragmentContainer;

  @NonNull
  public final FrameLayout devicePairingLoader;

  private ActivityDevicePairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout devicePairingActivityFragmentContainer,
      @NonNull FrameLayout devicePairingLoader) {
    this.rootView = rootView;
    this.devicePairingActivityFragmentContainer = devicePairingActivityFragmentContainer;
    this.devicePairingLoader = devicePairingLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and passes no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, which keeps root as the layout's own view so that bind
    // searches from it.
    View root = inflater.inflate(R.layout.activity_device_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePairingBinding bind(@NonNull View rootView) {
    int id;
    // If device_pairing_activity_fragment_container is absent, the break happens with id still set
    // to it and device_pairing_loader is never searched.
    missingId: {
      id = R.id.device_pairing_activity_fragment_container;
      FrameLayout devicePairingActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingActivityFragmentContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.device_pairing_loader;
      FrameLayout devicePairingLoader = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingLoader == null) {
        break missingId;
      }

      return new ActivityDevicePairingBinding((ConstraintLayout) rootView,
          devicePairingActivityFragmentContainer, devicePairingLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name; getResourceName itself throws
    // Resources.NotFoundException for an ID with no entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
