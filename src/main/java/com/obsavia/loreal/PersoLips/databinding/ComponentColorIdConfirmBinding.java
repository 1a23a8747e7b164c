/*
 * Binds a confirm bar that also shows the selected shade. Besides its own children, it holds a
 * nested ShadePickedViewBinding built from one child view. bind checks each view in a fixed order
 * and throws on the first one missing.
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

public final class ComponentColorIdConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonConfirm;

  /**
   * Unlike the other fields, this holds a binding rather than a view; the shade view itself is
   * reached through that binding.
   */
  @NonNull
  public final ShadePickedViewBinding shadeSelected;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View verticalDivider;

  private ComponentColorIdConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonConfirm, @NonNull ShadePickedViewBinding shadeSelected,
      @NonNull TextView tvConfirm, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.shadeSelected = shadeSelected;
    this.tvConfirm = tvConfirm;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentColorIdConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentColorIdConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind requires, rather
    // than the parent.
    View root = inflater.inflate(R.layout.component_color_id_confirm, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentColorIdConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_confirm;
      // The confirm button is typed as ConstraintLayout, so this variable takes the found child
      // view at that type.
      ConstraintLayout buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_selected;
      // Only the container view is looked up here. Its own children are resolved by the nested
      // bind call below.
      View shadeSelected = ViewBindings.findChildViewById(rootView, id);
      if (shadeSelected == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested binding always gets a real view. Any
      // failure inside it surfaces from ShadePickedViewBinding.bind, not from this method's
      // missing-id path.
      ShadePickedViewBinding binding_shadeSelected = ShadePickedViewBinding.bind(shadeSelected);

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
      return new ComponentColorIdConfirmBinding((ConstraintLayout) rootView, buttonConfirm,
          binding_shadeSelected, tvConfirm, verticalDivider);
    }
    // For example, if vertical_divider is absent, id still holds that id and its name is put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
