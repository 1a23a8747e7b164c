/*
 * Wraps activity_shade_collection_save, exposing its ConstraintLayout root and its one required
 * child, a FrameLayout named as the fragment container. inflate creates the tree, and bind checks
 * for the child before constructing the binding. A missing child ends in an exception naming it.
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
 * Construction happens only after the lookup in bind succeeds, so the field is never null.
 */
public final class ActivityShadeCollectionSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shadeCollectionSaveFragmentContainer;

  private ActivityShadeCollectionSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shadeCollectionSaveFragmentContainer) {
    this.rootView = rootView;
    this.shadeCollectionSaveFragmentContainer = shadeCollectionSaveFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShadeCollectionSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShadeCollectionSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_shade_collection_save, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShadeCollectionSaveBinding bind(@NonNull View rootView) {
    int id;
    // The only break means shade_collection_save_fragment_container was not found under the root.
    missingId: {
      id = R.id.shade_collection_save_fragment_container;
      FrameLayout shadeCollectionSaveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveFragmentContainer == null) {
        break missingId;
      }

      return new ActivityShadeCollectionSaveBinding((ConstraintLayout) rootView,
          shadeCollectionSaveFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved resource name; no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
