/*
 * Gives typed access to the item_repair layout: a LinearLayout root with two RecyclerViews and
 * three TextViews. inflate creates the view tree and passes it to bind. bind finds the five
 * children in a fixed order and stops at the first one that is absent. Only bind creates
 * instances, so the public final fields are set once and always hold views that were found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRepairRvPhoto;

  @NonNull
  public final RecyclerView itemRepairRvProgress;

  @NonNull
  public final TextView itemRepairTvHouseName;

  @NonNull
  public final TextView itemRepairTvRepairDescription;

  @NonNull
  public final TextView itemRepairTvUnitName;

  /**
   * Private and reached only from bind, which checks all five views for null before calling it.
   */
  private ItemRepairBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRepairRvPhoto, @NonNull RecyclerView itemRepairRvProgress,
      @NonNull TextView itemRepairTvHouseName, @NonNull TextView itemRepairTvRepairDescription,
      @NonNull TextView itemRepairTvUnitName) {
    this.rootView = rootView;
    this.itemRepairRvPhoto = itemRepairRvPhoto;
    this.itemRepairRvProgress = itemRepairRvProgress;
    this.itemRepairTvHouseName = itemRepairTvHouseName;
    this.itemRepairTvRepairDescription = itemRepairTvRepairDescription;
    this.itemRepairTvUnitName = itemRepairTvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes get no params from a parent. The view is also left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups fixes which view is reported when several are absent. For example,
    // if both RecyclerViews are found but item_repair_tv_house_name is not, id still holds that id
    // when the break happens. The two TextViews after it are skipped.
    missingId: {
      id = R.id.item_repair_rv_photo;
      RecyclerView itemRepairRvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairRvPhoto == null) {
        break missingId;
      }

      id = R.id.item_repair_rv_progress;
      RecyclerView itemRepairRvProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairRvProgress == null) {
        break missingId;
      }

      id = R.id.item_repair_tv_house_name;
      TextView itemRepairTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairTvHouseName == null) {
        break missingId;
      }

      id = R.id.item_repair_tv_repair_description;
      TextView itemRepairTvRepairDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairTvRepairDescription == null) {
        break missingId;
      }

      id = R.id.item_repair_tv_unit_name;
      TextView itemRepairTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairTvUnitName == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. A view of any other type
      // passed to bind fails here with ClassCastException, even after every lookup has succeeded.
      return new ItemRepairBinding((LinearLayout) rootView, itemRepairRvPhoto, itemRepairRvProgress,
          itemRepairTvHouseName, itemRepairTvRepairDescription, itemRepairTvUnitName);
    }
    // getResourceName turns the stored int id into its full resource name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
