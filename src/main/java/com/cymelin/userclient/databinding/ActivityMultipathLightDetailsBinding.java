/*
 * Binds the activity_multipath_light_details layout, a LinearLayout root with three parallel rows
 * plus header text, and exposes all 22 children as typed final fields. Rows are numbered 1 to 3
 * and each contributes the same six views: a TextSeekBarTwo, a bind ImageView, a Switch, the row
 * LinearLayout, a label TextView and a state TextView; the header adds group, name and room
 * TextViews and one plain View. inflate builds the tree, bind resolves every id in a fixed order,
 * and the private constructor only stores the results, so a binding exists only once all 22 views
 * were found.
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

/**
 * A view binding for {@link ActivityMultipathLightDetailsBinding}
 */
public final class ActivityMultipathLightDetailsBinding implements ViewBinding {

  /**
   * The LinearLayout passed to bind and returned by getRoot; it is not itself looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seek bars for rows 1 to 3; their field names come from light_details_tsb_brightness_N ids, so
   * they lack the lightMultipathDetails prefix the other fields share.
   */
  @NonNull
  public final TextSeekBarTwo lightDetailsTsbBrightness1;

  @NonNull
  public final TextSeekBarTwo lightDetailsTsbBrightness2;

  @NonNull
  public final TextSeekBarTwo lightDetailsTsbBrightness3;

  /**
   * Image views for rows 1 to 3, numbered to match the seek bars and switches of the same row.
   */
  @NonNull
  public final ImageView lightMultipathDetailsIvBind1;

  @NonNull
  public final ImageView lightMultipathDetailsIvBind2;

  @NonNull
  public final ImageView lightMultipathDetailsIvBind3;

  /**
   * Switch widgets, one per row; the suffix N ties each to the seek bar, image, layout and texts
   * with the same N.
   */
  @NonNull
  public final Switch lightMultipathDetailsLightMultipath1;

  @NonNull
  public final Switch lightMultipathDetailsLightMultipath2;

  @NonNull
  public final Switch lightMultipathDetailsLightMultipath3;

  /**
   * Row containers for rows 1 to 3, found by id like every other child, so each must carry its own
   * id in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout lightMultipathDetailsLlLightMultipath1;

  @NonNull
  public final LinearLayout lightMultipathDetailsLlLightMultipath2;

  @NonNull
  public final LinearLayout lightMultipathDetailsLlLightMultipath3;

  @NonNull
  public final TextView lightMultipathDetailsTvGroup;

  /**
   * Per-row label and state text views come in pairs, for example TvLightMultipath2 and
   * TvLightMultipath2State both belong to row 2.
   */
  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath1;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath1State;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath2;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath2State;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath3;

  @NonNull
  public final TextView lightMultipathDetailsTvLightMultipath3State;

  /**
   * Name, room and group texts plus the state view below are single instances, not repeated per
   * row.
   */
  @NonNull
  public final TextView lightMultipathDetailsTvName;

  @NonNull
  public final TextView lightMultipathDetailsTvRoom;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View lightMultipathDetailsViewState;

  /**
   * Takes the root plus 22 views in the same order bind looks them up; every argument is non-null
   * because bind returns only after all lookups succeed.
   */
  private ActivityMultipathLightDetailsBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextSeekBarTwo lightDetailsTsbBrightness1,
      @NonNull TextSeekBarTwo lightDetailsTsbBrightness2,
      @NonNull TextSeekBarTwo lightDetailsTsbBrightness3,
      @NonNull ImageView lightMultipathDetailsIvBind1,
      @NonNull ImageView lightMultipathDetailsIvBind2,
      @NonNull ImageView lightMultipathDetailsIvBind3,
      @NonNull Switch lightMultipathDetailsLightMultipath1,
      @NonNull Switch lightMultipathDetailsLightMultipath2,
      @NonNull Switch lightMultipathDetailsLightMultipath3,
      @NonNull LinearLayout lightMultipathDetailsLlLightMultipath1,
      @NonNull LinearLayout lightMultipathDetailsLlLightMultipath2,
      @NonNull LinearLayout lightMultipathDetailsLlLightMultipath3,
      @NonNull TextView lightMultipathDetailsTvGroup,
      @NonNull TextView lightMultipathDetailsTvLightMultipath1,
      @NonNull TextView lightMultipathDetailsTvLightMultipath1State,
      @NonNull TextView lightMultipathDetailsTvLightMultipath2,
      @NonNull TextView lightMultipathDetailsTvLightMultipath2State,
      @NonNull TextView lightMultipathDetailsTvLightMultipath3,
      @NonNull TextView lightMultipathDetailsTvLightMultipath3State,
      @NonNull TextView lightMultipathDetailsTvName,
      @NonNull TextView lightMultipathDetailsTvRoom,
      @NonNull View lightMultipathDetailsViewState) {
    // Plain field copies; the binding holds references to the inflated views, keeping them
    // reachable as long as it is.
    this.rootView = rootView;
    this.lightDetailsTsbBrightness1 = lightDetailsTsbBrightness1;
    this.lightDetailsTsbBrightness2 = lightDetailsTsbBrightness2;
    this.lightDetailsTsbBrightness3 = lightDetailsTsbBrightness3;
    this.lightMultipathDetailsIvBind1 = lightMultipathDetailsIvBind1;
    this.lightMultipathDetailsIvBind2 = lightMultipathDetailsIvBind2;
    this.lightMultipathDetailsIvBind3 = lightMultipathDetailsIvBind3;
    this.lightMultipathDetailsLightMultipath1 = lightMultipathDetailsLightMultipath1;
    this.lightMultipathDetailsLightMultipath2 = lightMultipathDetailsLightMultipath2;
    this.lightMultipathDetailsLightMultipath3 = lightMultipathDetailsLightMultipath3;
    this.lightMultipathDetailsLlLightMultipath1 = lightMultipathDetailsLlLightMultipath1;
    this.lightMultipathDetailsLlLightMultipath2 = lightMultipathDetailsLlLightMultipath2;
    this.lightMultipathDetailsLlLightMultipath3 = lightMultipathDetailsLlLightMultipath3;
    this.lightMultipathDetailsTvGroup = lightMultipathDetailsTvGroup;
    this.lightMultipathDetailsTvLightMultipath1 = lightMultipathDetailsTvLightMultipath1;
    this.lightMultipathDetailsTvLightMultipath1State = lightMultipathDetailsTvLightMultipath1State;
    this.lightMultipathDetailsTvLightMultipath2 = lightMultipathDetailsTvLightMultipath2;
    this.lightMultipathDetailsTvLightMultipath2State = lightMultipathDetailsTvLightMultipath2State;
    this.lightMultipathDetailsTvLightMultipath3 = lightMultipathDetailsTvLightMultipath3;
    this.lightMultipathDetailsTvLightMultipath3State = lightMultipathDetailsTvLightMultipath3State;
    this.lightMultipathDetailsTvName = lightMultipathDetailsTvName;
    this.lightMultipathDetailsTvRoom = lightMultipathDetailsTvRoom;
    this.lightMultipathDetailsViewState = lightMultipathDetailsViewState;
  }

  /**
   * Returns the LinearLayout root, the view to hand to setContentView or to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityMultipathLightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipathLightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent for layout params only; the view joins parent through addView
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_multipath_light_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipathLightDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run grouped by widget kind: seek bars 1 to 3, images, switches, row layouts, then
    // the texts, and the first null jumps past the return. For example, if only row 3's switch and
    // row 1's state text are missing, the switch is checked earlier, so the message names
    // light_multipath_details_light_multipath_3.
    missingId: {
      // findChildViewById has a generic return, so a layout entry of a different view type fails
      // with ClassCastException at this assignment rather than yielding null.
      id = R.id.light_details_tsb_brightness_1;
      TextSeekBarTwo lightDetailsTsbBrightness1 = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness1 == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_brightness_2;
      TextSeekBarTwo lightDetailsTsbBrightness2 = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness2 == null) {
        break missingId;
      }

      id = R.id.light_details_tsb_brightness_3;
      TextSeekBarTwo lightDetailsTsbBrightness3 = ViewBindings.findChildViewById(rootView, id);
      if (lightDetailsTsbBrightness3 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_iv_bind_1;
      ImageView lightMultipathDetailsIvBind1 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsIvBind1 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_iv_bind_2;
      ImageView lightMultipathDetailsIvBind2 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsIvBind2 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_iv_bind_3;
      ImageView lightMultipathDetailsIvBind3 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsIvBind3 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_light_multipath_1;
      Switch lightMultipathDetailsLightMultipath1 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLightMultipath1 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_light_multipath_2;
      Switch lightMultipathDetailsLightMultipath2 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLightMultipath2 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_light_multipath_3;
      Switch lightMultipathDetailsLightMultipath3 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLightMultipath3 == null) {
        break missingId;
      }

      // Row containers are required too: dropping the id from any of the three breaks binding even
      // if that row's inner views are still present.
      id = R.id.light_multipath_details_ll_light_multipath_1;
      LinearLayout lightMultipathDetailsLlLightMultipath1 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLlLightMultipath1 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_ll_light_multipath_2;
      LinearLayout lightMultipathDetailsLlLightMultipath2 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLlLightMultipath2 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_ll_light_multipath_3;
      LinearLayout lightMultipathDetailsLlLightMultipath3 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsLlLightMultipath3 == null) {
        break missingId;
      }

      // Texts follow: group, then for each row its label before its state, then name and room.
      id = R.id.light_multipath_details_tv_group;
      TextView lightMultipathDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_1;
      TextView lightMultipathDetailsTvLightMultipath1 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath1 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_1_state;
      TextView lightMultipathDetailsTvLightMultipath1State = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath1State == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_2;
      TextView lightMultipathDetailsTvLightMultipath2 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath2 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_2_state;
      TextView lightMultipathDetailsTvLightMultipath2State = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath2State == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_3;
      TextView lightMultipathDetailsTvLightMultipath3 = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath3 == null) {
        break missingId;
      }

      id = R.id.light_multipath_details_tv_light_multipath_3_state;
      TextView lightMultipathDetailsTvLightMultipath3State = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsTvLightMultipath3State == null) {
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

      // The plain state View is the last lookup, so it is reported only when every other child
      // exists.
      id = R.id.light_multipath_details_view_state;
      View lightMultipathDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (lightMultipathDetailsViewState == null) {
        break missingId;
      }

      // Arguments are passed in constructor order; since several share a type, swapping two, say
      // the switches of rows 1 and 2, would still compile but bind the wrong widgets.
      return new ActivityMultipathLightDetailsBinding((LinearLayout) rootView,
          lightDetailsTsbBrightness1, lightDetailsTsbBrightness2, lightDetailsTsbBrightness3,
          lightMultipathDetailsIvBind1, lightMultipathDetailsIvBind2, lightMultipathDetailsIvBind3,
          lightMultipathDetailsLightMultipath1, lightMultipathDetailsLightMultipath2,
          lightMultipathDetailsLightMultipath3, lightMultipathDetailsLlLightMultipath1,
          lightMultipathDetailsLlLightMultipath2, lightMultipathDetailsLlLightMultipath3,
          lightMultipathDetailsTvGroup, lightMultipathDetailsTvLightMultipath1,
          lightMultipathDetailsTvLightMultipath1State, lightMultipathDetailsTvLightMultipath2,
          lightMultipathDetailsTvLightMultipath2State, lightMultipathDetailsTvLightMultipath3,
          lightMultipathDetailsTvLightMultipath3State, lightMultipathDetailsTvName,
          lightMultipathDetailsTvRoom, lightMultipathDetailsViewState);
    }
    // Reached only through a break, with id still holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout mismatch, and
    // the message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
