/*
 * Binds activity_add_limited_time, exposing a delete button plus three LinearLayout containers and
 * three TextViews named for start time, end time and repeat, all under a LinearLayout root.
 * inflate builds the tree and calls bind, and bind looks up the seven IDs one at a time. It
 * returns a binding only when all seven are found. The first ID that is not found ends the lookup
 * and is named in a NullPointerException, so a later missing ID is not reported in the same call.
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

import com.cymelin.userclient.R;

public final class ActivityAddLimitedTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addLimitedTimeBtnDelete;

  @NonNull
  public final LinearLayout addLimitedTimeLlEndTime;

  @NonNull
  public final LinearLayout addLimitedTimeLlRepeat;

  @NonNull
  public final LinearLayout addLimitedTimeLlStartTime;

  @NonNull
  public final TextView addLimitedTimeTvEndTime;

  @NonNull
  public final TextView addLimitedTimeTvRepeat;

  @NonNull
  public final TextView addLimitedTimeTvStartTime;

  /**
   * Parameters arrive in the order bind looks them up: the button, then the three LinearLayouts by
   * ID name (end time, repeat, start time), then the three TextViews in the same order.
   */
  private ActivityAddLimitedTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button addLimitedTimeBtnDelete, @NonNull LinearLayout addLimitedTimeLlEndTime,
      @NonNull LinearLayout addLimitedTimeLlRepeat,
      @NonNull LinearLayout addLimitedTimeLlStartTime, @NonNull TextView addLimitedTimeTvEndTime,
      @NonNull TextView addLimitedTimeTvRepeat, @NonNull TextView addLimitedTimeTvStartTime) {
    this.rootView = rootView;
    this.addLimitedTimeBtnDelete = addLimitedTimeBtnDelete;
    this.addLimitedTimeLlEndTime = addLimitedTimeLlEndTime;
    this.addLimitedTimeLlRepeat = addLimitedTimeLlRepeat;
    this.addLimitedTimeLlStartTime = addLimitedTimeLlStartTime;
    this.addLimitedTimeTvEndTime = addLimitedTimeTvEndTime;
    this.addLimitedTimeTvRepeat = addLimitedTimeTvRepeat;
    this.addLimitedTimeTvStartTime = addLimitedTimeTvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLimitedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLimitedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without attaching it, so
    // inflate returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_add_limited_time, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLimitedTimeBinding bind(@NonNull View rootView) {
    // Set before each of the seven lookups so the error path can name the one that failed.
    int id;
    missingId: {
      // The delete button is checked first; if it is missing, none of the six time views are
      // looked up.
      id = R.id.add_limited_time_btn_delete;
      Button addLimitedTimeBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeBtnDelete == null) {
        break missingId;
      }

      id = R.id.add_limited_time_ll_end_time;
      LinearLayout addLimitedTimeLlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeLlEndTime == null) {
        break missingId;
      }

      id = R.id.add_limited_time_ll_repeat;
      LinearLayout addLimitedTimeLlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeLlRepeat == null) {
        break missingId;
      }

      id = R.id.add_limited_time_ll_start_time;
      LinearLayout addLimitedTimeLlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeLlStartTime == null) {
        break missingId;
      }

      // Example: a tree that has all three containers but lacks add_limited_time_tv_end_time
      // breaks here, so the message names that ID even if tv_repeat and tv_start_time are also
      // absent.
      id = R.id.add_limited_time_tv_end_time;
      TextView addLimitedTimeTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeTvEndTime == null) {
        break missingId;
      }

      id = R.id.add_limited_time_tv_repeat;
      TextView addLimitedTimeTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeTvRepeat == null) {
        break missingId;
      }

      id = R.id.add_limited_time_tv_start_time;
      TextView addLimitedTimeTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (addLimitedTimeTvStartTime == null) {
        break missingId;
      }

      // All seven lookups succeeded; only now is the root cast to LinearLayout and the object
      // built.
      return new ActivityAddLimitedTimeBinding((LinearLayout) rootView, addLimitedTimeBtnDelete,
          addLimitedTimeLlEndTime, addLimitedTimeLlRepeat, addLimitedTimeLlStartTime,
          addLimitedTimeTvEndTime, addLimitedTimeTvRepeat, addLimitedTimeTvStartTime);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
