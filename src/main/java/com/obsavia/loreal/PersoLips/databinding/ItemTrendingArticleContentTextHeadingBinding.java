/*
 * Gives typed access to the trending-article heading layout, whose root is a single TextView. Both
 * inflate overloads end in bind, which casts that root and stores the same object twice, once as
 * the root and once as tvTextHeading.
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

public final class ItemTrendingArticleContentTextHeadingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTextHeading;

  /**
   * The constructor is private, so instances come only from bind, which passes the same TextView
   * for both arguments.
   */
  private ItemTrendingArticleContentTextHeadingBinding(@NonNull TextView rootView,
      @NonNull TextView tvTextHeading) {
    this.rootView = rootView;
    this.tvTextHeading = tvTextHeading;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingArticleContentTextHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingArticleContentTextHeadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets the parent supply
    // layout params while the returned root stays the inflated view; passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_trending_article_content_text_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingArticleContentTextHeadingBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so the check throws with the argument name;
    // a non-null root that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the heading text view itself.
    TextView tvTextHeading = (TextView) rootView;
    return new ItemTrendingArticleContentTextHeadingBinding(tvTextHeading, tvTextHeading);
  }
}
