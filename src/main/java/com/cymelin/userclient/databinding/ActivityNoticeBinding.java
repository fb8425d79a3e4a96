/*
 * Exposes the views of the activity_notice layout, a LinearLayout root with a SmartRefreshLayout,
 * a RecyclerView and a StateLayout beneath it. inflate builds the tree from the resource and
 * passes it to bind. bind looks up the three views by ID and throws a NullPointerException naming
 * the first one missing; the finished binding only exposes these views.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; this binding attaches no
   * listeners to it.
   */
  @NonNull
  public final SmartRefreshLayout noticeRefreshLayout;

  @NonNull
  public final RecyclerView noticeRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout noticeRefreshLayout, @NonNull RecyclerView noticeRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.noticeRefreshLayout = noticeRefreshLayout;
    this.noticeRv = noticeRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.notice_refresh_layout;
      // findChildViewById searches the whole subtree under rootView, so these views need not be
      // direct children, and how they are nested among themselves is not checked.
      SmartRefreshLayout noticeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.notice_rv;
      RecyclerView noticeRv = ViewBindings.findChildViewById(rootView, id);
      if (noticeRv == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      // The device-home binding looks up the same sl_in_layout ID name, but each binding resolves
      // it only within its own tree.
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the
      // cast.
      return new ActivityNoticeBinding((LinearLayout) rootView, noticeRefreshLayout, noticeRv,
          slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
