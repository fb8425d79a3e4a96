/*
 * Runs the curtain screen under Robolectric against a newly started backend: a new user with one
 * house and a gateway goes online, the curtain's tile starts CurtainControlAct, and a tap on the
 * first curtain row must close the curtain both in the backend's device state and on screen.
 */
package com.cymelin.userclient.ui.activity.smart.device.control;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The curtain, opened from its tile in the smart-home tab and closed through the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CurtainTest extends AppTest {

    private static final String GATEWAY = "8CAAB5A1B2C3";
    private static final String CURTAIN = "00124B0018A1B204";

    @Before
    public void freshBackend() throws Exception {
        // The stop comes first so that each test gets a newly started backend.
        stopBackend();
        startBackend();
    }

    @Test
    public void theOpenCurtainIsClosedAndTheScreenShowsItClosed() {
        signUp(newPhone(), "secret1");
        long houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 104);
        online();
        CurtainControlAct curtain = fromTile(CURTAIN, CurtainControlAct.class);
        TextView opened = curtain.findViewById(R.id.curtain_details_tv_curtain_2_state);
        // The second row must read 已经打开 before the tap, so the later blank there can only come
        // from the tap.
        await(() -> "已经打开".contentEquals(opened.getText()));

        tap(curtain, R.id.curtain_details_ll_curtain_1);
        // The tap counts as delivered once NowStatus reads 0 in the backend; CurtainOperation must
        // then be 0 too.
        await(() -> backend.devices().state(CURTAIN).get("NowStatus").getAsInt() == 0);
        assertEquals(0, backend.devices().state(CURTAIN).get("CurtainOperation").getAsInt());
        // "正在关闭" while it moves; the gateway's answer: closed.
        TextView closed = curtain.findViewById(R.id.curtain_details_tv_curtain_1_state);
        await(() -> "已经关闭".contentEquals(closed.getText()));
        // Once the first row shows closed, the second row's open text is cleared to an empty
        // string.
        assertEquals("", opened.getText().toString());
    }
}
