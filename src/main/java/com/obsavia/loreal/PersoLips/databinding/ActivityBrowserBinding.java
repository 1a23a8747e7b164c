/*
 * Gives typed access to the browser screen built from activity_browser: a WebView, a bottom
 * FrameLayout, three TintableImageView controls and a CustomProgressBar. inflate builds the tree
 * and passes it to bind. bind resolves the six children in a fixed order and throws on the first
 * one absent, before any object is created. Callers then work with the WebView and its controls
 * through the public fields, and getRoot gives the ConstraintLayout to display.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

/**
 * All six child references are fixed at construction and none can be null, because bind returns
 * only after every lookup succeeds.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNav;

  @NonNull
  public final TintableImageView ivBrowseBack;

  @NonNull
  public final TintableImageView ivBrowseNext;

  @NonNull
  public final TintableImageView ivRefresh;

  @NonNull
  public final CustomProgressBar pProgressBar;

  @NonNull
  public final WebView webView;

  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNav, @NonNull TintableImageView ivBrowseBack,
      @NonNull TintableImageView ivBrowseNext, @NonNull TintableImageView ivRefresh,
      @NonNull CustomProgressBar pProgressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.ivBrowseBack = ivBrowseBack;
    this.ivBrowseNext = ivBrowseNext;
    this.ivRefresh = ivRefresh;
    this.pProgressBar = pProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done separately below so that the return
    // value is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      // Adds the root with the parent's default placement; a null parent with attachToParent true
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Every break below lands after this block with id still holding the ID just searched for. For
    // example, if iv_browse_back is absent, the lookups stop there and web_view is never searched.
    missingId: {
      id = R.id.bottom_nav;
      FrameLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_browse_back;
      TintableImageView ivBrowseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowseBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_browse_next;
      TintableImageView ivBrowseNext = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowseNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_refresh;
      TintableImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.p_progress_bar;
      // The generic lookup result is assigned to the declared CustomProgressBar type; a view of
      // another class under this ID would throw ClassCastException at this assignment.
      CustomProgressBar pProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pProgressBar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, bottomNav, ivBrowseBack,
          ivBrowseNext, ivRefresh, pProgressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, for example a message
    // ending in id/web_view when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
