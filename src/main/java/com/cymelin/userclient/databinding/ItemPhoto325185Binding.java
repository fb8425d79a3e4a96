/*
 * Wraps the item_photo_325_185 layout, whose only required child is an image view. inflate creates
 * the views and bind finds that image by id and stores it, with the root, in final fields. A
 * caller sets the image through the field and places the row with getRoot.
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

public final class ItemPhoto325185Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPhoto325185IvPhoto;

    private ItemPhoto325185Binding(@NonNull LinearLayout rootView, @NonNull ImageView itemPhoto325185IvPhoto) {
        this.rootView = rootView;
        this.itemPhoto325185IvPhoto = itemPhoto325185IvPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhoto325185Binding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoto325185Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach; addView does it when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_photo_325_185, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhoto325185Binding bind(@NonNull View rootView) {
        int id = R.id.item_photo_325_185_iv_photo;
        ImageView itemPhoto325185IvPhoto = ViewBindings.findChildViewById(rootView, id);
        // With only one view to find, a missing one throws here with its resource name, and no
        // labelled block is needed.
        if (itemPhoto325185IvPhoto == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs a LinearLayout as the layout's root.
        return new ItemPhoto325185Binding((LinearLayout) rootView, itemPhoto325185IvPhoto);
    }
}
