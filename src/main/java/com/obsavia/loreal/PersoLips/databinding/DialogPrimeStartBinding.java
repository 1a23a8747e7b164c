/*
 * Binds the dialog_prime_start layout, whose FrameLayout root contains a container frame and a
 * plain View, and exposes both as final fields. inflate creates the tree and delegates to bind.
 * bind looks up the two children in order and throws with the resource name of the missing id if
 * either is absent.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogPrimeStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout primingFlowContainer;

  @NonNull
  public final View vSlider;

  private DialogPrimeStartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout primingFlowContainer, @NonNull View vSlider) {
    this.rootView = rootView;
    this.primingFlowContainer = primingFlowContainer;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prime_start, parent, false);
    if (attachToParent) {
      // Reaching here with attachToParent true and a null parent would throw, so callers that
      // attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimeStartBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, the exception can name the view that was not
    // found.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.priming_flow_container;
      FrameLayout primingFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (primingFlowContainer == null) {
        break missingId;
      }

      // v_slider is read from this package's R, unlike priming_flow_container above, which comes
      // from the fully qualified R class.
      id = R.id.v_slider;
      // Typed as plain View, so any widget carrying this id satisfies the lookup.
      View vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only works for a layout whose root is a
      // FrameLayout.
      return new DialogPrimeStartBinding((FrameLayout) rootView, primingFlowContainer, vSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
