/*
 * Binds the dialog_privacy_policy layout: a FrameLayout root carrying a title, a message, two
 * button text views and two divider views. flPrivacyPolicy is not searched for; bind takes the
 * root itself, so flPrivacyPolicy and getRoot() return the same object. The six remaining children
 * are resolved in order. The first absent one ends bind with a NullPointerException naming its
 * resource.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, so changes made through it apply to the whole dialog root.
   */
  @NonNull
  public final FrameLayout flPrivacyPolicy;

  @NonNull
  public final TextView genericDialogButtonNegative;

  @NonNull
  public final TextView genericDialogButtonPositive;

  /**
   * Typed as plain View, so any widget with the divider id satisfies the lookup.
   */
  @NonNull
  public final View genericDialogDivider;

  @NonNull
  public final TextView genericDialogMessage;

  @NonNull
  public final TextView genericDialogTitle;

  @NonNull
  public final View genericDialogVerticalDivider;

  private DialogPrivacyPolicyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPrivacyPolicy, @NonNull TextView genericDialogButtonNegative,
      @NonNull TextView genericDialogButtonPositive, @NonNull View genericDialogDivider,
      @NonNull TextView genericDialogMessage, @NonNull TextView genericDialogTitle,
      @NonNull View genericDialogVerticalDivider) {
    this.rootView = rootView;
    this.flPrivacyPolicy = flPrivacyPolicy;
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
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot() into a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached below, and only when
    // requested.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The root itself is the privacy policy frame; the other children are looked up in turn.
    int id;
    missingId: {
      // The root serves as this frame directly. The cast throws ClassCastException, before any
      // child is checked, if the layout root is not a FrameLayout.
      FrameLayout flPrivacyPolicy = (FrameLayout) rootView;

      // The generic_dialog ids all come from the fully qualified R class, while the layout itself
      // comes from this package's R.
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

      id = com.loreal.ysl.perso.lips.R.id.generic_dialog_vertical_divider;
      View genericDialogVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogVerticalDivider == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as flPrivacyPolicy.
      return new DialogPrivacyPolicyBinding((FrameLayout) rootView, flPrivacyPolicy,
          genericDialogButtonNegative, genericDialogButtonPositive, genericDialogDivider,
          genericDialogMessage, genericDialogTitle, genericDialogVerticalDivider);
    }
    // If generic_dialog_divider is absent, the two button checks pass and the break leaves id at
    // the divider constant. The message then ends in a name of the form
    // package:id/generic_dialog_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
