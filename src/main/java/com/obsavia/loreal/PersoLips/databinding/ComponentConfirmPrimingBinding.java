/*
 * Binds a priming confirmation screen: a title, a message, a confirm text and an ExoPlayer
 * PlayerView for a video. inflate always ends in bind, which looks up the four children in order
 * and builds the binding only when all are present.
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

public final class ComponentConfirmPrimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPrimingMsg;

  @NonNull
  public final TextView tvConfirmPrimingTitle;

  /**
   * An ExoPlayer PlayerView. The binding only holds the view; attaching a player to it is left to
   * the caller.
   */
  @NonNull
  public final PlayerView vvConfirmPrimingVideo;

  private ComponentConfirmPrimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmPrimingMsg,
      @NonNull TextView tvConfirmPrimingTitle, @NonNull PlayerView vvConfirmPrimingVideo) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPrimingMsg = tvConfirmPrimingMsg;
    this.tvConfirmPrimingTitle = tvConfirmPrimingTitle;
    this.vvConfirmPrimingVideo = vvConfirmPrimingVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentConfirmPrimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentConfirmPrimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root that bind expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.component_confirm_priming, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentConfirmPrimingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All ids come from the com.loreal.ysl.perso.lips R class, while the layout is inflated from
      // this package's R.
      id = com.loreal.ysl.perso.lips.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_confirm_priming_msg;
      TextView tvConfirmPrimingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPrimingMsg == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_confirm_priming_title;
      TextView tvConfirmPrimingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPrimingTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vv_confirm_priming_video;
      // The lookup is typed as PlayerView, so the view with this id is taken as a PlayerView.
      PlayerView vvConfirmPrimingVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvConfirmPrimingVideo == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentConfirmPrimingBinding((ConstraintLayout) rootView, tvConfirm,
          tvConfirmPrimingMsg, tvConfirmPrimingTitle, vvConfirmPrimingVideo);
    }
    // For example, if the video view is missing, id still holds vv_confirm_priming_video, so that
    // name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
