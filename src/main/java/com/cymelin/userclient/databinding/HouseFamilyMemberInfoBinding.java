/*
 * Binds the house_family_member_info layout: inflate builds the tree from the layout resource,
 * bind finds four required children by id and pairs them with the root, and the private
 * constructor keeps them in final fields. The linearLayout field is not looked up. It is the root
 * itself cast to LinearLayout, so it and getRoot() return the same object.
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

public final class HouseFamilyMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFamilyMemberOneIvPhoto;

  @NonNull
  public final TextView itemFamilyMemberOneTvMobile;

  @NonNull
  public final TextView itemFamilyMemberOneTvName;

  @NonNull
  public final TextView itemHomeTvState;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Receives the root twice, once as rootView and once as linearLayout; bind supplies both.
   */
  private HouseFamilyMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemFamilyMemberOneIvPhoto, @NonNull TextView itemFamilyMemberOneTvMobile,
      @NonNull TextView itemFamilyMemberOneTvName, @NonNull TextView itemHomeTvState,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.itemFamilyMemberOneIvPhoto = itemFamilyMemberOneIvPhoto;
    this.itemFamilyMemberOneTvMobile = itemFamilyMemberOneTvMobile;
    this.itemFamilyMemberOneTvName = itemFamilyMemberOneTvName;
    this.itemHomeTvState = itemHomeTvState;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and not parent. When parent
    // is given it only supplies layout params, and a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.house_family_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseFamilyMemberInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_family_member_one_iv_photo;
      ImageView itemFamilyMemberOneIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMemberOneIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_family_member_one_tv_mobile;
      TextView itemFamilyMemberOneTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMemberOneTvMobile == null) {
        break missingId;
      }

      id = R.id.item_family_member_one_tv_name;
      TextView itemFamilyMemberOneTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMemberOneTvName == null) {
        break missingId;
      }

      id = R.id.item_home_tv_state;
      TextView itemHomeTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTvState == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById only searches below rootView. The root
      // is taken directly by casting, which throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new HouseFamilyMemberInfoBinding((LinearLayout) rootView, itemFamilyMemberOneIvPhoto,
          itemFamilyMemberOneTvMobile, itemFamilyMemberOneTvName, itemHomeTvState, linearLayout);
    }
    // Converts the failed id to its resource name for the message, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
