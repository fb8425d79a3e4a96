/*
 * Wraps the view tree of the activity_add_device_device layout and exposes five of its child views
 * as typed final fields, so callers can use them without repeated lookups. Callers get an instance
 * from an inflate overload, which builds the tree and hands it to bind, or by calling bind
 * directly on an existing tree. bind looks up each required child by resource ID. It either
 * returns a fully populated object or throws naming the first absent ID, so a returned binding
 * never holds a null field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddDeviceDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceDeviceBtnNext;

  @NonNull
  public final RecyclerView addDeviceDeviceRvDevice;

  @NonNull
  public final TextView addDeviceDeviceTvSelectedNum;

  @NonNull
  public final ProgressBar bar;

  @NonNull
  public final TextView info;

  private ActivityAddDeviceDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button addDeviceDeviceBtnNext, @NonNull RecyclerView addDeviceDeviceRvDevice,
      @NonNull TextView addDeviceDeviceTvSelectedNum, @NonNull ProgressBar bar,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.addDeviceDeviceBtnNext = addDeviceDeviceBtnNext;
    this.addDeviceDeviceRvDevice = addDeviceDeviceRvDevice;
    this.addDeviceDeviceTvSelectedNum = addDeviceDeviceTvSelectedNum;
    this.bar = bar;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with
    // attachToRoot false, inflate returns the layout's own root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_add_device_device, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceDeviceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message reports.
    int id;
    missingId: {
      id = R.id.add_device_device_btn_next;
      // Lookups run in field order, so if both the button and the list are absent, only the
      // button's ID is reported.
      Button addDeviceDeviceBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDeviceBtnNext == null) {
        break missingId;
      }

      id = R.id.add_device_device_rv_device;
      RecyclerView addDeviceDeviceRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDeviceRvDevice == null) {
        break missingId;
      }

      id = R.id.add_device_device_tv_selected_num;
      TextView addDeviceDeviceTvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDeviceTvSelectedNum == null) {
        break missingId;
      }

      id = R.id.bar;
      ProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityAddDeviceDeviceBinding((LinearLayout) rootView, addDeviceDeviceBtnNext,
          addDeviceDeviceRvDevice, addDeviceDeviceTvSelectedNum, bar, info);
    }
    // getResourceName turns the integer ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
