/*
 * Binds the feedback details layout, exposing a content TextView and a time TextView from a
 * LinearLayout root. Callers get a binding from inflate or from bind. Either route ends in bind,
 * which returns a fully populated binding or throws before any field can be null.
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

public final class ActivityFeedbackDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackDetailsTvContent;

  @NonNull
  public final TextView feedbackDetailsTvTime;

  private ActivityFeedbackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackDetailsTvContent, @NonNull TextView feedbackDetailsTvTime) {
    this.rootView = rootView;
    this.feedbackDetailsTvContent = feedbackDetailsTvContent;
    this.feedbackDetailsTvTime = feedbackDetailsTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own top view. When attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_feedback_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Content is looked up before time. If only feedback_details_tv_time is absent, the first
    // lookup passes and the second breaks out with id set to the time view's id.
    missingId: {
      id = R.id.feedback_details_tv_content;
      TextView feedbackDetailsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetailsTvContent == null) {
        break missingId;
      }

      id = R.id.feedback_details_tv_time;
      TextView feedbackDetailsTvTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetailsTvTime == null) {
        break missingId;
      }

      // Only reached with both views found; the cast requires the layout's top element to be a
      // LinearLayout.
      return new ActivityFeedbackDetailsBinding((LinearLayout) rootView, feedbackDetailsTvContent,
          feedbackDetailsTvTime);
    }
    // Converts the id of the failed lookup into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
