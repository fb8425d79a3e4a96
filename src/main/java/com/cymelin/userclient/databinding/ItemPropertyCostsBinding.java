/*
 * Wraps the item_property_costs layout, one row of a property costs list. inflate creates the
 * views and bind finds five required children by id: a pay container, a house text view and three
 * text views for the paid state, the amount and the title. It keeps them, with the root, in final
 * fields. A caller fills the row through these fields and places it with getRoot. A missing child
 * makes binding throw instead of returning a partial holder.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView;

public final class ItemPropertyCostsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemPropertyCostsLlPay;

    @NonNull
    public final AutoSplitTextView itemPropertyCostsTvHouse;

    @NonNull
    public final TextView itemPropertyCostsTvPaid;

    @NonNull
    public final TextView itemPropertyCostsTvPayPrice;

    @NonNull
    public final TextView itemPropertyCostsTvTitle;

    private ItemPropertyCostsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemPropertyCostsLlPay,
            @NonNull AutoSplitTextView itemPropertyCostsTvHouse, @NonNull TextView itemPropertyCostsTvPaid,
            @NonNull TextView itemPropertyCostsTvPayPrice, @NonNull TextView itemPropertyCostsTvTitle) {
        this.rootView = rootView;
        this.itemPropertyCostsLlPay = itemPropertyCostsLlPay;
        this.itemPropertyCostsTvHouse = itemPropertyCostsTvHouse;
        this.itemPropertyCostsTvPaid = itemPropertyCostsTvPaid;
        this.itemPropertyCostsTvPayPrice = itemPropertyCostsTvPayPrice;
        this.itemPropertyCostsTvTitle = itemPropertyCostsTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPropertyCostsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the row is detached and has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPropertyCostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a given parent only shapes layout
        // parameters, and addView attaches on request, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_property_costs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPropertyCostsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is pay container, house, paid, pay price, title. Each step sets id first,
        // so a null result breaks out with id naming the view that failed, and the later views are
        // not searched.
        missingId: {
            id = R.id.item_property_costs_ll_pay;
            LinearLayout itemPropertyCostsLlPay = ViewBindings.findChildViewById(rootView, id);
            if (itemPropertyCostsLlPay == null) {
                break missingId;
            }

            id = R.id.item_property_costs_tv_house;
            AutoSplitTextView itemPropertyCostsTvHouse = ViewBindings.findChildViewById(rootView, id);
            if (itemPropertyCostsTvHouse == null) {
                break missingId;
            }

            id = R.id.item_property_costs_tv_paid;
            TextView itemPropertyCostsTvPaid = ViewBindings.findChildViewById(rootView, id);
            if (itemPropertyCostsTvPaid == null) {
                break missingId;
            }

            id = R.id.item_property_costs_tv_pay_price;
            TextView itemPropertyCostsTvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPropertyCostsTvPayPrice == null) {
                break missingId;
            }

            id = R.id.item_property_costs_tv_title;
            TextView itemPropertyCostsTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPropertyCostsTvTitle == null) {
                break missingId;
            }

            // Reached only when all five children were found; the cast needs the layout's root to
            // be a LinearLayout.
            return new ItemPropertyCostsBinding((LinearLayout) rootView, itemPropertyCostsLlPay,
                    itemPropertyCostsTvHouse, itemPropertyCostsTvPaid, itemPropertyCostsTvPayPrice,
                    itemPropertyCostsTvTitle);
        }
        // Example: if the paid and title views are both missing, the paid lookup fails first, so
        // the message names only item_property_costs_tv_paid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
