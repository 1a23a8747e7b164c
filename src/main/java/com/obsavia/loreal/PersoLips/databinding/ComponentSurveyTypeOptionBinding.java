/*
 * Binds the survey option layout, holding its question and error text views, the options
 * RecyclerView and two plain views. inflate creates the layout and passes the root to bind, which
 * resolves each child by id and either returns a fully populated binding or throws naming the
 * missing id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentSurveyTypeOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vRvBottom;

  @NonNull
  public final View vRvTop;

  private ComponentSurveyTypeOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvError, @NonNull TextView tvQuestion,
      @NonNull View vRvBottom, @NonNull View vRvTop) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
    this.vRvBottom = vRvBottom;
    this.vRvTop = vRvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSurveyTypeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout parameters; the caller places getRoot where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSurveyTypeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root, which bind
    // needs; attaching happens just below.
    View root = inflater.inflate(R.layout.component_survey_type_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSurveyTypeOptionBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the failure path after the block can name it.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.v_rv_bottom;
      // vRvBottom and vRvTop are typed as View, so a view of any class with these ids satisfies
      // the lookup.
      View vRvBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRvBottom == null) {
        break missingId;
      }

      id = R.id.v_rv_top;
      View vRvTop = ViewBindings.findChildViewById(rootView, id);
      if (vRvTop == null) {
        break missingId;
      }

      return new ComponentSurveyTypeOptionBinding((ConstraintLayout) rootView, rvOptions, tvError,
          tvQuestion, vRvBottom, vRvTop);
    }
    // Only reached by a break; with tv_question absent but the earlier views present, the
    // exception message names the tv_question resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
