/*
 * Binds the device-pairing layout: a top progress bar, a scanned-devices section wrapped in its
 * own LayoutScannedBeamDevicesBinding, and a frame that hosts the pairing flow's content. inflate
 * builds the tree from the layout resource and hands its root to bind. bind checks the three
 * children in order and throws, naming the first id it cannot find.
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
import com.obsavia.loreal.PersoLips.customViews.CustomTopProgressThreeBarView;

public final class FragmentDevicePairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTopProgressThreeBarView ctpPairingFlowTopBar;

  /**
   * Nested binding built from the found section view, so its children are reached through this
   * object rather than by further lookups.
   */
  @NonNull
  public final LayoutScannedBeamDevicesBinding lScannedBeamDevices;

  @NonNull
  public final FrameLayout pairingFlowContainer;

  private FragmentDevicePairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopProgressThreeBarView ctpPairingFlowTopBar,
      @NonNull LayoutScannedBeamDevicesBinding lScannedBeamDevices,
      @NonNull FrameLayout pairingFlowContainer) {
    this.rootView = rootView;
    this.ctpPairingFlowTopBar = ctpPairingFlowTopBar;
    this.lScannedBeamDevices = lScannedBeamDevices;
    this.pairingFlowContainer = pairingFlowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is inflated detached and added
    // by hand, so it still gets layout params from parent.
    View root = inflater.inflate(R.layout.fragment_device_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePairingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.ctp_pairing_flow_top_bar;
      CustomTopProgressThreeBarView ctpPairingFlowTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ctpPairingFlowTopBar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.l_scanned_beam_devices;
      // Fetched as a plain View and null-checked before LayoutScannedBeamDevicesBinding.bind sees
      // it; an exception from that call leaves this method directly, skipping the missingId
      // message.
      View lScannedBeamDevices = ViewBindings.findChildViewById(rootView, id);
      if (lScannedBeamDevices == null) {
        break missingId;
      }
      LayoutScannedBeamDevicesBinding binding_lScannedBeamDevices = LayoutScannedBeamDevicesBinding.bind(lScannedBeamDevices);

      id = com.loreal.ysl.perso.lips.R.id.pairing_flow_container;
      FrameLayout pairingFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (pairingFlowContainer == null) {
        break missingId;
      }

      return new FragmentDevicePairingBinding((ConstraintLayout) rootView, ctpPairingFlowTopBar,
          binding_lScannedBeamDevices, pairingFlowContainer);
    }
    // id still holds the value set just before the failed lookup, e.g. pairing_flow_container when
    // only the frame is missing, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
