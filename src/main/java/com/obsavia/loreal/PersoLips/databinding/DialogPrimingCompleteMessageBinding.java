/*
 * Wraps the dialog_priming_complete_message layout: a ConstraintLayout root with one image and
 * three text views, exposed as final fields for the caller to fill and listen to. Callers either
 * inflate or bind. bind verifies all four children before constructing, so a returned instance
 * never holds a null field.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogPrimingCompleteMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrimingComplete;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrimingComplete;

  @NonNull
  public final TextView tvPrimingCompleteMessage;

  private DialogPrimingCompleteMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrimingComplete, @NonNull TextView tvOk,
      @NonNull TextView tvPrimingComplete, @NonNull TextView tvPrimingCompleteMessage) {
    this.rootView = rootView;
    this.ivPrimingComplete = ivPrimingComplete;
    this.tvOk = tvOk;
    this.tvPrimingComplete = tvPrimingComplete;
    this.tvPrimingCompleteMessage = tvPrimingCompleteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimingCompleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes have no parent to resolve against and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimingCompleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because with true it would return the parent,
    // and bind would then be searching the wrong view.
    View root = inflater.inflate(R.layout.dialog_priming_complete_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimingCompleteMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // iv_priming_complete is read from this package's R; the three text ids after it come from
      // the fully qualified R class.
      id = R.id.iv_priming_complete;
      ImageView ivPrimingComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimingComplete == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_complete;
      TextView tvPrimingComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingComplete == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_complete_message;
      TextView tvPrimingCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingCompleteMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout root is of another
      // type.
      return new DialogPrimingCompleteMessageBinding((ConstraintLayout) rootView,
          ivPrimingComplete, tvOk, tvPrimingComplete, tvPrimingCompleteMessage);
    }
    // getResourceName turns the failed int id back into its package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
