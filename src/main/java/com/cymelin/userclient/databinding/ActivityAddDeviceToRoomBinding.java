/*
 * Binds activity_add_device_to_room, exposing a room RecyclerView and an info TextView on a
 * LinearLayout root. Instances come from inflate, which inflates the layout and optionally
 * attaches it, or from bind, which checks both IDs on an existing tree. Because bind either
 * constructs with every view present or throws, callers can use the fields without null checks.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddDeviceToRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addDeviceToRoomRvRoom;

  @NonNull
  public final TextView info;

  /**
   * Private, so bind is the only path that constructs an instance, and it passes only non-null
   * views.
   */
  private ActivityAddDeviceToRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addDeviceToRoomRvRoom, @NonNull TextView info) {
    this.rootView = rootView;
    this.addDeviceToRoomRvRoom = addDeviceToRoomRvRoom;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceToRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceToRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is handled by the branch below.
    View root = inflater.inflate(R.layout.activity_add_device_to_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceToRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_device_to_room_rv_room;
      RecyclerView addDeviceToRoomRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceToRoomRvRoom == null) {
        break missingId;
      }

      // R.id.info is also looked up by ActivityAddDeviceDeviceBinding; the search is confined to
      // the tree under rootView, so the two do not clash.
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new ActivityAddDeviceToRoomBinding((LinearLayout) rootView, addDeviceToRoomRvRoom,
          info);
    }
    // Example: a tree with the room list but no info view breaks here with id holding R.id.info,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
