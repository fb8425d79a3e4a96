/*
 * Inflates or wraps the item_category_device_zero layout and holds typed references to its
 * LinearLayout root and three required children: an ImageView, a LinearLayout and a TextView.
 * Callers either use an inflate overload, which always ends in bind, or call bind on a view they
 * already have. bind resolves every child before the private constructor runs, so a returned
 * binding never holds a null field.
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

/** 分类设备选择条目VB */
public final class ItemCategoryDeviceZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCategoryDeviceZeroIvSelected;

  @NonNull
  public final LinearLayout itemCategoryDeviceZeroLlSelected;

  @NonNull
  public final TextView itemCategoryDeviceZeroTvName;

  private ItemCategoryDeviceZeroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCategoryDeviceZeroIvSelected,
      @NonNull LinearLayout itemCategoryDeviceZeroLlSelected,
      @NonNull TextView itemCategoryDeviceZeroTvName) {
    this.rootView = rootView;
    this.itemCategoryDeviceZeroIvSelected = itemCategoryDeviceZeroIvSelected;
    this.itemCategoryDeviceZeroLlSelected = itemCategoryDeviceZeroLlSelected;
    this.itemCategoryDeviceZeroTvName = itemCategoryDeviceZeroTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryDeviceZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryDeviceZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for it.
    // Attaching is done by hand below, because inflating with attachment on would return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_category_device_zero, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent whenever attachToParent is true; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryDeviceZeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_category_device_zero_iv_selected;
      ImageView itemCategoryDeviceZeroIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceZeroIvSelected == null) {
        break missingId;
      }

      id = R.id.item_category_device_zero_ll_selected;
      LinearLayout itemCategoryDeviceZeroLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceZeroLlSelected == null) {
        break missingId;
      }

      id = R.id.item_category_device_zero_tv_name;
      TextView itemCategoryDeviceZeroTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceZeroTvName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemCategoryDeviceZeroBinding((LinearLayout) rootView,
          itemCategoryDeviceZeroIvSelected, itemCategoryDeviceZeroLlSelected,
          itemCategoryDeviceZeroTvName);
    }
    // id still holds the ID whose lookup failed, which getResourceName turns into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
