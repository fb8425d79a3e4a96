/*
 * Holds typed references into the item_edit_apply_join layout: a LinearLayout root with an
 * EditText for content and two TextViews. inflate creates the views and passes them to bind; bind
 * resolves the three children in a fixed order and constructs the binding, throwing if any ID
 * cannot be found under the root.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemEditApplyJoinBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final EditText itemEditApplyJoinEtContent;
    @NonNull
    public final TextView itemEditApplyJoinTvTitle;
    @NonNull
    public final TextView textView;

    // region Constructor

    private ItemEditApplyJoinBinding(@NonNull LinearLayout rootView, EditText itemEditApplyJoinEtContent,
            TextView itemEditApplyJoinTvTitle, TextView textView) {
        this.rootView = rootView;
        this.itemEditApplyJoinEtContent = itemEditApplyJoinEtContent;
        this.itemEditApplyJoinTvTitle = itemEditApplyJoinTvTitle;
        this.textView = textView;
    }

    @NonNull
    public static ItemEditApplyJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root gets no container-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditApplyJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_apply_join, parent, false);
        // Attaching by hand after a detached inflate keeps root pointing at the layout's own
        // LinearLayout, which bind needs for its cast; a true attachToParent with a null parent
        // throws here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEditApplyJoinBinding bind(@NonNull View view) {
        int id;
        // If the text_view child is missing, the break comes after id was set to R.id.text_view,
        // so the message names that ID; earlier failures name their own IDs.
        missingId:
        {
            id = R.id.item_edit_apply_join_et_content;
            EditText itemEditApplyJoinEtContent = ViewBindings.findChildViewById(view, id);
            if (itemEditApplyJoinEtContent == null) break missingId;
            id = R.id.item_edit_apply_join_tv_title;
            TextView itemEditApplyJoinTvTitle = ViewBindings.findChildViewById(view, id);
            if (itemEditApplyJoinTvTitle == null) break missingId;
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) break missingId;

            return new ItemEditApplyJoinBinding((LinearLayout) view, itemEditApplyJoinEtContent,
                    itemEditApplyJoinTvTitle, textView);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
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
