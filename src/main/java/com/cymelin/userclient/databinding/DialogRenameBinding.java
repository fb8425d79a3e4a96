/*
 * Binds the dialog_rename layout, whose LinearLayout root holds two buttons and an EditText.
 * Inflation builds the layout and passes its root to bind. bind looks up the three children by id,
 * in the order left button, right button, text field. It returns a binding only when all three
 * exist and throws otherwise.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogRenameBtnLeft;

  @NonNull
  public final Button dialogRenameBtnRight;

  @NonNull
  public final EditText dialogRenameEtName;

  private DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull Button dialogRenameBtnLeft,
      @NonNull Button dialogRenameBtnRight, @NonNull EditText dialogRenameEtName) {
    this.rootView = rootView;
    this.dialogRenameBtnLeft = dialogRenameBtnLeft;
    this.dialogRenameBtnRight = dialogRenameBtnRight;
    this.dialogRenameEtName = dialogRenameEtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is never
    // attached, so the caller must place it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.dialog_rename_btn_left;
      Button dialogRenameBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameBtnLeft == null) {
        break missingId;
      }

      id = R.id.dialog_rename_btn_right;
      Button dialogRenameBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameBtnRight == null) {
        break missingId;
      }

      // This lookup runs only after both buttons were found, so a missing EditText is reported
      // only when the buttons are present.
      id = R.id.dialog_rename_et_name;
      EditText dialogRenameEtName = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameEtName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a LinearLayout.
      return new DialogRenameBinding((LinearLayout) rootView, dialogRenameBtnLeft,
          dialogRenameBtnRight, dialogRenameEtName);
    }
    // For example, if only the EditText is absent, id holds R.id.dialog_rename_et_name here and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
