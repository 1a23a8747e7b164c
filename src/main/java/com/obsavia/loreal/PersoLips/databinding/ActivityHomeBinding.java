/*
 * Binds activity_home to typed fields for a CustomBottomNavigationBar, a loader FrameLayout and a
 * fragment-container FrameLayout, plus clRoot for the root itself. The inflate overloads build the
 * tree and pass it to bind. bind resolves the children in order, throws on the first one absent,
 * and creates the binding only when all are present. clRoot and getRoot refer to the same
 * ConstraintLayout.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomBottomNavigationBar;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavigationBar bottomNavigationView;

  /**
   * Not a separate child: bind sets this to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flLoader;

  @NonNull
  public final FrameLayout homeActivityFragmentContainer;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavigationBar bottomNavigationView, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flLoader, @NonNull FrameLayout homeActivityFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.clRoot = clRoot;
    this.flLoader = flLoader;
    this.homeActivityFragmentContainer = homeActivityFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.bottom_navigation_view;
      CustomBottomNavigationBar bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // clRoot needs no lookup and can never be missing, so no ID is set and no break can happen
      // here; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here id again tracks the current lookup, so the failure path names fl_loader or
      // home_activity_fragment_container, whichever is absent first.
      id = com.loreal.ysl.perso.lips.R.id.fl_loader;
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, id);
      if (flLoader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.home_activity_fragment_container;
      FrameLayout homeActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityFragmentContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigationView, clRoot,
          flLoader, homeActivityFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child by resource name; nothing is constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
