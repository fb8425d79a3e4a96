/*
 * Gives typed access to two views of the activity_my_device_home layout, a RecyclerView and a
 * StateLayout, found beneath a LinearLayout root. inflate builds the tree and passes it to bind,
 * which finds both views by ID and throws, naming the first one missing, if either is absent.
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

public final class ActivityMyDeviceHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myHomeRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityMyDeviceHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myHomeRv, @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.myHomeRv = myHomeRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching, if asked for, is done by addView below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_device_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      // my_home_rv is checked before sl_in_layout, so if both are missing the error names
      // my_home_rv.
      id = R.id.my_home_rv;
      RecyclerView myHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (myHomeRv == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // Here the StateLayout is a child found by ID, and the root is cast to LinearLayout, which
      // throws ClassCastException if the root has another type.
      return new ActivityMyDeviceHomeBinding((LinearLayout) rootView, myHomeRv, slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
