/*
 * Binds the activity_share_device layout: a SmartRefreshLayout, a RecyclerView and a StateLayout
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which checks the three
 * ids in order and throws naming the first one absent. As a result, a constructed binding always
 * has all its fields set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityShareDeviceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout repairRefresh;

  @NonNull
  public final RecyclerView shareDeviceRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout repairRefresh, @NonNull RecyclerView shareDeviceRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.repairRefresh = repairRefresh;
    this.shareDeviceRv = shareDeviceRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout parameters; attaching happens below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking on the first null leaves id on the missing view. For example, with no
    // share_device_rv, the block exits after repair_refresh is found and the message names
    // share_device_rv.
    missingId: {
      id = R.id.repair_refresh;
      SmartRefreshLayout repairRefresh = ViewBindings.findChildViewById(rootView, id);
      if (repairRefresh == null) {
        break missingId;
      }

      id = R.id.share_device_rv;
      RecyclerView shareDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceRv == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new ActivityShareDeviceBinding((LinearLayout) rootView, repairRefresh, shareDeviceRv,
          slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
