/*
 * Binds the fragment_smart_new_home layout to typed view references: inflate turns the layout
 * resource into a view tree, bind looks up twelve required child views by id beneath the
 * LinearLayout root, and the private constructor stores them in final fields. Callers use inflate
 * when they need a new tree, or bind when a tree already exists, and then read the public fields
 * or getRoot(). An instance is created only after every lookup has succeeded, so no field is ever
 * null. A missing view stops creation with a NullPointerException that names its resource id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

/**
 * Each instance holds the views of exactly one tree, and all fields are final, so a binding stays
 * tied to the tree it was built from.
 */
public final class FragmentSmartNewHomeBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it is private and reached only through getRoot(), which
   * returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentSmartHomeIvMore;

  @NonNull
  public final ImageView fragmentSmartHomeIvSelectedHouse;

  @NonNull
  public final LinearLayout fragmentSmartHomeLlHaveHouse;

  @NonNull
  public final RadioButton fragmentSmartHomeRbDevice;

  @NonNull
  public final RadioButton fragmentSmartHomeRbRoom;

  @NonNull
  public final RadioButton fragmentSmartHomeRbShare;

  @NonNull
  public final SmartRefreshLayout fragmentSmartHomeRefresh;

  @NonNull
  public final RadioGroup fragmentSmartHomeRg;

  @NonNull
  public final RecyclerView fragmentSmartHomeRvCategory;

  @NonNull
  public final TextView fragmentSmartHomeTvHouseName;

  @NonNull
  public final TextView fragmentSmartHomeTvHouseUnitName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSmartNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentSmartHomeIvMore, @NonNull ImageView fragmentSmartHomeIvSelectedHouse,
      @NonNull LinearLayout fragmentSmartHomeLlHaveHouse, @NonNull RadioButton fragmentSmartHomeRbDevice,
      @NonNull RadioButton fragmentSmartHomeRbRoom, @NonNull RadioButton fragmentSmartHomeRbShare,
      @NonNull SmartRefreshLayout fragmentSmartHomeRefresh, @NonNull RadioGroup fragmentSmartHomeRg,
      @NonNull RecyclerView fragmentSmartHomeRvCategory, @NonNull TextView fragmentSmartHomeTvHouseName,
      @NonNull TextView fragmentSmartHomeTvHouseUnitName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fragmentSmartHomeIvMore = fragmentSmartHomeIvMore;
    this.fragmentSmartHomeIvSelectedHouse = fragmentSmartHomeIvSelectedHouse;
    this.fragmentSmartHomeLlHaveHouse = fragmentSmartHomeLlHaveHouse;
    this.fragmentSmartHomeRbDevice = fragmentSmartHomeRbDevice;
    this.fragmentSmartHomeRbRoom = fragmentSmartHomeRbRoom;
    this.fragmentSmartHomeRbShare = fragmentSmartHomeRbShare;
    this.fragmentSmartHomeRefresh = fragmentSmartHomeRefresh;
    this.fragmentSmartHomeRg = fragmentSmartHomeRg;
    this.fragmentSmartHomeRvCategory = fragmentSmartHomeRvCategory;
    this.fragmentSmartHomeTvHouseName = fragmentSmartHomeTvHouseName;
    this.fragmentSmartHomeTvHouseUnitName = fragmentSmartHomeTvHouseUnitName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind; this is the view to attach to
    // a window or parent.
    return rootView;
  }

  @NonNull
  public static FragmentSmartNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater use parent to build the root's layout
    // params but return the layout's own root instead of parent; attaching then happens by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_smart_new_home, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as a tree built elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentSmartNewHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed check breaks to the throw below, with id still holding the id of the lookup
    // that failed; the block otherwise ends only by returning.
    missingId: {
      id = R.id.fragment_smart_home_iv_more;
      // findChildViewById searches below rootView's children, not rootView itself. The result is
      // assigned without an explicit cast, so a view with this id but a different type fails here
      // with ClassCastException.
      ImageView fragmentSmartHomeIvMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeIvMore == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_iv_selected_house;
      ImageView fragmentSmartHomeIvSelectedHouse = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeIvSelectedHouse == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_ll_have_house;
      LinearLayout fragmentSmartHomeLlHaveHouse = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeLlHaveHouse == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rb_device;
      RadioButton fragmentSmartHomeRbDevice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRbDevice == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rb_room;
      RadioButton fragmentSmartHomeRbRoom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRbRoom == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rb_share;
      RadioButton fragmentSmartHomeRbShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRbShare == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_refresh;
      SmartRefreshLayout fragmentSmartHomeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rg;
      RadioGroup fragmentSmartHomeRg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRg == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rv_category;
      RecyclerView fragmentSmartHomeRvCategory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRvCategory == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_tv_house_name;
      TextView fragmentSmartHomeTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeTvHouseName == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_tv_house_unit_name;
      TextView fragmentSmartHomeTvHouseUnitName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeTvHouseUnitName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException instead of the NullPointerException below.
      return new FragmentSmartNewHomeBinding((LinearLayout) rootView, fragmentSmartHomeIvMore,
          fragmentSmartHomeIvSelectedHouse, fragmentSmartHomeLlHaveHouse, fragmentSmartHomeRbDevice,
          fragmentSmartHomeRbRoom, fragmentSmartHomeRbShare, fragmentSmartHomeRefresh,
          fragmentSmartHomeRg, fragmentSmartHomeRvCategory, fragmentSmartHomeTvHouseName,
          fragmentSmartHomeTvHouseUnitName, viewPager);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
