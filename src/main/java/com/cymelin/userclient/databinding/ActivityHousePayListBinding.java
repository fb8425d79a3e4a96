/*
 * Binds the activity_house_pay_list layout's root LinearLayout and seven children to final fields.
 * The children are a nested LinearLayout, a SmartRefreshLayout, a RecyclerView, three TextViews
 * and a StateLayout from the com.lxj.statelayout library. inflate creates the layout and passes
 * its root to bind. bind searches for each id in turn and builds the binding only when all seven
 * are found. The first id that is missing ends the search and is named in a NullPointerException.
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

import com.lxj.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

/**
 * 房屋缴费列表页面
 */
public final class ActivityHousePayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout below the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout housePayListLlTime;

  /**
   * Typed as the SmartRefreshLayout library class, so the view with this id must be that class.
   */
  @NonNull
  public final SmartRefreshLayout housePayListRefresh;

  @NonNull
  public final RecyclerView housePayListRv;

  @NonNull
  public final TextView housePayListTvAddress;

  @NonNull
  public final TextView housePayListTvHouseName;

  @NonNull
  public final TextView housePayListTvTime;

  /**
   * Its id, slInLayout, is written in camel case, unlike the other ids, and the field keeps that
   * same name.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityHousePayListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout housePayListLlTime, @NonNull SmartRefreshLayout housePayListRefresh,
      @NonNull RecyclerView housePayListRv, @NonNull TextView housePayListTvAddress,
      @NonNull TextView housePayListTvHouseName, @NonNull TextView housePayListTvTime,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.housePayListLlTime = housePayListLlTime;
    this.housePayListRefresh = housePayListRefresh;
    this.housePayListRv = housePayListRv;
    this.housePayListTvAddress = housePayListTvAddress;
    this.housePayListTvHouseName = housePayListTvHouseName;
    this.housePayListTvTime = housePayListTvTime;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHousePayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHousePayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Any attach is the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_house_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHousePayListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in alphabetical order of id name, and slInLayout sorts after every
    // house_pay_list id. Example: if house_pay_list_refresh and slInLayout are both absent, the
    // break at the refresh lookup reports only R.id.house_pay_list_refresh.
    missingId: {
      id = R.id.house_pay_list_ll_time;
      LinearLayout housePayListLlTime = ViewBindings.findChildViewById(rootView, id);
      if (housePayListLlTime == null) {
        break missingId;
      }

      id = R.id.house_pay_list_refresh;
      SmartRefreshLayout housePayListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (housePayListRefresh == null) {
        break missingId;
      }

      id = R.id.house_pay_list_rv;
      RecyclerView housePayListRv = ViewBindings.findChildViewById(rootView, id);
      if (housePayListRv == null) {
        break missingId;
      }

      id = R.id.house_pay_list_tv_address;
      TextView housePayListTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (housePayListTvAddress == null) {
        break missingId;
      }

      id = R.id.house_pay_list_tv_house_name;
      TextView housePayListTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (housePayListTvHouseName == null) {
        break missingId;
      }

      id = R.id.house_pay_list_tv_time;
      TextView housePayListTvTime = ViewBindings.findChildViewById(rootView, id);
      if (housePayListTvTime == null) {
        break missingId;
      }

      // Searched last. A failure here means all six house_pay_list views were found.
      id = R.id.slInLayout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityHousePayListBinding((LinearLayout) rootView, housePayListLlTime,
          housePayListRefresh, housePayListRv, housePayListTvAddress, housePayListTvHouseName,
          housePayListTvTime, slInLayout);
    }
    // Resolves the id into its package:type/entry name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
