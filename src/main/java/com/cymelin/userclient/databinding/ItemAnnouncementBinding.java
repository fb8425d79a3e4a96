/*
 * Binds the item_announcement layout to an ImageView, a TextView, a project AutoSplitTextView and
 * a plain View, all found by id below a LinearLayout root. inflate creates the tree and delegates
 * to bind, which checks the four ids in order and builds an instance only when all are present. As
 * a result the public fields are never null.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAnnouncementIv;

  @NonNull
  public final TextView itemAnnouncementTvContent;

  @NonNull
  public final AutoSplitTextView itemAnnouncementTvTitle;

  /**
   * Typed only as View, so callers get just the base View API for it unless they cast.
   */
  @NonNull
  public final View itemAnnouncementViewRedPoint;

  private ItemAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAnnouncementIv, @NonNull TextView itemAnnouncementTvContent,
      @NonNull AutoSplitTextView itemAnnouncementTvTitle,
      @NonNull View itemAnnouncementViewRedPoint) {
    this.rootView = rootView;
    this.itemAnnouncementIv = itemAnnouncementIv;
    this.itemAnnouncementTvContent = itemAnnouncementTvContent;
    this.itemAnnouncementTvTitle = itemAnnouncementTvTitle;
    this.itemAnnouncementViewRedPoint = itemAnnouncementViewRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. Adding it to parent happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_announcement_iv;
      ImageView itemAnnouncementIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnouncementIv == null) {
        break missingId;
      }

      id = R.id.item_announcement_tv_content;
      TextView itemAnnouncementTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnouncementTvContent == null) {
        break missingId;
      }

      id = R.id.item_announcement_tv_title;
      // The assignment checks the type: if the view with this id is not an AutoSplitTextView, a
      // ClassCastException is thrown instead of the missing-view exception.
      AutoSplitTextView itemAnnouncementTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnouncementTvTitle == null) {
        break missingId;
      }

      id = R.id.item_announcement_view_red_point;
      // Because the target type is View, a view of any type with this id is accepted.
      View itemAnnouncementViewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnouncementViewRedPoint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemAnnouncementBinding((LinearLayout) rootView, itemAnnouncementIv,
          itemAnnouncementTvContent, itemAnnouncementTvTitle, itemAnnouncementViewRedPoint);
    }
    // Builds the message from the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
