/*
 * Drives the add-device flow under Robolectric with a backend restarted before each test. It
 * covers who may add devices, finding and binding a gateway through a LAN search, and pairing
 * devices through a gateway into a room. Each test signs up a new user and creates its house
 * through SmartHome, then opens the gateway list from the smart-home tab. nextIntent takes the
 * screens the app starts from the application's started-activity queue, and the test builds them
 * itself through started or fromTheTab. After the screens report success, the backend state is
 * checked with SmartHome.call.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import static com.cymelin.userclient.support.SmartHome.call;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapDialog;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.utils.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding devices: the owner's gateways, finding a gateway on the LAN and binding it,
 * pairing it and adding what it finds to a room, against the backend, the broker and the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends AppTest {

    /**
     * MAC address the gateway is created or bound under; the search test picks the found entry
     * whose title ends with it.
     */
    private static final String GATEWAY = "8CAAB5A1B2C3";

    /** Each test starts with the gateways of the data file free. */
    @Before
    public void freshBackend() throws Exception {
        // Stopping before starting means a backend still running from an earlier test is not
        // reused.
        stopBackend();
        startBackend();
    }

    @Test
    public void theOwnerSeesTheHousesGatewaysAndAMemberMayNotAdd() throws Exception {
        signUp(newPhone(), "secret1");
        // The owner's token is kept so the owner can add the member later, after the app has
        // switched to the member's account.
        String owner = UserInfo.getInstance(RuntimeEnvironment.getApplication()).getToken();
        long houseId = SmartHome.house("我家");
        SmartHome.gateway(houseId, GATEWAY, "网关1");
        AddDeviceGatewayActivity gateways = fromTheTab();
        assertEquals("网关1", ((TextView) row(gateways, R.id.add_device_gateway_rv_gateway, 0).findViewById(R.id.item_gateway_tv_title)).getText().toString());
        tapRow(gateways, R.id.add_device_gateway_rv_gateway, 0, R.id.item_gateway_ll_next);
        // Tapping a gateway's next arrow starts pairing, with that gateway's MAC in
        // INTENT_MAC_ADDRESS.
        Intent pairing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddDeviceDeviceActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals(GATEWAY, pairing.getStringExtra("INTENT_MAC_ADDRESS"));

        // A member of the house, added by the owner.
        logOut();
        signUp(newPhone(), "secret1");
        // The member is added with the owner's token; the member's own id comes from UserInfo.
        SmartHome.callAs(owner, "/api/house/addFamilyMemberByApp?houseId=" + houseId + "&userId="
                + UserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserId(), null);
        AddDeviceGatewayActivity member = fromTheTab();
        tap(member, R.id.add_device_gateway_btn_search);
        // For a member, the search button is refused with a toast.
        assertEquals("只有房主才可进行操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerFindsTheGatewayOnTheLanAndBindsItByName() {
        signUp(newPhone(), "secret1");
        SmartHome.house("我家");
        // Kept as a controller so the list can be resumed after the search screen closes.
        ActivityController<AddDeviceGatewayActivity> gateways = Robolectric.buildActivity(AddDeviceGatewayActivity.class, tabAddDevice()).setup();
        settle();
        tap(gateways.get(), R.id.add_device_gateway_btn_search);
        ActivityController<SearchGatewayActivity> search = started(SearchGatewayActivity.class);
        tap(search.get(), R.id.search_gateway_btn_search);
        RecyclerView found = search.get().findViewById(R.id.search_gateway_rv);
        // The search finishes asynchronously; await polls until the list has three gateways.
        await(() -> found.getAdapter().getItemCount() == 3);
        settle();
        // The order of the found gateways is not fixed, so the test uses row 0 if its title ends
        // with GATEWAY and otherwise row 1.
        int position = ((TextView) row(search.get(), R.id.search_gateway_rv, 0).findViewById(R.id.item_gateway_search_tv_title)).getText().toString().endsWith(GATEWAY) ? 0 : 1;
        tapRow(search.get(), R.id.search_gateway_rv, position, R.id.item_gateway_search_tv_add);
        // Confirming the add opens the rename dialog. Its left button with an empty name is
        // refused with 请输入名称.
        tapDialog(R.id.dialog_confirm_btn_left);
        tapDialog(R.id.dialog_rename_btn_left);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename_et_name)).setText("网关1");
        tapDialog(R.id.dialog_rename_btn_left);
        awaitToast("添加成功");
        // The search screen is torn down and the gateway list is resumed, so the list loads again
        // and shows the bound gateway.
        search.pause().stop().destroy();
        gateways.resume();
        settle();
        assertEquals("网关1", ((TextView) row(gateways.get(), R.id.add_device_gateway_rv_gateway, 0).findViewById(R.id.item_gateway_tv_title)).getText().toString());
    }

    @Test
    public void theGatewayPairsAndTwoFoundLightsGoToARoom() {
        signUp(newPhone(), "secret1");
        // The house gets a room 客厅, which the room list later shows first.
        long houseId = SmartHome.house("我家", "客厅");
        SmartHome.gateway(houseId, GATEWAY, "网关1");
        AddDeviceGatewayActivity gateways = fromTheTab();
        tapRow(gateways, R.id.add_device_gateway_rv_gateway, 0, R.id.item_gateway_ll_next);
        ActivityController<AddDeviceDeviceActivity> pairing = started(AddDeviceDeviceActivity.class);
        // Pressing next before any device is chosen is refused.
        tap(pairing.get(), R.id.add_device_device_btn_next);
        assertEquals("请选择要添加的设备", ShadowToast.getTextOfLatestToast());
        // The first poll may come before the gateway has answered; the next comes 5 s later.
        RecyclerView found = pairing.get().findViewById(R.id.add_device_device_rv_device);
        // The list mixes category headers and devices: row 0 is the 照明 header and rows 1 and 2 are
        // lights.
        await(() -> found.getAdapter().getItemCount() == 9);
        assertEquals("照明", text(pairing.get(), 0, R.id.item_category_device_zero_tv_name));
        assertEquals("00124B0018A1B201", text(pairing.get(), 1, R.id.item_category_device_one_ieee));
        tapRow(pairing.get(), R.id.add_device_device_rv_device, 1, R.id.item_category_device_one_ll_selected);
        tapRow(pairing.get(), R.id.add_device_device_rv_device, 2, R.id.item_category_device_one_ll_selected);
        // Each tapped row adds one to the selected count, so two taps give 已选中2个设备.
        assertEquals("已选中2个设备", ((TextView) pairing.get().findViewById(R.id.add_device_device_tv_selected_num)).getText().toString());
        tap(pairing.get(), R.id.add_device_device_btn_next);
        ActivityController<AddDeviceToRoomActivity> rooms = started(AddDeviceToRoomActivity.class);
        settle();
        assertEquals("客厅", text(rooms.get(), 0, R.id.item_room_next_tv_name));
        // Choosing the room adds the selected devices; on success the app goes on to the main
        // screen.
        tapRow(rooms.get(), R.id.add_device_to_room_rv_room, 0, R.id.item_room_next_ll_selected);
        awaitToast("添加设备成功");
        MainActivity main = next(MainActivity.class);
        pairing.destroy();
        settle();
        // type=1 groups the house's devices by room, so category 0 is 客厅 and holds both lights.
        JsonArray categories = call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=1", null).getAsJsonArray("data");
        JsonObject livingRoom = categories.get(0).getAsJsonObject();
        assertEquals("客厅", livingRoom.get("typeName").getAsString());
        assertEquals(2, livingRoom.getAsJsonArray("userSmartDeviceParams").size());
        // The tab shows them under their species.
        assertTrue(shows(main.findViewById(R.id.fragment_smart_home_rv_category), "照明"));
    }

    private static String text(Activity activity, int position, int id) {
        // Picks the list by screen: the room list on the room screen, and the device list
        // everywhere else.
        int list = activity instanceof AddDeviceToRoomActivity ? R.id.add_device_to_room_rv_room : R.id.add_device_device_rv_device;
        return ((TextView) row(activity, list, position).findViewById(id)).getText().toString();
    }

    /** The smart-home tab of a fresh main screen, its "添加智能设备" tapped. */
    private static Intent tabAddDevice() {
        // Each call builds a new main screen and taps add device on its smart-home tab, then
        // returns the intent that the tap started.
        MainActivity main = pulled(open(MainActivity.class));
        tap(main, R.id.fragment_smart_home_btn_add_device);
        return nextIntent();
    }

    private static AddDeviceGatewayActivity fromTheTab() {
        AddDeviceGatewayActivity gateways = Robolectric.buildActivity(AddDeviceGatewayActivity.class, tabAddDevice()).setup().get();
        settle();
        return gateways;
    }

    /**
     * Fails unless the next started activity is of the expected class, then builds it from that
     * intent.
     */
    private static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static Intent nextIntent() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one-slot array keeps
        // the found intent for the return.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
