/*
 * Binds the battery indicator layout: an outline image, a percentage text and a progress bar under
 * a ConstraintLayout root. bind looks up the three children in order and then reuses the root as
 * customBottomNavLayout, so the root and that field are one object. inflate is the usual entry
 * point, while bind alone serves trees inflated elsewhere.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentBatteryIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryOutline;

  @NonNull
  public final TextView batteryPercentage;

  @NonNull
  public final ProgressBar batteryProgressBar;

  /**
   * Same object as rootView, exposed under this name as well as through getRoot(). Both references
   * are set from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout customBottomNavLayout;

  private ComponentBatteryIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryOutline, @NonNull TextView batteryPercentage,
      @NonNull ProgressBar batteryProgressBar,
      @NonNull ConstraintLayout customBottomNavLayout) {
    this.rootView = rootView;
    this.batteryOutline = batteryOutline;
    this.batteryPercentage = batteryPercentage;
    this.batteryProgressBar = batteryProgressBar;
    this.customBottomNavLayout = customBottomNavLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, comes back. A null parent
    // leaves the root without container layout params.
    View root = inflater.inflate(R.layout.component_battery_indicator, parent, false);
    if (attachToParent) {
      // Adding manually requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBatteryIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is written to id before its search, so the throw below can report it.
      id = com.loreal.ysl.perso.lips.R.id.battery_outline;
      ImageView batteryOutline = ViewBindings.findChildViewById(rootView, id);
      if (batteryOutline == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.battery_percentage;
      TextView batteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.battery_progress_bar;
      ProgressBar batteryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressBar == null) {
        break missingId;
      }

      // The root is cast only after the three children are found. A root that is not a
      // ConstraintLayout but has all three children fails here with ClassCastException rather than
      // with the missing-ID error.
      ConstraintLayout customBottomNavLayout = (ConstraintLayout) rootView;
      return new ComponentBatteryIndicatorBinding(customBottomNavLayout, batteryOutline,
          batteryPercentage, batteryProgressBar, customBottomNavLayout);
    }
    // Reached only through a break. id then holds the failed ID, for example battery_progress_bar
    // when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
