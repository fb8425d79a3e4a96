/*
 * Binds the item_device_normal layout to typed view references: a LinearLayout root with a
 * selection ImageView, an inner LinearLayout and a name TextView. Both inflate overloads end in
 * bind, which looks up each child by ID and either builds the holder or throws when one is absent.
 * The fields are final, so a binding keeps the same views for its whole life.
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

public final class ItemDeviceNormalBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final ImageView itemDeviceNormalIvSelected;
    @NonNull
    public final LinearLayout itemDeviceNormalLlSelected;
    @NonNull
    public final TextView itemDeviceNormalTvName;

    // region Constructor

    private ItemDeviceNormalBinding(@NonNull LinearLayout rootView, ImageView itemDeviceNormalIvSelected,
            LinearLayout itemDeviceNormalLlSelected, TextView itemDeviceNormalTvName) {
        this.rootView = rootView;
        this.itemDeviceNormalIvSelected = itemDeviceNormalIvSelected;
        this.itemDeviceNormalLlSelected = itemDeviceNormalLlSelected;
        this.itemDeviceNormalTvName = itemDeviceNormalTvName;
    }

    @NonNull
    public static ItemDeviceNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns this layout's root rather than the
        // parent, which is what bind needs; the parent still supplies layout params. When
        // attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_device_normal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDeviceNormalBinding bind(@NonNull View view) {
        int id;
        // Each ID is stored in id before its lookup, so breaking out leaves id naming the first
        // missing child, e.g. item_device_normal_ll_selected if only the ImageView was found.
        missingId:
        {
            id = R.id.item_device_normal_iv_selected;
            ImageView itemDeviceNormalIvSelected = ViewBindings.findChildViewById(view, id);
            if (itemDeviceNormalIvSelected == null) break missingId;
            id = R.id.item_device_normal_ll_selected;
            LinearLayout itemDeviceNormalLlSelected = ViewBindings.findChildViewById(view, id);
            if (itemDeviceNormalLlSelected == null) break missingId;
            id = R.id.item_device_normal_tv_name;
            TextView itemDeviceNormalTvName = ViewBindings.findChildViewById(view, id);
            if (itemDeviceNormalTvName == null) break missingId;

            // The view passed in must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ItemDeviceNormalBinding((LinearLayout) view, itemDeviceNormalIvSelected,
                    itemDeviceNormalLlSelected, itemDeviceNormalTvName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
