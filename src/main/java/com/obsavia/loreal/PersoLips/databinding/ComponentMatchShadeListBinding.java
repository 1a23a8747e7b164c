/*
 * Binds the match-shade-list layout, whose ConstraintLayout root holds a CenterZoomRecyclerView, a
 * selected outer circle view, swipe, clash and match texts, and a vertical divider. Inflation goes
 * through either inflate overload and ends in bind, which resolves the six ids under the root in a
 * fixed order. The binding is built only if all six are present. Otherwise bind throws with the
 * resource name of the first id that was not found.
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
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView;

/**
 * All six child references are final and set only by the private constructor that bind calls.
 */
public final class ComponentMatchShadeListBinding implements ViewBinding { @NonNull private final ConstraintLayout rootView; @NonNull public final CenterZoomRecyclerView recyclerShadeList;

  @NonNull
  public final View selectedOuterCircle;

  @NonNull
  public final TextView textSwipe;

  @NonNull
  public final TextView tvClash;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final View verticalDivider;

  private ComponentMatchShadeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterZoomRecyclerView recyclerShadeList, @NonNull View selectedOuterCircle,
      @NonNull TextView textSwipe, @NonNull TextView tvClash, @NonNull TextView tvMatch,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.recyclerShadeList = recyclerShadeList;
    this.selectedOuterCircle = selectedOuterCircle;
    this.textSwipe = textSwipe;
    this.tvClash = tvClash;
    this.tvMatch = tvMatch;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMatchShadeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMatchShadeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root is returned; the parent, when given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.component_match_shade_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMatchShadeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this labeled block leaves id at the failed lookup and skips the return.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.recycler_shade_list;
      // The recycler is only found by id here; its adapter and layout manager are not set in this
      // method.
      CenterZoomRecyclerView recyclerShadeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShadeList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.selected_outer_circle;
      // Lookups use a generic return type, so a view of the wrong type throws ClassCastException
      // on assignment instead of breaking out.
      View selectedOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedOuterCircle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_swipe;
      TextView textSwipe = ViewBindings.findChildViewById(rootView, id);
      if (textSwipe == null) {
        break missingId;
      }

      id = R.id.tv_clash;
      TextView tvClash = ViewBindings.findChildViewById(rootView, id);
      if (tvClash == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ComponentMatchShadeListBinding((ConstraintLayout) rootView, recyclerShadeList,
          selectedOuterCircle, textSwipe, tvClash, tvMatch, verticalDivider);
    }
    // Example: with text_swipe missing, recycler_shade_list and selected_outer_circle resolve
    // first and the message ends with text_swipe's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
