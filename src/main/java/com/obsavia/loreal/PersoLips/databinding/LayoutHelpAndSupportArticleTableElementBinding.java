/*
 * Binds a table-element layout whose root LinearLayout also serves as llTupple and which holds one
 * required TextView. The inflate overloads read the layout and delegate to bind. bind checks the
 * single child and builds the immutable binding. getRoot() and llTupple refer to one and the same
 * view, so changing one changes the other.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class LayoutHelpAndSupportArticleTableElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTupple;

  @NonNull
  public final TextView tvTuppleName;

  private LayoutHelpAndSupportArticleTableElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTupple, @NonNull TextView tvTuppleName) {
    this.rootView = rootView;
    this.llTupple = llTupple;
    this.tvTuppleName = tvTuppleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableElementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params without attaching. With
    // attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_help_and_support_article_table_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpAndSupportArticleTableElementBinding bind(@NonNull View rootView) {
    // There is no lookup for llTupple: it is the root cast to LinearLayout, so a different root
    // type throws ClassCastException.
    LinearLayout llTupple = (LinearLayout) rootView;

    TextView tvTuppleName = ViewBindings.findChildViewById(rootView,
        com.loreal.ysl.perso.lips.R.id.tv_tupple_name);
    // With a single required child there is no labelled block; the missing view's resource name is
    // built and thrown directly.
    if (tvTuppleName == null) {
      String missingId = rootView.getResources().getResourceName(
          com.loreal.ysl.perso.lips.R.id.tv_tupple_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutHelpAndSupportArticleTableElementBinding((LinearLayout) rootView, llTupple,
        tvTuppleName);
  }
}
