/*
 * Binds the edit-profile layout to typed fields: a CustomToolbar, a CircularImageView, five entry
 * text views with matching tag labels, delete and edit-picture texts, a private-information
 * heading and six divider views. The inflate overloads build the tree and pass its root to bind.
 * bind looks up all twenty-one children in a fixed order and builds the binding only if every one
 * is present. Otherwise it throws, naming the first missing id. The fields are final and set once,
 * so a binding never holds a partial set of views.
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
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentEditMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar ctEditProfile;

  /**
   * The et fields are declared as TextView, so callers see only the TextView API and would need a
   * cast for anything more specific. Any TextView subclass under these ids passes bind.
   */
  @NonNull
  public final TextView etEmail;

  @NonNull
  public final TextView etFirstName;

  @NonNull
  public final TextView etPhoneNumber;

  @NonNull
  public final TextView etSecondName;

  @NonNull
  public final TextView etUserName;

  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditPicture;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvFirstNameTag;

  @NonNull
  public final TextView tvPhoneNumberTag;

  @NonNull
  public final TextView tvPrivateInformation;

  @NonNull
  public final TextView tvSecondNameTag;

  @NonNull
  public final TextView tvUserNameTag;

  /**
   * The dividers are typed as plain View, so any class passes the type check. They are still
   * required: a missing divider makes bind throw just like a missing text field.
   */
  @NonNull
  public final View vDividerEamil;

  @NonNull
  public final View vDividerEditPicture;

  @NonNull
  public final View vDividerFirstName;

  @NonNull
  public final View vDividerPrivateInfo;

  @NonNull
  public final View vDividerPv;

  @NonNull
  public final View vDividerSecondName;

  /**
   * The parameters follow the order in which bind finds the views. Many of them are adjacent
   * TextView parameters, so swapping two of them would still compile and would only wire the
   * fields to the wrong views.
   */
  private FragmentEditMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctEditProfile, @NonNull TextView etEmail,
      @NonNull TextView etFirstName, @NonNull TextView etPhoneNumber,
      @NonNull TextView etSecondName, @NonNull TextView etUserName,
      @NonNull CircularImageView ivProfile, @NonNull TextView tvDelete,
      @NonNull TextView tvEditPicture, @NonNull TextView tvEmailTag,
      @NonNull TextView tvFirstNameTag, @NonNull TextView tvPhoneNumberTag,
      @NonNull TextView tvPrivateInformation, @NonNull TextView tvSecondNameTag,
      @NonNull TextView tvUserNameTag, @NonNull View vDividerEamil,
      @NonNull View vDividerEditPicture, @NonNull View vDividerFirstName,
      @NonNull View vDividerPrivateInfo, @NonNull View vDividerPv,
      @NonNull View vDividerSecondName) {
    this.rootView = rootView;
    this.ctEditProfile = ctEditProfile;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etPhoneNumber = etPhoneNumber;
    this.etSecondName = etSecondName;
    this.etUserName = etUserName;
    this.ivProfile = ivProfile;
    this.tvDelete = tvDelete;
    this.tvEditPicture = tvEditPicture;
    this.tvEmailTag = tvEmailTag;
    this.tvFirstNameTag = tvFirstNameTag;
    this.tvPhoneNumberTag = tvPhoneNumberTag;
    this.tvPrivateInformation = tvPrivateInformation;
    this.tvSecondNameTag = tvSecondNameTag;
    this.tvUserNameTag = tvUserNameTag;
    this.vDividerEamil = vDividerEamil;
    this.vDividerEditPicture = vDividerEditPicture;
    this.vDividerFirstName = vDividerFirstName;
    this.vDividerPrivateInfo = vDividerPrivateInfo;
    this.vDividerPv = vDividerPv;
    this.vDividerSecondName = vDividerSecondName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done afterwards, so the inflater
    // returns the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_my_profile, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMyProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves id at its own value before breaking out. The return at the end of
    // the block is the only way to succeed.
    missingId: {
      id = R.id.ct_edit_profile;
      // The toolbar is looked up first, so a layout without ct_edit_profile reports that id no
      // matter what else is missing.
      CustomToolbar ctEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ctEditProfile == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.et_email;
      // findChildViewById searches beneath rootView. A view with this id but a class that is not a
      // TextView throws ClassCastException on assignment instead of reaching the missing-id
      // message.
      TextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextView etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_second_name;
      TextView etSecondName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondName == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      TextView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_profile;
      // CircularImageView gets the same type check, so a plain image view under iv_profile fails
      // here with a ClassCastException.
      CircularImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_picture;
      TextView tvEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPicture == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      TextView tvEmailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_first_name_tag;
      TextView tvFirstNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTag == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_tag;
      TextView tvPhoneNumberTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTag == null) {
        break missingId;
      }

      id = R.id.tv_private_information;
      TextView tvPrivateInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateInformation == null) {
        break missingId;
      }

      id = R.id.tv_second_name_tag;
      TextView tvSecondNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNameTag == null) {
        break missingId;
      }

      id = R.id.tv_user_name_tag;
      TextView tvUserNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTag == null) {
        break missingId;
      }

      // From here on the declared type is View, so these lookups can fail only when the id is
      // absent, never on the type.
      id = R.id.v_divider_eamil;
      View vDividerEamil = ViewBindings.findChildViewById(rootView, id);
      if (vDividerEamil == null) {
        break missingId;
      }

      id = R.id.v_divider_edit_picture;
      View vDividerEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (vDividerEditPicture == null) {
        break missingId;
      }

      id = R.id.v_divider_first_name;
      View vDividerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirstName == null) {
        break missingId;
      }

      id = R.id.v_divider_private_info;
      View vDividerPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPrivateInfo == null) {
        break missingId;
      }

      id = R.id.v_divider_pv;
      View vDividerPv = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPv == null) {
        break missingId;
      }

      id = R.id.v_divider_second_name;
      View vDividerSecondName = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSecondName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and the argument order has to match the
      // constructor's parameters one for one.
      return new FragmentEditMyProfileBinding((ConstraintLayout) rootView, ctEditProfile, etEmail,
          etFirstName, etPhoneNumber, etSecondName, etUserName, ivProfile, tvDelete, tvEditPicture,
          tvEmailTag, tvFirstNameTag, tvPhoneNumberTag, tvPrivateInformation, tvSecondNameTag,
          tvUserNameTag, vDividerEamil, vDividerEditPicture, vDividerFirstName, vDividerPrivateInfo,
          vDividerPv, vDividerSecondName);
    }
    // Example: if tv_delete and v_divider_pv are both missing, the break happens at tv_delete, so
    // only that name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
