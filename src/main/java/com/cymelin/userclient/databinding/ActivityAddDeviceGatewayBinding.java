/*
 * Binds the activity_add_device_gateway layout, exposing its search button and gateway list as
 * final fields next to the LinearLayout root. inflate builds the tree from the layout resource and
 * passes it to bind; bind may also be called on a tree inflated elsewhere. bind checks the two IDs
 * in order and throws NullPointerException naming the first one it cannot find, so a returned
 * instance holds no null view.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddDeviceGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceGatewayBtnSearch;

  @NonNull
  public final RecyclerView addDeviceGatewayRvGateway;

  private ActivityAddDeviceGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull Button addDeviceGatewayBtnSearch,
      @NonNull RecyclerView addDeviceGatewayRvGateway) {
    this.rootView = rootView;
    this.addDeviceGatewayBtnSearch = addDeviceGatewayBtnSearch;
    this.addDeviceGatewayRvGateway = addDeviceGatewayRvGateway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root even when
    // a parent is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_device_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceGatewayBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path after the labeled block knows which ID was
    // missing.
    int id;
    missingId: {
      id = R.id.add_device_gateway_btn_search;
      Button addDeviceGatewayBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceGatewayBtnSearch == null) {
        break missingId;
      }

      id = R.id.add_device_gateway_rv_gateway;
      RecyclerView addDeviceGatewayRvGateway = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceGatewayRvGateway == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddDeviceGatewayBinding((LinearLayout) rootView, addDeviceGatewayBtnSearch,
          addDeviceGatewayRvGateway);
    }
    // Only reached by a break out of the missingId block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
