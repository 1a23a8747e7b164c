/*
 * Binds the fetch-device pairing layout: a ConstraintLayout root with a background image and three
 * text views for title, content and done. inflate builds the tree from the layout resource and
 * always hands the root to bind. bind resolves the four children in order, throws on the first one
 * missing, and otherwise builds the binding. Because instances come only from bind, each final
 * field stays non-null for the whole life of the object.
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

public final class ComponentPairingFetchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pairingFetchDeviceBackground;

  @NonNull
  public final TextView pairingFetchDeviceContent;

  @NonNull
  public final TextView pairingFetchDeviceDone;

  @NonNull
  public final TextView pairingFetchDeviceTitle;

  private ComponentPairingFetchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pairingFetchDeviceBackground,
      @NonNull TextView pairingFetchDeviceContent, @NonNull TextView pairingFetchDeviceDone,
      @NonNull TextView pairingFetchDeviceTitle) {
    this.rootView = rootView;
    this.pairingFetchDeviceBackground = pairingFetchDeviceBackground;
    this.pairingFetchDeviceContent = pairingFetchDeviceContent;
    this.pairingFetchDeviceDone = pairingFetchDeviceDone;
    this.pairingFetchDeviceTitle = pairingFetchDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPairingFetchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPairingFetchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly rather
    // than left to the inflater.
    View root = inflater.inflate(R.layout.component_pairing_fetch_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a lookup failure still leaves the root in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ComponentPairingFetchDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order: background, content, done, title. If done and title are both
      // absent, the error names done.
      id = R.id.pairing_fetch_device_background;
      ImageView pairingFetchDeviceBackground = ViewBindings.findChildViewById(rootView, id);
      if (pairingFetchDeviceBackground == null) {
        break missingId;
      }

      id = R.id.pairing_fetch_device_content;
      TextView pairingFetchDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (pairingFetchDeviceContent == null) {
        break missingId;
      }

      id = R.id.pairing_fetch_device_done;
      TextView pairingFetchDeviceDone = ViewBindings.findChildViewById(rootView, id);
      if (pairingFetchDeviceDone == null) {
        break missingId;
      }

      id = R.id.pairing_fetch_device_title;
      TextView pairingFetchDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingFetchDeviceTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type gives
      // ClassCastException rather than the missing-view error.
      return new ComponentPairingFetchDeviceBinding((ConstraintLayout) rootView,
          pairingFetchDeviceBackground, pairingFetchDeviceContent, pairingFetchDeviceDone,
          pairingFetchDeviceTitle);
    }
    // id holds the lookup that broke out of the block, and its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
