/*
 * Binds the two required views of the activity_logout_two layout, a Button and a LinearLayout, to
 * final fields on a LinearLayout root; inflate builds the tree, and bind checks both ids in order
 * before constructing, throwing a NullPointerException that names the first id not found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityLogoutTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button logoutBtnLogout;

  @NonNull
  public final LinearLayout logoutLlLogout;

  private ActivityLogoutTwoBinding(@NonNull LinearLayout rootView,
      @NonNull Button logoutBtnLogout, @NonNull LinearLayout logoutLlLogout) {
    this.rootView = rootView;
    this.logoutBtnLogout = logoutBtnLogout;
    this.logoutLlLogout = logoutLlLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the layout root is returned; when attachToParent is true
    // it is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // logout_btn_logout is checked first, so if both views are absent only its name is reported.
    missingId: {
      id = R.id.logout_btn_logout;
      Button logoutBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtnLogout == null) {
        break missingId;
      }

      id = R.id.logout_ll_logout;
      LinearLayout logoutLlLogout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLlLogout == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new ActivityLogoutTwoBinding((LinearLayout) rootView, logoutBtnLogout, logoutLlLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
