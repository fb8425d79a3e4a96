/*
 * Binds the activity_call layout, giving typed access to the mMicro, mSpeaker and mVideo TextViews
 * and the remote_video_texture TextureView. inflate creates the layout and passes it to bind,
 * which resolves the four children in that order and returns a binding only when all are present.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mMicro;

  @NonNull
  public final TextView mSpeaker;

  @NonNull
  public final TextView mVideo;

  /**
   * Held like the other fields; binding only finds the TextureView and does nothing with its
   * surface.
   */
  @NonNull
  public final TextureView remoteVideoTexture;

  private ActivityCallBinding(@NonNull LinearLayout rootView, @NonNull TextView mMicro,
      @NonNull TextView mSpeaker, @NonNull TextView mVideo,
      @NonNull TextureView remoteVideoTexture) {
    this.rootView = rootView;
    this.mMicro = mMicro;
    this.mSpeaker = mSpeaker;
    this.mVideo = mVideo;
    this.remoteVideoTexture = remoteVideoTexture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mMicro;
      TextView mMicro = ViewBindings.findChildViewById(rootView, id);
      if (mMicro == null) {
        break missingId;
      }

      id = R.id.mSpeaker;
      TextView mSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (mSpeaker == null) {
        break missingId;
      }

      id = R.id.mVideo;
      TextView mVideo = ViewBindings.findChildViewById(rootView, id);
      if (mVideo == null) {
        break missingId;
      }

      // Checked last, so a layout missing both this view and mMicro reports only mMicro.
      id = R.id.remote_video_texture;
      TextureView remoteVideoTexture = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoTexture == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCallBinding((LinearLayout) rootView, mMicro, mSpeaker, mVideo,
          remoteVideoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
