/*
 * Inflates activity_sensor_details and gives typed access to ten of its views (six TextViews, an
 * ImageView, a LinearLayout, a RecyclerView and one plain View), all below a LinearLayout root.
 * inflate builds the view tree and then calls bind, which resolves each view by id in declaration
 * order before calling the private constructor. Construction happens only after the last lookup
 * succeeds, so every public field is non-null. A single missing id aborts the whole bind with a
 * NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivitySensorDetailsBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sensorDetailsInfo;

  @NonNull
  public final ImageView sensorDetailsIvPower;

  @NonNull
  public final LinearLayout sensorDetailsLlOpen;

  @NonNull
  public final RecyclerView sensorDetailsRv;

  @NonNull
  public final TextView sensorDetailsTvGroup;

  @NonNull
  public final TextView sensorDetailsTvName;

  @NonNull
  public final TextView sensorDetailsTvPower;

  @NonNull
  public final TextView sensorDetailsTvRoom;

  @NonNull
  public final TextView sensorDetailsTvState;

  /**
   * Declared as a plain View, so any view type carrying the id sensor_details_view_state satisfies
   * the lookup.
   */
  @NonNull
  public final View sensorDetailsViewState;

  /**
   * Private: bind is the way to get an instance, and it guarantees that none of these ten
   * arguments is null.
   */
  private ActivitySensorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sensorDetailsInfo, @NonNull ImageView sensorDetailsIvPower,
      @NonNull LinearLayout sensorDetailsLlOpen, @NonNull RecyclerView sensorDetailsRv,
      @NonNull TextView sensorDetailsTvGroup, @NonNull TextView sensorDetailsTvName,
      @NonNull TextView sensorDetailsTvPower, @NonNull TextView sensorDetailsTvRoom,
      @NonNull TextView sensorDetailsTvState, @NonNull View sensorDetailsViewState) {
    this.rootView = rootView;
    this.sensorDetailsInfo = sensorDetailsInfo;
    this.sensorDetailsIvPower = sensorDetailsIvPower;
    this.sensorDetailsLlOpen = sensorDetailsLlOpen;
    this.sensorDetailsRv = sensorDetailsRv;
    this.sensorDetailsTvGroup = sensorDetailsTvGroup;
    this.sensorDetailsTvName = sensorDetailsTvName;
    this.sensorDetailsTvPower = sensorDetailsTvPower;
    this.sensorDetailsTvRoom = sensorDetailsTvRoom;
    this.sensorDetailsTvState = sensorDetailsTvState;
    this.sensorDetailsViewState = sensorDetailsViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout
    // parameters while inflate still returns the layout root that bind expects. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sensor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    // The ten lookups run in field order and each one overwrites id first, so the value left in id
    // after a break always belongs to the view that was not found.
    missingId: {
      id = R.id.sensor_details_info;
      TextView sensorDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsInfo == null) {
        break missingId;
      }

      id = R.id.sensor_details_iv_power;
      ImageView sensorDetailsIvPower = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsIvPower == null) {
        break missingId;
      }

      id = R.id.sensor_details_ll_open;
      LinearLayout sensorDetailsLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsLlOpen == null) {
        break missingId;
      }

      id = R.id.sensor_details_rv;
      RecyclerView sensorDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsRv == null) {
        break missingId;
      }

      id = R.id.sensor_details_tv_group;
      TextView sensorDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.sensor_details_tv_name;
      TextView sensorDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsTvName == null) {
        break missingId;
      }

      id = R.id.sensor_details_tv_power;
      TextView sensorDetailsTvPower = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsTvPower == null) {
        break missingId;
      }

      id = R.id.sensor_details_tv_room;
      TextView sensorDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.sensor_details_tv_state;
      TextView sensorDetailsTvState = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsTvState == null) {
        break missingId;
      }

      id = R.id.sensor_details_view_state;
      // Typed as View, so this check fails only when no view with this id exists under the root.
      View sensorDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (sensorDetailsViewState == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new ActivitySensorDetailsBinding((LinearLayout) rootView, sensorDetailsInfo,
          sensorDetailsIvPower, sensorDetailsLlOpen, sensorDetailsRv, sensorDetailsTvGroup,
          sensorDetailsTvName, sensorDetailsTvPower, sensorDetailsTvRoom, sensorDetailsTvState,
          sensorDetailsViewState);
    }
    // Worked case: with the first four views present and sensor_details_tv_group absent, the chain
    // of checks breaks on the fifth and id holds R.id.sensor_details_tv_group. The exception text
    // becomes the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
