/*
 * Gives typed, final references to the views of the activity_switch_scene layout: one button,
 * three image views, three row layouts and five text views. inflate produces the layout's root and
 * passes it to bind, and bind may also be called on an existing tree. bind resolves the twelve ids
 * in a fixed order, starting with the delete button. It returns an instance only when all are
 * present and otherwise throws with the resource name of the first missing id. The root is cast to
 * LinearLayout, so the layout must have one at its top.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivitySwitchSceneBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The private constructor sets every public field once from a lookup in bind that returned
   * non-null, so none can be null after construction.
   */
  @NonNull
  public final Button switchSceneBtnDelete;

  @NonNull
  public final ImageView switchSceneIvSwitch1;

  @NonNull
  public final ImageView switchSceneIvSwitch2;

  @NonNull
  public final ImageView switchSceneIvSwitch3;

  @NonNull
  public final LinearLayout switchSceneLlSwitch1;

  @NonNull
  public final LinearLayout switchSceneLlSwitch2;

  @NonNull
  public final LinearLayout switchSceneLlSwitch3;

  @NonNull
  public final TextView switchSceneTvLocation;

  @NonNull
  public final TextView switchSceneTvName;

  @NonNull
  public final TextView switchSceneTvSwitchState1;

  @NonNull
  public final TextView switchSceneTvSwitchState2;

  @NonNull
  public final TextView switchSceneTvSwitchState3;

  /**
   * Private, so bind is its only caller, and bind passes the views in the same order as the field
   * declarations.
   */
  private ActivitySwitchSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button switchSceneBtnDelete, @NonNull ImageView switchSceneIvSwitch1,
      @NonNull ImageView switchSceneIvSwitch2, @NonNull ImageView switchSceneIvSwitch3,
      @NonNull LinearLayout switchSceneLlSwitch1, @NonNull LinearLayout switchSceneLlSwitch2,
      @NonNull LinearLayout switchSceneLlSwitch3, @NonNull TextView switchSceneTvLocation,
      @NonNull TextView switchSceneTvName, @NonNull TextView switchSceneTvSwitchState1,
      @NonNull TextView switchSceneTvSwitchState2, @NonNull TextView switchSceneTvSwitchState3) {
    this.rootView = rootView;
    this.switchSceneBtnDelete = switchSceneBtnDelete;
    this.switchSceneIvSwitch1 = switchSceneIvSwitch1;
    this.switchSceneIvSwitch2 = switchSceneIvSwitch2;
    this.switchSceneIvSwitch3 = switchSceneIvSwitch3;
    this.switchSceneLlSwitch1 = switchSceneLlSwitch1;
    this.switchSceneLlSwitch2 = switchSceneLlSwitch2;
    this.switchSceneLlSwitch3 = switchSceneLlSwitch3;
    this.switchSceneTvLocation = switchSceneTvLocation;
    this.switchSceneTvName = switchSceneTvName;
    this.switchSceneTvSwitchState1 = switchSceneTvSwitchState1;
    this.switchSceneTvSwitchState2 = switchSceneTvSwitchState2;
    this.switchSceneTvSwitchState3 = switchSceneTvSwitchState3;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use LinearLayout methods on the
   * root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot build layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySwitchSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself, which bind
    // needs; attaching, when asked for, is done by hand next.
    View root = inflater.inflate(R.layout.activity_switch_scene, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers only the descendants of rootView, so a root view that itself carries one of
   * these ids does not satisfy that lookup.
   */
  @NonNull
  public static ActivitySwitchSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The delete button is checked first, so a tree missing it reports switch_scene_btn_delete
      // even if other ids are missing too.
      id = R.id.switch_scene_btn_delete;
      Button switchSceneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneBtnDelete == null) {
        break missingId;
      }

      id = R.id.switch_scene_iv_switch_1;
      ImageView switchSceneIvSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneIvSwitch1 == null) {
        break missingId;
      }

      id = R.id.switch_scene_iv_switch_2;
      ImageView switchSceneIvSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneIvSwitch2 == null) {
        break missingId;
      }

      id = R.id.switch_scene_iv_switch_3;
      ImageView switchSceneIvSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneIvSwitch3 == null) {
        break missingId;
      }

      id = R.id.switch_scene_ll_switch_1;
      LinearLayout switchSceneLlSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneLlSwitch1 == null) {
        break missingId;
      }

      id = R.id.switch_scene_ll_switch_2;
      LinearLayout switchSceneLlSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneLlSwitch2 == null) {
        break missingId;
      }

      id = R.id.switch_scene_ll_switch_3;
      LinearLayout switchSceneLlSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneLlSwitch3 == null) {
        break missingId;
      }

      id = R.id.switch_scene_tv_location;
      TextView switchSceneTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneTvLocation == null) {
        break missingId;
      }

      id = R.id.switch_scene_tv_name;
      TextView switchSceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneTvName == null) {
        break missingId;
      }

      id = R.id.switch_scene_tv_switch_state_1;
      TextView switchSceneTvSwitchState1 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneTvSwitchState1 == null) {
        break missingId;
      }

      id = R.id.switch_scene_tv_switch_state_2;
      TextView switchSceneTvSwitchState2 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneTvSwitchState2 == null) {
        break missingId;
      }

      id = R.id.switch_scene_tv_switch_state_3;
      TextView switchSceneTvSwitchState3 = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneTvSwitchState3 == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have succeeded; the cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ActivitySwitchSceneBinding((LinearLayout) rootView, switchSceneBtnDelete,
          switchSceneIvSwitch1, switchSceneIvSwitch2, switchSceneIvSwitch3, switchSceneLlSwitch1,
          switchSceneLlSwitch2, switchSceneLlSwitch3, switchSceneTvLocation, switchSceneTvName,
          switchSceneTvSwitchState1, switchSceneTvSwitchState2, switchSceneTvSwitchState3);
    }
    // id still holds the id whose lookup returned null, and getResourceName converts it to a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
