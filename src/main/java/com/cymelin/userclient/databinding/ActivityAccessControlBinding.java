/*
 * Binds the activity_access_control layout to seventeen typed view fields plus its LinearLayout
 * root. Both inflate overloads produce the view tree and pass it to bind, which looks up each id
 * in a fixed order and calls the private constructor only after every lookup succeeds. A binding
 * therefore never exists with a null view, and its final fields stay tied to the one tree it was
 * built from. Callers reach the views through the public fields and the root through getRoot.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityAccessControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the view it is given, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so if the view at access_control_fl_monitor is not a
   * FrameLayout, the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final FrameLayout accessControlFlMonitor;

  @NonNull
  public final LinearLayout accessControlLlNormal;

  @NonNull
  public final LinearLayout accessControlLlOpen;

  @NonNull
  public final LinearLayout accessControlLlRecord;

  @NonNull
  public final LinearLayout accessControlLlVideo;

  @NonNull
  public final LinearLayout accessControlLlView;

  @NonNull
  public final RadioButton accessControlRbIntercomRecord;

  @NonNull
  public final RadioButton accessControlRbOpenRecord;

  /**
   * A view class from the scwang smartrefresh library, looked up like the platform views; the
   * layout must declare that class, or a subclass, at access_control_refresh for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout accessControlRefresh;

  @NonNull
  public final RadioGroup accessControlRg;

  @NonNull
  public final RecyclerView accessControlRv;

  @NonNull
  public final TextView accessControlTvIntercom;

  @NonNull
  public final TextView accessControlTvOpenAc;

  @NonNull
  public final TextView accessControlTvState;

  @NonNull
  public final TextView accessControlTvStopAc;

  @NonNull
  public final TextView accessControlTvTime;

  /**
   * Bound to R.id.full_screen as a TextView; it is the last lookup in bind, so it is reported only
   * when every earlier view was found.
   */
  @NonNull
  public final TextView fullScreen;

  /**
   * Private, so bind is the one caller; it stores each argument without checking, relying on bind
   * to have rejected every null first.
   */
  private ActivityAccessControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accessControlFlMonitor, @NonNull LinearLayout accessControlLlNormal,
      @NonNull LinearLayout accessControlLlOpen, @NonNull LinearLayout accessControlLlRecord,
      @NonNull LinearLayout accessControlLlVideo, @NonNull LinearLayout accessControlLlView,
      @NonNull RadioButton accessControlRbIntercomRecord,
      @NonNull RadioButton accessControlRbOpenRecord,
      @NonNull SmartRefreshLayout accessControlRefresh, @NonNull RadioGroup accessControlRg,
      @NonNull RecyclerView accessControlRv, @NonNull TextView accessControlTvIntercom,
      @NonNull TextView accessControlTvOpenAc, @NonNull TextView accessControlTvState,
      @NonNull TextView accessControlTvStopAc, @NonNull TextView accessControlTvTime,
      @NonNull TextView fullScreen) {
    this.rootView = rootView;
    this.accessControlFlMonitor = accessControlFlMonitor;
    this.accessControlLlNormal = accessControlLlNormal;
    this.accessControlLlOpen = accessControlLlOpen;
    this.accessControlLlRecord = accessControlLlRecord;
    this.accessControlLlVideo = accessControlLlVideo;
    this.accessControlLlView = accessControlLlView;
    this.accessControlRbIntercomRecord = accessControlRbIntercomRecord;
    this.accessControlRbOpenRecord = accessControlRbOpenRecord;
    this.accessControlRefresh = accessControlRefresh;
    this.accessControlRg = accessControlRg;
    this.accessControlRv = accessControlRv;
    this.accessControlTvIntercom = accessControlTvIntercom;
    this.accessControlTvOpenAc = accessControlTvOpenAc;
    this.accessControlTvState = accessControlTvState;
    this.accessControlTvStopAc = accessControlTvStopAc;
    this.accessControlTvTime = accessControlTvTime;
    this.fullScreen = fullScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached, so
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root rather than parent, which is what bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_access_control, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup so the break leaves id naming the view that failed;
    // for example, with both access_control_rv and full_screen missing, the checks stop at
    // access_control_rv and only that name reaches the message.
    missingId: {
      id = R.id.access_control_fl_monitor;
      FrameLayout accessControlFlMonitor = ViewBindings.findChildViewById(rootView, id);
      if (accessControlFlMonitor == null) {
        break missingId;
      }

      id = R.id.access_control_ll_normal;
      LinearLayout accessControlLlNormal = ViewBindings.findChildViewById(rootView, id);
      if (accessControlLlNormal == null) {
        break missingId;
      }

      id = R.id.access_control_ll_open;
      LinearLayout accessControlLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (accessControlLlOpen == null) {
        break missingId;
      }

      id = R.id.access_control_ll_record;
      LinearLayout accessControlLlRecord = ViewBindings.findChildViewById(rootView, id);
      if (accessControlLlRecord == null) {
        break missingId;
      }

      id = R.id.access_control_ll_video;
      LinearLayout accessControlLlVideo = ViewBindings.findChildViewById(rootView, id);
      if (accessControlLlVideo == null) {
        break missingId;
      }

      id = R.id.access_control_ll_view;
      LinearLayout accessControlLlView = ViewBindings.findChildViewById(rootView, id);
      if (accessControlLlView == null) {
        break missingId;
      }

      id = R.id.access_control_rb_intercom_record;
      RadioButton accessControlRbIntercomRecord = ViewBindings.findChildViewById(rootView, id);
      if (accessControlRbIntercomRecord == null) {
        break missingId;
      }

      id = R.id.access_control_rb_open_record;
      RadioButton accessControlRbOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (accessControlRbOpenRecord == null) {
        break missingId;
      }

      id = R.id.access_control_refresh;
      SmartRefreshLayout accessControlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (accessControlRefresh == null) {
        break missingId;
      }

      id = R.id.access_control_rg;
      RadioGroup accessControlRg = ViewBindings.findChildViewById(rootView, id);
      if (accessControlRg == null) {
        break missingId;
      }

      id = R.id.access_control_rv;
      RecyclerView accessControlRv = ViewBindings.findChildViewById(rootView, id);
      if (accessControlRv == null) {
        break missingId;
      }

      id = R.id.access_control_tv_intercom;
      TextView accessControlTvIntercom = ViewBindings.findChildViewById(rootView, id);
      if (accessControlTvIntercom == null) {
        break missingId;
      }

      id = R.id.access_control_tv_open_ac;
      TextView accessControlTvOpenAc = ViewBindings.findChildViewById(rootView, id);
      if (accessControlTvOpenAc == null) {
        break missingId;
      }

      id = R.id.access_control_tv_state;
      TextView accessControlTvState = ViewBindings.findChildViewById(rootView, id);
      if (accessControlTvState == null) {
        break missingId;
      }

      id = R.id.access_control_tv_stop_ac;
      TextView accessControlTvStopAc = ViewBindings.findChildViewById(rootView, id);
      if (accessControlTvStopAc == null) {
        break missingId;
      }

      id = R.id.access_control_tv_time;
      TextView accessControlTvTime = ViewBindings.findChildViewById(rootView, id);
      if (accessControlTvTime == null) {
        break missingId;
      }

      id = R.id.full_screen;
      TextView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the LinearLayout cast happens
      // here, so a wrong root type throws ClassCastException instead.
      return new ActivityAccessControlBinding((LinearLayout) rootView, accessControlFlMonitor,
          accessControlLlNormal, accessControlLlOpen, accessControlLlRecord, accessControlLlVideo,
          accessControlLlView, accessControlRbIntercomRecord, accessControlRbOpenRecord,
          accessControlRefresh, accessControlRg, accessControlRv, accessControlTvIntercom,
          accessControlTvOpenAc, accessControlTvState, accessControlTvStopAc, accessControlTvTime,
          fullScreen);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.cymelin.userclient:id/full_screen".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a dedicated exception type, so code
    // that catches it must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
