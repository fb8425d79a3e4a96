/*
 * Gives typed access to the item_room layout: a LinearLayout root with an ImageView, an inner
 * LinearLayout and a TextView. inflate builds the tree and passes it to bind. bind searches for
 * the three children in order and builds the binding only if all three are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRoomIvSelected;

  @NonNull
  public final LinearLayout itemRoomLlSelected;

  @NonNull
  public final TextView itemRoomTvName;

  /**
   * Private, so every instance comes from bind after all three child references have passed their
   * null check.
   */
  private ItemRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRoomIvSelected,
      @NonNull LinearLayout itemRoomLlSelected, @NonNull TextView itemRoomTvName) {
    this.rootView = rootView;
    this.itemRoomIvSelected = itemRoomIvSelected;
    this.itemRoomLlSelected = itemRoomLlSelected;
    this.itemRoomTvName = itemRoomTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root is therefore standalone
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always gets false, so parent only supplies layout params. The addView call
    // below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is written before each search, a break leaves it holding the id that failed. For
    // example, a missing item_room_ll_selected stops the search there, and the TextView is never
    // looked up.
    missingId: {
      id = R.id.item_room_iv_selected;
      ImageView itemRoomIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomIvSelected == null) {
        break missingId;
      }

      id = R.id.item_room_ll_selected;
      LinearLayout itemRoomLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomLlSelected == null) {
        break missingId;
      }

      id = R.id.item_room_tv_name;
      TextView itemRoomTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomTvName == null) {
        break missingId;
      }

      return new ItemRoomBinding((LinearLayout) rootView, itemRoomIvSelected, itemRoomLlSelected,
          itemRoomTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
