/*
 * Wraps the item_contact layout, a LinearLayout root holding two TextViews, itemContactTvCopy and
 * itemContactTvMobile, both exposed as non-null fields. Each inflate overload produces the view
 * tree and hands its root to bind, which checks both children before calling the private
 * constructor.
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

/** 联系人列表条目VB */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContactTvCopy;

  @NonNull
  public final TextView itemContactTvMobile;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView itemContactTvCopy,
      @NonNull TextView itemContactTvMobile) {
    this.rootView = rootView;
    this.itemContactTvCopy = itemContactTvCopy;
    this.itemContactTvMobile = itemContactTvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot stays false so this returns the
    // inflated root.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_contact_tv_copy;
      TextView itemContactTvCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTvCopy == null) {
        break missingId;
      }

      id = R.id.item_contact_tv_mobile;
      // Reached only after the copy text was found, so a break here reports
      // item_contact_tv_mobile.
      TextView itemContactTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTvMobile == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, itemContactTvCopy,
          itemContactTvMobile);
    }
    // The message uses the full resource name of the missing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
