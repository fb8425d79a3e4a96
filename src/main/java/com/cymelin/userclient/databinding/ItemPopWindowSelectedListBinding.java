/*
 * Wraps the item_pop_window_selected_list layout, one row of a popup selection list. inflate
 * builds the row and bind finds its single AutoSplitTextView by id and keeps it, with the root, in
 * final fields. The caller sets the row text through that field and adds the row with getRoot.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

/**
 * PopupWindow列表单item
 */
public final class ItemPopWindowSelectedListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoSplitTextView itemPopWindowSelectedListTv;

    private ItemPopWindowSelectedListBinding(@NonNull LinearLayout rootView,
            @NonNull AutoSplitTextView itemPopWindowSelectedListTv) {
        this.rootView = rootView;
        this.itemPopWindowSelectedListTv = itemPopWindowSelectedListTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopWindowSelectedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopWindowSelectedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a given parent only sets layout parameters, and
        // attachToParent true needs that parent to be non-null for the addView.
        View root = inflater.inflate(R.layout.item_pop_window_selected_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopWindowSelectedListBinding bind(@NonNull View rootView) {
        int id = R.id.item_pop_window_selected_list_tv;
        AutoSplitTextView itemPopWindowSelectedListTv = ViewBindings.findChildViewById(rootView, id);
        // A missing text view fails at once, and the message names
        // item_pop_window_selected_list_tv.
        if (itemPopWindowSelectedListTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new ItemPopWindowSelectedListBinding((LinearLayout) rootView, itemPopWindowSelectedListTv);
    }
}
