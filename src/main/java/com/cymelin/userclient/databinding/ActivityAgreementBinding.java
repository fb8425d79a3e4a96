/*
 * Gives typed access to four children of the activity_agreement layout: two LinearLayout rows and
 * two views typed only as View. Both inflate overloads lead into bind, which resolves each id
 * under the root and throws if any is absent. When all are found, bind passes them and the root,
 * cast to LinearLayout, to the private constructor.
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

import com.cymelin.userclient.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreementLlAgreement;

  @NonNull
  public final LinearLayout agreementLlPrivacy;

  /**
   * Typed only as View, so any subclass-specific method needs a cast by the caller.
   */
  @NonNull
  public final View agreementViewAgreement;

  @NonNull
  public final View agreementViewPrivacy;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreementLlAgreement, @NonNull LinearLayout agreementLlPrivacy,
      @NonNull View agreementViewAgreement, @NonNull View agreementViewPrivacy) {
    this.rootView = rootView;
    this.agreementLlAgreement = agreementLlAgreement;
    this.agreementLlPrivacy = agreementLlPrivacy;
    this.agreementViewAgreement = agreementViewAgreement;
    this.agreementViewPrivacy = agreementViewPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past this block with id still holding the missing view's id; reaching
    // the return means all four views were found.
    missingId: {
      id = R.id.agreement_ll_agreement;
      LinearLayout agreementLlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (agreementLlAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_ll_privacy;
      LinearLayout agreementLlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agreementLlPrivacy == null) {
        break missingId;
      }

      id = R.id.agreement_view_agreement;
      View agreementViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (agreementViewAgreement == null) {
        break missingId;
      }

      id = R.id.agreement_view_privacy;
      View agreementViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agreementViewPrivacy == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((LinearLayout) rootView, agreementLlAgreement,
          agreementLlPrivacy, agreementViewAgreement, agreementViewPrivacy);
    }
    // The NullPointerException names the first missing view by resource name; for example, if
    // agreement_view_privacy is absent, the message ends with id/agreement_view_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
