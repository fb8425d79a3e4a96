/*
 * Gives typed access to the item_family_member_head layout: a LinearLayout root containing an add
 * ImageButton and a title TextView. Its IDs use the item_family_member_zero prefix, the same add
 * and title IDs that ItemFamilyMemberZeroBinding looks up, though there the add view is an
 * ImageView. Both inflate overloads funnel into bind, which verifies the two children and builds
 * the final-field holder.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemFamilyMemberHeadBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final ImageButton itemFamilyMemberZeroIvAdd;
    @NonNull
    public final TextView itemFamilyMemberZeroTvTitle;

    // region Constructor

    private ItemFamilyMemberHeadBinding(@NonNull LinearLayout rootView,
            ImageButton itemFamilyMemberZeroIvAdd, TextView itemFamilyMemberZeroTvTitle) {
        this.rootView = rootView;
        this.itemFamilyMemberZeroIvAdd = itemFamilyMemberZeroIvAdd;
        this.itemFamilyMemberZeroTvTitle = itemFamilyMemberZeroTvTitle;
    }

    @NonNull
    public static ItemFamilyMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached instance; getRoot() must be added to a container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflated root, not the parent, is what bind receives; attaching
        // happens next, and only works with a non-null parent.
        View root = inflater.inflate(R.layout.item_family_member_head, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberHeadBinding bind(@NonNull View view) {
        int id;
        // id is updated before each search, so on break it names the view not found, e.g.
        // item_family_member_zero_tv_title when the button exists but the title does not.
        missingId:
        {
            id = R.id.item_family_member_zero_iv_add;
            ImageButton itemFamilyMemberZeroIvAdd = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberZeroIvAdd == null) break missingId;
            id = R.id.item_family_member_zero_tv_title;
            TextView itemFamilyMemberZeroTvTitle = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberZeroTvTitle == null) break missingId;

            return new ItemFamilyMemberHeadBinding((LinearLayout) view, itemFamilyMemberZeroIvAdd,
                    itemFamilyMemberZeroTvTitle);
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
