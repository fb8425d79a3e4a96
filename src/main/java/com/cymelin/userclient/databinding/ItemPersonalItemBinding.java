/*
 * Wraps the item_personal_item layout for one entry in a personal centre list. inflate turns the
 * layout into views and bind collects five required children: two image views, an inner
 * LinearLayout, a title text view and a red point kept as a plain View. These go into final fields
 * with the root. The caller works with the row through those fields and adds it to the screen
 * through getRoot.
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
 * 个人中心功能item
 */
public final class ItemPersonalItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPersonalItemIvLeft;

    @NonNull
    public final ImageView itemPersonalItemIvRight;

    @NonNull
    public final LinearLayout itemPersonalItemLl;

    @NonNull
    public final TextView itemPersonalItemTvTitle;

    @NonNull
    public final View itemPersonalItemViewRedPoint;

    private ItemPersonalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPersonalItemIvLeft,
            @NonNull ImageView itemPersonalItemIvRight, @NonNull LinearLayout itemPersonalItemLl,
            @NonNull TextView itemPersonalItemTvTitle, @NonNull View itemPersonalItemViewRedPoint) {
        this.rootView = rootView;
        this.itemPersonalItemIvLeft = itemPersonalItemIvLeft;
        this.itemPersonalItemIvRight = itemPersonalItemIvRight;
        this.itemPersonalItemLl = itemPersonalItemLl;
        this.itemPersonalItemTvTitle = itemPersonalItemTvTitle;
        this.itemPersonalItemViewRedPoint = itemPersonalItemViewRedPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no parent layout parameters; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument keeps the inflater from attaching; the parent, if any, only sets
        // layout parameters, and addView attaches when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_personal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order matters for the error: left icon, right icon, inner layout, title, red point. A
        // null result breaks out with id still pointing at the view that failed, and the rest are
        // skipped.
        missingId: {
            id = R.id.item_personal_item_iv_left;
            ImageView itemPersonalItemIvLeft = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalItemIvLeft == null) {
                break missingId;
            }

            id = R.id.item_personal_item_iv_right;
            ImageView itemPersonalItemIvRight = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalItemIvRight == null) {
                break missingId;
            }

            id = R.id.item_personal_item_ll;
            LinearLayout itemPersonalItemLl = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalItemLl == null) {
                break missingId;
            }

            id = R.id.item_personal_item_tv_title;
            TextView itemPersonalItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalItemTvTitle == null) {
                break missingId;
            }

            id = R.id.item_personal_item_view_red_point;
            View itemPersonalItemViewRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalItemViewRedPoint == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one; the inner
            // layout is a separate child found by its own id.
            return new ItemPersonalItemBinding((LinearLayout) rootView, itemPersonalItemIvLeft, itemPersonalItemIvRight,
                    itemPersonalItemLl, itemPersonalItemTvTitle, itemPersonalItemViewRedPoint);
        }
        // Example: if the red point view is missing, the first four lookups pass and the message
        // names item_personal_item_view_red_point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
