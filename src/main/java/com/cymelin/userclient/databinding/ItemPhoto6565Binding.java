/*
 * Wraps the item_photo_65_65 layout, which needs a single image view. inflate builds the views
 * from the layout, and bind finds the image by id and keeps it with the root in final fields.
 * Callers set the picture through the field and add the row through getRoot.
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

public final class ItemPhoto6565Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPhoto6565IvPhoto;

    private ItemPhoto6565Binding(@NonNull LinearLayout rootView, @NonNull ImageView itemPhoto6565IvPhoto) {
        this.rootView = rootView;
        this.itemPhoto6565IvPhoto = itemPhoto6565IvPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhoto6565Binding inflate(@NonNull LayoutInflater inflater) {
        // Returns the row detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoto6565Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters; the explicit addView attaches, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_photo_65_65, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhoto6565Binding bind(@NonNull View rootView) {
        int id = R.id.item_photo_65_65_iv_photo;
        ImageView itemPhoto6565IvPhoto = ViewBindings.findChildViewById(rootView, id);
        // A missing image view fails binding at once, and the message carries the resource name of
        // item_photo_65_65_iv_photo.
        if (itemPhoto6565IvPhoto == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout or this cast fails.
        return new ItemPhoto6565Binding((LinearLayout) rootView, itemPhoto6565IvPhoto);
    }
}
