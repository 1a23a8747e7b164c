/*
 * Gives typed access to the views of the cartridge manager fragment layout, so callers never look
 * them up by id themselves. Either inflate overload creates the layout and passes its root to
 * bind. bind looks for nine required child views by id in a fixed order and builds the holder only
 * when all of them are found. The first view it cannot find stops the search, and its resource
 * name is reported in a NullPointerException. Every field is final, so the holder only points into
 * the inflated view tree and keeps no state of its own.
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
import com.obsavia.loreal.PersoLips.customViews.CustomCircularCartridgeView;
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet;
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeSet;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentCartridgeManagerBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it as a
   * ConstraintLayout to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCircularCartridgeView circularCartridgeDetails;

  @NonNull
  public final ConstraintLayout clCartridgeDetails;

  @NonNull
  public final CustomToolbar ctCartridgeManager;

  @NonNull
  public final View horizontalDivider1;

  @NonNull
  public final CustomHorizontalThreeCartridgeSet mismatchCartridgeDetails;

  @NonNull
  public final CustomHorizontalThreeCartridgeProgressSet progressCartridgeDetails;

  @NonNull
  public final TextView tvCartridgeSetName;

  @NonNull
  public final TextView tvInMyDevice;

  @NonNull
  public final TextView tvMismatchContent;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private FragmentCartridgeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCircularCartridgeView circularCartridgeDetails,
      @NonNull ConstraintLayout clCartridgeDetails, @NonNull CustomToolbar ctCartridgeManager,
      @NonNull View horizontalDivider1,
      @NonNull CustomHorizontalThreeCartridgeSet mismatchCartridgeDetails,
      @NonNull CustomHorizontalThreeCartridgeProgressSet progressCartridgeDetails,
      @NonNull TextView tvCartridgeSetName, @NonNull TextView tvInMyDevice,
      @NonNull TextView tvMismatchContent) {
    this.rootView = rootView;
    this.circularCartridgeDetails = circularCartridgeDetails;
    this.clCartridgeDetails = clCartridgeDetails;
    this.ctCartridgeManager = ctCartridgeManager;
    this.horizontalDivider1 = horizontalDivider1;
    this.mismatchCartridgeDetails = mismatchCartridgeDetails;
    this.progressCartridgeDetails = progressCartridgeDetails;
    this.tvCartridgeSetName = tvCartridgeSetName;
    this.tvInMyDevice = tvInMyDevice;
    this.tvMismatchContent = tvMismatchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentCartridgeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartridgeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the addView below; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_cartridge_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view throws while its root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCartridgeManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run in field order. If both tv_in_my_device and tv_mismatch_content are absent,
    // id stops at tv_in_my_device and only that name appears in the message.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.circular_cartridge_details;
      CustomCircularCartridgeView circularCartridgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (circularCartridgeDetails == null) {
        break missingId;
      }

      id = R.id.cl_cartridge_details;
      ConstraintLayout clCartridgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (clCartridgeDetails == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ct_cartridge_manager;
      CustomToolbar ctCartridgeManager = ViewBindings.findChildViewById(rootView, id);
      if (ctCartridgeManager == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_1;
      View horizontalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.mismatch_cartridge_details;
      CustomHorizontalThreeCartridgeSet mismatchCartridgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (mismatchCartridgeDetails == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_cartridge_details;
      CustomHorizontalThreeCartridgeProgressSet progressCartridgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressCartridgeDetails == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_set_name;
      TextView tvCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgeSetName == null) {
        break missingId;
      }

      id = R.id.tv_in_my_device;
      TextView tvInMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvInMyDevice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_mismatch_content;
      TextView tvMismatchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMismatchContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentCartridgeManagerBinding((ConstraintLayout) rootView,
          circularCartridgeDetails, clCartridgeDetails, ctCartridgeManager, horizontalDivider1,
          mismatchCartridgeDetails, progressCartridgeDetails, tvCartridgeSetName, tvInMyDevice,
          tvMismatchContent);
    }
    // Reached only through a break, so id still holds the view that was not found, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
