/*
 * Binds the activity_home_family layout's root LinearLayout and its one RecyclerView to final
 * fields. Both inflate overloads create the layout and end in bind. bind either returns a binding
 * holding both views or throws a NullPointerException naming home_family_rv when that child cannot
 * be found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * 家庭页面
 */
public final class ActivityHomeFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeFamilyRv;

  private ActivityHomeFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeFamilyRv) {
    this.rootView = rootView;
    this.homeFamilyRv = homeFamilyRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The attach is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // With a single lookup, a failure always leaves id at R.id.home_family_rv.
    missingId: {
      id = R.id.home_family_rv;
      RecyclerView homeFamilyRv = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilyRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityHomeFamilyBinding((LinearLayout) rootView, homeFamilyRv);
    }
    // Converts the id into its package:type/entry name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
