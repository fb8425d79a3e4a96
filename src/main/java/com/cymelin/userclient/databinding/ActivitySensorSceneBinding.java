/*
 * Inflates activity_sensor_scene and binds its Button, RecyclerView and two TextViews under a
 * LinearLayout root. inflate produces the view tree and hands it to bind, which finds all four
 * views by id and builds the binding only if none is missing. The first absent view, in the order
 * the fields are declared, turns into a NullPointerException naming its id.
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

public final class ActivitySensorSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is scene_btn_delete, without the sensor_scene prefix that the other three ids share.
   */
  @NonNull
  public final Button sceneBtnDelete;

  @NonNull
  public final RecyclerView sensorSceneRv;

  @NonNull
  public final TextView sensorSceneTvLocation;

  @NonNull
  public final TextView sensorSceneTvName;

  private ActivitySensorSceneBinding(@NonNull LinearLayout rootView, @NonNull Button sceneBtnDelete,
      @NonNull RecyclerView sensorSceneRv, @NonNull TextView sensorSceneTvLocation,
      @NonNull TextView sensorSceneTvName) {
    this.rootView = rootView;
    this.sceneBtnDelete = sceneBtnDelete;
    this.sensorSceneRv = sensorSceneRv;
    this.sensorSceneTvLocation = sensorSceneTvLocation;
    this.sensorSceneTvName = sensorSceneTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. The root is attached by hand below so that
    // bind receives the layout root, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sensor_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorSceneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    // If scene_btn_delete is found but sensor_scene_rv is not, the break comes with id set to
    // R.id.sensor_scene_rv, and only that name appears in the message.
    missingId: {
      id = R.id.scene_btn_delete;
      Button sceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (sceneBtnDelete == null) {
        break missingId;
      }

      id = R.id.sensor_scene_rv;
      RecyclerView sensorSceneRv = ViewBindings.findChildViewById(rootView, id);
      if (sensorSceneRv == null) {
        break missingId;
      }

      id = R.id.sensor_scene_tv_location;
      TextView sensorSceneTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (sensorSceneTvLocation == null) {
        break missingId;
      }

      id = R.id.sensor_scene_tv_name;
      TextView sensorSceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (sensorSceneTvName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new ActivitySensorSceneBinding((LinearLayout) rootView, sceneBtnDelete, sensorSceneRv,
          sensorSceneTvLocation, sensorSceneTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
