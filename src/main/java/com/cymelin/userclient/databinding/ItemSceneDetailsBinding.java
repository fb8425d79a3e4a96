/*
 * Gives typed access to the item_scene_details layout: a LinearLayout root with an ImageView, two
 * inner LinearLayouts and three TextViews. inflate builds the tree and hands it to bind. bind
 * searches for the six children one at a time in a fixed order. It builds the binding only after
 * all six are found. At the first missing child it throws, naming that child's resource.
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

public final class ItemSceneDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSceneDetailsIvType;

  @NonNull
  public final LinearLayout itemSceneDetailsLlAdd;

  @NonNull
  public final LinearLayout itemSceneDetailsLlInfo;

  @NonNull
  public final TextView itemSceneDetailsTvLocation;

  @NonNull
  public final TextView itemSceneDetailsTvName;

  @NonNull
  public final TextView itemSceneDetailsTvState;

  /**
   * Private, so the six child fields can only be filled by bind after each one has passed its null
   * check.
   */
  private ItemSceneDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSceneDetailsIvType, @NonNull LinearLayout itemSceneDetailsLlAdd,
      @NonNull LinearLayout itemSceneDetailsLlInfo, @NonNull TextView itemSceneDetailsTvLocation,
      @NonNull TextView itemSceneDetailsTvName, @NonNull TextView itemSceneDetailsTvState) {
    this.rootView = rootView;
    this.itemSceneDetailsIvType = itemSceneDetailsIvType;
    this.itemSceneDetailsLlAdd = itemSceneDetailsLlAdd;
    this.itemSceneDetailsLlInfo = itemSceneDetailsLlInfo;
    this.itemSceneDetailsTvLocation = itemSceneDetailsTvLocation;
    this.itemSceneDetailsTvName = itemSceneDetailsTvName;
    this.itemSceneDetailsTvState = itemSceneDetailsTvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root is returned without params from a container
    // and without being added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so parent only provides layout params. Attaching is done by
    // the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the six searches. After a break it therefore holds the failing
    // id. For example, if the first three views are found but item_scene_details_tv_location is
    // not, the error names that id, and the name and state TextViews are never looked up.
    missingId: {
      id = R.id.item_scene_details_iv_type;
      ImageView itemSceneDetailsIvType = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsIvType == null) {
        break missingId;
      }

      id = R.id.item_scene_details_ll_add;
      LinearLayout itemSceneDetailsLlAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsLlAdd == null) {
        break missingId;
      }

      id = R.id.item_scene_details_ll_info;
      LinearLayout itemSceneDetailsLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsLlInfo == null) {
        break missingId;
      }

      id = R.id.item_scene_details_tv_location;
      TextView itemSceneDetailsTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsTvLocation == null) {
        break missingId;
      }

      id = R.id.item_scene_details_tv_name;
      TextView itemSceneDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsTvName == null) {
        break missingId;
      }

      id = R.id.item_scene_details_tv_state;
      TextView itemSceneDetailsTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneDetailsTvState == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. The root is cast to LinearLayout, which throws
      // ClassCastException if the view passed to bind has any other type.
      return new ItemSceneDetailsBinding((LinearLayout) rootView, itemSceneDetailsIvType,
          itemSceneDetailsLlAdd, itemSceneDetailsLlInfo, itemSceneDetailsTvLocation,
          itemSceneDetailsTvName, itemSceneDetailsTvState);
    }
    // Reached only through a break, so id is always the first child id whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
