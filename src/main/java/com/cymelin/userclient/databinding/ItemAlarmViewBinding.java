/*
 * Binds the item_alarm_view layout, whose root is a RelativeLayout, to its three TextViews.
 * inflate creates the tree, bind looks up text_info, text_line and text_title in that order, and
 * the private constructor stores them only when all three are found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemAlarmViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final TextView textTitle;

  private ItemAlarmViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textInfo,
      @NonNull TextView textLine, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textInfo = textInfo;
    this.textLine = textLine;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root comes back instead of parent; parent only shapes the
    // layout params, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_line;
      TextView textLine = ViewBindings.findChildViewById(rootView, id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; getRoot() later returns this
      // same object.
      return new ItemAlarmViewBinding((RelativeLayout) rootView, textInfo, textLine, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
