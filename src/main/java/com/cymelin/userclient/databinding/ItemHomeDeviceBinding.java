/*
 * Binds the item_home_device layout, which has eight public view fields: two ImageViews, a
 * FrameLayout, a Switch, two TextViews, a plain View and the LinearLayout root. Seven of them are
 * looked up by id in bind. itemDeviceLlBackground is the root itself, so rootView and that field
 * reference one object. Both inflate overloads end in bind, which returns only when all seven
 * lookups succeed and otherwise throws NullPointerException with the first missing id's resource
 * name.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeviceIvDeviceType;

  @NonNull
  public final ImageView itemDeviceIvMore;

  /**
   * Same object as rootView, not a separate child, so changes to it apply to the whole item.
   */
  @NonNull
  public final LinearLayout itemDeviceLlBackground;

  @NonNull
  public final FrameLayout itemDeviceLlSwitchOpen;

  @NonNull
  public final Switch itemDeviceSwitchOpen;

  @NonNull
  public final TextView itemDeviceTvDeviceNum;

  @NonNull
  public final TextView itemDeviceTvGateway;

  @NonNull
  public final View itemDeviceViewSwitchOpen;

  private ItemHomeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDeviceIvDeviceType, @NonNull ImageView itemDeviceIvMore,
      @NonNull LinearLayout itemDeviceLlBackground, @NonNull FrameLayout itemDeviceLlSwitchOpen,
      @NonNull Switch itemDeviceSwitchOpen, @NonNull TextView itemDeviceTvDeviceNum,
      @NonNull TextView itemDeviceTvGateway, @NonNull View itemDeviceViewSwitchOpen) {
    this.rootView = rootView;
    this.itemDeviceIvDeviceType = itemDeviceIvDeviceType;
    this.itemDeviceIvMore = itemDeviceIvMore;
    this.itemDeviceLlBackground = itemDeviceLlBackground;
    this.itemDeviceLlSwitchOpen = itemDeviceLlSwitchOpen;
    this.itemDeviceSwitchOpen = itemDeviceSwitchOpen;
    this.itemDeviceTvDeviceNum = itemDeviceTvDeviceNum;
    this.itemDeviceTvGateway = itemDeviceTvGateway;
    this.itemDeviceViewSwitchOpen = itemDeviceViewSwitchOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. addView below attaches it when
    // asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven ids are checked in order: iv_device_type, iv_more, ll_switch_open, switch_open,
    // tv_device_num, tv_gateway, view_switch_open.
    missingId: {
      id = R.id.item_device_iv_device_type;
      ImageView itemDeviceIvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceIvDeviceType == null) {
        break missingId;
      }

      id = R.id.item_device_iv_more;
      ImageView itemDeviceIvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceIvMore == null) {
        break missingId;
      }

      // Needs no lookup and cannot go missing, so no id is set for it. The cast throws
      // ClassCastException if the root is not a LinearLayout, before any later lookup runs.
      LinearLayout itemDeviceLlBackground = (LinearLayout) rootView;

      id = R.id.item_device_ll_switch_open;
      FrameLayout itemDeviceLlSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLlSwitchOpen == null) {
        break missingId;
      }

      id = R.id.item_device_switch_open;
      Switch itemDeviceSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSwitchOpen == null) {
        break missingId;
      }

      id = R.id.item_device_tv_device_num;
      TextView itemDeviceTvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTvDeviceNum == null) {
        break missingId;
      }

      id = R.id.item_device_tv_gateway;
      TextView itemDeviceTvGateway = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTvGateway == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any type under this id passes the check.
      id = R.id.item_device_view_switch_open;
      View itemDeviceViewSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceViewSwitchOpen == null) {
        break missingId;
      }

      // rootView appears twice in the arguments: once as the root and once as
      // itemDeviceLlBackground.
      return new ItemHomeDeviceBinding((LinearLayout) rootView, itemDeviceIvDeviceType,
          itemDeviceIvMore, itemDeviceLlBackground, itemDeviceLlSwitchOpen, itemDeviceSwitchOpen,
          itemDeviceTvDeviceNum, itemDeviceTvGateway, itemDeviceViewSwitchOpen);
    }
    // If, for example, switch_open and tv_gateway are both missing, id still holds switch_open
    // here, because the block was left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
