/*
 * Binds the pop_window_selected_list layout, whose LinearLayout root holds a RecyclerView, to
 * typed fields. Inflation goes through bind, which looks up the RecyclerView once and throws a
 * NullPointerException naming its id if it is absent.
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

public final class PopWindowSelectedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popWindowSelectedListLlRoot;

  @NonNull
  public final RecyclerView popWindowSelectedListRv;

  private PopWindowSelectedListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popWindowSelectedListLlRoot,
      @NonNull RecyclerView popWindowSelectedListRv) {
    this.rootView = rootView;
    this.popWindowSelectedListLlRoot = popWindowSelectedListLlRoot;
    this.popWindowSelectedListRv = popWindowSelectedListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowSelectedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the view is added to it by
   * hand after being inflated unattached with the parent's layout params.
   */
  @NonNull
  public static PopWindowSelectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_selected_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowSelectedListBinding bind(@NonNull View rootView) {
    // The root itself is the view exposed as popWindowSelectedListLlRoot, so that field and
    // getRoot return the same object; a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout popWindowSelectedListLlRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only one child is required, and the labeled block keeps the same missing-id reporting used
      // by bindings with several children.
      id = R.id.pop_window_selected_list_rv;
      RecyclerView popWindowSelectedListRv = ViewBindings.findChildViewById(rootView, id);
      if (popWindowSelectedListRv == null) {
        break missingId;
      }

      return new PopWindowSelectedListBinding((LinearLayout) rootView, popWindowSelectedListLlRoot,
          popWindowSelectedListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
