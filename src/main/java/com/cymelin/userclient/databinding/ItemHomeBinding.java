/*
 * Exposes the three TextViews of the item_home layout, with ids community_name, home_name and
 * state, as final fields of one object. inflate creates the view tree and hands it to bind. bind
 * checks the ids in a fixed order and throws NullPointerException with the missing view's resource
 * name instead of returning a partial binding.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHomeTvCommunityName;

  @NonNull
  public final TextView itemHomeTvHomeName;

  @NonNull
  public final TextView itemHomeTvState;

  private ItemHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHomeTvCommunityName, @NonNull TextView itemHomeTvHomeName,
      @NonNull TextView itemHomeTvState) {
    this.rootView = rootView;
    this.itemHomeTvCommunityName = itemHomeTvCommunityName;
    this.itemHomeTvHomeName = itemHomeTvHomeName;
    this.itemHomeTvState = itemHomeTvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is community_name, home_name, state. A layout missing both home_name and state
    // throws for home_name, since the first failure breaks out.
    missingId: {
      id = R.id.item_home_tv_community_name;
      TextView itemHomeTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvCommunityName == null) {
        break missingId;
      }

      id = R.id.item_home_tv_home_name;
      TextView itemHomeTvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvHomeName == null) {
        break missingId;
      }

      id = R.id.item_home_tv_state;
      TextView itemHomeTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvState == null) {
        break missingId;
      }

      return new ItemHomeBinding((LinearLayout) rootView, itemHomeTvCommunityName, itemHomeTvHomeName,
          itemHomeTvState);
    }
    // Reached only by a break, never after the return inside the block, so id here always holds
    // the id of a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
