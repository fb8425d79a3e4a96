/*
 * Gives typed access to the views of the activity_ys_connect layout under a LinearLayout root:
 * five buttons, two EditText fields for a wifi name and password, and four LinearLayout sections.
 * inflate builds the view tree and forwards it to bind, and bind can also be called alone on an
 * existing tree. bind resolves the eleven children in a fixed order, stops at the first one it
 * cannot find and throws, so the private constructor only ever receives non-null views and every
 * public field is set once and never changes.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityYsConnectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 添加设备。
     */
    @NonNull
    public final Button ysConnectBtnAddDevice;

    /**
     * 已经配置过摄像头wifi。
     */
    @NonNull
    public final Button ysConnectBtnConfigured;

    /**
     * 配网操作。
     */
    @NonNull
    public final Button ysConnectBtnConnectWifi;

    /**
     * 首次配置摄像头wifi。
     */
    @NonNull
    public final Button ysConnectBtnFirstConfig;

    /**
     * 恢复初始值。
     */
    @NonNull
    public final Button ysConnectBtnReset;

    /**
     * 摄像头wifi名。
     */
    @NonNull
    public final EditText ysConnectEtWifiName;

    /**
     * 摄像头wifi密码。
     */
    @NonNull
    public final EditText ysConnectEtWifiPassword;

    /**
     * 添加设备布局。
     */
    @NonNull
    public final LinearLayout ysConnectLlAddDevice;

    /**
     * 配置摄像头wifi布局。
     */
    @NonNull
    public final LinearLayout ysConnectLlConfigWifi;

    /**
     * 已经配置过摄像头wifi布局。
     */
    @NonNull
    public final LinearLayout ysConnectLlConfiguredWifi;

    /**
     * 选择布局。
     */
    @NonNull
    public final LinearLayout ysConnectLlSelect;

    /**
     * Only bind calls this, after every lookup has succeeded; the argument order must match the
     * order bind passes them in, since several parameters share a type and a swap would not be
     * caught by the compiler.
     */
    private ActivityYsConnectBinding(@NonNull LinearLayout rootView, @NonNull Button ysConnectBtnAddDevice, @NonNull Button ysConnectBtnConfigured, @NonNull Button ysConnectBtnConnectWifi, @NonNull Button ysConnectBtnFirstConfig, @NonNull Button ysConnectBtnReset, @NonNull EditText ysConnectEtWifiName, @NonNull EditText ysConnectEtWifiPassword, @NonNull LinearLayout ysConnectLlAddDevice, @NonNull LinearLayout ysConnectLlConfigWifi, @NonNull LinearLayout ysConnectLlConfiguredWifi, @NonNull LinearLayout ysConnectLlSelect) {
        this.rootView = rootView;
        this.ysConnectBtnAddDevice = ysConnectBtnAddDevice;
        this.ysConnectBtnConfigured = ysConnectBtnConfigured;
        this.ysConnectBtnConnectWifi = ysConnectBtnConnectWifi;
        this.ysConnectBtnFirstConfig = ysConnectBtnFirstConfig;
        this.ysConnectBtnReset = ysConnectBtnReset;
        this.ysConnectEtWifiName = ysConnectEtWifiName;
        this.ysConnectEtWifiPassword = ysConnectEtWifiPassword;
        this.ysConnectLlAddDevice = ysConnectLlAddDevice;
        this.ysConnectLlConfigWifi = ysConnectLlConfigWifi;
        this.ysConnectLlConfiguredWifi = ysConnectLlConfiguredWifi;
        this.ysConnectLlSelect = ysConnectLlSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes from the xml are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that inflate returns the new root rather than parent, which bind
        // needs; parent is still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.activity_ys_connect, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsConnectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // Each step stores the id before searching, so a break leaves id naming the view that
            // failed; the order of the steps decides which view is reported when several are
            // missing.
            id = R.id.ys_connect_btn_add_device;
            Button ysConnectBtnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectBtnAddDevice == null) {
                break missingId;
            }

            id = R.id.ys_connect_btn_configured;
            Button ysConnectBtnConfigured = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectBtnConfigured == null) {
                break missingId;
            }

            id = R.id.ys_connect_btn_connect_wifi;
            Button ysConnectBtnConnectWifi = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectBtnConnectWifi == null) {
                break missingId;
            }

            id = R.id.ys_connect_btn_first_config;
            Button ysConnectBtnFirstConfig = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectBtnFirstConfig == null) {
                break missingId;
            }

            id = R.id.ys_connect_btn_reset;
            Button ysConnectBtnReset = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectBtnReset == null) {
                break missingId;
            }

            id = R.id.ys_connect_et_wifi_name;
            // The found view is cast to EditText on assignment, so a view of another class under
            // this id throws ClassCastException rather than breaking out.
            EditText ysConnectEtWifiName = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectEtWifiName == null) {
                break missingId;
            }

            id = R.id.ys_connect_et_wifi_password;
            EditText ysConnectEtWifiPassword = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectEtWifiPassword == null) {
                break missingId;
            }

            id = R.id.ys_connect_ll_add_device;
            LinearLayout ysConnectLlAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectLlAddDevice == null) {
                break missingId;
            }

            id = R.id.ys_connect_ll_config_wifi;
            LinearLayout ysConnectLlConfigWifi = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectLlConfigWifi == null) {
                break missingId;
            }

            id = R.id.ys_connect_ll_configured_wifi;
            LinearLayout ysConnectLlConfiguredWifi = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectLlConfiguredWifi == null) {
                break missingId;
            }

            id = R.id.ys_connect_ll_select;
            LinearLayout ysConnectLlSelect = ViewBindings.findChildViewById(rootView, id);
            if (ysConnectLlSelect == null) {
                break missingId;
            }

            // bind also requires the root passed in to be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ActivityYsConnectBinding((LinearLayout) rootView, ysConnectBtnAddDevice,
                    ysConnectBtnConfigured, ysConnectBtnConnectWifi, ysConnectBtnFirstConfig,
                    ysConnectBtnReset, ysConnectEtWifiName, ysConnectEtWifiPassword,
                    ysConnectLlAddDevice, ysConnectLlConfigWifi, ysConnectLlConfiguredWifi, ysConnectLlSelect);
        }
        // Example: if the first four buttons are found but ys_connect_btn_reset is missing, id
        // holds the reset id, the six later lookups are skipped, and the message ends with that
        // view's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
