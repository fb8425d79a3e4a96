/*
 * Holds typed references to the views of the activity_setting layout: a logout button, five
 * LinearLayout rows and five plain View entries whose names pair with those rows. Callers get an
 * instance from inflate, which builds the view tree from the layout and passes it to bind, or they
 * call bind directly on a tree inflated elsewhere. bind looks up each required id under the root
 * and throws if any is absent, so every public field is non-null once an instance exists. getRoot
 * hands back the LinearLayout root so the caller can set it as content.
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

import com.cymelin.userclient.R;

public final class ActivitySettingBinding implements ViewBinding {

  /**
   * Root of the inflated tree; bind casts the passed view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingBtnLogout;

  @NonNull
  public final LinearLayout settingLlAbout;

  @NonNull
  public final LinearLayout settingLlAccount;

  @NonNull
  public final LinearLayout settingLlAgreement;

  @NonNull
  public final LinearLayout settingLlFeedback;

  @NonNull
  public final LinearLayout settingLlModifyPassword;

  @NonNull
  public final View settingViewAbout;

  @NonNull
  public final View settingViewAccount;

  @NonNull
  public final View settingViewAgreement;

  @NonNull
  public final View settingViewFeedback;

  @NonNull
  public final View settingViewModifyPassword;

  /**
   * Private so instances only come from bind, after every lookup has returned a view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button settingBtnLogout,
      @NonNull LinearLayout settingLlAbout, @NonNull LinearLayout settingLlAccount,
      @NonNull LinearLayout settingLlAgreement, @NonNull LinearLayout settingLlFeedback,
      @NonNull LinearLayout settingLlModifyPassword, @NonNull View settingViewAbout,
      @NonNull View settingViewAccount, @NonNull View settingViewAgreement,
      @NonNull View settingViewFeedback, @NonNull View settingViewModifyPassword) {
    this.rootView = rootView;
    this.settingBtnLogout = settingBtnLogout;
    this.settingLlAbout = settingLlAbout;
    this.settingLlAccount = settingLlAccount;
    this.settingLlAgreement = settingLlAgreement;
    this.settingLlFeedback = settingLlFeedback;
    this.settingLlModifyPassword = settingLlModifyPassword;
    this.settingViewAbout = settingViewAbout;
    this.settingViewAccount = settingViewAccount;
    this.settingViewAgreement = settingViewAgreement;
    this.settingViewFeedback = settingViewFeedback;
    this.settingViewModifyPassword = settingViewModifyPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attach, so the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to resolve the root's layout parameters, and
    // attaching is done by hand below, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block; reaching the
    // return means all eleven views were found. For example, if setting_ll_about were absent, the
    // logout button would be found, the second lookup would break with id set to
    // R.id.setting_ll_about, and the exception below would name that id.
    missingId: {
      id = R.id.setting_btn_logout;
      Button settingBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnLogout == null) {
        break missingId;
      }

      id = R.id.setting_ll_about;
      LinearLayout settingLlAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingLlAbout == null) {
        break missingId;
      }

      id = R.id.setting_ll_account;
      LinearLayout settingLlAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingLlAccount == null) {
        break missingId;
      }

      id = R.id.setting_ll_agreement;
      LinearLayout settingLlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingLlAgreement == null) {
        break missingId;
      }

      id = R.id.setting_ll_feedback;
      LinearLayout settingLlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingLlFeedback == null) {
        break missingId;
      }

      id = R.id.setting_ll_modify_password;
      LinearLayout settingLlModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingLlModifyPassword == null) {
        break missingId;
      }

      id = R.id.setting_view_about;
      View settingViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingViewAbout == null) {
        break missingId;
      }

      id = R.id.setting_view_account;
      View settingViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingViewAccount == null) {
        break missingId;
      }

      id = R.id.setting_view_agreement;
      View settingViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingViewAgreement == null) {
        break missingId;
      }

      id = R.id.setting_view_feedback;
      View settingViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingViewFeedback == null) {
        break missingId;
      }

      id = R.id.setting_view_modify_password;
      View settingViewModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingViewModifyPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, settingBtnLogout, settingLlAbout,
          settingLlAccount, settingLlAgreement, settingLlFeedback, settingLlModifyPassword,
          settingViewAbout, settingViewAccount, settingViewAgreement, settingViewFeedback,
          settingViewModifyPassword);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
