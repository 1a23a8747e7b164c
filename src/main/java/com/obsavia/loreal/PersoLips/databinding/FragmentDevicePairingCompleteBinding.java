/*
 * Binds the pairing-complete screen: one background image and four text views for title, content,
 * shade recommendation and discover-app prompt. Both inflate overloads end in bind, which looks
 * each view up in field order and keeps the id of the lookup in progress. When a lookup comes back
 * null, bind throws with that id's resource name. The constructor runs only after all five lookups
 * succeed, so every public field is non-null for the life of the holder.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentDevicePairingCompleteBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a differently typed root throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView devicePairingConfirmationBackground;

  @NonNull
  public final TextView devicePairingConfirmationContent;

  @NonNull
  public final TextView devicePairingConfirmationDiscoverApp;

  @NonNull
  public final TextView devicePairingConfirmationShadeRecommendation;

  @NonNull
  public final TextView devicePairingConfirmationTitle;

  /**
   * Private; bind is its only caller and passes references it has already null-checked.
   */
  private FragmentDevicePairingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView devicePairingConfirmationBackground,
      @NonNull TextView devicePairingConfirmationContent,
      @NonNull TextView devicePairingConfirmationDiscoverApp,
      @NonNull TextView devicePairingConfirmationShadeRecommendation,
      @NonNull TextView devicePairingConfirmationTitle) {
    this.rootView = rootView;
    this.devicePairingConfirmationBackground = devicePairingConfirmationBackground;
    this.devicePairingConfirmationContent = devicePairingConfirmationContent;
    this.devicePairingConfirmationDiscoverApp = devicePairingConfirmationDiscoverApp;
    this.devicePairingConfirmationShadeRecommendation = devicePairingConfirmationShadeRecommendation;
    this.devicePairingConfirmationTitle = devicePairingConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller places the returned root.
   */
  @NonNull
  public static FragmentDevicePairingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePairingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_pairing_complete, parent, false);
    // attachToParent true requires a non-null parent, or addView throws on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePairingCompleteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last assigned id is still readable after a break.
    int id;
    missingId: {
      // Each lookup writes id first, then searches beneath rootView; a null result jumps past the
      // constructor to the error path.
      id = R.id.device_pairing_confirmation_background;
      AppCompatImageView devicePairingConfirmationBackground = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingConfirmationBackground == null) {
        break missingId;
      }

      id = R.id.device_pairing_confirmation_content;
      TextView devicePairingConfirmationContent = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingConfirmationContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.device_pairing_confirmation_discover_app;
      TextView devicePairingConfirmationDiscoverApp = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingConfirmationDiscoverApp == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.device_pairing_confirmation_shade_recommendation;
      TextView devicePairingConfirmationShadeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingConfirmationShadeRecommendation == null) {
        break missingId;
      }

      id = R.id.device_pairing_confirmation_title;
      TextView devicePairingConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (devicePairingConfirmationTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new FragmentDevicePairingCompleteBinding((ConstraintLayout) rootView,
          devicePairingConfirmationBackground, devicePairingConfirmationContent,
          devicePairingConfirmationDiscoverApp, devicePairingConfirmationShadeRecommendation,
          devicePairingConfirmationTitle);
    }
    // For example, if only the title is missing, the four earlier checks pass, id holds
    // device_pairing_confirmation_title, and the message ends in
    // <package>:id/device_pairing_confirmation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
