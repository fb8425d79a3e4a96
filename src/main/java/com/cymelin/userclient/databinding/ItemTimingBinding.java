/*
 * Binds the item_timing layout, a LinearLayout root with five required views: a FrameLayout, a
 * Switch, two TextViews and a plain View. inflate always goes through bind, which resolves the
 * five children in a fixed order. It builds the binding only when all five are present; otherwise
 * it throws a NullPointerException naming the first absent id. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemTimingLlSwitchOpen;

  @NonNull
  public final Switch itemTimingSwitchOpen;

  @NonNull
  public final TextView itemTimingTvState;

  @NonNull
  public final TextView itemTimingTvTime;

  /**
   * Typed as plain View, so callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View itemTimingViewSwitchOpen;

  private ItemTimingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemTimingLlSwitchOpen, @NonNull Switch itemTimingSwitchOpen,
      @NonNull TextView itemTimingTvState, @NonNull TextView itemTimingTvTime,
      @NonNull View itemTimingViewSwitchOpen) {
    this.rootView = rootView;
    this.itemTimingLlSwitchOpen = itemTimingLlSwitchOpen;
    this.itemTimingSwitchOpen = itemTimingSwitchOpen;
    this.itemTimingTvState = itemTimingTvState;
    this.itemTimingTvTime = itemTimingTvTime;
    this.itemTimingViewSwitchOpen = itemTimingViewSwitchOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; adding happens below,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_timing_ll_switch_open;
      // The generic lookup result is cast to FrameLayout on assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      FrameLayout itemTimingLlSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingLlSwitchOpen == null) {
        break missingId;
      }

      id = R.id.item_timing_switch_open;
      Switch itemTimingSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingSwitchOpen == null) {
        break missingId;
      }

      id = R.id.item_timing_tv_state;
      TextView itemTimingTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvState == null) {
        break missingId;
      }

      id = R.id.item_timing_tv_time;
      TextView itemTimingTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvTime == null) {
        break missingId;
      }

      // Order decides what is reported: if both the time text and this view are absent, bind stops
      // at item_timing_tv_time and names only that id.
      id = R.id.item_timing_view_switch_open;
      View itemTimingViewSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingViewSwitchOpen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemTimingBinding((LinearLayout) rootView, itemTimingLlSwitchOpen,
          itemTimingSwitchOpen, itemTimingTvState, itemTimingTvTime, itemTimingViewSwitchOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
