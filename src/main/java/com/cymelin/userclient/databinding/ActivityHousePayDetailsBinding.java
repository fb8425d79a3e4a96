/*
 * Binds the activity_house_pay_details layout's root LinearLayout, one Button and four TextViews
 * to final fields. inflate creates the layout, adds it to parent only when asked, and passes the
 * root to bind. bind looks up the five children by id and returns a binding only if every one
 * exists. The first id it cannot find is reported in a NullPointerException.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * 房屋缴费详情页面
 */
public final class ActivityHousePayDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot returns as-is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button housePayDetailsBtnPay;

  @NonNull
  public final TextView housePayDetailsTvAddress;

  @NonNull
  public final TextView housePayDetailsTvAllPrice;

  @NonNull
  public final TextView housePayDetailsTvPayName;

  @NonNull
  public final TextView housePayDetailsTvPayPrice;

  private ActivityHousePayDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button housePayDetailsBtnPay, @NonNull TextView housePayDetailsTvAddress,
      @NonNull TextView housePayDetailsTvAllPrice, @NonNull TextView housePayDetailsTvPayName,
      @NonNull TextView housePayDetailsTvPayPrice) {
    this.rootView = rootView;
    this.housePayDetailsBtnPay = housePayDetailsBtnPay;
    this.housePayDetailsTvAddress = housePayDetailsTvAddress;
    this.housePayDetailsTvAllPrice = housePayDetailsTvAllPrice;
    this.housePayDetailsTvPayName = housePayDetailsTvPayName;
    this.housePayDetailsTvPayPrice = housePayDetailsTvPayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHousePayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHousePayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params and never
    // adds the view itself.
    View root = inflater.inflate(R.layout.activity_house_pay_details, parent, false);
    // A true flag requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHousePayDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The lookups follow alphabetical order of id name and do not depend on one another, so only
    // the reported id changes with the order. Example: if the button and address are found but
    // house_pay_details_tv_all_price is absent, id holds that id and the pay name and pay price
    // views are never searched.
    missingId: {
      id = R.id.house_pay_details_btn_pay;
      Button housePayDetailsBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (housePayDetailsBtnPay == null) {
        break missingId;
      }

      id = R.id.house_pay_details_tv_address;
      TextView housePayDetailsTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (housePayDetailsTvAddress == null) {
        break missingId;
      }

      id = R.id.house_pay_details_tv_all_price;
      TextView housePayDetailsTvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (housePayDetailsTvAllPrice == null) {
        break missingId;
      }

      id = R.id.house_pay_details_tv_pay_name;
      TextView housePayDetailsTvPayName = ViewBindings.findChildViewById(rootView, id);
      if (housePayDetailsTvPayName == null) {
        break missingId;
      }

      id = R.id.house_pay_details_tv_pay_price;
      TextView housePayDetailsTvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (housePayDetailsTvPayPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityHousePayDetailsBinding((LinearLayout) rootView, housePayDetailsBtnPay,
          housePayDetailsTvAddress, housePayDetailsTvAllPrice, housePayDetailsTvPayName,
          housePayDetailsTvPayPrice);
    }
    // getResourceName gives the full package:type/entry name, which the message includes in place
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
