/*
 * Binds the activity_modify_avatar layout, exposing its photo-selection button and image view
 * beside the LinearLayout root. inflate creates the tree and passes it to bind, which finds both
 * children by id before the private constructor stores them; nothing is cached between calls, so
 * each inflate yields a new, independent binding.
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

/**
 * A view binding for {@link ActivityModifyAvatarBinding}
 */
public final class ActivityModifyAvatarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button modifyAvatarBtnSelectedPhoto;

  @NonNull
  public final ImageView modifyAvatarIvPhoto;

  private ActivityModifyAvatarBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button modifyAvatarBtnSelectedPhoto,
      @NonNull ImageView modifyAvatarIvPhoto) {
    this.rootView = rootView;
    this.modifyAvatarBtnSelectedPhoto = modifyAvatarBtnSelectedPhoto;
    this.modifyAvatarIvPhoto = modifyAvatarIvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation only borrows parent's layout params; the manual
    // addView below makes attaching optional and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked before the image, so when both are missing only
      // modify_avatar_btn_selected_photo appears in the exception.
      id = R.id.modify_avatar_btn_selected_photo;
      Button modifyAvatarBtnSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarBtnSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.modify_avatar_iv_photo;
      ImageView modifyAvatarIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarIvPhoto == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityModifyAvatarBinding((LinearLayout) rootView,
          modifyAvatarBtnSelectedPhoto, modifyAvatarIvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
