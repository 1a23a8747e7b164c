/*
 * Inflates the dialog_choose_picture layout and exposes its picture-choice rows, its close button
 * and two divider views as typed, non-null fields. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and builds the binding only when all six are found. If any
 * is missing, bind throws instead, naming the first id that was not found. An instance never
 * changes after it is built, so a caller inflates or binds once and then reads the fields and
 * getRoot.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogChoosePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseFromLib;

  @NonNull
  public final Button tvClose;

  @NonNull
  public final TextView tvRemovePhoto;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final View vTvChooseFromLib;

  @NonNull
  public final View vTvTakePhotoDivider;

  private DialogChoosePictureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChooseFromLib, @NonNull Button tvClose, @NonNull TextView tvRemovePhoto,
      @NonNull TextView tvTakePhoto, @NonNull View vTvChooseFromLib,
      @NonNull View vTvTakePhotoDivider) {
    this.rootView = rootView;
    this.tvChooseFromLib = tvChooseFromLib;
    this.tvClose = tvClose;
    this.tvRemovePhoto = tvRemovePhoto;
    this.tvTakePhoto = tvTakePhoto;
    this.vTvChooseFromLib = vTvChooseFromLib;
    this.vTvTakePhotoDivider = vTvTakePhotoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it, while false leaves
    // attaching to the addView below; attachToParent true with a null parent therefore throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break the variable still holds the
      // id that failed; if tv_remove_photo were absent, the first two lookups pass and the message
      // names tv_remove_photo.
      id = com.loreal.ysl.perso.lips.R.id.tv_choose_from_lib;
      TextView tvChooseFromLib = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFromLib == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_close;
      Button tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_remove_photo;
      TextView tvRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePhoto == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_tv_choose_from_lib;
      View vTvChooseFromLib = ViewBindings.findChildViewById(rootView, id);
      if (vTvChooseFromLib == null) {
        break missingId;
      }

      id = R.id.v_tv_take_photo_divider;
      View vTvTakePhotoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTvTakePhotoDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root element itself to be a LinearLayout, or
      // ClassCastException is thrown here.
      return new DialogChoosePictureBinding((LinearLayout) rootView, tvChooseFromLib, tvClose,
          tvRemovePhoto, tvTakePhoto, vTvChooseFromLib, vTvTakePhotoDivider);
    }
    // getResourceName turns the failed int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
