/*
 * Wraps the item_community layout: a LinearLayout root with an address TextView and a
 * community-name view of the AutoSplitTextView type. inflate creates the view tree and passes its
 * root to bind. bind, which can also be called on an existing root, finds both children before
 * building the binding, so neither field is ever null.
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
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

/** 小区选择条目VB */
public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommunityTvAddress;

  @NonNull
  public final AutoSplitTextView itemCommunityTvCommunityName;

  private ItemCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommunityTvAddress,
      @NonNull AutoSplitTextView itemCommunityTvCommunityName) {
    this.rootView = rootView;
    this.itemCommunityTvAddress = itemCommunityTvAddress;
    this.itemCommunityTvCommunityName = itemCommunityTvCommunityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_community_tv_address;
      TextView itemCommunityTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvAddress == null) {
        break missingId;
      }

      id = R.id.item_community_tv_community_name;
      // findChildViewById casts to the declared type, so a view with this ID that is not an
      // AutoSplitTextView fails with ClassCastException here.
      AutoSplitTextView itemCommunityTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvCommunityName == null) {
        break missingId;
      }

      return new ItemCommunityBinding((LinearLayout) rootView, itemCommunityTvAddress,
          itemCommunityTvCommunityName);
    }
    // Only reached after a break, with id naming the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
