/*
 * Binds a cartridge fill indicator: a ConstraintLayout with an inner circle view, a percentage
 * text and a ProgressBar. inflate always goes through bind, which finds the three children by id
 * and throws if any is missing.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentCartridgeFillPercentageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain child view looked up by id. Only its presence is checked, not its type.
   */
  @NonNull
  public final View innerCircle;

  /**
   * This is the same object as rootView, so getRoot and this field always return one instance.
   */
  @NonNull
  public final ConstraintLayout lipAvatarLayout;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  private ComponentCartridgeFillPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View innerCircle, @NonNull ConstraintLayout lipAvatarLayout,
      @NonNull TextView percentage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.innerCircle = innerCircle;
    this.lipAvatarLayout = lipAvatarLayout;
    this.percentage = percentage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartridgeFillPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCartridgeFillPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. When requested, the
    // view is attached by the explicit addView below.
    View root = inflater.inflate(R.layout.component_cartridge_fill_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartridgeFillPercentageBinding bind(@NonNull View rootView) {
    int id;
    // Only three ids are checked. lipAvatarLayout needs no lookup, so it can never be the id named
    // in the exception.
    missingId: {
      id = R.id.inner_circle;
      View innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      // The root view itself serves as the lip avatar layout
      ConstraintLayout lipAvatarLayout = (ConstraintLayout) rootView;

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast twice: once for the root field, and once earlier for lipAvatarLayout.
      return new ComponentCartridgeFillPercentageBinding((ConstraintLayout) rootView, innerCircle,
          lipAvatarLayout, percentage, progressBar);
    }
    // id still holds the failed lookup's id. For example, a missing progress bar yields the
    // resource name of progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
