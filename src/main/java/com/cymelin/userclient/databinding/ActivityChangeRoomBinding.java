/*
 * Wraps the activity_change_room layout, whose root LinearLayout must contain a RecyclerView with
 * id change_room_rv_room; inflate builds the tree and bind finds that one child or throws, so a
 * returned binding always holds both views.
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

public final class ActivityChangeRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView changeRoomRvRoom;

  private ActivityChangeRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView changeRoomRvRoom) {
    this.rootView = rootView;
    this.changeRoomRvRoom = changeRoomRvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_change_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRoomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_room_rv_room;
      RecyclerView changeRoomRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (changeRoomRvRoom == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException before the
      // binding exists.
      return new ActivityChangeRoomBinding((LinearLayout) rootView, changeRoomRvRoom);
    }
    // With a single lookup, this runs only when change_room_rv_room is absent, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
