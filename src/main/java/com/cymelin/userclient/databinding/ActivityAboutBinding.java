/*
 * Gives typed access to the views of the activity_about layout. Either inflate overload builds the
 * view tree and hands it to bind, which looks up the version-name TextView and wraps it with the
 * root. getRoot returns that root, for example for the caller to show it.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutTvVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutTvVersionName) {
    this.rootView = rootView;
    this.aboutTvVersionName = aboutTvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but attach is false; attaching is
    // done by the next step, so a null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If about_tv_version_name is absent, id still holds it at the break, and the message below
    // reads "Missing required view with ID: com.cymelin.userclient:id/about_tv_version_name".
    missingId: {
      id = R.id.about_tv_version_name;
      TextView aboutTvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, not with the missing-view exception.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutTvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
