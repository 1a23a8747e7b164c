/*
 * Wraps activity_help_and_support, whose only required child is a FrameLayout named as the
 * fragment container. inflate builds the tree, and bind confirms that child exists before
 * constructing the binding. getRoot returns the ConstraintLayout root.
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

/**
 * Holds the root and its single child, both fixed at construction.
 */
public final class ActivityHelpAndSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout helpAndSupportActivityFragmentContainer;

  private ActivityHelpAndSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout helpAndSupportActivityFragmentContainer) {
    this.rootView = rootView;
    this.helpAndSupportActivityFragmentContainer = helpAndSupportActivityFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is left unattached so that the inflated root is returned; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.activity_help_and_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means that help_and_support_activity_fragment_container is
    // absent.
    missingId: {
      id = R.id.help_and_support_activity_fragment_container;
      FrameLayout helpAndSupportActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupportActivityFragmentContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the root of the layout.
      return new ActivityHelpAndSupportBinding((ConstraintLayout) rootView,
          helpAndSupportActivityFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the exception message from the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
