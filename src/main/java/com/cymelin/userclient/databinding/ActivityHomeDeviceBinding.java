/*
 * Binds the activity_home_device layout's root LinearLayout and its single RecyclerView to final
 * fields. inflate creates the layout, adds it to parent only on request, and passes the root to
 * bind. bind throws a NullPointerException naming home_device_rv if that view is absent, and
 * otherwise wraps both views.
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

import com.cymelin.userclient.R;

/**
 * 家庭设备页面
 */
public final class ActivityHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeDeviceRv;

  private ActivityHomeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeDeviceRv) {
    this.rootView = rootView;
    this.homeDeviceRv = homeDeviceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root suitable layout params without adding
    // it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // There is only one lookup, so a failure always reports R.id.home_device_rv.
    missingId: {
      id = R.id.home_device_rv;
      RecyclerView homeDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHomeDeviceBinding((LinearLayout) rootView, homeDeviceRv);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
