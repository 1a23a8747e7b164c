/*
 * Gives typed access to the views of the dialog_lid_open_animation layout: two TextViews, a plain
 * View and an ExoPlayer PlayerView under a FrameLayout root. Both inflate overloads end in bind,
 * and bind can also be called on a tree inflated elsewhere. bind resolves every child by id and
 * throws before constructing if any is absent, so all public fields are non-null whenever an
 * instance exists.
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

public final class DialogLidOpenAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLidOpen;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final View vSlider;

  @NonNull
  public final PlayerView vvLidOpen;

  private DialogLidOpenAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLidOpen,
      @NonNull TextView tvOkay, @NonNull View vSlider, @NonNull PlayerView vvLidOpen) {
    this.rootView = rootView;
    this.tvLidOpen = tvLidOpen;
    this.tvOkay = tvOkay;
    this.vSlider = vSlider;
    this.vvLidOpen = vvLidOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLidOpenAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLidOpenAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it. Attaching is done
    // below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lid_open_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLidOpenAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first missing view, and
    // the exception below names it.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_lid_open;
      TextView tvLidOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLidOpen == null) {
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

      id = com.loreal.ysl.perso.lips.R.id.vv_lid_open;
      PlayerView vvLidOpen = ViewBindings.findChildViewById(rootView, id);
      if (vvLidOpen == null) {
        break missingId;
      }

      return new DialogLidOpenAnimationBinding((FrameLayout) rootView, tvLidOpen, tvOkay, vSlider,
          vvLidOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
