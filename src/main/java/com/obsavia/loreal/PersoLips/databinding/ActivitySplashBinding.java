/*
 * Binds the splash layout, giving typed access to the app-name text, the background image and the
 * icon image under a ConstraintLayout root. Each inflate overload ends in bind, which looks up all
 * three children before building anything. The holder is therefore created only when every view is
 * present; otherwise bind throws, naming the first missing id.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activitySplashAppName;

  @NonNull
  public final ImageView activitySplashBackground;

  @NonNull
  public final ImageView activitySplashIcon;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activitySplashAppName, @NonNull ImageView activitySplashBackground,
      @NonNull ImageView activitySplashIcon) {
    this.rootView = rootView;
    this.activitySplashAppName = activitySplashAppName;
    this.activitySplashBackground = activitySplashBackground;
    this.activitySplashIcon = activitySplashIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater use the parent for layout params
    // without adding the view. The manual addView that follows needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in declaration order: app name, then background, then icon. The first absent
      // view ends the block and the later ones are never tried.
      id = R.id.activity_splash_app_name;
      TextView activitySplashAppName = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashAppName == null) {
        break missingId;
      }

      id = R.id.activity_splash_background;
      ImageView activitySplashBackground = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashBackground == null) {
        break missingId;
      }

      id = R.id.activity_splash_icon;
      ImageView activitySplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type throws
      // ClassCastException after all three lookups have passed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, activitySplashAppName,
          activitySplashBackground, activitySplashIcon);
    }
    // id holds whichever of the three values was set last, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
