/*
 * Exposes the views of the activity_my_scenes layout, whose root is itself a StateLayout
 * containing two Buttons, a LinearLayout, a RecyclerView and a plain View. inflate builds the tree
 * and hands it to bind. bind finds the five children by ID in a fixed order and throws with the
 * name of the first one missing, then takes the StateLayout from the root itself. As a result, the
 * same StateLayout object is reachable both through getRoot and through slInLayout.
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

public final class ActivityMyScenesBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final Button myScenesBtnDelete;

  @NonNull
  public final Button myScenesBtnRename;

  @NonNull
  public final LinearLayout myScenesLlButton;

  @NonNull
  public final RecyclerView myScenesRv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View myScenesViewLine;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityMyScenesBinding(@NonNull StateLayout rootView,
      @NonNull Button myScenesBtnDelete, @NonNull Button myScenesBtnRename,
      @NonNull LinearLayout myScenesLlButton, @NonNull RecyclerView myScenesRv,
      @NonNull View myScenesViewLine, @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.myScenesBtnDelete = myScenesBtnDelete;
    this.myScenesBtnRename = myScenesBtnRename;
    this.myScenesLlButton = myScenesLlButton;
    this.myScenesRv = myScenesRv;
    this.myScenesViewLine = myScenesViewLine;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyScenesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.my_scenes_btn_delete;
      Button myScenesBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (myScenesBtnDelete == null) {
        break missingId;
      }

      id = R.id.my_scenes_btn_rename;
      Button myScenesBtnRename = ViewBindings.findChildViewById(rootView, id);
      if (myScenesBtnRename == null) {
        break missingId;
      }

      id = R.id.my_scenes_ll_button;
      LinearLayout myScenesLlButton = ViewBindings.findChildViewById(rootView, id);
      if (myScenesLlButton == null) {
        break missingId;
      }

      id = R.id.my_scenes_rv;
      RecyclerView myScenesRv = ViewBindings.findChildViewById(rootView, id);
      if (myScenesRv == null) {
        break missingId;
      }

      id = R.id.my_scenes_view_line;
      View myScenesViewLine = ViewBindings.findChildViewById(rootView, id);
      if (myScenesViewLine == null) {
        break missingId;
      }

      // The StateLayout is the root, not a child, so it is taken by casting rootView instead of by
      // a lookup, because findChildViewById searches only below the root. No null check is needed,
      // but a root of any other type throws ClassCastException here.
      StateLayout slInLayout = (StateLayout) rootView;

      return new ActivityMyScenesBinding((StateLayout) rootView, myScenesBtnDelete,
          myScenesBtnRename, myScenesLlButton, myScenesRv, myScenesViewLine, slInLayout);
    }
    // Reached only after a break, so id holds one of the five looked-up IDs and never anything for
    // slInLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
