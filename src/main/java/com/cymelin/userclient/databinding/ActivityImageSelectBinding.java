/*
 * Holds typed references to the views of the image-selection screen layout, so callers reach them
 * without repeated lookups. A caller gets an instance from inflate, which builds the view tree
 * from R.layout.activity_image_select and passes its root to bind, or calls bind directly on a
 * tree it already inflated. bind resolves each required child by id and hands all of them to the
 * private constructor, so an instance exists only when every view was found. The fields are final,
 * so a binding points at the same views for its whole lifetime.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final FrameLayout btnFolder;

  @NonNull
  public final FrameLayout btnPreview;

  @NonNull
  public final View masking;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityImageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout btnConfirm,
      @NonNull FrameLayout btnFolder, @NonNull FrameLayout btnPreview, @NonNull View masking,
      @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvFolder, @NonNull RecyclerView rvImage, @NonNull TextView tvConfirm,
      @NonNull TextView tvFolderName, @NonNull TextView tvPreview, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnFolder = btnFolder;
    this.btnPreview = btnPreview;
    this.masking = masking;
    this.rlBottomBar = rlBottomBar;
    this.rlTopBar = rlTopBar;
    this.rvFolder = rvFolder;
    this.rvImage = rvImage;
    this.tvConfirm = tvConfirm;
    this.tvFolderName = tvFolderName;
    this.tvPreview = tvPreview;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root, and the root
    // is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because true would make
    // LayoutInflater return the parent instead of the layout's own root, and bind needs that root.
    // The parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id of the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. Lookups run in field-name order and stop at the first missing view, so only that one
    // is reported.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_folder;
      FrameLayout btnFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      FrameLayout btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.masking;
      View masking = ViewBindings.findChildViewById(rootView, id);
      if (masking == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityImageSelectBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          btnFolder, btnPreview, masking, rlBottomBar, rlTopBar, rvFolder, rvImage, tvConfirm,
          tvFolderName, tvPreview, tvTime);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // exception message names the absent view, such as btn_back, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
