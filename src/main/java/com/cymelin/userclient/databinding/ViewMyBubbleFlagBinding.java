/*
 * Binds the view_my_bubble_flag layout, a LinearLayout root with one TextView, to a typed field.
 * Both inflate overloads end in bind, which resolves that TextView once; the binding only exists
 * when it is found.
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

public final class ViewMyBubbleFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewMyBubbleFlagTvColor;

  private ViewMyBubbleFlagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewMyBubbleFlagTvColor) {
    this.rootView = rootView;
    this.viewMyBubbleFlagTvColor = viewMyBubbleFlagTvColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyBubbleFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it afterwards
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewMyBubbleFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_bubble_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyBubbleFlagBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: a null lookup throws at once with
    // the resource name of view_my_bubble_flag_tv_color, and a root that is not a LinearLayout
    // fails later at the cast.
    TextView viewMyBubbleFlagTvColor = ViewBindings.findChildViewById(rootView, R.id.view_my_bubble_flag_tv_color);
    if (viewMyBubbleFlagTvColor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.view_my_bubble_flag_tv_color)));
    }
    return new ViewMyBubbleFlagBinding((LinearLayout) rootView, viewMyBubbleFlagTvColor);
  }
}
