/*
 * Binds the app tour start layout, whose root is a ConstraintLayout, to four typed child
 * references: three text views and a plain View. inflate builds the tree and calls bind. bind
 * finds each child by ID in a fixed order and, if any is absent, throws an exception naming the
 * first ID it could not find.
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

public final class AppTourStartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAppTourStartContent;

  @NonNull
  public final TextView tvAppTourStartTitle;

  @NonNull
  public final TextView tvAppTourStartTour;

  /**
   * Typed only as View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View vSlider;

  private AppTourStartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAppTourStartContent, @NonNull TextView tvAppTourStartTitle,
      @NonNull TextView tvAppTourStartTour, @NonNull View vSlider) {
    this.rootView = rootView;
    this.tvAppTourStartContent = tvAppTourStartContent;
    this.tvAppTourStartTitle = tvAppTourStartTitle;
    this.tvAppTourStartTour = tvAppTourStartTour;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTourStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTourStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind expects.
    // Attachment, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_tour_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTourStartViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both tv_app_tour_start_title and v_slider are absent,
    // the error names the title, because the first break ends the search.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_start_content;
      TextView tvAppTourStartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourStartContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_start_title;
      TextView tvAppTourStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourStartTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_app_tour_start_tour;
      TextView tvAppTourStartTour = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTourStartTour == null) {
        break missingId;
      }

      id = R.id.v_slider;
      View vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all four children are found, so a
      // wrong root type shows up as ClassCastException rather than as a missing-ID error.
      return new AppTourStartViewBinding((ConstraintLayout) rootView, tvAppTourStartContent,
          tvAppTourStartTitle, tvAppTourStartTour, vSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
