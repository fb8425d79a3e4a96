/*
 * Binds the activity_gateway_details layout's root LinearLayout and six of its child views to
 * final fields. Both inflate overloads end in bind. bind searches for each id in turn and either
 * returns a fully populated binding or throws a NullPointerException that names the first id it
 * could not find. Every field is set once in the private constructor and is read directly by
 * callers, with no further lookup.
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

/**
 * 网关详情页面
 */
public final class ActivityGatewayDetailsBinding implements ViewBinding {
  /**
   * The root that was passed to bind; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gatewayDetailsBtnViewDevice;

  @NonNull
  public final RecyclerView gatewayDetailsRv;

  @NonNull
  public final TextView gatewayDetailsTvGroup;

  @NonNull
  public final TextView gatewayDetailsTvName;

  @NonNull
  public final TextView gatewayDetailsTvRoom;

  /**
   * Declared only as View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View gatewayDetailsViewState;

  /**
   * Reachable only from bind, which guarantees that no argument is null.
   */
  private ActivityGatewayDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button gatewayDetailsBtnViewDevice, @NonNull RecyclerView gatewayDetailsRv,
      @NonNull TextView gatewayDetailsTvGroup, @NonNull TextView gatewayDetailsTvName,
      @NonNull TextView gatewayDetailsTvRoom, @NonNull View gatewayDetailsViewState) {
    this.rootView = rootView;
    this.gatewayDetailsBtnViewDevice = gatewayDetailsBtnViewDevice;
    this.gatewayDetailsRv = gatewayDetailsRv;
    this.gatewayDetailsTvGroup = gatewayDetailsTvGroup;
    this.gatewayDetailsTvName = gatewayDetailsTvName;
    this.gatewayDetailsTvRoom = gatewayDetailsTvRoom;
    this.gatewayDetailsViewState = gatewayDetailsViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so layout attributes that depend on a parent are not
    // turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater fit layout params to parent
    // without adding the view twice.
    View root = inflater.inflate(R.layout.activity_gateway_details, parent, false);
    // parent must not be null when this flag is true, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The searches follow alphabetical order of id name. If several ids are missing, the first in
    // that order is the one reported. Example: with only gateway_details_tv_name absent, the
    // button, list and group are found, and the break leaves id at R.id.gateway_details_tv_name.
    missingId: {
      id = R.id.gateway_details_btn_view_device;
      Button gatewayDetailsBtnViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsBtnViewDevice == null) {
        break missingId;
      }

      id = R.id.gateway_details_rv;
      RecyclerView gatewayDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsRv == null) {
        break missingId;
      }

      id = R.id.gateway_details_tv_group;
      TextView gatewayDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.gateway_details_tv_name;
      TextView gatewayDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsTvName == null) {
        break missingId;
      }

      id = R.id.gateway_details_tv_room;
      TextView gatewayDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.gateway_details_view_state;
      View gatewayDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsViewState == null) {
        break missingId;
      }

      // Reached only if none of the six lookups broke out. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivityGatewayDetailsBinding((LinearLayout) rootView, gatewayDetailsBtnViewDevice,
          gatewayDetailsRv, gatewayDetailsTvGroup, gatewayDetailsTvName, gatewayDetailsTvRoom,
          gatewayDetailsViewState);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
