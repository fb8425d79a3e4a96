/*
 * Binds the activity_add_condition layout, whose views are seven LinearLayouts and one TextView
 * under a LinearLayout root. inflate builds the tree and bind looks up the eight ids in
 * declaration order. The first id that finds no view ends the lookups and is reported in a
 * NullPointerException, while a full set becomes a binding through the private constructor.
 * getRoot returns the root for display, and the fields give direct access without repeated id
 * lookups.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddConditionBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the view passed to it; this is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to add_condition_ll_call_phone; as the first lookup, its absence is reported even if
   * later views are also missing.
   */
  @NonNull
  public final LinearLayout addConditionLlCallPhone;

  @NonNull
  public final LinearLayout addConditionLlCondition;

  @NonNull
  public final LinearLayout addConditionLlDeviceAction;

  @NonNull
  public final LinearLayout addConditionLlDeviceState;

  @NonNull
  public final LinearLayout addConditionLlExecuteScenario;

  @NonNull
  public final LinearLayout addConditionLlTime;

  @NonNull
  public final LinearLayout addConditionLlTimeLimit;

  /**
   * The only non-LinearLayout view here; if the view at add_condition_tv_type is not a TextView,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView addConditionTvType;

  /**
   * Private and unchecked: it trusts bind to pass only the non-null views it found under the root.
   */
  private ActivityAddConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addConditionLlCallPhone,
      @NonNull LinearLayout addConditionLlCondition,
      @NonNull LinearLayout addConditionLlDeviceAction,
      @NonNull LinearLayout addConditionLlDeviceState,
      @NonNull LinearLayout addConditionLlExecuteScenario,
      @NonNull LinearLayout addConditionLlTime,
      @NonNull LinearLayout addConditionLlTimeLimit, @NonNull TextView addConditionTvType) {
    this.rootView = rootView;
    this.addConditionLlCallPhone = addConditionLlCallPhone;
    this.addConditionLlCondition = addConditionLlCondition;
    this.addConditionLlDeviceAction = addConditionLlDeviceAction;
    this.addConditionLlDeviceState = addConditionLlDeviceState;
    this.addConditionLlExecuteScenario = addConditionLlExecuteScenario;
    this.addConditionLlTime = addConditionLlTime;
    this.addConditionLlTimeLimit = addConditionLlTimeLimit;
    this.addConditionTvType = addConditionTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that this call returns the inflated root, not parent, and bind can be run
    // on it.
    View root = inflater.inflate(R.layout.activity_add_condition, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only add_condition_tv_type is missing, seven lookups succeed, id then holds
    // R.id.add_condition_tv_type, and the break jumps straight to the resource-name lookup below.
    missingId: {
      id = R.id.add_condition_ll_call_phone;
      LinearLayout addConditionLlCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlCallPhone == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_condition;
      LinearLayout addConditionLlCondition = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlCondition == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_device_action;
      LinearLayout addConditionLlDeviceAction = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlDeviceAction == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_device_state;
      LinearLayout addConditionLlDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlDeviceState == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_execute_scenario;
      LinearLayout addConditionLlExecuteScenario = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlExecuteScenario == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_time;
      LinearLayout addConditionLlTime = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlTime == null) {
        break missingId;
      }

      id = R.id.add_condition_ll_time_limit;
      LinearLayout addConditionLlTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLlTimeLimit == null) {
        break missingId;
      }

      id = R.id.add_condition_tv_type;
      TextView addConditionTvType = ViewBindings.findChildViewById(rootView, id);
      if (addConditionTvType == null) {
        break missingId;
      }

      // Reached after all eight lookups return views; the cast to LinearLayout fails with
      // ClassCastException if the layout root is another type.
      return new ActivityAddConditionBinding((LinearLayout) rootView, addConditionLlCallPhone,
          addConditionLlCondition, addConditionLlDeviceAction, addConditionLlDeviceState,
          addConditionLlExecuteScenario, addConditionLlTime, addConditionLlTimeLimit,
          addConditionTvType);
    }
    // The message holds the full name, for example
    // "com.cymelin.userclient:id/add_condition_tv_type".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name, and it is thrown as
    // NullPointerException, so callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
