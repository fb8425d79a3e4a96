/*
 * Wraps the item_message layout for a message list row. inflate builds the view tree and passes
 * its root to bind, which finds the content, time and title views once and keeps them in final
 * fields beside the root. Callers fill the row through these fields and place it through getRoot,
 * so no view lookup is repeated after binding.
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
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

/**
 * 消息通知列表item
 */
public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoSplitTextView itemMessageTvContent;

    @NonNull
    public final TextView itemMessageTvTime;

    @NonNull
    public final AutoSplitTextView itemMessageTvTitle;

    private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull AutoSplitTextView itemMessageTvContent,
            @NonNull TextView itemMessageTvTime, @NonNull AutoSplitTextView itemMessageTvTitle) {
        this.rootView = rootView;
        this.itemMessageTvContent = itemMessageTvContent;
        this.itemMessageTvTime = itemMessageTvTime;
        this.itemMessageTvTitle = itemMessageTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root gets no parent layout parameters and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach; a given parent only supplies layout parameters,
        // and the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id before its lookup, so the first null result breaks out with id naming
        // exactly that view, and the views after it are not searched.
        missingId: {
            id = R.id.item_message_tv_content;
            AutoSplitTextView itemMessageTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTvContent == null) {
                break missingId;
            }

            id = R.id.item_message_tv_time;
            TextView itemMessageTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTvTime == null) {
                break missingId;
            }

            id = R.id.item_message_tv_title;
            AutoSplitTextView itemMessageTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTvTitle == null) {
                break missingId;
            }

            return new ItemMessageBinding((LinearLayout) rootView, itemMessageTvContent, itemMessageTvTime,
                    itemMessageTvTitle);
        }
        // Example: if the time view is absent, id still holds item_message_tv_time and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
