/*
 * Binds the fragment_trending layout to typed fields covering the top bar, the device icon,
 * visibility groups, a slider and several lists. inflate creates the tree without attaching it
 * during inflation, attaches it afterwards when asked, and passes it to bind. bind looks up all
 * fourteen child ids in a fixed order and stops at the first one that is missing. Only when every
 * lookup succeeds does it call the private constructor, so each field is non-null for the whole
 * life of the instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon;
import com.obsavia.loreal.PersoLips.uiHelpers.TrendingSliderView;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and the
 * class offers no way to rebind.
 */
public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomPersoDeviceIcon; the view under this id must be that class or bind
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CustomPersoDeviceIcon cpdiDeviceManager;

  /**
   * ConstraintLayout Group views, whose visibility settings apply to the views they reference, so
   * hiding a group hides its whole section.
   */
  @NonNull
  public final Group gTrendingVideos;

  @NonNull
  public final Group gYslShades;

  @NonNull
  public final ImageView ivUserSettings;

  @NonNull
  public final NestedScrollView nsvTrendingFragment;

  /**
   * Despite the recycler prefix this field is a TrendingSliderView, and bind expects that exact
   * type under recycler_tutorials.
   */
  @NonNull
  public final TrendingSliderView recyclerTutorials;

  @NonNull
  public final RecyclerView recyclerYslPersoShades;

  @NonNull
  public final RecyclerView rvTrendingArticles;

  @NonNull
  public final RecyclerView rvTrendingVideoTutorials;

  @NonNull
  public final TextView textGetTheLook;

  @NonNull
  public final TextView textPersoShadesByYsl;

  /**
   * A nested ConstraintLayout child, separate from the private rootView, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvVideoTutorialsHeading;

  @NonNull
  public final TextView tvVideoTutorialsTitle;

  /**
   * Only stores references; bind is its sole caller and passes views that have all been found.
   */
  private FragmentTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPersoDeviceIcon cpdiDeviceManager, @NonNull Group gTrendingVideos,
      @NonNull Group gYslShades, @NonNull ImageView ivUserSettings,
      @NonNull NestedScrollView nsvTrendingFragment, @NonNull TrendingSliderView recyclerTutorials,
      @NonNull RecyclerView recyclerYslPersoShades, @NonNull RecyclerView rvTrendingArticles,
      @NonNull RecyclerView rvTrendingVideoTutorials, @NonNull TextView textGetTheLook,
      @NonNull TextView textPersoShadesByYsl, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvVideoTutorialsHeading, @NonNull TextView tvVideoTutorialsTitle) {
    this.rootView = rootView;
    this.cpdiDeviceManager = cpdiDeviceManager;
    this.gTrendingVideos = gTrendingVideos;
    this.gYslShades = gYslShades;
    this.ivUserSettings = ivUserSettings;
    this.nsvTrendingFragment = nsvTrendingFragment;
    this.recyclerTutorials = recyclerTutorials;
    this.recyclerYslPersoShades = recyclerYslPersoShades;
    this.rvTrendingArticles = rvTrendingArticles;
    this.rvTrendingVideoTutorials = rvTrendingVideoTutorials;
    this.textGetTheLook = textGetTheLook;
    this.textPersoShadesByYsl = textPersoShadesByYsl;
    this.topBar = topBar;
    this.tvVideoTutorialsHeading = tvVideoTutorialsHeading;
    this.tvVideoTutorialsTitle = tvVideoTutorialsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root attributes that need a parent to form layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the method adds the view itself so the
    // inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    // With attachToParent true, a null parent causes NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root ConstraintLayout; any other root class makes the
   * constructor call throw ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup jumps past the return with id holding the failing value; for example, if
    // g_ysl_shades is absent the loop stops after gTrendingVideos and the error names
    // g_ysl_shades.
    missingId: {
      // Lookups mix the imported R and a fully named R class; each id must exist in the resources
      // of the inflated tree for getResourceName to describe it on failure.
      id = com.loreal.ysl.perso.lips.R.id.cpdi_device_manager;
      CustomPersoDeviceIcon cpdiDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (cpdiDeviceManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.g_trending_videos;
      Group gTrendingVideos = ViewBindings.findChildViewById(rootView, id);
      if (gTrendingVideos == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.g_ysl_shades;
      Group gYslShades = ViewBindings.findChildViewById(rootView, id);
      if (gYslShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_user_settings;
      ImageView ivUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSettings == null) {
        break missingId;
      }

      id = R.id.nsv_trending_fragment;
      NestedScrollView nsvTrendingFragment = ViewBindings.findChildViewById(rootView, id);
      if (nsvTrendingFragment == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.recycler_tutorials;
      TrendingSliderView recyclerTutorials = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTutorials == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.recycler_ysl_perso_shades;
      RecyclerView recyclerYslPersoShades = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYslPersoShades == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_trending_articles;
      RecyclerView rvTrendingArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingArticles == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_trending_video_tutorials;
      RecyclerView rvTrendingVideoTutorials = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingVideoTutorials == null) {
        break missingId;
      }

      id = R.id.text_get_the_look;
      TextView textGetTheLook = ViewBindings.findChildViewById(rootView, id);
      if (textGetTheLook == null) {
        break missingId;
      }

      id = R.id.text_perso_shades_by_ysl;
      TextView textPersoShadesByYsl = ViewBindings.findChildViewById(rootView, id);
      if (textPersoShadesByYsl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_video_tutorials_heading;
      TextView tvVideoTutorialsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTutorialsHeading == null) {
        break missingId;
      }

      id = R.id.tv_video_tutorials_title;
      TextView tvVideoTutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTutorialsTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; arguments follow the constructor's
      // parameter order exactly.
      return new FragmentTrendingBinding((ConstraintLayout) rootView, cpdiDeviceManager,
          gTrendingVideos, gYslShades, ivUserSettings, nsvTrendingFragment, recyclerTutorials,
          recyclerYslPersoShades, rvTrendingArticles, rvTrendingVideoTutorials, textGetTheLook,
          textPersoShadesByYsl, topBar, tvVideoTutorialsHeading, tvVideoTutorialsTitle);
    }
    // Converts the failing id into its full resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a checked exception, so callers
    // see it as a crash at inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
