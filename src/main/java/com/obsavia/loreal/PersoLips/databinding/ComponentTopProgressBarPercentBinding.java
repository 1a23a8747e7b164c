/*
 * Binds the percent variant of the top progress bar: a ConstraintLayout root with two ProgressBar
 * widgets. inflate builds the layout and passes it to bind. bind resolves both bars by id and
 * fails with the name of the first absent one.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentTopProgressBarPercentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTopBarProgressLayout;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  private ComponentTopProgressBarPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTopBarProgressLayout, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2) {
    this.rootView = rootView;
    this.customTopBarProgressLayout = customTopBarProgressLayout;
    this.progress1 = progress1;
    this.progress2 = progress2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTopProgressBarPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTopProgressBarPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand only when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.component_top_progress_bar_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTopProgressBarPercentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      ConstraintLayout customTopBarProgressLayout = (ConstraintLayout) rootView;

      // id is updated before the search, so a break leaves it holding the missing view's id; if
      // progress1 is absent, progress2 is never looked up.
      id = com.loreal.ysl.perso.lips.R.id.progress1;
      // findChildViewById returns its generic type unchecked, so a view with this id that is not a
      // ProgressBar fails here with ClassCastException instead of the missing-id error.
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      return new ComponentTopProgressBarPercentBinding((ConstraintLayout) rootView,
          customTopBarProgressLayout, progress1, progress2);
    }
    // Message uses the resource entry name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
