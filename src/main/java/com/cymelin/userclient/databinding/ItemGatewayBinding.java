/*
 * Wraps an inflated item_gateway layout so that its three required children, one LinearLayout and
 * two TextViews, are found once and kept in final fields. Both inflate overloads end in bind. bind
 * looks up each id in turn and either builds the binding or throws with the resource name of the
 * first child it cannot find. The root view must be a LinearLayout, because bind casts it for
 * getRoot.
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

public final class ItemGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemGatewayLlNext;

  @NonNull
  public final TextView itemGatewayTvName;

  @NonNull
  public final TextView itemGatewayTvTitle;

  private ItemGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemGatewayLlNext, @NonNull TextView itemGatewayTvName,
      @NonNull TextView itemGatewayTvTitle) {
    this.rootView = rootView;
    this.itemGatewayLlNext = itemGatewayLlNext;
    this.itemGatewayTvName = itemGatewayTvName;
    this.itemGatewayTvTitle = itemGatewayTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_gateway_ll_next;
      LinearLayout itemGatewayLlNext = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewayLlNext == null) {
        break missingId;
      }

      id = R.id.item_gateway_tv_name;
      TextView itemGatewayTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewayTvName == null) {
        break missingId;
      }

      id = R.id.item_gateway_tv_title;
      TextView itemGatewayTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewayTvTitle == null) {
        break missingId;
      }

      return new ItemGatewayBinding((LinearLayout) rootView, itemGatewayLlNext, itemGatewayTvName,
          itemGatewayTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
