/*
 * Binds the item_shade_collection layout, a FrameLayout root holding one TextView for a collection
 * name. Inflating or binding an existing view both finish in bind, which returns a holder only
 * when that TextView is found.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemShadeCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shadeCollectionName;

  private ItemShadeCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView shadeCollectionName) {
    this.rootView = rootView;
    this.shadeCollectionName = shadeCollectionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the FrameLayout itself; it is added to parent
    // only when requested.
    View root = inflater.inflate(R.layout.item_shade_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A missing shade_collection_name jumps past the constructor to the exception below.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.shade_collection_name;
      TextView shadeCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionName == null) {
        break missingId;
      }

      // Unlike the other item bindings, this root is cast to FrameLayout, so the layout root must
      // be one.
      return new ItemShadeCollectionBinding((FrameLayout) rootView, shadeCollectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
