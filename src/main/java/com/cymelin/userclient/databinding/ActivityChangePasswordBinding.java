/*
 * Wraps the activity_change_password layout in typed references: inflate builds the view tree and
 * hands its root to bind, which looks up a Button, two EditTexts and two LinearLayouts by id and
 * passes them to the private constructor. Bind either returns a binding holding all five views or
 * throws, so callers never see a partial set, and the final fields do not change afterwards.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordBtnNext;

  @NonNull
  public final EditText changePasswordEtNewPassword;

  @NonNull
  public final EditText changePasswordEtOldPassword;

  @NonNull
  public final LinearLayout changePasswordLlSetPassword;

  @NonNull
  public final LinearLayout changePasswordLlVerification;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordBtnNext, @NonNull EditText changePasswordEtNewPassword,
      @NonNull EditText changePasswordEtOldPassword,
      @NonNull LinearLayout changePasswordLlSetPassword,
      @NonNull LinearLayout changePasswordLlVerification) {
    this.rootView = rootView;
    this.changePasswordBtnNext = changePasswordBtnNext;
    this.changePasswordEtNewPassword = changePasswordEtNewPassword;
    this.changePasswordEtOldPassword = changePasswordEtOldPassword;
    this.changePasswordLlSetPassword = changePasswordLlSetPassword;
    this.changePasswordLlVerification = changePasswordLlVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from the parent
    // yet return the layout root itself rather than the parent; the add below then happens only on
    // request.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names only the
      // first of them.
      id = R.id.change_password_btn_next;
      Button changePasswordBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtnNext == null) {
        break missingId;
      }

      id = R.id.change_password_et_new_password;
      EditText changePasswordEtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordEtNewPassword == null) {
        break missingId;
      }

      id = R.id.change_password_et_old_password;
      EditText changePasswordEtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordEtOldPassword == null) {
        break missingId;
      }

      id = R.id.change_password_ll_set_password;
      LinearLayout changePasswordLlSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLlSetPassword == null) {
        break missingId;
      }

      id = R.id.change_password_ll_verification;
      LinearLayout changePasswordLlVerification = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLlVerification == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, changePasswordBtnNext,
          changePasswordEtNewPassword, changePasswordEtOldPassword, changePasswordLlSetPassword,
          changePasswordLlVerification);
    }
    // Reached only by break, with id still holding the failed lookup; if only
    // change_password_et_old_password is absent, getResourceName gives a package-qualified name
    // ending in id/change_password_et_old_password for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
