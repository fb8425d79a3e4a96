/*
 * Binds the test layout, whose root is a Toolbar with no tracked child views, so binding is just a
 * null check and a cast.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cymelin.userclient.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private TestBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the Toolbar is added to it after
   * being inflated unattached.
   */
  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestBinding((Toolbar) rootView);
  }
}
