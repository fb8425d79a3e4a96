/*
 * Holds typed references to the twelve child views of the activity_update_details layout plus its
 * LinearLayout root, covering a button, an image, two nested LinearLayouts and eight TextViews.
 * The inflate overloads inflate the layout and hand its root to bind, the one place that calls the
 * private constructor. bind fetches every child by ID in a fixed order and builds the object only
 * after all are found. The first absent view aborts the sequence with a NullPointerException that
 * names its resource ID. All fields are final, so a binding's view references cannot change after
 * construction.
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

public final class ActivityUpdateDetailsBinding implements ViewBinding {
    /**
     * getRoot returns this; bind fills it by casting the view it was given, so it is the same
     * object that inflate created or the caller passed in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button updateDetailsBtnUpdate;

    @NonNull
    public final ImageView updateDetailsIvDevice;

    @NonNull
    public final LinearLayout updateDetailsLlDevice;

    @NonNull
    public final LinearLayout updateDetailsLlNowVersion;

    @NonNull
    public final TextView updateDetailsTvCommunityName;

    @NonNull
    public final TextView updateDetailsTvDeviceName;

    @NonNull
    public final TextView updateDetailsTvHouseName;

    @NonNull
    public final TextView updateDetailsTvNowVersion;

    @NonNull
    public final TextView updateDetailsTvTitle;

    @NonNull
    public final TextView updateDetailsTvType;

    @NonNull
    public final TextView updateDetailsTvUnitName;

    @NonNull
    public final TextView updateDetailsTvVersion;

    /**
     * Stores the references without checking them, relying on bind having found every view
     * beforehand; being private, it cannot be reached with partial arguments from outside the
     * class.
     */
    private ActivityUpdateDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull Button updateDetailsBtnUpdate, @NonNull ImageView updateDetailsIvDevice,
            @NonNull LinearLayout updateDetailsLlDevice, @NonNull LinearLayout updateDetailsLlNowVersion,
            @NonNull TextView updateDetailsTvCommunityName, @NonNull TextView updateDetailsTvDeviceName,
            @NonNull TextView updateDetailsTvHouseName, @NonNull TextView updateDetailsTvNowVersion,
            @NonNull TextView updateDetailsTvTitle, @NonNull TextView updateDetailsTvType,
            @NonNull TextView updateDetailsTvUnitName, @NonNull TextView updateDetailsTvVersion) {
        this.rootView = rootView;
        this.updateDetailsBtnUpdate = updateDetailsBtnUpdate;
        this.updateDetailsIvDevice = updateDetailsIvDevice;
        this.updateDetailsLlDevice = updateDetailsLlDevice;
        this.updateDetailsLlNowVersion = updateDetailsLlNowVersion;
        this.updateDetailsTvCommunityName = updateDetailsTvCommunityName;
        this.updateDetailsTvDeviceName = updateDetailsTvDeviceName;
        this.updateDetailsTvHouseName = updateDetailsTvHouseName;
        this.updateDetailsTvNowVersion = updateDetailsTvNowVersion;
        this.updateDetailsTvTitle = updateDetailsTvTitle;
        this.updateDetailsTvType = updateDetailsTvType;
        this.updateDetailsTvUnitName = updateDetailsTvUnitName;
        this.updateDetailsTvVersion = updateDetailsTvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent: the root is inflated detached, so its XML layout_ attributes are
     * not resolved against a parent, and the caller must attach getRoot() to a view tree itself,
     * for instance through setContentView.
     */
    @NonNull
    public static ActivityUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null it is used only to generate layout parameters during inflation, and
     * attachToParent decides whether the root is then added to it with addView.
     */
    @NonNull
    public static ActivityUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed and the message below can name it.
        int id;
        // Each lookup assigns id first and breaks out on null; lookups run in the order written,
        // so when several views are absent only the first one is reported.
        missingId: {
            id = R.id.update_details_btn_update;
            Button updateDetailsBtnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsBtnUpdate == null) {
                break missingId;
            }

            id = R.id.update_details_iv_device;
            ImageView updateDetailsIvDevice = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsIvDevice == null) {
                break missingId;
            }

            id = R.id.update_details_ll_device;
            LinearLayout updateDetailsLlDevice = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsLlDevice == null) {
                break missingId;
            }

            id = R.id.update_details_ll_now_version;
            LinearLayout updateDetailsLlNowVersion = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsLlNowVersion == null) {
                break missingId;
            }

            id = R.id.update_details_tv_community_name;
            TextView updateDetailsTvCommunityName = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvCommunityName == null) {
                break missingId;
            }

            id = R.id.update_details_tv_device_name;
            TextView updateDetailsTvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvDeviceName == null) {
                break missingId;
            }

            id = R.id.update_details_tv_house_name;
            TextView updateDetailsTvHouseName = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvHouseName == null) {
                break missingId;
            }

            id = R.id.update_details_tv_now_version;
            TextView updateDetailsTvNowVersion = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvNowVersion == null) {
                break missingId;
            }

            id = R.id.update_details_tv_title;
            TextView updateDetailsTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvTitle == null) {
                break missingId;
            }

            id = R.id.update_details_tv_type;
            TextView updateDetailsTvType = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvType == null) {
                break missingId;
            }

            id = R.id.update_details_tv_unit_name;
            TextView updateDetailsTvUnitName = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvUnitName == null) {
                break missingId;
            }

            id = R.id.update_details_tv_version;
            TextView updateDetailsTvVersion = ViewBindings.findChildViewById(rootView, id);
            if (updateDetailsTvVersion == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout and throws ClassCastException otherwise.
            return new ActivityUpdateDetailsBinding((LinearLayout) rootView, updateDetailsBtnUpdate,
                    updateDetailsIvDevice, updateDetailsLlDevice, updateDetailsLlNowVersion,
                    updateDetailsTvCommunityName, updateDetailsTvDeviceName, updateDetailsTvHouseName,
                    updateDetailsTvNowVersion, updateDetailsTvTitle, updateDetailsTvType,
                    updateDetailsTvUnitName, updateDetailsTvVersion);
        }
        // getResourceName yields the package-qualified name, e.g.
        // "com.cymelin.userclient:id/update_details_tv_title" if that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown whichever view was missing, so callers cannot tell the
        // missing view from the exception type alone, only from its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
