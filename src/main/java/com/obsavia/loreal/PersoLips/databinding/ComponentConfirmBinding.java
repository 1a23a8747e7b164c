/*
 * Binds a confirm bar: a ConstraintLayout button, a confirm text and a vertical divider. Both
 * inflate overloads end in bind, which finds the three children in order and throws naming the
 * first one absent.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonConfirm;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View verticalDivider;

  private ComponentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonConfirm, @NonNull TextView tvConfirm,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.tvConfirm = tvConfirm;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.component_confirm, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from the com.loreal.ysl.perso.lips R class. They carry the same names as
      // the ones the colour-id confirm bar uses.
      id = com.loreal.ysl.perso.lips.R.id.button_confirm;
      ConstraintLayout buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentConfirmBinding((ConstraintLayout) rootView, buttonConfirm, tvConfirm,
          verticalDivider);
    }
    // id holds the failed lookup. For example, with no tv_confirm, that name is reported and
    // vertical_divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
