/*
 * Opens the two gateway screens from their tiles and checks them against the backend's device
 * state. Each test starts a new backend and a new user's house. A control host is armed from its
 * screen and then by an event from the device side, and leads on to its sub-device list and one
 * sensor screen. An alarm host shows a defence-area alarm in its list and in a dialog, and is then
 * armed.
 */
package com.cymelin.userclient.ui.activity.smart.device.gateway;

import static com.cymelin.userclient.support.SmartHome.checked;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.activity.smart.device.DeviceGroupDetailsActivity;
import com.cymelin.userclient.ui.activity.smart.device.security.GasAlarmAct;
import com.cymelin.userclient.ui.adapter.DeviceAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Gateways, opened from their tiles in the smart-home tab: a control host's arming mode
 * through the gateway stand-in and its sub-devices, and an alarm host's (1504/1701) defence-area
 * alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest extends AppTest {

    private static final String HOST = "8CAAB5A1B2C4";
    private static final String ALARM_HOST = "8CAAB5A1B2C5";
    private static final String GAS = "00124B0018A1B320";

    /**
     * Set in aHouseOnline; each test adds its gateway to this house.
     */
    private long houseId;

    @Before
    public void aHouseOnline() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        online();
    }

    @Test
    public void theHostIsArmedAndOpensItsSubDevices() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, HOST, "网关2"), HOST, 203, 220);
        GatewayDetailsActivity host = fromTile(HOST, GatewayDetailsActivity.class);
        assertTrue(checked(host, R.id.gateway_details_rv, 0)); // 撤销布防
        row(host, R.id.gateway_details_rv, 1).performClick(); // 正常布防
        // The tap on row 1 must reach the backend as Security 1.
        await(() -> backend.devices().state(HOST).get("Security").getAsInt() == 1);
        // The host is armed at its own keypad: the screen follows.
        backend.devices().event(HOST, "{\"Security\":2}");
        // Pushing Security 2 from the device moves the check to row 2, so the row index and the
        // Security value match, as with row 1 above.
        await(() -> checked(host, R.id.gateway_details_rv, 2));

        tap(host, R.id.gateway_details_btn_view_device);
        DeviceGroupDetailsActivity devices = next(DeviceGroupDetailsActivity.class);
        settle();
        List<SmartDevice> list = ((DeviceAdapter) ((RecyclerView) devices.findViewById(R.id.device_group_details_rv_device)).getAdapter()).getData();
        assertEquals(2, list.size());
        // The list order is not fixed, so the row is chosen by mac: row 0 when the first device is
        // GAS, otherwise row 1. Either way GasAlarmAct must start.
        row(devices, R.id.device_group_details_rv_device, list.get(0).getMacAddress().equals(GAS) ? 0 : 1).performClick();
        next(GasAlarmAct.class);
        // Back on the host's screen, the phone starts it again: it is still the host's.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(host);
        assertEquals("网关2", ((TextView) host.findViewById(R.id.gateway_details_tv_name)).getText().toString());
    }

    @Test
    public void theAlarmHostListsItsDefenceAreaAlarms() {
        // Only the gateway is created here; no sub-devices are added under the alarm host.
        SmartHome.gateway(houseId, ALARM_HOST, "报警主机");
        Gateway1504And1701Act host = fromTile(ALARM_HOST, Gateway1504And1701Act.class);
        assertTrue(checked(host, R.id.gateway_details_rv, 0));
        assertEquals("无警", alarm(host, 2));
        backend.devices().event(ALARM_HOST, "{\"DefenceArea_3\":1}");
        // DefenceArea_3 shows in list row 2, so areas count from 1 and rows from 0; row 0, which
        // is area 1, stays 无警.
        await(() -> "有报警".equals(alarm(host, 2)));
        assertEquals("无警", alarm(host, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 防区报警
        ShadowDialog.getLatestDialog().dismiss();
        row(host, R.id.gateway_details_rv, 1).performClick(); // 正常布防
        await(() -> backend.devices().state(ALARM_HOST).get("Security").getAsInt() == 1);
    }

    /**
     * Returns the text of the text_info label in the alarm-list row at a zero-based index, for
     * example 2 for DefenceArea_3.
     */
    private static String alarm(Activity host, int area) {
        return ((TextView) row(host, R.id.gateway_details_alarm_list, area).findViewById(R.id.text_info)).getText().toString();
    }
}
