/*
 * Binds the activity_add_community layout, holding a Button, an EditText, an ImageView, a
 * SmartRefreshLayout and a RecyclerView beside its LinearLayout root. The two inflate overloads
 * lead into bind, which resolves each id in turn. It either returns a fully populated binding or
 * throws NullPointerException naming the first absent view. The fields are final, so one binding
 * stays tied to the single view tree it was built from.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class ActivityAddCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCommunityBtnNext;

  @NonNull
  public final EditText addCommunityEtName;

  @NonNull
  public final ImageView addCommunityIvScan;

  /**
   * A class from the scwang smartrefresh library; the layout must declare it, or a subclass, at
   * add_community_refresh_layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout addCommunityRefreshLayout;

  @NonNull
  public final RecyclerView addCommunityRv;

  private ActivityAddCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCommunityBtnNext, @NonNull EditText addCommunityEtName,
      @NonNull ImageView addCommunityIvScan,
      @NonNull SmartRefreshLayout addCommunityRefreshLayout, @NonNull RecyclerView addCommunityRv) {
    this.rootView = rootView;
    this.addCommunityBtnNext = addCommunityBtnNext;
    this.addCommunityEtName = addCommunityEtName;
    this.addCommunityIvScan = addCommunityIvScan;
    this.addCommunityRefreshLayout = addCommunityRefreshLayout;
    this.addCommunityRv = addCommunityRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone root: with a null parent there are no container layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root, not parent, which bind needs;
    // attachToParent is honoured by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if add_community_et_name is absent but the Button exists, the break runs with
    // id at R.id.add_community_et_name and the three later lookups are skipped.
    missingId: {
      id = R.id.add_community_btn_next;
      Button addCommunityBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityBtnNext == null) {
        break missingId;
      }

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

      // The root is cast only after all five views are found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityAddCommunityBinding((LinearLayout) rootView, addCommunityBtnNext,
          addCommunityEtName, addCommunityIvScan, addCommunityRefreshLayout, addCommunityRv);
    }
    // The message holds the full name, for example
    // "com.cymelin.userclient:id/add_community_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
