/*
 * Binds one known-device row: a ConstraintLayout root with a divider, name and connection-status
 * labels, a device icon and three LinearLayout actions for connect, disconnect and forget. Both
 * inflate methods end in bind, which resolves the seven child views in field order before calling
 * the private constructor. The eighth field, swipeLayout, is not looked up; it is the root itself.
 * A missing child ends bind with an exception naming it, so a returned binding has all fields set.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemKnownDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView knownDeviceConnected;

  @NonNull
  public final ImageView knownDeviceIcon;

  @NonNull
  public final TextView knownDeviceName;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llDisconnect;

  @NonNull
  public final LinearLayout llForget;

  /**
   * Holds the same object as rootView, so getRoot() and swipeLayout are interchangeable
   * references.
   */
  @NonNull
  public final ConstraintLayout swipeLayout;

  private ItemKnownDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView knownDeviceConnected, @NonNull ImageView knownDeviceIcon,
      @NonNull TextView knownDeviceName, @NonNull LinearLayout llConnect,
      @NonNull LinearLayout llDisconnect, @NonNull LinearLayout llForget,
      @NonNull ConstraintLayout swipeLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.knownDeviceConnected = knownDeviceConnected;
    this.knownDeviceIcon = knownDeviceIcon;
    this.knownDeviceName = knownDeviceName;
    this.llConnect = llConnect;
    this.llDisconnect = llDisconnect;
    this.llForget = llForget;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnownDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnownDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only supplies layout params. The manual addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_known_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnownDevicesBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.known_device_connected;
      TextView knownDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (knownDeviceConnected == null) {
        break missingId;
      }

      // known_device_icon is taken from this package's R, unlike the other IDs here, and must
      // still name a view in this layout.
      id = R.id.known_device_icon;
      ImageView knownDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (knownDeviceIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.known_device_name;
      TextView knownDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (knownDeviceName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_connect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_disconnect;
      LinearLayout llDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (llDisconnect == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_forget;
      LinearLayout llForget = ViewBindings.findChildViewById(rootView, id);
      if (llForget == null) {
        break missingId;
      }

      // The root is used directly because the swipe layout is the row's top view and is never
      // searched for as a child. This cast and the one below both need a ConstraintLayout root.
      ConstraintLayout swipeLayout = (ConstraintLayout) rootView;

      return new ItemKnownDevicesBinding((ConstraintLayout) rootView, divider, knownDeviceConnected,
          knownDeviceIcon, knownDeviceName, llConnect, llDisconnect, llForget, swipeLayout);
    }
    // Lookups run in field order, so id names the first gap. For example, with ll_connect and
    // ll_disconnect present but ll_forget absent, the message gives the full name of ll_forget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
