/*
 * Wraps the camera-permission screen's layout so that its back image and four text views can be
 * used as typed fields without repeated lookups. Either inflate method builds the view tree from
 * activity_ask_camera_permission and hands it to bind. bind finds every required child and stops
 * with an exception if one is absent; only then does it call the private constructor. The returned
 * object holds fixed references, and getRoot gives the ConstraintLayout the caller displays.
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

/**
 * Instances exist only through bind, so every field is non-null once an object is handed out.
 */
public final class ActivityAskCameraPermissionBinding implements ViewBinding {
  /**
   * The same view that bind received, kept as its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackActivityAskCamera;

  @NonNull
  public final TextView tvAllowCameraAccess;

  @NonNull
  public final TextView tvCameraOnMsg;

  @NonNull
  public final TextView tvDareToTryOn;

  @NonNull
  public final TextView tvLegalNoticeCameraUS;

  private ActivityAskCameraPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackActivityAskCamera, @NonNull TextView tvAllowCameraAccess,
      @NonNull TextView tvCameraOnMsg, @NonNull TextView tvDareToTryOn,
      @NonNull TextView tvLegalNoticeCameraUS) {
    this.rootView = rootView;
    this.ivBackActivityAskCamera = ivBackActivityAskCamera;
    this.tvAllowCameraAccess = tvAllowCameraAccess;
    this.tvCameraOnMsg = tvCameraOnMsg;
    this.tvDareToTryOn = tvDareToTryOn;
    this.tvLegalNoticeCameraUS = tvLegalNoticeCameraUS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; the view is added by
    // hand afterwards so that root stays the layout's own root view rather than the parent. A
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_ask_camera_permission, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskCameraPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // could not be found. The lookups run in field order, which decides which ID is reported when
    // several views are missing.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back_activity_ask_camera;
      ImageView ivBackActivityAskCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivBackActivityAskCamera == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_allow_camera_access;
      TextView tvAllowCameraAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowCameraAccess == null) {
        break missingId;
      }

      id = R.id.tv_camera_on_msg;
      TextView tvCameraOnMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraOnMsg == null) {
        break missingId;
      }

      id = R.id.tv_dare_to_try_on;
      TextView tvDareToTryOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDareToTryOn == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_legal_notice_camera_US;
      TextView tvLegalNoticeCameraUS = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeCameraUS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAskCameraPermissionBinding((ConstraintLayout) rootView,
          ivBackActivityAskCamera, tvAllowCameraAccess, tvCameraOnMsg, tvDareToTryOn,
          tvLegalNoticeCameraUS);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
