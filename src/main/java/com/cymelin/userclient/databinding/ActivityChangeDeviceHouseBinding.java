/*
 * Binds the activity_change_device_house layout, whose only required child is the
 * change_house_rv_room RecyclerView. inflate inflates the layout and calls bind, which returns the
 * binding if that list is found and otherwise throws a NullPointerException naming its id.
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

import com.cymelin.userclient.R;

public final class ActivityChangeDeviceHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView changeHouseRvRoom;

  private ActivityChangeDeviceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView changeHouseRvRoom) {
    this.rootView = rootView;
    this.changeHouseRvRoom = changeHouseRvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDeviceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDeviceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_change_device_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDeviceHouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change_house_rv_room;
      RecyclerView changeHouseRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (changeHouseRvRoom == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityChangeDeviceHouseBinding((LinearLayout) rootView, changeHouseRvRoom);
    }
    // With a single lookup, id can only be change_house_rv_room when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
