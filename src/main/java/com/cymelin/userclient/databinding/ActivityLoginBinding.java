/*
 * Binds the views of the activity_login layout, twenty children plus a LinearLayout root, to typed
 * final fields. inflate turns the layout into a view tree and hands its root to bind, which also
 * accepts a root inflated elsewhere. bind looks up each child by id in a fixed order and calls the
 * private constructor only when all are found, so no field of a returned instance is null. A
 * missing child stops the lookups and raises a NullPointerException carrying that child's resource
 * name. A root that is not a LinearLayout fails on bind's cast instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final Button loginBtnPasswordLogin;

  @NonNull
  public final Button loginBtnSend;

  @NonNull
  public final EditText loginEtCode;

  @NonNull
  public final EditText loginEtMobile;

  @NonNull
  public final EditText loginEtPassword;

  @NonNull
  public final EditText loginEtPasswordMobile;

  @NonNull
  public final ImageView loginIvQq;

  @NonNull
  public final ImageView loginIvReturnPhone;

  @NonNull
  public final ImageView loginIvWechat;

  @NonNull
  public final LinearLayout loginLlPassword;

  @NonNull
  public final LinearLayout loginLlPhone;

  @NonNull
  public final TextView loginTvCodeError;

  @NonNull
  public final TextView loginTvForgetPassword;

  @NonNull
  public final TextView loginTvGotoPassword;

  @NonNull
  public final TextView loginTvPasswordError;

  /**
   * tvXieyi and tvYinsi are the last two lookups in bind, so they are checked only after every
   * other view has been found.
   */
  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  /**
   * Stores each argument unchanged. Four EditText parameters sit in a row, as do three Buttons, so
   * a reordered argument list in bind would compile and silently bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout linearLayout, @NonNull Button loginBtnLogin,
      @NonNull Button loginBtnPasswordLogin, @NonNull Button loginBtnSend,
      @NonNull EditText loginEtCode, @NonNull EditText loginEtMobile, @NonNull EditText loginEtPassword,
      @NonNull EditText loginEtPasswordMobile, @NonNull ImageView loginIvQq,
      @NonNull ImageView loginIvReturnPhone, @NonNull ImageView loginIvWechat,
      @NonNull LinearLayout loginLlPassword, @NonNull LinearLayout loginLlPhone,
      @NonNull TextView loginTvCodeError, @NonNull TextView loginTvForgetPassword,
      @NonNull TextView loginTvGotoPassword, @NonNull TextView loginTvPasswordError,
      @NonNull TextView tvXieyi, @NonNull TextView tvYinsi) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.loginBtnLogin = loginBtnLogin;
    this.loginBtnPasswordLogin = loginBtnPasswordLogin;
    this.loginBtnSend = loginBtnSend;
    this.loginEtCode = loginEtCode;
    this.loginEtMobile = loginEtMobile;
    this.loginEtPassword = loginEtPassword;
    this.loginEtPasswordMobile = loginEtPasswordMobile;
    this.loginIvQq = loginIvQq;
    this.loginIvReturnPhone = loginIvReturnPhone;
    this.loginIvWechat = loginIvWechat;
    this.loginLlPassword = loginLlPassword;
    this.loginLlPhone = loginLlPhone;
    this.loginTvCodeError = loginTvCodeError;
    this.loginTvForgetPassword = loginTvForgetPassword;
    this.loginTvGotoPassword = loginTvGotoPassword;
    this.loginTvPasswordError = loginTvPasswordError;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored; the covariant type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters come from a container and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of parent; parent, if
    // non-null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching here needs a non-null parent: attachToParent true with a null parent throws
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after the root was added to parent, leaving it attached.
    return bind(root);
  }

  /**
   * Wraps an existing tree without inflating anything; every one of the twenty ids must be found
   * beneath rootView, whose own id is not checked.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Breaking out of this labeled block skips the return below and falls through to the error
    // path with id still set.
    missingId: {
      // Setting id ahead of each lookup keeps it pointing at the view currently being sought,
      // which is the one reported if the lookup fails.
      id = R.id.checkBox;
      // The result is cast to the declared type, so a layout element of the wrong class throws
      // ClassCastException here rather than the missing-view error.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_btn_login;
      Button loginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin == null) {
        break missingId;
      }

      id = R.id.login_btn_password_login;
      Button loginBtnPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnPasswordLogin == null) {
        break missingId;
      }

      id = R.id.login_btn_send;
      Button loginBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSend == null) {
        break missingId;
      }

      id = R.id.login_et_code;
      EditText loginEtCode = ViewBindings.findChildViewById(rootView, id);
      if (loginEtCode == null) {
        break missingId;
      }

      id = R.id.login_et_mobile;
      EditText loginEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginEtMobile == null) {
        break missingId;
      }

      id = R.id.login_et_password;
      EditText loginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPassword == null) {
        break missingId;
      }

      id = R.id.login_et_password_mobile;
      EditText loginEtPasswordMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPasswordMobile == null) {
        break missingId;
      }

      // Lookups run strictly in this order; with both login_iv_qq and tv_yinsi absent, only
      // login_iv_qq is named in the exception.
      id = R.id.login_iv_qq;
      ImageView loginIvQq = ViewBindings.findChildViewById(rootView, id);
      if (loginIvQq == null) {
        break missingId;
      }

      id = R.id.login_iv_return_phone;
      ImageView loginIvReturnPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginIvReturnPhone == null) {
        break missingId;
      }

      id = R.id.login_iv_wechat;
      ImageView loginIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginIvWechat == null) {
        break missingId;
      }

      id = R.id.login_ll_password;
      LinearLayout loginLlPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginLlPassword == null) {
        break missingId;
      }

      id = R.id.login_ll_phone;
      LinearLayout loginLlPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginLlPhone == null) {
        break missingId;
      }

      id = R.id.login_tv_code_error;
      TextView loginTvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (loginTvCodeError == null) {
        break missingId;
      }

      id = R.id.login_tv_forget_password;
      TextView loginTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_tv_goto_password;
      TextView loginTvGotoPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTvGotoPassword == null) {
        break missingId;
      }

      id = R.id.login_tv_password_error;
      TextView loginTvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (loginTvPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinsi == null) {
        break missingId;
      }

      // Reached only after twenty successful lookups; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, checkBox, linearLayout,
          loginBtnLogin, loginBtnPasswordLogin, loginBtnSend, loginEtCode, loginEtMobile,
          loginEtPassword, loginEtPasswordMobile, loginIvQq, loginIvReturnPhone, loginIvWechat,
          loginLlPassword, loginLlPhone, loginTvCodeError, loginTvForgetPassword, loginTvGotoPassword,
          loginTvPasswordError, tvXieyi, tvYinsi);
    }
    // Resolves the failing id to its full name, of the form package:id/entry, for example one
    // ending in id/login_et_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return promise; the message reads Missing required view with
    // ID: followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
