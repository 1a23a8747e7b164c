/*
 * Binds the shade description layout: thirteen plain child views plus two included sub-layouts,
 * each exposed through its own binding type. inflate builds the tree and always ends in bind. bind
 * finds each required view in a fixed order and wraps each included layout by passing its root
 * view to the nested binding's bind. Only after that does it call the private constructor. Any
 * absent view stops the process with a NullPointerException naming its id, so a returned binding
 * has every field set.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.SquareImageView;

public final class FragmentShadeDescriptionBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryItOn;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses for this id and no
   * cast can fail for it.
   */
  @NonNull
  public final View commentDivider;

  @NonNull
  public final FrameLayout flImageSwatch;

  @NonNull
  public final ImageButton ivCartridgeSetState;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final CircularImageView ivShadeSmallSwatch;

  @NonNull
  public final SquareImageView ivShadeSwatch;

  @NonNull
  public final RecyclerView rvExploreLips;

  /**
   * Holds the nested binding object, not a View, so the included layout's own children are reached
   * through it rather than as fields of this class.
   */
  @NonNull
  public final ComponentShadeSocialPageTopBarBinding topBar;

  @NonNull
  public final TextView tvExploreLipShade;

  @NonNull
  public final TextView tvShadeDescription;

  @NonNull
  public final TextView tvShadeName;

  @NonNull
  public final TextView tvShadeOrCollectionName;

  @NonNull
  public final TextView tvShadeSaveEditCta;

  /**
   * Like topBar, an included layout wrapped in its own binding rather than a single view.
   */
  @NonNull
  public final ComponentWantToPrintThisShadeBinding vOtherCartridgeSetInfo;

  /**
   * Private so that only bind, once every lookup has passed, can create an instance; it only
   * stores the references.
   */
  private FragmentShadeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTryItOn, @NonNull View commentDivider,
      @NonNull FrameLayout flImageSwatch, @NonNull ImageButton ivCartridgeSetState,
      @NonNull ImageView ivModel, @NonNull CircularImageView ivShadeSmallSwatch,
      @NonNull SquareImageView ivShadeSwatch, @NonNull RecyclerView rvExploreLips,
      @NonNull ComponentShadeSocialPageTopBarBinding topBar, @NonNull TextView tvExploreLipShade,
      @NonNull TextView tvShadeDescription, @NonNull TextView tvShadeName,
      @NonNull TextView tvShadeOrCollectionName, @NonNull TextView tvShadeSaveEditCta,
      @NonNull ComponentWantToPrintThisShadeBinding vOtherCartridgeSetInfo) {
    this.rootView = rootView;
    this.buttonTryItOn = buttonTryItOn;
    this.commentDivider = commentDivider;
    this.flImageSwatch = flImageSwatch;
    this.ivCartridgeSetState = ivCartridgeSetState;
    this.ivModel = ivModel;
    this.ivShadeSmallSwatch = ivShadeSmallSwatch;
    this.ivShadeSwatch = ivShadeSwatch;
    this.rvExploreLips = rvExploreLips;
    this.topBar = topBar;
    this.tvExploreLipShade = tvExploreLipShade;
    this.tvShadeDescription = tvShadeDescription;
    this.tvShadeName = tvShadeName;
    this.tvShadeOrCollectionName = tvShadeOrCollectionName;
    this.tvShadeSaveEditCta = tvShadeSaveEditCta;
    this.vOtherCartridgeSetInfo = vOtherCartridgeSetInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller is responsible for placing getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; parent only supplies layout params
    // here, and the manual addView below does the attaching once. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_shade_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break out of this labeled block skips the return and falls through to the throw, with
    // id still set to the lookup that failed. For example, if top_bar is missing, the eight
    // lookups before it succeed and the message names the top_bar id. Later ids are never checked
    // in that case.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_try_it_on;
      Button buttonTryItOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryItOn == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.comment_divider;
      View commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.fl_image_swatch;
      // The generic lookup takes its type from this assignment, so a view of an unrelated class
      // under this id fails with ClassCastException here instead of yielding null.
      FrameLayout flImageSwatch = ViewBindings.findChildViewById(rootView, id);
      if (flImageSwatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_cartridge_set_state;
      ImageButton ivCartridgeSetState = ViewBindings.findChildViewById(rootView, id);
      if (ivCartridgeSetState == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_small_swatch;
      CircularImageView ivShadeSmallSwatch = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeSmallSwatch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_shade_swatch;
      SquareImageView ivShadeSwatch = ViewBindings.findChildViewById(rootView, id);
      if (ivShadeSwatch == null) {
        break missingId;
      }

      id = R.id.rv_explore_lips;
      RecyclerView rvExploreLips = ViewBindings.findChildViewById(rootView, id);
      if (rvExploreLips == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next line.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a non-null root. It
      // also runs before the remaining lookups below, so its work is done even if a later view
      // turns out to be missing.
      ComponentShadeSocialPageTopBarBinding binding_topBar = ComponentShadeSocialPageTopBarBinding.bind(topBar);

      id = R.id.tv_explore_lip_shade;
      TextView tvExploreLipShade = ViewBindings.findChildViewById(rootView, id);
      if (tvExploreLipShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_description;
      TextView tvShadeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeDescription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_name;
      TextView tvShadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_or_collection_name;
      TextView tvShadeOrCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeOrCollectionName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_save_edit_cta;
      TextView tvShadeSaveEditCta = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeSaveEditCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.v_other_cartridge_set_info;
      View vOtherCartridgeSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (vOtherCartridgeSetInfo == null) {
        break missingId;
      }
      // Same pattern as topBar: the nested binding, not the raw view, is what reaches the
      // constructor.
      ComponentWantToPrintThisShadeBinding binding_vOtherCartridgeSetInfo = ComponentWantToPrintThisShadeBinding.bind(vOtherCartridgeSetInfo);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new FragmentShadeDescriptionBinding((ConstraintLayout) rootView, buttonTryItOn,
          commentDivider, flImageSwatch, ivCartridgeSetState, ivModel, ivShadeSmallSwatch,
          ivShadeSwatch, rvExploreLips, binding_topBar, tvExploreLipShade, tvShadeDescription,
          tvShadeName, tvShadeOrCollectionName, tvShadeSaveEditCta, binding_vOtherCartridgeSetInfo);
    }
    // Converts the id of the first failed lookup into its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
