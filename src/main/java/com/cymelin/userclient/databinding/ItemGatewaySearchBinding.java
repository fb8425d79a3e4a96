/*
 * Gives typed access to the three children of the item_gateway_search layout: a LinearLayout and
 * the TextViews for add and title. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing view to bind. Every path runs bind, which resolves every id
 * or throws NullPointerException carrying the missing view's resource name. The fields are final
 * and set once in the private constructor, so a binding keeps referring to the views found at bind
 * time.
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

public final class ItemGatewaySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemGatewaySearchLlNext;

  @NonNull
  public final TextView itemGatewaySearchTvAdd;

  @NonNull
  public final TextView itemGatewaySearchTvTitle;

  private ItemGatewaySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemGatewaySearchLlNext, @NonNull TextView itemGatewaySearchTvAdd,
      @NonNull TextView itemGatewaySearchTvTitle) {
    this.rootView = rootView;
    this.itemGatewaySearchLlNext = itemGatewaySearchLlNext;
    this.itemGatewaySearchTvAdd = itemGatewaySearchTvAdd;
    this.itemGatewaySearchTvTitle = itemGatewaySearchTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewaySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params, and attaching is
    // then a separate step. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_gateway_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewaySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order ll_next, tv_add, tv_title, so if both tv_add and tv_title are
    // absent the error names tv_add.
    missingId: {
      id = R.id.item_gateway_search_ll_next;
      LinearLayout itemGatewaySearchLlNext = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewaySearchLlNext == null) {
        break missingId;
      }

      id = R.id.item_gateway_search_tv_add;
      TextView itemGatewaySearchTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewaySearchTvAdd == null) {
        break missingId;
      }

      id = R.id.item_gateway_search_tv_title;
      TextView itemGatewaySearchTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemGatewaySearchTvTitle == null) {
        break missingId;
      }

      return new ItemGatewaySearchBinding((LinearLayout) rootView, itemGatewaySearchLlNext,
          itemGatewaySearchTvAdd, itemGatewaySearchTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
