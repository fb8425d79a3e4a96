/*
 * Binds the activity_user_info_qr_code layout, whose root is a LinearLayout, to two ImageViews and
 * three TextViews. Both inflate methods inflate the layout and pass the result to bind, which may
 * also be used on a root inflated elsewhere. bind resolves each child by resource ID in turn and
 * returns a new binding only when all five are present. If one is missing it stops at that view
 * and throws a NullPointerException whose message names its ID.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityUserInfoQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    private ActivityUserInfoQrCodeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qrCodeIvClose, @NonNull ImageView qrCodeIvQrCode,
            @NonNull TextView qrCodeTvCommunityName, @NonNull TextView qrCodeTvHomeName,
            @NonNull TextView qrCodeTvUnitName) {
        this.rootView = rootView;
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

    @NonNull
    public static ActivityUserInfoQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false even when a parent is given; the parent then
     * only supplies layout parameters, and addView runs afterwards only if attachToParent is true,
     * which requires parent to be non-null.
     */
    @NonNull
    public static ActivityUserInfoQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoQrCodeBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its value survives the break and identifies the view
        // that could not be found.
        int id;
        // Views are checked in the order close image, QR image, community, home, unit; if
        // qr_code_iv_qr_code is absent, id still holds that ID when the break fires and the three
        // text lookups never run.
        missingId: {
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

            // Runs only after all five lookups returned non-null; casting the root throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new ActivityUserInfoQrCodeBinding((LinearLayout) rootView, qrCodeIvClose,
                    qrCodeIvQrCode, qrCodeTvCommunityName, qrCodeTvHomeName, qrCodeTvUnitName);
        }
        // getResourceName turns the numeric id back into its package-qualified resource name so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
