/*
 * Gives typed access to the views of the dialog_lid_open layout under a FrameLayout root: a
 * CustomHorizontalThreeCartridgeProgressSet, an ImageView, a LinearLayout, three TextViews and a
 * plain View. The inflate overloads delegate to bind. bind resolves the seven children in field
 * order and either returns a binding with all of them set or throws NullPointerException naming
 * the first id it could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet;

public final class DialogLidOpenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind requires the passed view itself to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom class. If the view found under horizontal_cartridge_set is another type,
   * the assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet;

  @NonNull
  public final ImageView ivInvalidCartridgeSet;

  @NonNull
  public final LinearLayout llCartridgeSet;

  @NonNull
  public final TextView tvCartridgeSetName;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final View vSlider;

  private DialogLidOpenBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet,
      @NonNull ImageView ivInvalidCartridgeSet, @NonNull LinearLayout llCartridgeSet,
      @NonNull TextView tvCartridgeSetName, @NonNull TextView tvDismiss,
      @NonNull TextView tvHeading, @NonNull View vSlider) {
    this.rootView = rootView;
    this.horizontalCartridgeSet = horizontalCartridgeSet;
    this.ivInvalidCartridgeSet = ivInvalidCartridgeSet;
    this.llCartridgeSet = llCartridgeSet;
    this.tvCartridgeSetName = tvCartridgeSetName;
    this.tvDismiss = tvDismiss;
    this.tvHeading = tvHeading;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLidOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLidOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root from parent's layout params.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lid_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLidOpenBinding bind(@NonNull View rootView) {
    int id;
    // Ids come from two R classes, the imported one and the fully qualified one, and each is
    // looked up the same way. For example, if tv_dismiss is absent, the first four lookups succeed
    // and id is left on tv_dismiss when the block is exited. tv_heading and v_slider are never
    // searched, and the message reads the prefix joined to that id's resource name.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.horizontal_cartridge_set;
      CustomHorizontalThreeCartridgeProgressSet horizontalCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCartridgeSet == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_invalid_cartridge_set;
      ImageView ivInvalidCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalidCartridgeSet == null) {
        break missingId;
      }

      id = R.id.ll_cartridge_set;
      LinearLayout llCartridgeSet = ViewBindings.findChildViewById(rootView, id);
      if (llCartridgeSet == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_cartridge_set_name;
      TextView tvCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartridgeSetName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.v_slider;
      View vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      return new DialogLidOpenBinding((FrameLayout) rootView, horizontalCartridgeSet,
          ivInvalidCartridgeSet, llCartridgeSet, tvCartridgeSetName, tvDismiss, tvHeading, vSlider);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
