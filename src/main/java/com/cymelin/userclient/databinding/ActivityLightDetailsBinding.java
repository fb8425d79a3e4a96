/*
 * Binds the views of the activity_light_details layout to typed fields, so callers reach each view
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up all twenty-one child views by id in a fixed order and builds the binding only when
 * every one is found. If any lookup fails, bind throws instead, so a binding object never holds a
 * missing view.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.ColorPickerView;
import com.cymelin.userclient.R;
import com.cymelin.userclient.views.HueSeekBar;
import com.cymelin.userclient.views.MyNestedScrollView;
import com.cymelin.userclient.views.TextSeekBarTwo;

public final class ActivityLightDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPickerView lightDetailsColorPickerView;

  @NonNull
  public final ImageView lightDetailsIvDeviceType;

  @NonNull
  public final LinearLayout lightDetailsLlBack;

  @NonNull
  public final LinearLayout lightDetailsLlBand;

  @NonNull
  public final LinearLayout lightDetailsLlColor;

  @NonNull
  public final LinearLayout lightDetailsLlConsole;

  @NonNull
  public final LinearLayout lightDetailsLlInstructions;

  @NonNull
  public final LinearLayout lightDetailsLlLocation;

  @NonNull
  public final LinearLayout lightDetailsLlMenu;

  @NonNull
  public final LinearLayout lightDetailsLlSpeed;

  @NonNull
  public final MyNestedScrollView lightDetailsNs;

  @NonNull
  public final RelativeLayout lightDetailsRl;

  @NonNull
  public final Switch lightDetailsSwitchState;

  @NonNull
  public final TextSeekBarTwo lightDetailsTsbBrightness;

  @NonNull
  public final HueSeekBar lightDetailsTsbSaturation;

  @NonNull
  public final TextSeekBarTwo lightDetailsTsbWarmAndCold;

  @NonNull
  public final TextView lightDetailsTvGroup;

  @NonNull
  public final TextView lightDetailsTvName;

  @NonNull
  public final TextView lightDetailsTvRoom;

  @NonNull
  public final TextView lightDetailsTvSwitch;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup; no narrower
   * type is cast or checked.
   */
  @NonNull
  public final View lightDetailsViewState;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has succeeded.
   */
  private ActivityLightDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView lightDetailsColorPickerView,
      @NonNull ImageView lightDetailsIvDeviceType, @NonNull LinearLayout lightDetailsLlBack,
      @NonNull LinearLayout lightDetailsLlBand, @NonNull LinearLayout lightDetailsLlColor,
      @NonNull LinearLayout lightDetailsLlConsole, @NonNull LinearLayout lightDetailsLlInstructions,
      @NonNull LinearLayout lightDetailsLlLocation, @NonNull LinearLayout lightDetailsLlMenu,
      @NonNull LinearLayout lightDetailsLlSpeed, @NonNull MyNestedScrollView lightDetailsNs,
      @NonNull RelativeLayout lightDetailsRl, @NonNull Switch lightDetailsSwitchState,
      @NonNull TextSeekBarTwo lightDetailsTsbBrightness, @NonNull HueSeekBar lightDetailsTsbSaturation,
      @NonNull TextSeekBarTwo lightDetailsTsbWarmAndCold, @NonNull TextView lightDetailsTvGroup,
      @NonNull TextView lightDetailsTvName, @NonNull TextView lightDetailsTvRoom,
      @NonNull TextView lightDetailsTvSwitch, @NonNull View lightDetailsViewState) {
    this.rootView = rootView;
    this.lightDetailsColorPickerView = lightDetailsColorPickerView;
    this.lightDetailsIvDeviceType = lightDetailsIvDeviceType;
    this.lightDetailsLlBack = lightDetailsLlBack;
    this.lightDetailsLlBand = lightDetailsLlBand;
    this.lightDetailsLlColor = lightDetailsLlColor;
    this.lightDetailsLlConsole = lightDetailsLlConsole;
    this.lightDetailsLlInstructions = lightDetailsLlInstructions;
    this.lightDetailsLlLocation = lightDetailsLlLocation;
    this.lightDetailsLlMenu = lightDetailsLlMenu;
    this.lightDetailsLlSpeed = lightDetailsLlSpeed;
    this.lightDetailsNs = lightDetailsNs;
    this.lightDetailsRl = lightDetailsRl;
    this.lightDetailsSwitchState = lightDetailsSwitchState;
    this.lightDetailsTsbBrightness = lightDetailsTsbBrightness;
    this.lightDetailsTsbSaturation = lightDetailsTsbSaturation;
    this.lightDetailsTsbWarmAndCold = lightDetailsTsbWarmAndCold;
    this.lightDetailsTvGroup = lightDetailsTvGroup;
    this.lightDetailsTvName = lightDetailsTvName;
    this.lightDetailsTvRoom = lightDetailsTvRoom;
    this.lightDetailsTvSwitch = lightDetailsTvSwitch;
    this.lightDetailsViewState = lightDetailsViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received and cast, so it is the top of the inflated
    // hierarchy and, when attached, the child added to the parent.
    return rootView;
  }

  @NonNull
  public static ActivityLightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's own
    // layout_* attributes are ignored until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so the root gets layout params generated by that parent, and inflate returns
    // the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_light_details, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root as the new view. A null parent combined with
      // attachToParent true fails here with a NullPointerException, before bind runs.
      parent.addView(root);
    }
    // Lookups run against the fresh root whether or not it was attached, so attaching does not
    // change what bind finds.
    return bind(root);
  }

  @NonNull
  public static ActivityLightDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return below and falls through to the throw, with id
    // still holding the failed lookup's id. Only the first missing view in this order is reported.
    // For example, if both the switch and the name text are absent, the message names
    // light_details_switch_state.
    missingId: {
      id = R.id.light_details_colorPickerView;
      // The lookup is generic and the cast happens at this assignment, so a view that has the
      // right id but the wrong class throws ClassCastException here rather than giving null.
      ColorPickerView lightDetailsColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsColorPickerView == null) {
        break missingId;
      }

      id = R.id.light_details_iv_device_type;
      ImageView lightDetailsIvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsIvDeviceType == null) {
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

      id = R.id.light_details_ll_color;
      LinearLayout lightDetailsLlColor = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlColor == null) {
        break missingId;
      }

      id = R.id.light_details_ll_console;
      LinearLayout lightDetailsLlConsole = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlConsole == null) {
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

      id = R.id.light_details_ll_speed;
      LinearLayout lightDetailsLlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLlSpeed == null) {
        break missingId;
      }

      id = R.id.light_details_ns;
      // Like the other custom widget types, this only type-checks if the layout declares that
      // exact class (or a subclass) for this id.
      MyNestedScrollView lightDetailsNs = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsNs == null) {
        break missingId;
      }

      id = R.id.light_details_rl;
      RelativeLayout lightDetailsRl = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsRl == null) {
        break missingId;
      }

      id = R.id.light_details_switch_state;
      Switch lightDetailsSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsSwitchState == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_brightness;
      TextSeekBarTwo lightDetailsTsbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_saturation;
      HueSeekBar lightDetailsTsbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbSaturation == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_warm_and_cold;
      TextSeekBarTwo lightDetailsTsbWarmAndCold = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbWarmAndCold == null) {
        break missingId;
      }

      id = R.id.light_details_tv_group;
      TextView lightDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.light_details_tv_name;
      TextView lightDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvName == null) {
        break missingId;
      }

      id = R.id.light_details_tv_room;
      TextView lightDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.light_details_tv_switch;
      TextView lightDetailsTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTvSwitch == null) {
        break missingId;
      }

      id = R.id.light_details_view_state;
      View lightDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsViewState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // class fails here with ClassCastException rather than with the missing-view error.
      return new ActivityLightDetailsBinding((LinearLayout) rootView, lightDetailsColorPickerView,
          lightDetailsIvDeviceType, lightDetailsLlBack, lightDetailsLlBand, lightDetailsLlColor,
          lightDetailsLlConsole, lightDetailsLlInstructions, lightDetailsLlLocation,
          lightDetailsLlMenu, lightDetailsLlSpeed, lightDetailsNs, lightDetailsRl,
          lightDetailsSwitchState, lightDetailsTsbBrightness, lightDetailsTsbSaturation,
          lightDetailsTsbWarmAndCold, lightDetailsTvGroup, lightDetailsTvName, lightDetailsTvRoom,
          lightDetailsTvSwitch, lightDetailsViewState);
    }
    // Turns the numeric id back into its full "package:type/entry" resource name. For example, a
    // missing scroll view gives a message ending in "id/light_details_ns", which is easier to
    // trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind: a caller gets either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
