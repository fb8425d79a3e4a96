/*
 * Holds the item_home_select layout's LinearLayout root together with its ImageView iv_selected
 * and two TextViews, home_name and unit_name, each found once by id. Either inflate overload
 * builds the tree and passes it to bind, and bind also accepts an already inflated view. If any of
 * the three children is absent, bind throws NullPointerException naming the first one missed
 * rather than returning a binding with null fields.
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

public final class ItemHomeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHomeSelectIvSelected;

  @NonNull
  public final TextView itemHomeSelectTvHomeName;

  @NonNull
  public final TextView itemHomeSelectTvUnitName;

  private ItemHomeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHomeSelectIvSelected, @NonNull TextView itemHomeSelectTvHomeName,
      @NonNull TextView itemHomeSelectTvUnitName) {
    this.rootView = rootView;
    this.itemHomeSelectIvSelected = itemHomeSelectIvSelected;
    this.itemHomeSelectTvHomeName = itemHomeSelectTvHomeName;
    this.itemHomeSelectTvUnitName = itemHomeSelectTvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build root layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView step, and passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run iv_selected, then home_name, then unit_name. Each one writes id first, so the
    // message after the block names the one that failed.
    missingId: {
      id = R.id.item_home_select_iv_selected;
      ImageView itemHomeSelectIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSelectIvSelected == null) {
        break missingId;
      }

      id = R.id.item_home_select_tv_home_name;
      TextView itemHomeSelectTvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSelectTvHomeName == null) {
        break missingId;
      }

      id = R.id.item_home_select_tv_unit_name;
      TextView itemHomeSelectTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSelectTvUnitName == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null, so every @NonNull field holds a real
      // view.
      return new ItemHomeSelectBinding((LinearLayout) rootView, itemHomeSelectIvSelected,
          itemHomeSelectTvHomeName, itemHomeSelectTvUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
