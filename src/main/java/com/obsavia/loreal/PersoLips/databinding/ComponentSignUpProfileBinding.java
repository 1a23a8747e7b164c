/*
 * Binds the views of the sign-up profile layout into one object, with a typed final field for each
 * view, so callers reach the picture, username and text views without repeated lookups. Callers
 * either inflate the layout through an inflate overload, which hands the new root to bind, or pass
 * an already-inflated root straight to bind. bind looks up each required child in a fixed order
 * and builds the object only once all nine are found. The root must be a ConstraintLayout, and no
 * field changes after construction.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class ComponentSignUpProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivSignUpFormProfilePic;

  @NonNull
  public final ConstraintLayout signupFormProfileAddPicture;

  @NonNull
  public final ImageView signupFormProfileAddPictureIcon;

  @NonNull
  public final TextView signupFormProfileCreate;

  @NonNull
  public final TextView signupFormProfileHead;

  @NonNull
  public final TextView signupFormProfileTitle;

  @NonNull
  public final CustomEditText signupFormProfileUsername;

  @NonNull
  public final TextInputLayout signupFormProfileUsernameLayout;

  @NonNull
  public final TextView tvPicture;

  private ComponentSignUpProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivSignUpFormProfilePic,
      @NonNull ConstraintLayout signupFormProfileAddPicture,
      @NonNull ImageView signupFormProfileAddPictureIcon, @NonNull TextView signupFormProfileCreate,
      @NonNull TextView signupFormProfileHead, @NonNull TextView signupFormProfileTitle,
      @NonNull CustomEditText signupFormProfileUsername,
      @NonNull TextInputLayout signupFormProfileUsernameLayout, @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.ivSignUpFormProfilePic = ivSignUpFormProfilePic;
    this.signupFormProfileAddPicture = signupFormProfileAddPicture;
    this.signupFormProfileAddPictureIcon = signupFormProfileAddPictureIcon;
    this.signupFormProfileCreate = signupFormProfileCreate;
    this.signupFormProfileHead = signupFormProfileHead;
    this.signupFormProfileTitle = signupFormProfileTitle;
    this.signupFormProfileUsername = signupFormProfileUsername;
    this.signupFormProfileUsernameLayout = signupFormProfileUsernameLayout;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSignUpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSignUpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout parameters.
    // With true, the inflater would return the parent, and bind would then search and cast the
    // wrong view; the explicit addView below attaches instead.
    View root = inflater.inflate(R.layout.component_sign_up_profile, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSignUpProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id of
    // the view that was not found, which the error message reports.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_sign_up_form_profile_pic;
      // findChildViewById searches the root's descendants but not the root itself; a view of the
      // wrong class under this id fails the assignment with a ClassCastException instead of
      // yielding null.
      CircularImageView ivSignUpFormProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUpFormProfilePic == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_profile_add_picture;
      ConstraintLayout signupFormProfileAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileAddPicture == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_profile_add_picture_icon;
      ImageView signupFormProfileAddPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileAddPictureIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_profile_create;
      TextView signupFormProfileCreate = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileCreate == null) {
        break missingId;
      }

      id = R.id.signup_form_profile_head;
      TextView signupFormProfileHead = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileHead == null) {
        break missingId;
      }

      id = R.id.signup_form_profile_title;
      TextView signupFormProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signup_form_profile_username;
      CustomEditText signupFormProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileUsername == null) {
        break missingId;
      }

      id = R.id.signup_form_profile_username_layout;
      TextInputLayout signupFormProfileUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupFormProfileUsernameLayout == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // Even when every child was found, this cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new ComponentSignUpProfileBinding((ConstraintLayout) rootView, ivSignUpFormProfilePic,
          signupFormProfileAddPicture, signupFormProfileAddPictureIcon, signupFormProfileCreate,
          signupFormProfileHead, signupFormProfileTitle, signupFormProfileUsername,
          signupFormProfileUsernameLayout, tvPicture);
    }
    // Reached only by a break, so id names the first view missing in lookup order; if both the
    // head and title views were absent, the message names only the head id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
