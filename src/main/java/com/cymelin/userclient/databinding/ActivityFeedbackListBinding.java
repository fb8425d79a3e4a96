/*
 * Binds the feedback list layout, whose root is a FrameLayout, to a feedback button, a
 * SmartRefreshLayout, a RecyclerView and a StateLayout; the last two types come from third-party
 * libraries. inflate builds the tree and passes it to bind. bind finds each view by id and either
 * returns the binding or throws, naming the first view it could not find.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityFeedbackListBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, so the cast in bind requires this
   * layout's top element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button feedbackListBtnFeedback;

  @NonNull
  public final SmartRefreshLayout feedbackListRefresh;

  @NonNull
  public final RecyclerView feedbackListRv;

  /**
   * The field name comes from the id sl_in_layout, which lacks the feedback_list_ prefix that the
   * other ids in this layout share.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityFeedbackListBinding(@NonNull FrameLayout rootView,
      @NonNull Button feedbackListBtnFeedback, @NonNull SmartRefreshLayout feedbackListRefresh,
      @NonNull RecyclerView feedbackListRv, @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.feedbackListBtnFeedback = feedbackListBtnFeedback;
    this.feedbackListRefresh = feedbackListRefresh;
    this.feedbackListRv = feedbackListRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching happens
    // through addView afterwards, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in field order. The first that returns null ends the block with id still
    // set to its id, so only that one view is named even if several are absent.
    missingId: {
      id = R.id.feedback_list_btn_feedback;
      Button feedbackListBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListBtnFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_list_refresh;
      SmartRefreshLayout feedbackListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRefresh == null) {
        break missingId;
      }

      id = R.id.feedback_list_rv;
      RecyclerView feedbackListRv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRv == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // All four views were found by this point; a root that is not a FrameLayout fails here with
      // a ClassCastException.
      return new ActivityFeedbackListBinding((FrameLayout) rootView, feedbackListBtnFeedback,
          feedbackListRefresh, feedbackListRv, slInLayout);
    }
    // id is set by the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
