/*
 * Exposes the views of the activity_one_light_details layout. Under a LinearLayout root these are
 * a Switch, a TextSeekBarTwo from the app's views package, an ImageView, a nested LinearLayout,
 * four TextViews and a plain View. inflate builds the tree from the resource and hands it to bind.
 * bind looks up all nine views by ID in a fixed order, stops at the first one missing and throws a
 * NullPointerException carrying its resource name. Callers read the views from the final public
 * fields, and the binding itself never changes them.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.TextSeekBarTwo;

public final class ActivityOneLightDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A framework Switch; this binding neither reads nor sets its checked state.
   */
  @NonNull
  public final Switch lightDetailsLightMultipath;

  /**
   * The lookup's generic result is cast to TextSeekBarTwo at the assignment in bind, so if the
   * layout holds a view of another class under this ID, bind throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final TextSeekBarTwo lightDetailsTsbBrightness;

  @NonNull
  public final ImageView lightMultipathDetailsIvBind;

  @NonNull
  public final LinearLayout lightMultipathDetailsLlLightMultipath;

  @NonNull
  public final TextView lightMultipathDetailsTvGroup;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipathState;

  @NonNull
  public final TextView lightMultipathDetailsTvName;

  @NonNull
  public final TextView lightMultipathDetailsTvRoom;

  /**
   * Typed as a plain View, so only generic View methods apply to it without a cast.
   */
  @NonNull
  public final View lightMultipathDetailsViewState;

  /**
   * Private; its only caller is bind, after every view has been found non-null.
   */
  private ActivityOneLightDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Switch lightDetailsLightMultipath, @NonNull TextSeekBarTwo lightDetailsTsbBrightness,
      @NonNull ImageView lightMultipathDetailsIvBind,
      @NonNull LinearLayout lightMultipathDetailsLlLightMultipath,
      @NonNull TextView lightMultipathDetailsTvGroup,
      @NonNull TextView lightMultipathDetailsTvLightMultipathState,
      @NonNull TextView lightMultipathDetailsTvName, @NonNull TextView lightMultipathDetailsTvRoom,
      @NonNull View lightMultipathDetailsViewState) {
    this.rootView = rootView;
    this.lightDetailsLightMultipath = lightDetailsLightMultipath;
    this.lightDetailsTsbBrightness = lightDetailsTsbBrightness;
    this.lightMultipathDetailsIvBind = lightMultipathDetailsIvBind;
    this.lightMultipathDetailsLlLightMultipath = lightMultipathDetailsLlLightMultipath;
    this.lightMultipathDetailsTvGroup = lightMultipathDetailsTvGroup;
    this.lightMultipathDetailsTvLightMultipathState = lightMultipathDetailsTvLightMultipathState;
    this.lightMultipathDetailsTvName = lightMultipathDetailsTvName;
    this.lightMultipathDetailsTvRoom = lightMultipathDetailsTvRoom;
    this.lightMultipathDetailsViewState = lightMultipathDetailsViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must add it, for example
   * through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityOneLightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneLightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the root. If the caller asked to
    // attach, the root is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_light_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneLightDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.light_details_light_multipath;
      // Each lookup sets id first, so a break leaves the failing ID in it. For example, if the
      // Switch and the seek bar are found but the ImageView is not, the error names
      // light_multipath_details_iv_bind.
      Switch lightDetailsLightMultipath = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsLightMultipath == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_brightness;
      TextSeekBarTwo lightDetailsTsbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_iv_bind;
      ImageView lightMultipathDetailsIvBind = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsIvBind == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_ll_light_multipath;
      LinearLayout lightMultipathDetailsLlLightMultipath = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLlLightMultipath == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_group;
      TextView lightMultipathDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_state;
      TextView lightMultipathDetailsTvLightMultipathState = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipathState == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_name;
      TextView lightMultipathDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvName == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_room;
      TextView lightMultipathDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_view_state;
      // This is the last lookup, so a missing view here is reported only after the eight before it
      // have succeeded.
      View lightMultipathDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsViewState == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityOneLightDetailsBinding((LinearLayout) rootView, lightDetailsLightMultipath,
          lightDetailsTsbBrightness, lightMultipathDetailsIvBind,
          lightMultipathDetailsLlLightMultipath, lightMultipathDetailsTvGroup,
          lightMultipathDetailsTvLightMultipathState, lightMultipathDetailsTvName,
          lightMultipathDetailsTvRoom, lightMultipathDetailsViewState);
    }
    // getResourceName expands the int ID into its package-qualified name, so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
