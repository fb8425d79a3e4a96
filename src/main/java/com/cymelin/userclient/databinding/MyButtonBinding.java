/*
 * Binds the my_button layout, a LinearLayout with three TextViews, to typed fields so callers skip
 * their own findViewById calls. Both inflate overloads end in bind, which resolves each child once
 * and fails fast if one is absent.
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

public final class MyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addView;

  @NonNull
  public final TextView subView;

  @NonNull
  public final TextView tvNumberView;

  private MyButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView addView,
      @NonNull TextView subView, @NonNull TextView tvNumberView) {
    this.rootView = rootView;
    this.addView = addView;
    this.subView = subView;
    this.tvNumberView = tvNumberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching happens afterward and
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view: if
    // sub_view is missing, the message gives its resource name and tv_number_view is never
    // searched.
    missingId: {
      id = R.id.add_view;
      TextView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.sub_view;
      TextView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.tv_number_view;
      TextView tvNumberView = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberView == null) {
        break missingId;
      }

      return new MyButtonBinding((LinearLayout) rootView, addView, subView, tvNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
