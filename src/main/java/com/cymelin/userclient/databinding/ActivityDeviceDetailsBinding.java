/*
 * Holds typed references to the twelve text views of the device-details layout, all under one
 * LinearLayout root, so screen code can fill them without repeated lookups. Either inflate
 * overload builds the tree from R.layout.activity_device_details and passes it to bind. bind
 * resolves each required id in a fixed order and either builds the instance or throws, naming the
 * first absent view. The constructor is private and only bind calls it, so every instance holds
 * all thirteen references non-null, and none of them changes afterwards.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityDeviceDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; callers attach or display the whole tree through
     * that method, not through this field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor from a view that bind has already
     * checked for null, so callers can use these fields without null checks.
     */
    @NonNull
    public final TextView deviceDetailsTvCameraModel;

    @NonNull
    public final TextView deviceDetailsTvDeviceSpeciesName;

    @NonNull
    public final TextView deviceDetailsTvFirmwareVersion;

    @NonNull
    public final TextView deviceDetailsTvGatewayMacAddr;

    @NonNull
    public final TextView deviceDetailsTvMacAddress;

    @NonNull
    public final TextView deviceDetailsTvName;

    @NonNull
    public final TextView deviceDetailsTvProductKey;

    @NonNull
    public final TextView deviceDetailsTvProductModel;

    @NonNull
    public final TextView deviceDetailsTvProductName;

    @NonNull
    public final TextView deviceDetailsTvSerialNumber;

    @NonNull
    public final TextView deviceDetailsTvVerificationCodeOne;

    @NonNull
    public final TextView deviceDetailsTvVerificationCodeTwo;

    /**
     * Only bind calls this constructor, which stores the arguments as given and does no checking
     * of its own.
     */
    private ActivityDeviceDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceDetailsTvCameraModel,
            @NonNull TextView deviceDetailsTvDeviceSpeciesName,
            @NonNull TextView deviceDetailsTvFirmwareVersion,
            @NonNull TextView deviceDetailsTvGatewayMacAddr,
            @NonNull TextView deviceDetailsTvMacAddress, @NonNull TextView deviceDetailsTvName,
            @NonNull TextView deviceDetailsTvProductKey,
            @NonNull TextView deviceDetailsTvProductModel,
            @NonNull TextView deviceDetailsTvProductName,
            @NonNull TextView deviceDetailsTvSerialNumber,
            @NonNull TextView deviceDetailsTvVerificationCodeOne,
            @NonNull TextView deviceDetailsTvVerificationCodeTwo) {
        this.rootView = rootView;
        this.deviceDetailsTvCameraModel = deviceDetailsTvCameraModel;
        this.deviceDetailsTvDeviceSpeciesName = deviceDetailsTvDeviceSpeciesName;
        this.deviceDetailsTvFirmwareVersion = deviceDetailsTvFirmwareVersion;
        this.deviceDetailsTvGatewayMacAddr = deviceDetailsTvGatewayMacAddr;
        this.deviceDetailsTvMacAddress = deviceDetailsTvMacAddress;
        this.deviceDetailsTvName = deviceDetailsTvName;
        this.deviceDetailsTvProductKey = deviceDetailsTvProductKey;
        this.deviceDetailsTvProductModel = deviceDetailsTvProductModel;
        this.deviceDetailsTvProductName = deviceDetailsTvProductName;
        this.deviceDetailsTvSerialNumber = deviceDetailsTvSerialNumber;
        this.deviceDetailsTvVerificationCodeOne = deviceDetailsTvVerificationCodeOne;
        this.deviceDetailsTvVerificationCodeTwo = deviceDetailsTvVerificationCodeTwo;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, which matches the cast made in bind;
     * every call returns the same object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the inflated root gets no
     * parent-derived layout parameters and is not attached anywhere.
     */
    @NonNull
    public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, so inflate returns the layout's own root rather than
        // the parent. The parent, when one is given, only supplies layout parameters, and
        // attachment happens below.
        View root = inflater.inflate(R.layout.activity_device_details, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so an inflated tree that lacks a required id fails the
        // same way as a tree handed straight to bind.
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree, but its root must be a LinearLayout, or the cast in the
     * final return throws ClassCastException after all twelve lookups have succeeded.
     */
    @NonNull
    public static ActivityDeviceDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Assigning id before each lookup lets the code after the block report the right view.
            // If the camera model and serial number views are both absent, the message names
            // device_details_tv_camera_model, because it is checked first.
            id = R.id.device_details_tv_camera_model;
            TextView deviceDetailsTvCameraModel = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvCameraModel == null) {
                break missingId;
            }

            id = R.id.device_details_tv_device_speciesName;
            TextView deviceDetailsTvDeviceSpeciesName = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvDeviceSpeciesName == null) {
                break missingId;
            }

            id = R.id.device_details_tv_firmware_version;
            TextView deviceDetailsTvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.device_details_tv_gateway_mac_addr;
            TextView deviceDetailsTvGatewayMacAddr = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvGatewayMacAddr == null) {
                break missingId;
            }

            id = R.id.device_details_tv_mac_address;
            TextView deviceDetailsTvMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvMacAddress == null) {
                break missingId;
            }

            id = R.id.device_details_tv_name;
            TextView deviceDetailsTvName = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvName == null) {
                break missingId;
            }

            id = R.id.device_details_tv_product_key;
            TextView deviceDetailsTvProductKey = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvProductKey == null) {
                break missingId;
            }

            id = R.id.device_details_tv_product_model;
            TextView deviceDetailsTvProductModel = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvProductModel == null) {
                break missingId;
            }

            id = R.id.device_details_tv_product_name;
            TextView deviceDetailsTvProductName = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvProductName == null) {
                break missingId;
            }

            id = R.id.device_details_tv_serial_number;
            TextView deviceDetailsTvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvSerialNumber == null) {
                break missingId;
            }

            id = R.id.device_details_tv_verification_code_one;
            TextView deviceDetailsTvVerificationCodeOne = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvVerificationCodeOne == null) {
                break missingId;
            }

            id = R.id.device_details_tv_verification_code_two;
            TextView deviceDetailsTvVerificationCodeTwo = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsTvVerificationCodeTwo == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views; any break skips this return.
            return new ActivityDeviceDetailsBinding((LinearLayout) rootView,
                    deviceDetailsTvCameraModel, deviceDetailsTvDeviceSpeciesName,
                    deviceDetailsTvFirmwareVersion, deviceDetailsTvGatewayMacAddr,
                    deviceDetailsTvMacAddress, deviceDetailsTvName, deviceDetailsTvProductKey,
                    deviceDetailsTvProductModel, deviceDetailsTvProductName,
                    deviceDetailsTvSerialNumber, deviceDetailsTvVerificationCodeOne,
                    deviceDetailsTvVerificationCodeTwo);
        }
        // Turns the numeric id into its full package:type/entry resource name so the message is
        // readable; this runs only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises an exception instead of producing null, so callers never receive a
        // partly bound instance; the exception also passes out through both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
