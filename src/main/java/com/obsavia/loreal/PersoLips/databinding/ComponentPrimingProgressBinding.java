/*
 * Binds the priming progress layout: a FrameLayout root holding three numbered tube frames and
 * three numbered image views. bind resolves the six children by id in order and throws, naming the
 * first one missing. The seventh field, primingProgressTubes, is never looked up; it is the root
 * itself cast to FrameLayout. It therefore refers to the same object that getRoot returns, and
 * changes made through either reference show on the same view.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentPrimingProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPrimingProgressTube0;

  @NonNull
  public final ImageView ivPrimingProgressTube1;

  @NonNull
  public final ImageView ivPrimingProgressTube2;

  @NonNull
  public final FrameLayout primingProgressTube0;

  @NonNull
  public final FrameLayout primingProgressTube1;

  @NonNull
  public final FrameLayout primingProgressTube2;

  /**
   * Same object as rootView, not a separate child, so it can never be reported as missing.
   */
  @NonNull
  public final FrameLayout primingProgressTubes;

  private ComponentPrimingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPrimingProgressTube0, @NonNull ImageView ivPrimingProgressTube1,
      @NonNull ImageView ivPrimingProgressTube2, @NonNull FrameLayout primingProgressTube0,
      @NonNull FrameLayout primingProgressTube1, @NonNull FrameLayout primingProgressTube2,
      @NonNull FrameLayout primingProgressTubes) {
    this.rootView = rootView;
    this.ivPrimingProgressTube0 = ivPrimingProgressTube0;
    this.ivPrimingProgressTube1 = ivPrimingProgressTube1;
    this.ivPrimingProgressTube2 = ivPrimingProgressTube2;
    this.primingProgressTube0 = primingProgressTube0;
    this.primingProgressTube1 = primingProgressTube1;
    this.primingProgressTube2 = primingProgressTube2;
    this.primingProgressTubes = primingProgressTubes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPrimingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPrimingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.component_priming_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup still leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static ComponentPrimingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three image views are checked first, in index order 0 to 2, so a missing image is
      // reported ahead of any missing frame.
      id = com.loreal.ysl.perso.lips.R.id.iv_priming_progress_tube_0;
      ImageView ivPrimingProgressTube0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimingProgressTube0 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_priming_progress_tube_1;
      ImageView ivPrimingProgressTube1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimingProgressTube1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_priming_progress_tube_2;
      ImageView ivPrimingProgressTube2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimingProgressTube2 == null) {
        break missingId;
      }

      // The tube frames are checked after all three images, again in index order.
      id = com.loreal.ysl.perso.lips.R.id.priming_progress_tube_0;
      FrameLayout primingProgressTube0 = ViewBindings.findChildViewById(rootView, id);
      if (primingProgressTube0 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.priming_progress_tube_1;
      FrameLayout primingProgressTube1 = ViewBindings.findChildViewById(rootView, id);
      if (primingProgressTube1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.priming_progress_tube_2;
      FrameLayout primingProgressTube2 = ViewBindings.findChildViewById(rootView, id);
      if (primingProgressTube2 == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out of the block. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout primingProgressTubes = (FrameLayout) rootView;

      // Casts the same root a second time; rootView and primingProgressTubes receive the same
      // reference.
      return new ComponentPrimingProgressBinding((FrameLayout) rootView, ivPrimingProgressTube0,
          ivPrimingProgressTube1, ivPrimingProgressTube2, primingProgressTube0,
          primingProgressTube1, primingProgressTube2, primingProgressTubes);
    }
    // id still holds the failing lookup, and getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
