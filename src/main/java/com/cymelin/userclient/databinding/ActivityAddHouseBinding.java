/*
 * Binds activity_add_house, exposing its next button and name EditText on a LinearLayout root. It
 * uses the same two IDs and the same lookup order as ActivityAddDeviceHouseBinding but inflates a
 * different layout resource. bind returns only when both views exist under the root and otherwise
 * throws NullPointerException with the missing ID's resource name.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAddHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addHouseBtnNext;

  @NonNull
  public final EditText addHouseEtName;

  private ActivityAddHouseBinding(@NonNull LinearLayout rootView, @NonNull Button addHouseBtnNext,
      @NonNull EditText addHouseEtName) {
    this.rootView = rootView;
    this.addHouseBtnNext = addHouseBtnNext;
    this.addHouseEtName = addHouseEtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_house, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHouseBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that returned null.
    missingId: {
      id = R.id.add_house_btn_next;
      Button addHouseBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (addHouseBtnNext == null) {
        break missingId;
      }

      id = R.id.add_house_et_name;
      EditText addHouseEtName = ViewBindings.findChildViewById(rootView, id);
      if (addHouseEtName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new ActivityAddHouseBinding((LinearLayout) rootView, addHouseBtnNext, addHouseEtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
