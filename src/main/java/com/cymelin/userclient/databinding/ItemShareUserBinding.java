/*
 * Binds the item_share_user layout to typed fields. inflate builds the view tree and always hands
 * its root to bind. bind looks up two TextViews and an ImageButton under that root, then stores
 * them with the root in an instance whose fields cannot be reassigned. If any of these ids is
 * missing from the layout, bind throws a NullPointerException that names it, so the break shows up
 * at bind time rather than at first use.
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

public final class ItemShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHomeTvCommunityInfo;

  @NonNull
  public final TextView itemHomeTvHomeName;

  @NonNull
  public final ImageButton userBtnDelete;

  private ItemShareUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHomeTvCommunityInfo, @NonNull TextView itemHomeTvHomeName,
      @NonNull ImageButton userBtnDelete) {
    this.rootView = rootView;
    this.itemHomeTvCommunityInfo = itemHomeTvCommunityInfo;
    this.itemHomeTvHomeName = itemHomeTvHomeName;
    this.userBtnDelete = userBtnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it; the root is
    // added only when asked, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_home_tv_community_info;
      TextView itemHomeTvCommunityInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvCommunityInfo == null) {
        break missingId;
      }

      id = R.id.item_home_tv_home_name;
      TextView itemHomeTvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvHomeName == null) {
        break missingId;
      }

      id = R.id.user_btn_delete;
      ImageButton userBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (userBtnDelete == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ItemShareUserBinding((LinearLayout) rootView, itemHomeTvCommunityInfo,
          itemHomeTvHomeName, userBtnDelete);
    }
    // If only the delete button is absent, id still holds R.id.user_btn_delete when control
    // arrives here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
