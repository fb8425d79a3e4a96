/*
 * Binds the feedback entry layout: a submit button and an EditText under a LinearLayout root.
 * inflate builds the views and hands them to bind. bind resolves both ids and returns a binding,
 * or throws naming whichever id was absent.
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

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackBtnSubmit;

  @NonNull
  public final EditText feedbackEtOpinion;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedbackBtnSubmit, @NonNull EditText feedbackEtOpinion) {
    this.rootView = rootView;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackEtOpinion = feedbackEtOpinion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the root's layout attributes then get no params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so that the method returns the layout root
    // in both cases.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The submit button is checked first, so when both views are absent the message names
    // feedback_btn_submit.
    missingId: {
      id = R.id.feedback_btn_submit;
      Button feedbackBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_et_opinion;
      EditText feedbackEtOpinion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtOpinion == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackBtnSubmit,
          feedbackEtOpinion);
    }
    // id holds the value from the failed lookup, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
