/*
 * Wraps one inflated top progress bar: a ConstraintLayout root holding five plain segment views
 * and a tintable back-navigation image. Callers either inflate the layout through an inflate
 * overload or pass an existing root to bind. Both paths end in bind, which looks up each child by
 * id and builds the holder only when all six are present. The public fields are then fixed
 * references into that single view tree.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class ComponentTopProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTopBarProgressLayout;

  @NonNull
  public final View progressBar1;

  @NonNull
  public final View progressBar2;

  @NonNull
  public final View progressBar3;

  @NonNull
  public final View progressBar4;

  @NonNull
  public final View progressBar5;

  @NonNull
  public final TintableImageView topBarBackNav;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ComponentTopProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTopBarProgressLayout, @NonNull View progressBar1,
      @NonNull View progressBar2, @NonNull View progressBar3, @NonNull View progressBar4,
      @NonNull View progressBar5, @NonNull TintableImageView topBarBackNav) {
    this.rootView = rootView;
    this.customTopBarProgressLayout = customTopBarProgressLayout;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.topBarBackNav = topBarBackNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTopProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTopProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, letting parent supply layout params without being
    // attached; attaching is done separately below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.component_top_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTopProgressBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Casts the root itself; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any child lookup.
      ConstraintLayout customTopBarProgressLayout = (ConstraintLayout) rootView;

      // id is set before each search so that after a break it holds exactly the first child not
      // found; later children are never checked.
      id = com.loreal.ysl.perso.lips.R.id.progress_bar_1;
      View progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_2;
      View progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_3;
      View progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_4;
      View progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_5;
      View progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.top_bar_back_nav;
      TintableImageView topBarBackNav = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackNav == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ComponentTopProgressBarBinding((ConstraintLayout) rootView,
          customTopBarProgressLayout, progressBar1, progressBar2, progressBar3, progressBar4,
          progressBar5, topBarBackNav);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so a missing back
    // button is reported by its top_bar_back_nav entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
