/*
 * Binds the activity_one_light_scene layout to typed fields: a delete button, two LinearLayout
 * rows, an open Switch, a brightness TextSeekBar and three TextViews. Both inflate overloads build
 * the layout and pass its top view to bind. bind looks up each child by id and stops at the first
 * one that is absent, throwing with that id's name. If every child is found, bind calls the
 * private constructor. An instance only holds these final references, and getRoot returns the top
 * view as a LinearLayout.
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
import com.cymelin.userclient.views.TextSeekBar;

public final class ActivityOneLightSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lightSceneBtnDelete;

  @NonNull
  public final LinearLayout lightSceneLlBrightness;

  @NonNull
  public final LinearLayout lightSceneLlOpenZero;

  @NonNull
  public final Switch lightSceneSwitchOpen;

  @NonNull
  public final TextSeekBar lightSceneTsbBrightness;

  @NonNull
  public final TextView lightSceneTvLocation;

  @NonNull
  public final TextView lightSceneTvName;

  @NonNull
  public final TextView lightSceneTvSwitch;

  /**
   * Private, so an instance can only come from bind, after all eight children have been found
   * non-null.
   */
  private ActivityOneLightSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button lightSceneBtnDelete, @NonNull LinearLayout lightSceneLlBrightness,
      @NonNull LinearLayout lightSceneLlOpenZero, @NonNull Switch lightSceneSwitchOpen,
      @NonNull TextSeekBar lightSceneTsbBrightness, @NonNull TextView lightSceneTvLocation,
      @NonNull TextView lightSceneTvName, @NonNull TextView lightSceneTvSwitch) {
    this.rootView = rootView;
    this.lightSceneBtnDelete = lightSceneBtnDelete;
    this.lightSceneLlBrightness = lightSceneLlBrightness;
    this.lightSceneLlOpenZero = lightSceneLlOpenZero;
    this.lightSceneSwitchOpen = lightSceneSwitchOpen;
    this.lightSceneTsbBrightness = lightSceneTsbBrightness;
    this.lightSceneTvLocation = lightSceneTvLocation;
    this.lightSceneTvName = lightSceneTvName;
    this.lightSceneTvSwitch = lightSceneTvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneLightSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* XML attributes are not turned into
    // LayoutParams, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneLightSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own top view rather than
    // parent. parent is passed only so the root gets LayoutParams that suit it, and attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_one_light_scene, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneLightSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // This is a labeled block. A failed lookup breaks past the return to the throw after the
    // block, so the constructor runs only when every lookup succeeds.
    missingId: {
      id = R.id.light_scene_btn_delete;
      Button lightSceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneBtnDelete == null) {
        break missingId;
      }

      // Lookups run in source order, and the first absent view decides the message. For example,
      // if light_scene_ll_brightness is missing, id still holds its value when the block is left,
      // and the five views after it are never searched.
      id = R.id.light_scene_ll_brightness;
      LinearLayout lightSceneLlBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlBrightness == null) {
        break missingId;
      }

      id = R.id.light_scene_ll_open_zero;
      LinearLayout lightSceneLlOpenZero = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneLlOpenZero == null) {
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

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityOneLightSceneBinding((LinearLayout) rootView, lightSceneBtnDelete,
          lightSceneLlBrightness, lightSceneLlOpenZero, lightSceneSwitchOpen, lightSceneTsbBrightness,
          lightSceneTvLocation, lightSceneTvName, lightSceneTvSwitch);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. This
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
