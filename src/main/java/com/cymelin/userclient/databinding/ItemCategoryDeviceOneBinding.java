/*
 * Binds the item_category_device_one layout: two TextViews, an ImageView and a nested
 * LinearLayout, each found by id below a LinearLayout root. inflate builds the tree and passes it
 * to bind, which checks the four ids in order. It calls the private constructor only when all four
 * are found, so the fields are never null.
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

public final class ItemCategoryDeviceOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCategoryDeviceOneIeee;

  @NonNull
  public final ImageView itemCategoryDeviceOneIvSelected;

  /**
   * Distinct from rootView: it is looked up as a child, so the layout must contain a second
   * LinearLayout with this id beneath the root.
   */
  @NonNull
  public final LinearLayout itemCategoryDeviceOneLlSelected;

  @NonNull
  public final TextView itemCategoryDeviceOneTvName;

  private ItemCategoryDeviceOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCategoryDeviceOneIeee,
      @NonNull ImageView itemCategoryDeviceOneIvSelected,
      @NonNull LinearLayout itemCategoryDeviceOneLlSelected,
      @NonNull TextView itemCategoryDeviceOneTvName) {
    this.rootView = rootView;
    this.itemCategoryDeviceOneIeee = itemCategoryDeviceOneIeee;
    this.itemCategoryDeviceOneIvSelected = itemCategoryDeviceOneIvSelected;
    this.itemCategoryDeviceOneLlSelected = itemCategoryDeviceOneLlSelected;
    this.itemCategoryDeviceOneTvName = itemCategoryDeviceOneTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryDeviceOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryDeviceOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not parent; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_device_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryDeviceOneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_category_device_one_ieee;
      TextView itemCategoryDeviceOneIeee = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceOneIeee == null) {
        break missingId;
      }

      id = R.id.item_category_device_one_iv_selected;
      ImageView itemCategoryDeviceOneIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceOneIvSelected == null) {
        break missingId;
      }

      id = R.id.item_category_device_one_ll_selected;
      // If the view with this id is of another type, the assignment throws ClassCastException.
      LinearLayout itemCategoryDeviceOneLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceOneLlSelected == null) {
        break missingId;
      }

      id = R.id.item_category_device_one_tv_name;
      TextView itemCategoryDeviceOneTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryDeviceOneTvName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemCategoryDeviceOneBinding((LinearLayout) rootView, itemCategoryDeviceOneIeee,
          itemCategoryDeviceOneIvSelected, itemCategoryDeviceOneLlSelected,
          itemCategoryDeviceOneTvName);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
