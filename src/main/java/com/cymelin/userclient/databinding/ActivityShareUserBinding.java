/*
 * Binds the activity_share_user layout: a SmartRefreshLayout, a RecyclerView and a StateLayout
 * under a LinearLayout root. It uses the same repair_refresh and sl_in_layout ids as the
 * share-device binding and differs only in the RecyclerView id, share_user_rv. inflate builds the
 * tree and passes it to bind, which throws on the first absent id, so every field is set in a
 * constructed binding.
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

public final class ActivityShareUserBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout repairRefresh;

  @NonNull
  public final RecyclerView shareUserRv;

  @NonNull
  public final StateLayout slInLayout;

  private ActivityShareUserBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout repairRefresh, @NonNull RecyclerView shareUserRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.repairRefresh = repairRefresh;
    this.shareUserRv = shareUserRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id still set. For example, if sl_in_layout is absent, the
    // other two lookups succeed and the message names sl_in_layout.
    missingId: {
      id = R.id.repair_refresh;
      SmartRefreshLayout repairRefresh = ViewBindings.findChildViewById(rootView, id);
      if (repairRefresh == null) {
        break missingId;
      }

      id = R.id.share_user_rv;
      RecyclerView shareUserRv = ViewBindings.findChildViewById(rootView, id);
      if (shareUserRv == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityShareUserBinding((LinearLayout) rootView, repairRefresh, shareUserRv,
          slInLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
