/*
 * Binds the adapter_folder layout, a RelativeLayout root with a FrameLayout, two ImageView and two
 * TextView children, to typed final fields. inflate builds the tree and hands it to bind; bind
 * looks the five children up in a fixed order, throws on the first one missing, and otherwise
 * passes them to the private constructor, so no field is ever null.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * 图片文件夹列表适配器布局。
 * <p>图片文件夹列表适配器xml布局绑定
 */
public final class AdapterFolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 文件夹布局。
     */
    @NonNull
    public final FrameLayout flFolder;

    /**
     * 图片。
     */
    @NonNull
    public final ImageView ivImage;

    /**
     * 选中标记。
     */
    @NonNull
    public final ImageView ivSelect;

    /**
     * 文件夹名。
     */
    @NonNull
    public final TextView tvFolderName;

    /**
     * 文件夹图片数量。
     */
    @NonNull
    public final TextView tvFolderSize;

    /**
     * Parameter order must match bind's call: ivImage and ivSelect share a type, as do the two
     * TextView fields, so a swap would still compile.
     */
    private AdapterFolderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFolder, @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull TextView tvFolderName, @NonNull TextView tvFolderSize) {
        this.rootView = rootView;
        this.flFolder = flFolder;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.tvFolderName = tvFolderName;
        this.tvFolderSize = tvFolderSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the root itself for bind; parent only shapes the
        // root's layout params here.
        View root = inflater.inflate(R.layout.adapter_folder, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterFolderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // id is written before each search so a break leaves it naming the view that failed;
            // the first missing view in this order is the one reported.
            id = R.id.fl_folder;
            FrameLayout flFolder = ViewBindings.findChildViewById(rootView, id);
            if (flFolder == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_folder_size;
            TextView tvFolderSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderSize == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root passed to bind is a RelativeLayout.
            return new AdapterFolderBinding((RelativeLayout) rootView, flFolder, ivImage, ivSelect,
                    tvFolderName, tvFolderSize);
        }
        // Example: with fl_folder and iv_image present but iv_select missing, id holds the
        // iv_select id, the two text views are skipped, and the message shows the full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
