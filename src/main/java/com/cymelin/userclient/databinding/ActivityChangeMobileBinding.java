/*
 * Binds the activity_change_mobile layout to final fields: next and send buttons, code and mobile
 * EditTexts, two LinearLayouts named bind and safe, and a code-error TextView. Both inflate
 * overloads inflate the layout and hand the root to bind, which checks seven ids in sequence and
 * constructs the binding only after all succeed. When a lookup fails, the remaining ones are
 * skipped and a NullPointerException reports the missing resource by name.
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

public final class ActivityChangeMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeMobileBtnNext;

  @NonNull
  public final Button changeMobileBtnSend;

  @NonNull
  public final EditText changeMobileEtCode;

  @NonNull
  public final EditText changeMobileEtMobile;

  /**
   * This and changeMobileLlSafe are child LinearLayouts separate from rootView, which has the same
   * type.
   */
  @NonNull
  public final LinearLayout changeMobileLlBind;

  @NonNull
  public final LinearLayout changeMobileLlSafe;

  @NonNull
  public final TextView changeMobileTvCodeError;

  private ActivityChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeMobileBtnNext, @NonNull Button changeMobileBtnSend,
      @NonNull EditText changeMobileEtCode, @NonNull EditText changeMobileEtMobile,
      @NonNull LinearLayout changeMobileLlBind, @NonNull LinearLayout changeMobileLlSafe,
      @NonNull TextView changeMobileTvCodeError) {
    this.rootView = rootView;
    this.changeMobileBtnNext = changeMobileBtnNext;
    this.changeMobileBtnSend = changeMobileBtnSend;
    this.changeMobileEtCode = changeMobileEtCode;
    this.changeMobileEtMobile = changeMobileEtMobile;
    this.changeMobileLlBind = changeMobileLlBind;
    this.changeMobileLlSafe = changeMobileLlSafe;
    this.changeMobileTvCodeError = changeMobileTvCodeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since parent is null and attach is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does, and it throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.activity_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change_mobile_btn_next;
      Button changeMobileBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileBtnNext == null) {
        break missingId;
      }

      id = R.id.change_mobile_btn_send;
      Button changeMobileBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileBtnSend == null) {
        break missingId;
      }

      id = R.id.change_mobile_et_code;
      EditText changeMobileEtCode = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileEtCode == null) {
        break missingId;
      }

      id = R.id.change_mobile_et_mobile;
      EditText changeMobileEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileEtMobile == null) {
        break missingId;
      }

      // The two LinearLayout lookups sit between the EditTexts and the error TextView, so missing
      // layout containers are reported before a missing error label.
      id = R.id.change_mobile_ll_bind;
      LinearLayout changeMobileLlBind = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileLlBind == null) {
        break missingId;
      }

      id = R.id.change_mobile_ll_safe;
      LinearLayout changeMobileLlSafe = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileLlSafe == null) {
        break missingId;
      }

      id = R.id.change_mobile_tv_code_error;
      TextView changeMobileTvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileTvCodeError == null) {
        break missingId;
      }

      // Reached only with seven non-null views; the root cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityChangeMobileBinding((LinearLayout) rootView, changeMobileBtnNext,
          changeMobileBtnSend, changeMobileEtCode, changeMobileEtMobile, changeMobileLlBind,
          changeMobileLlSafe, changeMobileTvCodeError);
    }
    // Example: if change_mobile_et_code and change_mobile_ll_safe are both missing, the block
    // breaks at the third lookup and only change_mobile_et_code is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
