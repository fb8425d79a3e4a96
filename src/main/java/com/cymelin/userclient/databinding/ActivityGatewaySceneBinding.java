/*
 * Binds the activity_gateway_scene layout's root LinearLayout, one RecyclerView and three
 * TextViews to final fields. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind finds each child by id and constructs the binding only when all
 * four exist; otherwise it throws a NullPointerException that names the first missing id.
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

/**
 * 网关场景页面
 */
public final class ActivityGatewaySceneBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatewaySceneRv;

  @NonNull
  public final TextView gatewaySceneTvGroup;

  @NonNull
  public final TextView gatewaySceneTvName;

  @NonNull
  public final TextView gatewaySceneTvRoom;

  private ActivityGatewaySceneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatewaySceneRv, @NonNull TextView gatewaySceneTvGroup,
      @NonNull TextView gatewaySceneTvName, @NonNull TextView gatewaySceneTvRoom) {
    this.rootView = rootView;
    this.gatewaySceneRv = gatewaySceneRv;
    this.gatewaySceneTvGroup = gatewaySceneTvGroup;
    this.gatewaySceneTvName = gatewaySceneTvName;
    this.gatewaySceneTvRoom = gatewaySceneTvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewaySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewaySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the type of the layout params, while the attach itself is left to
    // addView below.
    View root = inflater.inflate(R.layout.activity_gateway_scene, parent, false);
    // If this is true, parent must be non-null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewaySceneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The four lookups run in alphabetical order of id name and are independent of one another.
    // Example: if gateway_scene_tv_group is absent, the break leaves id at
    // R.id.gateway_scene_tv_group, and the name and room views are never searched.
    missingId: {
      id = R.id.gateway_scene_rv;
      RecyclerView gatewaySceneRv = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySceneRv == null) {
        break missingId;
      }

      id = R.id.gateway_scene_tv_group;
      TextView gatewaySceneTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySceneTvGroup == null) {
        break missingId;
      }

      id = R.id.gateway_scene_tv_name;
      TextView gatewaySceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySceneTvName == null) {
        break missingId;
      }

      id = R.id.gateway_scene_tv_room;
      TextView gatewaySceneTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (gatewaySceneTvRoom == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityGatewaySceneBinding((LinearLayout) rootView, gatewaySceneRv,
          gatewaySceneTvGroup, gatewaySceneTvName, gatewaySceneTvRoom);
    }
    // Resolves the id into its full resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
