/*
 * Binds the privacy_dialog layout, rooted in a CardView, to its title, its content, a "no"
 * TextView and a "yes" Button. The inflate overloads create the view and hand it to bind, which
 * resolves all four children in a fixed order and builds no binding if any is absent.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyNo;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final Button privacyYes;

  private PrivacyDialogBinding(@NonNull CardView rootView, @NonNull TextView privacyContent,
      @NonNull TextView privacyNo, @NonNull TextView privacyTitle, @NonNull Button privacyYes) {
    this.rootView = rootView;
    this.privacyContent = privacyContent;
    this.privacyNo = privacyNo;
    this.privacyTitle = privacyTitle;
    this.privacyYes = privacyYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; inflation itself never attaches, it only
   * borrows the parent's layout params.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, no, title, yes, and id always holds the one being searched, so the
    // exception names the first missing view in that order: privacy_title when content and no
    // exist but the title does not.
    missingId: {
      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_no;
      TextView privacyNo = ViewBindings.findChildViewById(rootView, id);
      if (privacyNo == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.privacy_yes;
      // findChildViewById is generic, so a view with this id that is not a Button fails with
      // ClassCastException on assignment rather than returning null.
      Button privacyYes = ViewBindings.findChildViewById(rootView, id);
      if (privacyYes == null) {
        break missingId;
      }

      return new PrivacyDialogBinding((CardView) rootView, privacyContent, privacyNo, privacyTitle,
          privacyYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
