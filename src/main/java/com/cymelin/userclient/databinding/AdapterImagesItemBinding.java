/*
 * Binds the adapter_images_item layout, a FrameLayout root holding two ImageView and two
 * SquareImageView children, to typed final fields. inflate builds the tree and forwards it to
 * bind, which resolves the four children in a fixed order and throws on the first one missing.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.SquareImageView;

/**
 * 图片列表适配器布局
 * <p>图片列表适配器xml布局绑定
 */
public final class AdapterImagesItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * GIF标记。
     */
    @NonNull
    public final ImageView ivGif;

    /**
     * 图片。
     */
    @NonNull
    public final SquareImageView ivImage;

    /**
     * 蒙层。
     */
    @NonNull
    public final SquareImageView ivMasking;

    /**
     * 选中标记。
     */
    @NonNull
    public final ImageView ivSelect;

    /**
     * ivImage and ivMasking share a type, as do ivGif and ivSelect, so the argument order in bind
     * must match this list exactly.
     */
    private AdapterImagesItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGif, @NonNull SquareImageView ivImage, @NonNull SquareImageView ivMasking, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.ivGif = ivGif;
        this.ivImage = ivImage;
        this.ivMasking = ivMasking;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterImagesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes this return the new root rather than parent; a null parent with
        // attachToParent true then fails at addView.
        View root = inflater.inflate(R.layout.adapter_images_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterImagesItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_gif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            // iv_image and iv_select are also looked up by the folder item binding; each search
            // stays under the rootView given, so the shared ids resolve within this layout only.
            id = R.id.iv_image;
            SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_masking;
            SquareImageView ivMasking = ViewBindings.findChildViewById(rootView, id);
            if (ivMasking == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // The root passed to bind must be a FrameLayout or this cast throws
            // ClassCastException.
            return new AdapterImagesItemBinding((FrameLayout) rootView, ivGif, ivImage, ivMasking,
                    ivSelect);
        }
        // Example: if iv_gif is missing, id still holds its id, none of the other three views is
        // searched, and the message names iv_gif.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
