/*
 * Binds the views of the fragment_shade_stylist_camera layout to typed fields so callers need no
 * id lookups. Either inflate method builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order and wraps the two included layouts in their own
 * bindings. It then either returns a fully filled instance or throws, naming the first id it could
 * not find. The instance only holds references, and every field is set once in the private
 * constructor.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.ChildUpdatingLayout;
import com.obsavia.loreal.PersoLips.customViews.MagnifyingView;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;
import com.obsavia.loreal.PersoLips.customViews.TouchInterceptingConstraintLayout;

/**
 * Instances exist only through bind, so every field is non-null once a caller holds one.
 */
public final class FragmentShadeStylistCameraBinding implements ViewBinding {
  @NonNull
  private final TouchInterceptingConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it twice, so changes through either
   * field affect one view.
   */
  @NonNull
  public final TouchInterceptingConstraintLayout clRootShadeStylist;

  @NonNull
  public final ChildUpdatingLayout culAddPin;

  @NonNull
  public final FrameLayout flLayoutContainer;

  @NonNull
  public final FrameLayout flPointContainer;

  /**
   * A nested binding over the included top-bar layout, not a view; its children are reached
   * through its own fields and its root through its getRoot.
   */
  @NonNull
  public final ComponentCameraScreenTopBarBinding iTopBar;

  @NonNull
  public final ImageView ivAddPin;

  @NonNull
  public final TintableImageView ivSave;

  @NonNull
  public final LayoutLeftNavigationViewBinding leftNavigationBar;

  @NonNull
  public final MagnifyingView mvCapturedImageShadeStylist;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView vFirstPoint;

  @NonNull
  public final ImageView vSecondPoint;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentShadeStylistCameraBinding(@NonNull TouchInterceptingConstraintLayout rootView,
      @NonNull TouchInterceptingConstraintLayout clRootShadeStylist,
      @NonNull ChildUpdatingLayout culAddPin, @NonNull FrameLayout flLayoutContainer,
      @NonNull FrameLayout flPointContainer, @NonNull ComponentCameraScreenTopBarBinding iTopBar,
      @NonNull ImageView ivAddPin, @NonNull TintableImageView ivSave,
      @NonNull LayoutLeftNavigationViewBinding leftNavigationBar,
      @NonNull MagnifyingView mvCapturedImageShadeStylist, @NonNull TextView tvTip,
      @NonNull ImageView vFirstPoint, @NonNull ImageView vSecondPoint,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.clRootShadeStylist = clRootShadeStylist;
    this.culAddPin = culAddPin;
    this.flLayoutContainer = flLayoutContainer;
    this.flPointContainer = flPointContainer;
    this.iTopBar = iTopBar;
    this.ivAddPin = ivAddPin;
    this.ivSave = ivSave;
    this.leftNavigationBar = leftNavigationBar;
    this.mvCapturedImageShadeStylist = mvCapturedImageShadeStylist;
    this.tvTip = tvTip;
    this.vFirstPoint = vFirstPoint;
    this.vSecondPoint = vSecondPoint;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public TouchInterceptingConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentShadeStylistCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeStylistCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that fit it; attachToRoot
    // stays false so the root is added below by hand, before bind runs.
    View root = inflater.inflate(R.layout.fragment_shade_stylist_camera, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeStylistCameraBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed,
    // skipping the return and landing on the throw below.
    missingId: {
      // The root must itself be a TouchInterceptingConstraintLayout; a root of another type fails
      // here with a ClassCastException before any child is looked up.
      TouchInterceptingConstraintLayout clRootShadeStylist = (TouchInterceptingConstraintLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.cul_add_pin;
      // findChildViewById looks among the root's descendants, not the root itself, and yields null
      // when nothing with this id is there.
      ChildUpdatingLayout culAddPin = ViewBindings.findChildViewById(rootView, id);
      if (culAddPin == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fl_layout_container;
      FrameLayout flLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fl_point_container;
      FrameLayout flPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPointContainer == null) {
        break missingId;
      }

      id = R.id.i_top_bar;
      View iTopBar = ViewBindings.findChildViewById(rootView, id);
      if (iTopBar == null) {
        break missingId;
      }
      // bind on the included layout checks that layout's own children and throws for them itself,
      // so an error can come from here as well as from the throw below.
      ComponentCameraScreenTopBarBinding binding_iTopBar = ComponentCameraScreenTopBarBinding.bind(iTopBar);

      id = R.id.iv_add_pin;
      ImageView ivAddPin = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPin == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TintableImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.left_navigation_bar;
      View leftNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationBar == null) {
        break missingId;
      }
      // Like the top bar, this included layout is wrapped in its own binding once its root view is
      // found.
      LayoutLeftNavigationViewBinding binding_leftNavigationBar = LayoutLeftNavigationViewBinding.bind(leftNavigationBar);

      id = com.loreal.ysl.perso.lips.R.id.mv_captured_image_shade_stylist;
      MagnifyingView mvCapturedImageShadeStylist = ViewBindings.findChildViewById(rootView, id);
      if (mvCapturedImageShadeStylist == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_first_point;
      ImageView vFirstPoint = ViewBindings.findChildViewById(rootView, id);
      if (vFirstPoint == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_second_point;
      ImageView vSecondPoint = ViewBindings.findChildViewById(rootView, id);
      if (vSecondPoint == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentShadeStylistCameraBinding((TouchInterceptingConstraintLayout) rootView,
          clRootShadeStylist, culAddPin, flLayoutContainer, flPointContainer, binding_iTopBar,
          ivAddPin, ivSave, binding_leftNavigationBar, mvCapturedImageShadeStylist, tvTip,
          vFirstPoint, vSecondPoint, viewFinder);
    }
    // getResourceName turns the id into a package:type/entry string; for example, a layout without
    // tv_tip stops at that lookup and the message ends in id/tv_tip. Only the first missing child
    // in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
