/*
 * Holds typed references to every required child of the troubleshooting content layout, which has
 * a search field, a back image, a results list, a results label and a search view. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child once and builds an
 * immutable binding whose fields all point into that one tree. If any child is absent, bind throws
 * with that child's resource name instead.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentTroubleshootingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctTroubleshooting;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTroubleshootingContentList;

  @NonNull
  public final TextView tvShowingAllResults;

  @NonNull
  public final View vSearch;

  private FragmentTroubleshootingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctTroubleshooting, @NonNull CustomEditText etSearch,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvTroubleshootingContentList,
      @NonNull TextView tvShowingAllResults, @NonNull View vSearch) {
    this.rootView = rootView;
    this.ctTroubleshooting = ctTroubleshooting;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvTroubleshootingContentList = rvTroubleshootingContentList;
    this.tvShowingAllResults = tvShowingAllResults;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleshootingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent type while
    // leaving attachment to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_troubleshooting_content, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleshootingContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      id = R.id.ct_troubleshooting;
      ConstraintLayout ctTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (ctTroubleshooting == null) {
        break missingId;
      }

      // This id and several below are read from another package's R class; each must still name a
      // view inside the layout that was inflated, or bind stops here.
      id = com.loreal.ysl.perso.lips.R.id.et_search;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_troubleshooting_content_list;
      RecyclerView rvTroubleshootingContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvTroubleshootingContentList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_showing_all_results;
      TextView tvShowingAllResults = ViewBindings.findChildViewById(rootView, id);
      if (tvShowingAllResults == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentTroubleshootingContentBinding((ConstraintLayout) rootView,
          ctTroubleshooting, etSearch, ivBack, rvTroubleshootingContentList, tvShowingAllResults,
          vSearch);
    }
    // Only reached through a break, so id holds the first id not found. If et_search is absent,
    // ct_troubleshooting has already matched, so the message names et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
