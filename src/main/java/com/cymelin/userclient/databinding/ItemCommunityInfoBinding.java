/*
 * Wraps the item_community_info layout, exposing its LinearLayout root and four required children:
 * itemCommunityTvAddress, itemCommunityTvCommunityName, itemCommunityTvReasons and textView. It
 * reuses the address and community-name IDs of the item_community layout and adds two more, and
 * bind succeeds only when all four are present under the root. Both inflate overloads end in bind,
 * which resolves the children in order and passes them to the private constructor.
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

/** 小区信息条目VB */
public final class ItemCommunityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommunityTvAddress;

  @NonNull
  public final AutoSplitTextView itemCommunityTvCommunityName;

  @NonNull
  public final TextView itemCommunityTvReasons;

  @NonNull
  public final TextView textView;

  private ItemCommunityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommunityTvAddress,
      @NonNull AutoSplitTextView itemCommunityTvCommunityName,
      @NonNull TextView itemCommunityTvReasons, @NonNull TextView textView) {
    this.rootView = rootView;
    this.itemCommunityTvAddress = itemCommunityTvAddress;
    this.itemCommunityTvCommunityName = itemCommunityTvCommunityName;
    this.itemCommunityTvReasons = itemCommunityTvReasons;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_info, parent, false);
    // The layout is attached to a parent only on request, and this path needs parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_community_tv_address;
      TextView itemCommunityTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvAddress == null) {
        break missingId;
      }

      id = R.id.item_community_tv_community_name;
      AutoSplitTextView itemCommunityTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvCommunityName == null) {
        break missingId;
      }

      // Reached only once address and community name were found. If reasons and textView are both
      // missing, only item_community_tv_reasons is reported.
      id = R.id.item_community_tv_reasons;
      TextView itemCommunityTvReasons = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvReasons == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all four lookups, and a root of
      // another type throws ClassCastException.
      return new ItemCommunityInfoBinding((LinearLayout) rootView, itemCommunityTvAddress,
          itemCommunityTvCommunityName, itemCommunityTvReasons, textView);
    }
    // id names the child whose lookup failed, expanded here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
