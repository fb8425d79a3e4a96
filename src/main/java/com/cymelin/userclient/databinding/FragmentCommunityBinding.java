/*
 * Binds the fragment_community layout: a LinearLayout root and thirteen named descendants, namely
 * an ImageButton, a Banner from the com.youth.banner library, a Button, a FrameLayout, five
 * LinearLayouts, a RecyclerView, two TextViews and a plain View. The inflate overloads build the
 * layout and pass its root to bind. bind resolves every descendant by id in a fixed order, stops
 * at the first one missing and throws with its resource name. If all are found, it passes them to
 * the private constructor in the same order. No view is configured here, so visibility, adapters,
 * banner content and listeners are all left to the caller.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.cymelin.userclient.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton fragmentCommunityAdd;

  /**
   * Typed as the library's Banner, so the layout must use that class for this id; the binding does
   * not load images or start it.
   */
  @NonNull
  public final Banner fragmentCommunityBanner;

  @NonNull
  public final Button fragmentCommunityBtnAddCommunity;

  @NonNull
  public final FrameLayout fragmentCommunityFlPropertyCosts;

  @NonNull
  public final LinearLayout fragmentCommunityLlAboutCommunity;

  @NonNull
  public final LinearLayout fragmentCommunityLlAccessControl;

  /**
   * Both this and fragmentCommunityLlNoData are required to exist; bind sets no visibility on
   * either, so whatever the layout shows by default stays until the caller changes it.
   */
  @NonNull
  public final LinearLayout fragmentCommunityLlHasData;

  @NonNull
  public final LinearLayout fragmentCommunityLlNoData;

  @NonNull
  public final LinearLayout fragmentCommunityLlRepair;

  /**
   * No adapter is set during binding; the caller must attach one before the list shows items.
   */
  @NonNull
  public final RecyclerView fragmentCommunityRv;

  @NonNull
  public final TextView fragmentCommunityTvSelectCommunity;

  @NonNull
  public final TextView fragmentCommunityTvViewMore;

  @NonNull
  public final View fragmentCommunityViewPropertyCosts;

  /**
   * Five parameters share the LinearLayout type, so swapping two of them would still compile and
   * silently bind the wrong views; the argument order in bind must match this parameter order.
   */
  private FragmentCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton fragmentCommunityAdd, @NonNull Banner fragmentCommunityBanner,
      @NonNull Button fragmentCommunityBtnAddCommunity,
      @NonNull FrameLayout fragmentCommunityFlPropertyCosts,
      @NonNull LinearLayout fragmentCommunityLlAboutCommunity,
      @NonNull LinearLayout fragmentCommunityLlAccessControl,
      @NonNull LinearLayout fragmentCommunityLlHasData,
      @NonNull LinearLayout fragmentCommunityLlNoData,
      @NonNull LinearLayout fragmentCommunityLlRepair, @NonNull RecyclerView fragmentCommunityRv,
      @NonNull TextView fragmentCommunityTvSelectCommunity,
      @NonNull TextView fragmentCommunityTvViewMore,
      @NonNull View fragmentCommunityViewPropertyCosts) {
    this.rootView = rootView;
    this.fragmentCommunityAdd = fragmentCommunityAdd;
    this.fragmentCommunityBanner = fragmentCommunityBanner;
    this.fragmentCommunityBtnAddCommunity = fragmentCommunityBtnAddCommunity;
    this.fragmentCommunityFlPropertyCosts = fragmentCommunityFlPropertyCosts;
    this.fragmentCommunityLlAboutCommunity = fragmentCommunityLlAboutCommunity;
    this.fragmentCommunityLlAccessControl = fragmentCommunityLlAccessControl;
    this.fragmentCommunityLlHasData = fragmentCommunityLlHasData;
    this.fragmentCommunityLlNoData = fragmentCommunityLlNoData;
    this.fragmentCommunityLlRepair = fragmentCommunityLlRepair;
    this.fragmentCommunityRv = fragmentCommunityRv;
    this.fragmentCommunityTvSelectCommunity = fragmentCommunityTvSelectCommunity;
    this.fragmentCommunityTvViewMore = fragmentCommunityTvViewMore;
    this.fragmentCommunityViewPropertyCosts = fragmentCommunityViewPropertyCosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent; the parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Thirteen lookups run in the order the fields are declared; once one is missing, the views
    // already found are discarded and no binding is built.
    missingId: {
      id = R.id.fragment_community_add;
      ImageButton fragmentCommunityAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityAdd == null) {
        break missingId;
      }

      id = R.id.fragment_community_banner;
      // findChildViewById is generic, so the cast to Banner happens on this assignment; a view of
      // another class with this id throws ClassCastException instead of breaking out.
      Banner fragmentCommunityBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityBanner == null) {
        break missingId;
      }

      id = R.id.fragment_community_btn_add_community;
      Button fragmentCommunityBtnAddCommunity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityBtnAddCommunity == null) {
        break missingId;
      }

      id = R.id.fragment_community_fl_property_costs;
      FrameLayout fragmentCommunityFlPropertyCosts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityFlPropertyCosts == null) {
        break missingId;
      }

      id = R.id.fragment_community_ll_about_community;
      LinearLayout fragmentCommunityLlAboutCommunity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityLlAboutCommunity == null) {
        break missingId;
      }

      id = R.id.fragment_community_ll_access_control;
      LinearLayout fragmentCommunityLlAccessControl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityLlAccessControl == null) {
        break missingId;
      }

      id = R.id.fragment_community_ll_has_data;
      LinearLayout fragmentCommunityLlHasData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityLlHasData == null) {
        break missingId;
      }

      id = R.id.fragment_community_ll_no_data;
      LinearLayout fragmentCommunityLlNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityLlNoData == null) {
        break missingId;
      }

      id = R.id.fragment_community_ll_repair;
      LinearLayout fragmentCommunityLlRepair = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityLlRepair == null) {
        break missingId;
      }

      id = R.id.fragment_community_rv;
      RecyclerView fragmentCommunityRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityRv == null) {
        break missingId;
      }

      id = R.id.fragment_community_tv_select_community;
      TextView fragmentCommunityTvSelectCommunity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityTvSelectCommunity == null) {
        break missingId;
      }

      id = R.id.fragment_community_tv_view_more;
      TextView fragmentCommunityTvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityTvViewMore == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirteen views were found.
      id = R.id.fragment_community_view_property_costs;
      View fragmentCommunityViewPropertyCosts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityViewPropertyCosts == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root type fails here even though every
      // child lookup succeeded.
      return new FragmentCommunityBinding((LinearLayout) rootView, fragmentCommunityAdd,
          fragmentCommunityBanner, fragmentCommunityBtnAddCommunity,
          fragmentCommunityFlPropertyCosts, fragmentCommunityLlAboutCommunity,
          fragmentCommunityLlAccessControl, fragmentCommunityLlHasData, fragmentCommunityLlNoData,
          fragmentCommunityLlRepair, fragmentCommunityRv, fragmentCommunityTvSelectCommunity,
          fragmentCommunityTvViewMore, fragmentCommunityViewPropertyCosts);
    }
    // For example, if every view up to the list is found but the RecyclerView is absent, id was
    // last set to R.id.fragment_community_rv, so the message ends with that resource name and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
