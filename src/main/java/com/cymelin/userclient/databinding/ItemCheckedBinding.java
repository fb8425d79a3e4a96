/*
 * Wraps the item_checked layout, a LinearLayout holding an ImageView and a TextView, and exposes
 * both as non-null fields. Both inflate overloads inflate the layout unattached and hand its root
 * to bind, which looks up the children and builds the binding through the private constructor.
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

/** 通用单选条目VB */
public final class ItemCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCheckedIvSelected;

  @NonNull
  public final TextView itemCheckedTvName;

  private ItemCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCheckedIvSelected, @NonNull TextView itemCheckedTvName) {
    this.rootView = rootView;
    this.itemCheckedIvSelected = itemCheckedIvSelected;
    this.itemCheckedTvName = itemCheckedTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself. The
    // optional attach happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Lookups run in a fixed order, so if both children are missing the reported ID is
    // item_checked_iv_selected.
    missingId: {
      id = R.id.item_checked_iv_selected;
      ImageView itemCheckedIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedIvSelected == null) {
        break missingId;
      }

      id = R.id.item_checked_tv_name;
      TextView itemCheckedTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedTvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemCheckedBinding((LinearLayout) rootView, itemCheckedIvSelected,
          itemCheckedTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
