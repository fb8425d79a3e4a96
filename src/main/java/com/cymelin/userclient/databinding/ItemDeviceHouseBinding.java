/*
 * Wraps the item_device_house layout, exposing an ImageView, a LinearLayout and two TextViews
 * under its LinearLayout root. bind looks these children up by the item_room IDs, so any
 * LinearLayout root containing those four IDs can be bound. Both inflate overloads end in bind,
 * and bind builds the binding only when all four children are found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/** 小区房间选择条目VB */
public final class ItemDeviceHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRoomIvSelected;

  @NonNull
  public final LinearLayout itemRoomLlSelected;

  @NonNull
  public final TextView itemRoomTvAddr;

  @NonNull
  public final TextView itemRoomTvName;

  private ItemDeviceHouseBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRoomIvSelected,
      @NonNull LinearLayout itemRoomLlSelected, @NonNull TextView itemRoomTvAddr,
      @NonNull TextView itemRoomTvName) {
    this.rootView = rootView;
    this.itemRoomIvSelected = itemRoomIvSelected;
    this.itemRoomLlSelected = itemRoomLlSelected;
    this.itemRoomTvAddr = itemRoomTvAddr;
    this.itemRoomTvName = itemRoomTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the layout root for bind; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_device_house, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHouseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_room_iv_selected;
      ImageView itemRoomIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomIvSelected == null) {
        break missingId;
      }

      id = R.id.item_room_ll_selected;
      LinearLayout itemRoomLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomLlSelected == null) {
        break missingId;
      }

      id = R.id.item_room_tv_addr;
      TextView itemRoomTvAddr = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomTvAddr == null) {
        break missingId;
      }

      // Reached only after the image, row and address text were found, so a break here reports
      // item_room_tv_name.
      id = R.id.item_room_tv_name;
      TextView itemRoomTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomTvName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups and throws ClassCastException for any other
      // root type.
      return new ItemDeviceHouseBinding((LinearLayout) rootView, itemRoomIvSelected,
          itemRoomLlSelected, itemRoomTvAddr, itemRoomTvName);
    }
    // Builds the exception message from the full resource name of the ID that failed, not from the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
