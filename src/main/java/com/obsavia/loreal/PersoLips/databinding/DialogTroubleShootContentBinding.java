/*
 * Binds dialog_trouble_shoot_content, whose FrameLayout root is itself the content container. Both
 * fields therefore refer to one view, and no child lookup can fail.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavia.loreal.PersoLips.R;

public final class DialogTroubleShootContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTroubleshootContentContainer;

  private DialogTroubleShootContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTroubleshootContentContainer) {
    this.rootView = rootView;
    this.flTroubleshootContentContainer = flTroubleshootContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTroubleShootContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTroubleShootContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent, so attachment depends only on attachToParent. A
    // true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_trouble_shoot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTroubleShootContentBinding bind(@NonNull View rootView) {
    // Unlike the multi-view bindings, bind checks for null explicitly and throws
    // NullPointerException with message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flTroubleshootContentContainer = (FrameLayout) rootView;

    return new DialogTroubleShootContentBinding((FrameLayout) rootView,
        flTroubleshootContentContainer);
  }
}
