/*
 * Binds activity_add_room, exposing a name EditText and a device RecyclerView on a LinearLayout
 * root. inflate inflates the layout, attaches it if asked, and passes it to bind. bind resolves
 * the two IDs in order, the EditText first. It either builds the binding or throws
 * NullPointerException naming the ID it could not find.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addRoomEtName;

  @NonNull
  public final RecyclerView addRoomRvDevice;

  private ActivityAddRoomBinding(@NonNull LinearLayout rootView, @NonNull EditText addRoomEtName,
      @NonNull RecyclerView addRoomRvDevice) {
    this.rootView = rootView;
    this.addRoomEtName = addRoomEtName;
    this.addRoomRvDevice = addRoomRvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root starts detached without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is left to the branch below so inflate
    // returns the layout root.
    View root = inflater.inflate(R.layout.activity_add_room, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup out of the block on a break, so the message can name it.
    missingId: {
      id = R.id.add_room_et_name;
      EditText addRoomEtName = ViewBindings.findChildViewById(rootView, id);
      if (addRoomEtName == null) {
        break missingId;
      }

      id = R.id.add_room_rv_device;
      RecyclerView addRoomRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (addRoomRvDevice == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAddRoomBinding((LinearLayout) rootView, addRoomEtName, addRoomRvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
