/*
 * Binds the activity_ys_authorization layout, a LinearLayout root with one required Button, to
 * typed references. The inflate overloads inflate the layout and hand its root to bind, which
 * finds the button by ID and builds the binding only if it exists. If the button is missing, bind
 * throws a NullPointerException naming its resource ID instead of returning a partial binding.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityYsAuthorizationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button ysAuthorizationBtnGetToken;

    private ActivityYsAuthorizationBinding(@NonNull LinearLayout rootView,
            @NonNull Button ysAuthorizationBtnGetToken) {
        this.rootView = rootView;
        this.ysAuthorizationBtnGetToken = ysAuthorizationBtnGetToken;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false so the parent only contributes layout parameters;
     * attaching happens afterwards through addView, which needs a non-null parent when
     * attachToParent is true.
     */
    @NonNull
    public static ActivityYsAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_authorization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsAuthorizationBinding bind(@NonNull View rootView) {
        // Set before the lookup so the error path can turn it into a resource name; with one
        // required view, a break always refers to ys_authorization_btn_get_token.
        int id;
        missingId: {
            id = R.id.ys_authorization_btn_get_token;
            Button ysAuthorizationBtnGetToken = ViewBindings.findChildViewById(rootView, id);
            if (ysAuthorizationBtnGetToken == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new ActivityYsAuthorizationBinding((LinearLayout) rootView,
                    ysAuthorizationBtnGetToken);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
