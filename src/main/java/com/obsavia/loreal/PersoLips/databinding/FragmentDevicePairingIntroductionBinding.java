/*
 * Binds the pairing-introduction screen, which holds a video PlayerView and a background image
 * alongside a close button and text views for content, start, replay and purchase. inflate creates
 * the tree from the layout resource and passes its root to bind. bind reuses that root as clRoot,
 * looks up the remaining nine views one by one, and throws with the resource name of the first one
 * it cannot find. All fields are set once in the private constructor, so the holder is read-only
 * after bind returns.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obsavia.loreal.PersoLips.R;

public final class FragmentDevicePairingIntroductionBinding implements ViewBinding {
  /**
   * Same object as clRoot: bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never reported missing, since bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageButton ivCross;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvStartNow;

  @NonNull
  public final TextView tvTitle;

  /**
   * PlayerView comes from ExoPlayer's UI library; the binding only holds the reference, and player
   * setup is left to callers.
   */
  @NonNull
  public final PlayerView vvBackground;

  private FragmentDevicePairingIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flPlayer,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageButton ivCross,
      @NonNull TextView tvContent, @NonNull TextView tvPurchase, @NonNull TextView tvReplay,
      @NonNull TextView tvStartNow, @NonNull TextView tvTitle, @NonNull PlayerView vvBackground) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flPlayer = flPlayer;
    this.ivBackground = ivBackground;
    this.ivCross = ivCross;
    this.tvContent = tvContent;
    this.tvPurchase = tvPurchase;
    this.tvReplay = tvReplay;
    this.tvStartNow = tvStartNow;
    this.tvTitle = tvTitle;
    this.vvBackground = vvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePairingIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePairingIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToParent true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_device_pairing_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePairingIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // The cast to ConstraintLayout runs before any lookup, so a root of another type throws
    // ClassCastException before any missing-id check can run.
    missingId: {
      // The root layout itself serves as clRoot
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // fl_player is the first id checked, so if it is absent the message names it even when other
      // views are also missing.
      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_cross;
      ImageButton ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_start_now;
      TextView tvStartNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vv_background;
      // The last lookup. It is assigned through the generic return, so a view with this id that is
      // not a PlayerView fails with ClassCastException rather than the missing-view message.
      PlayerView vvBackground = ViewBindings.findChildViewById(rootView, id);
      if (vvBackground == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, which is held in
      // both rootView and clRoot.
      return new FragmentDevicePairingIntroductionBinding((ConstraintLayout) rootView, clRoot,
          flPlayer, ivBackground, ivCross, tvContent, tvPurchase, tvReplay, tvStartNow, tvTitle,
          vvBackground);
    }
    // id still holds the last value written, e.g. vv_background when all other lookups passed, and
    // getResourceName turns it into the package:id/name text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
