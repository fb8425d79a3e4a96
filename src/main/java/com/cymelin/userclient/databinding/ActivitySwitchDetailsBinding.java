/*
 * Gives typed, final references to the views of the activity_switch_details layout, so callers
 * reach them without their own id lookups. Callers either inflate the layout through inflate,
 * which passes its root to bind, or call bind on a tree that is already inflated. bind looks up
 * nineteen child views by id in a fixed order and builds the object only if every lookup succeeds.
 * The first missing id ends the search with an exception that names it. The root must be a
 * LinearLayout, because bind casts it to one.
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

public final class ActivitySwitchDetailsBinding implements ViewBinding {
  /**
   * Same object that bind received; kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields come in sets of three, with suffixes 1 to 3, and bind fills each one from
   * its own id; none can be null once the constructor has run.
   */
  @NonNull
  public final ImageView switchDetailsIvBind1;

  @NonNull
  public final ImageView switchDetailsIvBind2;

  @NonNull
  public final ImageView switchDetailsIvBind3;

  @NonNull
  public final LinearLayout switchDetailsLlSwitch1;

  @NonNull
  public final LinearLayout switchDetailsLlSwitch2;

  @NonNull
  public final LinearLayout switchDetailsLlSwitch3;

  @NonNull
  public final Switch switchDetailsSwitch1;

  @NonNull
  public final Switch switchDetailsSwitch2;

  @NonNull
  public final Switch switchDetailsSwitch3;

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

  @NonNull
  public final TextView switchDetailsTvSwitch3;

  @NonNull
  public final TextView switchDetailsTvSwitch3State;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; bind accepts a view of
   * any class with this id.
   */
  @NonNull
  public final View switchDetailsViewState;

  /**
   * Private, so bind is the only caller, and bind has already rejected null for every argument;
   * the values are stored as given.
   */
  private ActivitySwitchDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView switchDetailsIvBind1, @NonNull ImageView switchDetailsIvBind2,
      @NonNull ImageView switchDetailsIvBind3, @NonNull LinearLayout switchDetailsLlSwitch1,
      @NonNull LinearLayout switchDetailsLlSwitch2, @NonNull LinearLayout switchDetailsLlSwitch3,
      @NonNull Switch switchDetailsSwitch1, @NonNull Switch switchDetailsSwitch2,
      @NonNull Switch switchDetailsSwitch3, @NonNull TextView switchDetailsTvGroup,
      @NonNull TextView switchDetailsTvName, @NonNull TextView switchDetailsTvRoom,
      @NonNull TextView switchDetailsTvSwitch1, @NonNull TextView switchDetailsTvSwitch1State,
      @NonNull TextView switchDetailsTvSwitch2, @NonNull TextView switchDetailsTvSwitch2State,
      @NonNull TextView switchDetailsTvSwitch3, @NonNull TextView switchDetailsTvSwitch3State,
      @NonNull View switchDetailsViewState) {
    this.rootView = rootView;
    this.switchDetailsIvBind1 = switchDetailsIvBind1;
    this.switchDetailsIvBind2 = switchDetailsIvBind2;
    this.switchDetailsIvBind3 = switchDetailsIvBind3;
    this.switchDetailsLlSwitch1 = switchDetailsLlSwitch1;
    this.switchDetailsLlSwitch2 = switchDetailsLlSwitch2;
    this.switchDetailsLlSwitch3 = switchDetailsLlSwitch3;
    this.switchDetailsSwitch1 = switchDetailsSwitch1;
    this.switchDetailsSwitch2 = switchDetailsSwitch2;
    this.switchDetailsSwitch3 = switchDetailsSwitch3;
    this.switchDetailsTvGroup = switchDetailsTvGroup;
    this.switchDetailsTvName = switchDetailsTvName;
    this.switchDetailsTvRoom = switchDetailsTvRoom;
    this.switchDetailsTvSwitch1 = switchDetailsTvSwitch1;
    this.switchDetailsTvSwitch1State = switchDetailsTvSwitch1State;
    this.switchDetailsTvSwitch2 = switchDetailsTvSwitch2;
    this.switchDetailsTvSwitch2State = switchDetailsTvSwitch2State;
    this.switchDetailsTvSwitch3 = switchDetailsTvSwitch3;
    this.switchDetailsTvSwitch3State = switchDetailsTvSwitch3State;
    this.switchDetailsViewState = switchDetailsViewState;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against a
   * parent and nothing is attached.
   */
  @NonNull
  public static ActivitySwitchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout root
    // rather than parent; parent is still passed so the root gets layout params built for it.
    View root = inflater.inflate(R.layout.activity_switch_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself, and yields null
   * when rootView is not a ViewGroup, so a lone view fails at the first id.
   */
  @NonNull
  public static ActivitySwitchDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these steps decides what is reported: if both tv_name and tv_room are absent,
      // the tv_name step runs first and breaks out, so only that name appears in the message.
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

      id = R.id.switch_details_iv_bind_3;
      ImageView switchDetailsIvBind3 = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsIvBind3 == null) {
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

      id = R.id.switch_details_ll_switch_3;
      LinearLayout switchDetailsLlSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsLlSwitch3 == null) {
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

      id = R.id.switch_details_switch_3;
      Switch switchDetailsSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsSwitch3 == null) {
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

      id = R.id.switch_details_tv_switch_3;
      TextView switchDetailsTvSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsTvSwitch3 == null) {
        break missingId;
      }

      id = R.id.switch_details_tv_switch_3_state;
      TextView switchDetailsTvSwitch3State = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsTvSwitch3State == null) {
        break missingId;
      }

      id = R.id.switch_details_view_state;
      View switchDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (switchDetailsViewState == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast then throws ClassCastException
      // if the root is some other ViewGroup, so a wrong root type shows up only after the child
      // checks pass.
      return new ActivitySwitchDetailsBinding((LinearLayout) rootView, switchDetailsIvBind1,
          switchDetailsIvBind2, switchDetailsIvBind3, switchDetailsLlSwitch1,
          switchDetailsLlSwitch2, switchDetailsLlSwitch3, switchDetailsSwitch1,
          switchDetailsSwitch2, switchDetailsSwitch3, switchDetailsTvGroup, switchDetailsTvName,
          switchDetailsTvRoom, switchDetailsTvSwitch1, switchDetailsTvSwitch1State,
          switchDetailsTvSwitch2, switchDetailsTvSwitch2State, switchDetailsTvSwitch3,
          switchDetailsTvSwitch3State, switchDetailsViewState);
    }
    // id still holds the failing value, because every step assigns id before its lookup;
    // getResourceName renders it as package:type/entry, for example ending in
    // id/switch_details_tv_room.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it, and it reports only the
    // first missing id even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
