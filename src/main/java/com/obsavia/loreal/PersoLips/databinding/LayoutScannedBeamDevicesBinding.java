/*
 * Gives typed access to six child views of a FrameLayout-rooted layout that shows one scanned
 * device: a battery indicator, a container, a device image and three text views. inflate builds
 * the layout and hands its root to bind. bind resolves each child by ID in a fixed order and fails
 * on the first one missing, so a constructed binding always has every field non-null. Callers keep
 * the binding and reach the views through its public final fields instead of repeated lookups.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomBatteryIndicator;

public final class LayoutScannedBeamDevicesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The generic lookup in bind assigns straight to this custom type, so the child with this ID
     * must be a CustomBatteryIndicator or the assignment throws ClassCastException.
     */
    @NonNull
    public final CustomBatteryIndicator cbiBattery;

    @NonNull
    public final ConstraintLayout cvScannedDeviceContainer;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDeviceFetchedId;

    @NonNull
    public final TextView tvDeviceFetchedPairDeviceText;

    @NonNull
    public final TextView tvDeviceTitle;

    /**
     * The constructor is private, so instances come only from bind after every child has been
     * found.
     */
    private LayoutScannedBeamDevicesBinding(@NonNull FrameLayout rootView,
            @NonNull CustomBatteryIndicator cbiBattery,
            @NonNull ConstraintLayout cvScannedDeviceContainer, @NonNull ImageView ivDevice,
            @NonNull TextView tvDeviceFetchedId, @NonNull TextView tvDeviceFetchedPairDeviceText,
            @NonNull TextView tvDeviceTitle) {
        this.rootView = rootView;
        this.cbiBattery = cbiBattery;
        this.cvScannedDeviceContainer = cvScannedDeviceContainer;
        this.ivDevice = ivDevice;
        this.tvDeviceFetchedId = tvDeviceFetchedId;
        this.tvDeviceFetchedPairDeviceText = tvDeviceFetchedPairDeviceText;
        this.tvDeviceTitle = tvDeviceTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScannedBeamDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScannedBeamDevicesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating detached returns the FrameLayout root, not the parent, and that root is passed
        // to bind. With attachToParent true the root is then added to parent, which must not be
        // null in that case.
        View root = inflater.inflate(R.layout.layout_scanned_beam_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScannedBeamDevicesBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if it is missing
        int id;
        // Lookups run in the order of the fields, and each one sets id first, so a break leaves id
        // holding the ID that failed. For example, if the battery indicator and container are
        // found but iv_device is not, id is iv_device and the three text views are never searched.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.cbi_battery;
            CustomBatteryIndicator cbiBattery = ViewBindings.findChildViewById(rootView, id);
            if (cbiBattery == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.cv_scanned_device_container;
            ConstraintLayout cvScannedDeviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvScannedDeviceContainer == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_device_fetched_id;
            TextView tvDeviceFetchedId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceFetchedId == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_device_fetched_pair_device_text;
            TextView tvDeviceFetchedPairDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceFetchedPairDeviceText == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_device_title;
            TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTitle == null) {
                break missingId;
            }

            // This is reached only when all six lookups succeeded. The cast assumes the layout
            // root is a FrameLayout.
            return new LayoutScannedBeamDevicesBinding((FrameLayout) rootView, cbiBattery,
                    cvScannedDeviceContainer, ivDevice, tvDeviceFetchedId,
                    tvDeviceFetchedPairDeviceText, tvDeviceTitle);
        }
        // Turns the failing numeric ID into its resource name, so the exception says which child
        // is missing rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
