/*
 * Binds the item_family_member_info layout: a LinearLayout root with two ImageViews (delete and
 * photo) and four TextViews (homeowner, mine, mobile, name). The child IDs and field types match
 * those of ItemFamilyMemberOneBinding, so both bindings expose the same shape over different
 * layouts. inflate produces views and passes them to bind; bind resolves all six children in order
 * and either constructs the holder or throws on the first missing one. The fields are final and
 * public, so callers read them directly.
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

public final class ItemFamilyMemberInfoBinding implements ViewBinding {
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

    private ItemFamilyMemberInfoBinding(@NonNull LinearLayout rootView, ImageView itemFamilyMemberOneIvDelete,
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
    public static ItemFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is this layout's LinearLayout and the parent
        // only lends layout params. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_family_member_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberInfoBinding bind(@NonNull View view) {
        int id;
        // Lookups run in field order, delete icon first and name text last; each sets id
        // beforehand so a break reports the first absent view. For example, with the delete and
        // photo icons present but the homeowner text absent, the third lookup fails and id holds
        // item_family_member_one_tv_homeowner.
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

            // Reaching here means all six lookups returned non-null; the root must also be a
            // LinearLayout or the cast throws.
            return new ItemFamilyMemberInfoBinding((LinearLayout) view,
                    itemFamilyMemberOneIvDelete, itemFamilyMemberOneIvPhoto,
                    itemFamilyMemberOneTvHomeowner, itemFamilyMemberOneTvMine,
                    itemFamilyMemberOneTvMobile, itemFamilyMemberOneTvName);
        }
        // Resolving the ID to its resource name makes the message identify the view by name rather
        // than by number.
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
