/*
 * Binds the item_camera_control layout to four Buttons found by id below a LinearLayout root.
 * inflate builds the tree and hands it to bind, which checks bottom, left, right and top in that
 * order. Only then does it call the private constructor, so every field holds a Button from the
 * same tree.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemCameraControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button videoCameraBtnBottom;

  @NonNull
  public final Button videoCameraBtnLeft;

  @NonNull
  public final Button videoCameraBtnRight;

  @NonNull
  public final Button videoCameraBtnTop;

  private ItemCameraControlBinding(@NonNull LinearLayout rootView,
      @NonNull Button videoCameraBtnBottom, @NonNull Button videoCameraBtnLeft,
      @NonNull Button videoCameraBtnRight, @NonNull Button videoCameraBtnTop) {
    this.rootView = rootView;
    this.videoCameraBtnBottom = videoCameraBtnBottom;
    this.videoCameraBtnLeft = videoCameraBtnLeft;
    this.videoCameraBtnRight = videoCameraBtnRight;
    this.videoCameraBtnTop = videoCameraBtnTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToRoot false makes it return the
    // layout root. The root is added to parent below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.video_camera_btn_bottom;
      // A view with this id that is not a Button fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      Button videoCameraBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnBottom == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_left;
      Button videoCameraBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnLeft == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_right;
      Button videoCameraBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnRight == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_top;
      Button videoCameraBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnTop == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root cast requires the layout
      // root to be a LinearLayout.
      return new ItemCameraControlBinding((LinearLayout) rootView, videoCameraBtnBottom,
          videoCameraBtnLeft, videoCameraBtnRight, videoCameraBtnTop);
    }
    // Turns the failed id into its resource name so that the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
