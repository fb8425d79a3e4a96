/*
 * Follows a property bill from the mine tab to a WeChat payment and back, and checks that the bill
 * screens close when opened without data. Each screen is read in turn from the started-intent
 * queue. rows waits for a list to hold an exact number of rows and lets it lay out, so that row
 * views can be read. The backend answers every payment as unpaid, so the flow ends with the
 * details screen still open.
 */
package com.cymelin.userclient.ui.activity.mine.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Property fees and paying them with WeChat: the stand-in answers every payment unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest extends AppTest {

    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView rows = screen.findViewById(id);
        // The wait holds until an adapter is set and holds exactly count rows; a list with more
        // rows never satisfies it.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        // Idling after the count lets the rows lay out, so the view holders read next exist.
        idle();
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBillOpensAndPayingItEndsUnpaid() {
        // 王芳, the owner of 翠湖的家 in 翠湖花园 on the data file's register.
        MainActivity main = signUp("13800001111", "secret1");
        tap(main, R.id.main_rb_personal);
        tap(main, R.id.fragment_personal_ll_property_costs);
        PropertyCostsActivity houses = next(PropertyCostsActivity.class);
        // The one house row's amount is compared as text, so its formatting must match exactly.
        View house = rows(houses, R.id.property_costs_rv, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("936.5", text(house, R.id.item_property_costs_tv_pay_price));
        house.performClick();

        HousePayListActivity bills = next(HousePayListActivity.class);
        // Three bills, the first of them unpaid.
        View bill = rows(bills, R.id.house_pay_list_rv, 3).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024年4月水费", text(bill, R.id.item_house_pay_list_tv_title));
        assertEquals("未缴费", text(bill, R.id.item_house_pay_list_tv_pay_state));
        bill.performClick();

        HousePayDetailsActivity details = next(HousePayDetailsActivity.class);
        // The price carries the full-width yen sign.
        assertEquals("￥36.5", ((TextView) details.findViewById(R.id.house_pay_details_tv_pay_price)).getText().toString());
        tap(details, R.id.house_pay_details_btn_pay);
        // WeChat takes the stand-in's order and reports the payment's end to the app's pay entry.
        weChatAnswers();
        WXPayEntryActivity entry = next(WXPayEntryActivity.class);
        // The pay entry finishes as soon as it has passed on WeChat's report.
        assertTrue(entry.isFinishing());
        // The bill details ask the stand-in, which answers that the order is unpaid.
        awaitToast("未进行支付");
        // An unpaid answer leaves the details screen open.
        assertFalse(details.isFinishing());
    }

    @Test
    public void billScreensOpenedWithoutAHouseOrABillClose() {
        // Opened with no extras, the list has no house to load, so it toasts and finishes; the
        // details screen below behaves the same without a bill.
        HousePayListActivity bills = open(HousePayListActivity.class);
        awaitToast("未获取到数据，请重试");
        assertTrue(bills.isFinishing());
        HousePayDetailsActivity details = open(HousePayDetailsActivity.class);
        awaitToast("未获取到详情，请重试");
        assertTrue(details.isFinishing());
    }
}
