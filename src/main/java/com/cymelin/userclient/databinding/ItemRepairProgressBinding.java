/*
 * Gives typed access to the item_repair_progress layout: a LinearLayout root with a TimelineView,
 * an AutoSplitTextView and a TextView. The root itself is also exposed as
 * itemRepairProgressLlRoot, so two fields point at one object. inflate builds the tree and hands
 * it to bind. bind checks the three real children in order and throws on the first one that is
 * missing.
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

import com.github.vipulasri.timelineview.TimelineView;
import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

public final class ItemRepairProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than
   * searching below it.
   */
  @NonNull
  public final LinearLayout itemRepairProgressLlRoot;

  @NonNull
  public final TimelineView itemRepairProgressTimelineView;

  @NonNull
  public final AutoSplitTextView itemRepairProgressTvContent;

  @NonNull
  public final TextView itemRepairProgressTvTime;

  private ItemRepairProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRepairProgressLlRoot,
      @NonNull TimelineView itemRepairProgressTimelineView,
      @NonNull AutoSplitTextView itemRepairProgressTvContent,
      @NonNull TextView itemRepairProgressTvTime) {
    this.rootView = rootView;
    this.itemRepairProgressLlRoot = itemRepairProgressLlRoot;
    this.itemRepairProgressTimelineView = itemRepairProgressTimelineView;
    this.itemRepairProgressTvContent = itemRepairProgressTvContent;
    this.itemRepairProgressTvTime = itemRepairProgressTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call, so a non-null parent only supplies layout params.
    // An attachToParent value of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_repair_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup and no null check are done here, because the root was passed in. If the root is
      // not a LinearLayout, the cast throws ClassCastException before any child is searched.
      LinearLayout itemRepairProgressLlRoot = (LinearLayout) rootView;

      // From here on, id is updated before each search, so it always holds the id that was tried
      // last.
      id = R.id.item_repair_progress_timeline_view;
      TimelineView itemRepairProgressTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairProgressTimelineView == null) {
        break missingId;
      }

      id = R.id.item_repair_progress_tv_content;
      AutoSplitTextView itemRepairProgressTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairProgressTvContent == null) {
        break missingId;
      }

      id = R.id.item_repair_progress_tv_time;
      TextView itemRepairProgressTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRepairProgressTvTime == null) {
        break missingId;
      }

      return new ItemRepairProgressBinding((LinearLayout) rootView, itemRepairProgressLlRoot,
          itemRepairProgressTimelineView, itemRepairProgressTvContent, itemRepairProgressTvTime);
    }
    // id holds the first child id whose lookup returned null. Its full resource name is added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
