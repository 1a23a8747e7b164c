/*
 * Binds fragment_account_guest, a ConstraintLayout whose eight bound views carry the same ids as
 * eight of FragmentAccountBinding's. Those are the device-manager icon, two-button view, settings
 * icon, RecyclerView and four TextViews; there is no profile image, add-profile icon, smart-clean
 * button, edit-profile text or username. Both bindings use the same inflate-then-bind lookup, so
 * shared field names match. The two classes share no type beyond ViewBinding, though.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon;
import com.obsavia.loreal.PersoLips.customViews.CustomTwoButtonView;

public final class FragmentAccountGuestBinding implements ViewBinding {
  /**
   * The same view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPersoDeviceIcon cpdiDeviceManager;

  @NonNull
  public final CustomTwoButtonView ctbInboxActivity;

  @NonNull
  public final ImageView ivUserSettings;

  @NonNull
  public final RecyclerView rvInboxActivityItem;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  /**
   * Present in this layout as well as in FragmentAccountBinding, so both bindings expose
   * tvGuestAccount.
   */
  @NonNull
  public final TextView tvGuestAccount;

  @NonNull
  public final TextView tvNoInboxActivity;

  private FragmentAccountGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPersoDeviceIcon cpdiDeviceManager,
      @NonNull CustomTwoButtonView ctbInboxActivity, @NonNull ImageView ivUserSettings,
      @NonNull RecyclerView rvInboxActivityItem, @NonNull TextView tvEmail,
      @NonNull TextView tvFullName, @NonNull TextView tvGuestAccount,
      @NonNull TextView tvNoInboxActivity) {
    this.rootView = rootView;
    this.cpdiDeviceManager = cpdiDeviceManager;
    this.ctbInboxActivity = ctbInboxActivity;
    this.ivUserSettings = ivUserSettings;
    this.rvInboxActivityItem = rvInboxActivityItem;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvGuestAccount = tvGuestAccount;
    this.tvNoInboxActivity = tvNoInboxActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, which would
    // otherwise return parent instead of the inflated root. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountGuestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view. A
    // missing tv_email reports tv_email, and tv_full_name, tv_guest_account and
    // tv_no_inbox_activity are never searched.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cpdi_device_manager;
      // Returns the first match among the root's descendants, cast unchecked to the declared type.
      // A view of another class throws ClassCastException on assignment.
      CustomPersoDeviceIcon cpdiDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (cpdiDeviceManager == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ctb_inbox_activity;
      CustomTwoButtonView ctbInboxActivity = ViewBindings.findChildViewById(rootView, id);
      if (ctbInboxActivity == null) {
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

      // Only reached with all eight views found. A root that is not a ConstraintLayout fails the
      // cast.
      return new FragmentAccountGuestBinding((ConstraintLayout) rootView, cpdiDeviceManager,
          ctbInboxActivity, ivUserSettings, rvInboxActivityItem, tvEmail, tvFullName,
          tvGuestAccount, tvNoInboxActivity);
    }
    // The throw is the only other exit, and it reports the absent view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
