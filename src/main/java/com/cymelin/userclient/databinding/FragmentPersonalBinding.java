/*
 * Wraps the fragment_personal layout so callers reach its seventeen child views through typed
 * final fields instead of repeated ID lookups. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or hands an already inflated root straight to
 * bind. bind looks up each required view under the root, stops at the first one that is absent,
 * and otherwise passes all of them to the private constructor, so an instance exists only when
 * every field is filled. The root itself must be a LinearLayout, because bind casts it to one.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * Holds no state besides view references, and holding an instance keeps the whole view tree under
 * the root reachable for as long as the caller keeps it.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it always points at the view
   * found when bind ran; if the layout is inflated again, a new binding is needed to reach the new
   * views.
   */
  @NonNull
  public final ImageView fragmentPersonalIvMessage;

  @NonNull
  public final ImageView fragmentPersonalIvPhoto;

  @NonNull
  public final ImageView fragmentPersonalIvScan;

  @NonNull
  public final ImageView fragmentPersonalIvSetting;

  @NonNull
  public final LinearLayout fragmentPersonalLlDescription;

  @NonNull
  public final LinearLayout fragmentPersonalLlMineAnnouncement;

  @NonNull
  public final LinearLayout fragmentPersonalLlMineMyInfo;

  @NonNull
  public final LinearLayout fragmentPersonalLlMineUpdate;

  @NonNull
  public final LinearLayout fragmentPersonalLlPropertyCosts;

  @NonNull
  public final TextView fragmentPersonalTvEditName;

  @NonNull
  public final TextView fragmentPersonalTvMessage;

  @NonNull
  public final TextView fragmentPersonalTvName;

  @NonNull
  public final View fragmentPersonalViewDescription;

  @NonNull
  public final View fragmentPersonalViewMineAnnouncement;

  @NonNull
  public final View fragmentPersonalViewMineMyInfo;

  @NonNull
  public final View fragmentPersonalViewMineUpdate;

  @NonNull
  public final View fragmentPersonalViewPropertyCosts;

  /**
   * Private so that bind is the only way to create an instance; it runs no checks of its own and
   * relies on bind having rejected every null before the call.
   */
  private FragmentPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentPersonalIvMessage, @NonNull ImageView fragmentPersonalIvPhoto,
      @NonNull ImageView fragmentPersonalIvScan, @NonNull ImageView fragmentPersonalIvSetting,
      @NonNull LinearLayout fragmentPersonalLlDescription,
      @NonNull LinearLayout fragmentPersonalLlMineAnnouncement,
      @NonNull LinearLayout fragmentPersonalLlMineMyInfo,
      @NonNull LinearLayout fragmentPersonalLlMineUpdate,
      @NonNull LinearLayout fragmentPersonalLlPropertyCosts,
      @NonNull TextView fragmentPersonalTvEditName, @NonNull TextView fragmentPersonalTvMessage,
      @NonNull TextView fragmentPersonalTvName, @NonNull View fragmentPersonalViewDescription,
      @NonNull View fragmentPersonalViewMineAnnouncement,
      @NonNull View fragmentPersonalViewMineMyInfo, @NonNull View fragmentPersonalViewMineUpdate,
      @NonNull View fragmentPersonalViewPropertyCosts) {
    this.rootView = rootView;
    this.fragmentPersonalIvMessage = fragmentPersonalIvMessage;
    this.fragmentPersonalIvPhoto = fragmentPersonalIvPhoto;
    this.fragmentPersonalIvScan = fragmentPersonalIvScan;
    this.fragmentPersonalIvSetting = fragmentPersonalIvSetting;
    this.fragmentPersonalLlDescription = fragmentPersonalLlDescription;
    this.fragmentPersonalLlMineAnnouncement = fragmentPersonalLlMineAnnouncement;
    this.fragmentPersonalLlMineMyInfo = fragmentPersonalLlMineMyInfo;
    this.fragmentPersonalLlMineUpdate = fragmentPersonalLlMineUpdate;
    this.fragmentPersonalLlPropertyCosts = fragmentPersonalLlPropertyCosts;
    this.fragmentPersonalTvEditName = fragmentPersonalTvEditName;
    this.fragmentPersonalTvMessage = fragmentPersonalTvMessage;
    this.fragmentPersonalTvName = fragmentPersonalTvName;
    this.fragmentPersonalViewDescription = fragmentPersonalViewDescription;
    this.fragmentPersonalViewMineAnnouncement = fragmentPersonalViewMineAnnouncement;
    this.fragmentPersonalViewMineMyInfo = fragmentPersonalViewMineMyInfo;
    this.fragmentPersonalViewMineUpdate = fragmentPersonalViewMineUpdate;
    this.fragmentPersonalViewPropertyCosts = fragmentPersonalViewPropertyCosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters for the root,
    // so the root's layout_ attributes take effect only once something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout parameters for the root;
    // attaching is always false here and done by hand below, so inflate returns the new root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // parent must be non-null whenever attachToParent is true, because otherwise addView is called
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported: if iv_photo and
      // tv_name are both absent, the block is left at the iv_photo check and the message names
      // only that ID.
      id = R.id.fragment_personal_iv_message;
      ImageView fragmentPersonalIvMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalIvMessage == null) {
        break missingId;
      }

      id = R.id.fragment_personal_iv_photo;
      ImageView fragmentPersonalIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalIvPhoto == null) {
        break missingId;
      }

      id = R.id.fragment_personal_iv_scan;
      ImageView fragmentPersonalIvScan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalIvScan == null) {
        break missingId;
      }

      id = R.id.fragment_personal_iv_setting;
      ImageView fragmentPersonalIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalIvSetting == null) {
        break missingId;
      }

      id = R.id.fragment_personal_ll_description;
      LinearLayout fragmentPersonalLlDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalLlDescription == null) {
        break missingId;
      }

      id = R.id.fragment_personal_ll_mine_announcement;
      LinearLayout fragmentPersonalLlMineAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalLlMineAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_personal_ll_mine_my_info;
      LinearLayout fragmentPersonalLlMineMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalLlMineMyInfo == null) {
        break missingId;
      }

      id = R.id.fragment_personal_ll_mine_update;
      LinearLayout fragmentPersonalLlMineUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalLlMineUpdate == null) {
        break missingId;
      }

      id = R.id.fragment_personal_ll_property_costs;
      LinearLayout fragmentPersonalLlPropertyCosts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalLlPropertyCosts == null) {
        break missingId;
      }

      id = R.id.fragment_personal_tv_edit_name;
      TextView fragmentPersonalTvEditName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalTvEditName == null) {
        break missingId;
      }

      id = R.id.fragment_personal_tv_message;
      TextView fragmentPersonalTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalTvMessage == null) {
        break missingId;
      }

      id = R.id.fragment_personal_tv_name;
      TextView fragmentPersonalTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalTvName == null) {
        break missingId;
      }

      id = R.id.fragment_personal_view_description;
      View fragmentPersonalViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalViewDescription == null) {
        break missingId;
      }

      id = R.id.fragment_personal_view_mine_announcement;
      View fragmentPersonalViewMineAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalViewMineAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_personal_view_mine_my_info;
      View fragmentPersonalViewMineMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalViewMineMyInfo == null) {
        break missingId;
      }

      id = R.id.fragment_personal_view_mine_update;
      View fragmentPersonalViewMineUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalViewMineUpdate == null) {
        break missingId;
      }

      id = R.id.fragment_personal_view_property_costs;
      View fragmentPersonalViewPropertyCosts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalViewPropertyCosts == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast still throws
      // ClassCastException if rootView is some other view type, even though every child was found.
      return new FragmentPersonalBinding((LinearLayout) rootView, fragmentPersonalIvMessage,
          fragmentPersonalIvPhoto, fragmentPersonalIvScan, fragmentPersonalIvSetting,
          fragmentPersonalLlDescription, fragmentPersonalLlMineAnnouncement,
          fragmentPersonalLlMineMyInfo, fragmentPersonalLlMineUpdate,
          fragmentPersonalLlPropertyCosts, fragmentPersonalTvEditName, fragmentPersonalTvMessage,
          fragmentPersonalTvName, fragmentPersonalViewDescription,
          fragmentPersonalViewMineAnnouncement, fragmentPersonalViewMineMyInfo,
          fragmentPersonalViewMineUpdate, fragmentPersonalViewPropertyCosts);
    }
    // Turns the numeric ID into its resource name, for example a string ending in
    // id/fragment_personal_iv_photo after a break at that check, so the error names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance,
    // which keeps the NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
