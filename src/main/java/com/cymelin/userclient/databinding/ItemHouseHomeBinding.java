/*
 * Binds the item_house_home layout, whose LinearLayout root holds a TextView community_info, a
 * custom AutoSplitTextView home_name and a TextView state. The home_name and state ids are the
 * same resource ids that ItemHomeBinding looks up. bind searches only under the root it is given,
 * so each layout resolves its own views. The inflate paths lead into bind, which throws
 * NullPointerException with the missing id's name when a child is absent.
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

public final class ItemHouseHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHomeTvCommunityInfo;

  @NonNull
  public final AutoSplitTextView itemHomeTvHomeName;

  @NonNull
  public final TextView itemHomeTvState;

  private ItemHouseHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHomeTvCommunityInfo, @NonNull AutoSplitTextView itemHomeTvHomeName,
      @NonNull TextView itemHomeTvState) {
    this.rootView = rootView;
    this.itemHomeTvCommunityInfo = itemHomeTvCommunityInfo;
    this.itemHomeTvHomeName = itemHomeTvHomeName;
    this.itemHomeTvState = itemHomeTvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added once, by addView, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_house_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is community_info, home_name, state.
    missingId: {
      id = R.id.item_home_tv_community_info;
      TextView itemHomeTvCommunityInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvCommunityInfo == null) {
        break missingId;
      }

      id = R.id.item_home_tv_home_name;
      // The generic return type casts the found view to AutoSplitTextView. A plain TextView with
      // this id therefore throws ClassCastException rather than breaking out.
      AutoSplitTextView itemHomeTvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvHomeName == null) {
        break missingId;
      }

      id = R.id.item_home_tv_state;
      TextView itemHomeTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvState == null) {
        break missingId;
      }

      return new ItemHouseHomeBinding((LinearLayout) rootView, itemHomeTvCommunityInfo,
          itemHomeTvHomeName, itemHomeTvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
