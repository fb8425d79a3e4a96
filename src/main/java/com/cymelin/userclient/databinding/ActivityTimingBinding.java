/*
 * Binds the activity_timing layout's StateLayout and RecyclerView under a LinearLayout root.
 * inflate creates the root and passes it to bind, which needs both ids to be present below the
 * root and otherwise throws with the resource name of the first missing id.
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

public final class ActivityTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout slInLayout;

  @NonNull
  public final RecyclerView timingRv;

  private ActivityTimingBinding(@NonNull LinearLayout rootView, @NonNull StateLayout slInLayout,
      @NonNull RecyclerView timingRv) {
    this.rootView = rootView;
    this.slInLayout = slInLayout;
    this.timingRv = timingRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, because attachToRoot is false; attaching happens
    // next only if requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The StateLayout is looked up first, so when both views are missing only sl_inLayout is
      // named.
      id = R.id.sl_inLayout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      id = R.id.timing_rv;
      RecyclerView timingRv = ViewBindings.findChildViewById(rootView, id);
      if (timingRv == null) {
        break missingId;
      }

      // Reached with both views non-null; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityTimingBinding((LinearLayout) rootView, slInLayout, timingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
