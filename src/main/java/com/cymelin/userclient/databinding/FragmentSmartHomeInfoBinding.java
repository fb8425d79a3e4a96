/*
 * Wraps the fragment_smart_home_info layout, which has a FrameLayout root and four required child
 * views: a Button, a LinearLayout, a RecyclerView and a TextView. Both inflate overloads end in
 * bind, which checks each ID in turn and either throws a NullPointerException naming the first
 * absent one or builds the instance. Its field names and IDs match four of those in
 * FragmentSmartHomeBinding, but every lookup here runs only under this binding's own root.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class FragmentSmartHomeInfoBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the LinearLayout roots of the two other bindings, so getRoot returns
   * a FrameLayout and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button fragmentSmartHomeBtnAddDevice;

  @NonNull
  public final LinearLayout fragmentSmartHomeLlNoData;

  @NonNull
  public final RecyclerView fragmentSmartHomeRvItem;

  @NonNull
  public final TextView fragmentSmartHomeTvNoData;

  private FragmentSmartHomeInfoBinding(@NonNull FrameLayout rootView,
      @NonNull Button fragmentSmartHomeBtnAddDevice,
      @NonNull LinearLayout fragmentSmartHomeLlNoData,
      @NonNull RecyclerView fragmentSmartHomeRvItem,
      @NonNull TextView fragmentSmartHomeTvNoData) {
    this.rootView = rootView;
    this.fragmentSmartHomeBtnAddDevice = fragmentSmartHomeBtnAddDevice;
    this.fragmentSmartHomeLlNoData = fragmentSmartHomeLlNoData;
    this.fragmentSmartHomeRvItem = fragmentSmartHomeRvItem;
    this.fragmentSmartHomeTvNoData = fragmentSmartHomeTvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below, and a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_smart_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartHomeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // Checks run in field order: if both this button and the RecyclerView are missing, the error
      // names fragment_smart_home_btn_add_device, since it is checked first.
      id = R.id.fragment_smart_home_btn_add_device;
      Button fragmentSmartHomeBtnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeBtnAddDevice == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_ll_no_data;
      LinearLayout fragmentSmartHomeLlNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeLlNoData == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_rv_item;
      RecyclerView fragmentSmartHomeRvItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeRvItem == null) {
        break missingId;
      }

      id = R.id.fragment_smart_home_tv_no_data;
      TextView fragmentSmartHomeTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSmartHomeTvNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a FrameLayout still fails
      // here with ClassCastException.
      return new FragmentSmartHomeInfoBinding((FrameLayout) rootView, fragmentSmartHomeBtnAddDevice,
          fragmentSmartHomeLlNoData, fragmentSmartHomeRvItem, fragmentSmartHomeTvNoData);
    }
    // Resolves the failing ID to its resource name so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
