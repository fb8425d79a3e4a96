/*
 * Drives the smart-home tab's wall-switch screens against a restarted backend. Each test registers
 * a gateway and its switches in a new house, opens a switch's screen from its tile in the 开关
 * category, taps a channel, then waits until the backend's stored device state changes. press
 * publishes a gateway message through the backend's MQTT endpoint, so the first test also checks
 * that a change made off-screen reaches a screen already open. fromTile picks tiles by position,
 * so it must run after SmartHome.devices has registered the switches.
 */
package com.cymelin.userclient.ui.activity.smart.device.wallswitch;

import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Wall switches opened from their tiles in the smart-home tab: the three-gang switch and the
 * one- and two-gang switches, switched and bound through the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchTest extends AppTest {

    /**
     * Each test uses its own gateway, and press always publishes on GATEWAY_1's topic, so only the
     * three-gang test can be reached by it.
     */
    private static final String GATEWAY_1 = "8CAAB5A1B2C3";
    private static final String GATEWAY_2 = "8CAAB5A1B2C4";
    /**
     * Device ids under which backend.devices() keeps state; the tests read PowerSwitch_n and
     * Binding members from them.
     */
    private static final String THREE_GANG = "00124B0018A1B203";
    private static final String ONE_GANG = "00124B0018A1B310";
    private static final String TWO_GANG = "00124B0018A1B311";

    private long houseId;

    @Before
    public void aHouseOnline() throws Exception {
        // A restarted backend starts with no device state left by an earlier test, so a
        // PowerSwitch value of 1 cannot come from a previous run.
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        online();
    }

    @Test
    public void channelTwoOfTheThreeGangSwitchIsSwitchedAndBoundAndTheScreenFollowsTheGateway() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_1, "网关1"), GATEWAY_1, 103);
        // Channel 1 is switched on before any screen is open, so the screen must read it from the
        // gateway's kept state when it loads.
        press(1);
        await(() -> backend.devices().state(THREE_GANG).get("PowerSwitch_1").getAsInt() == 1);
        // The screen shows the state the gateway keeps.
        SwitchDetailsActivity screen = fromTile(SwitchDetailsActivity.class, 0);
        await(() -> "开启".equals(text(screen, R.id.switch_details_tv_switch_1_state)));
        // Channel 2 has not been touched yet, so it still reads 关闭.
        assertEquals("关闭", text(screen, R.id.switch_details_tv_switch_2_state));

        tap(screen, R.id.switch_details_ll_switch_2);
        await(() -> backend.devices().state(THREE_GANG).get("PowerSwitch_2").getAsInt() == 1);
        // Channel 3 still at 0 shows that the tap switched only channel 2.
        assertEquals(0, backend.devices().state(THREE_GANG).get("PowerSwitch_3").getAsInt());
        // Channel 3 is switched elsewhere: the gateway's answer reaches this screen.
        press(3);
        await(() -> "开启".equals(text(screen, R.id.switch_details_tv_switch_3_state)));
        // Channel 2 still reading 开启 shows that the message for channel 3 left the other channels
        // on the screen unchanged.
        assertEquals("开启", text(screen, R.id.switch_details_tv_switch_2_state));

        tap(screen, R.id.switch_details_iv_bind_2);
        // The bind icon asks for confirmation first; the left dialog button confirms it.
        tapDialog(R.id.dialog_confirm_btn_left);
        // has() is checked first because Gson's get returns null for a missing member, and
        // getAsInt on that would throw before the gateway has answered.
        await(() -> backend.devices().state(THREE_GANG).has("Binding")
                && backend.devices().state(THREE_GANG).get("Binding").getAsInt() == 1);
    }

    @Test
    public void theOneAndTwoGangSwitchesAreSwitched() {
        // Two switches on the second gateway: fromTile expects the one-gang at position 0 and the
        // two-gang at position 1, and fails on its class check if that order differs.
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 210, 211);
        OneWallSwitchAct one = fromTile(OneWallSwitchAct.class, 0);
        tap(one, R.id.switch_details_ll_switch_1);
        await(() -> backend.devices().state(ONE_GANG).get("PowerSwitch_1").getAsInt() == 1);

        TwoWallSwitchAct two = fromTile(TwoWallSwitchAct.class, 1);
        // The screen's state is loaded before the tap, so the tap switches channel 2 from a known
        // 关闭 to on.
        await(() -> "关闭".equals(text(two, R.id.switch_details_tv_switch_2_state)));
        tap(two, R.id.switch_details_ll_switch_2);
        await(() -> backend.devices().state(TWO_GANG).get("PowerSwitch_2").getAsInt() == 1);
        assertEquals(0, backend.devices().state(TWO_GANG).get("PowerSwitch_1").getAsInt());
        await(() -> "开启".equals(text(two, R.id.switch_details_tv_switch_2_state)));
    }

    @Test
    public void theThreeGangScreenWithoutItsDeviceCloses() {
        open(MainActivity.class);
        settle(); // the tab forgets the device it last opened
        SwitchDetailsActivity screen = open(SwitchDetailsActivity.class);
        assertEquals("未获取到数据，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** Another phone switches a channel of the three-gang switch on. */
    private static void press(int channel) {
        // Builds the gateway's JSON report with one entry for the three-gang switch and only the
        // given channel at 1, then encodes it for the query string; for example, press(3) sends
        // "PowerSwitch_3":1.
        String on = SmartHome.encode("{\"GatewayId\":\"" + GATEWAY_1 + "\",\"Type\":21,\"Time\":1,\"Devices\":[{\"id\":\"" + THREE_GANG + "\",\"PowerSwitch_" + channel + "\":1}]}");
        // Published with qos 1 on the gateway's topic through the backend's API, as if another
        // phone had switched the channel.
        SmartHome.call("/api/mqtt/publishContent?topic=zhumei1/home/" + GATEWAY_1 + "&content=" + on + "&qos=1", null);
    }

    /** The tab's 开关 category, its tile at the position tapped: the screen it starts. */
    private static <T extends Activity> T fromTile(Class<T> cls, int position) {
        MainActivity main = pulled(open(MainActivity.class));
        // Selecting the 开关 category first means positions count only the switch tiles.
        tapText(main.findViewById(R.id.fragment_smart_home_rv_category), "开关");
        row(main, R.id.fragment_smart_home_rv_item, position).performClick();
        // Robolectric records started activities instead of launching them, so the test takes the
        // tile's intent and builds the screen from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // settle lets the screen finish loading its device before the caller reads or taps it.
        settle();
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
