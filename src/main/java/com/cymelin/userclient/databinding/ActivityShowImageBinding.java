/*
 * Binds the activity_show_image layout, a LinearLayout root holding one ImageView. inflate builds
 * the tree and passes it to bind, which finds the ImageView by id and throws if it is missing, so
 * showImageIv is never null in an instance.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityShowImageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView showImageIv;

  private ActivityShowImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView showImageIv) {
    this.rootView = rootView;
    this.showImageIv = showImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to the parent by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImageBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block, and the missing-view case throws right here
    // with the id's resource name.
    int id = R.id.show_image_iv;
    ImageView showImageIv = ViewBindings.findChildViewById(rootView, id);
    if (showImageIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new ActivityShowImageBinding((LinearLayout) rootView, showImageIv);
  }
}
