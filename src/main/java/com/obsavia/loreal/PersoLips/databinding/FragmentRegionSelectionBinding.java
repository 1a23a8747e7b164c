/*
 * Gives typed access to the fragment_region_selection layout: a ConstraintLayout root with a
 * divider, a close button, a dropdown image and three text views. The inflate overloads create the
 * tree and pass it to bind. bind finds the six children in order and builds the object only if all
 * of them are present.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentRegionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSelectedRegion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all six views have been found, so no field is ever null.
   */
  private FragmentRegionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalDivider, @NonNull ImageButton ivClose, @NonNull ImageView ivDropDown,
      @NonNull TextView tvNext, @NonNull TextView tvSelectedRegion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.ivClose = ivClose;
    this.ivDropDown = ivDropDown;
    this.tvNext = tvNext;
    this.tvSelectedRegion = tvSelectedRegion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the view; attaching happens only through
    // the explicit addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This ID comes from this package's R class, while the other five use the fully qualified
      // one. Both kinds are looked up the same way.
      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_selected_region;
      TextView tvSelectedRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRegion == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      // The return type of findChildViewById is inferred from this TextView variable, so a
      // tv_title view of another class fails the implicit cast instead of returning null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root ties this binding to a ConstraintLayout root. Binding a tree with any
      // other root throws ClassCastException.
      return new FragmentRegionSelectionBinding((ConstraintLayout) rootView, horizontalDivider,
          ivClose, ivDropDown, tvNext, tvSelectedRegion, tvTitle);
    }
    // id still holds the ID whose lookup broke out of the block, so the exception message names
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
