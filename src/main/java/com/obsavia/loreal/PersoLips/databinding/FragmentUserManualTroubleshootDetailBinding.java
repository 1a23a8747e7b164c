/*
 * Gives the troubleshoot and user manual detail screen typed access to its toolbar, article
 * container, scroll view, main title and title divider. Either inflate overload produces the view
 * tree and passes it to bind. bind locates the five children in sequence, and if one is absent it
 * throws naming that child, so a binding never holds a null field. The root is kept privately and
 * exposed only through getRoot.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

public final class FragmentUserManualTroubleshootDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar ctUserManualTroubleshootDetail;

  /**
   * LinearLayout that the detail screen's code can fill with article views; the binding only holds
   * the reference.
   */
  @NonNull
  public final LinearLayout llArticleContainer;

  @NonNull
  public final NestedScrollView nsvContentDetail;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final View vMainTitleDivider;

  private FragmentUserManualTroubleshootDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar ctUserManualTroubleshootDetail,
      @NonNull LinearLayout llArticleContainer, @NonNull NestedScrollView nsvContentDetail,
      @NonNull TextView tvMainTitle, @NonNull View vMainTitleDivider) {
    this.rootView = rootView;
    this.ctUserManualTroubleshootDetail = ctUserManualTroubleshootDetail;
    this.llArticleContainer = llArticleContainer;
    this.nsvContentDetail = nsvContentDetail;
    this.tvMainTitle = tvMainTitle;
    this.vMainTitleDivider = vMainTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserManualTroubleshootDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserManualTroubleshootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and then adding manually below keeps one code path for both
    // the attached and the detached case.
    View root = inflater.inflate(R.layout.fragment_user_manual_troubleshoot_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserManualTroubleshootDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and the title reports
      // only the toolbar.
      id = com.loreal.ysl.perso.lips.R.id.ct_user_manual_troubleshoot_detail;
      CustomToolbar ctUserManualTroubleshootDetail = ViewBindings.findChildViewById(rootView, id);
      if (ctUserManualTroubleshootDetail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_article_container;
      LinearLayout llArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llArticleContainer == null) {
        break missingId;
      }

      // The scroll view id comes from this package's R class, unlike the ids on either side of it.
      id = R.id.nsv_content_detail;
      NestedScrollView nsvContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsvContentDetail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.v_main_title_divider;
      View vMainTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMainTitleDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new FragmentUserManualTroubleshootDetailBinding((ConstraintLayout) rootView,
          ctUserManualTroubleshootDetail, llArticleContainer, nsvContentDetail, tvMainTitle,
          vMainTitleDivider);
    }
    // Turns the failing numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
