/*
 * Wraps the fragment_smart_home layout, whose root is a LinearLayout, and gives typed access to
 * its fifteen required child views, among them a SmartRefreshLayout, a RadioGroup, three
 * RadioButtons and two RecyclerViews. Both inflate overloads end in bind, which looks up each ID
 * under the root in field order. The first ID that cannot be found stops the lookup with a
 * NullPointerException naming that ID; only when every lookup succeeds does bind call the private
 * constructor, so each public field of an instance is always filled.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.userclient.R;

public final class FragmentSmartHomeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its LinearLayout type, so callers see the root only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentSmartHomeBtnAddDevice;

  @NonNull
  public final ImageView fragmentSmartHomeIvMore;

  @NonNull
  public final ImageView fragmentSmartHomeIvSelectedHouse;

  @NonNull
  public final LinearLayout fragmentSmartHomeLlHaveHouse;

  @NonNull
  public final LinearLayout fragmentSmartHomeLlNoData;

  @NonNull
  public final RadioButton fragmentSmartHomeRbDevice;

  @NonNull
  public final RadioButton fragmentSmartHomeRbRoom;

  @NonNull
  public final RadioButton fragmentSmartHomeRbShare;

  /**
   * Typed as the library class, so the lookup in bind matches by ID only; if a different view
   * class sat under this ID, the assignment in bind would fail with ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout fragmentSmartHomeRefresh;

  @NonNull
  public final RadioGroup fragmentSmartHomeRg;

  @NonNull
  public final RecyclerView fragmentSmartHomeRvCategory;

  @NonNull
  public final RecyclerView fragmentSmartHomeRvItem;

  @NonNull
  public final TextView fragmentSmartHomeTvHouseName;

  @NonNull
  public final TextView fragmentSmartHomeTvHouseUnitName;

  @NonNull
  public final TextView fragmentSmartHomeTvNoData;

  /**
   * Reachable only from bind, which has already checked every argument for null; the constructor
   * itself only stores references.
   */
  private FragmentSmartHomeBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentSmartHomeBtnAddDevice, @NonNull ImageView fragmentSmartHomeIvMore,
      @NonNull ImageView fragmentSmartHomeIvSelectedHouse,
      @NonNull LinearLayout fragmentSmartHomeLlHaveHouse,
      @NonNull LinearLayout fragmentSmartHomeLlNoData,
      @NonNull RadioButton fragmentSmartHomeRbDevice,
      @NonNull RadioButton fragmentSmartHomeRbRoom, @NonNull RadioButton fragmentSmartHomeRbShare,
      @NonNull SmartRefreshLayout fragmentSmartHomeRefresh, @NonNull RadioGroup fragmentSmartHomeRg,
      @NonNull RecyclerView fragmentSmartHomeRvCategory,
      @NonNull RecyclerView fragmentSmartHomeRvItem, @NonNull TextView fragmentSmartHomeTvHouseName,
      @NonNull TextView fragmentSmartHomeTvHouseUnitName,
      @NonNull TextView fragmentSmartHomeTvNoData) {
    this.rootView = rootView;
    this.fragmentSmartHomeBtnAddDevice = fragmentSmartHomeBtnAddDevice;
    this.fragmentSmartHomeIvMore = fragmentSmartHomeIvMore;
    this.fragmentSmartHomeIvSelectedHouse = fragmentSmartHomeIvSelectedHouse;
    this.fragmentSmartHomeLlHaveHouse = fragmentSmartHomeLlHaveHouse;
    this.fragmentSmartHomeLlNoData = fragmentSmartHomeLlNoData;
    this.fragmentSmartHomeRbDevice = fragmentSmartHomeRbDevice;
    this.fragmentSmartHomeRbRoom = fragmentSmartHomeRbRoom;
    this.fragmentSmartHomeRbShare = fragmentSmartHomeRbShare;
    this.fragmentSmartHomeRefresh = fragmentSmartHomeRefresh;
    this.fragmentSmartHomeRg = fragmentSmartHomeRg;
    this.fragmentSmartHomeRvCategory = fragmentSmartHomeRvCategory;
    this.fragmentSmartHomeRvItem = fragmentSmartHomeRvItem;
    this.fragmentSmartHomeTvHouseName = fragmentSmartHomeTvHouseName;
    this.fragmentSmartHomeTvHouseUnitName = fragmentSmartHomeTvHouseUnitName;
    this.fragmentSmartHomeTvNoData = fragmentSmartHomeTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout
    // parameters until something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout parameters for the root,
    // while attaching stays false so the call returns the root and not the parent.
    View root = inflater.inflate(R.layout.fragment_smart_home, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a failed lookup leaves the root already added to parent when
    // the exception escapes.
    return bind(root);
  }

  @NonNull
  public static FragmentSmartHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // Several IDs here, such as fragment_smart_home_btn_add_device and
      // fragment_smart_home_rv_item, are also looked up by FragmentSmartHomeInfoBinding; each bind
      // searches only under the root it receives, so each binding finds the views of its own
      // layout.
      id = R.id.fragment_smart_home_btn_add_device;
      Button fragmentSmartHomeBtnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeBtnAddDevice == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_iv_more;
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

      id = R.id.fragment_smart_home_ll_no_data;
      LinearLayout fragmentSmartHomeLlNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeLlNoData == null) {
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

      // The RadioGroup is checked after the three RadioButtons; the order only decides which ID an
      // error names, because no lookup depends on an earlier one.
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

      id = R.id.fragment_smart_home_rv_item;
      RecyclerView fragmentSmartHomeRvItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRvItem == null) {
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

      id = R.id.fragment_smart_home_tv_no_data;
      TextView fragmentSmartHomeTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeTvNoData == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, even with every child present.
      return new FragmentSmartHomeBinding((LinearLayout) rootView, fragmentSmartHomeBtnAddDevice,
          fragmentSmartHomeIvMore, fragmentSmartHomeIvSelectedHouse, fragmentSmartHomeLlHaveHouse,
          fragmentSmartHomeLlNoData, fragmentSmartHomeRbDevice, fragmentSmartHomeRbRoom,
          fragmentSmartHomeRbShare, fragmentSmartHomeRefresh, fragmentSmartHomeRg,
          fragmentSmartHomeRvCategory, fragmentSmartHomeRvItem, fragmentSmartHomeTvHouseName,
          fragmentSmartHomeTvHouseUnitName, fragmentSmartHomeTvNoData);
    }
    // Converts the ID left by the last check into its resource name, for example a string ending
    // in id/fragment_smart_home_rv_item if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding, so callers can use every
    // field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
