/*
 * Binds the seven named views of the activity_timing_details layout, all under a LinearLayout
 * root: two buttons, a LinearLayout, a Switch, a TextView and two SWheelView instances. inflate
 * inflates the layout without attaching it, attaches it by hand if asked, and passes the root to
 * bind. bind looks up each id in a fixed order and builds the instance only if every one is found.
 * Otherwise it throws an unchecked exception whose message carries the resource name of the first
 * missing id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.SWheelView;

public final class ActivityTimingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button timingDetailsBtnDelete;

  @NonNull
  public final Button timingDetailsBtnSetting;

  @NonNull
  public final LinearLayout timingDetailsLlRepeat;

  @NonNull
  public final Switch timingDetailsSwitchOpen;

  @NonNull
  public final TextView timingDetailsTvRepeat;

  @NonNull
  public final SWheelView timingDetailsWheel1;

  @NonNull
  public final SWheelView timingDetailsWheel2;

  /**
   * Private, so bind is the only caller, and every argument it passes has passed a null check.
   */
  private ActivityTimingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button timingDetailsBtnDelete, @NonNull Button timingDetailsBtnSetting,
      @NonNull LinearLayout timingDetailsLlRepeat, @NonNull Switch timingDetailsSwitchOpen,
      @NonNull TextView timingDetailsTvRepeat, @NonNull SWheelView timingDetailsWheel1,
      @NonNull SWheelView timingDetailsWheel2) {
    this.rootView = rootView;
    this.timingDetailsBtnDelete = timingDetailsBtnDelete;
    this.timingDetailsBtnSetting = timingDetailsBtnSetting;
    this.timingDetailsLlRepeat = timingDetailsLlRepeat;
    this.timingDetailsSwitchOpen = timingDetailsSwitchOpen;
    this.timingDetailsTvRepeat = timingDetailsTvRepeat;
    this.timingDetailsWheel1 = timingDetailsWheel1;
    this.timingDetailsWheel2 = timingDetailsWheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the root's layout params are not resolved against a
   * parent.
   */
  @NonNull
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; parent is still passed
    // so layout params can be built for the root.
    View root = inflater.inflate(R.layout.activity_timing_details, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order sets the reported id: with both buttons missing, the message names
      // timing_details_btn_delete because its step runs first.
      id = R.id.timing_details_btn_delete;
      Button timingDetailsBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsBtnDelete == null) {
        break missingId;
      }

      id = R.id.timing_details_btn_setting;
      Button timingDetailsBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsBtnSetting == null) {
        break missingId;
      }

      id = R.id.timing_details_ll_repeat;
      LinearLayout timingDetailsLlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsLlRepeat == null) {
        break missingId;
      }

      id = R.id.timing_details_switch_open;
      Switch timingDetailsSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsSwitchOpen == null) {
        break missingId;
      }

      id = R.id.timing_details_tv_repeat;
      TextView timingDetailsTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsTvRepeat == null) {
        break missingId;
      }

      id = R.id.timing_details_wheel_1;
      // The lookup result is cast to SWheelView at this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of taking the missing-id path.
      SWheelView timingDetailsWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsWheel1 == null) {
        break missingId;
      }

      id = R.id.timing_details_wheel_2;
      SWheelView timingDetailsWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (timingDetailsWheel2 == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast requires a LinearLayout.
      return new ActivityTimingDetailsBinding((LinearLayout) rootView, timingDetailsBtnDelete,
          timingDetailsBtnSetting, timingDetailsLlRepeat, timingDetailsSwitchOpen,
          timingDetailsTvRepeat, timingDetailsWheel1, timingDetailsWheel2);
    }
    // getResourceName turns the failing id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
