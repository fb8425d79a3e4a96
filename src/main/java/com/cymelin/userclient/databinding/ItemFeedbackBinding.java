/*
 * Binds the item_feedback layout, a LinearLayout root with time and title TextViews. Both inflate
 * overloads end in bind, which finds the two children and returns the holder, or throws naming the
 * first absent ID.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemFeedbackBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final TextView itemFeedbackTvTime;
    @NonNull
    public final TextView itemFeedbackTvTitle;

    // region Constructor

    private ItemFeedbackBinding(@NonNull LinearLayout rootView, TextView itemFeedbackTvTime,
            TextView itemFeedbackTvTitle) {
        this.rootView = rootView;
        this.itemFeedbackTvTime = itemFeedbackTvTime;
        this.itemFeedbackTvTitle = itemFeedbackTvTitle;
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so root is this layout's LinearLayout; the parent only supplies
        // layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackBinding bind(@NonNull View view) {
        int id;
        // The time view is checked before the title, so if both are missing only
        // item_feedback_tv_time appears in the message.
        missingId:
        {
            id = R.id.item_feedback_tv_time;
            TextView itemFeedbackTvTime = ViewBindings.findChildViewById(view, id);
            if (itemFeedbackTvTime == null) break missingId;
            id = R.id.item_feedback_tv_title;
            TextView itemFeedbackTvTitle = ViewBindings.findChildViewById(view, id);
            if (itemFeedbackTvTitle == null) break missingId;

            return new ItemFeedbackBinding((LinearLayout) view, itemFeedbackTvTime, itemFeedbackTvTitle);
        }
        // Reached only through a break, with id holding the ID that was not found.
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
