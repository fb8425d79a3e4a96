/*
 * Inflates activity_selected_scene_device and holds its RecyclerView and its StateLayout from the
 * com.lxj.statelayout library, with a LinearLayout as the root. inflate delegates to bind, and
 * bind checks both ids before it builds the object, so a binding exists only when both views were
 * found.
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

import com.lxj.statelayout.StateLayout;
import com.cymelin.userclient.R;

public final class ActivitySelectedSceneDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectedSceneDeviceRvDevice;

  /**
   * Found by the id sl_in_layout; the field name follows that id rather than the layout's name.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivitySelectedSceneDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectedSceneDeviceRvDevice, @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.selectedSceneDeviceRvDevice = selectedSceneDeviceRvDevice;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedSceneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedSceneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching keeps the returned view as the layout's root for bind,
    // while the parent still supplies layout parameters. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_selected_scene_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedSceneDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    missingId: {
      id = R.id.selected_scene_device_rv_device;
      RecyclerView selectedSceneDeviceRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectedSceneDeviceRvDevice == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      return new ActivitySelectedSceneDeviceBinding((LinearLayout) rootView,
          selectedSceneDeviceRvDevice, slInLayout);
    }
    // Reached only after a break. id then holds whichever of the two lookups failed first, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
