/*
 * Binds one survey ranking row, a ConstraintLayout holding an option label, a rank label and a
 * divider, and exposes them as final fields. Callers either inflate the layout here or pass an
 * already inflated view to bind, and both routes build the object only in bind. Each child is
 * checked in the order option, rank, divider, and the first one missing ends the method with an
 * exception instead of a partly filled binding.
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

public final class ItemComponentSurveyTypeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final View vDivider;

  private ItemComponentSurveyTypeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOption, @NonNull TextView tvRank, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvOption = tvOption;
    this.tvRank = tvRank;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentSurveyTypeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no parent layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentSurveyTypeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call so the parent only supplies layout params. The root
    // is added by hand, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_component_survey_type_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentSurveyTypeRankBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast needs the inflated root to be a
      // ConstraintLayout.
      return new ItemComponentSurveyTypeRankBinding((ConstraintLayout) rootView, tvOption, tvRank,
          vDivider);
    }
    // If tv_rank is absent, tv_option has already passed, so id names tv_rank and the message
    // gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
