/*
 * Binds the item_family_member_line layout, whose only bound view is its LinearLayout root; no
 * children are looked up.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelin.userclient.R;

import java.util.Objects;

public final class ItemFamilyMemberLineBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // region Constructor

    private ItemFamilyMemberLineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemFamilyMemberLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attach; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_family_member_line, parent, false);
        // attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberLineBinding bind(@NonNull View view) {
        // With no children to check, the only failures are a null view, reported with the message
        // rootView, and a non-LinearLayout view, which fails the cast below.
        Objects.requireNonNull(view, "rootView");

        return new ItemFamilyMemberLineBinding((LinearLayout) view);
    }
    // endregion

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
