/*
 * Binds the light temperature device layout. The inflate overloads load
 * R.layout.activity_light_temperature_device and pass its root to bind, which resolves 16 child
 * ids into typed final fields and throws, naming the first id it cannot find. Any binding that is
 * returned therefore has all 16 views and the LinearLayout root set.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.CircleSeekBar;
import com.cymelin.userclient.views.TextColorsSeekBar;

/**
 * Every field is final and set only through bind, so after construction none of them is null and
 * none can be pointed at another view.
 */
public final class ActivityLightTemperatureDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id circle_seek_bar must be a CircleSeekBar, or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CircleSeekBar circleSeekBar;

  @NonNull
  public final LinearLayout lightDetailsLlBack;

  @NonNull
  public final LinearLayout lightDetailsLlBand;

  @NonNull
  public final LinearLayout lightDetailsLlInstructions;

  @NonNull
  public final LinearLayout lightDetailsLlLocation;

  @NonNull
  public final LinearLayout lightDetailsLlMenu;

  /**
   * Typed as the AppCompat seek bar, so callers get the standard SeekBar API, such as progress and
   * change listeners.
   */
  @NonNull
  public final AppCompatSeekBar lightDetailsRateChange;

  @NonNull
  public final Switch lightDetailsSwitchState;

  @NonNull
  public final TextColorsSeekBar lightDetailsTsbBrightness;

  @NonNull
  public final TextView lightDetailsTvGroup;

  @NonNull
  public final TextView lightDetailsTvRoom;

  @NonNull
  public final View lightDetailsViewState;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textName;

  /**
   * Bound from R.id.view as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Stores references that bind has already checked and does no validation itself; private access
   * leaves bind as the only caller.
   */
  private ActivityLightTemperatureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar circleSeekBar, @NonNull LinearLayout lightDetailsLlBack,
      @NonNull LinearLayout lightDetailsLlBand, @NonNull LinearLayout lightDetailsLlInstructions,
      @NonNull LinearLayout lightDetailsLlLocation, @NonNull LinearLayout lightDetailsLlMenu,
      @NonNull AppCompatSeekBar lightDetailsRateChange, @NonNull Switch lightDetailsSwitchState,
      @NonNull TextColorsSeekBar lightDetailsTsbBrightness, @NonNull TextView lightDetailsTvGroup,
      @NonNull TextView lightDetailsTvRoom, @NonNull View lightDetailsViewState,
      @NonNull LinearLayout linearLayoutOne, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textName, @NonNull View view) {
    this.rootView = rootView;
    this.circleSeekBar = circleSeekBar;
    this.lightDetailsLlBack = lightDetailsLlBack;
    this.lightDetailsLlBand = lightDetailsLlBand;
    this.lightDetailsLlInstructions = lightDetailsLlInstructions;
    this.lightDetailsLlLocation = lightDetailsLlLocation;
    this.lightDetailsLlMenu = lightDetailsLlMenu;
    this.lightDetailsRateChange = lightDetailsRateChange;
    this.lightDetailsSwitchState = lightDetailsSwitchState;
    this.lightDetailsTsbBrightness = lightDetailsTsbBrightness;
    this.lightDetailsTvGroup = lightDetailsTvGroup;
    this.lightDetailsTvRoom = lightDetailsTvRoom;
    this.lightDetailsViewState = lightDetailsViewState;
    this.linearLayoutOne = linearLayoutOne;
    this.relativeLayout = relativeLayout;
    this.textName = textName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root-level layout_* attributes produce no LayoutParams and the view
   * is attached nowhere.
   */
  @NonNull
  public static ActivityLightTemperatureDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightTemperatureDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent. A given
    // parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_light_temperature_device, parent, false);
    // A true attachToParent requires a non-null parent, which receives the root only after
    // inflation so that bind gets the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, because it is cast after all the
   * lookups, and the 16 ids are searched among its descendants only.
   */
  @NonNull
  public static ActivityLightTemperatureDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Only the break statements leave this block without returning, so the code after it is the
    // missing-view path.
    missingId: {
      // Checks run from top to bottom and stop at the first missing id, so the error names that id
      // even if later ones are missing too.
      id = R.id.circle_seek_bar;
      CircleSeekBar circleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (circleSeekBar == null) {
        break missingId;
      }

      id = R.id.light_details_ll_back;
      LinearLayout lightDetailsLlBack = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlBack == null) {
        break missingId;
      }

      id = R.id.light_details_ll_band;
      LinearLayout lightDetailsLlBand = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlBand == null) {
        break missingId;
      }

      id = R.id.light_details_ll_instructions;
      LinearLayout lightDetailsLlInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlInstructions == null) {
        break missingId;
      }

      id = R.id.light_details_ll_location;
      LinearLayout lightDetailsLlLocation = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlLocation == null) {
        break missingId;
      }

      id = R.id.light_details_ll_menu;
      LinearLayout lightDetailsLlMenu = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlMenu == null) {
        break missingId;
      }

      id = R.id.light_details_rate_change;
      AppCompatSeekBar lightDetailsRateChange = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsRateChange == null) {
        break missingId;
      }

      id = R.id.light_details_switch_state;
      Switch lightDetailsSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsSwitchState == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_brightness;
      TextColorsSeekBar lightDetailsTsbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness == null) {
        break missingId;
      }

      id = R.id.light_details_tv_group;
      TextView lightDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.light_details_tv_room;
      TextView lightDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.light_details_view_state;
      View lightDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsViewState == null) {
        break missingId;
      }

      id = R.id.linear_layout_one;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order, which is checked only by type, so two LinearLayout or TextView arguments
      // in swapped places would still compile.
      return new ActivityLightTemperatureDeviceBinding((LinearLayout) rootView, circleSeekBar,
          lightDetailsLlBack, lightDetailsLlBand, lightDetailsLlInstructions,
          lightDetailsLlLocation, lightDetailsLlMenu, lightDetailsRateChange,
          lightDetailsSwitchState, lightDetailsTsbBrightness, lightDetailsTvGroup,
          lightDetailsTvRoom, lightDetailsViewState, linearLayoutOne, relativeLayout, textName,
          view);
    }
    // getResourceName maps the failing id back to its package:id/entry name, for example ending in
    // id/light_details_tv_room when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the view's name, so the failure points at the layout entry instead of
    // showing up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
