/*
 * Binds the activity_property_costs layout, whose top view is a StateLayout holding a
 * SmartRefreshLayout and a RecyclerView. inflate builds the layout and passes its top view to
 * bind. bind looks up the refresh layout and then the list by id, throwing on the first that is
 * absent. slInLayout is not looked up, because the root itself fills that field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityPropertyCostsBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final SmartRefreshLayout propertyCostsRefresh;

  @NonNull
  public final RecyclerView propertyCostsRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityPropertyCostsBinding(@NonNull StateLayout rootView,
      @NonNull SmartRefreshLayout propertyCostsRefresh, @NonNull RecyclerView propertyCostsRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.propertyCostsRefresh = propertyCostsRefresh;
    this.propertyCostsRv = propertyCostsRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyCostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the StateLayout itself, which bind needs for
    // its casts.
    View root = inflater.inflate(R.layout.activity_property_costs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyCostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Only two lookups can fail here, and id holds whichever one failed when control reaches the
    // throw.
    missingId: {
      id = R.id.property_costs_refresh;
      SmartRefreshLayout propertyCostsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (propertyCostsRefresh == null) {
        break missingId;
      }

      id = R.id.property_costs_rv;
      RecyclerView propertyCostsRv = ViewBindings.findChildViewById(rootView, id);
      if (propertyCostsRv == null) {
        break missingId;
      }

      // No id lookup is done for slInLayout. It is the root cast to StateLayout, so slInLayout and
      // getRoot() return the same object, and a non-StateLayout root fails here with
      // ClassCastException.
      StateLayout slInLayout = (StateLayout) rootView;

      return new ActivityPropertyCostsBinding((StateLayout) rootView, propertyCostsRefresh,
          propertyCostsRv, slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
