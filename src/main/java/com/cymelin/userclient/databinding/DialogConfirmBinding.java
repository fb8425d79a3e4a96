/*
 * Binds the views of the dialog_confirm layout, whose root is a LinearLayout holding two buttons,
 * a title TextView and a View with id dialog_confirm_view_btn_center. Both inflate overloads build
 * the layout and pass its root to bind. Callers that already hold an inflated view can call bind
 * directly. bind looks up each child by id in a fixed order and either returns a binding holding
 * all four or throws, naming the first one it could not find. The fields are final, so a binding
 * always refers to the views found when bind ran.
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

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogConfirmBtnLeft;

  @NonNull
  public final Button dialogConfirmBtnRight;

  @NonNull
  public final TextView dialogConfirmTvTitle;

  @NonNull
  public final View dialogConfirmViewBtnCenter;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button dialogConfirmBtnLeft,
      @NonNull Button dialogConfirmBtnRight, @NonNull TextView dialogConfirmTvTitle,
      @NonNull View dialogConfirmViewBtnCenter) {
    this.rootView = rootView;
    this.dialogConfirmBtnLeft = dialogConfirmBtnLeft;
    this.dialogConfirmBtnRight = dialogConfirmBtnRight;
    this.dialogConfirmTvTitle = dialogConfirmTvTitle;
    this.dialogConfirmViewBtnCenter = dialogConfirmViewBtnCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater apply the parent's layout parameters without
    // attaching, so the returned view is the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.dialog_confirm_btn_left;
      Button dialogConfirmBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtnLeft == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn_right;
      Button dialogConfirmBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtnRight == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_tv_title;
      TextView dialogConfirmTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_view_btn_center;
      View dialogConfirmViewBtnCenter = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmViewBtnCenter == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException, even when all four ids were found.
      return new DialogConfirmBinding((LinearLayout) rootView, dialogConfirmBtnLeft,
          dialogConfirmBtnRight, dialogConfirmTvTitle, dialogConfirmViewBtnCenter);
    }
    // For example, if the left button is found but the right one is not, id still holds
    // R.id.dialog_confirm_btn_right, so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
