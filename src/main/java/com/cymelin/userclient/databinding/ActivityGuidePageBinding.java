/*
 * Binds the activity_guide_page layout's root LinearLayout, a Banner from the com.youth.banner
 * library and a Button to final fields. inflate creates the layout and passes its root to bind.
 * bind returns a binding only if both children are found, and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.cymelin.userclient.R;

/**
 * 引导页
 */
public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's Banner class, so the view with this id in the layout must be that class
   * for the typed lookup to match.
   */
  @NonNull
  public final Banner guidePageBanner;

  @NonNull
  public final Button guidePageBtnStart;

  private ActivityGuidePageBinding(@NonNull LinearLayout rootView,
      @NonNull Banner guidePageBanner, @NonNull Button guidePageBtnStart) {
    this.rootView = rootView;
    this.guidePageBanner = guidePageBanner;
    this.guidePageBtnStart = guidePageBtnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the optional addView below is the only attach.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The banner is searched first. If it is absent, id stays at R.id.guide_page_banner and the
    // button is never searched.
    missingId: {
      id = R.id.guide_page_banner;
      Banner guidePageBanner = ViewBindings.findChildViewById(rootView, id);
      if (guidePageBanner == null) {
        break missingId;
      }

      id = R.id.guide_page_btn_start;
      Button guidePageBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (guidePageBtnStart == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityGuidePageBinding((LinearLayout) rootView, guidePageBanner,
          guidePageBtnStart);
    }
    // Resolves the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
