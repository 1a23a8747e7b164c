/*
 * Binds the dialog_generic layout, a two-button dialog with title, message, a horizontal divider
 * and a vertical divider between the buttons, onto a FrameLayout root. The inflate overloads
 * create the views and delegate to bind. bind finds all six children in a fixed order before it
 * constructs the immutable binding. If any lookup returns null, bind reports that id in a
 * NullPointerException rather than returning a partial binding.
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

public final class DialogGenericBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both buttons are plain TextViews; callers set their text and click listeners through these
   * fields.
   */
  @NonNull
  public final TextView genericDialogButtonNegative;

  @NonNull
  public final TextView genericDialogButtonPositive;

  @NonNull
  public final View genericDialogDivider;

  @NonNull
  public final TextView genericDialogMessage;

  @NonNull
  public final TextView genericDialogTitle;

  @NonNull
  public final View genericDialogVerticalDivider;

  /**
   * Private constructor; every argument arrives from a successful lookup in bind, so all fields
   * are non-null for the binding's life.
   */
  private DialogGenericBinding(@NonNull FrameLayout rootView,
      @NonNull TextView genericDialogButtonNegative, @NonNull TextView genericDialogButtonPositive,
      @NonNull View genericDialogDivider, @NonNull TextView genericDialogMessage,
      @NonNull TextView genericDialogTitle, @NonNull View genericDialogVerticalDivider) {
    this.rootView = rootView;
    this.genericDialogButtonNegative = genericDialogButtonNegative;
    this.genericDialogButtonPositive = genericDialogButtonPositive;
    this.genericDialogDivider = genericDialogDivider;
    this.genericDialogMessage = genericDialogMessage;
    this.genericDialogTitle = genericDialogTitle;
    this.genericDialogVerticalDivider = genericDialogVerticalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, since
    // attaching is done there rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the error path below; the return inside is reached only after all six
    // lookups pass.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_button_negative;
      TextView genericDialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogButtonNegative == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_button_positive;
      TextView genericDialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogButtonPositive == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_divider;
      View genericDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_message;
      TextView genericDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogMessage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_title;
      TextView genericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogTitle == null) {
        break missingId;
      }

      // The last check; if only this vertical divider were missing, the five lookups above succeed
      // and the exception names generic_dialog_vertical_divider.
      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_vertical_divider;
      View genericDialogVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogVerticalDivider == null) {
        break missingId;
      }

      // Needs the layout's root element to be a FrameLayout, or this cast throws
      // ClassCastException.
      return new DialogGenericBinding((FrameLayout) rootView, genericDialogButtonNegative,
          genericDialogButtonPositive, genericDialogDivider, genericDialogMessage, genericDialogTitle,
          genericDialogVerticalDivider);
    }
    // The int id is converted to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
