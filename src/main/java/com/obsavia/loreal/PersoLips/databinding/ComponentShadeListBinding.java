/*
 * Wraps the component_shade_list layout: two recycler views, a centering scroll container, a
 * search button, a selection ring, a nested popup-menu layout and the set of app-tour views with
 * title, content, close, previous and next controls. The inflate overloads create the tree and
 * pass its root to bind, which resolves sixteen IDs in declaration order and builds the holder
 * only if every one is present. The first missing ID stops the walk and is reported in a
 * NullPointerException. Most IDs come from com.loreal.ysl.perso.lips.R, while the layout and two
 * divider IDs come from com.obsavia.loreal.PersoLips.R, so each lookup matches only the numeric
 * value its own R class supplies.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView;
import com.obsavia.loreal.PersoLips.uiHelpers.CenteringHorizontalScrollView;

public final class ComponentShadeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app-tour fields through tvAppTourCameraPrevious are all required; the layout must hold
   * them whether or not they are visible, since lookups find hidden views too.
   */
  @NonNull
  public final ConstraintLayout appTourCameraBaseLayout;

  @NonNull
  public final ImageButton appTourCameraButtonClose;

  @NonNull
  public final TextView appTourCameraContent;

  @NonNull
  public final View appTourCameraHorizontalDivider;

  @NonNull
  public final TextView appTourCameraTitle;

  @NonNull
  public final View appTourCameraVerticalDivider;

  /**
   * A TintableImageView, so the view under button_search must be that class or bind throws a cast
   * error.
   */
  @NonNull
  public final TintableImageView buttonSearch;

  @NonNull
  public final CenteringHorizontalScrollView chsvShadeContainer;

  /**
   * A binding, not a view: the subtree under new_shade_popup_menu is wrapped by
   * LayoutNewShadePopupMenuBinding inside bind.
   */
  @NonNull
  public final LayoutNewShadePopupMenuBinding newShadePopupMenu;

  @NonNull
  public final RecyclerView recyclerShadeCollections;

  /**
   * Typed as CenterZoomRecyclerView, unlike recyclerShadeCollections, which only needs to be a
   * plain RecyclerView.
   */
  @NonNull
  public final CenterZoomRecyclerView recyclerShadeList;

  @NonNull
  public final View selectedOuterCircle;

  @NonNull
  public final TextView tvAppTourCameraNext;

  @NonNull
  public final TextView tvAppTourCameraPrevious;

  @NonNull
  public final View vComponentShadePickerTour;

  @NonNull
  public final View verticalDivider;

  private ComponentShadeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appTourCameraBaseLayout,
      @NonNull ImageButton appTourCameraButtonClose, @NonNull TextView appTourCameraContent,
      @NonNull View appTourCameraHorizontalDivider, @NonNull TextView appTourCameraTitle,
      @NonNull View appTourCameraVerticalDivider, @NonNull TintableImageView buttonSearch,
      @NonNull CenteringHorizontalScrollView chsvShadeContainer,
      @NonNull LayoutNewShadePopupMenuBinding newShadePopupMenu,
      @NonNull RecyclerView recyclerShadeCollections,
      @NonNull CenterZoomRecyclerView recyclerShadeList, @NonNull View selectedOuterCircle,
      @NonNull TextView tvAppTourCameraNext, @NonNull TextView tvAppTourCameraPrevious,
      @NonNull View vComponentShadePickerTour, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.appTourCameraBaseLayout = appTourCameraBaseLayout;
    this.appTourCameraButtonClose = appTourCameraButtonClose;
    this.appTourCameraContent = appTourCameraContent;
    this.appTourCameraHorizontalDivider = appTourCameraHorizontalDivider;
    this.appTourCameraTitle = appTourCameraTitle;
    this.appTourCameraVerticalDivider = appTourCameraVerticalDivider;
    this.buttonSearch = buttonSearch;
    this.chsvShadeContainer = chsvShadeContainer;
    this.newShadePopupMenu = newShadePopupMenu;
    this.recyclerShadeCollections = recyclerShadeCollections;
    this.recyclerShadeList = recyclerShadeList;
    this.selectedOuterCircle = selectedOuterCircle;
    this.tvAppTourCameraNext = tvAppTourCameraNext;
    this.tvAppTourCameraPrevious = tvAppTourCameraPrevious;
    this.vComponentShadePickerTour = vComponentShadePickerTour;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShadeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShadeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is this layout's root; attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.component_shade_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShadeListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view,
    // e.g. a layout without button_search reports that name.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.app_tour_camera_base_layout;
      ConstraintLayout appTourCameraBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraBaseLayout == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_camera_button_close;
      ImageButton appTourCameraButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraButtonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_camera_content;
      TextView appTourCameraContent = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraContent == null) {
        break missingId;
      }

      // This ID is read from com.obsavia.loreal.PersoLips.R, unlike most of the others here; the
      // lookup succeeds only if the inflated layout carries a view with that exact value.
      id = R.id.app_tour_camera_horizontal_divider;
      View appTourCameraHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraHorizontalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.app_tour_camera_title;
      TextView appTourCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraTitle == null) {
        break missingId;
      }

      // Also read from com.obsavia.loreal.PersoLips.R, like the horizontal divider above.
      id = R.id.app_tour_camera_vertical_divider;
      View appTourCameraVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (appTourCameraVerticalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_search;
      TintableImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.chsv_shade_container;
      // The found view is cast to CenteringHorizontalScrollView on assignment; another class here
      // throws ClassCastException, not the missing-ID error.
      CenteringHorizontalScrollView chsvShadeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chsvShadeContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.new_shade_popup_menu;
      View newShadePopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (newShadePopupMenu == null) {
        break missingId;
      }
      // Runs only after the container is found; anything the nested bind throws leaves this method
      // at once, so the views after it are not looked up.
      LayoutNewShadePopupMenuBinding binding_newShadePopupMenu = LayoutNewShadePopupMenuBinding.bind(newShadePopupMenu);

      id = com.loreal.ysl.perso.lips.R.id.recycler_shade_collections;
      RecyclerView recyclerShadeCollections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShadeCollections == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.recycler_shade_list;
      CenterZoomRecyclerView recyclerShadeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShadeList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.selected_outer_circle;
      View selectedOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedOuterCircle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_camera_next;
      TextView tvAppTourCameraNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourCameraNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_camera_previous;
      TextView tvAppTourCameraPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourCameraPrevious == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_component_shade_picker_tour;
      View vComponentShadePickerTour = ViewBindings.findChildViewById(rootView, id);
      if (vComponentShadePickerTour == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top element fails here even
      // when every child was found.
      return new ComponentShadeListBinding((ConstraintLayout) rootView, appTourCameraBaseLayout,
          appTourCameraButtonClose, appTourCameraContent, appTourCameraHorizontalDivider,
          appTourCameraTitle, appTourCameraVerticalDivider, buttonSearch, chsvShadeContainer,
          binding_newShadePopupMenu, recyclerShadeCollections, recyclerShadeList,
          selectedOuterCircle, tvAppTourCameraNext, tvAppTourCameraPrevious,
          vComponentShadePickerTour, verticalDivider);
    }
    // The resource name makes the message readable, for example id/recycler_shade_list rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
