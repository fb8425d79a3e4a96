/*
 * Gives typed access to the item_switch_state layout, a LinearLayout root holding an ImageView and
 * a TextView found by id. Both inflate overloads end in bind, so every entry point shares one
 * check. Each required child is looked up in turn, and the binding is built only once all of them
 * are found.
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

public final class ItemSwitchStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSwitchStateIvCheck;

  @NonNull
  public final TextView itemSwitchStateTvName;

  private ItemSwitchStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSwitchStateIvCheck, @NonNull TextView itemSwitchStateTvName) {
    this.rootView = rootView;
    this.itemSwitchStateIvCheck = itemSwitchStateIvCheck;
    this.itemSwitchStateTvName = itemSwitchStateTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the root can take layout params from the container,
    // then added by hand only when asked; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_switch_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_switch_state_iv_check;
      ImageView itemSwitchStateIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchStateIvCheck == null) {
        break missingId;
      }

      // This lookup runs only after the check image was found, so an error naming
      // item_switch_state_tv_name means only the text view is missing.
      id = R.id.item_switch_state_tv_name;
      TextView itemSwitchStateTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchStateTvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      return new ItemSwitchStateBinding((LinearLayout) rootView, itemSwitchStateIvCheck,
          itemSwitchStateTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
