/*
 * Wraps the item_device layout and exposes eight required children of its LinearLayout root: two
 * ImageViews, a LinearLayout, a FrameLayout, a Switch, two TextViews and a plain View. Both
 * inflate overloads inflate the layout detached and pass its root to bind. bind resolves the
 * children in a fixed order and calls the private constructor only when all eight exist. The
 * fields are final and set once, so a binding always refers to the same views.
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

/** 设备列表条目VB */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeviceIvDeviceType;

  @NonNull
  public final ImageView itemDeviceIvMore;

  @NonNull
  public final LinearLayout itemDeviceLlBackground;

  /**
   * Declared as a FrameLayout, so the lookup in bind fails with ClassCastException if the layout
   * puts another view type under this ID.
   */
  @NonNull
  public final FrameLayout itemDeviceLlSwitchOpen;

  /**
   * Uses the platform android.widget.Switch type, so the layout must declare that class or a
   * subclass of it for this ID.
   */
  @NonNull
  public final Switch itemDeviceSwitchOpen;

  @NonNull
  public final TextView itemDeviceTvDeviceNum;

  @NonNull
  public final TextView itemDeviceTvGateway;

  /**
   * Typed as a plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View itemDeviceViewSwitchOpen;

  private ItemDeviceBinding(@NonNull LinearLayout rootView,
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
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller gets a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. The parent argument, when
    // non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      // Only this path attaches, and it requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several children are missing the first one
      // checked is reported. For example, if both the type image and the gateway text are absent,
      // the message names item_device_iv_device_type.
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

      id = R.id.item_device_ll_background;
      LinearLayout itemDeviceLlBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLlBackground == null) {
        break missingId;
      }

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

      id = R.id.item_device_view_switch_open;
      View itemDeviceViewSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceViewSwitchOpen == null) {
        break missingId;
      }

      // All eight references are non-null at this point, and the root is cast to LinearLayout only
      // now.
      return new ItemDeviceBinding((LinearLayout) rootView, itemDeviceIvDeviceType,
          itemDeviceIvMore, itemDeviceLlBackground, itemDeviceLlSwitchOpen, itemDeviceSwitchOpen,
          itemDeviceTvDeviceNum, itemDeviceTvGateway, itemDeviceViewSwitchOpen);
    }
    // id holds the last ID tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
