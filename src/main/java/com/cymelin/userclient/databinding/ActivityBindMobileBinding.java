/*
 * Wraps the activity_bind_mobile layout, exposing its next and send buttons, the code and mobile
 * EditText fields and the code-error TextView. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the five children in order and builds the immutable instance, or
 * throws a NullPointerException naming the first view it could not find.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindMobileBtnNext;

  @NonNull
  public final Button bindMobileBtnSend;

  @NonNull
  public final EditText bindMobileEtCode;

  @NonNull
  public final EditText bindMobileEtMobile;

  @NonNull
  public final TextView bindMobileTvCodeError;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button bindMobileBtnNext, @NonNull Button bindMobileBtnSend,
      @NonNull EditText bindMobileEtCode, @NonNull EditText bindMobileEtMobile,
      @NonNull TextView bindMobileTvCodeError) {
    this.rootView = rootView;
    this.bindMobileBtnNext = bindMobileBtnNext;
    this.bindMobileBtnSend = bindMobileBtnSend;
    this.bindMobileEtCode = bindMobileEtCode;
    this.bindMobileEtMobile = bindMobileEtMobile;
    this.bindMobileTvCodeError = bindMobileTvCodeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; only the addView below does so, and it needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bind_mobile_btn_next;
      Button bindMobileBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileBtnNext == null) {
        break missingId;
      }

      id = R.id.bind_mobile_btn_send;
      Button bindMobileBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileBtnSend == null) {
        break missingId;
      }

      // The two EditText lookups come after both buttons, so a missing button is reported before
      // any missing input field.
      id = R.id.bind_mobile_et_code;
      EditText bindMobileEtCode = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileEtCode == null) {
        break missingId;
      }

      id = R.id.bind_mobile_et_mobile;
      EditText bindMobileEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileEtMobile == null) {
        break missingId;
      }

      id = R.id.bind_mobile_tv_code_error;
      TextView bindMobileTvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileTvCodeError == null) {
        break missingId;
      }

      // All five references are non-null here; the root cast requires a LinearLayout root.
      return new ActivityBindMobileBinding((LinearLayout) rootView, bindMobileBtnNext,
          bindMobileBtnSend, bindMobileEtCode, bindMobileEtMobile, bindMobileTvCodeError);
    }
    // getResourceName turns the int id into its full resource name, so the message reads as a
    // package-qualified id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
