/*
 * Binds the activity_scan layout, exposing its LinearLayout root and one ZXingView from the QR
 * code scanning library. inflate builds the layout and passes the top view to bind. bind finds the
 * scanner view by id, throws with its name if it is absent, and otherwise casts the root and
 * builds the binding.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cymelin.userclient.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZXingView scanZxingView;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull ZXingView scanZxingView) {
    this.rootView = rootView;
    this.scanZxingView = scanZxingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout and not parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // If scan_zxing_view is absent, the break skips the return and goes to the throw.
    missingId: {
      id = R.id.scan_zxing_view;
      ZXingView scanZxingView = ViewBindings.findChildViewById(rootView, id);
      if (scanZxingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, scanZxingView);
    }
    // id can only be R.id.scan_zxing_view here, resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
