/*
 * Binds the door sensor scene layout. inflate produces the view tree, and bind resolves four child
 * views by id into final fields: a delete button, a list and two text views. A binding exists only
 * when every one of those views was found, so callers can use the fields without null checks.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityDoorSensorSceneBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doorSceneBtnDelete;

  @NonNull
  public final RecyclerView doorSensorSceneRv;

  @NonNull
  public final TextView doorSensorSceneTvLocation;

  @NonNull
  public final TextView doorSensorSceneTvName;

  private ActivityDoorSensorSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button doorSceneBtnDelete, @NonNull RecyclerView doorSensorSceneRv,
      @NonNull TextView doorSensorSceneTvLocation, @NonNull TextView doorSensorSceneTvName) {
    this.rootView = rootView;
    this.doorSceneBtnDelete = doorSceneBtnDelete;
    this.doorSensorSceneRv = doorSensorSceneRv;
    this.doorSensorSceneTvLocation = doorSensorSceneTvLocation;
    this.doorSensorSceneTvName = doorSensorSceneTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorSensorSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place getRoot() in
    // its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorSensorSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the result is the inflated root and not parent. Attaching is
    // then done by hand, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_door_sensor_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorSensorSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order button, list, location, name. The first one that returns null
    // breaks out with id still holding its value, so the thrown message names exactly that view.
    missingId: {
      id = R.id.door_scene_btn_delete;
      Button doorSceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (doorSceneBtnDelete == null) {
        break missingId;
      }

      id = R.id.door_sensor_scene_rv;
      RecyclerView doorSensorSceneRv = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorSceneRv == null) {
        break missingId;
      }

      id = R.id.door_sensor_scene_tv_location;
      TextView doorSensorSceneTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorSceneTvLocation == null) {
        break missingId;
      }

      id = R.id.door_sensor_scene_tv_name;
      TextView doorSensorSceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorSceneTvName == null) {
        break missingId;
      }

      return new ActivityDoorSensorSceneBinding((LinearLayout) rootView, doorSceneBtnDelete,
          doorSensorSceneRv, doorSensorSceneTvLocation, doorSensorSceneTvName);
    }
    // Reached only by a break, so id here is the id of the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
