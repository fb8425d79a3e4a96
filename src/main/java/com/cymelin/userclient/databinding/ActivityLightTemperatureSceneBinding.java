/*
 * Binds the views of the activity_light_temperature_scene layout to typed final fields so callers
 * reach them without repeated id lookups. inflate builds the view tree from that layout and passes
 * its root to bind, and a root inflated elsewhere can go to bind directly. bind finds sixteen
 * required children by id in a fixed order and only then calls the private constructor, so every
 * instance holds every view. The first child not found ends the search with a NullPointerException
 * that names its resource. The root must be a LinearLayout because bind casts it.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.TextSeekBar;

/**
 * Nothing is reassigned after construction, and the constructor is private, so instances come only
 * from bind.
 */
public final class ActivityLightTemperatureSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lightSceneBtnDelete;

  @NonNull
  public final ImageView lightSceneIvBrightness;

  @NonNull
  public final ImageView lightSceneIvDeviceType;

  @NonNull
  public final ImageView lightSceneIvWarmAndCold;

  @NonNull
  public final LinearLayout lightSceneLlBrightness;

  @NonNull
  public final LinearLayout lightSceneLlOpen;

  @NonNull
  public final LinearLayout lightSceneLlOpenTwo;

  @NonNull
  public final LinearLayout lightSceneLlOpenZero;

  @NonNull
  public final LinearLayout lightSceneLlWarmAndCold;

  @NonNull
  public final Switch lightSceneSwitchOpen;

  /**
   * The element with this id must be a TextSeekBar or a subclass; any other type fails the
   * assignment in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextSeekBar lightSceneTsbBrightness;

  @NonNull
  public final TextSeekBar lightSceneTsbWarmAndCold;

  @NonNull
  public final TextView lightSceneTvLocation;

  @NonNull
  public final TextView lightSceneTvName;

  @NonNull
  public final TextView lightSceneTvSwitch;

  @NonNull
  public final View lightSceneViewOpen;

  /**
   * Arguments are stored as given, so their order must match the call in bind: five LinearLayout
   * parameters after the root sit side by side, and swapping two would still compile yet bind the
   * wrong views.
   */
  private ActivityLightTemperatureSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button lightSceneBtnDelete, @NonNull ImageView lightSceneIvBrightness,
      @NonNull ImageView lightSceneIvDeviceType, @NonNull ImageView lightSceneIvWarmAndCold,
      @NonNull LinearLayout lightSceneLlBrightness, @NonNull LinearLayout lightSceneLlOpen,
      @NonNull LinearLayout lightSceneLlOpenTwo, @NonNull LinearLayout lightSceneLlOpenZero,
      @NonNull LinearLayout lightSceneLlWarmAndCold, @NonNull Switch lightSceneSwitchOpen,
      @NonNull TextSeekBar lightSceneTsbBrightness, @NonNull TextSeekBar lightSceneTsbWarmAndCold,
      @NonNull TextView lightSceneTvLocation, @NonNull TextView lightSceneTvName,
      @NonNull TextView lightSceneTvSwitch, @NonNull View lightSceneViewOpen) {
    this.rootView = rootView;
    this.lightSceneBtnDelete = lightSceneBtnDelete;
    this.lightSceneIvBrightness = lightSceneIvBrightness;
    this.lightSceneIvDeviceType = lightSceneIvDeviceType;
    this.lightSceneIvWarmAndCold = lightSceneIvWarmAndCold;
    this.lightSceneLlBrightness = lightSceneLlBrightness;
    this.lightSceneLlOpen = lightSceneLlOpen;
    this.lightSceneLlOpenTwo = lightSceneLlOpenTwo;
    this.lightSceneLlOpenZero = lightSceneLlOpenZero;
    this.lightSceneLlWarmAndCold = lightSceneLlWarmAndCold;
    this.lightSceneSwitchOpen = lightSceneSwitchOpen;
    this.lightSceneTsbBrightness = lightSceneTsbBrightness;
    this.lightSceneTsbWarmAndCold = lightSceneTsbWarmAndCold;
    this.lightSceneTvLocation = lightSceneTvLocation;
    this.lightSceneTvName = lightSceneTvName;
    this.lightSceneTvSwitch = lightSceneTvSwitch;
    this.lightSceneViewOpen = lightSceneViewOpen;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, which holds because bind casts the root
   * before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightTemperatureSceneBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout parameters and stays detached, so the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightTemperatureSceneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not parent; a non-null
    // parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_light_temperature_scene, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned view the layout root either way; parent must be non-null
      // when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Creates no views, so rootView can come from anywhere as long as all sixteen ids sit beneath
   * it; the search runs below rootView, so rootView's own id does not count.
   */
  @NonNull
  public static ActivityLightTemperatureSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The label shares its name with the String local further down, which Java allows because
    // labels and variables are separate namespaces.
    missingId: {
      // Each id is assigned before its lookup, so after a break id names exactly the view that
      // failed.
      id = R.id.light_scene_btn_delete;
      Button lightSceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneBtnDelete == null) {
        break missingId;
      }

      id = R.id.light_scene_iv_brightness;
      ImageView lightSceneIvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvBrightness == null) {
        break missingId;
      }

      id = R.id.light_scene_iv_device_type;
      ImageView lightSceneIvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvDeviceType == null) {
        break missingId;
      }

      id = R.id.light_scene_iv_warm_and_cold;
      ImageView lightSceneIvWarmAndCold = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvWarmAndCold == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_brightness;
      LinearLayout lightSceneLlBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlBrightness == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_open;
      LinearLayout lightSceneLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlOpen == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_open_two;
      LinearLayout lightSceneLlOpenTwo = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlOpenTwo == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_open_zero;
      LinearLayout lightSceneLlOpenZero = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlOpenZero == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_warm_and_cold;
      LinearLayout lightSceneLlWarmAndCold = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlWarmAndCold == null) {
        break missingId;
      }

      id = R.id.light_scene_switch_open;
      Switch lightSceneSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneSwitchOpen == null) {
        break missingId;
      }

      // Order decides what is reported: with light_scene_tsb_brightness and light_scene_tv_name
      // both absent, only light_scene_tsb_brightness appears in the message.
      id = R.id.light_scene_tsb_brightness;
      TextSeekBar lightSceneTsbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbBrightness == null) {
        break missingId;
      }

      id = R.id.light_scene_tsb_warm_and_cold;
      TextSeekBar lightSceneTsbWarmAndCold = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbWarmAndCold == null) {
        break missingId;
      }

      id = R.id.light_scene_tv_location;
      TextView lightSceneTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTvLocation == null) {
        break missingId;
      }

      id = R.id.light_scene_tv_name;
      TextView lightSceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTvName == null) {
        break missingId;
      }

      id = R.id.light_scene_tv_switch;
      TextView lightSceneTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTvSwitch == null) {
        break missingId;
      }

      id = R.id.light_scene_view_open;
      View lightSceneViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneViewOpen == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; a layout root other than LinearLayout
      // fails here with ClassCastException.
      return new ActivityLightTemperatureSceneBinding((LinearLayout) rootView,
          lightSceneBtnDelete, lightSceneIvBrightness, lightSceneIvDeviceType,
          lightSceneIvWarmAndCold, lightSceneLlBrightness, lightSceneLlOpen, lightSceneLlOpenTwo,
          lightSceneLlOpenZero, lightSceneLlWarmAndCold, lightSceneSwitchOpen, lightSceneTsbBrightness,
          lightSceneTsbWarmAndCold, lightSceneTvLocation, lightSceneTvName, lightSceneTvSwitch,
          lightSceneViewOpen);
    }
    // Converts the numeric id to its full name of the form package:id/entry, e.g. ending in
    // id/light_scene_view_open when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
