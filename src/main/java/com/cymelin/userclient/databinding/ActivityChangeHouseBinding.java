/*
 * Binds the activity_change_house layout: an add-house button, a no-data LinearLayout, a
 * RecyclerView and a no-data TextView. Inflation ends in bind, which resolves the four children in
 * a fixed order and builds the binding only if every one exists, so all fields of a returned
 * instance are non-null.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityChangeHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeHouseBtnAddHouse;

  /**
   * A LinearLayout distinct from rootView even though both share a type; it is found by id beneath
   * the root.
   */
  @NonNull
  public final LinearLayout changeHouseLlNoData;

  @NonNull
  public final RecyclerView changeHouseRv;

  @NonNull
  public final TextView changeHouseTvNoData;

  private ActivityChangeHouseBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeHouseBtnAddHouse, @NonNull LinearLayout changeHouseLlNoData,
      @NonNull RecyclerView changeHouseRv, @NonNull TextView changeHouseTvNoData) {
    this.rootView = rootView;
    this.changeHouseBtnAddHouse = changeHouseBtnAddHouse;
    this.changeHouseLlNoData = changeHouseLlNoData;
    this.changeHouseRv = changeHouseRv;
    this.changeHouseTvNoData = changeHouseTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only attach step and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_change_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeHouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change_house_btn_add_house;
      Button changeHouseBtnAddHouse = ViewBindings.findChildViewById(rootView, id);
      if (changeHouseBtnAddHouse == null) {
        break missingId;
      }

      id = R.id.change_house_ll_no_data;
      LinearLayout changeHouseLlNoData = ViewBindings.findChildViewById(rootView, id);
      if (changeHouseLlNoData == null) {
        break missingId;
      }

      id = R.id.change_house_rv;
      RecyclerView changeHouseRv = ViewBindings.findChildViewById(rootView, id);
      if (changeHouseRv == null) {
        break missingId;
      }

      id = R.id.change_house_tv_no_data;
      TextView changeHouseTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (changeHouseTvNoData == null) {
        break missingId;
      }

      // Both rootView and changeHouseLlNoData must be LinearLayouts; the root is cast here, the
      // child through the typed lookup result.
      return new ActivityChangeHouseBinding((LinearLayout) rootView, changeHouseBtnAddHouse,
          changeHouseLlNoData, changeHouseRv, changeHouseTvNoData);
    }
    // Example: if change_house_rv is absent, the button and no-data layout are found first and the
    // message names change_house_rv; change_house_tv_no_data is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
