/*
 * Wraps the component_shade_share layout in a holder exposing a send button, a share image button,
 * a guideline and a divider. The inflate overloads create the tree and pass its root to bind,
 * which can also wrap a root inflated elsewhere. Each ID is looked up in turn, and the first one
 * absent ends bind with a NullPointerException naming it.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentShadeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final ImageButton buttonShare;

  /**
   * A Guideline is a view in the tree, so it is looked up and required like the buttons.
   */
  @NonNull
  public final Guideline horizontalGl50;

  @NonNull
  public final View verticalDivider;

  private ComponentShadeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull ImageButton buttonShare,
      @NonNull Guideline horizontalGl50, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.buttonShare = buttonShare;
    this.horizontalGl50 = horizontalGl50;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShadeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShadeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; it is added to parent by hand only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.component_shade_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShadeShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error below always names the view that was missing.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_send;
      TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_share;
      ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // Read from com.obsavia.loreal.PersoLips.R, while the other IDs here come from
      // com.loreal.ysl.perso.lips.R.
      id = R.id.horizontal_gl_50;
      Guideline horizontalGl50 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGl50 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; another type throws ClassCastException.
      return new ComponentShadeShareBinding((ConstraintLayout) rootView, buttonSend, buttonShare,
          horizontalGl50, verticalDivider);
    }
    // getResourceName gives a name like id/button_send for the message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
