/*
 * Binds the turn-on-device pairing layout to a ConstraintLayout root plus one image view and three
 * text views. Callers either inflate the layout resource, which then flows into bind, or call bind
 * directly on a tree they already hold. bind finds each child by id, stops with a
 * NullPointerException at the first absent one, and otherwise passes all the views to the private
 * constructor. The fields are final and public, so callers read views straight from the binding
 * after it is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentPairingTurnOnDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pairingTurnOnDeviceBackground;

  @NonNull
  public final TextView pairingTurnOnDeviceContent;

  @NonNull
  public final TextView pairingTurnOnDeviceDone;

  @NonNull
  public final TextView pairingTurnOnDeviceTitle;

  private ComponentPairingTurnOnDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pairingTurnOnDeviceBackground,
      @NonNull TextView pairingTurnOnDeviceContent, @NonNull TextView pairingTurnOnDeviceDone,
      @NonNull TextView pairingTurnOnDeviceTitle) {
    this.rootView = rootView;
    this.pairingTurnOnDeviceBackground = pairingTurnOnDeviceBackground;
    this.pairingTurnOnDeviceContent = pairingTurnOnDeviceContent;
    this.pairingTurnOnDeviceDone = pairingTurnOnDeviceDone;
    this.pairingTurnOnDeviceTitle = pairingTurnOnDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPairingTurnOnDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPairingTurnOnDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when a parent is given, using parent only for layout params. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_pairing_turn_on_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static ComponentPairingTurnOnDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break can report exactly which view was
      // absent.
      id = R.id.pairing_turn_on_device_background;
      ImageView pairingTurnOnDeviceBackground = ViewBindings.findChildViewById(rootView, id);
      if (pairingTurnOnDeviceBackground == null) {
        break missingId;
      }

      id = R.id.pairing_turn_on_device_content;
      TextView pairingTurnOnDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (pairingTurnOnDeviceContent == null) {
        break missingId;
      }

      // The done view is third in the sequence, so it is reported only when the background and
      // content were both found.
      id = com.loreal.ysl.perso.lips.R.id.pairing_turn_on_device_done;
      TextView pairingTurnOnDeviceDone = ViewBindings.findChildViewById(rootView, id);
      if (pairingTurnOnDeviceDone == null) {
        break missingId;
      }

      id = R.id.pairing_turn_on_device_title;
      TextView pairingTurnOnDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingTurnOnDeviceTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeds, and it throws ClassCastException when the root
      // is not a ConstraintLayout.
      return new ComponentPairingTurnOnDeviceBinding((ConstraintLayout) rootView,
          pairingTurnOnDeviceBackground, pairingTurnOnDeviceContent, pairingTurnOnDeviceDone,
          pairingTurnOnDeviceTitle);
    }
    // getResourceName converts the failing id into its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
