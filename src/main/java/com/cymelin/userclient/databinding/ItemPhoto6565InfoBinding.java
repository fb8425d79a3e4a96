/*
 * Wraps the item_photo_65_65_info layout: an image view plus an image button, under a
 * RelativeLayout root. inflate creates the views and bind finds both children, stores them in
 * final fields and keeps the root for getRoot. A caller shows the picture through one field and
 * handles the button through the other.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemPhoto6565InfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemPhoto6565IvPhoto;

    @NonNull
    public final ImageButton itemPhotoIvPhotoDelete;

    private ItemPhoto6565InfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemPhoto6565IvPhoto,
            @NonNull ImageButton itemPhotoIvPhotoDelete) {
        this.rootView = rootView;
        this.itemPhoto6565IvPhoto = itemPhoto6565IvPhoto;
        this.itemPhotoIvPhotoDelete = itemPhotoIvPhotoDelete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhoto6565InfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives back a detached row with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoto6565InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done only by the addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_photo_65_65_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhoto6565InfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The image is looked up before the delete button. If the image is missing, id still names
        // it, the button is never searched, and the message reports the image.
        missingId: {
            id = R.id.item_photo_65_65_iv_photo;
            ImageView itemPhoto6565IvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoto6565IvPhoto == null) {
                break missingId;
            }

            id = R.id.item_photo_iv_photo_delete;
            ImageButton itemPhotoIvPhotoDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemPhotoIvPhotoDelete == null) {
                break missingId;
            }

            return new ItemPhoto6565InfoBinding((RelativeLayout) rootView, itemPhoto6565IvPhoto, itemPhotoIvPhotoDelete);
        }
        // Example: image found but button absent means id is item_photo_iv_photo_delete, and its
        // full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
