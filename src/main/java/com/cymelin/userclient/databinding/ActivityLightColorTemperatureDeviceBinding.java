/*
 * Binds the views of the color-temperature light screen layout to typed fields. These include
 * three seek bars from the app's views package, an AppCompatSeekBar, a switch, several text views
 * and the layouts that group them. Control passes from inflate, which builds the tree from
 * R.layout.activity_light_color_temperature_device, to bind, which finds all twenty-three required
 * children by id, and then to the private constructor, which stores them together with the root.
 * Because bind gives up at the first missing id, a binding either has every field set or is not
 * created at all.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.cymelin.userclient.views.HueColorSeekBar;
import com.cymelin.userclient.views.TextColorsSeekBar;

public final class ActivityLightColorTemperatureDeviceBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout. It is not one of the looked-up children and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekBar circleSeekBar;

  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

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

  @NonNull
  public final AppCompatSeekBar lightDetailsRateChange;

  /**
   * Declared as android.widget.Switch, so the layout element with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch lightDetailsSwitchState;

  @NonNull
  public final TextColorsSeekBar lightDetailsTsbBrightness;

  @NonNull
  public final HueColorSeekBar lightDetailsTsbSaturation;

  @NonNull
  public final TextView lightDetailsTvGroup;

  @NonNull
  public final TextView lightDetailsTvRoom;

  @NonNull
  public final View lightDetailsViewState;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutSaturation;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View view;

  /**
   * Takes the root first and then every child, in the same alphabetical-by-field-name order that
   * bind finds them in. A new view needs a field, a parameter here and a lookup in bind, all in
   * matching positions.
   */
  private ActivityLightColorTemperatureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar circleSeekBar, @NonNull FrameLayout frameLayoutOne,
      @NonNull FrameLayout frameLayoutTwo, @NonNull ImageView imageViewOne,
      @NonNull ImageView imageViewTwo, @NonNull LinearLayout lightDetailsLlBack,
      @NonNull LinearLayout lightDetailsLlBand, @NonNull LinearLayout lightDetailsLlInstructions,
      @NonNull LinearLayout lightDetailsLlLocation, @NonNull LinearLayout lightDetailsLlMenu,
      @NonNull AppCompatSeekBar lightDetailsRateChange, @NonNull Switch lightDetailsSwitchState,
      @NonNull TextColorsSeekBar lightDetailsTsbBrightness,
      @NonNull HueColorSeekBar lightDetailsTsbSaturation, @NonNull TextView lightDetailsTvGroup,
      @NonNull TextView lightDetailsTvRoom, @NonNull View lightDetailsViewState,
      @NonNull LinearLayout linearLayoutOne, @NonNull LinearLayout linearLayoutSaturation,
      @NonNull LinearLayout linearLayoutTwo, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textName, @NonNull View view) {
    this.rootView = rootView;
    this.circleSeekBar = circleSeekBar;
    this.frameLayoutOne = frameLayoutOne;
    this.frameLayoutTwo = frameLayoutTwo;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.lightDetailsLlBack = lightDetailsLlBack;
    this.lightDetailsLlBand = lightDetailsLlBand;
    this.lightDetailsLlInstructions = lightDetailsLlInstructions;
    this.lightDetailsLlLocation = lightDetailsLlLocation;
    this.lightDetailsLlMenu = lightDetailsLlMenu;
    this.lightDetailsRateChange = lightDetailsRateChange;
    this.lightDetailsSwitchState = lightDetailsSwitchState;
    this.lightDetailsTsbBrightness = lightDetailsTsbBrightness;
    this.lightDetailsTsbSaturation = lightDetailsTsbSaturation;
    this.lightDetailsTvGroup = lightDetailsTvGroup;
    this.lightDetailsTvRoom = lightDetailsTvRoom;
    this.lightDetailsViewState = lightDetailsViewState;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutSaturation = linearLayoutSaturation;
    this.linearLayoutTwo = linearLayoutTwo;
    this.relativeLayout = relativeLayout;
    this.textName = textName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightColorTemperatureDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root, so its layout
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightColorTemperatureDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters that fit that container.
    // attachToRoot stays false because true would make LayoutInflater return parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_light_color_temperature_device, parent, false);
    // parent is dereferenced whenever attachToParent is true, so that combination needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightColorTemperatureDeviceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was absent.
    int id;
    // The twenty-three lookups run one after another. The first null result breaks out of this
    // block, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.circle_seek_bar;
      // findChildViewById searches rootView's descendants for the id, yields null when none
      // carries it, and casts its result to the variable's declared type without checking.
      CircleSeekBar circleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (circleSeekBar == null) {
        break missingId;
      }

      id = R.id.frame_layout_one;
      FrameLayout frameLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = R.id.frame_layout_two;
      FrameLayout frameLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = R.id.image_view_one;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.image_view_two;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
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

      id = R.id.light_details_tsb_saturation;
      // The variable's declared type decides the cast. If the element with
      // light_details_tsb_saturation is not a HueColorSeekBar, bind throws ClassCastException on
      // this line instead of reporting a missing id.
      HueColorSeekBar lightDetailsTsbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbSaturation == null) {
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

      id = R.id.linear_layout_saturation;
      LinearLayout linearLayoutSaturation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSaturation == null) {
        break missingId;
      }

      id = R.id.linear_layout_two;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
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

      // The variable's type is plain View, which fits any element, so this lookup can fail only
      // when the id is absent.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means this binding fits only trees whose root element is
      // a LinearLayout.
      return new ActivityLightColorTemperatureDeviceBinding((LinearLayout) rootView,
          circleSeekBar, frameLayoutOne, frameLayoutTwo, imageViewOne, imageViewTwo,
          lightDetailsLlBack, lightDetailsLlBand, lightDetailsLlInstructions,
          lightDetailsLlLocation, lightDetailsLlMenu, lightDetailsRateChange,
          lightDetailsSwitchState, lightDetailsTsbBrightness, lightDetailsTsbSaturation,
          lightDetailsTvGroup, lightDetailsTvRoom, lightDetailsViewState, linearLayoutOne,
          linearLayoutSaturation, linearLayoutTwo, relativeLayout, textName, view);
    }
    // getResourceName maps the id back to a name of the form package:type/entry; for example, a
    // missing text_name yields a name ending in id/text_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the caller's inflate or bind call fails with a
    // NullPointerException that carries the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
