/*
 * Binds one "for you" account card: a ConstraintLayout with background, gradient and circular
 * shade images plus cartridge set name and username labels, kept as final fields. inflate creates
 * the view tree and bind resolves the five children in field order. bind is the only place a
 * binding is built, so every field is non-null once one is returned. A missing child stops bind
 * with an exception that names it.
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

public final class ItemForYouAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final CircularImageView ivShade;

  @NonNull
  public final TextView tvCartridgeSetName;

  @NonNull
  public final TextView tvUsername;

  private ItemForYouAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivGradient,
      @NonNull CircularImageView ivShade, @NonNull TextView tvCartridgeSetName,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGradient = ivGradient;
    this.ivShade = ivShade;
    this.tvCartridgeSetName = tvCartridgeSetName;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForYouAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForYouAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call so the inflater only borrows the parent's layout params; the
    // root is added afterwards, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_for_you_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForYouAccountsBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // iv_gradient comes from this package's R while its neighbours use
      // com.loreal.ysl.perso.lips.R. The ID must still resolve to a view inside this layout.
      id = R.id.iv_gradient;
      ImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade;
      // If the view with iv_shade is not a CircularImageView, this assignment throws
      // ClassCastException instead of taking the missing-view path.
      CircularImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_set_name;
      TextView tvCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgeSetName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemForYouAccountsBinding((ConstraintLayout) rootView, ivBackground, ivGradient,
          ivShade, tvCartridgeSetName, tvUsername);
    }
    // id is the last lookup tried. If only tv_username is missing, the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
