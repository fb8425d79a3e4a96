/*
 * Gives typed access to the three views of the face-info layout: a completion button and two image
 * views. inflate builds the tree from R.layout.activity_improve_face_info and delegates to bind.
 * bind looks up each view by id and constructs the binding only when all three are present.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityImproveFaceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button improveFaceInfoBtnComplete;

  @NonNull
  public final ImageView improveFaceInfoIvAdd;

  @NonNull
  public final ImageView improveFaceInfoIvPhoto;

  private ActivityImproveFaceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button improveFaceInfoBtnComplete, @NonNull ImageView improveFaceInfoIvAdd,
      @NonNull ImageView improveFaceInfoIvPhoto) {
    this.rootView = rootView;
    this.improveFaceInfoBtnComplete = improveFaceInfoBtnComplete;
    this.improveFaceInfoIvAdd = improveFaceInfoIvAdd;
    this.improveFaceInfoIvPhoto = improveFaceInfoIvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveFaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveFaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. Attaching
    // is done afterwards with addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_improve_face_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveFaceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first id that resolves to null. At that point id still names the
    // missing view, and the break skips construction.
    missingId: {
      id = R.id.improve_face_info_btn_complete;
      Button improveFaceInfoBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (improveFaceInfoBtnComplete == null) {
        break missingId;
      }

      id = R.id.improve_face_info_iv_add;
      ImageView improveFaceInfoIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (improveFaceInfoIvAdd == null) {
        break missingId;
      }

      id = R.id.improve_face_info_iv_photo;
      ImageView improveFaceInfoIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (improveFaceInfoIvPhoto == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityImproveFaceInfoBinding((LinearLayout) rootView,
          improveFaceInfoBtnComplete, improveFaceInfoIvAdd, improveFaceInfoIvPhoto);
    }
    // Maps the failed id back to its resource name, so the thrown message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
