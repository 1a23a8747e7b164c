/*
 * Binds the dialog_app_tour layout, whose only required child is a FrameLayout container under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which returns a holder
 * only if that container is found and otherwise throws a NullPointerException naming its id.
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

@SuppressWarnings("ALL")
public final class DialogAppTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAppTourFlowContainer;

  private DialogAppTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAppTourFlowContainer) {
    this.rootView = rootView;
    this.flAppTourFlowContainer = flAppTourFlowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppTourBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id left by a break is always fl_app_tour_flow_container.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.fl_app_tour_flow_container;
      FrameLayout flAppTourFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAppTourFlowContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with a
      // ClassCastException.
      return new DialogAppTourBinding((ConstraintLayout) rootView, flAppTourFlowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
