/*
 * Wraps the shade-match layout so callers get typed references to its camera preview, magnifier,
 * shade pointer, tip text and container views instead of calling findViewById themselves. The
 * inflate methods build the view tree and pass its root to bind. bind looks up each required child
 * by id, turns the two included sub-layouts into their own binding objects, and hands everything
 * to the private constructor. If any required child is absent, bind stops at the first missing one
 * and throws with that view's resource name, so a caller never receives a partly filled binding.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.MagnifyingView;
import com.obsavia.loreal.PersoLips.customViews.ShadePointer;
import com.obsavia.loreal.PersoLips.customViews.TouchInterceptingConstraintLayout;

public final class FragmentShadeMatchBinding implements ViewBinding {
  @NonNull
  private final TouchInterceptingConstraintLayout rootView;

  @NonNull
  public final TouchInterceptingConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flLayoutContainer;

  @NonNull
  public final ComponentCameraScreenTopBarBinding iTopBar;

  @NonNull
  public final LayoutLeftNavigationViewBinding leftNavigationBar;

  @NonNull
  public final MagnifyingView mvCapturedImage;

  @NonNull
  public final ShadePointer shadePointer;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this constructor, so every field is non-null once an instance exists; rootView
   * and clRoot are always the same object.
   */
  private FragmentShadeMatchBinding(@NonNull TouchInterceptingConstraintLayout rootView,
      @NonNull TouchInterceptingConstraintLayout clRoot, @NonNull FrameLayout flLayoutContainer,
      @NonNull ComponentCameraScreenTopBarBinding iTopBar,
      @NonNull LayoutLeftNavigationViewBinding leftNavigationBar,
      @NonNull MagnifyingView mvCapturedImage, @NonNull ShadePointer shadePointer,
      @NonNull TextView tvTip, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flLayoutContainer = flLayoutContainer;
    this.iTopBar = iTopBar;
    this.leftNavigationBar = leftNavigationBar;
    this.mvCapturedImage = mvCapturedImage;
    this.shadePointer = shadePointer;
    this.tvTip = tvTip;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public TouchInterceptingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below so that the root itself, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_shade_match, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the one
    // view that was missing; setting id after the lookup would report the wrong name.
    missingId: {
      // clRoot is the root itself rather than a child, so it needs no lookup, but the cast throws
      // ClassCastException if the inflated root is not a TouchInterceptingConstraintLayout.
      TouchInterceptingConstraintLayout clRoot = (TouchInterceptingConstraintLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.fl_layout_container;
      FrameLayout flLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutContainer == null) {
        break missingId;
      }

      // An included layout is found as a plain View and then wrapped by its own binding's bind,
      // which can throw for its own missing children.
      id = R.id.i_top_bar;
      View iTopBar = ViewBindings.findChildViewById(rootView, id);
      if (iTopBar == null) {
        break missingId;
      }
      ComponentCameraScreenTopBarBinding binding_iTopBar = ComponentCameraScreenTopBarBinding.bind(iTopBar);

      id = com.loreal.ysl.perso.lips.R.id.left_navigation_bar;
      View leftNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationBar == null) {
        break missingId;
      }
      LayoutLeftNavigationViewBinding binding_leftNavigationBar = LayoutLeftNavigationViewBinding.bind(leftNavigationBar);

      id = com.loreal.ysl.perso.lips.R.id.mv_captured_image;
      MagnifyingView mvCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (mvCapturedImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_pointer;
      ShadePointer shadePointer = ViewBindings.findChildViewById(rootView, id);
      if (shadePointer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new FragmentShadeMatchBinding((TouchInterceptingConstraintLayout) rootView, clRoot,
          flLayoutContainer, binding_iTopBar, binding_leftNavigationBar, mvCapturedImage,
          shadePointer, tvTip, viewFinder);
    }
    // For example, if tv_tip is absent, id still holds its value here and the message ends with
    // the full resource name of tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
