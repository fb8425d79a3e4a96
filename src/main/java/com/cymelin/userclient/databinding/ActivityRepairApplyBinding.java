/*
 * Binds the activity_repair_apply layout to typed fields. It exposes a complete Button, an
 * AppCompatEditText for the description, a photo RecyclerView and three TextViews under a
 * LinearLayout root. inflate builds the layout and passes its top view to bind. bind looks up the
 * six children by id in order and throws on the first that is absent, naming it. If all are found,
 * it calls the private constructor. getRoot returns the LinearLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityRepairApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button repairApplyBtnComplete;

  @NonNull
  public final AppCompatEditText repairApplyEtDescription;

  @NonNull
  public final RecyclerView repairApplyRvPhoto;

  @NonNull
  public final TextView repairApplyTvHouseName;

  @NonNull
  public final TextView repairApplyTvHouseSelected;

  @NonNull
  public final TextView repairApplyTvUnitName;

  /**
   * Private, so each field is set only from views that bind has already checked for null.
   */
  private ActivityRepairApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button repairApplyBtnComplete, @NonNull AppCompatEditText repairApplyEtDescription,
      @NonNull RecyclerView repairApplyRvPhoto, @NonNull TextView repairApplyTvHouseName,
      @NonNull TextView repairApplyTvHouseSelected, @NonNull TextView repairApplyTvUnitName) {
    this.rootView = rootView;
    this.repairApplyBtnComplete = repairApplyBtnComplete;
    this.repairApplyEtDescription = repairApplyEtDescription;
    this.repairApplyRvPhoto = repairApplyRvPhoto;
    this.repairApplyTvHouseName = repairApplyTvHouseName;
    this.repairApplyTvHouseSelected = repairApplyTvHouseSelected;
    this.repairApplyTvUnitName = repairApplyTvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated top view is returned instead of parent.
    // Attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_repair_apply, parent, false);
    // attachToParent true with a null parent would fail at addView, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Leaving this block by break means a lookup failed. Falling through to the return means all
    // six views were found.
    missingId: {
      id = R.id.repair_apply_btn_complete;
      Button repairApplyBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyBtnComplete == null) {
        break missingId;
      }

      // The view at this id must be an AppCompatEditText or a subclass of it, since
      // findChildViewById's generic result is assigned to that type.
      id = R.id.repair_apply_et_description;
      AppCompatEditText repairApplyEtDescription = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyEtDescription == null) {
        break missingId;
      }

      id = R.id.repair_apply_rv_photo;
      RecyclerView repairApplyRvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyRvPhoto == null) {
        break missingId;
      }

      id = R.id.repair_apply_tv_house_name;
      TextView repairApplyTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyTvHouseName == null) {
        break missingId;
      }

      id = R.id.repair_apply_tv_house_selected;
      TextView repairApplyTvHouseSelected = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyTvHouseSelected == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every required child exists and id is no longer
      // read.
      id = R.id.repair_apply_tv_unit_name;
      TextView repairApplyTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (repairApplyTvUnitName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityRepairApplyBinding((LinearLayout) rootView, repairApplyBtnComplete,
          repairApplyEtDescription, repairApplyRvPhoto, repairApplyTvHouseName,
          repairApplyTvHouseSelected, repairApplyTvUnitName);
    }
    // Reached only after a break. id names the first missing view, and getResourceName turns it
    // into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
