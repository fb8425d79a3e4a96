/*
 * Binds the activity_replace_house layout, exposing its LinearLayout root and one RecyclerView.
 * inflate builds the layout and passes the top view to bind. bind looks up the list by id and
 * throws with its resource name if it is absent. Otherwise it casts the root and builds the
 * binding.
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

public final class ActivityReplaceHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView replaceHouseRv;

  private ActivityReplaceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView replaceHouseRv) {
    this.rootView = rootView;
    this.replaceHouseRv = replaceHouseRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view and can be bound directly.
    View root = inflater.inflate(R.layout.activity_replace_house, parent, false);
    // When attachToParent is true, parent must be non-null for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceHouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // With a single lookup, the only way to reach the throw is for replace_house_rv to be absent.
    missingId: {
      id = R.id.replace_house_rv;
      RecyclerView replaceHouseRv = ViewBindings.findChildViewById(rootView, id);
      if (replaceHouseRv == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityReplaceHouseBinding((LinearLayout) rootView, replaceHouseRv);
    }
    // The resource name in the message is resolved from id through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
