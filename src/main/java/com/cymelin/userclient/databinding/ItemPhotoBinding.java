/*
 * Wraps the item_photo layout, whose one required child is an image view. inflate creates the
 * views from the layout, and bind finds the image by id and stores it with the root in final
 * fields. Callers set the image through the field and place the row through getRoot.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPhotoIvPhoto;

    private ItemPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPhotoIvPhoto) {
        this.rootView = rootView;
        this.itemPhotoIvPhoto = itemPhotoIvPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the addView below attaches, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View rootView) {
        int id = R.id.item_photo_iv_photo;
        ImageView itemPhotoIvPhoto = ViewBindings.findChildViewById(rootView, id);
        // If the image view is missing, binding stops here and the message gives the resource name
        // of item_photo_iv_photo.
        if (itemPhotoIvPhoto == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new ItemPhotoBinding((LinearLayout) rootView, itemPhotoIvPhoto);
    }
}
