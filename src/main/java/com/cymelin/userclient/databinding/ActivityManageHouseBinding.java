/*
 * Wraps the activity_manage_house layout so callers reach its delete and rename buttons, button
 * row, room list, divider view and state layout through typed fields instead of repeated id
 * lookups. Both inflate overloads funnel into bind, which resolves the children by id, and the
 * private constructor only stores what bind found. The root view is itself a StateLayout and
 * doubles as slInLayout, so getRoot and slInLayout return the same object.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.cymelin.userclient.R;

/**
 * A view binding for {@link ActivityManageHouseBinding}
 */
public final class ActivityManageHouseBinding implements ViewBinding {

  /**
   * Same object as slInLayout; bind casts the one root view into both.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final Button manageHouseBtnDelete;

  @NonNull
  public final Button manageHouseBtnRename;

  @NonNull
  public final LinearLayout manageHouseLlButton;

  @NonNull
  public final RecyclerView manageHouseRvRoom;

  @NonNull
  public final View manageHouseViewLine;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityManageHouseBinding(
      @NonNull StateLayout rootView,
      @NonNull Button manageHouseBtnDelete,
      @NonNull Button manageHouseBtnRename,
      @NonNull LinearLayout manageHouseLlButton,
      @NonNull RecyclerView manageHouseRvRoom,
      @NonNull View manageHouseViewLine,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.manageHouseBtnDelete = manageHouseBtnDelete;
    this.manageHouseBtnRename = manageHouseBtnRename;
    this.manageHouseLlButton = manageHouseLlButton;
    this.manageHouseRvRoom = manageHouseRvRoom;
    this.manageHouseViewLine = manageHouseViewLine;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view, and attaching is done by hand below; if attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_manage_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageHouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the view that failed; lookups
    // run in field order and stop at the first miss, e.g. with the rename button absent, the
    // delete button is found first and the error names the rename button's id only.
    missingId: {
      id = R.id.manage_house_btn_delete;
      Button manageHouseBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (manageHouseBtnDelete == null) {
        break missingId;
      }

      id = R.id.manage_house_btn_rename;
      Button manageHouseBtnRename = ViewBindings.findChildViewById(rootView, id);
      if (manageHouseBtnRename == null) {
        break missingId;
      }

      id = R.id.manage_house_ll_button;
      LinearLayout manageHouseLlButton = ViewBindings.findChildViewById(rootView, id);
      if (manageHouseLlButton == null) {
        break missingId;
      }

      id = R.id.manage_house_rv_room;
      RecyclerView manageHouseRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (manageHouseRvRoom == null) {
        break missingId;
      }

      id = R.id.manage_house_view_line;
      View manageHouseViewLine = ViewBindings.findChildViewById(rootView, id);
      if (manageHouseViewLine == null) {
        break missingId;
      }

      // No lookup here: the root itself is the state layout, and a root of any other type fails
      // this cast with a ClassCastException rather than the missing-view error.
      StateLayout slInLayout = (StateLayout) rootView;

      return new ActivityManageHouseBinding((StateLayout) rootView, manageHouseBtnDelete,
          manageHouseBtnRename, manageHouseLlButton, manageHouseRvRoom,
          manageHouseViewLine, slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
