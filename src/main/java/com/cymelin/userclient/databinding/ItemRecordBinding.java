/*
 * Gives typed access to the views of the item_record layout: a LinearLayout root holding one
 * ImageView and two TextViews. Both inflate overloads end in bind, and bind can also take a view
 * that was inflated elsewhere. bind looks up every required child before the private constructor
 * runs, so each child field of a built binding refers to a view that was found.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRecordIv;

  @NonNull
  public final TextView itemRecordTvContent;

  @NonNull
  public final TextView itemRecordTvTitle;

  /**
   * Only bind calls this constructor, and it does so after checking each child argument against
   * null.
   */
  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRecordIv,
      @NonNull TextView itemRecordTvContent, @NonNull TextView itemRecordTvTitle) {
    this.rootView = rootView;
    this.itemRecordIv = itemRecordIv;
    this.itemRecordTvContent = itemRecordTvContent;
    this.itemRecordTvTitle = itemRecordTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is wanted, so the inflater only uses parent
    // to build layout params for root. Attaching is done by hand below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. When a break leaves the block, id therefore names
    // the first missing view, and the views after it are never looked up.
    missingId: {
      id = R.id.item_record_iv;
      ImageView itemRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordIv == null) {
        break missingId;
      }

      id = R.id.item_record_tv_content;
      TextView itemRecordTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTvContent == null) {
        break missingId;
      }

      id = R.id.item_record_tv_title;
      TextView itemRecordTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTvTitle == null) {
        break missingId;
      }

      return new ItemRecordBinding((LinearLayout) rootView, itemRecordIv, itemRecordTvContent,
          itemRecordTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
