/*
 * Binds the account settings layout to typed fields. inflate loads the layout and hands its root
 * to bind. bind looks up forty child views by id under that root, and only when every lookup
 * succeeds does it call the private constructor, which stores each view in a final field. A
 * missing id stops the search at the first failure and raises an exception naming that id, so a
 * caller never receives a partly filled object. The root must be a ConstraintLayout, and the
 * object holds no state beyond the views it was built with.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemView;
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemWithSubTextView;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

/**
 * Holds one layout's views after a successful bind. getRoot gives the top view, and the public
 * fields give direct access to its children without further lookups.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * The layout's top view, set from the View given to bind after a cast; getRoot returns this same
   * object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once, from a lookup in bind that had to return
   * non-null. All of them are therefore non-null for the life of the object and belong to the tree
   * under rootView.
   */
  @NonNull
  public final TextView accountSettingsAccount;

  @NonNull
  public final View accountSettingsAccountDivider;

  @NonNull
  public final CustomSettingItemView accountSettingsAccountManagePassword;

  @NonNull
  public final CustomSettingItemView accountSettingsAccountNotificationPreferences;

  /**
   * A ConstraintLayout inside the root. Views named after it, such as
   * accountSettingsAccountProfileSwipe, are still found by searching from the root rather than
   * from this layout.
   */
  @NonNull
  public final ConstraintLayout accountSettingsAccountProfile;

  @NonNull
  public final View accountSettingsAccountProfileDivider;

  @NonNull
  public final ImageView accountSettingsAccountProfileSwipe;

  /**
   * Typed as CustomSettingItemWithSubTextView, as is accountSettingsFirmwareVersion; bind asks for
   * this type when it reads the view with this id.
   */
  @NonNull
  public final CustomSettingItemWithSubTextView accountSettingsAppVersion;

  @NonNull
  public final CustomSettingItemView accountSettingsCartridgesManager;

  @NonNull
  public final CustomSettingItemView accountSettingsCustomerCare;

  @NonNull
  public final TextView accountSettingsDevices;

  @NonNull
  public final View accountSettingsDevicesDivider;

  @NonNull
  public final View accountSettingsDevicesEndDivider;

  @NonNull
  public final CustomSettingItemView accountSettingsDispenseVolume;

  @NonNull
  public final CustomSettingItemWithSubTextView accountSettingsFirmwareVersion;

  @NonNull
  public final CustomSettingItemView accountSettingsLegalNotice;

  @NonNull
  public final TextView accountSettingsLogout;

  @NonNull
  public final TextView accountSettingsMoreInformation;

  @NonNull
  public final View accountSettingsMoreInformationDivider;

  @NonNull
  public final View accountSettingsMoreInformationEndDivider;

  @NonNull
  public final CustomSettingItemView accountSettingsMyDevices;

  @NonNull
  public final CustomSettingItemView accountSettingsPrivacy;

  @NonNull
  public final CustomSettingItemView accountSettingsTermsAndConditions;

  @NonNull
  public final CustomSettingItemView accountSettingsTroubleshooting;

  /**
   * Another nested ConstraintLayout. The background, close, content and heading fields that follow
   * are looked up from the root like every other view, so their lookups don't depend on this one.
   */
  @NonNull
  public final ConstraintLayout accountSettingsTutorial;

  @NonNull
  public final ImageView accountSettingsTutorialBackground;

  /**
   * An ImageButton, unlike the ImageView fields. If the layout turns this view into a plain
   * ImageView, bind fails with a ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final ImageButton accountSettingsTutorialClose;

  @NonNull
  public final TextView accountSettingsTutorialContent;

  @NonNull
  public final TextView accountSettingsTutorialHeading;

  @NonNull
  public final CustomSettingItemView accountSettingsUserManual;

  @NonNull
  public final CustomSettingItemView accountSettingsVideoTutorials;

  /**
   * A CustomToolbar; its lookup in bind uses the same generic call, so the class declared in the
   * layout for this id must be this one or a subclass.
   */
  @NonNull
  public final CustomToolbar ctSettings;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final CircularImageView ivUserAccountProfile;

  /**
   * A LinearLayout, named alongside swSkinClearing and tvSkinClearing; each of the three is
   * located separately from the root.
   */
  @NonNull
  public final LinearLayout llSkinClearing;

  /**
   * An android.widget.Switch; the layout's view with this id must be a Switch or a subclass of it
   * for bind to succeed.
   */
  @NonNull
  public final Switch swSkinClearing;

  @NonNull
  public final TextView tvCreateANewAccount;

  @NonNull
  public final TextView tvSkinClearing;

  @NonNull
  public final TextView tvUserEmail;

  /**
   * Last field and last constructor argument, filled from the final lookup in bind.
   */
  @NonNull
  public final TextView tvUserFullName;

  /**
   * Called only from bind, after every lookup has returned a view. Many neighbouring parameters
   * share a type (long runs of CustomSettingItemView, View and TextView). A reordered argument
   * here or in the call in bind still compiles but puts views in the wrong fields, so the order
   * must match that call exactly.
   */
  private FragmentAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSettingsAccount, @NonNull View accountSettingsAccountDivider,
      @NonNull CustomSettingItemView accountSettingsAccountManagePassword,
      @NonNull CustomSettingItemView accountSettingsAccountNotificationPreferences,
      @NonNull ConstraintLayout accountSettingsAccountProfile,
      @NonNull View accountSettingsAccountProfileDivider,
      @NonNull ImageView accountSettingsAccountProfileSwipe,
      @NonNull CustomSettingItemWithSubTextView accountSettingsAppVersion,
      @NonNull CustomSettingItemView accountSettingsCartridgesManager,
      @NonNull CustomSettingItemView accountSettingsCustomerCare,
      @NonNull TextView accountSettingsDevices, @NonNull View accountSettingsDevicesDivider,
      @NonNull View accountSettingsDevicesEndDivider,
      @NonNull CustomSettingItemView accountSettingsDispenseVolume,
      @NonNull CustomSettingItemWithSubTextView accountSettingsFirmwareVersion,
      @NonNull CustomSettingItemView accountSettingsLegalNotice,
      @NonNull TextView accountSettingsLogout, @NonNull TextView accountSettingsMoreInformation,
      @NonNull View accountSettingsMoreInformationDivider,
      @NonNull View accountSettingsMoreInformationEndDivider,
      @NonNull CustomSettingItemView accountSettingsMyDevices,
      @NonNull CustomSettingItemView accountSettingsPrivacy,
      @NonNull CustomSettingItemView accountSettingsTermsAndConditions,
      @NonNull CustomSettingItemView accountSettingsTroubleshooting,
      @NonNull ConstraintLayout accountSettingsTutorial,
      @NonNull ImageView accountSettingsTutorialBackground,
      @NonNull ImageButton accountSettingsTutorialClose,
      @NonNull TextView accountSettingsTutorialContent,
      @NonNull TextView accountSettingsTutorialHeading,
      @NonNull CustomSettingItemView accountSettingsUserManual,
      @NonNull CustomSettingItemView accountSettingsVideoTutorials,
      @NonNull CustomToolbar ctSettings, @NonNull ImageView ivItemIcon,
      @NonNull CircularImageView ivUserAccountProfile, @NonNull LinearLayout llSkinClearing,
      @NonNull Switch swSkinClearing, @NonNull TextView tvCreateANewAccount,
      @NonNull TextView tvSkinClearing, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserFullName) {
    // Plain stores with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.accountSettingsAccount = accountSettingsAccount;
    this.accountSettingsAccountDivider = accountSettingsAccountDivider;
    this.accountSettingsAccountManagePassword = accountSettingsAccountManagePassword;
    this.accountSettingsAccountNotificationPreferences = accountSettingsAccountNotificationPreferences;
    this.accountSettingsAccountProfile = accountSettingsAccountProfile;
    this.accountSettingsAccountProfileDivider = accountSettingsAccountProfileDivider;
    this.accountSettingsAccountProfileSwipe = accountSettingsAccountProfileSwipe;
    this.accountSettingsAppVersion = accountSettingsAppVersion;
    this.accountSettingsCartridgesManager = accountSettingsCartridgesManager;
    this.accountSettingsCustomerCare = accountSettingsCustomerCare;
    this.accountSettingsDevices = accountSettingsDevices;
    this.accountSettingsDevicesDivider = accountSettingsDevicesDivider;
    this.accountSettingsDevicesEndDivider = accountSettingsDevicesEndDivider;
    this.accountSettingsDispenseVolume = accountSettingsDispenseVolume;
    this.accountSettingsFirmwareVersion = accountSettingsFirmwareVersion;
    this.accountSettingsLegalNotice = accountSettingsLegalNotice;
    this.accountSettingsLogout = accountSettingsLogout;
    this.accountSettingsMoreInformation = accountSettingsMoreInformation;
    this.accountSettingsMoreInformationDivider = accountSettingsMoreInformationDivider;
    this.accountSettingsMoreInformationEndDivider = accountSettingsMoreInformationEndDivider;
    this.accountSettingsMyDevices = accountSettingsMyDevices;
    this.accountSettingsPrivacy = accountSettingsPrivacy;
    this.accountSettingsTermsAndConditions = accountSettingsTermsAndConditions;
    this.accountSettingsTroubleshooting = accountSettingsTroubleshooting;
    this.accountSettingsTutorial = accountSettingsTutorial;
    this.accountSettingsTutorialBackground = accountSettingsTutorialBackground;
    this.accountSettingsTutorialClose = accountSettingsTutorialClose;
    this.accountSettingsTutorialContent = accountSettingsTutorialContent;
    this.accountSettingsTutorialHeading = accountSettingsTutorialHeading;
    this.accountSettingsUserManual = accountSettingsUserManual;
    this.accountSettingsVideoTutorials = accountSettingsVideoTutorials;
    this.ctSettings = ctSettings;
    this.ivItemIcon = ivItemIcon;
    this.ivUserAccountProfile = ivUserAccountProfile;
    this.llSkinClearing = llSkinClearing;
    this.swSkinClearing = swSkinClearing;
    this.tvCreateANewAccount = tvCreateANewAccount;
    this.tvSkinClearing = tvSkinClearing;
    this.tvUserEmail = tvUserEmail;
    this.tvUserFullName = tvUserFullName;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the root then gets no layout params from
   * a parent until something adds it to one.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the account settings layout and binds it. When attachToParent is true, parent must
   * not be null, because it is dereferenced directly.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that LayoutInflater returns the layout's own root while still
    // using parent to build its layout params. With true it would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    // Adding the view by hand keeps the value passed to bind equal to the layout's root. A null
    // parent with attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if any required child is missing, even after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree, for example one inflated elsewhere. Each child
   * is found by id under rootView in a fixed order. The first one not found ends the search, and
   * the method throws instead of returning, so it never returns null.
   */
  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // A labelled block used as a single exit. Every failed lookup breaks out of it to the error
    // code below, and only a full run reaches the return inside it.
    missingId: {
      // Each step sets id before searching. For example, if this first view is absent, id keeps
      // account_settings_account's value and the message names it, even if later views are absent
      // too.
      id = R.id.account_settings_account;
      // findChildViewById is generic, so the result type comes from this variable. A view with
      // this id but an incompatible class fails with a ClassCastException here instead of taking
      // the break.
      TextView accountSettingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccount == null) {
        break missingId;
      }

      id = R.id.account_settings_account_divider;
      View accountSettingsAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_account_manage_password;
      CustomSettingItemView accountSettingsAccountManagePassword = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountManagePassword == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_account_notification_preferences;
      CustomSettingItemView accountSettingsAccountNotificationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountNotificationPreferences == null) {
        break missingId;
      }

      // Looked up from the root like the other views; it is stored as a field and is not used to
      // narrow later searches.
      id = com.loreal.ysl.perso.lips.R.id.account_settings_account_profile;
      ConstraintLayout accountSettingsAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountProfile == null) {
        break missingId;
      }

      id = R.id.account_settings_account_profile_divider;
      View accountSettingsAccountProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountProfileDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_account_profile_swipe;
      ImageView accountSettingsAccountProfileSwipe = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountProfileSwipe == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_app_version;
      CustomSettingItemWithSubTextView accountSettingsAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAppVersion == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_cartridges_manager;
      CustomSettingItemView accountSettingsCartridgesManager = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCartridgesManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_customer_care;
      CustomSettingItemView accountSettingsCustomerCare = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCustomerCare == null) {
        break missingId;
      }

      id = R.id.account_settings_devices;
      TextView accountSettingsDevices = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsDevices == null) {
        break missingId;
      }

      id = R.id.account_settings_devices_divider;
      View accountSettingsDevicesDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsDevicesDivider == null) {
        break missingId;
      }

      id = R.id.account_settings_devices_end_divider;
      View accountSettingsDevicesEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsDevicesEndDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_dispense_volume;
      CustomSettingItemView accountSettingsDispenseVolume = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsDispenseVolume == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_firmware_version;
      CustomSettingItemWithSubTextView accountSettingsFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsFirmwareVersion == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_legal_notice;
      CustomSettingItemView accountSettingsLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLegalNotice == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_logout;
      TextView accountSettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLogout == null) {
        break missingId;
      }

      id = R.id.account_settings_more_information;
      TextView accountSettingsMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMoreInformation == null) {
        break missingId;
      }

      id = R.id.account_settings_more_information_divider;
      View accountSettingsMoreInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMoreInformationDivider == null) {
        break missingId;
      }

      id = R.id.account_settings_more_information_end_divider;
      View accountSettingsMoreInformationEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMoreInformationEndDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_my_devices;
      CustomSettingItemView accountSettingsMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMyDevices == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_privacy;
      CustomSettingItemView accountSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsPrivacy == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_terms_and_conditions;
      CustomSettingItemView accountSettingsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTermsAndConditions == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_troubleshooting;
      CustomSettingItemView accountSettingsTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTroubleshooting == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_tutorial;
      ConstraintLayout accountSettingsTutorial = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTutorial == null) {
        break missingId;
      }

      id = R.id.account_settings_tutorial_background;
      ImageView accountSettingsTutorialBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTutorialBackground == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_tutorial_close;
      ImageButton accountSettingsTutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTutorialClose == null) {
        break missingId;
      }

      id = R.id.account_settings_tutorial_content;
      TextView accountSettingsTutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTutorialContent == null) {
        break missingId;
      }

      id = R.id.account_settings_tutorial_heading;
      TextView accountSettingsTutorialHeading = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTutorialHeading == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_user_manual;
      CustomSettingItemView accountSettingsUserManual = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsUserManual == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.account_settings_video_tutorials;
      CustomSettingItemView accountSettingsVideoTutorials = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsVideoTutorials == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ct_settings;
      CustomToolbar ctSettings = ViewBindings.findChildViewById(rootView, id);
      if (ctSettings == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_user_account_profile;
      CircularImageView ivUserAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAccountProfile == null) {
        break missingId;
      }

      id = R.id.ll_skin_clearing;
      LinearLayout llSkinClearing = ViewBindings.findChildViewById(rootView, id);
      if (llSkinClearing == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.sw_skin_clearing;
      Switch swSkinClearing = ViewBindings.findChildViewById(rootView, id);
      if (swSkinClearing == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_create_a_new_account;
      TextView tvCreateANewAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateANewAccount == null) {
        break missingId;
      }

      id = R.id.tv_skin_clearing;
      TextView tvSkinClearing = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinClearing == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // The fortieth and last lookup; getting past it means every required view exists and has the
      // expected type.
      id = com.loreal.ysl.perso.lips.R.id.tv_user_full_name;
      TextView tvUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFullName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root class
      // throws a ClassCastException here, after all lookups have passed.
      return new FragmentAccountSettingsBinding((ConstraintLayout) rootView,
          accountSettingsAccount, accountSettingsAccountDivider,
          accountSettingsAccountManagePassword, accountSettingsAccountNotificationPreferences,
          accountSettingsAccountProfile, accountSettingsAccountProfileDivider,
          accountSettingsAccountProfileSwipe, accountSettingsAppVersion,
          accountSettingsCartridgesManager, accountSettingsCustomerCare, accountSettingsDevices,
          accountSettingsDevicesDivider, accountSettingsDevicesEndDivider,
          accountSettingsDispenseVolume, accountSettingsFirmwareVersion,
          accountSettingsLegalNotice, accountSettingsLogout, accountSettingsMoreInformation,
          accountSettingsMoreInformationDivider, accountSettingsMoreInformationEndDivider,
          accountSettingsMyDevices, accountSettingsPrivacy, accountSettingsTermsAndConditions,
          accountSettingsTroubleshooting, accountSettingsTutorial,
          accountSettingsTutorialBackground, accountSettingsTutorialClose,
          accountSettingsTutorialContent, accountSettingsTutorialHeading, accountSettingsUserManual,
          accountSettingsVideoTutorials, ctSettings, ivItemIcon, ivUserAccountProfile,
          llSkinClearing, swSkinClearing, tvCreateANewAccount, tvSkinClearing, tvUserEmail,
          tvUserFullName);
    }
    // Reached only through a break, with id set to the missing view's id; getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to recover from a layout lacking a
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
