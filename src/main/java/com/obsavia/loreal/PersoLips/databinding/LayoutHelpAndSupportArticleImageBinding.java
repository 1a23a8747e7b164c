/*
 * Binds an image layout whose only view is its root ImageView, so no child lookup is needed.
 * inflate reads the layout and passes the root to bind, which stores that one view twice, as the
 * root and as ivArticle.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutHelpAndSupportArticleImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivArticle;

  private LayoutHelpAndSupportArticleImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivArticle) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpAndSupportArticleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_and_support_article_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleImageBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException naming the parameter, since no
    // child lookup exists that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivArticle is the root itself; a root that is not an ImageView fails this cast with
    // ClassCastException.
    ImageView ivArticle = (ImageView) rootView;

    return new LayoutHelpAndSupportArticleImageBinding((ImageView) rootView, ivArticle);
  }
}
