/*
 * Binds the survey screen layout to typed, non-null references for its header, submit text, close
 * and back images, divider and the scroll container with its survey list. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each of the seven ids in order, stops at
 * the first one missing, and otherwise creates an immutable instance.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

/**
 * Every field is final and comes from a successful bind, so once constructed, no reference can be
 * null.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the back and close controls are ImageView, not ImageButton, so findChildViewById's result
   * is used as that type.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSurvey;

  @NonNull
  public final NestedScrollView nsvSurveyContainer;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed as plain View, so any view type with the v_divider id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private and assignment-only; bind is the only caller and has already verified all seven views.
   */
  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llSurvey,
      @NonNull NestedScrollView nsvSurveyContainer, @NonNull TextView tvHeader,
      @NonNull TextView tvSubmit, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llSurvey = llSurvey;
    this.nsvSurveyContainer = nsvSurveyContainer;
    this.tvHeader = tvHeader;
    this.tvSubmit = tvSubmit;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is always the layout's own ConstraintLayout, and the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root that contains all seven ids; lookups follow field order.
   */
  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_survey;
      LinearLayout llSurvey = ViewBindings.findChildViewById(rootView, id);
      if (llSurvey == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.nsv_survey_container;
      NestedScrollView nsvSurveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSurveyContainer == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all lookups succeed.
      return new FragmentSurveyBinding((ConstraintLayout) rootView, ivBack, ivClose, llSurvey,
          nsvSurveyContainer, tvHeader, tvSubmit, vDivider);
    }
    // Reached only by a break, so id holds the failing id. For example, if ll_survey is found but
    // nsv_survey_container is not, the fourth lookup breaks and the message names
    // nsv_survey_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
