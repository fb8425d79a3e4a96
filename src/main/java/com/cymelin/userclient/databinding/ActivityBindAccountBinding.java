/*
 * Exposes the logout button, two image views and four text views of the activity_bind_account
 * layout as final fields. Inflation funnels into bind, which checks seven ids one after another
 * and returns a new instance only if every one resolves, so a caller never receives a binding with
 * a null field. A missing view aborts binding with a NullPointerException naming its resource.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindAccountBtnLogout;

  @NonNull
  public final ImageView bindAccountIvQq;

  @NonNull
  public final ImageView bindAccountIvWechat;

  @NonNull
  public final TextView bindAccountTvBindMobile;

  @NonNull
  public final TextView bindAccountTvBindQq;

  @NonNull
  public final TextView bindAccountTvBindWechat;

  @NonNull
  public final TextView bindAccountTvMobile;

  private ActivityBindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button bindAccountBtnLogout, @NonNull ImageView bindAccountIvQq,
      @NonNull ImageView bindAccountIvWechat, @NonNull TextView bindAccountTvBindMobile,
      @NonNull TextView bindAccountTvBindQq, @NonNull TextView bindAccountTvBindWechat,
      @NonNull TextView bindAccountTvMobile) {
    this.rootView = rootView;
    this.bindAccountBtnLogout = bindAccountBtnLogout;
    this.bindAccountIvQq = bindAccountIvQq;
    this.bindAccountIvWechat = bindAccountIvWechat;
    this.bindAccountTvBindMobile = bindAccountTvBindMobile;
    this.bindAccountTvBindQq = bindAccountTvBindQq;
    this.bindAccountTvBindWechat = bindAccountTvBindWechat;
    this.bindAccountTvMobile = bindAccountTvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false, so the explicit addView below is the only way the root joins
    // parent; calling with attachToParent true and parent null throws there.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bind_account_btn_logout;
      Button bindAccountBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountBtnLogout == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, so that order decides which id is
      // reported when several views are absent.
      id = R.id.bind_account_iv_qq;
      ImageView bindAccountIvQq = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountIvQq == null) {
        break missingId;
      }

      id = R.id.bind_account_iv_wechat;
      ImageView bindAccountIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountIvWechat == null) {
        break missingId;
      }

      id = R.id.bind_account_tv_bind_mobile;
      TextView bindAccountTvBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountTvBindMobile == null) {
        break missingId;
      }

      id = R.id.bind_account_tv_bind_qq;
      TextView bindAccountTvBindQq = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountTvBindQq == null) {
        break missingId;
      }

      id = R.id.bind_account_tv_bind_wechat;
      TextView bindAccountTvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountTvBindWechat == null) {
        break missingId;
      }

      // As the last lookup, bind_account_tv_mobile is reached only after the six before it are
      // found; if it alone is missing, id still holds its value when the block is left.
      id = R.id.bind_account_tv_mobile;
      TextView bindAccountTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountTvMobile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException even when all seven children exist.
      return new ActivityBindAccountBinding((LinearLayout) rootView, bindAccountBtnLogout,
          bindAccountIvQq, bindAccountIvWechat, bindAccountTvBindMobile, bindAccountTvBindQq,
          bindAccountTvBindWechat, bindAccountTvMobile);
    }
    // Example: a layout lacking both bind_account_iv_wechat and bind_account_tv_mobile reports
    // only bind_account_iv_wechat, since the break happens at the third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
