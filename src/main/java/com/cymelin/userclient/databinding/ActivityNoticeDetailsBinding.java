/*
 * Exposes the views of the activity_notice_details layout, a LinearLayout root with a RecyclerView
 * and three TextViews beneath it. inflate turns the resource into a view tree and calls bind. bind
 * finds the four views by ID in the order photo list, community name and time, content, title, and
 * throws naming the first one absent. The binding sets no content; it only gives callers direct,
 * typed access to these views.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityNoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on this RecyclerView; that is left to the caller.
   */
  @NonNull
  public final RecyclerView noticeDetailsRvPhoto;

  @NonNull
  public final TextView noticeDetailsTvCommunityNameAndTime;

  @NonNull
  public final TextView noticeDetailsTvContent;

  @NonNull
  public final TextView noticeDetailsTvTitle;

  private ActivityNoticeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView noticeDetailsRvPhoto,
      @NonNull TextView noticeDetailsTvCommunityNameAndTime,
      @NonNull TextView noticeDetailsTvContent, @NonNull TextView noticeDetailsTvTitle) {
    this.rootView = rootView;
    this.noticeDetailsRvPhoto = noticeDetailsRvPhoto;
    this.noticeDetailsTvCommunityNameAndTime = noticeDetailsTvCommunityNameAndTime;
    this.noticeDetailsTvContent = noticeDetailsTvContent;
    this.noticeDetailsTvTitle = noticeDetailsTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the caller must attach the returned root itself,
    // for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_details, parent, false);
    // Adding the root here instead of passing true to inflate keeps the return value the root
    // rather than the parent. Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.notice_details_rv_photo;
      RecyclerView noticeDetailsRvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailsRvPhoto == null) {
        break missingId;
      }

      id = R.id.notice_details_tv_community_name_and_time;
      TextView noticeDetailsTvCommunityNameAndTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailsTvCommunityNameAndTime == null) {
        break missingId;
      }

      id = R.id.notice_details_tv_content;
      TextView noticeDetailsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailsTvContent == null) {
        break missingId;
      }

      id = R.id.notice_details_tv_title;
      TextView noticeDetailsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailsTvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a LinearLayout root.
      return new ActivityNoticeDetailsBinding((LinearLayout) rootView, noticeDetailsRvPhoto,
          noticeDetailsTvCommunityNameAndTime, noticeDetailsTvContent, noticeDetailsTvTitle);
    }
    // id still holds the ID whose lookup failed. For example, it holds notice_details_tv_content
    // if the first two views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
