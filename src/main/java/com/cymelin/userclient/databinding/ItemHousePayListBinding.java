/*
 * Turns the item_house_pay_list layout into an object with four TextView fields, ids pay_price,
 * pay_state, time and title, under a LinearLayout root. inflate builds the view tree and routes it
 * through bind, so one code path validates every child. bind returns the binding only after all
 * four lookups succeed. Otherwise it throws NullPointerException carrying the resource name of the
 * first absent view.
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

public final class ItemHousePayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHousePayListTvPayPrice;

  @NonNull
  public final TextView itemHousePayListTvPayState;

  @NonNull
  public final TextView itemHousePayListTvTime;

  @NonNull
  public final TextView itemHousePayListTvTitle;

  private ItemHousePayListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHousePayListTvPayPrice,
      @NonNull TextView itemHousePayListTvPayState, @NonNull TextView itemHousePayListTvTime,
      @NonNull TextView itemHousePayListTvTitle) {
    this.rootView = rootView;
    this.itemHousePayListTvPayPrice = itemHousePayListTvPayPrice;
    this.itemHousePayListTvPayState = itemHousePayListTvPayState;
    this.itemHousePayListTvTime = itemHousePayListTvTime;
    this.itemHousePayListTvTitle = itemHousePayListTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousePayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousePayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when asked, so addView below is the only attach. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_house_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousePayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Four checks run in the order price, state, time, title. For example, a layout lacking time
    // and title leaves id at time when the block is left.
    missingId: {
      id = R.id.item_house_pay_list_tv_pay_price;
      TextView itemHousePayListTvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemHousePayListTvPayPrice == null) {
        break missingId;
      }

      id = R.id.item_house_pay_list_tv_pay_state;
      TextView itemHousePayListTvPayState = ViewBindings.findChildViewById(rootView, id);
      if (itemHousePayListTvPayState == null) {
        break missingId;
      }

      id = R.id.item_house_pay_list_tv_time;
      TextView itemHousePayListTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemHousePayListTvTime == null) {
        break missingId;
      }

      id = R.id.item_house_pay_list_tv_title;
      TextView itemHousePayListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHousePayListTvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemHousePayListBinding((LinearLayout) rootView, itemHousePayListTvPayPrice,
          itemHousePayListTvPayState, itemHousePayListTvTime, itemHousePayListTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
