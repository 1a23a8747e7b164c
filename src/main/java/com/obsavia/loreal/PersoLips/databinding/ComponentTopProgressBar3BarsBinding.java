/*
 * Binds the three-segment top progress bar layout: a close button, a back navigation image, a skip
 * text, a LinearLayout and three plain progress segment views. inflate creates the layout and
 * passes its root to bind, which takes the root itself as customTopBarProgressLayout and looks up
 * the other seven views in turn. The result holds the root twice, as rootView and under that named
 * field, both referencing the same ConstraintLayout. Any missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentTopProgressBar3BarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTopBarProgressLayout;

  @NonNull
  public final ImageButton ivCross;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final View progressBar1;

  @NonNull
  public final View progressBar2;

  @NonNull
  public final View progressBar3;

  @NonNull
  public final ImageView topBarBackNav;

  @NonNull
  public final TextView topBarSkip;

  private ComponentTopProgressBar3BarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTopBarProgressLayout, @NonNull ImageButton ivCross,
      @NonNull LinearLayout llProgress, @NonNull View progressBar1, @NonNull View progressBar2,
      @NonNull View progressBar3, @NonNull ImageView topBarBackNav, @NonNull TextView topBarSkip) {
    // rootView and customTopBarProgressLayout receive the same object from bind, so a change made
    // through either field is seen through both.
    this.rootView = rootView;
    this.customTopBarProgressLayout = customTopBarProgressLayout;
    this.ivCross = ivCross;
    this.llProgress = llProgress;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.topBarBackNav = topBarBackNav;
    this.topBarSkip = topBarSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTopProgressBar3BarsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTopProgressBar3BarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the value passed to bind is the layout root, which
    // the ConstraintLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.component_top_progress_bar_3_bars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTopProgressBar3BarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the progress bar container
      ConstraintLayout customTopBarProgressLayout = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root of another type fails with
      // ClassCastException before any missing child can be reported.
      id = com.loreal.ysl.perso.lips.R.id.iv_cross;
      ImageButton ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_1;
      // The three segments are typed as View, so they may be of any view class; they are searched
      // anywhere under the root, not only inside llProgress.
      View progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_2;
      View progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.progress_bar_3;
      View progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.top_bar_back_nav;
      ImageView topBarBackNav = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackNav == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.top_bar_skip;
      TextView topBarSkip = ViewBindings.findChildViewById(rootView, id);
      if (topBarSkip == null) {
        break missingId;
      }

      return new ComponentTopProgressBar3BarsBinding((ConstraintLayout) rootView,
          customTopBarProgressLayout, ivCross, llProgress, progressBar1, progressBar2, progressBar3,
          topBarBackNav, topBarSkip);
    }
    // If progress_bar_2 and top_bar_skip were both absent, the message reports only
    // progress_bar_2, since lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
