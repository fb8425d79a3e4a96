/*
 * Gives typed access to five views in the activity_add_timing_trigger layout: a delete Button, a
 * repeat LinearLayout with its TextView, and two WheelView pickers. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up every required child by id and calls the private constructor only when all
 * are found. The fields are final and keep the views found at bind time, and getRoot returns the
 * root cast to LinearLayout.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.cymelin.userclient.R;

public final class ActivityAddTimingTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTimingTriggerBtnDelete;

  @NonNull
  public final LinearLayout addTimingTriggerLlRepeat;

  @NonNull
  public final TextView addTimingTriggerTvRepeat;

  @NonNull
  public final WheelView addTimingTriggerWheel1;

  @NonNull
  public final WheelView addTimingTriggerWheel2;

  private ActivityAddTimingTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull Button addTimingTriggerBtnDelete, @NonNull LinearLayout addTimingTriggerLlRepeat,
      @NonNull TextView addTimingTriggerTvRepeat, @NonNull WheelView addTimingTriggerWheel1,
      @NonNull WheelView addTimingTriggerWheel2) {
    this.rootView = rootView;
    this.addTimingTriggerBtnDelete = addTimingTriggerBtnDelete;
    this.addTimingTriggerLlRepeat = addTimingTriggerLlRepeat;
    this.addTimingTriggerTvRepeat = addTimingTriggerTvRepeat;
    this.addTimingTriggerWheel1 = addTimingTriggerWheel1;
    this.addTimingTriggerWheel2 = addTimingTriggerWheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTimingTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimingTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent without adding the view. The conditional addView below does the attaching, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_add_timing_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimingTriggerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // holding the first missing view's id. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.add_timing_trigger_btn_delete;
      Button addTimingTriggerBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (addTimingTriggerBtnDelete == null) {
        break missingId;
      }

      id = R.id.add_timing_trigger_ll_repeat;
      LinearLayout addTimingTriggerLlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (addTimingTriggerLlRepeat == null) {
        break missingId;
      }

      id = R.id.add_timing_trigger_tv_repeat;
      TextView addTimingTriggerTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (addTimingTriggerTvRepeat == null) {
        break missingId;
      }

      id = R.id.add_timing_trigger_wheel_1;
      WheelView addTimingTriggerWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (addTimingTriggerWheel1 == null) {
        break missingId;
      }

      id = R.id.add_timing_trigger_wheel_2;
      WheelView addTimingTriggerWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (addTimingTriggerWheel2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here even if all five children were found.
      return new ActivityAddTimingTriggerBinding((LinearLayout) rootView, addTimingTriggerBtnDelete,
          addTimingTriggerLlRepeat, addTimingTriggerTvRepeat, addTimingTriggerWheel1,
          addTimingTriggerWheel2);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, so a
    // missing second wheel gives a message ending in id/add_timing_trigger_wheel_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
