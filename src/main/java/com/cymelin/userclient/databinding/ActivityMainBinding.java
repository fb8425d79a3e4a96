/*
 * Binds the five required views of the activity_main layout, a SlideViewPager, three MyRadioButton
 * instances and a RadioGroup, to final fields on a LinearLayout root. inflate builds the tree and
 * hands it to bind, which checks each id in a fixed order and constructs an instance only when all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.MyRadioButton;
import com.cymelin.userclient.views.SlideViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideViewPager content;

  @NonNull
  public final MyRadioButton mainRbCommunity;

  @NonNull
  public final MyRadioButton mainRbPersonal;

  @NonNull
  public final MyRadioButton mainRbSmartHome;

  @NonNull
  public final RadioGroup mainRg;

  /**
   * The three MyRadioButton parameters are adjacent, so a reordered call in bind would compile but
   * bind the wrong buttons.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull SlideViewPager content,
      @NonNull MyRadioButton mainRbCommunity, @NonNull MyRadioButton mainRbPersonal,
      @NonNull MyRadioButton mainRbSmartHome, @NonNull RadioGroup mainRg) {
    this.rootView = rootView;
    this.content = content;
    this.mainRbCommunity = mainRbCommunity;
    this.mainRbPersonal = mainRbPersonal;
    this.mainRbSmartHome = mainRbSmartHome;
    this.mainRg = mainRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; attaching happens only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // R.id.content comes from the app's own R class imported above, not android.R, and is
      // searched for beneath the root.
      id = R.id.content;
      // The element with this id must be a SlideViewPager or a subclass, or the cast in this
      // assignment throws ClassCastException.
      SlideViewPager content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.main_rb_community;
      MyRadioButton mainRbCommunity = ViewBindings.findChildViewById(rootView, id);
      if (mainRbCommunity == null) {
        break missingId;
      }

      id = R.id.main_rb_personal;
      MyRadioButton mainRbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (mainRbPersonal == null) {
        break missingId;
      }

      id = R.id.main_rb_smart_home;
      MyRadioButton mainRbSmartHome = ViewBindings.findChildViewById(rootView, id);
      if (mainRbSmartHome == null) {
        break missingId;
      }

      id = R.id.main_rg;
      RadioGroup mainRg = ViewBindings.findChildViewById(rootView, id);
      if (mainRg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a LinearLayout for
      // this cast.
      return new ActivityMainBinding((LinearLayout) rootView, content, mainRbCommunity,
          mainRbPersonal, mainRbSmartHome, mainRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
