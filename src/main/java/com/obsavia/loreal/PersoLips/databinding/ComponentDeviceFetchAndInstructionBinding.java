/*
 * Binds the device-fetch-and-instruction layout into one object. The layout's root is a
 * ConstraintLayout holding four included sub-layouts, and the object exposes each of them as its
 * own nested binding. Callers either inflate the layout through one of the inflate overloads,
 * which always end in bind, or pass an already inflated root to bind directly. bind looks up each
 * child id in turn under the root and wraps each found view with the matching nested binding type.
 * All references are final, so the object reflects the view tree as it was when bind ran.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

/**
 * Holds the root and one nested binding per included sub-layout; every field is set once in the
 * private constructor, so instances only come from bind.
 */
public final class ComponentDeviceFetchAndInstructionBinding implements ViewBinding { @NonNull private final ConstraintLayout rootView; @NonNull public final ComponentBeginPrimingBinding layoutBeginPriming;

  @NonNull
  public final ComponentConfirmPrimingBinding layoutConfirmPriming;

  @NonNull
  public final ComponentPairingFetchDeviceBinding layoutDeviceFetch;

  @NonNull
  public final ComponentPairingCartridgeLoadBinding layoutLoadCartridge;

  private ComponentDeviceFetchAndInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentBeginPrimingBinding layoutBeginPriming,
      @NonNull ComponentConfirmPrimingBinding layoutConfirmPriming,
      @NonNull ComponentPairingFetchDeviceBinding layoutDeviceFetch,
      @NonNull ComponentPairingCartridgeLoadBinding layoutLoadCartridge) {
    this.rootView = rootView;
    this.layoutBeginPriming = layoutBeginPriming;
    this.layoutConfirmPriming = layoutConfirmPriming;
    this.layoutDeviceFetch = layoutDeviceFetch;
    this.layoutLoadCartridge = layoutLoadCartridge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDeviceFetchAndInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDeviceFetchAndInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while the inflated root,
    // not the parent, stays the returned view; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.component_device_fetch_and_instruction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDeviceFetchAndInstructionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was being searched.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.layout_begin_priming;
      View layoutBeginPriming = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginPriming == null) {
        break missingId;
      }
      // The found child is wrapped by its nested binding type before the next id is looked up.
      ComponentBeginPrimingBinding binding_layoutBeginPriming = ComponentBeginPrimingBinding.bind(layoutBeginPriming);

      id = com.loreal.ysl.perso.lips.R.id.layout_confirm_priming;
      View layoutConfirmPriming = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPriming == null) {
        break missingId;
      }
      ComponentConfirmPrimingBinding binding_layoutConfirmPriming = ComponentConfirmPrimingBinding.bind(layoutConfirmPriming);

      id = com.loreal.ysl.perso.lips.R.id.layout_device_fetch;
      View layoutDeviceFetch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceFetch == null) {
        break missingId;
      }
      ComponentPairingFetchDeviceBinding binding_layoutDeviceFetch = ComponentPairingFetchDeviceBinding.bind(layoutDeviceFetch);

      id = com.loreal.ysl.perso.lips.R.id.layout_load_cartridge;
      View layoutLoadCartridge = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadCartridge == null) {
        break missingId;
      }
      ComponentPairingCartridgeLoadBinding binding_layoutLoadCartridge = ComponentPairingCartridgeLoadBinding.bind(layoutLoadCartridge);

      // The cast requires a ConstraintLayout root; any other root type fails here with a
      // ClassCastException, after all four lookups have succeeded.
      return new ComponentDeviceFetchAndInstructionBinding((ConstraintLayout) rootView,
          binding_layoutBeginPriming, binding_layoutConfirmPriming, binding_layoutDeviceFetch,
          binding_layoutLoadCartridge);
    }
    // Example: if layout_device_fetch is absent, the first two lookups succeed, id is left at
    // layout_device_fetch, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
