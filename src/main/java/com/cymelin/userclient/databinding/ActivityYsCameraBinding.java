/*
 * Gives typed access to the views of the activity_ys_camera layout: an add button, a photo
 * ImageView and a serial TextView under a LinearLayout root. An instance comes from inflate, which
 * builds the view tree and passes it to bind, or from bind alone on a tree that already exists.
 * bind looks the three children up in a fixed order and throws if one is absent, so a returned
 * binding never holds a null field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityYsCameraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 添加设备。
     */
    @NonNull
    public final Button ysCameraBtnAdd;

    /**
     * 摄像头画面。
     */
    @NonNull
    public final ImageView ysCameraIvPhoto;

    /**
     * 摄像头信息。
     */
    @NonNull
    public final TextView ysCameraTvSerial;

    private ActivityYsCameraBinding(@NonNull LinearLayout rootView, @NonNull Button ysCameraBtnAdd, @NonNull ImageView ysCameraIvPhoto, @NonNull TextView ysCameraTvSerial) {
        this.rootView = rootView;
        this.ysCameraBtnAdd = ysCameraBtnAdd;
        this.ysCameraIvPhoto = ysCameraIvPhoto;
        this.ysCameraTvSerial = ysCameraTvSerial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYsCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, since inflate would then return the parent
        // instead of the new root that bind needs; passing parent still gives the root layout
        // params suited to it.
        View root = inflater.inflate(R.layout.activity_ys_camera, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsCameraBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.ys_camera_btn_add;
            Button ysCameraBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (ysCameraBtnAdd == null) {
                break missingId;
            }

            id = R.id.ys_camera_iv_photo;
            ImageView ysCameraIvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ysCameraIvPhoto == null) {
                break missingId;
            }

            id = R.id.ys_camera_tv_serial;
            TextView ysCameraTvSerial = ViewBindings.findChildViewById(rootView, id);
            if (ysCameraTvSerial == null) {
                break missingId;
            }

            return new ActivityYsCameraBinding((LinearLayout) rootView, ysCameraBtnAdd, ysCameraIvPhoto,
                    ysCameraTvSerial);
        }
        // Example: with the button found but ys_camera_iv_photo absent, id still holds the photo
        // id, the serial view is never searched for, and the message names the photo view as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
