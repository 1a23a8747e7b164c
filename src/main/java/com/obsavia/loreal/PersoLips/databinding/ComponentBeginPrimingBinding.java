/*
 * Binds the priming layout: three text views and an ExoPlayer PlayerView under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks up each child by ID, stops at the
 * first one missing and throws with that ID's resource name. The PlayerView is only located here,
 * and attaching a player to it is left to the caller.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.obsavia.loreal.PersoLips.R;

public final class ComponentBeginPrimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBeginPriming;

  @NonNull
  public final TextView tvPrimeYourCartridges;

  @NonNull
  public final TextView tvPrimeYourCartridgesMsg;

  /**
   * ExoPlayer's PlayerView, found by ID like any other child. A view with this ID of another class
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final PlayerView vvBeginPrimingVideo;

  private ComponentBeginPrimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBeginPriming, @NonNull TextView tvPrimeYourCartridges,
      @NonNull TextView tvPrimeYourCartridgesMsg, @NonNull PlayerView vvBeginPrimingVideo) {
    this.rootView = rootView;
    this.tvBeginPriming = tvBeginPriming;
    this.tvPrimeYourCartridges = tvPrimeYourCartridges;
    this.tvPrimeYourCartridgesMsg = tvPrimeYourCartridgesMsg;
    this.vvBeginPrimingVideo = vvBeginPrimingVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBeginPrimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBeginPrimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the layout's own root. parent only contributes
    // layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.component_begin_priming, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBeginPrimingBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order. If both tv_prime_your_cartridges and the video view are
    // missing, only tv_prime_your_cartridges is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_begin_priming;
      TextView tvBeginPriming = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginPriming == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_prime_your_cartridges;
      TextView tvPrimeYourCartridges = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimeYourCartridges == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_prime_your_cartridges_msg;
      TextView tvPrimeYourCartridgesMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimeYourCartridgesMsg == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vv_begin_priming_video;
      PlayerView vvBeginPrimingVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvBeginPrimingVideo == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups, so a wrong root type is reported as
      // ClassCastException, not as a missing ID.
      return new ComponentBeginPrimingBinding((ConstraintLayout) rootView, tvBeginPriming,
          tvPrimeYourCartridges, tvPrimeYourCartridgesMsg, vvBeginPrimingVideo);
    }
    // Turns the int ID left in id into its readable resource name, for example one ending in
    // id/vv_begin_priming_video.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
