/*
 * Binds item_update_zero, a LinearLayout root holding two required TextViews and one required
 * plain View. inflate creates the tree and hands the root to bind. bind looks up the three
 * children in a fixed order and builds the binding only when all of them are found. A missing
 * child stops the lookups and leads to a NullPointerException carrying that child's resource name.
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

public final class ItemUpdateZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUpdateZeroTvContent;

  @NonNull
  public final TextView itemUpdateZeroTvTitle;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View itemUpdateZeroViewLine;

  private ItemUpdateZeroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemUpdateZeroTvContent, @NonNull TextView itemUpdateZeroTvTitle,
      @NonNull View itemUpdateZeroViewLine) {
    this.rootView = rootView;
    this.itemUpdateZeroTvContent = itemUpdateZeroTvContent;
    this.itemUpdateZeroTvTitle = itemUpdateZeroTvTitle;
    this.itemUpdateZeroViewLine = itemUpdateZeroViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; it is attached below only when asked, and a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_update_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateZeroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_update_zero_tv_content;
      // Content is checked before title, so if both are missing the reported id is
      // item_update_zero_tv_content.
      TextView itemUpdateZeroTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateZeroTvContent == null) {
        break missingId;
      }

      id = R.id.item_update_zero_tv_title;
      TextView itemUpdateZeroTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateZeroTvTitle == null) {
        break missingId;
      }

      id = R.id.item_update_zero_view_line;
      View itemUpdateZeroViewLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateZeroViewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemUpdateZeroBinding((LinearLayout) rootView, itemUpdateZeroTvContent,
          itemUpdateZeroTvTitle, itemUpdateZeroViewLine);
    }
    // The resulting message reads e.g. "Missing required view with ID:
    // com.cymelin.userclient:id/item_update_zero_view_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
