/*
 * Binds the six required views of the activity_logout layout to typed final fields on a
 * LinearLayout root. inflate builds the tree and calls bind, which looks up each child in a fixed
 * order and builds an instance only when all six are found; the first missing one raises a
 * NullPointerException with its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button logoutBtnNext;

  @NonNull
  public final Button logoutBtnSend;

  @NonNull
  public final EditText logoutEtCode;

  @NonNull
  public final EditText logoutEtMobile;

  @NonNull
  public final LinearLayout logoutLlVerification;

  @NonNull
  public final TextView logoutTvCodeError;

  /**
   * The two Button and two EditText parameters form adjacent pairs, so their order here and in
   * bind's call must agree, or the fields would hold each other's views.
   */
  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button logoutBtnNext,
      @NonNull Button logoutBtnSend, @NonNull EditText logoutEtCode, @NonNull EditText logoutEtMobile,
      @NonNull LinearLayout logoutLlVerification, @NonNull TextView logoutTvCodeError) {
    this.rootView = rootView;
    this.logoutBtnNext = logoutBtnNext;
    this.logoutBtnSend = logoutBtnSend;
    this.logoutEtCode = logoutEtCode;
    this.logoutEtMobile = logoutEtMobile;
    this.logoutLlVerification = logoutLlVerification;
    this.logoutTvCodeError = logoutTvCodeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // E.g. if logout_et_code is absent, the lookups stop after logout_btn_next and
    // logout_btn_send, the message ends in id/logout_et_code, and the later views are never
    // checked.
    missingId: {
      id = R.id.logout_btn_next;
      Button logoutBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtnNext == null) {
        break missingId;
      }

      id = R.id.logout_btn_send;
      Button logoutBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtnSend == null) {
        break missingId;
      }

      id = R.id.logout_et_code;
      EditText logoutEtCode = ViewBindings.findChildViewById(rootView, id);
      if (logoutEtCode == null) {
        break missingId;
      }

      id = R.id.logout_et_mobile;
      EditText logoutEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (logoutEtMobile == null) {
        break missingId;
      }

      id = R.id.logout_ll_verification;
      LinearLayout logoutLlVerification = ViewBindings.findChildViewById(rootView, id);
      if (logoutLlVerification == null) {
        break missingId;
      }

      id = R.id.logout_tv_code_error;
      TextView logoutTvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (logoutTvCodeError == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityLogoutBinding((LinearLayout) rootView, logoutBtnNext, logoutBtnSend,
          logoutEtCode, logoutEtMobile, logoutLlVerification, logoutTvCodeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
