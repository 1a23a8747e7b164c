/*
 * Binds an article-text layout: a ConstraintLayout root with six required descendants, namely a
 * prefix ConstraintLayout, a bullet ImageView, a sub-content LinearLayout and three TextViews.
 * inflate reads the layout and passes the root to bind. bind resolves all six children in a fixed
 * order and returns an immutable binding only if every one exists. Callers then reach each view
 * through the public final fields and add getRoot() to their hierarchy.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutHelpAndSupportArticleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrefix;

  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final LinearLayout llSubContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHyphen;

  @NonNull
  public final TextView tvNumber;

  private LayoutHelpAndSupportArticleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrefix, @NonNull ImageView ivBullet,
      @NonNull LinearLayout llSubContent, @NonNull TextView tvContent, @NonNull TextView tvHyphen,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clPrefix = clPrefix;
    this.ivBullet = ivBullet;
    this.llSubContent = llSubContent;
    this.tvContent = tvContent;
    this.tvHyphen = tvHyphen;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no parent-derived layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_help_and_support_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops the rest. So if both cl_prefix and
      // tv_content are absent, only cl_prefix is reported.
      id = R.id.cl_prefix;
      ConstraintLayout clPrefix = ViewBindings.findChildViewById(rootView, id);
      if (clPrefix == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_bullet;
      ImageView ivBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet == null) {
        break missingId;
      }

      id = R.id.ll_sub_content;
      LinearLayout llSubContent = ViewBindings.findChildViewById(rootView, id);
      if (llSubContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_hyphen;
      TextView tvHyphen = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphen == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new LayoutHelpAndSupportArticleTextBinding((ConstraintLayout) rootView, clPrefix,
          ivBullet, llSubContent, tvContent, tvHyphen, tvNumber);
    }
    // id holds the ID whose lookup failed, and it is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
