/*
 * Binds the camera screen's top bar, a ConstraintLayout root holding a device icon, back and close
 * image views and a heading text. Each inflate overload ends in bind, and callers may also call
 * bind on a root they inflated themselves. bind builds the instance only when every child is
 * found, so a returned binding never holds a null view.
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
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class ComponentCameraScreenTopBarBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPersoDeviceIcon cpdiDeviceManager;

  @NonNull
  public final TintableImageView ivTopBarBackNav;

  @NonNull
  public final TintableImageView ivTopBarClose;

  @NonNull
  public final TextView tvTopBarHeading;

  private ComponentCameraScreenTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPersoDeviceIcon cpdiDeviceManager,
      @NonNull TintableImageView ivTopBarBackNav, @NonNull TintableImageView ivTopBarClose,
      @NonNull TextView tvTopBarHeading) {
    this.rootView = rootView;
    this.cpdiDeviceManager = cpdiDeviceManager;
    this.ivTopBarBackNav = ivTopBarBackNav;
    this.ivTopBarClose = ivTopBarClose;
    this.tvTopBarHeading = tvTopBarHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCameraScreenTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCameraScreenTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Because
    // attachToRoot is false, the inflater returns the layout root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.component_camera_screen_top_bar, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCameraScreenTopBarBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the code after the block can name the view that was
    // not found.
    int id;
    missingId: {
      // Child ids are read from the com.loreal.ysl.perso.lips R class, while the layout is
      // inflated from this package's R.
      id = com.loreal.ysl.perso.lips.R.id.cpdi_device_manager;
      CustomPersoDeviceIcon cpdiDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (cpdiDeviceManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_top_bar_back_nav;
      TintableImageView ivTopBarBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_top_bar_close;
      TintableImageView ivTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_top_bar_heading;
      TextView tvTopBarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarHeading == null) {
        break missingId;
      }

      return new ComponentCameraScreenTopBarBinding((ConstraintLayout) rootView, cpdiDeviceManager,
          ivTopBarBackNav, ivTopBarClose, tvTopBarHeading);
    }
    // This is reached only through a break. For example, if the close icon is absent, id still
    // equals iv_top_bar_close, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
