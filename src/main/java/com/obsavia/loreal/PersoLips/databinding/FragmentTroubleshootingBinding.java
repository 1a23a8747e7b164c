/*
 * Binds the fragment_troubleshooting layout, a toolbar, a scroll view, one list, guidance texts
 * and three dividers, to typed fields. inflate builds the tree, attaches it only when asked and
 * hands it to bind; bind can also be called on an existing tree. bind checks all ten ids in order
 * and throws, naming the first missing one, before any instance exists.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

/**
 * Every field is final and non-null once constructed; nothing here changes after construction.
 */
public final class FragmentTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomToolbar, so the layout must use that class under ct_help_and_support.
   */
  @NonNull
  public final CustomToolbar ctHelpAndSupport;

  @NonNull
  public final NestedScrollView nsvTroubleshooting;

  @NonNull
  public final RecyclerView rvTroubleshootingList;

  @NonNull
  public final TextView tvBrowseAll;

  @NonNull
  public final TextView tvSearchForHelp;

  @NonNull
  public final TextView tvTroubleshootingGuidance;

  @NonNull
  public final TextView tvTroubleshootingGuidanceClear;

  /**
   * The dividers are typed as plain View, so any view class under these ids passes the lookup;
   * only their absence makes bind fail.
   */
  @NonNull
  public final View vDividerBrowseAll;

  @NonNull
  public final View vDividerClear;

  @NonNull
  public final View vDividerSearch;

  /**
   * Stores the views it is given; bind has already checked each one, so there is no validation
   * here.
   */
  private FragmentTroubleshootingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctHelpAndSupport, @NonNull NestedScrollView nsvTroubleshooting,
      @NonNull RecyclerView rvTroubleshootingList, @NonNull TextView tvBrowseAll,
      @NonNull TextView tvSearchForHelp, @NonNull TextView tvTroubleshootingGuidance,
      @NonNull TextView tvTroubleshootingGuidanceClear, @NonNull View vDividerBrowseAll,
      @NonNull View vDividerClear, @NonNull View vDividerSearch) {
    this.rootView = rootView;
    this.ctHelpAndSupport = ctHelpAndSupport;
    this.nsvTroubleshooting = nsvTroubleshooting;
    this.rvTroubleshootingList = rvTroubleshootingList;
    this.tvBrowseAll = tvBrowseAll;
    this.tvSearchForHelp = tvSearchForHelp;
    this.tvTroubleshootingGuidance = tvTroubleshootingGuidance;
    this.tvTroubleshootingGuidanceClear = tvTroubleshootingGuidanceClear;
    this.vDividerBrowseAll = vDividerBrowseAll;
    this.vDividerClear = vDividerClear;
    this.vDividerSearch = vDividerSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so root attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens on the next lines so the returned root is
    // always the inflated view.
    View root = inflater.inflate(R.layout.fragment_troubleshooting, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root; a root that is not a ConstraintLayout fails the cast at
   * the final constructor call.
   */
  @NonNull
  public static FragmentTroubleshootingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out with id still set, so the code after this block reports the
    // exact id that was missing.
    missingId: {
      // The ids come from both the imported R and a fully named R class; which one applies is
      // fixed per line.
      id = com.loreal.ysl.perso.lips.R.id.ct_help_and_support;
      CustomToolbar ctHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
      if (ctHelpAndSupport == null) {
        break missingId;
      }

      id = R.id.nsv_troubleshooting;
      NestedScrollView nsvTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (nsvTroubleshooting == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_troubleshooting_list;
      RecyclerView rvTroubleshootingList = ViewBindings.findChildViewById(rootView, id);
      if (rvTroubleshootingList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_browse_all;
      TextView tvBrowseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseAll == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_search_for_help;
      TextView tvSearchForHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchForHelp == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_troubleshooting_guidance;
      TextView tvTroubleshootingGuidance = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshootingGuidance == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_troubleshooting_guidance_clear;
      TextView tvTroubleshootingGuidanceClear = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshootingGuidanceClear == null) {
        break missingId;
      }

      id = R.id.v_divider_browse_all;
      View vDividerBrowseAll = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBrowseAll == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_divider_clear;
      View vDividerClear = ViewBindings.findChildViewById(rootView, id);
      if (vDividerClear == null) {
        break missingId;
      }

      id = R.id.v_divider_search;
      View vDividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSearch == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new FragmentTroubleshootingBinding((ConstraintLayout) rootView, ctHelpAndSupport,
          nsvTroubleshooting, rvTroubleshootingList, tvBrowseAll, tvSearchForHelp,
          tvTroubleshootingGuidance, tvTroubleshootingGuidanceClear, vDividerBrowseAll, vDividerClear,
          vDividerSearch);
    }
    // getResourceName gives the full package:type/name string for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
