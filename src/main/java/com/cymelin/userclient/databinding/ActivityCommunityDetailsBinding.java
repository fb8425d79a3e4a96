/*
 * Wraps the activity_community_details layout: inflate builds the tree and bind resolves seven
 * children by id, two RecyclerViews, four TextViews and a WebView, then passes them with the root,
 * cast to LinearLayout, to the private constructor. Every public field is final and was checked
 * non-null in bind, so a returned binding is complete, while a layout missing any of the seven ids
 * makes bind throw instead.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityCommunityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView communityDetailsRvMobile;

  @NonNull
  public final RecyclerView communityDetailsRvPhoto;

  @NonNull
  public final TextView communityDetailsTvAddress;

  @NonNull
  public final TextView communityDetailsTvApplication;

  @NonNull
  public final TextView communityDetailsTvCommunityName;

  @NonNull
  public final TextView communityDetailsTvIntroduction;

  @NonNull
  public final WebView communityDetailsWeb;

  /**
   * Stores each argument unchanged; nothing here checks them, because bind has already done so.
   */
  private ActivityCommunityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView communityDetailsRvMobile,
      @NonNull RecyclerView communityDetailsRvPhoto, @NonNull TextView communityDetailsTvAddress,
      @NonNull TextView communityDetailsTvApplication,
      @NonNull TextView communityDetailsTvCommunityName,
      @NonNull TextView communityDetailsTvIntroduction, @NonNull WebView communityDetailsWeb) {
    this.rootView = rootView;
    this.communityDetailsRvMobile = communityDetailsRvMobile;
    this.communityDetailsRvPhoto = communityDetailsRvPhoto;
    this.communityDetailsTvAddress = communityDetailsTvAddress;
    this.communityDetailsTvApplication = communityDetailsTvApplication;
    this.communityDetailsTvCommunityName = communityDetailsTvCommunityName;
    this.communityDetailsTvIntroduction = communityDetailsTvIntroduction;
    this.communityDetailsWeb = communityDetailsWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here; because attach is false the
    // inflater returns the layout root itself, which is what bind needs, and the add below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_community_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this fixed order; the first null stops the scan, so later views are not looked
      // up at all.
      id = R.id.community_details_rv_mobile;
      RecyclerView communityDetailsRvMobile = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsRvMobile == null) {
        break missingId;
      }

      id = R.id.community_details_rv_photo;
      RecyclerView communityDetailsRvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsRvPhoto == null) {
        break missingId;
      }

      id = R.id.community_details_tv_address;
      TextView communityDetailsTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsTvAddress == null) {
        break missingId;
      }

      id = R.id.community_details_tv_application;
      TextView communityDetailsTvApplication = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsTvApplication == null) {
        break missingId;
      }

      id = R.id.community_details_tv_community_name;
      TextView communityDetailsTvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsTvCommunityName == null) {
        break missingId;
      }

      id = R.id.community_details_tv_introduction;
      TextView communityDetailsTvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsTvIntroduction == null) {
        break missingId;
      }

      id = R.id.community_details_web;
      // Last lookup: reaching the constructor below means all seven ids resolved to views of the
      // declared types.
      WebView communityDetailsWeb = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailsWeb == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new ActivityCommunityDetailsBinding((LinearLayout) rootView, communityDetailsRvMobile,
          communityDetailsRvPhoto, communityDetailsTvAddress, communityDetailsTvApplication,
          communityDetailsTvCommunityName, communityDetailsTvIntroduction, communityDetailsWeb);
    }
    // For example, if the two RecyclerViews and the address TextView resolve but
    // community_details_tv_application does not, id holds that value and the message reads Missing
    // required view with ID: followed by a package-qualified name ending in
    // id/community_details_tv_application.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
