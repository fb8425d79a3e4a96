/*
 * Binds layout_base, whose LinearLayout root is also exposed as baseLayout. It also exposes
 * fourteen children found by id, among them a ViewFlipper, an appcompat Toolbar, three ImageViews,
 * three TextViews, several LinearLayouts and a plain View. inflate always passes the new root to
 * bind. bind casts the root first, then resolves the children in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id that is absent, so every one of these ids must stay in the layout.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class LayoutBaseBinding implements ViewBinding {
  /**
   * Holds the same object as baseLayout once bind has run; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root itself, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final LinearLayout baseLlBottom;

  /**
   * Typed as plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View baseViewBottomLine;

  @NonNull
  public final LinearLayout customToolbar;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightLeft;

  /**
   * Stored as ViewFlipper, so a view of another class under layout_container fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final ViewFlipper layoutContainer;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * This is the appcompat Toolbar; a platform Toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseLayout,
      @NonNull LinearLayout baseLlBottom, @NonNull View baseViewBottomLine,
      @NonNull LinearLayout customToolbar, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView imgRightLeft, @NonNull ViewFlipper layoutContainer,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull LinearLayout llToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.baseLlBottom = baseLlBottom;
    this.baseViewBottomLine = baseViewBottomLine;
    this.customToolbar = customToolbar;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRightLeft = imgRightLeft;
    this.layoutContainer = layoutContainer;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llToolbar = llToolbar;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching happens below when asked, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing id can be reported.
      LinearLayout baseLayout = (LinearLayout) rootView;

      // Children are checked in the order written; with both ll_left and tv_title absent, bind
      // stops at ll_left and names only that id, so restoring it can reveal the next missing one.
      id = R.id.base_ll_bottom;
      LinearLayout baseLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseLlBottom == null) {
        break missingId;
      }

      id = R.id.base_view_bottom_line;
      View baseViewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (baseViewBottomLine == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      LinearLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_left;
      ImageView imgRightLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLeft == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ViewFlipper layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is cast to the appcompat Toolbar on assignment, so a view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same object.
      return new LayoutBaseBinding((LinearLayout) rootView, baseLayout, baseLlBottom,
          baseViewBottomLine, customToolbar, imgLeft, imgRight, imgRightLeft, layoutContainer,
          llLeft, llRight, llToolbar, toolbar, tvLeft, tvRight, tvTitle);
    }
    // The message names the full resource, e.g. "com.cymelin.userclient:id/tv_title" when only
    // the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
