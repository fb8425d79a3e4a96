/*
 * Binds the activity_add_device_house layout, holding its next button and name field beside the
 * LinearLayout root. It looks up add_house_btn_next and add_house_et_name, the same IDs
 * ActivityAddHouseBinding uses against its own layout, and each binding searches only the tree it
 * is given. If a lookup in bind fails, it ends in a NullPointerException that names the missing
 * ID.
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

public final class ActivityAddDeviceHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addHouseBtnNext;

  @NonNull
  public final EditText addHouseEtName;

  private ActivityAddDeviceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull Button addHouseBtnNext, @NonNull EditText addHouseEtName) {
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
  public static ActivityAddDeviceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device_house, parent, false);
    // Attachment happens after inflation and before binding, so with attachToParent true the
    // returned binding's root is already in parent; a null parent with true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceHouseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // below.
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

      // Reached only after both lookups return non-null views.
      return new ActivityAddDeviceHouseBinding((LinearLayout) rootView, addHouseBtnNext,
          addHouseEtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
