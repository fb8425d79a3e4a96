/*
 * Exposes the views of the item_family_member_one layout as final fields: a LinearLayout root,
 * delete and photo ImageViews, and homeowner, mine, mobile and name TextViews. Its lookup IDs and
 * field types are the same as in ItemFamilyMemberInfoBinding; only the layout resource differs.
 * Each inflate overload creates the views and hands the root to bind, which finds all six children
 * in a fixed order and builds the binding, or throws a NullPointerException naming the first one
 * that is missing.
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

public final class ItemFamilyMemberOneBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final ImageView itemFamilyMemberOneIvDelete;
    @NonNull
    public final ImageView itemFamilyMemberOneIvPhoto;
    @NonNull
    public final TextView itemFamilyMemberOneTvHomeowner;
    @NonNull
    public final TextView itemFamilyMemberOneTvMine;
    @NonNull
    public final TextView itemFamilyMemberOneTvMobile;
    @NonNull
    public final TextView itemFamilyMemberOneTvName;

    // region Constructor

    private ItemFamilyMemberOneBinding(@NonNull LinearLayout rootView, ImageView itemFamilyMemberOneIvDelete,
            ImageView itemFamilyMemberOneIvPhoto, TextView itemFamilyMemberOneTvHomeowner,
            TextView itemFamilyMemberOneTvMine, TextView itemFamilyMemberOneTvMobile,
            TextView itemFamilyMemberOneTvName) {
        this.rootView = rootView;
        this.itemFamilyMemberOneIvDelete = itemFamilyMemberOneIvDelete;
        this.itemFamilyMemberOneIvPhoto = itemFamilyMemberOneIvPhoto;
        this.itemFamilyMemberOneTvHomeowner = itemFamilyMemberOneTvHomeowner;
        this.itemFamilyMemberOneTvMine = itemFamilyMemberOneTvMine;
        this.itemFamilyMemberOneTvMobile = itemFamilyMemberOneTvMobile;
        this.itemFamilyMemberOneTvName = itemFamilyMemberOneTvName;
    }

    @NonNull
    public static ItemFamilyMemberOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached instance; nothing is added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next line so that root stays this layout's own LinearLayout,
        // which bind casts; parent must then be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_family_member_one, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberOneBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // set to that lookup's ID; if, say, only the name TextView is absent, the first five
        // succeed and id ends as item_family_member_one_tv_name.
        missingId:
        {
            id = R.id.item_family_member_one_iv_delete;
            ImageView itemFamilyMemberOneIvDelete = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneIvDelete == null) break missingId;
            id = R.id.item_family_member_one_iv_photo;
            ImageView itemFamilyMemberOneIvPhoto = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneIvPhoto == null) break missingId;
            id = R.id.item_family_member_one_tv_homeowner;
            TextView itemFamilyMemberOneTvHomeowner = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneTvHomeowner == null) break missingId;
            id = R.id.item_family_member_one_tv_mine;
            TextView itemFamilyMemberOneTvMine = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneTvMine == null) break missingId;
            id = R.id.item_family_member_one_tv_mobile;
            TextView itemFamilyMemberOneTvMobile = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneTvMobile == null) break missingId;
            id = R.id.item_family_member_one_tv_name;
            TextView itemFamilyMemberOneTvName = ViewBindings.findChildViewById(view, id);
            if (itemFamilyMemberOneTvName == null) break missingId;

            // All six children were found; the view must be a LinearLayout for the cast to
            // succeed.
            return new ItemFamilyMemberOneBinding((LinearLayout) view,
                    itemFamilyMemberOneIvDelete, itemFamilyMemberOneIvPhoto,
                    itemFamilyMemberOneTvHomeowner, itemFamilyMemberOneTvMine,
                    itemFamilyMemberOneTvMobile, itemFamilyMemberOneTvName);
        }
        // Only reached via a break, so id always holds a looked-up ID that was not found.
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
