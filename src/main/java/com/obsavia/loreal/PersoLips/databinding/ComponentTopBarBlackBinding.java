/*
 * Binds the black top bar layout, exposing its start and end TintableImageView icons and its
 * heading text view. The inflate overloads create the layout and hand it to bind. bind looks up
 * the three children and builds the binding, or throws naming the first id it could not find.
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
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

public final class ComponentTopBarBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintableImageView ivEnd;

  @NonNull
  public final TintableImageView ivStart;

  @NonNull
  public final TextView tvHeading;

  private ComponentTopBarBlackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView ivEnd, @NonNull TintableImageView ivStart,
      @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTopBarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; add getRoot to a container before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTopBarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout root, which bind must receive; the parent,
    // if any, still provides layout parameters.
    View root = inflater.inflate(R.layout.component_top_bar_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTopBarBlackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.iv_end;
      TintableImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      TintableImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the top bar's root is not a ConstraintLayout, even after all
      // three views were found.
      return new ComponentTopBarBlackBinding((ConstraintLayout) rootView, ivEnd, ivStart,
          tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
