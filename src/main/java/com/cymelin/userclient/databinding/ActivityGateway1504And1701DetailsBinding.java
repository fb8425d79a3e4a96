/*
 * Binds the views of the activity_gateway_1504_and_1701_details layout to typed public fields, so
 * callers can use them without looking them up. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up seven child views by resource id and builds the binding
 * only when all of them are found. The first view that is absent ends the search and raises a
 * NullPointerException that names its id. The constructor is private and every field is final, so
 * a binding stays tied to the single view tree it was built from.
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
 * 网关1504和1701详情页面
 */
public final class ActivityGateway1504And1701DetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatewayDetailsAlarmList;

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
   * Typed as a plain View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View gatewayDetailsViewState;

  /**
   * Only bind calls this, and only after every argument has been checked against null.
   */
  private ActivityGateway1504And1701DetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatewayDetailsAlarmList, @NonNull Button gatewayDetailsBtnViewDevice,
      @NonNull RecyclerView gatewayDetailsRv, @NonNull TextView gatewayDetailsTvGroup,
      @NonNull TextView gatewayDetailsTvName, @NonNull TextView gatewayDetailsTvRoom,
      @NonNull View gatewayDetailsViewState) {
    this.rootView = rootView;
    this.gatewayDetailsAlarmList = gatewayDetailsAlarmList;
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
  public static ActivityGateway1504And1701DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGateway1504And1701DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. attachToRoot
    // stays false, so the only attach is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_gateway_1504_and_1701_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGateway1504And1701DetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The lookups go in alphabetical order of id name and do not depend on one another, so the
    // order decides only which id is reported. Example: if the alarm list and the button are found
    // but gateway_details_rv is absent, id holds R.id.gateway_details_rv and the four later ids
    // are never searched.
    missingId: {
      id = R.id.gateway_details_alarm_list;
      RecyclerView gatewayDetailsAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDetailsAlarmList == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups returned non-null. If the root is not a LinearLayout,
      // the cast throws ClassCastException instead.
      return new ActivityGateway1504And1701DetailsBinding((LinearLayout) rootView,
          gatewayDetailsAlarmList, gatewayDetailsBtnViewDevice, gatewayDetailsRv,
          gatewayDetailsTvGroup, gatewayDetailsTvName, gatewayDetailsTvRoom,
          gatewayDetailsViewState);
    }
    // getResourceName gives the full package:type/entry form, for example one ending in
    // id/gateway_details_rv, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
