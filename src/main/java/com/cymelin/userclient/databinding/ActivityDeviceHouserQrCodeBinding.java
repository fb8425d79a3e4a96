/*
 * Binds the six views of the QR-code layout under a LinearLayout root: an add button, two image
 * views and three text views. inflate builds R.layout.activity_device_houser_qr_code and hands the
 * root to bind. bind resolves the ids in a fixed order and either returns an instance whose fields
 * are all non-null or throws, naming the first id it cannot find.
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

public final class ActivityDeviceHouserQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its id uses the community_house prefix while the other five use qr_code; bind looks them up
     * by these exact ids.
     */
    @NonNull
    public final Button communityHouseBtnAdd;

    @NonNull
    public final ImageView qrCodeIvClose;

    @NonNull
    public final ImageView qrCodeIvQrCode;

    @NonNull
    public final TextView qrCodeTvCommunityName;

    @NonNull
    public final TextView qrCodeTvHomeName;

    @NonNull
    public final TextView qrCodeTvUnitName;

    /**
     * Private; bind is the only caller, after it has checked that each argument is non-null.
     */
    private ActivityDeviceHouserQrCodeBinding(@NonNull LinearLayout rootView,
            @NonNull Button communityHouseBtnAdd, @NonNull ImageView qrCodeIvClose,
            @NonNull ImageView qrCodeIvQrCode, @NonNull TextView qrCodeTvCommunityName,
            @NonNull TextView qrCodeTvHomeName, @NonNull TextView qrCodeTvUnitName) {
        this.rootView = rootView;
        this.communityHouseBtnAdd = communityHouseBtnAdd;
        this.qrCodeIvClose = qrCodeIvClose;
        this.qrCodeIvQrCode = qrCodeIvQrCode;
        this.qrCodeTvCommunityName = qrCodeTvCommunityName;
        this.qrCodeTvHomeName = qrCodeTvHomeName;
        this.qrCodeTvUnitName = qrCodeTvUnitName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
     * nothing is attached.
     */
    @NonNull
    public static ActivityDeviceHouserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceHouserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the layout's root and not the parent; when
        // attachToParent is true, parent must be non-null or the addView call below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_houser_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceHouserQrCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checks run in declaration order, so if the button and the close image are both
            // absent, the exception names community_house_btn_add.
            id = R.id.community_house_btn_add;
            Button communityHouseBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (communityHouseBtnAdd == null) {
                break missingId;
            }

            id = R.id.qr_code_iv_close;
            ImageView qrCodeIvClose = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeIvClose == null) {
                break missingId;
            }

            id = R.id.qr_code_iv_qr_code;
            ImageView qrCodeIvQrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeIvQrCode == null) {
                break missingId;
            }

            id = R.id.qr_code_tv_community_name;
            TextView qrCodeTvCommunityName = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeTvCommunityName == null) {
                break missingId;
            }

            id = R.id.qr_code_tv_home_name;
            TextView qrCodeTvHomeName = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeTvHomeName == null) {
                break missingId;
            }

            id = R.id.qr_code_tv_unit_name;
            TextView qrCodeTvUnitName = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeTvUnitName == null) {
                break missingId;
            }

            // Reached only when all six views were found; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivityDeviceHouserQrCodeBinding((LinearLayout) rootView,
                    communityHouseBtnAdd, qrCodeIvClose, qrCodeIvQrCode, qrCodeTvCommunityName,
                    qrCodeTvHomeName, qrCodeTvUnitName);
        }
        // Converts the numeric id of the failed lookup into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
