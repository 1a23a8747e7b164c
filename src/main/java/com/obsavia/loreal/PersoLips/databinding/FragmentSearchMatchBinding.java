/*
 * Binds the fragment_search_match layout, whose root is a NestedScrollView, to an object with
 * typed references to sixteen descendant views, including paired headers and indicators, a results
 * RecyclerView and several text views. Both inflate overloads funnel into bind, which searches for
 * each ID in declaration order. A miss at any step ends the search and is reported as an exception
 * naming that ID. After a successful bind, the fields never change.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentSearchMatchBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root here is a NestedScrollView. getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomToolbar ctSearchMatch;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final View headerIndicator1;

  @NonNull
  public final View headerIndicator2;

  @NonNull
  public final CircularImageView ivCircular;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final View matchIndicator1;

  @NonNull
  public final View matchIndicator2;

  @NonNull
  public final LinearLayout matchIndicators;

  @NonNull
  public final RecyclerView rvShadeMatchResults;

  @NonNull
  public final TextView tvAnimationText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after all sixteen lookups have succeeded, so every field holds a view.
   */
  private FragmentSearchMatchBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomToolbar ctSearchMatch, @NonNull TextView header1, @NonNull TextView header2,
      @NonNull View headerIndicator1, @NonNull View headerIndicator2,
      @NonNull CircularImageView ivCircular, @NonNull ConstraintLayout llHeader,
      @NonNull View matchIndicator1, @NonNull View matchIndicator2,
      @NonNull LinearLayout matchIndicators, @NonNull RecyclerView rvShadeMatchResults,
      @NonNull TextView tvAnimationText, @NonNull TextView tvMessage, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctSearchMatch = ctSearchMatch;
    this.header1 = header1;
    this.header2 = header2;
    this.headerIndicator1 = headerIndicator1;
    this.headerIndicator2 = headerIndicator2;
    this.ivCircular = ivCircular;
    this.llHeader = llHeader;
    this.matchIndicator1 = matchIndicator1;
    this.matchIndicator2 = matchIndicator2;
    this.matchIndicators = matchIndicators;
    this.rvShadeMatchResults = rvShadeMatchResults;
    this.tvAnimationText = tvAnimationText;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached tree whose root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens only through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMatchBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break leaves the block, it identifies the view
    // that could not be found.
    int id;
    // Every failed lookup breaks out of this block to the shared throw, which keeps the return
    // below unreachable unless all views exist.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.ct_search_match;
      CustomToolbar ctSearchMatch = ViewBindings.findChildViewById(rootView, id);
      if (ctSearchMatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_indicator_1;
      View headerIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.header_indicator_2;
      View headerIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_circular;
      CircularImageView ivCircular = ViewBindings.findChildViewById(rootView, id);
      if (ivCircular == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_header;
      // The variable's ConstraintLayout type makes the implicit cast from findChildViewById
      // require that class for ll_header. A view of another class throws ClassCastException here
      // rather than reaching the missing-ID exception.
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.match_indicator_1;
      View matchIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (matchIndicator1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.match_indicator_2;
      View matchIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (matchIndicator2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.match_indicators;
      LinearLayout matchIndicators = ViewBindings.findChildViewById(rootView, id);
      if (matchIndicators == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_shade_match_results;
      RecyclerView rvShadeMatchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvShadeMatchResults == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_animation_text;
      TextView tvAnimationText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationText == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // tv_title is the last lookup. A miss here means all fifteen earlier views were found, and
      // the message names tv_title.
      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast means bind accepts only a tree whose root is a NestedScrollView. Any other
      // root throws ClassCastException after every child has been found.
      return new FragmentSearchMatchBinding((NestedScrollView) rootView, ctSearchMatch, header1,
          header2, headerIndicator1, headerIndicator2, ivCircular, llHeader, matchIndicator1,
          matchIndicator2, matchIndicators, rvShadeMatchResults, tvAnimationText, tvMessage,
          tvNegative, tvPositive, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID that caused the break, so
    // the message is readable rather than numeric.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always thrown, never returned, so a FragmentSearchMatchBinding never
    // exists with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
