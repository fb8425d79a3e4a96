/*
 * Binds the family member layout, whose only required child is a RecyclerView. inflate and bind
 * yield a binding that exposes that list and the LinearLayout root, or they throw when the list is
 * absent.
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

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView familyMemberRv;

  private ActivityFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView familyMemberRv) {
    this.rootView = rootView;
    this.familyMemberRv = familyMemberRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view itself; parent, if given, only
    // supplies layout params. Attaching with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, reaching the throw always means family_member_rv was not found under
    // rootView.
    missingId: {
      id = R.id.family_member_rv;
      RecyclerView familyMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityFamilyMemberBinding((LinearLayout) rootView, familyMemberRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
