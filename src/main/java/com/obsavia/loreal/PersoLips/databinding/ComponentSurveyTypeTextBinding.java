/*
 * Binds the survey text layout: a CustomEditText for the answer plus question and error text
 * views. bind resolves the three children in order and returns the binding only when all exist.
 * Both inflate overloads end in bind, so a layout lacking one of these ids fails at inflation time
 * with a NullPointerException.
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
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class ComponentSurveyTypeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestion;

  private ComponentSurveyTypeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etInput, @NonNull TextView tvError, @NonNull TextView tvQuestion) {
    // Every field is final and assigned once here, from references that bind has already checked
    // are non-null.
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so that bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.component_survey_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSurveyTypeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.et_input;
      // findChildViewById does not match the root itself, so an et_input id placed on the root
      // view would be reported missing.
      CustomEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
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

      return new ComponentSurveyTypeTextBinding((ConstraintLayout) rootView, etInput, tvError,
          tvQuestion);
    }
    // Here id is whichever of et_input, tv_error or tv_question failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
