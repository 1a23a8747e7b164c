/*
 * Holds typed references to the views of the dialog_prime_required layout: a FrameLayout root
 * containing a cartridge frame and four text views. Callers get an instance from inflate, which
 * builds the view tree and passes its root to bind, or they call bind directly on a root that is
 * already inflated. bind resolves every child once and fails fast if any is absent. The fields are
 * final, so the references stay tied to that one view tree.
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

import com.obsavia.loreal.PersoLips.R;

public final class DialogPrimeRequiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCartridge;

  @NonNull
  public final TextView tvCartridgePriming;

  @NonNull
  public final TextView tvCartridgePrimingMessage;

  @NonNull
  public final TextView tvCartridgePrimingNow;

  @NonNull
  public final TextView tvDoItLater;

  private DialogPrimeRequiredBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCartridge, @NonNull TextView tvCartridgePriming,
      @NonNull TextView tvCartridgePrimingMessage, @NonNull TextView tvCartridgePrimingNow,
      @NonNull TextView tvDoItLater) {
    this.rootView = rootView;
    this.flCartridge = flCartridge;
    this.tvCartridgePriming = tvCartridgePriming;
    this.tvCartridgePrimingMessage = tvCartridgePrimingMessage;
    this.tvCartridgePrimingNow = tvCartridgePrimingNow;
    this.tvDoItLater = tvDoItLater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimeRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to resolve against, and
    // the root is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimeRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root rather than
    // the parent, and bind receives the right view. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_prime_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimeRequiredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_cartridge;
      FrameLayout flCartridge = ViewBindings.findChildViewById(rootView, id);
      if (flCartridge == null) {
        break missingId;
      }

      // fl_cartridge above comes from this package's R, while this id and the following ones come
      // from the fully qualified R class.
      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_priming;
      TextView tvCartridgePriming = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgePriming == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_priming_message;
      TextView tvCartridgePrimingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgePrimingMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_priming_now;
      TextView tvCartridgePrimingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgePrimingNow == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_do_it_later;
      TextView tvDoItLater = ViewBindings.findChildViewById(rootView, id);
      if (tvDoItLater == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogPrimeRequiredBinding((FrameLayout) rootView, flCartridge,
          tvCartridgePriming, tvCartridgePrimingMessage, tvCartridgePrimingNow, tvDoItLater);
    }
    // id still holds the constant of the lookup that failed. If only tv_do_it_later is absent, the
    // first four checks pass, the break happens with id set to that constant, and the message ends
    // in a name of the form package:id/tv_do_it_later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
