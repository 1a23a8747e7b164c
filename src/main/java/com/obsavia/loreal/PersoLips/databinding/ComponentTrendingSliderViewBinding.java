/*
 * Binds a FrameLayout root holding one RecyclerView used as a slider. inflate hands the new tree
 * to bind, and bind can also take a tree the caller already has. A missing slider aborts with a
 * NullPointerException naming its id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentTrendingSliderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView sliderView;

  private ComponentTrendingSliderViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView sliderView) {
    this.rootView = rootView;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTrendingSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTrendingSliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_trending_slider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTrendingSliderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The only child lookup; the root is not cast until construction.
      id = com.loreal.ysl.perso.lips.R.id.slider_view;
      RecyclerView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root without a slider reports the missing id
      // first, while a non-FrameLayout root that has one fails with ClassCastException.
      return new ComponentTrendingSliderViewBinding((FrameLayout) rootView, sliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
