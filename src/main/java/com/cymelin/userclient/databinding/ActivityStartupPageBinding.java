/*
 * Binds the activity_startup_page layout, whose binding exposes only its LinearLayout root and no
 * child views. inflate builds the tree and passes it to bind, which just wraps the root.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelin.userclient.R;

public final class ActivityStartupPageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private ActivityStartupPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_startup_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupPageBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, and casting null to LinearLayout does not throw,
    // so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other view type throws ClassCastException here.
    return new ActivityStartupPageBinding((LinearLayout) rootView);
  }
}
