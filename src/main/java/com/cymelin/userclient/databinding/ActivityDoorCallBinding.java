/*
 * Binds the nine views of the door-call layout under a RelativeLayout root: five LinearLayout
 * containers, two text views and two nested RelativeLayouts. The inflate overloads build
 * R.layout.activity_door_call and pass the root to bind. bind resolves each id in a fixed order,
 * then either returns an instance whose final fields are all non-null or throws, naming the first
 * missing id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityDoorCallBinding implements ViewBinding {
    /**
     * Unlike the other screens, the root here is a RelativeLayout; bind casts to this type, and
     * getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LinearLayout rather than Button, so any click handling is attached to this
     * container.
     */
    @NonNull
    public final LinearLayout doorCallLlAnswer;

    @NonNull
    public final LinearLayout doorCallLlBottomBtn;

    @NonNull
    public final LinearLayout doorCallLlHangUp;

    @NonNull
    public final LinearLayout doorCallLlOpen;

    @NonNull
    public final LinearLayout doorCallLlVideo;

    @NonNull
    public final TextView doorCallTvUnitName;

    /**
     * Typed as RelativeLayout; bind looks it up under the id one and accepts nothing else.
     */
    @NonNull
    public final RelativeLayout one;

    @NonNull
    public final TextView openFull;

    @NonNull
    public final RelativeLayout two;

    /**
     * Private, so every instance comes from bind with all nine views already checked for null.
     */
    private ActivityDoorCallBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout doorCallLlAnswer, @NonNull LinearLayout doorCallLlBottomBtn,
            @NonNull LinearLayout doorCallLlHangUp, @NonNull LinearLayout doorCallLlOpen,
            @NonNull LinearLayout doorCallLlVideo, @NonNull TextView doorCallTvUnitName,
            @NonNull RelativeLayout one, @NonNull TextView openFull, @NonNull RelativeLayout two) {
        this.rootView = rootView;
        this.doorCallLlAnswer = doorCallLlAnswer;
        this.doorCallLlBottomBtn = doorCallLlBottomBtn;
        this.doorCallLlHangUp = doorCallLlHangUp;
        this.doorCallLlOpen = doorCallLlOpen;
        this.doorCallLlVideo = doorCallLlVideo;
        this.doorCallTvUnitName = doorCallTvUnitName;
        this.one = one;
        this.openFull = openFull;
        this.two = two;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout; every call returns the same
     * object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDoorCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: no layout parameters come from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDoorCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the layout's root and not the parent; attaching is left
        // to the next lines, which need a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_door_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDoorCallBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // If the view under this id is not a LinearLayout, the typed assignment throws
            // ClassCastException rather than reporting a missing view.
            id = R.id.door_call_ll_answer;
            LinearLayout doorCallLlAnswer = ViewBindings.findChildViewById(rootView, id);
            if (doorCallLlAnswer == null) {
                break missingId;
            }

            id = R.id.door_call_ll_bottom_btn;
            LinearLayout doorCallLlBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (doorCallLlBottomBtn == null) {
                break missingId;
            }

            id = R.id.door_call_ll_hang_up;
            LinearLayout doorCallLlHangUp = ViewBindings.findChildViewById(rootView, id);
            if (doorCallLlHangUp == null) {
                break missingId;
            }

            id = R.id.door_call_ll_open;
            LinearLayout doorCallLlOpen = ViewBindings.findChildViewById(rootView, id);
            if (doorCallLlOpen == null) {
                break missingId;
            }

            id = R.id.door_call_ll_video;
            LinearLayout doorCallLlVideo = ViewBindings.findChildViewById(rootView, id);
            if (doorCallLlVideo == null) {
                break missingId;
            }

            id = R.id.door_call_tv_unit_name;
            TextView doorCallTvUnitName = ViewBindings.findChildViewById(rootView, id);
            if (doorCallTvUnitName == null) {
                break missingId;
            }

            // The ids one and two are checked after the unit name, so if door_call_tv_unit_name
            // and one are both absent, the message names door_call_tv_unit_name.
            id = R.id.one;
            RelativeLayout one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.open_full;
            TextView openFull = ViewBindings.findChildViewById(rootView, id);
            if (openFull == null) {
                break missingId;
            }

            id = R.id.two;
            RelativeLayout two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; a root that is not a RelativeLayout
            // fails this cast with ClassCastException.
            return new ActivityDoorCallBinding((RelativeLayout) rootView, doorCallLlAnswer,
                    doorCallLlBottomBtn, doorCallLlHangUp, doorCallLlOpen, doorCallLlVideo,
                    doorCallTvUnitName, one, openFull, two);
        }
        // id holds the lookup that broke out of the block; getResourceName turns it into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
