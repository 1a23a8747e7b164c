/*
 * Binds the dispense-settings layout to typed fields: header and description texts, min and max
 * labels, two action texts, a close button, a DispenseProgress view and a SeekBar for the volume.
 * inflate builds the tree and passes its root to bind. bind resolves ten children in a fixed order
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 * Every field is final and non-null once the constructor runs, so callers can use them without
 * null checks for as long as they hold the binding.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.DispenseProgress;

public final class FragmentDispenseSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is the view callers attach or return as the
   * screen's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentAdjustDispenseVolumeDesc;

  @NonNull
  public final TextView fragmentAdjustDispenseVolumeHeader;

  @NonNull
  public final TextView fragmentDispenseSettingHeader;

  @NonNull
  public final TextView fragmentDispenseSettingMax;

  @NonNull
  public final TextView fragmentDispenseSettingMin;

  @NonNull
  public final TextView fragmentDispenseSettingNegativeCta;

  @NonNull
  public final TextView fragmentDispenseSettingPositiveCta;

  @NonNull
  public final ImageButton fragmentShadeDispenseCloseCta;

  @NonNull
  public final DispenseProgress fragmentShadeDispenseProgress;

  /**
   * Typed as the platform SeekBar, so its range and listener come from that widget. Nothing in
   * this class sets either one.
   */
  @NonNull
  public final SeekBar sbDispenseVolume;

  private FragmentDispenseSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentAdjustDispenseVolumeDesc,
      @NonNull TextView fragmentAdjustDispenseVolumeHeader,
      @NonNull TextView fragmentDispenseSettingHeader, @NonNull TextView fragmentDispenseSettingMax,
      @NonNull TextView fragmentDispenseSettingMin,
      @NonNull TextView fragmentDispenseSettingNegativeCta,
      @NonNull TextView fragmentDispenseSettingPositiveCta,
      @NonNull ImageButton fragmentShadeDispenseCloseCta,
      @NonNull DispenseProgress fragmentShadeDispenseProgress, @NonNull SeekBar sbDispenseVolume) {
    this.rootView = rootView;
    this.fragmentAdjustDispenseVolumeDesc = fragmentAdjustDispenseVolumeDesc;
    this.fragmentAdjustDispenseVolumeHeader = fragmentAdjustDispenseVolumeHeader;
    this.fragmentDispenseSettingHeader = fragmentDispenseSettingHeader;
    this.fragmentDispenseSettingMax = fragmentDispenseSettingMax;
    this.fragmentDispenseSettingMin = fragmentDispenseSettingMin;
    this.fragmentDispenseSettingNegativeCta = fragmentDispenseSettingNegativeCta;
    this.fragmentDispenseSettingPositiveCta = fragmentDispenseSettingPositiveCta;
    this.fragmentShadeDispenseCloseCta = fragmentShadeDispenseCloseCta;
    this.fragmentShadeDispenseProgress = fragmentShadeDispenseProgress;
    this.sbDispenseVolume = sbDispenseVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispenseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispenseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the inflater
    // returns the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dispense_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispenseSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The return inside this block is the only way to succeed, so the code after the block runs
    // only when a lookup has failed, with id set to that lookup.
    missingId: {
      id = R.id.fragment_adjust_dispense_volume_desc;
      // findChildViewById searches beneath rootView, and its result is checked against the
      // declared type on assignment. A view with the right id but the wrong class throws
      // ClassCastException here instead of breaking out.
      TextView fragmentAdjustDispenseVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAdjustDispenseVolumeDesc == null) {
        break missingId;
      }

      id = R.id.fragment_adjust_dispense_volume_header;
      TextView fragmentAdjustDispenseVolumeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAdjustDispenseVolumeHeader == null) {
        break missingId;
      }

      id = R.id.fragment_dispense_setting_header;
      TextView fragmentDispenseSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDispenseSettingHeader == null) {
        break missingId;
      }

      id = R.id.fragment_dispense_setting_max;
      TextView fragmentDispenseSettingMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDispenseSettingMax == null) {
        break missingId;
      }

      id = R.id.fragment_dispense_setting_min;
      TextView fragmentDispenseSettingMin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDispenseSettingMin == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_dispense_setting_negative_cta;
      TextView fragmentDispenseSettingNegativeCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDispenseSettingNegativeCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_dispense_setting_positive_cta;
      TextView fragmentDispenseSettingPositiveCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDispenseSettingPositiveCta == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_close_cta;
      ImageButton fragmentShadeDispenseCloseCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseCloseCta == null) {
        break missingId;
      }

      // DispenseProgress is matched like any other view, so a view of a different class under this
      // id fails the type check on this assignment.
      id = com.loreal.ysl.perso.lips.R.id.fragment_shade_dispense_progress;
      DispenseProgress fragmentShadeDispenseProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShadeDispenseProgress == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.sb_dispense_volume;
      SeekBar sbDispenseVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbDispenseVolume == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout; a different root type
      // throws ClassCastException after all ten lookups have succeeded.
      return new FragmentDispenseSettingsBinding((ConstraintLayout) rootView,
          fragmentAdjustDispenseVolumeDesc, fragmentAdjustDispenseVolumeHeader,
          fragmentDispenseSettingHeader, fragmentDispenseSettingMax, fragmentDispenseSettingMin,
          fragmentDispenseSettingNegativeCta, fragmentDispenseSettingPositiveCta,
          fragmentShadeDispenseCloseCta, fragmentShadeDispenseProgress, sbDispenseVolume);
    }
    // Example: if only sb_dispense_volume is missing, the nine earlier lookups succeed and the
    // message names sb_dispense_volume. getResourceName itself throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
