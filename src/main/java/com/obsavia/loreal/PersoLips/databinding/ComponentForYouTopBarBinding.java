/*
 * Binds the for-you top bar layout, a ConstraintLayout root with one TintableImageView, by
 * inflating it through either inflate overload and resolving that single child in bind.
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

public final class ComponentForYouTopBarBinding implements ViewBinding { @NonNull private final ConstraintLayout rootView; @NonNull public final TintableImageView ivBackNav;

  private ComponentForYouTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView ivBackNav) {
    this.rootView = rootView;
    this.ivBackNav = ivBackNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentForYouTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentForYouTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is always returned rather than the parent, because attach is passed as
    // false.
    View root = inflater.inflate(R.layout.component_for_you_top_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentForYouTopBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // With only one lookup, the thrown message can only ever name iv_back_nav.
      id = com.loreal.ysl.perso.lips.R.id.iv_back_nav;
      TintableImageView ivBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentForYouTopBarBinding((ConstraintLayout) rootView, ivBackNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
