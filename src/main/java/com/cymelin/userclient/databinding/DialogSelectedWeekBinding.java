/*
 * Binds the dialog_selected_week layout, whose LinearLayout root holds a cancel button, a confirm
 * button and a RecyclerView. The inflate overloads build the layout and call bind. bind resolves
 * the three children by id in that order and returns the binding, or throws naming the first
 * missing id. Only the views are captured; no listener, adapter or other state is set up here.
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

public final class DialogSelectedWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogSelectedWeekBtnCancel;

  @NonNull
  public final Button dialogSelectedWeekBtnConfirm;

  /**
   * bind assigns no adapter to this list, so the caller must supply one before any rows can
   * appear.
   */
  @NonNull
  public final RecyclerView dialogSelectedWeekRv;

  private DialogSelectedWeekBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogSelectedWeekBtnCancel, @NonNull Button dialogSelectedWeekBtnConfirm,
      @NonNull RecyclerView dialogSelectedWeekRv) {
    this.rootView = rootView;
    this.dialogSelectedWeekBtnCancel = dialogSelectedWeekBtnCancel;
    this.dialogSelectedWeekBtnConfirm = dialogSelectedWeekBtnConfirm;
    this.dialogSelectedWeekRv = dialogSelectedWeekRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which suits a view that is later handed to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root, which bind relies on; a
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_selected_week, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedWeekBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.dialog_selected_week_btn_cancel;
      Button dialogSelectedWeekBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectedWeekBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_selected_week_btn_confirm;
      Button dialogSelectedWeekBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectedWeekBtnConfirm == null) {
        break missingId;
      }

      // The declared type matters: if the view with this id is not a RecyclerView, the assignment
      // fails with ClassCastException rather than breaking out.
      id = R.id.dialog_selected_week_rv;
      RecyclerView dialogSelectedWeekRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectedWeekRv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DialogSelectedWeekBinding((LinearLayout) rootView, dialogSelectedWeekBtnCancel,
          dialogSelectedWeekBtnConfirm, dialogSelectedWeekRv);
    }
    // For example, with both buttons present and the list absent, id is
    // R.id.dialog_selected_week_rv, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
