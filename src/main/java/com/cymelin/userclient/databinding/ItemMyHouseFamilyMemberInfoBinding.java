/*
 * Wraps the item_my_house_family_member_info layout for one family member row. inflate creates the
 * view tree and hands its root to bind, which finds a photo view and four text views by id and
 * stores them in final fields with the root. A caller fills the row through the public fields and
 * places it with getRoot. If any of the five views is missing, binding fails at once rather than
 * returning a holder with a null field.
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

/**
 * 家庭成员信息列表
 */
public final class ItemMyHouseFamilyMemberInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    private ItemMyHouseFamilyMemberInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFamilyMemberOneIvPhoto, @NonNull TextView itemFamilyMemberOneTvHomeowner,
            @NonNull TextView itemFamilyMemberOneTvMine, @NonNull TextView itemFamilyMemberOneTvMobile,
            @NonNull TextView itemFamilyMemberOneTvName) {
        this.rootView = rootView;
        this.itemFamilyMemberOneIvPhoto = itemFamilyMemberOneIvPhoto;
        this.itemFamilyMemberOneTvHomeowner = itemFamilyMemberOneTvHomeowner;
        this.itemFamilyMemberOneTvMine = itemFamilyMemberOneTvMine;
        this.itemFamilyMemberOneTvMobile = itemFamilyMemberOneTvMobile;
        this.itemFamilyMemberOneTvName = itemFamilyMemberOneTvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyHouseFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the row is returned detached and without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyHouseFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the parent only shapes the layout parameters,
        // and addView below attaches, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_my_house_family_member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyHouseFamilyMemberInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in a fixed order: photo, homeowner, mine, mobile, name. The first missing
        // one ends the block with id still set to it, so only that one is reported and the later
        // ones are never checked.
        missingId: {
            id = R.id.item_family_member_one_iv_photo;
            ImageView itemFamilyMemberOneIvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (itemFamilyMemberOneIvPhoto == null) {
                break missingId;
            }

            id = R.id.item_family_member_one_tv_homeowner;
            TextView itemFamilyMemberOneTvHomeowner = ViewBindings.findChildViewById(rootView, id);
            if (itemFamilyMemberOneTvHomeowner == null) {
                break missingId;
            }

            id = R.id.item_family_member_one_tv_mine;
            TextView itemFamilyMemberOneTvMine = ViewBindings.findChildViewById(rootView, id);
            if (itemFamilyMemberOneTvMine == null) {
                break missingId;
            }

            id = R.id.item_family_member_one_tv_mobile;
            TextView itemFamilyMemberOneTvMobile = ViewBindings.findChildViewById(rootView, id);
            if (itemFamilyMemberOneTvMobile == null) {
                break missingId;
            }

            id = R.id.item_family_member_one_tv_name;
            TextView itemFamilyMemberOneTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemFamilyMemberOneTvName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the inflated root
            // itself to be a LinearLayout.
            return new ItemMyHouseFamilyMemberInfoBinding((LinearLayout) rootView, itemFamilyMemberOneIvPhoto,
                    itemFamilyMemberOneTvHomeowner, itemFamilyMemberOneTvMine, itemFamilyMemberOneTvMobile,
                    itemFamilyMemberOneTvName);
        }
        // Example: if only the mobile view is absent, photo, homeowner and mine are found, id is
        // left at item_family_member_one_tv_mobile, and that id's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
