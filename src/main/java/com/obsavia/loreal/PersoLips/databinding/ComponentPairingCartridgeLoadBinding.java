/*
 * Binds the cartridge-load pairing layout. inflate creates the view tree, and bind resolves
 * thirteen required children, which the private constructor then stores with the root in final
 * fields. The children are a container, three numbered slots that each pair a plain View with a
 * CustomProgressBar, four text views and a PlayerView for video. bind checks every id in a fixed
 * sequence and stops at the first absent one, so an instance exists only when the whole set was
 * found. The root must be a ConstraintLayout, since bind casts it without a check.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;

public final class ComponentPairingCartridgeLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like every other child, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final ConstraintLayout clCartridgesContainer;

  /**
   * Typed as plain View, so callers get only View methods without a cast. Blank slots 1 to 3 line
   * up with the progress bars of the same number.
   */
  @NonNull
  public final View pairingCartridgeLoadBlankCartridge1;

  @NonNull
  public final View pairingCartridgeLoadBlankCartridge2;

  @NonNull
  public final View pairingCartridgeLoadBlankCartridge3;

  /**
   * findChildViewById is generic, and the assignment in bind casts its result to this type. A
   * layout that uses another class for this id therefore fails with ClassCastException at bind
   * time.
   */
  @NonNull
  public final CustomProgressBar pairingCartridgeLoadCartridge1;

  @NonNull
  public final CustomProgressBar pairingCartridgeLoadCartridge2;

  @NonNull
  public final CustomProgressBar pairingCartridgeLoadCartridge3;

  @NonNull
  public final TextView pairingCartridgeLoadContent;

  @NonNull
  public final TextView pairingCartridgeLoadFinish;

  @NonNull
  public final TextView pairingCartridgeLoadProductName;

  @NonNull
  public final TextView pairingCartridgeLoadTitle;

  /**
   * PlayerView comes from the ExoPlayer UI library. The binding only holds the reference, so
   * attaching and releasing a player is left to the caller.
   */
  @NonNull
  public final PlayerView vvLoadCartridgeVideo;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ComponentPairingCartridgeLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCartridgesContainer,
      @NonNull View pairingCartridgeLoadBlankCartridge1,
      @NonNull View pairingCartridgeLoadBlankCartridge2,
      @NonNull View pairingCartridgeLoadBlankCartridge3,
      @NonNull CustomProgressBar pairingCartridgeLoadCartridge1,
      @NonNull CustomProgressBar pairingCartridgeLoadCartridge2,
      @NonNull CustomProgressBar pairingCartridgeLoadCartridge3,
      @NonNull TextView pairingCartridgeLoadContent, @NonNull TextView pairingCartridgeLoadFinish,
      @NonNull TextView pairingCartridgeLoadProductName, @NonNull TextView pairingCartridgeLoadTitle,
      @NonNull PlayerView vvLoadCartridgeVideo) {
    this.rootView = rootView;
    this.clCartridgesContainer = clCartridgesContainer;
    this.pairingCartridgeLoadBlankCartridge1 = pairingCartridgeLoadBlankCartridge1;
    this.pairingCartridgeLoadBlankCartridge2 = pairingCartridgeLoadBlankCartridge2;
    this.pairingCartridgeLoadBlankCartridge3 = pairingCartridgeLoadBlankCartridge3;
    this.pairingCartridgeLoadCartridge1 = pairingCartridgeLoadCartridge1;
    this.pairingCartridgeLoadCartridge2 = pairingCartridgeLoadCartridge2;
    this.pairingCartridgeLoadCartridge3 = pairingCartridgeLoadCartridge3;
    this.pairingCartridgeLoadContent = pairingCartridgeLoadContent;
    this.pairingCartridgeLoadFinish = pairingCartridgeLoadFinish;
    this.pairingCartridgeLoadProductName = pairingCartridgeLoadProductName;
    this.pairingCartridgeLoadTitle = pairingCartridgeLoadTitle;
    this.vvLoadCartridgeVideo = vvLoadCartridgeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPairingCartridgeLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPairingCartridgeLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach is done separately below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.component_pairing_cartridge_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ComponentPairingCartridgeLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id behind for the error
      // message.
      id = com.loreal.ysl.perso.lips.R.id.cl_cartridges_container;
      ConstraintLayout clCartridgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCartridgesContainer == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_blank_cartridge_1;
      View pairingCartridgeLoadBlankCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadBlankCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_blank_cartridge_2;
      View pairingCartridgeLoadBlankCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadBlankCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_blank_cartridge_3;
      View pairingCartridgeLoadBlankCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadBlankCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_cartridge_1;
      CustomProgressBar pairingCartridgeLoadCartridge1 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadCartridge1 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_cartridge_2;
      CustomProgressBar pairingCartridgeLoadCartridge2 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadCartridge2 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_cartridge_3;
      CustomProgressBar pairingCartridgeLoadCartridge3 = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadCartridge3 == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_content;
      TextView pairingCartridgeLoadContent = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_finish;
      TextView pairingCartridgeLoadFinish = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadFinish == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_product_name;
      TextView pairingCartridgeLoadProductName = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadProductName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.pairing_cartridge_load_title;
      TextView pairingCartridgeLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingCartridgeLoadTitle == null) {
        break missingId;
      }

      // The video view is checked last, so the error names it only when all twelve earlier
      // children were found.
      id = com.loreal.ysl.perso.lips.R.id.vv_load_cartridge_video;
      PlayerView vvLoadCartridgeVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvLoadCartridgeVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ComponentPairingCartridgeLoadBinding((ConstraintLayout) rootView,
          clCartridgesContainer, pairingCartridgeLoadBlankCartridge1,
          pairingCartridgeLoadBlankCartridge2, pairingCartridgeLoadBlankCartridge3,
          pairingCartridgeLoadCartridge1, pairingCartridgeLoadCartridge2,
          pairingCartridgeLoadCartridge3, pairingCartridgeLoadContent, pairingCartridgeLoadFinish,
          pairingCartridgeLoadProductName, pairingCartridgeLoadTitle, vvLoadCartridgeVideo);
    }
    // getResourceName returns the id in package:type/entry form, and that form is appended to the
    // fixed prefix. A missing finish view, for example, produces the prefix followed by that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
