/*
 * Binds the activity_message layout: a LinearLayout root holding a SmartRefreshLayout, a
 * RecyclerView and a StateLayout, each exposed as a final field. inflate builds the view tree and
 * hands it to bind, which looks up the three children by id and fails with a NullPointerException
 * naming the first one absent. Unlike the manage-house binding, slInLayout here is a child found
 * by id, not the root.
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

/**
 * A view binding for {@link ActivityMessageBinding}
 */
public final class ActivityMessageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout messageRefresh;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityMessageBinding(
      @NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout messageRefresh,
      @NonNull RecyclerView messageRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.messageRefresh = messageRefresh;
    this.messageRv = messageRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the view is added below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.message_refresh;
      SmartRefreshLayout messageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messageRefresh == null) {
        break missingId;
      }

      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      // Looked up last, so if both the list and the state layout are missing, the error reports
      // message_rv.
      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, messageRefresh, messageRv,
          slInLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
