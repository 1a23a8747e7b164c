/*
 * Binds a table-row layout with a ConstraintLayout root holding a LinearLayout row container and a
 * margin View. inflate reads the layout and hands its root to bind. bind finds both children,
 * casts the root and returns an immutable binding. getRoot() gives back that root for the caller
 * to place.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutHelpAndSupportArticleTableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTableRow;

  @NonNull
  public final View vMargin;

  private LayoutHelpAndSupportArticleTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTableRow, @NonNull View vMargin) {
    this.rootView = rootView;
    this.llTableRow = llTableRow;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_help_and_support_article_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.ll_table_row;
      LinearLayout llTableRow = ViewBindings.findChildViewById(rootView, id);
      if (llTableRow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or this cast throws.
      return new LayoutHelpAndSupportArticleTableRowBinding((ConstraintLayout) rootView, llTableRow,
          vMargin);
    }
    // Only a break reaches this line, so id names the first lookup that returned null. For
    // example, it names v_margin when ll_table_row was found but v_margin was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
