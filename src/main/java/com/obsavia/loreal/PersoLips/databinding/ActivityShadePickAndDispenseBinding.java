/*
 * Wraps the inflated shade pick-and-dispense layout so callers get typed references to its root
 * and to the loader frame, with the root also serving as the container. Both inflate methods end
 * in bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * the single required child and builds the immutable holder, or throws with the name of the id it
 * could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ActivityShadePickAndDispenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityShadePickAndDispenseContainer;

  @NonNull
  public final FrameLayout shadePickerLoader;

  private ActivityShadePickAndDispenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityShadePickAndDispenseContainer,
      @NonNull FrameLayout shadePickerLoader) {
    this.rootView = rootView;
    this.activityShadePickAndDispenseContainer = activityShadePickAndDispenseContainer;
    this.shadePickerLoader = shadePickerLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShadePickAndDispenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShadePickAndDispenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added afterwards,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_shade_pick_and_dispense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShadePickAndDispenseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    ConstraintLayout activityShadePickAndDispenseContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The cast of rootView above runs before this lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before the loader is searched for.
      id = com.loreal.ysl.perso.lips.R.id.shade_picker_loader;
      FrameLayout shadePickerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shadePickerLoader == null) {
        break missingId;
      }

      return new ActivityShadePickAndDispenseBinding((ConstraintLayout) rootView,
          activityShadePickAndDispenseContainer, shadePickerLoader);
    }
    // id still holds the last value tried, which is the one that failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
