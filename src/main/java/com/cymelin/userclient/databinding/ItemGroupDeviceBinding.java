/*
 * Binds the item_group_device layout, whose LinearLayout root holds an ImageView and a TextView
 * that bind must find by id. Every inflate path finishes in bind, which returns a binding only
 * when both children exist and otherwise throws naming the first missing id.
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

public final class ItemGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGroupDeviceIvMore;

  @NonNull
  public final TextView itemGroupDeviceTvName;

  private ItemGroupDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemGroupDeviceIvMore, @NonNull TextView itemGroupDeviceTvName) {
    this.rootView = rootView;
    this.itemGroupDeviceIvMore = itemGroupDeviceIvMore;
    this.itemGroupDeviceTvName = itemGroupDeviceTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when attachToParent is true, so it is added only once,
    // by addView. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are only two lookups here, iv_more first and then tv_name, so the value left in id
    // after a break is whichever of those failed first.
    missingId: {
      id = R.id.item_group_device_iv_more;
      ImageView itemGroupDeviceIvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupDeviceIvMore == null) {
        break missingId;
      }

      id = R.id.item_group_device_tv_name;
      TextView itemGroupDeviceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupDeviceTvName == null) {
        break missingId;
      }

      // findChildViewById searches under rootView. The cast to LinearLayout throws
      // ClassCastException if the layout's root has another type.
      return new ItemGroupDeviceBinding((LinearLayout) rootView, itemGroupDeviceIvMore,
          itemGroupDeviceTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
