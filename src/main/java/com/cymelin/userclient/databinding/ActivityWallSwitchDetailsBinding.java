/*
 * Binds the activity_wall_switch_details layout to seventeen typed view references under a
 * LinearLayout root, covering two switch rows with their bind icon, switch, label and state text,
 * plus name, room and group labels, a state view and three further LinearLayouts. The inflate
 * overloads inflate the layout and delegate to bind, which is also usable on a root that already
 * exists. bind resolves each ID in a fixed sequence and calls the private constructor only when
 * every lookup succeeds. The first view that cannot be found ends the sequence with a
 * NullPointerException naming its ID, so a returned binding never holds a null field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityWallSwitchDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView switchDetailsIvBind1;

    @NonNull
    public final ImageView switchDetailsIvBind2;

    @NonNull
    public final LinearLayout switchDetailsLlSwitch1;

    @NonNull
    public final LinearLayout switchDetailsLlSwitch2;

    @NonNull
    public final Switch switchDetailsSwitch1;

    @NonNull
    public final Switch switchDetailsSwitch2;

    @NonNull
    public final TextView switchDetailsTvGroup;

    @NonNull
    public final TextView switchDetailsTvName;

    @NonNull
    public final TextView switchDetailsTvRoom;

    @NonNull
    public final TextView switchDetailsTvSwitch1;

    @NonNull
    public final TextView switchDetailsTvSwitch1State;

    @NonNull
    public final TextView switchDetailsTvSwitch2;

    @NonNull
    public final TextView switchDetailsTvSwitch2State;

    /**
     * Held as a plain View, so bind accepts any view type with this ID and callers must cast to
     * reach widget-specific methods.
     */
    @NonNull
    public final View switchDetailsViewState;

    @NonNull
    public final LinearLayout wallSwitch1;

    @NonNull
    public final LinearLayout wallSwitch2;

    @NonNull
    public final LinearLayout wallSwitchLinearlayout;

    /**
     * Private and reached only from bind, after all seventeen views have been found; it stores
     * each reference unchanged and performs no checks itself.
     */
    private ActivityWallSwitchDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView switchDetailsIvBind1, @NonNull ImageView switchDetailsIvBind2,
            @NonNull LinearLayout switchDetailsLlSwitch1, @NonNull LinearLayout switchDetailsLlSwitch2,
            @NonNull Switch switchDetailsSwitch1, @NonNull Switch switchDetailsSwitch2,
            @NonNull TextView switchDetailsTvGroup, @NonNull TextView switchDetailsTvName,
            @NonNull TextView switchDetailsTvRoom, @NonNull TextView switchDetailsTvSwitch1,
            @NonNull TextView switchDetailsTvSwitch1State, @NonNull TextView switchDetailsTvSwitch2,
            @NonNull TextView switchDetailsTvSwitch2State, @NonNull View switchDetailsViewState,
            @NonNull LinearLayout wallSwitch1, @NonNull LinearLayout wallSwitch2,
            @NonNull LinearLayout wallSwitchLinearlayout) {
        this.rootView = rootView;
        this.switchDetailsIvBind1 = switchDetailsIvBind1;
        this.switchDetailsIvBind2 = switchDetailsIvBind2;
        this.switchDetailsLlSwitch1 = switchDetailsLlSwitch1;
        this.switchDetailsLlSwitch2 = switchDetailsLlSwitch2;
        this.switchDetailsSwitch1 = switchDetailsSwitch1;
        this.switchDetailsSwitch2 = switchDetailsSwitch2;
        this.switchDetailsTvGroup = switchDetailsTvGroup;
        this.switchDetailsTvName = switchDetailsTvName;
        this.switchDetailsTvRoom = switchDetailsTvRoom;
        this.switchDetailsTvSwitch1 = switchDetailsTvSwitch1;
        this.switchDetailsTvSwitch1State = switchDetailsTvSwitch1State;
        this.switchDetailsTvSwitch2 = switchDetailsTvSwitch2;
        this.switchDetailsTvSwitch2State = switchDetailsTvSwitch2State;
        this.switchDetailsViewState = switchDetailsViewState;
        this.wallSwitch1 = wallSwitch1;
        this.wallSwitch2 = wallSwitch2;
        this.wallSwitchLinearlayout = wallSwitchLinearlayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied by any container
     * and the caller is responsible for attaching getRoot().
     */
    @NonNull
    public static ActivityWallSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, letting the parent only supply layout parameters;
     * when attachToParent is true the root is added by hand below, which requires parent to be
     * non-null.
     */
    @NonNull
    public static ActivityWallSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wall_switch_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallSwitchDetailsBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that after a break it still holds the ID of the
        // failed lookup for the error message.
        int id;
        // Each lookup sets id and then breaks on null, so lookups after a failure never run and
        // only the earliest missing view in this order is reported.
        missingId: {
            id = R.id.switch_details_iv_bind_1;
            ImageView switchDetailsIvBind1 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsIvBind1 == null) {
                break missingId;
            }

            id = R.id.switch_details_iv_bind_2;
            ImageView switchDetailsIvBind2 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsIvBind2 == null) {
                break missingId;
            }

            id = R.id.switch_details_ll_switch_1;
            LinearLayout switchDetailsLlSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsLlSwitch1 == null) {
                break missingId;
            }

            id = R.id.switch_details_ll_switch_2;
            LinearLayout switchDetailsLlSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsLlSwitch2 == null) {
                break missingId;
            }

            id = R.id.switch_details_switch_1;
            Switch switchDetailsSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsSwitch1 == null) {
                break missingId;
            }

            id = R.id.switch_details_switch_2;
            Switch switchDetailsSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsSwitch2 == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_group;
            TextView switchDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvGroup == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_name;
            TextView switchDetailsTvName = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvName == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_room;
            TextView switchDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvRoom == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_switch_1;
            TextView switchDetailsTvSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvSwitch1 == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_switch_1_state;
            TextView switchDetailsTvSwitch1State = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvSwitch1State == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_switch_2;
            TextView switchDetailsTvSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvSwitch2 == null) {
                break missingId;
            }

            id = R.id.switch_details_tv_switch_2_state;
            TextView switchDetailsTvSwitch2State = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsTvSwitch2State == null) {
                break missingId;
            }

            // Found by ID like the others but kept as a View, so no widget type is enforced for
            // this element.
            id = R.id.switch_details_view_state;
            View switchDetailsViewState = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailsViewState == null) {
                break missingId;
            }

            id = R.id.wall_switch_1;
            LinearLayout wallSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (wallSwitch1 == null) {
                break missingId;
            }

            id = R.id.wall_switch_2;
            LinearLayout wallSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (wallSwitch2 == null) {
                break missingId;
            }

            id = R.id.wall_switch_linearlayout;
            LinearLayout wallSwitchLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (wallSwitchLinearlayout == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityWallSwitchDetailsBinding((LinearLayout) rootView, switchDetailsIvBind1,
                    switchDetailsIvBind2, switchDetailsLlSwitch1, switchDetailsLlSwitch2,
                    switchDetailsSwitch1, switchDetailsSwitch2, switchDetailsTvGroup,
                    switchDetailsTvName, switchDetailsTvRoom, switchDetailsTvSwitch1,
                    switchDetailsTvSwitch1State, switchDetailsTvSwitch2, switchDetailsTvSwitch2State,
                    switchDetailsViewState, wallSwitch1, wallSwitch2, wallSwitchLinearlayout);
        }
        // Example: if switch_details_tv_room is absent, the eight earlier lookups succeed, id
        // holds R.id.switch_details_tv_room at the break, and the message ends with that entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
