/*
 * Binds the custom_two_buttons_view layout, which holds two ConstraintLayout containers and, for
 * each of them, a label text and a count text. inflate creates the tree and passes it to bind,
 * which finds six required children by id. Only when all six exist does it return a holder of
 * final fields; otherwise a NullPointerException names the first missing id. Unlike the other
 * holders, this one needs a FrameLayout root, and getRoot returns it with that type.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

@SuppressWarnings("ALL")
public final class CustomTwoButtonsViewBinding implements ViewBinding {
  /**
   * Root of the layout, typed FrameLayout; the cast in bind fails with a ClassCastException if the
   * root has another type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBtnOne;

  @NonNull
  public final ConstraintLayout clBtnTwo;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneCount;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvTwoCount;

  private CustomTwoButtonsViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBtnOne, @NonNull ConstraintLayout clBtnTwo,
      @NonNull TextView tvOne, @NonNull TextView tvOneCount, @NonNull TextView tvTwo,
      @NonNull TextView tvTwoCount) {
    this.rootView = rootView;
    this.clBtnOne = clBtnOne;
    this.clBtnTwo = clBtnTwo;
    this.tvOne = tvOne;
    this.tvOneCount = tvOneCount;
    this.tvTwo = tvTwo;
    this.tvTwoCount = tvTwoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTwoButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTwoButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters during inflation; attaching happens in the next
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_two_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTwoButtonsViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order and each stores its id first, so the error always names
    // the earliest missing view. For example, if tv_one_count and tv_two are both absent,
    // cl_btn_one, cl_btn_two and tv_one are found, the fourth lookup breaks, and only tv_one_count
    // is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cl_btn_one;
      ConstraintLayout clBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (clBtnOne == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cl_btn_two;
      ConstraintLayout clBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (clBtnTwo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_one_count;
      TextView tvOneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCount == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_two_count;
      TextView tvTwoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoCount == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every public field is non-null.
      return new CustomTwoButtonsViewBinding((FrameLayout) rootView, clBtnOne, clBtnTwo, tvOne,
          tvOneCount, tvTwo, tvTwoCount);
    }
    // Only a break reaches this point; the id it left becomes a readable resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
