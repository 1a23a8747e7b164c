/*
 * Binds the dialog_error layout: a FrameLayout root with an OK text, a divider, a title and an
 * error text. Either inflate overload feeds bind, which resolves the four children one by one and
 * builds the binding only if none is null. Otherwise it throws with the resource name of the
 * missing id. The fields never change after construction, so code holding a binding can read them
 * without checking again.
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

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the view with id button_ok need only be a TextView; click handling is
   * set on it like any view.
   */
  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final View errorDialogDivider;

  @NonNull
  public final TextView errorDialogTitle;

  @NonNull
  public final TextView textError;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private DialogErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonOk,
      @NonNull View errorDialogDivider, @NonNull TextView errorDialogTitle,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.errorDialogDivider = errorDialogDivider;
    this.errorDialogTitle = errorDialogTitle;
    this.textError = textError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; addView then attaches it when
    // asked, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path can name it; with button_ok present but
      // error_dialog_divider absent, the break leaves id on the divider and the message names it.
      id = com.loreal.ysl.perso.lips.R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.error_dialog_divider;
      View errorDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.error_dialog_title;
      TextView errorDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new DialogErrorBinding((FrameLayout) rootView, buttonOk, errorDialogDivider,
          errorDialogTitle, textError);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
