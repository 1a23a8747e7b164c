/*
 * Holds typed references to the root of the fragment_shade_stylist_recommendation layout and
 * fifteen of its descendants. The inflate methods build the tree and pass its root to bind. bind
 * finds each child by id in declaration order, then either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find. Unlike the camera binding, the
 * root's own type is checked only after all children are found, and no included layouts are
 * wrapped.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

/**
 * Every field is final and assigned once; none is null in an instance returned by bind.
 */
public final class FragmentShadeStylistRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar ctShadeStylistRecommendation;

  @NonNull
  public final TextView headerClash;

  /**
   * Typed as plain View, so only View methods are available without a cast; the layout may use any
   * view class for this id.
   */
  @NonNull
  public final View headerIndicatorClash;

  @NonNull
  public final View headerIndicatorMatch;

  @NonNull
  public final TextView headerMatch;

  /**
   * Four separate fields rather than an array; code that walks them in order has to list them by
   * name.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final View indicator4;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, and called only from bind once every lookup has passed.
   */
  private FragmentShadeStylistRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctShadeStylistRecommendation, @NonNull TextView headerClash,
      @NonNull View headerIndicatorClash, @NonNull View headerIndicatorMatch,
      @NonNull TextView headerMatch, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull View indicator3, @NonNull View indicator4, @NonNull ConstraintLayout llHeader,
      @NonNull LinearLayout llIndicators, @NonNull RecyclerView rvRecommendations,
      @NonNull TextView tvHeading, @NonNull TextView tvMessage, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ctShadeStylistRecommendation = ctShadeStylistRecommendation;
    this.headerClash = headerClash;
    this.headerIndicatorClash = headerIndicatorClash;
    this.headerIndicatorMatch = headerIndicatorMatch;
    this.headerMatch = headerMatch;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.llHeader = llHeader;
    this.llIndicators = llIndicators;
    this.rvRecommendations = rvRecommendations;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentShadeStylistRecommendationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeStylistRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent, which may be null, only shapes the
    // layout params; attaching separately ensures bind always receives the new root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_shade_stylist_recommendation, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeStylistRecommendationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path, with id left at
    // the failing child's value.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.ct_shade_stylist_recommendation;
      // Returns null when rootView is not a ViewGroup or has no descendant with this id; either
      // way the block is left.
      CustomToolbar ctShadeStylistRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ctShadeStylistRecommendation == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_clash;
      TextView headerClash = ViewBindings.findChildViewById(rootView, id);
      if (headerClash == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_indicator_clash;
      View headerIndicatorClash = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorClash == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_indicator_match;
      View headerIndicatorMatch = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicatorMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_match;
      TextView headerMatch = ViewBindings.findChildViewById(rootView, id);
      if (headerMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.indicator_1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.indicator_2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.indicator_3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.indicator_4;
      View indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_recommendations;
      // The list is only looked up here; its adapter and layout manager are left to the caller.
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups, so with a wrong root type and a missing
      // child the missing-view error wins; a root of another type that has every child fails here
      // with a ClassCastException.
      return new FragmentShadeStylistRecommendationBinding((ConstraintLayout) rootView,
          ctShadeStylistRecommendation, headerClash, headerIndicatorClash, headerIndicatorMatch,
          headerMatch, indicator1, indicator2, indicator3, indicator4, llHeader, llIndicators,
          rvRecommendations, tvHeading, tvMessage, tvRetry);
    }
    // Example: if indicator_3 and tv_retry are both absent, the lookups stop at indicator_3, so
    // the message names only that id, in package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
