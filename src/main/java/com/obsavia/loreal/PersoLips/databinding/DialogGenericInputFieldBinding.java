/*
 * Binds the dialog_generic_input_field layout: a FrameLayout root with a title, a message, a
 * CustomEditText input, two call-to-action texts and horizontal and vertical dividers. The inflate
 * overloads build the views and call bind. bind looks up all seven children in a fixed order and
 * constructs the binding only when every one is present. Otherwise it throws, naming the first
 * missing id.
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
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class DialogGenericInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CustomEditText, so the view with id et_input_field in the layout must be that class.
   */
  @NonNull
  public final CustomEditText etInputField;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNegativeCta;

  @NonNull
  public final TextView tvPositiveCta;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verticalDivider;

  /**
   * Reached only from bind, after all seven lookups succeeded; the fields are final and never
   * reassigned.
   */
  private DialogGenericInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEditText etInputField, @NonNull View horizontalDivider,
      @NonNull TextView tvMessage, @NonNull TextView tvNegativeCta, @NonNull TextView tvPositiveCta,
      @NonNull TextView tvTitle, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.etInputField = etInputField;
    this.horizontalDivider = horizontalDivider;
    this.tvMessage = tvMessage;
    this.tvNegativeCta = tvNegativeCta;
    this.tvPositiveCta = tvPositiveCta;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only supplies layout params, and the addView
    // below attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed check jump straight past the constructor to the error path,
    // carrying the failing id.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.et_input_field;
      // The generic lookup is cast to CustomEditText on assignment; a view of another type under
      // this id throws ClassCastException rather than taking the null branch.
      CustomEditText etInputField = ViewBindings.findChildViewById(rootView, id);
      if (etInputField == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Order decides what is reported: if both tv_negative_cta and tv_title were absent, the
      // break happens here and only tv_negative_cta is named.
      id = com.loreal.ysl.perso.lips.R.id.tv_negative_cta;
      TextView tvNegativeCta = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_positive_cta;
      TextView tvPositiveCta = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new DialogGenericInputFieldBinding((FrameLayout) rootView, etInputField,
          horizontalDivider, tvMessage, tvNegativeCta, tvPositiveCta, tvTitle, verticalDivider);
    }
    // getResourceName gives the readable name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
