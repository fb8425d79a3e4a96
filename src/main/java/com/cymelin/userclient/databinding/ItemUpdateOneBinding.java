/*
 * Binds item_update_one, a LinearLayout root with three required TextViews. inflate builds the
 * tree and passes it to bind. bind looks up the text views one after another and builds the
 * binding, holding the root and the three views, only when every lookup succeeds. Any absent view
 * ends in a NullPointerException that names its resource.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemUpdateOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUpdateOneTvName;

  @NonNull
  public final TextView itemUpdateOneTvNewVersion;

  @NonNull
  public final TextView itemUpdateOneTvVersion;

  private ItemUpdateOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemUpdateOneTvName, @NonNull TextView itemUpdateOneTvNewVersion,
      @NonNull TextView itemUpdateOneTvVersion) {
    this.rootView = rootView;
    this.itemUpdateOneTvName = itemUpdateOneTvName;
    this.itemUpdateOneTvNewVersion = itemUpdateOneTvNewVersion;
    this.itemUpdateOneTvVersion = itemUpdateOneTvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below attaches, and it throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_update_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_update_one_tv_name;
      TextView itemUpdateOneTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateOneTvName == null) {
        break missingId;
      }

      // If both the name view and this view were missing, only item_update_one_tv_name would be
      // reported, because the check above exits first.
      id = R.id.item_update_one_tv_new_version;
      TextView itemUpdateOneTvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateOneTvNewVersion == null) {
        break missingId;
      }

      id = R.id.item_update_one_tv_version;
      TextView itemUpdateOneTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateOneTvVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of reaching the
      // constructor.
      return new ItemUpdateOneBinding((LinearLayout) rootView, itemUpdateOneTvName,
          itemUpdateOneTvNewVersion, itemUpdateOneTvVersion);
    }
    // getResourceName gives the full form, e.g.
    // "com.cymelin.userclient:id/item_update_one_tv_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
