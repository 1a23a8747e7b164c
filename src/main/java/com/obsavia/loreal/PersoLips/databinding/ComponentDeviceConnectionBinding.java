/*
 * Binds a device-connection strip: a ConstraintLayout root with a pointer view and a connection
 * text. bind exposes the root under two names and looks up the two children, throwing if either is
 * missing.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentDeviceConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so it and getRoot always return one instance.
   */
  @NonNull
  public final ConstraintLayout customBottomNavLayout;

  @NonNull
  public final View deviceConnectionPointer;

  @NonNull
  public final TextView deviceConnectionText;

  private ComponentDeviceConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customBottomNavLayout, @NonNull View deviceConnectionPointer,
      @NonNull TextView deviceConnectionText) {
    this.rootView = rootView;
    this.customBottomNavLayout = customBottomNavLayout;
    this.deviceConnectionPointer = deviceConnectionPointer;
    this.deviceConnectionText = deviceConnectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root instead of the parent, as bind
    // requires.
    View root = inflater.inflate(R.layout.component_device_connection, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDeviceConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The cast below comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked.
    missingId: {
      // The root view itself serves as the bottom nav layout
      ConstraintLayout customBottomNavLayout = (ConstraintLayout) rootView;

      // id is first assigned here, so it is always set before any break.
      id = com.loreal.ysl.perso.lips.R.id.device_connection_pointer;
      View deviceConnectionPointer = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionPointer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.device_connection_text;
      TextView deviceConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionText == null) {
        break missingId;
      }

      // This is reached only when both children exist. Only these two ids can ever appear in the
      // exception.
      return new ComponentDeviceConnectionBinding((ConstraintLayout) rootView, customBottomNavLayout,
          deviceConnectionPointer, deviceConnectionText);
    }
    // For example, a missing device_connection_text reports that name, since id was reassigned
    // just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
