/*
 * Binds the dialog_prime_complete layout, a ConstraintLayout root with two included sub-layouts.
 * Each include is wrapped in its own binding, DialogPrimingCompleteMessageBinding and
 * DialogPrimingNewCartridgesInstructionBinding. bind first finds each include's root by id, then
 * hands that view to the nested binding's bind. A caller therefore gets both nested bindings built
 * or an exception, never a partial result.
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

public final class DialogPrimeCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view found at layout_calibrating_success, so the views it refers to live inside
   * that subtree.
   */
  @NonNull
  public final DialogPrimingCompleteMessageBinding layoutCalibratingSuccess;

  @NonNull
  public final DialogPrimingNewCartridgesInstructionBinding layoutCartridgeInstruction;

  private DialogPrimeCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogPrimingCompleteMessageBinding layoutCalibratingSuccess,
      @NonNull DialogPrimingNewCartridgesInstructionBinding layoutCartridgeInstruction) {
    this.rootView = rootView;
    this.layoutCalibratingSuccess = layoutCalibratingSuccess;
    this.layoutCartridgeInstruction = layoutCartridgeInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrimeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrimeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prime_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrimeCompleteBinding bind(@NonNull View rootView) {
    int id;
    // If layout_calibrating_success is missing, id stays on it and the message names it.
    // layout_cartridge_instruction is then never checked.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.layout_calibrating_success;
      View layoutCalibratingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalibratingSuccess == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so any exception it throws
      // propagates from here before layout_cartridge_instruction is searched.
      DialogPrimingCompleteMessageBinding binding_layoutCalibratingSuccess = DialogPrimingCompleteMessageBinding.bind(layoutCalibratingSuccess);

      id = com.loreal.ysl.perso.lips.R.id.layout_cartridge_instruction;
      View layoutCartridgeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartridgeInstruction == null) {
        break missingId;
      }
      DialogPrimingNewCartridgesInstructionBinding binding_layoutCartridgeInstruction = DialogPrimingNewCartridgesInstructionBinding.bind(layoutCartridgeInstruction);

      return new DialogPrimeCompleteBinding((ConstraintLayout) rootView,
          binding_layoutCalibratingSuccess, binding_layoutCartridgeInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
