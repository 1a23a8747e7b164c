/*
 * Binds a troubleshooting heading item, a ConstraintLayout root holding a heading text and a
 * nested RecyclerView for its sub-help entries. inflate hands the new view tree to bind, which
 * looks up both children by id. bind returns a binding only when both are present; otherwise it
 * throws with the name of the missing id.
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

public final class ItemTroubleshootHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested list is exposed so the caller can give it its own adapter and layout manager; this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView rvSubHelpList;

  @NonNull
  public final TextView tvHeading;

  private ItemTroubleshootHeadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubHelpList, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.rvSubHelpList = rvSubHelpList;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTroubleshootHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTroubleshootHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens through
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_troubleshoot_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTroubleshootHeadingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the child that was
    // not found.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.rv_sub_help_list;
      // The RecyclerView is checked before the heading, so a layout missing both reports
      // rv_sub_help_list.
      RecyclerView rvSubHelpList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubHelpList == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Both children resolved; the root cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      return new ItemTroubleshootHeadingBinding((ConstraintLayout) rootView, rvSubHelpList,
          tvHeading);
    }
    // getResourceName turns the remembered integer into a resource name that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
