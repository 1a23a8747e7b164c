/*
 * Wraps the inflated device-manager details layout in a typed holder whose final fields point at
 * its cartridge, battery, connection, travel-mode, settings and header views. Callers either let
 * inflate build the view tree from the layout resource or hand an existing tree to bind. Both
 * paths end in bind, which resolves every child by id and fails on the first one that is absent.
 * The connection area is held as a nested ComponentDeviceConnectionBinding rather than a raw view.
 * Once built the holder never changes, and getRoot hands back the scrolling container at the top
 * of the tree.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomBatteryIndicator;
import com.obsavia.loreal.PersoLips.customViews.CustomDeviceManagerItemView;
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet;

public final class FragmentDeviceManagerDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to NestedScrollView, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomDeviceManagerItemView cartridgeManager;

  @NonNull
  public final ConstraintLayout clCartridgeInformation;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final ConstraintLayout clDeviceInfoForTour;

  @NonNull
  public final ConstraintLayout clDeviceManagerTour;

  @NonNull
  public final ConstraintLayout clTravelMode;

  @NonNull
  public final CustomBatteryIndicator cvBattery;

  /**
   * Holds a nested binding, not a view: bind finds the connection container and passes it to
   * ComponentDeviceConnectionBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ComponentDeviceConnectionBinding cvConnection;

  @NonNull
  public final CustomDeviceManagerItemView dispenseSettings;

  @NonNull
  public final CustomDeviceManagerItemView helpAndSupport;

  @NonNull
  public final CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final ImageView ivTravelModeIcon;

  @NonNull
  public final CustomDeviceManagerItemView travelMode;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAdvancedSettings;

  @NonNull
  public final TextView tvCartridgeSetName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvTravelMode;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null; the
   * assignments below just copy references that were already checked.
   */
  private FragmentDeviceManagerDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomDeviceManagerItemView cartridgeManager,
      @NonNull ConstraintLayout clCartridgeInformation, @NonNull ConstraintLayout clDeviceInfo,
      @NonNull ConstraintLayout clDeviceInfoForTour,
      @NonNull ConstraintLayout clDeviceManagerTour, @NonNull ConstraintLayout clTravelMode,
      @NonNull CustomBatteryIndicator cvBattery,
      @NonNull ComponentDeviceConnectionBinding cvConnection,
      @NonNull CustomDeviceManagerItemView dispenseSettings,
      @NonNull CustomDeviceManagerItemView helpAndSupport,
      @NonNull CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet,
      @NonNull ImageButton ibClose, @NonNull AppCompatImageView ivDevice,
      @NonNull ImageView ivTravelModeIcon, @NonNull CustomDeviceManagerItemView travelMode,
      @NonNull TextView tvAddDevice, @NonNull TextView tvAdvancedSettings,
      @NonNull TextView tvCartridgeSetName, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHeading, @NonNull TextView tvTravelMode) {
    this.rootView = rootView;
    this.cartridgeManager = cartridgeManager;
    this.clCartridgeInformation = clCartridgeInformation;
    this.clDeviceInfo = clDeviceInfo;
    this.clDeviceInfoForTour = clDeviceInfoForTour;
    this.clDeviceManagerTour = clDeviceManagerTour;
    this.clTravelMode = clTravelMode;
    this.cvBattery = cvBattery;
    this.cvConnection = cvConnection;
    this.dispenseSettings = dispenseSettings;
    this.helpAndSupport = helpAndSupport;
    this.horizontalCartridgeSet = horizontalCartridgeSet;
    this.ibClose = ibClose;
    this.ivDevice = ivDevice;
    this.ivTravelModeIcon = ivTravelModeIcon;
    this.travelMode = travelMode;
    this.tvAddDevice = tvAddDevice;
    this.tvAdvancedSettings = tvAdvancedSettings;
    this.tvCartridgeSetName = tvCartridgeSetName;
    this.tvDeviceName = tvDeviceName;
    this.tvHeading = tvHeading;
    this.tvTravelMode = tvTravelMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is created without layout params from any
   * parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDeviceManagerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to LayoutInflater with attach false lets it build layout params for the
    // root from that parent without adding it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_device_manager_details, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing id surfaces here even
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // view whose lookup returned null.
    int id;
    // Each lookup sets id before searching and breaks out on null. The checks run in field order,
    // so only the first missing view is reported, and the constructor is reached only when all
    // twenty-one children exist.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cartridge_manager;
      // findChildViewById searches the views below rootView and is generic, so the result is
      // assigned straight to the declared type with no cast written here.
      CustomDeviceManagerItemView cartridgeManager = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeManager == null) {
        break missingId;
      }

      id = R.id.cl_cartridge_information;
      ConstraintLayout clCartridgeInformation = ViewBindings.findChildViewById(rootView, id);
      if (clCartridgeInformation == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      ConstraintLayout clDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cl_device_info_for_tour;
      ConstraintLayout clDeviceInfoForTour = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfoForTour == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cl_device_manager_tour;
      ConstraintLayout clDeviceManagerTour = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceManagerTour == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cl_travel_mode;
      ConstraintLayout clTravelMode = ViewBindings.findChildViewById(rootView, id);
      if (clTravelMode == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cv_battery;
      CustomBatteryIndicator cvBattery = ViewBindings.findChildViewById(rootView, id);
      if (cvBattery == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cv_connection;
      // Fetched as a plain View because it is the root handed to
      // ComponentDeviceConnectionBinding.bind, which resolves the views inside it.
      View cvConnection = ViewBindings.findChildViewById(rootView, id);
      if (cvConnection == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view;
      // anything it throws propagates out of this bind unchanged, bypassing the missingId message
      // below.
      ComponentDeviceConnectionBinding binding_cvConnection = ComponentDeviceConnectionBinding.bind(cvConnection);

      id = com.loreal.ysl.perso.lips.R.id.dispense_settings;
      CustomDeviceManagerItemView dispenseSettings = ViewBindings.findChildViewById(rootView, id);
      if (dispenseSettings == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.help_and_support;
      CustomDeviceManagerItemView helpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupport == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.horizontal_cartridge_set;
      CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCartridgeSet == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_travel_mode_icon;
      ImageView ivTravelModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelModeIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.travel_mode;
      CustomDeviceManagerItemView travelMode = ViewBindings.findChildViewById(rootView, id);
      if (travelMode == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_advanced_settings;
      TextView tvAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedSettings == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_set_name;
      TextView tvCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgeSetName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_travel_mode;
      TextView tvTravelMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelMode == null) {
        break missingId;
      }

      // Every reference is non-null here, and the cast matches the NestedScrollView field and the
      // getRoot return type.
      return new FragmentDeviceManagerDetailsBinding((NestedScrollView) rootView, cartridgeManager,
          clCartridgeInformation, clDeviceInfo, clDeviceInfoForTour, clDeviceManagerTour,
          clTravelMode, cvBattery, binding_cvConnection, dispenseSettings, helpAndSupport,
          horizontalCartridgeSet, ibClose, ivDevice, ivTravelModeIcon, travelMode, tvAddDevice,
          tvAdvancedSettings, tvCartridgeSetName, tvDeviceName, tvHeading, tvTravelMode);
    }
    // Reached only by a break, with id naming the failed lookup; getResourceName turns it into
    // package:type/entry form. For example, if tv_heading is absent after the first nineteen
    // checks pass, the message ends in <package>:id/tv_heading.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown during bind, so a fragment never receives a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
