/*
 * Gives typed access to the shade-picker screen: the before/after makeup view, dispense-quantity
 * control, skin-cleaning button, tip text, tour view, a loader frame and a layout container.
 * inflate creates the tree from its layout and always ends in bind, which resolves eleven required
 * children in a fixed order and turns four included sub-layouts (save-shade button, left and right
 * navigation, top bar) into nested binding objects. The first child that cannot be found stops the
 * lookup and raises an exception naming it, so an instance exists only when every view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.DispenseQuantityControllerView;

public final class FragmentShadePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSkinCleaning;

  @NonNull
  public final LayoutSaveShadeBinding buttonSaveShade;

  @NonNull
  public final DispenseQuantityControllerView dqcDispenseQuantity;

  @NonNull
  public final MFEBeforeAfterMakeupView fragmentShadePickerMakeUpView;

  @NonNull
  public final LayoutLeftNavigationViewBinding leftNavigationBar;

  @NonNull
  public final LayoutRightNavigationViewBinding rightNavigationBar;

  @NonNull
  public final FrameLayout shadePickerLayoutContainer;

  @NonNull
  public final FrameLayout shadePickerLoader;

  @NonNull
  public final ComponentCameraScreenTopBarBinding shadePickerTopBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vShadePickerTour;

  private FragmentShadePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSkinCleaning, @NonNull LayoutSaveShadeBinding buttonSaveShade,
      @NonNull DispenseQuantityControllerView dqcDispenseQuantity,
      @NonNull MFEBeforeAfterMakeupView fragmentShadePickerMakeUpView,
      @NonNull LayoutLeftNavigationViewBinding leftNavigationBar,
      @NonNull LayoutRightNavigationViewBinding rightNavigationBar,
      @NonNull FrameLayout shadePickerLayoutContainer, @NonNull FrameLayout shadePickerLoader,
      @NonNull ComponentCameraScreenTopBarBinding shadePickerTopBar, @NonNull TextView tvTip,
      @NonNull View vShadePickerTour) {
    this.rootView = rootView;
    this.btnSkinCleaning = btnSkinCleaning;
    this.buttonSaveShade = buttonSaveShade;
    this.dqcDispenseQuantity = dqcDispenseQuantity;
    this.fragmentShadePickerMakeUpView = fragmentShadePickerMakeUpView;
    this.leftNavigationBar = leftNavigationBar;
    this.rightNavigationBar = rightNavigationBar;
    this.shadePickerLayoutContainer = shadePickerLayoutContainer;
    this.shadePickerLoader = shadePickerLoader;
    this.shadePickerTopBar = shadePickerTopBar;
    this.tvTip = tvTip;
    this.vShadePickerTour = vShadePickerTour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and its XML layout params are not
    // yet in effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params fitting that
    // parent; the manual addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_shade_picker, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks here with id
    // already set to the view being sought, and the code after the block turns that id into the
    // error.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.btn_skin_cleaning;
      ImageView btnSkinCleaning = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinCleaning == null) {
        break missingId;
      }

      // button_save_shade here is an included layout, so the view is found untyped and wrapped by
      // LayoutSaveShadeBinding; in the shade-save layout the same id is a plain TextView.
      id = com.loreal.ysl.perso.lips.R.id.button_save_shade;
      View buttonSaveShade = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveShade == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw before the
      // remaining views of this layout are looked up.
      LayoutSaveShadeBinding binding_buttonSaveShade = LayoutSaveShadeBinding.bind(buttonSaveShade);

      id = com.loreal.ysl.perso.lips.R.id.dqc_dispense_quantity;
      DispenseQuantityControllerView dqcDispenseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (dqcDispenseQuantity == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_picker_make_up_view;
      MFEBeforeAfterMakeupView fragmentShadePickerMakeUpView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadePickerMakeUpView == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.left_navigation_bar;
      View leftNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationBar == null) {
        break missingId;
      }
      // The left and right navigation bars are both includes and each gets its own binding, so
      // callers reach their contents through these objects rather than through this class's
      // fields.
      LayoutLeftNavigationViewBinding binding_leftNavigationBar = LayoutLeftNavigationViewBinding.bind(leftNavigationBar);

      id = com.loreal.ysl.perso.lips.R.id.right_navigation_bar;
      View rightNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rightNavigationBar == null) {
        break missingId;
      }
      LayoutRightNavigationViewBinding binding_rightNavigationBar = LayoutRightNavigationViewBinding.bind(rightNavigationBar);

      id = com.loreal.ysl.perso.lips.R.id.shade_picker_layout_container;
      FrameLayout shadePickerLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadePickerLayoutContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_picker_loader;
      FrameLayout shadePickerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shadePickerLoader == null) {
        break missingId;
      }

      id = R.id.shade_picker_top_bar;
      View shadePickerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (shadePickerTopBar == null) {
        break missingId;
      }
      ComponentCameraScreenTopBarBinding binding_shadePickerTopBar = ComponentCameraScreenTopBarBinding.bind(shadePickerTopBar);

      id = com.loreal.ysl.perso.lips.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_shade_picker_tour;
      // Kept as a plain View because nothing narrower is needed for the tour element.
      View vShadePickerTour = ViewBindings.findChildViewById(rootView, id);
      if (vShadePickerTour == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentShadePickerBinding((ConstraintLayout) rootView, btnSkinCleaning,
          binding_buttonSaveShade, dqcDispenseQuantity, fragmentShadePickerMakeUpView,
          binding_leftNavigationBar, binding_rightNavigationBar, shadePickerLayoutContainer,
          shadePickerLoader, binding_shadePickerTopBar, tvTip, vShadePickerTour);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example the name
    // of shade_picker_loader when that frame is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
