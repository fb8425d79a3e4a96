/*
 * Runs the app against a backend restarted for each test. Every test signs up a new phone, builds
 * houses and gateways through SmartHome, and, where it needs the link, runs the MQTT service with
 * online(). It then waits on the main looper through await for what a screen, the backend or the
 * network state shows. State comes in as content published to a gateway's topic or as a device
 * event from the backend, and commands go out from the smart-home tab's tiles.
 */
package com.cymelin.userclient.service;

import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.mine.setting.SettingActivity;
import com.cymelin.userclient.ui.activity.smart.device.light.LightColorTemperatureAct;
import com.cymelin.userclient.ui.activity.smart.device.wallswitch.SwitchDetailsActivity;
import com.cymelin.userclient.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's MQTT link to mosquitto, again after a logout, the network watch and
 * the commands that go through the backend to the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttLinkTest extends AppTest {

    private static final String GATEWAY = "8CAAB5A1B2C3";
    private static final String LIGHT = "00124B0018A1B201";

    /**
     * JUnit runs AppTest's logOut before this, then this replaces the class-wide backend, so no
     * test sees the users or devices another one created.
     */
    @Before
    public void freshBackend() throws Exception {
        stopBackend();
        startBackend();
    }

    @Test
    public void afterTheLoginCheckTheAppConnectsAndALightsScreenHearsItsGateway() {
        signUp(newPhone(), "secret1");
        long houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101);
        online();

        MainActivity main = pulled(open(MainActivity.class));
        row(main, R.id.fragment_smart_home_rv_category, 1).performClick(); // 照明
        row(main, R.id.fragment_smart_home_rv_item, 0).performClick();
        // The tile only records the start of the light screen, so the test builds that screen from
        // the recorded intent and lets its first answers arrive.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LightColorTemperatureAct light = Robolectric.buildActivity(LightColorTemperatureAct.class, intent).setup().get();
        settle();
        // Another phone switches the light on: the gateway's answer reaches this screen.
        String on = SmartHome.encode("{\"GatewayId\":\"" + GATEWAY + "\",\"Type\":21,\"Time\":1,\"Devices\":[{\"id\":\"" + LIGHT + "\",\"LightSwitch\":1}]}");
        SmartHome.call("/api/mqtt/publishContent?topic=zhumei1/home/" + GATEWAY + "&content=" + on + "&qos=1", null);
        TextView state = light.findViewById(R.id.light_details_switch_state);
        // await idles the main looper every 20 ms and fails after 20 s if the state never reads
        // 开启.
        await(() -> "开启".contentEquals(state.getText()));
    }

    @Test
    public void afterALogoutTheNextUserConnectsAndASwitchsScreenHearsItsGateway() {
        signUp(newPhone(), "secret1");
        online();
        // After the logout a second phone signs up in the same process, so the link is checked for
        // a user who is not the first one.
        tap(open(SettingActivity.class), R.id.setting_btn_logout);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the login screen
        signUp(newPhone(), "secret1");
        long houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 103);
        online();

        SwitchDetailsActivity screen = fromTile("00124B0018A1B203", SwitchDetailsActivity.class);
        // Here the change arrives as a device event from the backend, not as content the test
        // publishes.
        backend.devices().event("00124B0018A1B203", "{\"PowerSwitch_1\":1}");
        TextView state = screen.findViewById(R.id.switch_details_tv_switch_1_state);
        await(() -> "开启".contentEquals(state.getText()));
    }

    @Test
    public void aRefusedPasswordIsRenewedAndTheAppConnects() {
        String phone = newPhone();
        signUp(phone, "secret1");
        UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
        // The password saved at sign-up is kept, and the assertion holds only if the stored one
        // has changed by the time online() returns connected.
        String known = user.getMQTTPassword();
        // The account's MQTT password is renewed elsewhere (another phone): the broker refuses this one's.
        SmartHome.call("/api/mqtt/updatePass4User?phone=" + phone, null);
        online();
        assertNotEquals(known, user.getMQTTPassword());
    }

    @Test
    public void theLastNetworkLostDisconnectsAndANewOneChecksTheLogin() {
        signUp(newPhone(), "secret1");
        online();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        // Calls every registered network callback directly, as the system would when the Wi‑Fi
        // network becomes validated.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onCapabilitiesChanged(wifi, validated));
        // The login is checked again, and the main screen starts the MQTT service with the user.
        Intent[] start = new Intent[1];
        // The array lets the lambda keep the intent it takes; getNextStartedService removes each
        // recorded start as it returns it.
        await(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals("user-" + UserInfo.getInstance(RuntimeEnvironment.getApplication()).getUsername(), start[0].getStringExtra("userName"));

        // Losing the only added network must leave NetWorkType disconnected.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onLost(wifi));
        await(() -> !NetWorkType.Companion.get().isConnected());
    }

    @Test
    public void aLightSwitchedInTheTabIsSwitchedByItsGatewayAndAnOfflineOneIsNot() {
        signUp(newPhone(), "secret1");
        long houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101);
        SmartHome.devices(houseId, SmartHome.gateway(houseId, "8CAAB5A1B2C4", "网关2"), "8CAAB5A1B2C4", 201);
        MainActivity main = pulled(open(MainActivity.class));
        row(main, R.id.fragment_smart_home_rv_category, 1).performClick(); // 照明: the light, then the offline one
        // tapRow taps the switch inside the first tile, and the wait passes once the backend's
        // state of LIGHT has LightSwitch 1.
        tapRow(main, R.id.fragment_smart_home_rv_item, 0, R.id.item_device_view_switch_open);
        await(() -> backend.devices().state(LIGHT).get("LightSwitch").getAsInt() == 1);

        tapRow(main, R.id.fragment_smart_home_rv_item, 1, R.id.item_device_view_switch_open);
        // The second tile gets a toast, and the backend's LightSwitch of its device does not
        // become 1.
        assertEquals("离线中，不能控制", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.devices().state("00124B0018A1B301").get("LightSwitch").getAsInt() == 1);
    }
}
