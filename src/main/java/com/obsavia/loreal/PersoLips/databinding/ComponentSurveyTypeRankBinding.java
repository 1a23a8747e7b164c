/*
 * Binds the survey rank layout, which has the same five views, ids and field names as the option
 * binding but inflates a different layout resource. The root is inflated or given, bind looks up
 * each child once, and the returned object keeps final references to them and to the root.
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

public final class ComponentSurveyTypeRankBinding implements ViewBinding {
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

  private ComponentSurveyTypeRankBinding(@NonNull ConstraintLayout rootView,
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
  public static ComponentSurveyTypeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps default layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSurveyTypeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root; with true, the inflater would
    // return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.component_survey_type_rank, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSurveyTypeRankBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block on the first missing view, skipping the constructor
    // call.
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
      View vRvBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRvBottom == null) {
        break missingId;
      }

      id = R.id.v_rv_top;
      View vRvTop = ViewBindings.findChildViewById(rootView, id);
      if (vRvTop == null) {
        break missingId;
      }

      // Casting assumes the rank layout's root is a ConstraintLayout.
      return new ComponentSurveyTypeRankBinding((ConstraintLayout) rootView, rvOptions, tvError,
          tvQuestion, vRvBottom, vRvTop);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
