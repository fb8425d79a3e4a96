/*
 * Wraps the item_checked_padding_15 layout and exposes its LinearLayout root, an ImageView and a
 * TextView. The code matches ItemCheckedBinding except for the layout it inflates. Because it
 * looks up the same two IDs, bind accepts any LinearLayout root that contains them, whichever of
 * the two layouts produced it.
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

/** 通用带15dp padding单选条目VB */
public final class ItemCheckedPadding15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCheckedIvSelected;

  @NonNull
  public final TextView itemCheckedTvName;

  private ItemCheckedPadding15Binding(@NonNull LinearLayout rootView,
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
  public static ItemCheckedPadding15Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckedPadding15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checked_padding_15, parent, false);
    // Attachment is done here rather than by the inflater so that the root, not the parent,
    // reaches bind. An attachToParent of true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckedPadding15Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_checked_iv_selected;
      ImageView itemCheckedIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedIvSelected == null) {
        break missingId;
      }

      // Reached only once the image was found, so a failure from here on reports
      // item_checked_tv_name.
      id = R.id.item_checked_tv_name;
      TextView itemCheckedTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedTvName == null) {
        break missingId;
      }

      return new ItemCheckedPadding15Binding((LinearLayout) rootView, itemCheckedIvSelected,
          itemCheckedTvName);
    }
    // getResourceName expands the failing ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
