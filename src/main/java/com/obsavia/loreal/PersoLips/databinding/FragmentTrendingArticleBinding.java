/*
 * Wraps the views of the fragment_trending_article layout so callers reach each child through a
 * typed final field instead of repeated id lookups. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or from bind alone on a tree that already exists. The
 * private constructor is reached only from bind, and bind resolves all twenty-two child ids before
 * constructing, so no instance ever holds a missing view. The object keeps only references, so its
 * fields stay tied to whatever tree getRoot returns.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.TintableImageView;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through getRoot
 * without knowing this layout's fields.
 */
public final class FragmentTrendingArticleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReferenceArticle;

  /**
   * Declared as FrameLayout, so bind assigns the lookup for this id to a FrameLayout variable; a
   * view of another class under that id fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout clTopBar;

  @NonNull
  public final ImageView gradientImage;

  /**
   * Both navigation icons are typed as TintableImageView, so the layout must declare them with
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final TintableImageView ivBackNav;

  @NonNull
  public final TintableImageView ivClose;

  @NonNull
  public final ImageView ivReferenceArticlePreview;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final NestedScrollView nsvTrendingArticle;

  /**
   * The numbered content and shade lists are separate RecyclerViews bound to separate ids; nothing
   * in this class links their adapters or contents.
   */
  @NonNull
  public final RecyclerView rvArticleContent;

  @NonNull
  public final RecyclerView rvArticleContent2;

  @NonNull
  public final RecyclerView rvArticleContent3;

  @NonNull
  public final RecyclerView rvArticleFeatures;

  @NonNull
  public final RecyclerView rvShades;

  @NonNull
  public final RecyclerView rvShades2;

  @NonNull
  public final RecyclerView rvShades3;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNextArticle;

  @NonNull
  public final TextView tvReferenceArticleDescription;

  @NonNull
  public final TextView tvReferenceArticleTitle;

  @NonNull
  public final TextView tvShadeListContent2;

  @NonNull
  public final TextView tvShadeListContent3;

  @NonNull
  public final TextView tvTitle;

  private FragmentTrendingArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReferenceArticle, @NonNull FrameLayout clTopBar,
      @NonNull ImageView gradientImage, @NonNull TintableImageView ivBackNav,
      @NonNull TintableImageView ivClose, @NonNull ImageView ivReferenceArticlePreview,
      @NonNull ImageView ivTitleImage, @NonNull NestedScrollView nsvTrendingArticle,
      @NonNull RecyclerView rvArticleContent, @NonNull RecyclerView rvArticleContent2,
      @NonNull RecyclerView rvArticleContent3, @NonNull RecyclerView rvArticleFeatures,
      @NonNull RecyclerView rvShades, @NonNull RecyclerView rvShades2,
      @NonNull RecyclerView rvShades3, @NonNull TextView tvDescription,
      @NonNull TextView tvNextArticle, @NonNull TextView tvReferenceArticleDescription,
      @NonNull TextView tvReferenceArticleTitle, @NonNull TextView tvShadeListContent2,
      @NonNull TextView tvShadeListContent3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clReferenceArticle = clReferenceArticle;
    this.clTopBar = clTopBar;
    this.gradientImage = gradientImage;
    this.ivBackNav = ivBackNav;
    this.ivClose = ivClose;
    this.ivReferenceArticlePreview = ivReferenceArticlePreview;
    this.ivTitleImage = ivTitleImage;
    this.nsvTrendingArticle = nsvTrendingArticle;
    this.rvArticleContent = rvArticleContent;
    this.rvArticleContent2 = rvArticleContent2;
    this.rvArticleContent3 = rvArticleContent3;
    this.rvArticleFeatures = rvArticleFeatures;
    this.rvShades = rvShades;
    this.rvShades2 = rvShades2;
    this.rvShades3 = rvShades3;
    this.tvDescription = tvDescription;
    this.tvNextArticle = tvNextArticle;
    this.tvReferenceArticleDescription = tvReferenceArticleDescription;
    this.tvReferenceArticleTitle = tvReferenceArticleTitle;
    this.tvShadeListContent2 = tvShadeListContent2;
    this.tvShadeListContent3 = tvShadeListContent3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means attributes on the layout's root that need a parent to build
    // layout params are dropped; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params and the call returns the
    // inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_trending_article, parent, false);
    // A true attachToParent requires a non-null parent; with null it fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; the lookups search beneath it and the final cast
   * throws ClassCastException if it is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentTrendingArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the failing id, so the
    // code after the block can name it; only a full pass reaches the return.
    missingId: {
      // Ids are read from two R classes, the imported R and one written out in full; each lookup
      // uses the class named on its own line, and both must hold ids present in the inflated
      // layout.
      id = com.loreal.ysl.perso.lips.R.id.cl_reference_article;
      ConstraintLayout clReferenceArticle = ViewBindings.findChildViewById(rootView, id);
      if (clReferenceArticle == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      FrameLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.gradient_image;
      ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_back_nav;
      TintableImageView ivBackNav = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      TintableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_reference_article_preview;
      ImageView ivReferenceArticlePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceArticlePreview == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_title_image;
      ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.nsv_trending_article;
      NestedScrollView nsvTrendingArticle = ViewBindings.findChildViewById(rootView, id);
      if (nsvTrendingArticle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_article_content;
      RecyclerView rvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_article_content2;
      RecyclerView rvArticleContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleContent2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_article_content3;
      RecyclerView rvArticleContent3 = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleContent3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_article_features;
      RecyclerView rvArticleFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleFeatures == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_shades;
      RecyclerView rvShades = ViewBindings.findChildViewById(rootView, id);
      if (rvShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_shades2;
      RecyclerView rvShades2 = ViewBindings.findChildViewById(rootView, id);
      if (rvShades2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_shades3;
      RecyclerView rvShades3 = ViewBindings.findChildViewById(rootView, id);
      if (rvShades3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_next_article;
      TextView tvNextArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextArticle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_reference_article_description;
      TextView tvReferenceArticleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceArticleDescription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_reference_article_title;
      TextView tvReferenceArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceArticleTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_list_content2;
      TextView tvShadeListContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeListContent2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_list_content3;
      TextView tvShadeListContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeListContent3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast is the only check on the root's
      // class.
      return new FragmentTrendingArticleBinding((ConstraintLayout) rootView, clReferenceArticle,
          clTopBar, gradientImage, ivBackNav, ivClose, ivReferenceArticlePreview, ivTitleImage,
          nsvTrendingArticle, rvArticleContent, rvArticleContent2, rvArticleContent3,
          rvArticleFeatures, rvShades, rvShades2, rvShades3, tvDescription, tvNextArticle,
          tvReferenceArticleDescription, tvReferenceArticleTitle, tvShadeListContent2,
          tvShadeListContent3, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tv_title
    // gives a name ending in id/tv_title; an id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the crash log names the layout entry that
    // had no matching view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
