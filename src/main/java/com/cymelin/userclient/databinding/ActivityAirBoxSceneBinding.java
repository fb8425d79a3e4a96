/*
 * Gives typed access to sixteen children of the activity_air_box_scene layout: a delete Button,
 * three TextViews for name, group and room, five RelativeLayout containers and seven textInfo
 * TextViews. The inflate overloads create the view tree and pass it to bind. bind finds each id in
 * a fixed order, throws a NullPointerException at the first gap, and otherwise hands all views to
 * the private constructor. Unlike ActivityAirBoxBinding, it has only the text_info_1_1 and
 * text_info_2_1 variants, not 3_1, 4_1 or 5_1.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAirBoxSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button airBoxBtnDelete;

  @NonNull
  public final TextView airBoxDetailsTvGroup;

  @NonNull
  public final TextView airBoxDetailsTvName;

  @NonNull
  public final TextView airBoxDetailsTvRoom;

  /**
   * The five RelativeLayout fields come from ids relative_layout_1 through relative_layout_5. Each
   * lookup starts from rootView rather than from these containers, so a child nested inside one is
   * still found.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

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
  public final TextView textInfo4;

  @NonNull
  public final TextView textInfo5;

  /**
   * Parameter order must match the argument order in bind's return statement. The tail is seven
   * TextViews in a row, so swapping two would still compile but attach the wrong views to the
   * fields.
   */
  private ActivityAirBoxSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button airBoxBtnDelete, @NonNull TextView airBoxDetailsTvGroup,
      @NonNull TextView airBoxDetailsTvName, @NonNull TextView airBoxDetailsTvRoom,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull TextView textInfo,
      @NonNull TextView textInfo11, @NonNull TextView textInfo2, @NonNull TextView textInfo21,
      @NonNull TextView textInfo3, @NonNull TextView textInfo4, @NonNull TextView textInfo5) {
    this.rootView = rootView;
    this.airBoxBtnDelete = airBoxBtnDelete;
    this.airBoxDetailsTvGroup = airBoxDetailsTvGroup;
    this.airBoxDetailsTvName = airBoxDetailsTvName;
    this.airBoxDetailsTvRoom = airBoxDetailsTvRoom;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.textInfo = textInfo;
    this.textInfo11 = textInfo11;
    this.textInfo2 = textInfo2;
    this.textInfo21 = textInfo21;
    this.textInfo3 = textInfo3;
    this.textInfo4 = textInfo4;
    this.textInfo5 = textInfo5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirBoxSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirBoxSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets bind always receive the layout's own root. The
    // caller's attachToParent is honoured by the manual addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_air_box_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirBoxSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each search and left unchanged on a miss, so the code after
    // this block can report exactly which view was absent.
    missingId: {
      id = R.id.air_box_btn_delete;
      Button airBoxBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (airBoxBtnDelete == null) {
        break missingId;
      }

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

      // Every RelativeLayout is required; a layout that omits any of them makes bind throw rather
      // than leave the field unset.
      id = R.id.relative_layout_1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relative_layout_2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relative_layout_3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relative_layout_4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relative_layout_5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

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

      id = R.id.text_info_4;
      TextView textInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo4 == null) {
        break missingId;
      }

      id = R.id.text_info_5;
      TextView textInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen children are found; a different
      // root type throws ClassCastException here.
      return new ActivityAirBoxSceneBinding((LinearLayout) rootView, airBoxBtnDelete,
          airBoxDetailsTvGroup, airBoxDetailsTvName, airBoxDetailsTvRoom, relativeLayout1,
          relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, textInfo, textInfo11,
          textInfo2, textInfo21, textInfo3, textInfo4, textInfo5);
    }
    // For example, if relative_layout_3 is absent, six lookups have succeeded, id is
    // R.id.relative_layout_3, and the message ends in id/relative_layout_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
