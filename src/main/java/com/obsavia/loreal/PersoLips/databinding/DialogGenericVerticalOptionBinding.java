/*
 * Binds the dialog_generic_vertical_option layout: a ConstraintLayout root with a LinearLayout
 * info block, a FrameLayout loader, a RecyclerView of options, a title and a message. Both inflate
 * overloads end in bind. bind finds the five children in order and builds the binding only when
 * all exist, otherwise it throws with the missing id's name. Filling the RecyclerView is left to
 * the caller, through an adapter set on rvVerticalOptions.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class DialogGenericVerticalOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id cl_dialog_info must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout clDialogInfo;

  @NonNull
  public final FrameLayout flLoader;

  @NonNull
  public final RecyclerView rvVerticalOptions;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes only views it has checked for null, which keeps every field non-null.
   */
  private DialogGenericVerticalOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clDialogInfo, @NonNull FrameLayout flLoader,
      @NonNull RecyclerView rvVerticalOptions, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialogInfo = clDialogInfo;
    this.flLoader = flLoader;
    this.rvVerticalOptions = rvVerticalOptions;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericVerticalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericVerticalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent gives layout params only, and attaching happens via addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_vertical_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericVerticalOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves it on the failing view; if
    // rv_vertical_options were missing, cl_dialog_info and fl_loader pass and the exception names
    // rv_vertical_options.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cl_dialog_info;
      LinearLayout clDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDialogInfo == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fl_loader;
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, id);
      if (flLoader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_vertical_options;
      RecyclerView rvVerticalOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalOptions == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout for this cast to succeed.
      return new DialogGenericVerticalOptionBinding((ConstraintLayout) rootView, clDialogInfo,
          flLoader, rvVerticalOptions, tvMessage, tvTitle);
    }
    // Reached only by a break, so id is always a looked-up id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
