/*
 * Binds the item_family_member_zero layout: a LinearLayout root holding an add ImageView, a
 * content TextView and a title TextView. inflate creates the views and bind resolves the three
 * children by ID, building the holder or throwing when any is absent; the add and title IDs are
 * the same ones ItemFamilyMemberHeadBinding resolves.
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

public final class ItemFamilyMemberZeroBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final ImageView itemFamilyMemberZeroIvAdd;
    @NonNull
    public final TextView itemFamilyMemberZeroTvContent;
    @NonNull
    public final TextView itemFamilyMemberZeroTvTitle;

    // region Constructor

    private ItemFamilyMemberZeroBinding(@NonNull LinearLayout rootView,
            ImageView itemFamilyMemberZeroIvAdd, TextView itemFamilyMemberZeroTvContent,
            TextView itemFamilyMemberZeroTvTitle) {
        this.rootView = rootView;
        this.itemFamilyMemberZeroIvAdd = itemFamilyMemberZeroIvAdd;
        this.itemFamilyMemberZeroTvContent = itemFamilyMemberZeroTvContent;
        this.itemFamilyMemberZeroTvTitle = itemFamilyMemberZeroTvTitle;
    }

    @NonNull
    public static ItemFamilyMemberZeroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent; callers add getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching, so bind receives the layout root; the manual
        // addView requires a non-null parent.
        View root = inflater.inflate(R.layout.item_family_member_zero, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberZeroBinding bind(@NonNull View view) {
        int id;
        // Order is add icon, content text, title text; since id is set before each search, a
        // missing content TextView, for example, leaves id as item_family_member_zero_tv_content.
        missingId:
        {
            id = R.id.item_family_member_zero_iv_add;
            ImageView itemFamilyMemberZeroIvAdd = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberZeroIvAdd == null) break missingId;
            id = R.id.item_family_member_zero_tv_content;
            TextView itemFamilyMemberZeroTvContent = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberZeroTvContent == null) break missingId;
            id = R.id.item_family_member_zero_tv_title;
            TextView itemFamilyMemberZeroTvTitle = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberZeroTvTitle == null) break missingId;

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ItemFamilyMemberZeroBinding((LinearLayout) view, itemFamilyMemberZeroIvAdd,
                    itemFamilyMemberZeroTvContent, itemFamilyMemberZeroTvTitle);
        }
        // The integer ID becomes a resource name so the exception message is readable.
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
