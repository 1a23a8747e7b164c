/*
 * Binds the video tutorial list layout, exposing its toolbar, its list of tutorials and the label
 * for the video count. The inflate overloads create the tree and pass it to bind. bind resolves
 * the three children in order and either returns a binding or throws naming the first child it
 * could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentVideoTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar ctVideoTutorial;

  @NonNull
  public final RecyclerView rvVideoTutorials;

  @NonNull
  public final TextView tvVideoCount;

  private FragmentVideoTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctVideoTutorial, @NonNull RecyclerView rvVideoTutorials,
      @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.ctVideoTutorial = ctVideoTutorial;
    this.rvVideoTutorials = rvVideoTutorials;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.fragment_video_tutorial, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTutorialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      // The three ids are looked up in this order, which decides which id is reported when more
      // than one is missing.
      id = com.loreal.ysl.perso.lips.R.id.ct_video_tutorial;
      CustomToolbar ctVideoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ctVideoTutorial == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_video_tutorials;
      RecyclerView rvVideoTutorials = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoTutorials == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_video_count;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // Cast succeeds only if the layout's root view is a ConstraintLayout.
      return new FragmentVideoTutorialBinding((ConstraintLayout) rootView, ctVideoTutorial,
          rvVideoTutorials, tvVideoCount);
    }
    // Runs only after a break; id names the first of the three views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
