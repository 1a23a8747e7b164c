/*
 * Binds the user manual content layout, which has a toolbar, two search-style edit fields, a back
 * image, a manual list, a results label and two plain views. Callers get a binding either by
 * inflating the layout through one of the inflate overloads or by passing an existing tree to
 * bind. bind resolves nine required children in a fixed order and stops at the first one that is
 * missing. It then either returns a binding whose public fields are final and set once, or throws
 * naming that child.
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
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentUserManualContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctTroubleshooting;

  @NonNull
  public final CustomToolbar ctUserManual;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final CustomEditText etUserManual;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvUserManual;

  @NonNull
  public final TextView tvShowingAllResults;

  @NonNull
  public final View vSearch;

  @NonNull
  public final View vUserManual;

  private FragmentUserManualContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctTroubleshooting, @NonNull CustomToolbar ctUserManual,
      @NonNull CustomEditText etSearch, @NonNull CustomEditText etUserManual,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvUserManual,
      @NonNull TextView tvShowingAllResults, @NonNull View vSearch, @NonNull View vUserManual) {
    this.rootView = rootView;
    this.ctTroubleshooting = ctTroubleshooting;
    this.ctUserManual = ctUserManual;
    this.etSearch = etSearch;
    this.etUserManual = etUserManual;
    this.ivBack = ivBack;
    this.rvUserManual = rvUserManual;
    this.tvShowingAllResults = tvShowingAllResults;
    this.vSearch = vSearch;
    this.vUserManual = vUserManual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserManualContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserManualContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent, when given, only shapes the root's
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_user_manual_content, parent, false);
    // Attaching with a null parent would fail on addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so any missing view is reported the same way no matter how
    // the tree was built.
    return bind(root);
  }

  @NonNull
  public static FragmentUserManualContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      // Views are resolved in the order declared here, so the reported id is the earliest missing
      // one in this order, not necessarily the earliest in the layout file.
      id = R.id.ct_troubleshooting;
      ConstraintLayout ctTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (ctTroubleshooting == null) {
        break missingId;
      }

      // The ids from here on mix two R classes; a view only matches if its id in the inflated
      // layout equals the constant read here.
      id = com.loreal.ysl.perso.lips.R.id.ct_user_manual;
      CustomToolbar ctUserManual = ViewBindings.findChildViewById(rootView, id);
      if (ctUserManual == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.et_search;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.et_user_manual;
      CustomEditText etUserManual = ViewBindings.findChildViewById(rootView, id);
      if (etUserManual == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_user_manual;
      RecyclerView rvUserManual = ViewBindings.findChildViewById(rootView, id);
      if (rvUserManual == null) {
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

      id = R.id.v_user_manual;
      View vUserManual = ViewBindings.findChildViewById(rootView, id);
      if (vUserManual == null) {
        break missingId;
      }

      // Casting assumes the root of the inflated layout is a ConstraintLayout, matching the type
      // getRoot declares.
      return new FragmentUserManualContentBinding((ConstraintLayout) rootView, ctTroubleshooting,
          ctUserManual, etSearch, etUserManual, ivBack, rvUserManual, tvShowingAllResults, vSearch,
          vUserManual);
    }
    // id still holds the lookup that failed. For example, if v_user_manual alone is absent, the
    // eight earlier checks pass and the message names v_user_manual.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
