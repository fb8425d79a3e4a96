/*
 * Inflates activity_set_password and exposes eight of its views (a Button, a CheckBox, two
 * EditTexts, an ImageView, a LinearLayout and two TextViews) under a LinearLayout root. inflate
 * creates the view tree and calls bind, which looks up every view by id in the order the fields
 * are declared. bind constructs the binding only after all lookups succeed, so a binding never
 * holds a null view. A layout lacking any of these ids makes bind throw a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button setPasswordBtnConfirm;

  @NonNull
  public final CheckBox setPasswordCbProtocol;

  @NonNull
  public final EditText setPasswordEtConfirmPassword;

  @NonNull
  public final EditText setPasswordEtSetPassword;

  @NonNull
  public final ImageView setPasswordIvReturn;

  @NonNull
  public final LinearLayout setPasswordLlProtocol;

  @NonNull
  public final TextView setPasswordTvAgreement;

  @NonNull
  public final TextView setPasswordTvPasswordError;

  /**
   * Private, so instances come only from bind, which passes the eight views it has already checked
   * against null.
   */
  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button setPasswordBtnConfirm, @NonNull CheckBox setPasswordCbProtocol,
      @NonNull EditText setPasswordEtConfirmPassword, @NonNull EditText setPasswordEtSetPassword,
      @NonNull ImageView setPasswordIvReturn, @NonNull LinearLayout setPasswordLlProtocol,
      @NonNull TextView setPasswordTvAgreement, @NonNull TextView setPasswordTvPasswordError) {
    this.rootView = rootView;
    this.setPasswordBtnConfirm = setPasswordBtnConfirm;
    this.setPasswordCbProtocol = setPasswordCbProtocol;
    this.setPasswordEtConfirmPassword = setPasswordEtConfirmPassword;
    this.setPasswordEtSetPassword = setPasswordEtSetPassword;
    this.setPasswordIvReturn = setPasswordIvReturn;
    this.setPasswordLlProtocol = setPasswordLlProtocol;
    this.setPasswordTvAgreement = setPasswordTvAgreement;
    this.setPasswordTvPasswordError = setPasswordTvPasswordError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached here: the parent, when given, only supplies layout parameters, and
    // inflate keeps returning the layout's root for bind. Attaching happens next by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // missing, and none of the later views are searched.
    missingId: {
      id = R.id.set_password_btn_confirm;
      Button setPasswordBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordBtnConfirm == null) {
        break missingId;
      }

      id = R.id.set_password_cb_protocol;
      CheckBox setPasswordCbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordCbProtocol == null) {
        break missingId;
      }

      id = R.id.set_password_et_confirm_password;
      EditText setPasswordEtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordEtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.set_password_et_set_password;
      EditText setPasswordEtSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordEtSetPassword == null) {
        break missingId;
      }

      id = R.id.set_password_iv_return;
      ImageView setPasswordIvReturn = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordIvReturn == null) {
        break missingId;
      }

      id = R.id.set_password_ll_protocol;
      LinearLayout setPasswordLlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordLlProtocol == null) {
        break missingId;
      }

      id = R.id.set_password_tv_agreement;
      TextView setPasswordTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTvAgreement == null) {
        break missingId;
      }

      // Last of the eight checks; reaching the constructor means every earlier lookup already
      // returned a view.
      id = R.id.set_password_tv_password_error;
      TextView setPasswordTvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTvPasswordError == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, setPasswordBtnConfirm,
          setPasswordCbProtocol, setPasswordEtConfirmPassword, setPasswordEtSetPassword,
          setPasswordIvReturn, setPasswordLlProtocol, setPasswordTvAgreement,
          setPasswordTvPasswordError);
    }
    // Worked case: if the Button, the CheckBox and both EditTexts are found but
    // set_password_iv_return is not, id holds R.id.set_password_iv_return. The message is then the
    // fixed prefix followed by that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
