/*
 * Wraps the item_edit_apply_join_bottom layout: a LinearLayout root holding a content EditText and
 * a scan ImageButton. Callers either inflate new views or bind existing ones; both paths converge
 * on bind, which checks both children and returns an immutable holder, or throws naming the first
 * absent ID.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemEditApplyJoinBottomBinding implements ViewBinding {
    // Field
    @NonNull
    private final LinearLayout rootView;

    // Property
    @NonNull
    public final EditText applyJoinEtContent;
    @NonNull
    public final ImageButton myCommunityScan;

    // region Constructor

    private ItemEditApplyJoinBottomBinding(@NonNull LinearLayout rootView, EditText applyJoinEtContent,
            ImageButton myCommunityScan) {
        this.rootView = rootView;
        this.applyJoinEtContent = applyJoinEtContent;
        this.myCommunityScan = myCommunityScan;
    }

    @NonNull
    public static ItemEditApplyJoinBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditApplyJoinBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_apply_join_bottom, parent, false);
        // Requires a parent when attachToParent is true; a null parent here throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEditApplyJoinBottomBinding bind(@NonNull View view) {
        int id;
        // Only two lookups: a missing EditText breaks with id set to apply_join_et_content, a
        // missing ImageButton with my_community_scan.
        missingId:
        {
            id = R.id.apply_join_et_content;
            EditText applyJoinEtContent = ViewBindings.findChildViewById(view, id);
            if (applyJoinEtContent == null) break missingId;
            id = R.id.my_community_scan;
            ImageButton myCommunityScan = ViewBindings.findChildViewById(view, id);
            if (myCommunityScan == null) break missingId;

            // Casting requires the layout root to be a LinearLayout.
            return new ItemEditApplyJoinBottomBinding((LinearLayout) view, applyJoinEtContent,
                    myCommunityScan);
        }
        String missingId = view.getResources().getResourceName(id);
        // The thrown message ends with the resource name found above, e.g. one ending in
        // my_community_scan.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
