/*
 * Binds the activity_add_community_house layout, holding an EditText, an ImageView, a
 * SmartRefreshLayout, two RecyclerViews and a StateLayout under a LinearLayout root. inflate
 * produces the tree and delegates to bind, which resolves the six ids in order. bind throws at the
 * first missing view, or else builds the binding through the private constructor. Callers reach
 * the views through the final public fields and the root through getRoot.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityAddCommunityHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addCommunityEtName;

  @NonNull
  public final ImageView addCommunityIvScan;

  @NonNull
  public final SmartRefreshLayout addCommunityRefreshLayout;

  @NonNull
  public final RecyclerView addCommunityRv;

  /**
   * A second RecyclerView, separate from addCommunityRv and found by its own id,
   * community_rv_list.
   */
  @NonNull
  public final RecyclerView communityRvList;

  /**
   * StateLayout comes from the lxj statelayout library; whatever view carries sl_in_layout is
   * assigned to this type, so the layout must declare that class there or bind throws
   * ClassCastException.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityAddCommunityHouseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addCommunityEtName, @NonNull ImageView addCommunityIvScan,
      @NonNull SmartRefreshLayout addCommunityRefreshLayout, @NonNull RecyclerView addCommunityRv,
      @NonNull RecyclerView communityRvList, @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.addCommunityEtName = addCommunityEtName;
    this.addCommunityIvScan = addCommunityIvScan;
    this.addCommunityRefreshLayout = addCommunityRefreshLayout;
    this.addCommunityRv = addCommunityRv;
    this.communityRvList = communityRvList;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCommunityHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommunityHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflater returns the new
    // root for bind instead of parent.
    View root = inflater.inflate(R.layout.activity_add_community_house, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommunityHouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if community_rv_list is missing, the first four lookups succeed, id becomes
    // R.id.community_rv_list, the break skips the sl_in_layout lookup, and the message names
    // community_rv_list.
    missingId: {
      id = R.id.add_community_et_name;
      EditText addCommunityEtName = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityEtName == null) {
        break missingId;
      }

      id = R.id.add_community_iv_scan;
      ImageView addCommunityIvScan = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityIvScan == null) {
        break missingId;
      }

      id = R.id.add_community_refresh_layout;
      SmartRefreshLayout addCommunityRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityRefreshLayout == null) {
        break missingId;
      }

      id = R.id.add_community_rv;
      RecyclerView addCommunityRv = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityRv == null) {
        break missingId;
      }

      id = R.id.community_rv_list;
      RecyclerView communityRvList = ViewBindings.findChildViewById(rootView, id);
      if (communityRvList == null) {
        break missingId;
      }

      id = R.id.sl_in_layout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup succeeds, so a wrong root type shows
      // up as ClassCastException, not as a missing view.
      return new ActivityAddCommunityHouseBinding((LinearLayout) rootView, addCommunityEtName,
          addCommunityIvScan, addCommunityRefreshLayout, addCommunityRv, communityRvList,
          slInLayout);
    }
    // The message carries the full name, for example "com.cymelin.userclient:id/sl_in_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
