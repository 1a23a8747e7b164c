/*
 * Binds activity_legal_notice, whose root is a LinearLayout, to typed fields for a CustomToolbar
 * and a TextView. inflate builds the tree, and bind finds both children or throws with the missing
 * view's resource name. getRoot returns the LinearLayout.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

/**
 * The root type is LinearLayout here, so getRoot and the cast in bind both use that type.
 */
public final class ActivityLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar ctLegalNotice;

  @NonNull
  public final TextView tvLegalNotice;

  private ActivityLegalNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar ctLegalNotice, @NonNull TextView tvLegalNotice) {
    this.rootView = rootView;
    this.ctLegalNotice = ctLegalNotice;
    this.tvLegalNotice = tvLegalNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters until the
    // addView below.
    View root = inflater.inflate(R.layout.activity_legal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run toolbar first, then the text view, so the first absent one is the one
    // reported.
    missingId: {
      id = R.id.ct_legal_notice;
      CustomToolbar ctLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (ctLegalNotice == null) {
        break missingId;
      }

      id = R.id.tv_legal_notice;
      TextView tvLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLegalNoticeBinding((LinearLayout) rootView, ctLegalNotice, tvLegalNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name of the ID that was being searched when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
