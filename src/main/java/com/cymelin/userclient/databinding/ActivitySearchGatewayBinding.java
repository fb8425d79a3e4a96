/*
 * Inflates the activity_search_gateway layout and exposes its Button and RecyclerView, with the
 * LinearLayout root available from getRoot. inflate builds the tree and passes it to bind, which
 * looks up both views by id and only then constructs the binding, so neither public field is ever
 * null.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivitySearchGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button searchGatewayBtnSearch;

  @NonNull
  public final RecyclerView searchGatewayRv;

  private ActivitySearchGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull Button searchGatewayBtnSearch, @NonNull RecyclerView searchGatewayRv) {
    this.rootView = rootView;
    this.searchGatewayBtnSearch = searchGatewayBtnSearch;
    this.searchGatewayRv = searchGatewayRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout parameters while
    // still returning the root itself for bind. Attaching is done afterwards only when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGatewayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    // The button is looked up before the RecyclerView, so if both are absent the exception reports
    // search_gateway_btn_search.
    missingId: {
      id = R.id.search_gateway_btn_search;
      Button searchGatewayBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchGatewayBtnSearch == null) {
        break missingId;
      }

      id = R.id.search_gateway_rv;
      RecyclerView searchGatewayRv = ViewBindings.findChildViewById(rootView, id);
      if (searchGatewayRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivitySearchGatewayBinding((LinearLayout) rootView, searchGatewayBtnSearch,
          searchGatewayRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
