/*
 * Gives typed access to the normal-text layout used in trending article content, where the
 * TextView is itself the layout root. inflate builds the view and passes it to bind, which casts
 * it and keeps it both as the root and as tvTextNormal.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavia.loreal.PersoLips.R;

public final class ItemTrendingArticleContentTextNormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTextNormal;

  /**
   * Only bind calls this private constructor, always with one TextView in both places, so getRoot
   * and tvTextNormal refer to the same view.
   */
  private ItemTrendingArticleContentTextNormalBinding(@NonNull TextView rootView,
      @NonNull TextView tvTextNormal) {
    this.rootView = rootView;
    this.tvTextNormal = tvTextNormal;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingArticleContentTextNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingArticleContentTextNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but attachment is deferred to addView;
    // attachToParent true with a null parent ends in NullPointerException there.
    View root = inflater.inflate(R.layout.item_trending_article_content_text_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingArticleContentTextNormalBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, and any view that is not a TextView
    // throws ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the text view itself.
    TextView tvTextNormal = (TextView) rootView;
    return new ItemTrendingArticleContentTextNormalBinding(tvTextNormal, tvTextNormal);
  }
}
