/*
 * Binds the dialog_dispense_instruction layout: a FrameLayout root with a message text, an okay
 * text, a slider view and an ExoPlayer PlayerView. The inflate overloads build the view tree and
 * pass it to bind, which fetches the four children in a fixed order. The binding is built only
 * when all four exist. A missing child raises a NullPointerException naming its resource id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obsavia.loreal.PersoLips.R;

public final class DialogDispenseInstructionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final View vSlider;

  @NonNull
  public final PlayerView vvPlayer;

  /**
   * Private, and reached only from bind once every child has been found, so no field is ever null.
   */
  private DialogDispenseInstructionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvOkay, @NonNull View vSlider,
      @NonNull PlayerView vvPlayer) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvOkay = tvOkay;
    this.vSlider = vSlider;
    this.vvPlayer = vvPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDispenseInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispenseInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here even when a parent is given; attaching happens only through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dispense_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispenseInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_message, tv_okay, v_slider, vv_player, and a break stops at the first null,
    // so if both the slider and the player are missing, only v_slider is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.v_slider;
      View vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vv_player;
      // findChildViewById's result is cast to PlayerView on assignment, so a view with this id of
      // another type throws ClassCastException rather than reaching the null check.
      PlayerView vvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vvPlayer == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout.
      return new DialogDispenseInstructionBinding((FrameLayout) rootView, tvMessage, tvOkay,
          vSlider, vvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
