/*
 * Binds a troubleshooting title item: a ConstraintLayout root with a main title, a nested
 * RecyclerView of sub-help entries and two divider views. inflate creates the view tree and passes
 * it to bind, which resolves the four children by id in order. bind either returns an instance
 * with every field set or throws for the first id that is absent.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemTroubleshootTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSubHelpList;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * The dividers are typed as plain View, so any widget with the matching id is accepted without a
   * cast.
   */
  @NonNull
  public final View vHeadDivider;

  @NonNull
  public final View vSubHelpListDivider;

  private ItemTroubleshootTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubHelpList, @NonNull TextView tvMainTitle,
      @NonNull View vHeadDivider, @NonNull View vSubHelpListDivider) {
    this.rootView = rootView;
    this.rvSubHelpList = rvSubHelpList;
    this.tvMainTitle = tvMainTitle;
    this.vHeadDivider = vHeadDivider;
    this.vSubHelpListDivider = vSubHelpListDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTroubleshootTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTroubleshootTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent only when asked, so the returned
    // root is always the item itself; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_troubleshoot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTroubleshootTitleBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read after the labelled block, which ties the error
    // message to the lookup that failed.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.rv_sub_help_list;
      // The RecyclerView is checked first, and a missing list stops the search there; a view of
      // another type with this id throws ClassCastException.
      RecyclerView rvSubHelpList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubHelpList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_main_title;
      TextView tvMainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.v_head_divider;
      // No cast is applied to this lookup, so only absence, not view type, can fail it.
      View vHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHeadDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_sub_help_list_divider;
      View vSubHelpListDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSubHelpListDivider == null) {
        break missingId;
      }

      // This is reached only when all four children exist, and the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemTroubleshootTitleBinding((ConstraintLayout) rootView, rvSubHelpList,
          tvMainTitle, vHeadDivider, vSubHelpListDivider);
    }
    // The message names the missing id; for example, a layout lacking only v_sub_help_list_divider
    // passes the first three lookups and reports that divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
