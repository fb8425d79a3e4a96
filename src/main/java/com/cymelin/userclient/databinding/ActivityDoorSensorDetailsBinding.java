/*
 * Wraps the door sensor details layout so callers reach its nine child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads end in bind. bind finds each view
 * by id and either builds the binding through the private constructor or throws, naming the first
 * id it could not find. A binding therefore never holds a null field. getRoot returns the
 * LinearLayout at the top of that layout, which is the view a caller places on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityDoorSensorDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to LinearLayout, so a layout whose top element
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doorSensorDetailsIvPower;

  @NonNull
  public final LinearLayout doorSensorDetailsLlOpen;

  @NonNull
  public final RecyclerView doorSensorDetailsRv;

  @NonNull
  public final TextView doorSensorDetailsTvGroup;

  @NonNull
  public final TextView doorSensorDetailsTvName;

  @NonNull
  public final TextView doorSensorDetailsTvPower;

  @NonNull
  public final TextView doorSensorDetailsTvRoom;

  @NonNull
  public final TextView doorSensorDetailsTvState;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View doorSensorDetailsViewState;

  private ActivityDoorSensorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView doorSensorDetailsIvPower, @NonNull LinearLayout doorSensorDetailsLlOpen,
      @NonNull RecyclerView doorSensorDetailsRv, @NonNull TextView doorSensorDetailsTvGroup,
      @NonNull TextView doorSensorDetailsTvName, @NonNull TextView doorSensorDetailsTvPower,
      @NonNull TextView doorSensorDetailsTvRoom, @NonNull TextView doorSensorDetailsTvState,
      @NonNull View doorSensorDetailsViewState) {
    this.rootView = rootView;
    this.doorSensorDetailsIvPower = doorSensorDetailsIvPower;
    this.doorSensorDetailsLlOpen = doorSensorDetailsLlOpen;
    this.doorSensorDetailsRv = doorSensorDetailsRv;
    this.doorSensorDetailsTvGroup = doorSensorDetailsTvGroup;
    this.doorSensorDetailsTvName = doorSensorDetailsTvName;
    this.doorSensorDetailsTvPower = doorSensorDetailsTvPower;
    this.doorSensorDetailsTvRoom = doorSensorDetailsTvRoom;
    this.doorSensorDetailsTvState = doorSensorDetailsTvState;
    this.doorSensorDetailsViewState = doorSensorDetailsViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorSensorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated without layout params from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorSensorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent; parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_door_sensor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorSensorDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still names the view that was absent. Lookups run in field order: if both
    // door_sensor_details_tv_name and door_sensor_details_tv_room are absent, the message names
    // tv_name only.
    missingId: {
      id = R.id.door_sensor_details_iv_power;
      ImageView doorSensorDetailsIvPower = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsIvPower == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_ll_open;
      LinearLayout doorSensorDetailsLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsLlOpen == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_rv;
      RecyclerView doorSensorDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsRv == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_tv_group;
      TextView doorSensorDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_tv_name;
      TextView doorSensorDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsTvName == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_tv_power;
      TextView doorSensorDetailsTvPower = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsTvPower == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_tv_room;
      TextView doorSensorDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_tv_state;
      TextView doorSensorDetailsTvState = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsTvState == null) {
        break missingId;
      }

      id = R.id.door_sensor_details_view_state;
      View doorSensorDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorDetailsViewState == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast assumes the root element is a
      // LinearLayout.
      return new ActivityDoorSensorDetailsBinding((LinearLayout) rootView,
          doorSensorDetailsIvPower, doorSensorDetailsLlOpen, doorSensorDetailsRv,
          doorSensorDetailsTvGroup, doorSensorDetailsTvName, doorSensorDetailsTvPower,
          doorSensorDetailsTvRoom, doorSensorDetailsTvState, doorSensorDetailsViewState);
    }
    // Turns the numeric id into its resource name for the message. getResourceName throws
    // NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
