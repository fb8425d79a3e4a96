/*
 * Binds the activity_repair layout under a FrameLayout root, exposing a repair Button, a
 * SmartRefreshLayout, a RecyclerView and a StateLayout. inflate builds the layout and passes its
 * top view to bind. bind finds the four children by id in order and throws on the first that is
 * absent, or else calls the private constructor. Here the StateLayout is a child found by id, not
 * the root.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityRepairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button repairBtnRepair;

  @NonNull
  public final SmartRefreshLayout repairRefresh;

  @NonNull
  public final RecyclerView repairRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityRepairBinding(@NonNull FrameLayout rootView, @NonNull Button repairBtnRepair,
      @NonNull SmartRefreshLayout repairRefresh, @NonNull RecyclerView repairRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.repairBtnRepair = repairBtnRepair;
    this.repairRefresh = repairRefresh;
    this.repairRv = repairRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the FrameLayout from the layout and not parent.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break from any of the four checks jumps past the return to the throw, with id set to the
    // failed lookup.
    missingId: {
      id = R.id.repair_btn_repair;
      Button repairBtnRepair = ViewBindings.findChildViewById(rootView, id);
      if (repairBtnRepair == null) {
        break missingId;
      }

      id = R.id.repair_refresh;
      SmartRefreshLayout repairRefresh = ViewBindings.findChildViewById(rootView, id);
      if (repairRefresh == null) {
        break missingId;
      }

      id = R.id.repair_rv;
      RecyclerView repairRv = ViewBindings.findChildViewById(rootView, id);
      if (repairRv == null) {
        break missingId;
      }

      // Unlike the property costs binding, where the root is the StateLayout, here sl_in_layout
      // must exist as a descendant with that id.
      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a FrameLayout.
      return new ActivityRepairBinding((FrameLayout) rootView, repairBtnRepair, repairRefresh,
          repairRv, slInLayout);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
