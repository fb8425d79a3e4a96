/*
 * Wraps the item_community_notice layout, whose root is a RelativeLayout rather than a
 * LinearLayout. It exposes itemAnnouncementViewRedPoint and a community-name AutoSplitTextView.
 * Callers inflate the layout or bind an existing root; bind finds both children in order and
 * builds the binding only when both exist.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

/** 小区通知条目VB */
public final class ItemCommunityNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View itemAnnouncementViewRedPoint;

  @NonNull
  public final AutoSplitTextView itemCommunityTvCommunityName;

  private ItemCommunityNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemAnnouncementViewRedPoint,
      @NonNull AutoSplitTextView itemCommunityTvCommunityName) {
    this.rootView = rootView;
    this.itemAnnouncementViewRedPoint = itemAnnouncementViewRedPoint;
    this.itemCommunityTvCommunityName = itemCommunityTvCommunityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root. An attach request with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_community_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_announcement_view_red_point;
      View itemAnnouncementViewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnouncementViewRedPoint == null) {
        break missingId;
      }

      id = R.id.item_community_tv_community_name;
      AutoSplitTextView itemCommunityTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityTvCommunityName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout, such as one from a LinearLayout-rooted item layout,
      // fails this cast.
      return new ItemCommunityNoticeBinding((RelativeLayout) rootView,
          itemAnnouncementViewRedPoint, itemCommunityTvCommunityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
