/*
 * Binds the activity_apply_join layout to typed fields for its cancel and next buttons and its
 * RecyclerView. Inflating always ends in bind, which resolves the children in a fixed order and
 * constructs the instance only when all three are found; otherwise it throws and names the first
 * absent one. It uses the same apply_join_btn_cancel, apply_join_btn_next and apply_join_rv ids as
 * the member-join binding but has no delete button.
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

public final class ActivityApplyJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyJoinBtnCancel;

  @NonNull
  public final Button applyJoinBtnNext;

  @NonNull
  public final RecyclerView applyJoinRv;

  private ActivityApplyJoinBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyJoinBtnCancel, @NonNull Button applyJoinBtnNext,
      @NonNull RecyclerView applyJoinRv) {
    this.rootView = rootView;
    this.applyJoinBtnCancel = applyJoinBtnCancel;
    this.applyJoinBtnNext = applyJoinBtnNext;
    this.applyJoinRv = applyJoinRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root belongs to no view tree until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it even though attach is always
    // false here; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_apply_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyJoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // Reached only when all three lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new ActivityApplyJoinBinding((LinearLayout) rootView, applyJoinBtnCancel,
          applyJoinBtnNext, applyJoinRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
