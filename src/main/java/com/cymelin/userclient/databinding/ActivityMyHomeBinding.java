/*
 * Exposes the views of the activity_my_home layout, a LinearLayout root with a RecyclerView and a
 * TextView beneath it. Instances come from inflate, which inflates the layout and hands the result
 * to bind, or from bind called directly on an existing tree. bind fails with the resource name of
 * the first view it cannot find.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityMyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myHomeRv;

  /**
   * A TextView held alongside the list; this binding only exposes it and sets neither its text nor
   * its visibility.
   */
  @NonNull
  public final TextView myHomeTvNoData;

  private ActivityMyHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView myHomeRv,
      @NonNull TextView myHomeTvNoData) {
    this.rootView = rootView;
    this.myHomeRv = myHomeRv;
    this.myHomeTvNoData = myHomeTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attaching turned off, so the root gets layout parameters suited
    // to the parent and the method returns the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.my_home_rv;
      RecyclerView myHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (myHomeRv == null) {
        break missingId;
      }

      id = R.id.my_home_tv_no_data;
      TextView myHomeTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (myHomeTvNoData == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityMyHomeBinding((LinearLayout) rootView, myHomeRv, myHomeTvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
