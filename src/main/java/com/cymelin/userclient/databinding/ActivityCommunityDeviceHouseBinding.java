/*
 * Wraps the activity_community_device_house layout: inflate builds the view tree and bind resolves
 * eleven children by id, four TextViews, an EditText, a Button, an ImageButton, a RecyclerView and
 * three LinearLayouts, then hands them with the root, cast to LinearLayout, to the private
 * constructor. Bind yields a binding only when all eleven are present and otherwise throws with
 * the first missing id, so each public final field of a binding is non-null and fixed for its
 * lifetime.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityCommunityDeviceHouseBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept with its LinearLayout type so getRoot needs
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communityDeviceHouse;

  @NonNull
  public final TextView communityDeviceHouseAddress;

  @NonNull
  public final LinearLayout communityHouse;

  @NonNull
  public final Button communityHouseBtnDelete;

  @NonNull
  public final EditText communityHouseEtHomeName;

  @NonNull
  public final TextView communityHouseState;

  @NonNull
  public final TextView communityHouseTvEdit;

  @NonNull
  public final ImageButton exitDeviceCommunity;

  @NonNull
  public final RecyclerView familyMemberRv;

  @NonNull
  public final LinearLayout homeNameLayout;

  /**
   * A separate child found by the plain linearLayout id, not the root view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private; bind is the only caller and has checked all eleven arguments non-null first.
   */
  private ActivityCommunityDeviceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communityDeviceHouse, @NonNull TextView communityDeviceHouseAddress,
      @NonNull LinearLayout communityHouse, @NonNull Button communityHouseBtnDelete,
      @NonNull EditText communityHouseEtHomeName, @NonNull TextView communityHouseState,
      @NonNull TextView communityHouseTvEdit, @NonNull ImageButton exitDeviceCommunity,
      @NonNull RecyclerView familyMemberRv, @NonNull LinearLayout homeNameLayout,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.communityDeviceHouse = communityDeviceHouse;
    this.communityDeviceHouseAddress = communityDeviceHouseAddress;
    this.communityHouse = communityHouse;
    this.communityHouseBtnDelete = communityHouseBtnDelete;
    this.communityHouseEtHomeName = communityHouseEtHomeName;
    this.communityHouseState = communityHouseState;
    this.communityHouseTvEdit = communityHouseTvEdit;
    this.exitDeviceCommunity = exitDeviceCommunity;
    this.familyMemberRv = familyMemberRv;
    this.homeNameLayout = homeNameLayout;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDeviceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent there are no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDeviceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, not the parent; the parent
    // still supplies layout params, and attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.activity_community_device_house, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDeviceHouseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.community_house_et_home_name;
      EditText communityHouseEtHomeName = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseEtHomeName == null) {
        break missingId;
      }

      id = R.id.community_house_state;
      TextView communityHouseState = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseState == null) {
        break missingId;
      }

      id = R.id.community_house_tv_edit;
      TextView communityHouseTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (communityHouseTvEdit == null) {
        break missingId;
      }

      id = R.id.exit_device_community;
      // Assigned through a generic lookup, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      ImageButton exitDeviceCommunity = ViewBindings.findChildViewById(rootView, id);
      if (exitDeviceCommunity == null) {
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

      // Eleventh and last lookup; passing it means every id resolved.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityCommunityDeviceHouseBinding((LinearLayout) rootView, communityDeviceHouse,
          communityDeviceHouseAddress, communityHouse, communityHouseBtnDelete,
          communityHouseEtHomeName, communityHouseState, communityHouseTvEdit, exitDeviceCommunity,
          familyMemberRv, homeNameLayout, linearLayout);
    }
    // Example: if the first seven views resolve but exit_device_community is absent, id stays at
    // R.id.exit_device_community, the remaining three lookups are skipped, and the message ends
    // with id/exit_device_community.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
