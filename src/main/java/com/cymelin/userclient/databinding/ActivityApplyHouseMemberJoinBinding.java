/*
 * Gives typed access to the three buttons and the RecyclerView in the
 * activity_apply_house_member_join layout. Both inflate overloads inflate that layout and pass the
 * root to bind, which looks up every required child by id and then either builds the instance or
 * throws. bind also accepts a view inflated elsewhere. All fields are final, so an instance keeps
 * the views found at bind time, and getRoot returns the same LinearLayout that bind received.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityApplyHouseMemberJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyJoinBtnCancel;

  @NonNull
  public final Button applyJoinBtnDel;

  @NonNull
  public final Button applyJoinBtnNext;

  @NonNull
  public final RecyclerView applyJoinRv;

  private ActivityApplyHouseMemberJoinBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyJoinBtnCancel, @NonNull Button applyJoinBtnDel,
      @NonNull Button applyJoinBtnNext, @NonNull RecyclerView applyJoinRv) {
    this.rootView = rootView;
    this.applyJoinBtnCancel = applyJoinBtnCancel;
    this.applyJoinBtnDel = applyJoinBtnDel;
    this.applyJoinBtnNext = applyJoinBtnNext;
    this.applyJoinRv = applyJoinRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyHouseMemberJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root without container layout params and outside
    // any view tree until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyHouseMemberJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attaching happens only through the explicit addView below;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_apply_house_member_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyHouseMemberJoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apply_join_btn_cancel;
      Button applyJoinBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinBtnCancel == null) {
        break missingId;
      }

      id = R.id.apply_join_btn_del;
      Button applyJoinBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinBtnDel == null) {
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

      return new ActivityApplyHouseMemberJoinBinding((LinearLayout) rootView, applyJoinBtnCancel,
          applyJoinBtnDel, applyJoinBtnNext, applyJoinRv);
    }
    // Only the first missing view in lookup order is named: with the cancel button present but the
    // delete button absent, the block exits with id holding apply_join_btn_del, and later views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
