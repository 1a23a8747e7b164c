/*
 * Wraps the item_shade_closet_recent layout, whose only required child is a RecyclerView under a
 * ConstraintLayout root. Both inflate overloads delegate to bind, which finds that RecyclerView by
 * id or throws. The caller populates the exposed shadeClosetRecyclerRecent.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemShadeClosetRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shadeClosetRecyclerRecent;

  private ItemShadeClosetRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shadeClosetRecyclerRecent) {
    this.rootView = rootView;
    this.shadeClosetRecyclerRecent = shadeClosetRecyclerRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShadeClosetRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShadeClosetRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. A null parent
    // is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_shade_closet_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShadeClosetRecentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // With a single lookup, the only failure reported is shade_closet_recycler_recent.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.shade_closet_recycler_recent;
      RecyclerView shadeClosetRecyclerRecent = ViewBindings.findChildViewById(rootView, id);
      if (shadeClosetRecyclerRecent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemShadeClosetRecentBinding((ConstraintLayout) rootView,
          shadeClosetRecyclerRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
