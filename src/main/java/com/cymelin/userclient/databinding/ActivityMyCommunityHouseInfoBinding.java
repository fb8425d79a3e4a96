/*
 * Gives typed access to the views of the activity_my_community_house_info layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the view tree from the layout
 * resource and then calls bind, or from bind on a tree that is already inflated. bind looks up
 * thirteen views by ID in a fixed order, stops at the first one that is absent and throws with its
 * resource name. All fields are final, so the references stay fixed for the life of the binding.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityMyCommunityHouseInfoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is private so callers reach it only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addHouseScan;

  @NonNull
  public final ImageButton addHouseUser;

  @NonNull
  public final TextView communityDeviceHouse;

  @NonNull
  public final TextView communityDeviceHouseAddress;

  @NonNull
  public final LinearLayout communityHouse;

  @NonNull
  public final Button communityHouseBtnDelete;

  @NonNull
  public final TextView communityHouseEtHomeAddr;

  @NonNull
  public final TextView communityHouseEtHomeName;

  @NonNull
  public final TextView communityHouseState;

  @NonNull
  public final ImageButton exitMyCommunity;

  @NonNull
  public final RecyclerView familyMemberRv;

  @NonNull
  public final LinearLayout homeNameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityMyCommunityHouseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addHouseScan, @NonNull ImageButton addHouseUser,
      @NonNull TextView communityDeviceHouse, @NonNull TextView communityDeviceHouseAddress,
      @NonNull LinearLayout communityHouse, @NonNull Button communityHouseBtnDelete,
      @NonNull TextView communityHouseEtHomeAddr, @NonNull TextView communityHouseEtHomeName,
      @NonNull TextView communityHouseState, @NonNull ImageButton exitMyCommunity,
      @NonNull RecyclerView familyMemberRv, @NonNull LinearLayout homeNameLayout,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.addHouseScan = addHouseScan;
    this.addHouseUser = addHouseUser;
    this.communityDeviceHouse = communityDeviceHouse;
    this.communityDeviceHouseAddress = communityDeviceHouseAddress;
    this.communityHouse = communityHouse;
    this.communityHouseBtnDelete = communityHouseBtnDelete;
    this.communityHouseEtHomeAddr = communityHouseEtHomeAddr;
    this.communityHouseEtHomeName = communityHouseEtHomeName;
    this.communityHouseState = communityHouseState;
    this.exitMyCommunity = exitMyCommunity;
    this.familyMemberRv = familyMemberRv;
    this.homeNameLayout = homeNameLayout;
    this.linearLayout = linearLayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to be resolved against, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityMyCommunityHouseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommunityHouseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach. parent is used only
    // so the root gets layout parameters suited to it, and attaching happens below so that this
    // method returns the root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_community_house_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source, such as one inflated elsewhere. rootView must be a
   * LinearLayout, or the cast in the return throws ClassCastException, and that happens only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityMyCommunityHouseInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, which therefore
    // runs only on failure, while success returns from inside the block.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported.
      // For example, if add_house_scan and family_member_rv are both missing, the error names
      // add_house_scan.
      id = R.id.add_house_scan;
      ImageButton addHouseScan = ViewBindings.findChildViewById(rootView, id);
      if (addHouseScan == null) {
        break missingId;
      }

      id = R.id.add_house_user;
      ImageButton addHouseUser = ViewBindings.findChildViewById(rootView, id);
      if (addHouseUser == null) {
        break missingId;
      }

      id = R.id.community_device_house;
      TextView communityDeviceHouse = ViewBindings.findChildViewById(rootView, id);
      if (communityDeviceHouse == null) {
        break missingId;
      }

      id = R.id.community_device_house_address;
      TextView communityDeviceHouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (communityDeviceHouseAddress == null) {
        break missingId;
      }

      id = R.id.community_house;
      LinearLayout communityHouse = ViewBindings.findChildViewById(rootView, id);
      if (communityHouse == null) {
        break missingId;
      }

      id = R.id.community_house_btn_delete;
      Button communityHouseBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseBtnDelete == null) {
        break missingId;
      }

      id = R.id.community_house_et_home_addr;
      TextView communityHouseEtHomeAddr = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseEtHomeAddr == null) {
        break missingId;
      }

      id = R.id.community_house_et_home_name;
      TextView communityHouseEtHomeName = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseEtHomeName == null) {
        break missingId;
      }

      id = R.id.community_house_state;
      TextView communityHouseState = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseState == null) {
        break missingId;
      }

      id = R.id.exit_my_community;
      ImageButton exitMyCommunity = ViewBindings.findChildViewById(rootView, id);
      if (exitMyCommunity == null) {
        break missingId;
      }

      id = R.id.family_member_rv;
      RecyclerView familyMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRv == null) {
        break missingId;
      }

      id = R.id.home_name_layout;
      LinearLayout homeNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found a view.
      return new ActivityMyCommunityHouseInfoBinding((LinearLayout) rootView, addHouseScan,
          addHouseUser, communityDeviceHouse, communityDeviceHouseAddress, communityHouse,
          communityHouseBtnDelete, communityHouseEtHomeAddr, communityHouseEtHomeName,
          communityHouseState, exitMyCommunity, familyMemberRv, homeNameLayout, linearLayout);
    }
    // getResourceName expands the int ID into its full package:type/entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
