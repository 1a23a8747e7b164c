/*
 * Binds the root of the fragment_signin_unverified layout and its five required children, an image
 * and four text views, to typed fields. inflate creates the tree and defers to bind. bind looks
 * each child up by id and throws a NullPointerException naming the first missing one; otherwise it
 * constructs the instance.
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

import com.obsavia.loreal.PersoLips.R;

/**
 * Holds references only; it sets no text, listeners or images on the views.
 */
public final class FragmentSigninUnverifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView signinUnverifiedBackground;

  @NonNull
  public final TextView signinUnverifiedContent;

  @NonNull
  public final TextView signinUnverifiedEmailNotReceived;

  @NonNull
  public final TextView signinUnverifiedGoToEmail;

  @NonNull
  public final TextView signinUnverifiedTitle;

  /**
   * Only bind calls this, after each of the five lookups returned a view.
   */
  private FragmentSigninUnverifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView signinUnverifiedBackground, @NonNull TextView signinUnverifiedContent,
      @NonNull TextView signinUnverifiedEmailNotReceived,
      @NonNull TextView signinUnverifiedGoToEmail, @NonNull TextView signinUnverifiedTitle) {
    this.rootView = rootView;
    this.signinUnverifiedBackground = signinUnverifiedBackground;
    this.signinUnverifiedContent = signinUnverifiedContent;
    this.signinUnverifiedEmailNotReceived = signinUnverifiedEmailNotReceived;
    this.signinUnverifiedGoToEmail = signinUnverifiedGoToEmail;
    this.signinUnverifiedTitle = signinUnverifiedTitle;
  }

  /**
   * The root as a ConstraintLayout, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninUnverifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same steps as the other inflate methods: inflate with the parent for layout params only, then
   * attach by hand if asked, which needs a non-null parent, then bind the new root.
   */
  @NonNull
  public static FragmentSigninUnverifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signin_unverified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninUnverifiedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // id is overwritten before each lookup, so on a break it names the child that was not found.
    missingId: {
      // Lookups run in field order; the first absent child ends the search and later ones are not
      // checked.
      id = R.id.signin_unverified_background;
      ImageView signinUnverifiedBackground = ViewBindings.findChildViewById(rootView, id);
      if (signinUnverifiedBackground == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signin_unverified_content;
      TextView signinUnverifiedContent = ViewBindings.findChildViewById(rootView, id);
      if (signinUnverifiedContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signin_unverified_email_not_received;
      TextView signinUnverifiedEmailNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (signinUnverifiedEmailNotReceived == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.signin_unverified_go_to_email;
      TextView signinUnverifiedGoToEmail = ViewBindings.findChildViewById(rootView, id);
      if (signinUnverifiedGoToEmail == null) {
        break missingId;
      }

      id = R.id.signin_unverified_title;
      TextView signinUnverifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (signinUnverifiedTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root with all five children fails
      // with a ClassCastException rather than the missing-view error.
      return new FragmentSigninUnverifiedBinding((ConstraintLayout) rootView,
          signinUnverifiedBackground, signinUnverifiedContent, signinUnverifiedEmailNotReceived,
          signinUnverifiedGoToEmail, signinUnverifiedTitle);
    }
    // For instance, a layout lacking signin_unverified_title reaches this line with id set to that
    // child, and the message ends in id/signin_unverified_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
