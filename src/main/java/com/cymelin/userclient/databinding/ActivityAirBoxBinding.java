/*
 * Gives typed access to sixteen children of the activity_air_box layout: three TextViews for name,
 * group and room, a state View, a power ImageView with its TextView, and ten textInfo TextViews.
 * bind resolves the children one by one in declaration order and builds the instance only after
 * all sixteen are found; both inflate overloads end in bind. The fields are public and final, so
 * callers read the views directly, while getRoot exposes the root LinearLayout.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAirBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airBoxDetailsTvGroup;

  @NonNull
  public final TextView airBoxDetailsTvName;

  @NonNull
  public final TextView airBoxDetailsTvRoom;

  /**
   * Declared as View rather than a TextView or ImageView, so only base View methods are available
   * without a cast.
   */
  @NonNull
  public final View airBoxDetailsViewState;

  @NonNull
  public final ImageView airBoxSensorDetailsIvPower;

  @NonNull
  public final TextView airBoxSensorDetailsTvPower;

  /**
   * The ten textInfo fields map to ids text_info, text_info_1_1, text_info_2, text_info_2_1 and so
   * on up to text_info_5_1; the field names drop the underscores.
   */
  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textInfo11;

  @NonNull
  public final TextView textInfo2;

  @NonNull
  public final TextView textInfo21;

  @NonNull
  public final TextView textInfo3;

  @NonNull
  public final TextView textInfo31;

  @NonNull
  public final TextView textInfo4;

  @NonNull
  public final TextView textInfo41;

  @NonNull
  public final TextView textInfo5;

  @NonNull
  public final TextView textInfo51;

  /**
   * Private, so instances come only from bind, which reaches this call only after checking every
   * view argument for null.
   */
  private ActivityAirBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airBoxDetailsTvGroup, @NonNull TextView airBoxDetailsTvName,
      @NonNull TextView airBoxDetailsTvRoom, @NonNull View airBoxDetailsViewState,
      @NonNull ImageView airBoxSensorDetailsIvPower, @NonNull TextView airBoxSensorDetailsTvPower,
      @NonNull TextView textInfo, @NonNull TextView textInfo11, @NonNull TextView textInfo2,
      @NonNull TextView textInfo21, @NonNull TextView textInfo3, @NonNull TextView textInfo31,
      @NonNull TextView textInfo4, @NonNull TextView textInfo41, @NonNull TextView textInfo5,
      @NonNull TextView textInfo51) {
    this.rootView = rootView;
    this.airBoxDetailsTvGroup = airBoxDetailsTvGroup;
    this.airBoxDetailsTvName = airBoxDetailsTvName;
    this.airBoxDetailsTvRoom = airBoxDetailsTvRoom;
    this.airBoxDetailsViewState = airBoxDetailsViewState;
    this.airBoxSensorDetailsIvPower = airBoxSensorDetailsIvPower;
    this.airBoxSensorDetailsTvPower = airBoxSensorDetailsTvPower;
    this.textInfo = textInfo;
    this.textInfo11 = textInfo11;
    this.textInfo2 = textInfo2;
    this.textInfo21 = textInfo21;
    this.textInfo3 = textInfo3;
    this.textInfo31 = textInfo31;
    this.textInfo4 = textInfo4;
    this.textInfo41 = textInfo41;
    this.textInfo5 = textInfo5;
    this.textInfo51 = textInfo51;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach forced to false; attaching happens
    // below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_air_box, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code after it. Because
    // id is assigned just before each search, it always names the view that was missing.
    missingId: {
      id = R.id.air_box_details_tv_group;
      TextView airBoxDetailsTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (airBoxDetailsTvGroup == null) {
        break missingId;
      }

      id = R.id.air_box_details_tv_name;
      TextView airBoxDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (airBoxDetailsTvName == null) {
        break missingId;
      }

      id = R.id.air_box_details_tv_room;
      TextView airBoxDetailsTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (airBoxDetailsTvRoom == null) {
        break missingId;
      }

      id = R.id.air_box_details_view_state;
      View airBoxDetailsViewState = ViewBindings.findChildViewById(rootView, id);
      if (airBoxDetailsViewState == null) {
        break missingId;
      }

      id = R.id.air_box_sensor_details_iv_power;
      ImageView airBoxSensorDetailsIvPower = ViewBindings.findChildViewById(rootView, id);
      if (airBoxSensorDetailsIvPower == null) {
        break missingId;
      }

      id = R.id.air_box_sensor_details_tv_power;
      TextView airBoxSensorDetailsTvPower = ViewBindings.findChildViewById(rootView, id);
      if (airBoxSensorDetailsTvPower == null) {
        break missingId;
      }

      // The text_info ids also appear in the scene layout's binding. The lookup starts from
      // rootView, so only a view under this root can match.
      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_info_1_1;
      TextView textInfo11 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo11 == null) {
        break missingId;
      }

      id = R.id.text_info_2;
      TextView textInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo2 == null) {
        break missingId;
      }

      id = R.id.text_info_2_1;
      TextView textInfo21 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo21 == null) {
        break missingId;
      }

      id = R.id.text_info_3;
      TextView textInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo3 == null) {
        break missingId;
      }

      id = R.id.text_info_3_1;
      TextView textInfo31 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo31 == null) {
        break missingId;
      }

      id = R.id.text_info_4;
      TextView textInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo4 == null) {
        break missingId;
      }

      id = R.id.text_info_4_1;
      TextView textInfo41 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo41 == null) {
        break missingId;
      }

      id = R.id.text_info_5;
      TextView textInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo5 == null) {
        break missingId;
      }

      id = R.id.text_info_5_1;
      TextView textInfo51 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo51 == null) {
        break missingId;
      }

      // With all sixteen lookups done, the root is cast to LinearLayout. If the layout root is
      // some other ViewGroup, this throws ClassCastException even though every child was present.
      return new ActivityAirBoxBinding((LinearLayout) rootView, airBoxDetailsTvGroup,
          airBoxDetailsTvName, airBoxDetailsTvRoom, airBoxDetailsViewState,
          airBoxSensorDetailsIvPower, airBoxSensorDetailsTvPower, textInfo, textInfo11, textInfo2,
          textInfo21, textInfo3, textInfo31, textInfo4, textInfo41, textInfo5, textInfo51);
    }
    // For example, if text_info_3 is the first absent view, ten lookups have succeeded, id equals
    // R.id.text_info_3, and the message ends in id/text_info_3. The views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
