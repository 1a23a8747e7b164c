/*
 * Binds the left-aligned feature card of a trending article: a ConstraintLayout root with a
 * Guideline, an image, a title, a content text and a call-to-action text. Either inflate overload
 * creates the views and calls bind, which resolves the five children by id in declaration order.
 * bind either builds the binding with every field set or throws for the first child that is
 * missing, so no instance ever holds a null field.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemTrendingArticleFeautreLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is exposed for callers but holds no content; it is a ConstraintLayout
   * positioning helper.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvTitle;

  private ItemTrendingArticleFeautreLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivImage, @NonNull TextView tvContent,
      @NonNull TextView tvCta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvCta = tvCta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingArticleFeautreLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingArticleFeautreLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the root is added afterwards when
    // attachToParent is true, so the return value is always the inflated card itself; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trending_article_feautre_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingArticleFeautreLeftBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, which keeps the id of the failing child available once
    // control breaks out of the labelled block.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is checked first, so a layout missing it is reported under its id even if
      // later views are missing too.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_image;
      // A null result means no descendant has this id, and control jumps past the return to the
      // error path; a mismatched view type throws ClassCastException at the cast.
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cta;
      TextView tvCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a complete set of five children gets here, and a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ItemTrendingArticleFeautreLeftBinding((ConstraintLayout) rootView, guideline,
          ivImage, tvContent, tvCta, tvTitle);
    }
    // The resource name of the remembered id goes into the message; for example, a layout lacking
    // both tv_content and tv_title reports tv_content, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
