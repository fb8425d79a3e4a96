/*
 * Maps the activity_light_incandescent_device layout onto eighteen typed view fields plus its
 * root. The two inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind finds each required child by id in order and creates the binding only when
 * all are present. A missing child ends the process with an exception naming that child's resource
 * id.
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
import com.cymelin.userclient.views.HueColorSeekBar;
import com.cymelin.userclient.views.TextColorsSeekBar;

/**
 * Every field is final and assigned once in the private constructor. bind reaches that constructor
 * only when all lookups succeeded, so no field is ever null.
 */
public final class ActivityLightIncandescentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Held with the AppCompat seek bar type, so the view behind this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatSeekBar lightDetailsRateChange;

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
  public final LinearLayout linearLayoutSaturation;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textView;

  /**
   * Plain View field: any widget with the view id passes the lookup, since nothing narrower is
   * required.
   */
  @NonNull
  public final View view;

  /**
   * Reachable only from bind, which supplies non-null arguments in this same order.
   */
  private ActivityLightIncandescentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar circleSeekBar, @NonNull LinearLayout lightDetailsLlBack,
      @NonNull LinearLayout lightDetailsLlBand, @NonNull LinearLayout lightDetailsLlInstructions,
      @NonNull LinearLayout lightDetailsLlLocation, @NonNull LinearLayout lightDetailsLlMenu,
      @NonNull AppCompatSeekBar lightDetailsRateChange, @NonNull Switch lightDetailsSwitchState,
      @NonNull TextColorsSeekBar lightDetailsTsbBrightness,
      @NonNull HueColorSeekBar lightDetailsTsbSaturation, @NonNull TextView lightDetailsTvGroup,
      @NonNull TextView lightDetailsTvRoom, @NonNull View lightDetailsViewState,
      @NonNull LinearLayout linearLayoutSaturation, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textName, @NonNull TextView textView, @NonNull View view) {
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
    this.lightDetailsTsbSaturation = lightDetailsTsbSaturation;
    this.lightDetailsTvGroup = lightDetailsTvGroup;
    this.lightDetailsTvRoom = lightDetailsTvRoom;
    this.lightDetailsViewState = lightDetailsViewState;
    this.linearLayoutSaturation = linearLayoutSaturation;
    this.relativeLayout = relativeLayout;
    this.textName = textName;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object bind was given, after its cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLightIncandescentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root's layout_* attributes stay unapplied until the caller
    // places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightIncandescentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root; the parent only
    // supplies layout params. Attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_light_incandescent_device, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding happens after any attach, and the result is the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityLightIncandescentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from anywhere in this block jumps past the return to the error path, carrying the id
    // of the first failed lookup. If circleSeekBar and view were both absent, only circleSeekBar
    // would be named, because its lookup runs first.
    missingId: {
      id = R.id.circleSeekBar;
      // The generic lookup result is cast at this assignment, so a view found under this id but of
      // another class raises ClassCastException instead of counting as missing.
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

      id = R.id.light_details_rateChange;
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

      id = R.id.linearLayoutSaturation;
      LinearLayout linearLayoutSaturation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSaturation == null) {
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

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after every child lookup, so a wrongly typed
      // root fails with ClassCastException rather than the missing-view message.
      return new ActivityLightIncandescentDeviceBinding((LinearLayout) rootView, circleSeekBar,
          lightDetailsLlBack, lightDetailsLlBand, lightDetailsLlInstructions,
          lightDetailsLlLocation, lightDetailsLlMenu, lightDetailsRateChange,
          lightDetailsSwitchState, lightDetailsTsbBrightness, lightDetailsTsbSaturation,
          lightDetailsTvGroup, lightDetailsTvRoom, lightDetailsViewState, linearLayoutSaturation,
          relativeLayout, textName, textView, view);
    }
    // Converts the int id into its "package:type/entry" name. For example, a missing text_view
    // lookup yields a message ending in "id/text_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means bind never returns a binding with a null field, matching its
    // @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
