/*
 * Gives typed access to the customer care fragment layout's toolbar and its five text views.
 * inflate creates the layout and passes the new root to bind. bind finds the six required views in
 * a fixed order and builds the holder only when all of them exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentCustomerCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar ctCustomerCare;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private so that only bind creates instances, and only after each view lookup has succeeded.
   */
  private FragmentCustomerCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctCustomerCare, @NonNull TextView tvDescription,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.ctCustomerCare = ctCustomerCare;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static FragmentCustomerCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_customer_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here even after the root was added to parent above.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks follow field order. If tv_email and tv_phone are both missing, the search breaks
    // at tv_email, and only that id is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.ct_customer_care;
      CustomToolbar ctCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (ctCustomerCare == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any holder exists.
      return new FragmentCustomerCareBinding((ConstraintLayout) rootView, ctCustomerCare,
          tvDescription, tvEmail, tvEmailTitle, tvPhone, tvPhoneTitle);
    }
    // id still holds the lookup that failed, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
