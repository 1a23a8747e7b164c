/*
 * Binds the tutorial player layout, whose one required child is the PlayerView used for playback.
 * inflate builds the tree and bind finds the player view, throwing with its resource name if it is
 * absent.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obsavia.loreal.PersoLips.R;

public final class FragmentVideoTutorialPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView pvTutorial;

  private FragmentVideoTutorialPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView pvTutorial) {
    this.rootView = rootView;
    this.pvTutorial = pvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_tutorial_player, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTutorialPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.pv_tutorial;
      PlayerView pvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (pvTutorial == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentVideoTutorialPlayerBinding((ConstraintLayout) rootView, pvTutorial);
    }
    // The only way here is the single break above, so the message always names pv_tutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
