/*
 * Binds activity_add_scene, exposing a create button and a name EditText on a LinearLayout root.
 * inflate creates the tree from the layout and passes it to bind, which can also wrap an existing
 * tree. bind looks up the button first and the EditText second. It returns a binding only when
 * both exist and otherwise throws NullPointerException with the first missing ID's resource name.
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

public final class ActivityAddSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSceneBtnCreate;

  @NonNull
  public final EditText addSceneEtName;

  private ActivityAddSceneBinding(@NonNull LinearLayout rootView,
      @NonNull Button addSceneBtnCreate, @NonNull EditText addSceneEtName) {
    this.rootView = rootView;
    this.addSceneBtnCreate = addSceneBtnCreate;
    this.addSceneEtName = addSceneEtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout's own root; the parent, if any,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.activity_add_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSceneBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and lands on the error path with id naming the
    // failed lookup.
    missingId: {
      id = R.id.add_scene_btn_create;
      Button addSceneBtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (addSceneBtnCreate == null) {
        break missingId;
      }

      id = R.id.add_scene_et_name;
      EditText addSceneEtName = ViewBindings.findChildViewById(rootView, id);
      if (addSceneEtName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root of a type other than LinearLayout throws
      // ClassCastException here.
      return new ActivityAddSceneBinding((LinearLayout) rootView, addSceneBtnCreate, addSceneEtName);
    }
    // getResourceName converts the integer ID to its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
