/*
 * Binds the custom bottom navigation bar: a ConstraintLayout root with five ImageButtons and two
 * plain views, disablingView and vTop. inflate creates the layout and passes it to bind, which
 * resolves the children in declaration order. The first missing child stops the search and is
 * reported by resource name. The holder's fields are fixed references into that inflated tree.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class CustomBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton account;

  @NonNull
  public final ImageButton create;

  /**
   * Same object as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout customBottomNavLayout;

  @NonNull
  public final View disablingView;

  @NonNull
  public final ImageButton favorite;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final ImageButton shop;

  @NonNull
  public final View vTop;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private CustomBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton account, @NonNull ImageButton create,
      @NonNull ConstraintLayout customBottomNavLayout, @NonNull View disablingView,
      @NonNull ImageButton favorite, @NonNull ImageButton home, @NonNull ImageButton shop,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.account = account;
    this.create = create;
    this.customBottomNavLayout = customBottomNavLayout;
    this.disablingView = disablingView;
    this.favorite = favorite;
    this.home = home;
    this.shop = shop;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomNavigationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each search so that a break leaves it holding the missing child's
      // id.
      id = com.loreal.ysl.perso.lips.R.id.account;
      ImageButton account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.create;
      ImageButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing account or create is reported before a
      // root of the wrong type would throw ClassCastException.
      ConstraintLayout customBottomNavLayout = (ConstraintLayout) rootView;

      id = com.loreal.ysl.perso.lips.R.id.disabling_view;
      View disablingView = ViewBindings.findChildViewById(rootView, id);
      if (disablingView == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.favorite;
      ImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // This id constant is read from com.urbanairship.R instead of the app's own R classes; the
      // button is found only if that value equals the id in the inflated layout.
      id = com.urbanairship.R.id.home;
      ImageButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shop;
      ImageButton shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned views.
      return new CustomBottomNavigationBinding((ConstraintLayout) rootView, account, create,
          customBottomNavLayout, disablingView, favorite, home, shop, vTop);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
