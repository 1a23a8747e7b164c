/*
 * Gives typed access to the dialog_manage_shade layout: a LinearLayout root holding three divider
 * Views, four TextViews and a Button. bind resolves all eight children in declaration order. The
 * first one not found stops the search and is reported by resource name in a NullPointerException,
 * so a returned binding never holds a null field. Both inflate overloads build the view tree and
 * pass it to bind.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogManageShadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three dividers are plain Views but still required: removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final View horizontalDivider1;

  @NonNull
  public final View horizontalDivider2;

  @NonNull
  public final View horizontalDivider3;

  @NonNull
  public final TextView popupMenuAdjust;

  /**
   * Declared as Button, so the view with id popup_menu_close must be a Button or a subclass. Any
   * other type fails with ClassCastException in bind.
   */
  @NonNull
  public final Button popupMenuClose;

  @NonNull
  public final TextView popupMenuDelete;

  @NonNull
  public final TextView popupMenuEditShade;

  @NonNull
  public final TextView popupMenuTitle;

  private DialogManageShadeBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontalDivider1, @NonNull View horizontalDivider2,
      @NonNull View horizontalDivider3, @NonNull TextView popupMenuAdjust,
      @NonNull Button popupMenuClose, @NonNull TextView popupMenuDelete,
      @NonNull TextView popupMenuEditShade, @NonNull TextView popupMenuTitle) {
    this.rootView = rootView;
    this.horizontalDivider1 = horizontalDivider1;
    this.horizontalDivider2 = horizontalDivider2;
    this.horizontalDivider3 = horizontalDivider3;
    this.popupMenuAdjust = popupMenuAdjust;
    this.popupMenuClose = popupMenuClose;
    this.popupMenuDelete = popupMenuDelete;
    this.popupMenuEditShade = popupMenuEditShade;
    this.popupMenuTitle = popupMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageShadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, then adds the root
    // manually. Parent must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_manage_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageShadeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, setting id first each time. If, say, horizontal_divider_2 is
    // absent, id is left on it, the remaining six lookups are skipped and the message names
    // horizontal_divider_2.
    missingId: {
      id = R.id.horizontal_divider_1;
      View horizontalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider1 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_2;
      View horizontalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider2 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_3;
      View horizontalDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider3 == null) {
        break missingId;
      }

      // From here some ids are read from the fully qualified R class. The dividers and
      // popup_menu_title use the imported class.
      id = com.loreal.ysl.perso.lips.R.id.popup_menu_adjust;
      TextView popupMenuAdjust = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAdjust == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.popup_menu_close;
      Button popupMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.popup_menu_delete;
      TextView popupMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuDelete == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.popup_menu_edit_shade;
      TextView popupMenuEditShade = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuEditShade == null) {
        break missingId;
      }

      id = R.id.popup_menu_title;
      TextView popupMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast requires the layout's root to
      // be a LinearLayout.
      return new DialogManageShadeBinding((LinearLayout) rootView, horizontalDivider1,
          horizontalDivider2, horizontalDivider3, popupMenuAdjust, popupMenuClose, popupMenuDelete,
          popupMenuEditShade, popupMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
