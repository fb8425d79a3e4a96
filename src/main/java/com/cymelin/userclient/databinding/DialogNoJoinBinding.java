/*
 * Binds the dialog_no_join layout, whose LinearLayout root holds one button and one title
 * TextView. The inflate overloads build the layout and hand its root to bind. bind looks up both
 * children by id and either returns the binding or throws, naming the id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class DialogNoJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogNoJoinBtnAdd;

  @NonNull
  public final TextView dialogNoJoinTvTitle;

  private DialogNoJoinBinding(@NonNull LinearLayout rootView, @NonNull Button dialogNoJoinBtnAdd,
      @NonNull TextView dialogNoJoinTvTitle) {
    this.rootView = rootView;
    this.dialogNoJoinBtnAdd = dialogNoJoinBtnAdd;
    this.dialogNoJoinTvTitle = dialogNoJoinTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters while still
    // returning the layout root itself; attachment, if requested, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoJoinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // The button is looked up before the title, so when both are absent the error names the button
    // id.
    missingId: {
      id = R.id.dialog_no_join_btn_add;
      Button dialogNoJoinBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoJoinBtnAdd == null) {
        break missingId;
      }

      id = R.id.dialog_no_join_tv_title;
      TextView dialogNoJoinTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoJoinTvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogNoJoinBinding((LinearLayout) rootView, dialogNoJoinBtnAdd,
          dialogNoJoinTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
