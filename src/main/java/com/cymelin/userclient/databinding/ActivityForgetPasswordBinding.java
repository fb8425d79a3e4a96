/*
 * Binds the password recovery layout, exposing twelve child views: three buttons, four EditTexts,
 * one ImageView, two LinearLayout sections and two error TextViews. inflate produces the tree and
 * delegates to bind. bind looks up each id in turn and builds the binding through the private
 * constructor only when all twelve were found. A binding therefore never holds a null field, and a
 * layout lacking any of these ids fails at bind with a NullPointerException naming the first id it
 * could not find.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgetBtnConfirm;

  @NonNull
  public final Button forgetBtnSendCode;

  @NonNull
  public final Button forgetBtnStart;

  @NonNull
  public final EditText forgetEtConfirmPassword;

  @NonNull
  public final EditText forgetEtMobile;

  @NonNull
  public final EditText forgetEtSetPassword;

  @NonNull
  public final EditText forgetEtVerifyCode;

  @NonNull
  public final ImageView forgetIvReturn;

  @NonNull
  public final LinearLayout forgetLlPasswordSetting;

  @NonNull
  public final LinearLayout forgetLlVerification;

  @NonNull
  public final TextView forgetTvCodeError;

  @NonNull
  public final TextView forgetTvPasswordError;

  /**
   * Private, so within this class only bind creates instances. Its parameters follow the fields in
   * the same alphabetical order, and each argument has already passed a null check.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgetBtnConfirm, @NonNull Button forgetBtnSendCode,
      @NonNull Button forgetBtnStart, @NonNull EditText forgetEtConfirmPassword,
      @NonNull EditText forgetEtMobile, @NonNull EditText forgetEtSetPassword,
      @NonNull EditText forgetEtVerifyCode, @NonNull ImageView forgetIvReturn,
      @NonNull LinearLayout forgetLlPasswordSetting, @NonNull LinearLayout forgetLlVerification,
      @NonNull TextView forgetTvCodeError, @NonNull TextView forgetTvPasswordError) {
    this.rootView = rootView;
    this.forgetBtnConfirm = forgetBtnConfirm;
    this.forgetBtnSendCode = forgetBtnSendCode;
    this.forgetBtnStart = forgetBtnStart;
    this.forgetEtConfirmPassword = forgetEtConfirmPassword;
    this.forgetEtMobile = forgetEtMobile;
    this.forgetEtSetPassword = forgetEtSetPassword;
    this.forgetEtVerifyCode = forgetEtVerifyCode;
    this.forgetIvReturn = forgetIvReturn;
    this.forgetLlPasswordSetting = forgetLlPasswordSetting;
    this.forgetLlVerification = forgetLlVerification;
    this.forgetTvCodeError = forgetTvCodeError;
    this.forgetTvPasswordError = forgetTvPasswordError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root. When attaching, the
    // view is then added to parent, which must be non-null for that call.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in field order, and each sets id before searching. For example, if
    // forget_et_mobile and forget_tv_code_error are both absent, the three buttons and
    // forget_et_confirm_password are found, the mobile lookup breaks out, and the message names
    // forget_et_mobile only.
    missingId: {
      id = R.id.forget_btn_confirm;
      Button forgetBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnConfirm == null) {
        break missingId;
      }

      id = R.id.forget_btn_send_code;
      Button forgetBtnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnSendCode == null) {
        break missingId;
      }

      id = R.id.forget_btn_start;
      Button forgetBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnStart == null) {
        break missingId;
      }

      id = R.id.forget_et_confirm_password;
      EditText forgetEtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.forget_et_mobile;
      EditText forgetEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtMobile == null) {
        break missingId;
      }

      id = R.id.forget_et_set_password;
      EditText forgetEtSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtSetPassword == null) {
        break missingId;
      }

      id = R.id.forget_et_verify_code;
      EditText forgetEtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtVerifyCode == null) {
        break missingId;
      }

      id = R.id.forget_iv_return;
      ImageView forgetIvReturn = ViewBindings.findChildViewById(rootView, id);
      if (forgetIvReturn == null) {
        break missingId;
      }

      id = R.id.forget_ll_password_setting;
      LinearLayout forgetLlPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (forgetLlPasswordSetting == null) {
        break missingId;
      }

      id = R.id.forget_ll_verification;
      LinearLayout forgetLlVerification = ViewBindings.findChildViewById(rootView, id);
      if (forgetLlVerification == null) {
        break missingId;
      }

      id = R.id.forget_tv_code_error;
      TextView forgetTvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (forgetTvCodeError == null) {
        break missingId;
      }

      id = R.id.forget_tv_password_error;
      TextView forgetTvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (forgetTvPasswordError == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout's top element to be a LinearLayout,
      // or a ClassCastException is thrown here.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, forgetBtnConfirm,
          forgetBtnSendCode, forgetBtnStart, forgetEtConfirmPassword, forgetEtMobile,
          forgetEtSetPassword, forgetEtVerifyCode, forgetIvReturn, forgetLlPasswordSetting,
          forgetLlVerification, forgetTvCodeError, forgetTvPasswordError);
    }
    // getResourceName gives the full name of id for the message. If the id is not known to these
    // resources, it throws a NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
