/*
 * Binds the adapter_camera layout, a FrameLayout root holding one SquareImageView, so an item can
 * reach that view as a typed field. inflate builds the tree and calls bind, which throws naming
 * iv_camera if it is absent.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.SquareImageView;

/**
 * 摄像头适配器布局。
 * <p>摄像头适配器xml布局绑定
 */
public final class AdapterCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * 摄像机。
     */
    @NonNull
    public final SquareImageView ivCamera;

    private AdapterCameraBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView ivCamera) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the new root rather than parent; parent is still passed so
        // layout params suit it, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.adapter_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCameraBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_camera;
            // The lookup searches only under the given rootView, and a view under iv_camera that
            // is not a SquareImageView throws ClassCastException on assignment.
            SquareImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            return new AdapterCameraBinding((FrameLayout) rootView, ivCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
