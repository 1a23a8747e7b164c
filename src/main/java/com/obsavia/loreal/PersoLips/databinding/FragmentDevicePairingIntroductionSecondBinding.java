/*
 * Binds the views of the second device-pairing introduction layout to typed fields, so callers
 * reach the back button, background image and three text views without looking them up. Both
 * inflate overloads build the view tree and pass its root to bind. bind can also be called on a
 * tree that is already inflated. It finds each child by id and either returns a complete binding
 * or throws with the first id it could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class FragmentDevicePairingIntroductionSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private FragmentDevicePairingIntroductionSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePairingIntroductionSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePairingIntroductionSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, because inflating with attach on would return the parent instead of the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_device_pairing_introduction_second, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePairingIntroductionSecondBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so only the first missing view is reported: with both tv_content
    // and tv_title absent, the message names tv_content.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentDevicePairingIntroductionSecondBinding((ConstraintLayout) rootView, ivBack,
          ivBackground, tvContent, tvNext, tvTitle);
    }
    // This is reached only through a break, so id still holds the lookup that just failed.
    // getResourceName turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
