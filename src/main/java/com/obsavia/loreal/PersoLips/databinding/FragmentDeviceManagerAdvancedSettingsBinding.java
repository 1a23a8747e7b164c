/*
 * Gives typed access to the advanced device settings fragment layout: a back icon, a known-devices
 * list, three text views and a divider. Both inflate overloads create the layout and then call
 * bind. bind looks for the six required views in a fixed order, returns a holder only if all of
 * them exist, and otherwise throws a NullPointerException naming the first missing id. The holder
 * keeps references only, and the list it exposes is not set up here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentDeviceManagerAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackNav;

  /**
   * Only the view reference is held here; callers must attach an adapter and a layout manager
   * before the list shows any items.
   */
  @NonNull
  public final RecyclerView rvKnownDevices;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvKnownDevices;

  @NonNull
  public final View vHorizontalDivider;

  /**
   * Private so that every instance comes from bind, after every lookup has returned a view.
   */
  private FragmentDeviceManagerAdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackNav, @NonNull RecyclerView rvKnownDevices,
      @NonNull TextView tvAddDevice, @NonNull TextView tvHeading, @NonNull TextView tvKnownDevices,
      @NonNull View vHorizontalDivider) {
    this.rootView = rootView;
    this.ivBackNav = ivBackNav;
    this.rvKnownDevices = rvKnownDevices;
    this.tvAddDevice = tvAddDevice;
    this.tvHeading = tvHeading;
    this.tvKnownDevices = tvKnownDevices;
    this.vHorizontalDivider = vHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static FragmentDeviceManagerAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagerAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView below; with
    // attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_device_manager_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so a failed bind leaves a partly usable view
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order is fixed: a layout lacking both tv_heading and v_horizontal_divider reports only
    // tv_heading, because it is checked first.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back_nav;
      ImageView ivBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_known_devices;
      RecyclerView rvKnownDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvKnownDevices == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_known_devices;
      TextView tvKnownDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownDevices == null) {
        break missingId;
      }

      id = R.id.v_horizontal_divider;
      View vHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalDivider == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentDeviceManagerAdvancedSettingsBinding((ConstraintLayout) rootView,
          ivBackNav, rvKnownDevices, tvAddDevice, tvHeading, tvKnownDevices, vHorizontalDivider);
    }
    // Reached only after a break, so id names the view that was not found; getResourceName turns
    // it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
