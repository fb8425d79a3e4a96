/*
 * Binds item_ys_video_replay, a LinearLayout root holding one ImageView and three TextViews, all
 * required. inflate always ends in bind, so views made by inflate and views inflated elsewhere
 * pass the same check. bind resolves the four children in order, stops at the first one missing
 * and throws a NullPointerException with its resource name. The finished binding keeps the root
 * and the four views in final fields for the caller.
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

public final class ItemYsVideoReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemYsVideoReplayIv;

  @NonNull
  public final TextView itemYsVideoReplayTvName;

  @NonNull
  public final TextView itemYsVideoReplayTvTimeStart;

  @NonNull
  public final TextView itemYsVideoReplayTvTimeStop;

  private ItemYsVideoReplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemYsVideoReplayIv, @NonNull TextView itemYsVideoReplayTvName,
      @NonNull TextView itemYsVideoReplayTvTimeStart, @NonNull TextView itemYsVideoReplayTvTimeStop) {
    this.rootView = rootView;
    this.itemYsVideoReplayIv = itemYsVideoReplayIv;
    this.itemYsVideoReplayTvName = itemYsVideoReplayTvName;
    this.itemYsVideoReplayTvTimeStart = itemYsVideoReplayTvTimeStart;
    this.itemYsVideoReplayTvTimeStop = itemYsVideoReplayTvTimeStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYsVideoReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYsVideoReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only lends layout params; addView below does the
    // attaching, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_ys_video_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYsVideoReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_ys_video_replay_iv;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // this id throws ClassCastException, not the missing-view error.
      ImageView itemYsVideoReplayIv = ViewBindings.findChildViewById(rootView, id);
      if (itemYsVideoReplayIv == null) {
        break missingId;
      }

      id = R.id.item_ys_video_replay_tv_name;
      TextView itemYsVideoReplayTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemYsVideoReplayTvName == null) {
        break missingId;
      }

      // The start-time view is checked before the stop-time view, so with both absent the error
      // names item_ys_video_replay_tv_time_start.
      id = R.id.item_ys_video_replay_tv_time_start;
      TextView itemYsVideoReplayTvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (itemYsVideoReplayTvTimeStart == null) {
        break missingId;
      }

      id = R.id.item_ys_video_replay_tv_time_stop;
      TextView itemYsVideoReplayTvTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (itemYsVideoReplayTvTimeStop == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemYsVideoReplayBinding((LinearLayout) rootView, itemYsVideoReplayIv,
          itemYsVideoReplayTvName, itemYsVideoReplayTvTimeStart, itemYsVideoReplayTvTimeStop);
    }
    // getResourceName yields e.g.
    // "com.cymelin.userclient:id/item_ys_video_replay_tv_time_stop".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
