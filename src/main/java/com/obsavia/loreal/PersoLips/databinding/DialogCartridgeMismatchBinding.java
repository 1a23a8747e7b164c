/*
 * Binds the dialog_cartridge_mismatch layout, whose NestedScrollView root holds two cartridge
 * views, a close button, two texts and a TextSwitcher heading. inflate creates the tree and passes
 * it to bind, which finds six children by id and takes the scroll view from the root itself. It
 * returns a holder only when every lookup succeeds; the first missing child ends bind with a
 * NullPointerException naming its id. The holder exposes the same scroll view twice, as getRoot
 * and as nsvCartridgeMismatch.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomCircularCartridgeView;
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeSet;

@SuppressWarnings("ALL")
public final class DialogCartridgeMismatchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomCircularCartridgeView cartridgeDetails;

  @NonNull
  public final CustomHorizontalThreeCartridgeSet horizontalCartridgeSet;

  @NonNull
  public final ImageButton ivClose;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final NestedScrollView nsvCartridgeMismatch;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDismiss;

  /**
   * Typed TextSwitcher, so the view under tv_heading must be a TextSwitcher even though the field
   * name suggests plain text.
   */
  @NonNull
  public final TextSwitcher tvHeading;

  private DialogCartridgeMismatchBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomCircularCartridgeView cartridgeDetails,
      @NonNull CustomHorizontalThreeCartridgeSet horizontalCartridgeSet,
      @NonNull ImageButton ivClose, @NonNull NestedScrollView nsvCartridgeMismatch,
      @NonNull TextView tvContent, @NonNull TextView tvDismiss, @NonNull TextSwitcher tvHeading) {
    this.rootView = rootView;
    this.cartridgeDetails = cartridgeDetails;
    this.horizontalCartridgeSet = horizontalCartridgeSet;
    this.ivClose = ivClose;
    this.nsvCartridgeMismatch = nsvCartridgeMismatch;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartridgeMismatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartridgeMismatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cartridge_mismatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartridgeMismatchBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup so that after a break it names the first missing view.
    // For example, if horizontal_cartridge_set is absent, cartridge_details is found, the second
    // lookup breaks, and the message names horizontal_cartridge_set.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cartridge_details;
      CustomCircularCartridgeView cartridgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeDetails == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.horizontal_cartridge_set;
      CustomHorizontalThreeCartridgeSet horizontalCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCartridgeSet == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up: findChildViewById searches only
      // below the view it is given, so a lookup would never return the root. This step leaves id
      // unchanged, and a later break still reports the right view.
      NestedScrollView nsvCartridgeMismatch = (NestedScrollView) rootView;

      id = com.loreal.ysl.perso.lips.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextSwitcher tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Both the root field and nsvCartridgeMismatch get the same cast view; a root that is not a
      // NestedScrollView has already failed at the earlier cast.
      return new DialogCartridgeMismatchBinding((NestedScrollView) rootView, cartridgeDetails,
          horizontalCartridgeSet, ivClose, nsvCartridgeMismatch, tvContent, tvDismiss, tvHeading);
    }
    // Only a break reaches this point; the id it left is turned into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
