/*
 * Binds a one-line vertical option item whose root is a LinearLayout holding a single option
 * label. inflate builds the view and hands it to bind, and bind is the only place that calls the
 * constructor.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemGenericVerticalOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption;

  private ItemGenericVerticalOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericVerticalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericVerticalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; it is attached next only when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_vertical_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericVerticalOptionBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so on failure id can only be tv_option. The labelled block
    // leaves the exception as the single exit for a missing view.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout rows, this layout's root must be a LinearLayout or the cast
      // throws.
      return new ItemGenericVerticalOptionBinding((LinearLayout) rootView, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
