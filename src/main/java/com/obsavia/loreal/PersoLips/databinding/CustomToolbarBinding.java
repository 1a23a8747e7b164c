/*
 * Binds the custom_toolbar layout: a close button, a back image, a title text and a divider, all
 * required. inflate builds the tree and always passes it to bind, which finds each child by id and
 * builds a holder of final fields. A missing child ends bind with a NullPointerException naming
 * its id instead of returning a partly filled holder. Callers reach the views through the public
 * fields and the tree through getRoot.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

@SuppressWarnings("ALL")
public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so the view under button_close must be an ImageButton or a subclass of
   * it.
   */
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvToolbarText;

  @NonNull
  public final View vDivider;

  private CustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ImageView ivBack,
      @NonNull TextView tvToolbarText, @NonNull View vDivider) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.ivBack = ivBack;
    this.tvToolbarText = tvToolbarText;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true, the addView
    // below needs it to be non-null.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before each lookup so that after a break it still names the view that
    // was missing. For example, if v_divider alone is absent, the first three lookups succeed and
    // the message names v_divider.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_toolbar_text;
      TextView tvToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarText == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; any other root type fails
      // here with a ClassCastException.
      return new CustomToolbarBinding((ConstraintLayout) rootView, buttonClose, ivBack,
          tvToolbarText, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
