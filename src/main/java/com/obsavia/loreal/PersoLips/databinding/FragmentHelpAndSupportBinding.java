/*
 * Gives typed access to the fourteen views of the fragment_help_and_support layout: custom setting
 * items, a custom toolbar, a scroll view, text views and divider views. inflate inflates the
 * layout and passes the root to bind; bind looks each view up by id in a fixed order and
 * constructs the binding only when all are present. A missing view ends the lookup with a
 * NullPointerException naming the id, so a constructed binding never holds a null field.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemView;
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemWithSubTextView;
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar;

/**
 * The class is final and its constructor private, so instances come only from bind, directly or
 * through inflate.
 */
public final class FragmentHelpAndSupportBinding implements ViewBinding {
    /**
     * Returned only through getRoot; its type matches the cast that bind applies to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The custom setting views are typed by their own classes; bind checks only that a view of
     * that class exists under each id, not its contents.
     */
    @NonNull
    public final CustomSettingItemView csiDeviceVideoTutorial;

    @NonNull
    public final CustomSettingItemView csiTroubleshooting;

    @NonNull
    public final CustomSettingItemView csiUserManual;

    @NonNull
    public final CustomSettingItemWithSubTextView cswtAndroidVersion;

    @NonNull
    public final CustomSettingItemWithSubTextView cswtPersoFirm;

    @NonNull
    public final CustomToolbar ctHelpAndSupport;

    @NonNull
    public final ScrollView svHelpAndSupport;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvNeedHelp;

    @NonNull
    public final TextView tvReportAnIssue;

    @NonNull
    public final TextView tvSearchForHelp;

    /**
     * The three divider fields are typed as plain View, so any view class in the layout satisfies
     * them; only their presence is required.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDividerEnd;

    @NonNull
    public final View vDividerFirstName;

    /**
     * Stores the arguments in bind's order. With three CustomSettingItemViews, two
     * CustomSettingItemWithSubTextViews, four TextViews and three Views, swapping two arguments of
     * one type would compile and silently wire the wrong view.
     */
    private FragmentHelpAndSupportBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSettingItemView csiDeviceVideoTutorial,
            @NonNull CustomSettingItemView csiTroubleshooting,
            @NonNull CustomSettingItemView csiUserManual,
            @NonNull CustomSettingItemWithSubTextView cswtAndroidVersion,
            @NonNull CustomSettingItemWithSubTextView cswtPersoFirm,
            @NonNull CustomToolbar ctHelpAndSupport, @NonNull ScrollView svHelpAndSupport,
            @NonNull TextView tvClear, @NonNull TextView tvNeedHelp,
            @NonNull TextView tvReportAnIssue, @NonNull TextView tvSearchForHelp,
            @NonNull View vDivider, @NonNull View vDividerEnd, @NonNull View vDividerFirstName) {
        this.rootView = rootView;
        this.csiDeviceVideoTutorial = csiDeviceVideoTutorial;
        this.csiTroubleshooting = csiTroubleshooting;
        this.csiUserManual = csiUserManual;
        this.cswtAndroidVersion = cswtAndroidVersion;
        this.cswtPersoFirm = cswtPersoFirm;
        this.ctHelpAndSupport = ctHelpAndSupport;
        this.svHelpAndSupport = svHelpAndSupport;
        this.tvClear = tvClear;
        this.tvNeedHelp = tvNeedHelp;
        this.tvReportAnIssue = tvReportAnIssue;
        this.tvSearchForHelp = tvSearchForHelp;
        this.vDivider = vDivider;
        this.vDividerEnd = vDividerEnd;
        this.vDividerFirstName = vDividerFirstName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, now typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout params from that parent
        // without adding it; the manual addView below requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_help_and_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHelpAndSupportBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, skipping the return, and control reaches the
        // throw with id set to the failed lookup's id. If several views are missing, only the
        // first one in this order is reported.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.csi_device_video_tutorial;
            // findChildViewById searches the root's descendants and returns null when the id is
            // absent; a view of another class under the id throws ClassCastException on assignment
            // instead of taking the break.
            CustomSettingItemView csiDeviceVideoTutorial = ViewBindings.findChildViewById(rootView, id);
            if (csiDeviceVideoTutorial == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.csi_troubleshooting;
            CustomSettingItemView csiTroubleshooting = ViewBindings.findChildViewById(rootView, id);
            if (csiTroubleshooting == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.csi_user_manual;
            CustomSettingItemView csiUserManual = ViewBindings.findChildViewById(rootView, id);
            if (csiUserManual == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.cswt_android_version;
            CustomSettingItemWithSubTextView cswtAndroidVersion = ViewBindings.findChildViewById(rootView, id);
            if (cswtAndroidVersion == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.cswt_perso_firm;
            CustomSettingItemWithSubTextView cswtPersoFirm = ViewBindings.findChildViewById(rootView, id);
            if (cswtPersoFirm == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.ct_help_and_support;
            CustomToolbar ctHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
            if (ctHelpAndSupport == null) {
                break missingId;
            }

            // Read from the R class imported by this file, while most ids use the fully qualified
            // one; both are int constants passed to the same lookup.
            id = R.id.sv_help_and_support;
            ScrollView svHelpAndSupport = ViewBindings.findChildViewById(rootView, id);
            if (svHelpAndSupport == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_need_help;
            TextView tvNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedHelp == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_report_an_issue;
            TextView tvReportAnIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvReportAnIssue == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_search_for_help;
            TextView tvSearchForHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchForHelp == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.v_divider;
            // Typed as View, so this lookup can fail only by absence, never through a class
            // mismatch.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_divider_end;
            View vDividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (vDividerEnd == null) {
                break missingId;
            }

            id = R.id.v_divider_first_name;
            View vDividerFirstName = ViewBindings.findChildViewById(rootView, id);
            if (vDividerFirstName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all fourteen lookups; a root of
            // another type throws ClassCastException here.
            return new FragmentHelpAndSupportBinding((ConstraintLayout) rootView,
                    csiDeviceVideoTutorial, csiTroubleshooting, csiUserManual, cswtAndroidVersion,
                    cswtPersoFirm, ctHelpAndSupport, svHelpAndSupport, tvClear, tvNeedHelp,
                    tvReportAnIssue, tvSearchForHelp, vDivider, vDividerEnd, vDividerFirstName);
        }
        // getResourceName gives the full package:type/entry name of the missing id, for example
        // id/tv_clear if that view is absent; an id unknown to the resources makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
