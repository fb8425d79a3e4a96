/*
 * Binds the three named views of the activity_switch_state layout, two LinearLayouts and one
 * TextView, under a LinearLayout root. inflate produces the root and hands it to bind, which looks
 * up each id in order and, if any is missing, throws an exception naming the first absent id.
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

public final class ActivitySwitchStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout switchStateLlOpen;

  @NonNull
  public final LinearLayout switchStateLlShutDown;

  @NonNull
  public final TextView switchStateTvSwitch;

  /**
   * Private, so bind is the only caller, and it passes only views that passed a null check.
   */
  private ActivitySwitchStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout switchStateLlOpen, @NonNull LinearLayout switchStateLlShutDown,
      @NonNull TextView switchStateTvSwitch) {
    this.rootView = rootView;
    this.switchStateLlOpen = switchStateLlOpen;
    this.switchStateLlShutDown = switchStateLlShutDown;
    this.switchStateTvSwitch = switchStateTvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_switch_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order is ll_open, ll_shut_down, tv_switch; when ll_open is absent the message names
    // it, whatever else is missing.
    missingId: {
      id = R.id.switch_state_ll_open;
      LinearLayout switchStateLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchStateLlOpen == null) {
        break missingId;
      }

      id = R.id.switch_state_ll_shut_down;
      LinearLayout switchStateLlShutDown = ViewBindings.findChildViewById(rootView, id);
      if (switchStateLlShutDown == null) {
        break missingId;
      }

      id = R.id.switch_state_tv_switch;
      TextView switchStateTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchStateTvSwitch == null) {
        break missingId;
      }

      // All three lookups returned non-null; the cast requires the root to be a LinearLayout, else
      // ClassCastException.
      return new ActivitySwitchStateBinding((LinearLayout) rootView, switchStateLlOpen,
          switchStateLlShutDown, switchStateTvSwitch);
    }
    // id holds the failing id, since each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
