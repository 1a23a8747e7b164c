/*
 * Binds the item_shade_collection_edit_add_shade layout: a ConstraintLayout named buttonAddShade
 * and a TextView, both under a ConstraintLayout root. Both inflate overloads delegate to bind.
 * bind finds the two children in order and either returns the holder or throws naming the first
 * absent id. Because buttonAddShade is a layout rather than a Button, callers handle its clicks on
 * the whole group.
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

public final class ItemShadeCollectionEditAddShadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAddShade;

  @NonNull
  public final TextView tvNamePlusButton;

  private ItemShadeCollectionEditAddShadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAddShade, @NonNull TextView tvNamePlusButton) {
    this.rootView = rootView;
    this.buttonAddShade = buttonAddShade;
    this.tvNamePlusButton = tvNamePlusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeCollectionEditAddShadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeCollectionEditAddShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the item root; attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_shade_collection_edit_add_shade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeCollectionEditAddShadeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // button_add_shade is checked before tv_namePlusButton, so it is the one named if both are
    // missing.
    missingId: {
      id = R.id.button_add_shade;
      ConstraintLayout buttonAddShade = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_namePlusButton;
      TextView tvNamePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePlusButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemShadeCollectionEditAddShadeBinding((ConstraintLayout) rootView, buttonAddShade,
          tvNamePlusButton);
    }
    // Only a break reaches this point, leaving id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
