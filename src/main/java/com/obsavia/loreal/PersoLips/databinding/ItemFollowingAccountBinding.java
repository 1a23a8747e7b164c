/*
 * Binds one followed-account card: a ConstraintLayout with a background image, a gradient image, a
 * circular shade image and three labels for cartridge set name, a featured marker and username.
 * All creation goes through bind, which both inflate methods call after optionally attaching the
 * root to a parent. bind checks the six children in field order and stops at the first missing
 * one, so a binding it returns has every field set. getRoot hands back the same ConstraintLayout
 * the card was bound from.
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
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ItemFollowingAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView gradientImage;

  /**
   * Typed as the app's own CircularImageView, so the view with the image_shade ID must be of that
   * class.
   */
  @NonNull
  public final CircularImageView imageShade;

  @NonNull
  public final TextView textCartridgeSetName;

  @NonNull
  public final TextView textFeatured;

  @NonNull
  public final TextView textUsername;

  private ItemFollowingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView gradientImage,
      @NonNull CircularImageView imageShade, @NonNull TextView textCartridgeSetName,
      @NonNull TextView textFeatured, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.gradientImage = gradientImage;
    this.imageShade = imageShade;
    this.textCartridgeSetName = textCartridgeSetName;
    this.textFeatured = textFeatured;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the card is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding it happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_following_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingAccountBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // gradient_image is read from this package's R, as is text_featured below, while the other
      // IDs come from com.loreal.ysl.perso.lips.R. Each one must still name a view inside this
      // layout.
      id = R.id.gradient_image;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.image_shade;
      // findChildViewById returns whatever type the assignment asks for. A view with this ID that
      // is not a CircularImageView therefore fails with ClassCastException rather than reaching
      // the missing-view message.
      CircularImageView imageShade = ViewBindings.findChildViewById(rootView, id);
      if (imageShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_cartridge_set_name;
      TextView textCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
      if (textCartridgeSetName == null) {
        break missingId;
      }

      id = R.id.text_featured;
      TextView textFeatured = ViewBindings.findChildViewById(rootView, id);
      if (textFeatured == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout, and the constructor keeps the six children in this
      // order.
      return new ItemFollowingAccountBinding((ConstraintLayout) rootView, backgroundImage,
          gradientImage, imageShade, textCartridgeSetName, textFeatured, textUsername);
    }
    // For example, if the first five views are found and text_username is not, id still holds
    // text_username and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
