/*
 * Looks up every view the light scene screen needs by id, once, and keeps each one as a typed
 * final field, so callers can reach them without more findViewById calls. The inflate overloads
 * load R.layout.activity_light_scene, optionally add it to a parent, and hand the root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. bind checks 26 ids in a
 * fixed order and either builds the binding from all of them or throws, naming the first id it
 * could not find, so a returned binding never holds a null field.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.HueSeekBar;
import com.cymelin.userclient.views.MySeekBar;
import com.cymelin.userclient.views.TextSeekBar;

/**
 * Instances cannot change. Every field is assigned once in the private constructor, and the only
 * route to that constructor is bind, which has already checked each view for null.
 */
public final class ActivityLightSceneBinding implements ViewBinding {
  /**
   * The root is kept private and typed as LinearLayout, and getRoot is the only way to read it, so
   * this type fixes the cast that bind applies to the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lightSceneBtnDelete;

  @NonNull
  public final ImageView lightSceneIvBrightness;

  @NonNull
  public final ImageView lightSceneIvDeviceType;

  @NonNull
  public final ImageView lightSceneIvLightness;

  @NonNull
  public final ImageView lightSceneIvSaturation;

  @NonNull
  public final ImageView lightSceneIvTone;

  @NonNull
  public final ImageView lightSceneIvWarmAndCold;

  @NonNull
  public final LinearLayout lightSceneLlBrightness;

  @NonNull
  public final LinearLayout lightSceneLlLightness;

  @NonNull
  public final LinearLayout lightSceneLlOpen;

  @NonNull
  public final LinearLayout lightSceneLlOpenTwo;

  @NonNull
  public final LinearLayout lightSceneLlOpenZero;

  @NonNull
  public final LinearLayout lightSceneLlSaturation;

  @NonNull
  public final LinearLayout lightSceneLlTone;

  @NonNull
  public final LinearLayout lightSceneLlWarmAndCold;

  @NonNull
  public final Switch lightSceneSwitchOpen;

  @NonNull
  public final TextSeekBar lightSceneTsbBrightness;

  @NonNull
  public final TextSeekBar lightSceneTsbLightness;

  /**
   * Unlike the other Tsb fields, this one is declared as HueSeekBar. The layout entry for
   * light_scene_tsb_saturation must therefore be that class, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final HueSeekBar lightSceneTsbSaturation;

  /**
   * The layout entry for light_scene_tsb_tone must likewise be a MySeekBar, and callers get that
   * class's API without casting.
   */
  @NonNull
  public final MySeekBar lightSceneTsbTone;

  @NonNull
  public final TextSeekBar lightSceneTsbWarmAndCold;

  @NonNull
  public final TextView lightSceneTvLocation;

  @NonNull
  public final TextView lightSceneTvName;

  @NonNull
  public final TextView lightSceneTvSwitch;

  /**
   * Typed only as View, so callers get just the base View API, such as visibility and click
   * listeners.
   */
  @NonNull
  public final View lightSceneViewOpen;

  @NonNull
  public final View lightSceneViewOpenTwo;

  /**
   * Takes views that bind has already resolved and checked for null; it copies the references and
   * does no checks of its own.
   */
  private ActivityLightSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button lightSceneBtnDelete, @NonNull ImageView lightSceneIvBrightness,
      @NonNull ImageView lightSceneIvDeviceType, @NonNull ImageView lightSceneIvLightness,
      @NonNull ImageView lightSceneIvSaturation, @NonNull ImageView lightSceneIvTone,
      @NonNull ImageView lightSceneIvWarmAndCold, @NonNull LinearLayout lightSceneLlBrightness,
      @NonNull LinearLayout lightSceneLlLightness, @NonNull LinearLayout lightSceneLlOpen,
      @NonNull LinearLayout lightSceneLlOpenTwo, @NonNull LinearLayout lightSceneLlOpenZero,
      @NonNull LinearLayout lightSceneLlSaturation, @NonNull LinearLayout lightSceneLlTone,
      @NonNull LinearLayout lightSceneLlWarmAndCold, @NonNull Switch lightSceneSwitchOpen,
      @NonNull TextSeekBar lightSceneTsbBrightness, @NonNull TextSeekBar lightSceneTsbLightness,
      @NonNull HueSeekBar lightSceneTsbSaturation, @NonNull MySeekBar lightSceneTsbTone,
      @NonNull TextSeekBar lightSceneTsbWarmAndCold, @NonNull TextView lightSceneTvLocation,
      @NonNull TextView lightSceneTvName, @NonNull TextView lightSceneTvSwitch,
      @NonNull View lightSceneViewOpen, @NonNull View lightSceneViewOpenTwo) {
    this.rootView = rootView;
    this.lightSceneBtnDelete = lightSceneBtnDelete;
    this.lightSceneIvBrightness = lightSceneIvBrightness;
    this.lightSceneIvDeviceType = lightSceneIvDeviceType;
    this.lightSceneIvLightness = lightSceneIvLightness;
    this.lightSceneIvSaturation = lightSceneIvSaturation;
    this.lightSceneIvTone = lightSceneIvTone;
    this.lightSceneIvWarmAndCold = lightSceneIvWarmAndCold;
    this.lightSceneLlBrightness = lightSceneLlBrightness;
    this.lightSceneLlLightness = lightSceneLlLightness;
    this.lightSceneLlOpen = lightSceneLlOpen;
    this.lightSceneLlOpenTwo = lightSceneLlOpenTwo;
    this.lightSceneLlOpenZero = lightSceneLlOpenZero;
    this.lightSceneLlSaturation = lightSceneLlSaturation;
    this.lightSceneLlTone = lightSceneLlTone;
    this.lightSceneLlWarmAndCold = lightSceneLlWarmAndCold;
    this.lightSceneSwitchOpen = lightSceneSwitchOpen;
    this.lightSceneTsbBrightness = lightSceneTsbBrightness;
    this.lightSceneTsbLightness = lightSceneTsbLightness;
    this.lightSceneTsbSaturation = lightSceneTsbSaturation;
    this.lightSceneTsbTone = lightSceneTsbTone;
    this.lightSceneTsbWarmAndCold = lightSceneTsbWarmAndCold;
    this.lightSceneTvLocation = lightSceneTvLocation;
    this.lightSceneTvName = lightSceneTvName;
    this.lightSceneTvSwitch = lightSceneTvSwitch;
    this.lightSceneViewOpen = lightSceneViewOpen;
    this.lightSceneViewOpenTwo = lightSceneViewOpenTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as LinearLayout, for example to
    // hand to setContentView.
    return rootView;
  }

  /**
   * Convenience form with no parent. Because the inflater gets a null parent, no LayoutParams are
   * built from the layout_* attributes on the layout's root element, and nothing is attached.
   */
  @NonNull
  public static ActivityLightSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityLightSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent instead
    // of the layout root, and bind would then search the wrong view. Passing parent still lets the
    // root get LayoutParams built for that parent's type.
    View root = inflater.inflate(R.layout.activity_light_scene, parent, false);
    // Attaching by hand after inflating keeps root as the layout's own top view. For example,
    // inflate(inflater, container, true) adds root to container and still returns a binding rooted
    // at root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the id checks in bind always run on a freshly inflated
    // layout.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the LinearLayout root of this layout, or the cast at the end
   * throws ClassCastException after all the lookups have succeeded. findChildViewById searches the
   * views under rootView and not rootView itself, so every id must belong to a descendant.
   */
  @NonNull
  public static ActivityLightSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labelled block acts as a single failure exit. Any null lookup breaks out to the throw
    // below, and full success returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      // Lookups run in this order and stop at the first miss. If light_scene_btn_delete and a
      // later id are both absent, only light_scene_btn_delete is reported.
      id = R.id.light_scene_btn_delete;
      // The generic return type is inferred from the variable, so a view that has this id but a
      // different class fails here with a ClassCastException rather than at the null check.
      Button lightSceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant of rootView carries this id, for example when a different
      // layout's root was passed in.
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

      id = R.id.light_scene_iv_lightness;
      ImageView lightSceneIvLightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvLightness == null) {
        break missingId;
      }

      id = R.id.light_scene_iv_saturation;
      ImageView lightSceneIvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvSaturation == null) {
        break missingId;
      }

      id = R.id.light_scene_iv_tone;
      ImageView lightSceneIvTone = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneIvTone == null) {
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

      id = R.id.light_scene_ll_lightness;
      LinearLayout lightSceneLlLightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlLightness == null) {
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

      id = R.id.light_scene_ll_saturation;
      LinearLayout lightSceneLlSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlSaturation == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_tone;
      LinearLayout lightSceneLlTone = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlTone == null) {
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

      id = R.id.light_scene_tsb_brightness;
      TextSeekBar lightSceneTsbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbBrightness == null) {
        break missingId;
      }

      id = R.id.light_scene_tsb_lightness;
      TextSeekBar lightSceneTsbLightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbLightness == null) {
        break missingId;
      }

      id = R.id.light_scene_tsb_saturation;
      HueSeekBar lightSceneTsbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbSaturation == null) {
        break missingId;
      }

      id = R.id.light_scene_tsb_tone;
      MySeekBar lightSceneTsbTone = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneTsbTone == null) {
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

      id = R.id.light_scene_view_open_two;
      View lightSceneViewOpenTwo = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneViewOpenTwo == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The arguments must follow the constructor's
      // parameter order exactly: several neighbouring parameters share a type, so a swap would
      // still compile and bind the wrong field.
      return new ActivityLightSceneBinding((LinearLayout) rootView, lightSceneBtnDelete,
          lightSceneIvBrightness, lightSceneIvDeviceType, lightSceneIvLightness,
          lightSceneIvSaturation, lightSceneIvTone, lightSceneIvWarmAndCold, lightSceneLlBrightness,
          lightSceneLlLightness, lightSceneLlOpen, lightSceneLlOpenTwo, lightSceneLlOpenZero,
          lightSceneLlSaturation, lightSceneLlTone, lightSceneLlWarmAndCold, lightSceneSwitchOpen,
          lightSceneTsbBrightness, lightSceneTsbLightness, lightSceneTsbSaturation,
          lightSceneTsbTone, lightSceneTsbWarmAndCold, lightSceneTvLocation, lightSceneTvName,
          lightSceneTvSwitch, lightSceneViewOpen, lightSceneViewOpenTwo);
    }
    // id still holds the value from the failing lookup. getResourceName turns it into a readable
    // name of the form package:id/entry, for example ending in id/light_scene_tv_name when that
    // TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with its name in the message, rather than the binding ever holding
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
