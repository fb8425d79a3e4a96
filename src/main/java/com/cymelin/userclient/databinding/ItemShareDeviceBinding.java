/*
 * Gives typed access to the item_share_device layout: a LinearLayout root with two inner
 * LinearLayouts, an ImageButton and three TextViews. inflate builds the tree and passes it to
 * bind. bind looks up the six children in order and constructs the binding only when all of them
 * are found. If one is absent, it throws with that child's resource name, and the search stops
 * there.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemDeviceCheck;

  @NonNull
  public final ImageButton itemDeviceIvSelected;

  @NonNull
  public final LinearLayout itemDeviceLlSelected;

  @NonNull
  public final TextView itemDeviceTvName;

  @NonNull
  public final TextView itemDeviceTvType;

  @NonNull
  public final TextView itemDeviceUserInfo;

  /**
   * Only bind calls this constructor, after all six child views have been found.
   */
  private ItemShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDeviceCheck, @NonNull ImageButton itemDeviceIvSelected,
      @NonNull LinearLayout itemDeviceLlSelected, @NonNull TextView itemDeviceTvName,
      @NonNull TextView itemDeviceTvType, @NonNull TextView itemDeviceUserInfo) {
    this.rootView = rootView;
    this.itemDeviceCheck = itemDeviceCheck;
    this.itemDeviceIvSelected = itemDeviceIvSelected;
    this.itemDeviceLlSelected = itemDeviceLlSelected;
    this.itemDeviceTvName = itemDeviceTvName;
    this.itemDeviceTvType = itemDeviceTvType;
    this.itemDeviceUserInfo = itemDeviceUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller gets a detached root and is responsible
    // for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the attaching separate. parent then only shapes layout params,
    // and the addView below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the id that failed. For example,
    // if item_device_check is found but item_device_iv_selected is not, id holds the second id and
    // the remaining four views are never searched.
    missingId: {
      id = R.id.item_device_check;
      LinearLayout itemDeviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceCheck == null) {
        break missingId;
      }

      id = R.id.item_device_iv_selected;
      ImageButton itemDeviceIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceIvSelected == null) {
        break missingId;
      }

      id = R.id.item_device_ll_selected;
      LinearLayout itemDeviceLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLlSelected == null) {
        break missingId;
      }

      id = R.id.item_device_tv_name;
      TextView itemDeviceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTvName == null) {
        break missingId;
      }

      id = R.id.item_device_tv_type;
      TextView itemDeviceTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTvType == null) {
        break missingId;
      }

      id = R.id.item_device_user_info;
      TextView itemDeviceUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceUserInfo == null) {
        break missingId;
      }

      // The cast needs the root of the view passed to bind to be a LinearLayout. Any other type
      // throws ClassCastException here, after every child has been found.
      return new ItemShareDeviceBinding((LinearLayout) rootView, itemDeviceCheck,
          itemDeviceIvSelected, itemDeviceLlSelected, itemDeviceTvName, itemDeviceTvType,
          itemDeviceUserInfo);
    }
    // getResourceName turns the failing int id into its full resource name, which is added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
