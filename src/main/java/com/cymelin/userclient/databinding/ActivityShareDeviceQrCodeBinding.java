/*
 * Binds the activity_share_device_qr_code layout: two ImageViews, a LinearLayout container and two
 * TextViews under a LinearLayout root. Callers obtain it through inflate, which inflates the
 * layout and hands the tree to bind, or through bind on a tree that is already inflated. bind
 * resolves the five ids in a fixed order and stops at the first absent one, throwing with its
 * resource name. Because of this, all public fields are non-null in any instance that exists.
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

public final class ActivityShareDeviceQrCodeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareDeviceQrCodeIvDevice;

  @NonNull
  public final ImageView shareDeviceQrCodeIvQr;

  @NonNull
  public final LinearLayout shareDeviceQrCodeLlDevice;

  @NonNull
  public final TextView shareDeviceQrCodeTvDeviceName;

  @NonNull
  public final TextView shareDeviceQrCodeTvHouseName;

  /**
   * Only bind calls this, and only once every view has been found.
   */
  private ActivityShareDeviceQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareDeviceQrCodeIvDevice, @NonNull ImageView shareDeviceQrCodeIvQr,
      @NonNull LinearLayout shareDeviceQrCodeLlDevice,
      @NonNull TextView shareDeviceQrCodeTvDeviceName,
      @NonNull TextView shareDeviceQrCodeTvHouseName) {
    this.rootView = rootView;
    this.shareDeviceQrCodeIvDevice = shareDeviceQrCodeIvDevice;
    this.shareDeviceQrCodeIvQr = shareDeviceQrCodeIvQr;
    this.shareDeviceQrCodeLlDevice = shareDeviceQrCodeLlDevice;
    this.shareDeviceQrCodeTvDeviceName = shareDeviceQrCodeTvDeviceName;
    this.shareDeviceQrCodeTvHouseName = shareDeviceQrCodeTvHouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, which leaves the caller to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_device_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceQrCodeBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can report which lookup failed.
    int id;
    // Lookups run top to bottom and each null breaks out here. For instance, if only
    // share_device_qr_code_tv_house_name is missing, the first four views are found, id ends on
    // that last id, and the exception names it.
    missingId: {
      id = R.id.share_device_qr_code_iv_device;
      ImageView shareDeviceQrCodeIvDevice = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceQrCodeIvDevice == null) {
        break missingId;
      }

      id = R.id.share_device_qr_code_iv_qr;
      ImageView shareDeviceQrCodeIvQr = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceQrCodeIvQr == null) {
        break missingId;
      }

      id = R.id.share_device_qr_code_ll_device;
      LinearLayout shareDeviceQrCodeLlDevice = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceQrCodeLlDevice == null) {
        break missingId;
      }

      id = R.id.share_device_qr_code_tv_device_name;
      TextView shareDeviceQrCodeTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceQrCodeTvDeviceName == null) {
        break missingId;
      }

      id = R.id.share_device_qr_code_tv_house_name;
      TextView shareDeviceQrCodeTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceQrCodeTvHouseName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityShareDeviceQrCodeBinding((LinearLayout) rootView,
          shareDeviceQrCodeIvDevice, shareDeviceQrCodeIvQr, shareDeviceQrCodeLlDevice,
          shareDeviceQrCodeTvDeviceName, shareDeviceQrCodeTvHouseName);
    }
    // Resources.getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
