/*
 * Gives typed handles to eight views of the device-group-details layout under a LinearLayout root:
 * a button, a nested layout, a RecyclerView, a Switch, three text views and a plain View. The
 * inflate overloads build the tree from R.layout.activity_device_group_details and then call bind.
 * bind looks up each id in a fixed order and throws, naming the first id it cannot find, or
 * returns an instance whose fields are all non-null and final.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityDeviceGroupDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, it is set once by the constructor from a view that bind has
     * already found.
     */
    @NonNull
    public final Button deviceGroupDetailsBtnAddDevice;

    @NonNull
    public final LinearLayout deviceGroupDetailsLlTop;

    /**
     * Holds the list view itself; this binding does not set an adapter or layout manager.
     */
    @NonNull
    public final RecyclerView deviceGroupDetailsRvDevice;

    @NonNull
    public final Switch deviceGroupDetailsSwitchOpen;

    @NonNull
    public final TextView deviceGroupDetailsTvName;

    @NonNull
    public final TextView deviceGroupDetailsTvRoomName;

    @NonNull
    public final TextView deviceGroupDetailsTvTypeName;

    /**
     * Declared only as View, so a widget of any class under this id satisfies the lookup.
     */
    @NonNull
    public final View deviceGroupDetailsViewCenter;

    /**
     * Private, so bind, after its null checks, is the only way to create an instance.
     */
    private ActivityDeviceGroupDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull Button deviceGroupDetailsBtnAddDevice,
            @NonNull LinearLayout deviceGroupDetailsLlTop,
            @NonNull RecyclerView deviceGroupDetailsRvDevice,
            @NonNull Switch deviceGroupDetailsSwitchOpen, @NonNull TextView deviceGroupDetailsTvName,
            @NonNull TextView deviceGroupDetailsTvRoomName,
            @NonNull TextView deviceGroupDetailsTvTypeName,
            @NonNull View deviceGroupDetailsViewCenter) {
        this.rootView = rootView;
        this.deviceGroupDetailsBtnAddDevice = deviceGroupDetailsBtnAddDevice;
        this.deviceGroupDetailsLlTop = deviceGroupDetailsLlTop;
        this.deviceGroupDetailsRvDevice = deviceGroupDetailsRvDevice;
        this.deviceGroupDetailsSwitchOpen = deviceGroupDetailsSwitchOpen;
        this.deviceGroupDetailsTvName = deviceGroupDetailsTvName;
        this.deviceGroupDetailsTvRoomName = deviceGroupDetailsTvRoomName;
        this.deviceGroupDetailsTvTypeName = deviceGroupDetailsTvTypeName;
        this.deviceGroupDetailsViewCenter = deviceGroupDetailsViewCenter;
    }

    /**
     * Returns the same LinearLayout that bind cast from its argument.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment so the call returns the layout's root and not the parent;
        // when attachToParent is true, the view is added on the next lines, and parent must then
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_group_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceGroupDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // If the view under this id exists but is not a Button, the typed assignment throws
            // ClassCastException instead of taking the missing-view path.
            id = R.id.device_group_details_btn_add_device;
            Button deviceGroupDetailsBtnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsBtnAddDevice == null) {
                break missingId;
            }

            id = R.id.device_group_details_ll_top;
            LinearLayout deviceGroupDetailsLlTop = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsLlTop == null) {
                break missingId;
            }

            // A view found under this id must be a RecyclerView, or this assignment throws
            // ClassCastException.
            id = R.id.device_group_details_rv_device;
            RecyclerView deviceGroupDetailsRvDevice = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsRvDevice == null) {
                break missingId;
            }

            id = R.id.device_group_details_switch_open;
            Switch deviceGroupDetailsSwitchOpen = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsSwitchOpen == null) {
                break missingId;
            }

            id = R.id.device_group_details_tv_name;
            TextView deviceGroupDetailsTvName = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsTvName == null) {
                break missingId;
            }

            id = R.id.device_group_details_tv_room_name;
            TextView deviceGroupDetailsTvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsTvRoomName == null) {
                break missingId;
            }

            id = R.id.device_group_details_tv_type_name;
            TextView deviceGroupDetailsTvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsTvTypeName == null) {
                break missingId;
            }

            id = R.id.device_group_details_view_center;
            View deviceGroupDetailsViewCenter = ViewBindings.findChildViewById(rootView, id);
            if (deviceGroupDetailsViewCenter == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root must be a LinearLayout for
            // this cast to pass.
            return new ActivityDeviceGroupDetailsBinding((LinearLayout) rootView,
                    deviceGroupDetailsBtnAddDevice, deviceGroupDetailsLlTop,
                    deviceGroupDetailsRvDevice, deviceGroupDetailsSwitchOpen,
                    deviceGroupDetailsTvName, deviceGroupDetailsTvRoomName,
                    deviceGroupDetailsTvTypeName, deviceGroupDetailsViewCenter);
        }
        // id still holds the first lookup that failed; for example, if the switch and the room
        // name views are both absent, the message names device_group_details_switch_open.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
