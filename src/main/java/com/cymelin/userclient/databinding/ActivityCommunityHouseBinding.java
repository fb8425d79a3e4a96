/*
 * Wraps the activity_community_house layout: inflate builds the view tree and bind resolves
 * fifteen children by id, one Button, one EditText, four LinearLayouts and nine TextViews, then
 * passes them with the root, cast to LinearLayout, to the private constructor. The lookups run in
 * a fixed order and stop at the first id that finds nothing, which becomes a NullPointerException
 * naming that id, so a returned binding always has every field set. All fields are final, so one
 * binding keeps pointing at the same views for its whole life.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityCommunityHouseBinding implements ViewBinding {
  /**
   * Kept typed as LinearLayout, matching the cast in bind, so getRoot returns it without a further
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind has already
   * found.
   */
  @NonNull
  public final Button communityHouseBtnDelete;

  @NonNull
  public final EditText communityHouseEtHomeName;

  @NonNull
  public final LinearLayout communityHouseLlCommunity;

  @NonNull
  public final LinearLayout communityHouseLlDevice;

  @NonNull
  public final LinearLayout communityHouseLlMember;

  @NonNull
  public final LinearLayout communityHouseLlRoom;

  @NonNull
  public final TextView communityHouseTvCancelApplication;

  @NonNull
  public final TextView communityHouseTvCommunityName;

  @NonNull
  public final TextView communityHouseTvDeviceNum;

  @NonNull
  public final TextView communityHouseTvEdit;

  @NonNull
  public final TextView communityHouseTvMemberNum;

  @NonNull
  public final TextView communityHouseTvModifyApplication;

  @NonNull
  public final TextView communityHouseTvRoomNum;

  @NonNull
  public final TextView communityHouseTvState;

  @NonNull
  public final TextView communityHouseTvUnitName;

  /**
   * Only bind calls this, after checking all fifteen views; argument order matches the field order
   * and the lookup order in bind.
   */
  private ActivityCommunityHouseBinding(@NonNull LinearLayout rootView,
      @NonNull Button communityHouseBtnDelete, @NonNull EditText communityHouseEtHomeName,
      @NonNull LinearLayout communityHouseLlCommunity,
      @NonNull LinearLayout communityHouseLlDevice,
      @NonNull LinearLayout communityHouseLlMember, @NonNull LinearLayout communityHouseLlRoom,
      @NonNull TextView communityHouseTvCancelApplication,
      @NonNull TextView communityHouseTvCommunityName,
      @NonNull TextView communityHouseTvDeviceNum, @NonNull TextView communityHouseTvEdit,
      @NonNull TextView communityHouseTvMemberNum,
      @NonNull TextView communityHouseTvModifyApplication,
      @NonNull TextView communityHouseTvRoomNum, @NonNull TextView communityHouseTvState,
      @NonNull TextView communityHouseTvUnitName) {
    this.rootView = rootView;
    this.communityHouseBtnDelete = communityHouseBtnDelete;
    this.communityHouseEtHomeName = communityHouseEtHomeName;
    this.communityHouseLlCommunity = communityHouseLlCommunity;
    this.communityHouseLlDevice = communityHouseLlDevice;
    this.communityHouseLlMember = communityHouseLlMember;
    this.communityHouseLlRoom = communityHouseLlRoom;
    this.communityHouseTvCancelApplication = communityHouseTvCancelApplication;
    this.communityHouseTvCommunityName = communityHouseTvCommunityName;
    this.communityHouseTvDeviceNum = communityHouseTvDeviceNum;
    this.communityHouseTvEdit = communityHouseTvEdit;
    this.communityHouseTvMemberNum = communityHouseTvMemberNum;
    this.communityHouseTvModifyApplication = communityHouseTvModifyApplication;
    this.communityHouseTvRoomNum = communityHouseTvRoomNum;
    this.communityHouseTvState = communityHouseTvState;
    this.communityHouseTvUnitName = communityHouseTvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the view under which all fifteen children were found.
    return rootView;
  }

  @NonNull
  public static ActivityCommunityHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root rather than the parent,
    // which bind needs; the parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_community_house, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityHouseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The fifteen lookups run in this order, and the order decides which id is reported when
      // several are missing.
      id = R.id.community_house_btn_delete;
      Button communityHouseBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseBtnDelete == null) {
        break missingId;
      }

      id = R.id.community_house_et_home_name;
      EditText communityHouseEtHomeName = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseEtHomeName == null) {
        break missingId;
      }

      id = R.id.community_house_ll_community;
      LinearLayout communityHouseLlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseLlCommunity == null) {
        break missingId;
      }

      id = R.id.community_house_ll_device;
      LinearLayout communityHouseLlDevice = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseLlDevice == null) {
        break missingId;
      }

      id = R.id.community_house_ll_member;
      LinearLayout communityHouseLlMember = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseLlMember == null) {
        break missingId;
      }

      id = R.id.community_house_ll_room;
      LinearLayout communityHouseLlRoom = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseLlRoom == null) {
        break missingId;
      }

      // An id present in the layout with a different view class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      id = R.id.community_house_tv_cancel_application;
      TextView communityHouseTvCancelApplication = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvCancelApplication == null) {
        break missingId;
      }

      id = R.id.community_house_tv_community_name;
      TextView communityHouseTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvCommunityName == null) {
        break missingId;
      }

      id = R.id.community_house_tv_device_num;
      TextView communityHouseTvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvDeviceNum == null) {
        break missingId;
      }

      id = R.id.community_house_tv_edit;
      TextView communityHouseTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvEdit == null) {
        break missingId;
      }

      id = R.id.community_house_tv_member_num;
      TextView communityHouseTvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvMemberNum == null) {
        break missingId;
      }

      id = R.id.community_house_tv_modify_application;
      TextView communityHouseTvModifyApplication = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvModifyApplication == null) {
        break missingId;
      }

      id = R.id.community_house_tv_room_num;
      TextView communityHouseTvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvRoomNum == null) {
        break missingId;
      }

      id = R.id.community_house_tv_state;
      TextView communityHouseTvState = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvState == null) {
        break missingId;
      }

      // Last lookup; getting past it means all fifteen ids resolved.
      id = R.id.community_house_tv_unit_name;
      TextView communityHouseTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvUnitName == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root element; any other root type throws
      // ClassCastException here.
      return new ActivityCommunityHouseBinding((LinearLayout) rootView, communityHouseBtnDelete,
          communityHouseEtHomeName, communityHouseLlCommunity, communityHouseLlDevice,
          communityHouseLlMember, communityHouseLlRoom, communityHouseTvCancelApplication,
          communityHouseTvCommunityName, communityHouseTvDeviceNum, communityHouseTvEdit,
          communityHouseTvMemberNum, communityHouseTvModifyApplication, communityHouseTvRoomNum,
          communityHouseTvState, communityHouseTvUnitName);
    }
    // Worked case: if the first eight lookups succeed and community_house_tv_device_num is absent,
    // id holds R.id.community_house_tv_device_num, the last six lookups never run, and
    // getResourceName yields a package-qualified name ending in id/community_house_tv_device_num
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
