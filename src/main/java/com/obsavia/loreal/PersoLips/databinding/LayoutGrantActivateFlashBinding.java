/*
 * Binds a flash-permission layout whose root is a FrameLayout holding four required TextViews,
 * giving callers typed fields instead of repeated view lookups. Either inflate overload reads the
 * layout and hands the root to bind. bind resolves every child once and builds an immutable
 * instance. getRoot then returns that same root for the caller to place. A layout missing any of
 * the four children fails in bind rather than yielding a half-filled binding.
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

public final class LayoutGrantActivateFlashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvActivateFlash;

  @NonNull
  public final TextView tvActivateFlashDesc;

  @NonNull
  public final TextView tvDisableFlash;

  @NonNull
  public final TextView tvEnableFlash;

  private LayoutGrantActivateFlashBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvActivateFlash, @NonNull TextView tvActivateFlashDesc,
      @NonNull TextView tvDisableFlash, @NonNull TextView tvEnableFlash) {
    this.rootView = rootView;
    this.tvActivateFlash = tvActivateFlash;
    this.tvActivateFlashDesc = tvActivateFlashDesc;
    this.tvDisableFlash = tvDisableFlash;
    this.tvEnableFlash = tvEnableFlash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrantActivateFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrantActivateFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // stays false here. The addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_grant_activate_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrantActivateFlashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_activate_flash;
      TextView tvActivateFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateFlash == null) {
        break missingId;
      }

      id = R.id.tv_activate_flash_desc;
      TextView tvActivateFlashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateFlashDesc == null) {
        break missingId;
      }

      id = R.id.tv_disable_flash;
      TextView tvDisableFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableFlash == null) {
        break missingId;
      }

      id = R.id.tv_enable_flash;
      TextView tvEnableFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableFlash == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutGrantActivateFlashBinding((FrameLayout) rootView, tvActivateFlash,
          tvActivateFlashDesc, tvDisableFlash, tvEnableFlash);
    }
    // Only a break reaches this line, so id still holds the ID that was last tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
