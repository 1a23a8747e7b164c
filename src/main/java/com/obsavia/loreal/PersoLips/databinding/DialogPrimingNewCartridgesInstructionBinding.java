/*
 * Binds the dialog_priming_new_cartridges_instruction layout, exposing three text views and an
 * ExoPlayer PlayerView under a ConstraintLayout root. inflate builds the tree and hands the root
 * to bind. bind resolves the children in order and throws, naming the first missing id. The
 * binding only holds references and does not attach any player to the PlayerView.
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

public final class DialogPrimingNewCartridgesInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNewCartridgesMessage;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrimingNewCartridges;

  @NonNull
  public final PlayerView vvPlayer;

  private DialogPrimingNewCartridgesInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNewCartridgesMessage, @NonNull TextView tvNext,
      @NonNull TextView tvPrimingNewCartridges, @NonNull PlayerView vvPlayer) {
    this.rootView = rootView;
    this.tvNewCartridgesMessage = tvNewCartridgesMessage;
    this.tvNext = tvNext;
    this.tvPrimingNewCartridges = tvPrimingNewCartridges;
    this.vvPlayer = vvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimingNewCartridgesInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimingNewCartridgesInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_priming_new_cartridges_instruction, parent, false);
    // With attachToParent true the root is added as the parent's last child, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimingNewCartridgesInstructionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // All four child ids come from the fully qualified R class, while the layout itself is
      // inflated through this package's R.
      id = com.loreal.ysl.perso.lips.R.id.tv_new_cartridges_message;
      TextView tvNewCartridgesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCartridgesMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_priming_new_cartridges;
      TextView tvPrimingNewCartridges = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimingNewCartridges == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vv_player;
      // Checked last, so a layout missing both a text view and the player reports the text view.
      PlayerView vvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vvPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPrimingNewCartridgesInstructionBinding((ConstraintLayout) rootView,
          tvNewCartridgesMessage, tvNext, tvPrimingNewCartridges, vvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
