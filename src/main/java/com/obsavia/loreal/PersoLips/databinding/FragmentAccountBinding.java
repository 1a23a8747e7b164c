/*
 * Binds the fragment_account layout, a ConstraintLayout holding TextViews, ImageViews, a Button, a
 * RecyclerView and three project custom view types. inflate builds the view tree and passes its
 * root to bind, which must find all thirteen children or throw. The resulting object is immutable
 * and only exposes the views; all content, adapters and listeners are left to the code that owns
 * it. FragmentAccountGuestBinding binds a separate layout that repeats eight of these ids.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon;
import com.obsavia.loreal.PersoLips.customViews.CustomTwoButtonView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project custom view; bind requires the view under this id to be an instance of it.
   */
  @NonNull
  public final CustomPersoDeviceIcon cpdiDeviceManager;

  @NonNull
  public final CustomTwoButtonView ctbInboxActivity;

  @NonNull
  public final Button fragmentAccountSmartClean;

  @NonNull
  public final ImageView ivAddProfile;

  /**
   * Typed as CircularImageView, so a plain ImageView under iv_profile fails bind with
   * ClassCastException.
   */
  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final ImageView ivUserSettings;

  /**
   * Only the RecyclerView reference is held here. Its adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvInboxActivityItem;

  @NonNull
  public final TextView tvEditMyProfile;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGuestAccount;

  @NonNull
  public final TextView tvNoInboxActivity;

  @NonNull
  public final TextView tvUserName;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPersoDeviceIcon cpdiDeviceManager,
      @NonNull CustomTwoButtonView ctbInboxActivity, @NonNull Button fragmentAccountSmartClean,
      @NonNull ImageView ivAddProfile, @NonNull CircularImageView ivProfile,
      @NonNull ImageView ivUserSettings, @NonNull RecyclerView rvInboxActivityItem,
      @NonNull TextView tvEditMyProfile, @NonNull TextView tvEmail, @NonNull TextView tvFullName,
      @NonNull TextView tvGuestAccount, @NonNull TextView tvNoInboxActivity,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cpdiDeviceManager = cpdiDeviceManager;
    this.ctbInboxActivity = ctbInboxActivity;
    this.fragmentAccountSmartClean = fragmentAccountSmartClean;
    this.ivAddProfile = ivAddProfile;
    this.ivProfile = ivProfile;
    this.ivUserSettings = ivUserSettings;
    this.rvInboxActivityItem = rvInboxActivityItem;
    this.tvEditMyProfile = tvEditMyProfile;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvGuestAccount = tvGuestAccount;
    this.tvNoInboxActivity = tvNoInboxActivity;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent and attaches nothing. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but never attaches. Layout params therefore come from parent,
    // the inflated root is returned instead of parent, and attachment waits for the flag check
    // below. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // All thirteen lookups share id, and each assigns it before searching. A null result breaks
    // out with id pointing at the first absent view and skips every later one. If iv_add_profile
    // were missing, the three views before it would have been found and discarded, and the
    // exception would name iv_add_profile.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cpdi_device_manager;
      // The lookup searches the root's descendants, not the root itself, and casts to the declared
      // type without checking. A wrong view class fails here with ClassCastException instead of
      // producing the missing-id message.
      CustomPersoDeviceIcon cpdiDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (cpdiDeviceManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ctb_inbox_activity;
      CustomTwoButtonView ctbInboxActivity = ViewBindings.findChildViewById(rootView, id);
      if (ctbInboxActivity == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.fragment_account_smart_clean;
      Button fragmentAccountSmartClean = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountSmartClean == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_add_profile;
      ImageView ivAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProfile == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_profile;
      CircularImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_user_settings;
      ImageView ivUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSettings == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_inbox_activity_item;
      RecyclerView rvInboxActivityItem = ViewBindings.findChildViewById(rootView, id);
      if (rvInboxActivityItem == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_edit_my_profile;
      TextView tvEditMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMyProfile == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_guest_account;
      TextView tvGuestAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestAccount == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_no_inbox_activity;
      TextView tvNoInboxActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInboxActivity == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentAccountBinding((ConstraintLayout) rootView, cpdiDeviceManager,
          ctbInboxActivity, fragmentAccountSmartClean, ivAddProfile, ivProfile, ivUserSettings,
          rvInboxActivityItem, tvEditMyProfile, tvEmail, tvFullName, tvGuestAccount,
          tvNoInboxActivity, tvUserName);
    }
    // Reports the missing view as a NullPointerException whose message ends in the full resource
    // name, so callers handling a layout mismatch must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
