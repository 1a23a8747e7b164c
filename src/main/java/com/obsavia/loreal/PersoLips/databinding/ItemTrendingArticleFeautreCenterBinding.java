/*
 * Binds the centred feature card of a trending article, a ConstraintLayout root holding an image,
 * a title, a content text and a call-to-action text. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id in a fixed order. bind either returns an instance
 * holding all four views or throws an exception that names the first id it could not find. Callers
 * then reach the children through the public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemTrendingArticleFeautreCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvTitle;

  private ItemTrendingArticleFeautreCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvContent, @NonNull TextView tvCta,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static ItemTrendingArticleFeautreCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingArticleFeautreCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root rather than the parent, and
    // addView attaches it when asked; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_trending_article_feautre_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingArticleFeautreCenterBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before every lookup, so after any break it
    // still holds the id that was missing.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_image;
      // findChildViewById gives null when no view under the root carries this id; a view of
      // another type makes the cast throw ClassCastException instead.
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

      // This is reached only when all four lookups succeed, and it requires the layout's top view
      // to be a ConstraintLayout.
      return new ItemTrendingArticleFeautreCenterBinding((ConstraintLayout) rootView, ivImage,
          tvContent, tvCta, tvTitle);
    }
    // The failing integer id is turned into its resource name for the message; for example, if
    // only tv_cta is absent, iv_image and tv_content pass and the exception names tv_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
