/*
 * Binds the right-aligned feature card of a trending article, a ConstraintLayout root holding a
 * Guideline, an image, a title, a content text and a call-to-action text. Inflation always goes
 * through bind, which finds the children by id one after another. Either every child resolves and
 * an instance is returned with all fields non-null, or a NullPointerException names the first
 * absent id. The fields are final, so a binding stays tied to the view tree it was built from.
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

public final class ItemTrendingArticleFeautreRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemTrendingArticleFeautreRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTrendingArticleFeautreRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingArticleFeautreRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent's layout params; the explicit addView
    // happens only for a true flag, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.item_trending_article_feautre_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingArticleFeautreRightBinding bind(@NonNull View rootView) {
    // Declaring the id before the label lets the code after the block read the last id tried,
    // which is the one whose lookup returned null.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline comes first in the lookup order, so it is the id reported whenever it is
      // absent, regardless of the other children.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_image;
      // When the image view is missing, the break skips the remaining lookups and the message
      // names iv_image; a view of the wrong type throws ClassCastException rather than breaking.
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

      // Every lookup succeeded by this point; the cast to ConstraintLayout assumes the card's root
      // view has that type.
      return new ItemTrendingArticleFeautreRightBinding((ConstraintLayout) rootView, guideline,
          ivImage, tvContent, tvCta, tvTitle);
    }
    // The failing id is resolved to a readable resource name; for example, with only tv_cta
    // absent, the first three lookups pass and the message ends with the name for tv_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
