/*
 * Gives typed access to two Buttons, a RecyclerView and a TextView in the
 * activity_apply_house_join layout. Both inflate overloads produce the root and call bind, which
 * resolves the four ids in order. The binding is constructed only if every one is present. The
 * RecyclerView is stored as found, with no adapter or layout manager set here.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityApplyHouseJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyJoinBtnCancel;

  @NonNull
  public final Button applyJoinBtnNext;

  @NonNull
  public final RecyclerView applyJoinRv;

  @NonNull
  public final TextView applyJoinStatus;

  private ActivityApplyHouseJoinBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyJoinBtnCancel, @NonNull Button applyJoinBtnNext,
      @NonNull RecyclerView applyJoinRv, @NonNull TextView applyJoinStatus) {
    this.rootView = rootView;
    this.applyJoinBtnCancel = applyJoinBtnCancel;
    this.applyJoinBtnNext = applyJoinBtnNext;
    this.applyJoinRv = applyJoinRv;
    this.applyJoinStatus = applyJoinStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyHouseJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyHouseJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is forced to false, and the conditional
    // addView does the attaching, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_apply_house_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyHouseJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the code after this block, where id still holds the missing
    // view's id. Views listed after the missing one are not searched.
    missingId: {
      id = R.id.apply_join_btn_cancel;
      Button applyJoinBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinBtnCancel == null) {
        break missingId;
      }

      id = R.id.apply_join_btn_next;
      Button applyJoinBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinBtnNext == null) {
        break missingId;
      }

      id = R.id.apply_join_rv;
      RecyclerView applyJoinRv = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinRv == null) {
        break missingId;
      }

      id = R.id.apply_join_status;
      TextView applyJoinStatus = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinStatus == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ActivityApplyHouseJoinBinding((LinearLayout) rootView, applyJoinBtnCancel,
          applyJoinBtnNext, applyJoinRv, applyJoinStatus);
    }
    // For example, if apply_join_rv is missing, the two button lookups have succeeded and the
    // message ends in id/apply_join_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
