/*
 * Wraps the root of the custom_empty layout, a LinearLayout with no child views exposed, so it can
 * be inflated and used through the same ViewBinding interface as other layouts.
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

public final class CustomEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CustomEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEmptyBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
        // explicitly; with no child lookups this is the only check before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a LinearLayout throws ClassCastException.
        return new CustomEmptyBinding((LinearLayout) rootView);
    }
}
