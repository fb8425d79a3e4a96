/*
 * Binds the activity_add_call_phone layout, a Button and an EditText under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which finds both views by id, throws if either is
 * absent, and otherwise builds the binding whose getRoot returns that root.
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

public final class ActivityAddCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCallPhoneBtnDelete;

  @NonNull
  public final EditText addCallPhoneEtNotification;

  private ActivityAddCallPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCallPhoneBtnDelete, @NonNull EditText addCallPhoneEtNotification) {
    this.rootView = rootView;
    this.addCallPhoneBtnDelete = addCallPhoneBtnDelete;
    this.addCallPhoneEtNotification = addCallPhoneEtNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflating with attach true would return parent instead of the new
    // root, and bind must run on the inflated root; attaching is then done explicitly.
    View root = inflater.inflate(R.layout.activity_add_call_phone, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCallPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The Button is checked before the EditText, so if both are missing the message names
    // add_call_phone_btn_delete and the second lookup never runs.
    missingId: {
      id = R.id.add_call_phone_btn_delete;
      Button addCallPhoneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (addCallPhoneBtnDelete == null) {
        break missingId;
      }

      id = R.id.add_call_phone_et_notification;
      EditText addCallPhoneEtNotification = ViewBindings.findChildViewById(rootView, id);
      if (addCallPhoneEtNotification == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
      // here.
      return new ActivityAddCallPhoneBinding((LinearLayout) rootView, addCallPhoneBtnDelete,
          addCallPhoneEtNotification);
    }
    // The message carries the full resource name, for example
    // "com.cymelin.userclient:id/add_call_phone_et_notification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
