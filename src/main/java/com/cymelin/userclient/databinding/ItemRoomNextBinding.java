/*
 * Gives typed access to the item_room_next layout: a LinearLayout root with an inner LinearLayout
 * and a TextView. inflate creates the tree and calls bind. bind returns a binding only when both
 * children are found, and otherwise throws with the name of the first one missing.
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

public final class ItemRoomNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoomNextLlSelected;

  @NonNull
  public final TextView itemRoomNextTvName;

  private ItemRoomNextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoomNextLlSelected, @NonNull TextView itemRoomNextTvName) {
    this.rootView = rootView;
    this.itemRoomNextLlSelected = itemRoomNextLlSelected;
    this.itemRoomNextTvName = itemRoomNextTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here. Attaching waits for the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are two lookups in a fixed order. If both children are absent, only
    // item_room_next_ll_selected is reported, because the break happens before the second search.
    missingId: {
      id = R.id.item_room_next_ll_selected;
      LinearLayout itemRoomNextLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomNextLlSelected == null) {
        break missingId;
      }

      id = R.id.item_room_next_tv_name;
      TextView itemRoomNextTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomNextTvName == null) {
        break missingId;
      }

      // The root cast needs the top element of the layout to be a LinearLayout. Any other view
      // type passed to bind throws ClassCastException here.
      return new ItemRoomNextBinding((LinearLayout) rootView, itemRoomNextLlSelected,
          itemRoomNextTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
