/*
 * Holds typed references to the views of the activity_update layout: a LinearLayout root, a
 * StateLayout and a RecyclerView. Both inflate overloads inflate that layout and pass its root to
 * bind, which can also be called directly on a view that is already inflated. bind looks up
 * sl_in_layout and then update_rv beneath the root and constructs the binding only if both are
 * present. Otherwise it throws a NullPointerException naming the first ID not found, so a caller
 * gets either a complete binding or an exception.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.cymelin.userclient.R;

public final class ActivityUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StateLayout slInLayout;

    @NonNull
    public final RecyclerView updateRv;

    private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull StateLayout slInLayout,
            @NonNull RecyclerView updateRv) {
        this.rootView = rootView;
        this.slInLayout = slInLayout;
        this.updateRv = updateRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached, with the parent only supplying layout
        // parameters, and attaching is done by hand below; a true attachToParent with a null
        // parent therefore fails at addView.
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sl_in_layout;
            StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
            if (slInLayout == null) {
                break missingId;
            }

            id = R.id.update_rv;
            RecyclerView updateRv = ViewBindings.findChildViewById(rootView, id);
            if (updateRv == null) {
                break missingId;
            }

            return new ActivityUpdateBinding((LinearLayout) rootView, slInLayout, updateRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
