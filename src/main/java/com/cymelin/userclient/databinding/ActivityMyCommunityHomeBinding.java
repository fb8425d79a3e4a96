/*
 * Binds the activity_my_community_home layout: a LinearLayout root holding a RecyclerView and a
 * StateLayout, both required. inflate creates the tree and delegates to bind, which looks up the
 * list first and the state layout second, throwing a NullPointerException with the resource name
 * of whichever is missing first.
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

/**
 * A view binding for {@link ActivityMyCommunityHomeBinding}
 */
public final class ActivityMyCommunityHomeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myHomeRv;

  /**
   * Child found by id under the root, not the root itself.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityMyCommunityHomeBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView myHomeRv,
      @NonNull StateLayout slInLayout) {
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
  public static ActivityMyCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommunityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_my_community_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommunityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      // The unchecked cast requires the layout's root element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new ActivityMyCommunityHomeBinding((LinearLayout) rootView, myHomeRv,
          slInLayout);
    }
    // getResourceName gives the full package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
