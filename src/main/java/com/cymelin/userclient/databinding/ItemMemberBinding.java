/*
 * Binds the item_member layout: an ImageView photo and the TextViews add and name under a
 * LinearLayout root, kept in final fields set by the private constructor. Each instance comes from
 * bind, which the inflate overloads call after inflating. bind either finds all three children or
 * throws NullPointerException naming the first one not found.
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

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMemberIvPhoto;

  @NonNull
  public final TextView itemMemberTvAdd;

  @NonNull
  public final TextView itemMemberTvName;

  private ItemMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemMemberIvPhoto,
      @NonNull TextView itemMemberTvAdd, @NonNull TextView itemMemberTvName) {
    this.rootView = rootView;
    this.itemMemberIvPhoto = itemMemberIvPhoto;
    this.itemMemberTvAdd = itemMemberTvAdd;
    this.itemMemberTvName = itemMemberTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens in the next step, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is iv_photo, tv_add, tv_name. id is written before each search, so a break carries
    // the failing id out.
    missingId: {
      id = R.id.item_member_iv_photo;
      ImageView itemMemberIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_member_tv_add;
      TextView itemMemberTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberTvAdd == null) {
        break missingId;
      }

      id = R.id.item_member_tv_name;
      TextView itemMemberTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberTvName == null) {
        break missingId;
      }

      // All three views were found, so the constructor never receives null. A root that is not a
      // LinearLayout fails this cast.
      return new ItemMemberBinding((LinearLayout) rootView, itemMemberIvPhoto, itemMemberTvAdd,
          itemMemberTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
