/*
 * Binds the Bluetooth access pairing layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the four required children inside
 * that tree and stores them, with the root, in final fields set once by the private constructor. A
 * binding object therefore only exists when every one of its views was found. Callers either
 * inflate a new tree or bind one they already hold; in both cases the root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentPairingBluetoothAccessBinding implements ViewBinding {
  /**
   * The outermost view of the layout, handed out only through getRoot and not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pairingBluetoothAccessBackground;

  @NonNull
  public final TextView pairingBluetoothAccessContent;

  @NonNull
  public final LinearLayout pairingBluetoothAccessText;

  @NonNull
  public final TextView pairingBluetoothAccessTitle;

  private ComponentPairingBluetoothAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pairingBluetoothAccessBackground,
      @NonNull TextView pairingBluetoothAccessContent,
      @NonNull LinearLayout pairingBluetoothAccessText, @NonNull TextView pairingBluetoothAccessTitle) {
    this.rootView = rootView;
    this.pairingBluetoothAccessBackground = pairingBluetoothAccessBackground;
    this.pairingBluetoothAccessContent = pairingBluetoothAccessContent;
    this.pairingBluetoothAccessText = pairingBluetoothAccessText;
    this.pairingBluetoothAccessTitle = pairingBluetoothAccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPairingBluetoothAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPairingBluetoothAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while the adding happens in the step below. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.component_pairing_bluetooth_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPairingBluetoothAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the first one is reported;
      // with content and title both absent, the message names the content id.
      id = R.id.pairing_bluetooth_access_background;
      AppCompatImageView pairingBluetoothAccessBackground = ViewBindings.findChildViewById(rootView, id);
      if (pairingBluetoothAccessBackground == null) {
        break missingId;
      }

      id = R.id.pairing_bluetooth_access_content;
      TextView pairingBluetoothAccessContent = ViewBindings.findChildViewById(rootView, id);
      if (pairingBluetoothAccessContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_bluetooth_access_text;
      LinearLayout pairingBluetoothAccessText = ViewBindings.findChildViewById(rootView, id);
      if (pairingBluetoothAccessText == null) {
        break missingId;
      }

      id = R.id.pairing_bluetooth_access_title;
      TextView pairingBluetoothAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingBluetoothAccessTitle == null) {
        break missingId;
      }

      return new ComponentPairingBluetoothAccessBinding((ConstraintLayout) rootView,
          pairingBluetoothAccessBackground, pairingBluetoothAccessContent,
          pairingBluetoothAccessText, pairingBluetoothAccessTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed, and getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
