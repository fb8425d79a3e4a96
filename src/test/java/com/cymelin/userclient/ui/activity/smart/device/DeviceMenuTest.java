/*
 * Drives the common device actions under Robolectric against a fresh backend. Each test signs up
 * and makes a house with the rooms 客厅 and 卧室 and one light on one gateway. It then acts either
 * from a tile's menu in the smart-home tab or from the light screen's title menu. The helpers read
 * two sources: categories and tiles read what the tab's CategoryAdapter has loaded, while
 * deviceNames reads the backend. This lets a test wait for a backend change first and then for the
 * tab to reload. nextIntent or next take the screens the app starts, and each popup entry is
 * chosen by its visible text.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import static com.cymelin.userclient.support.SmartHome.call;
import static com.cymelin.userclient.support.SmartHome.popup;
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
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.TimingActivity;
import com.cymelin.userclient.ui.activity.smart.device.light.LightColorTemperatureAct;
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity;
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity;
import com.cymelin.userclient.ui.adapter.CategoryAdapter;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's information page and the common device actions from a tile's menu in the
 * smart-home tab and from a device screen's title menu: rename, change room, share, group, timer,
 * delete, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest extends AppTest {

    private static final String GATEWAY = "8CAAB5A1B2C3";
    /**
     * The light's MAC, which its information page must show.
     */
    private static final String LIGHT = "00124B0018A1B201";

    private long houseId;

    /** A new user's house with two rooms and a light in none of them, the house the tab shows. */
    @Before
    public void aHouseWithALight() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家", "客厅", "卧室");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101);
    }

    @Test
    public void theInformationPageShowsTheDeviceFromItsScreenAndForAProductWithoutAScreen() {
        MainActivity main = tab();
        // The tab clears the device it hands on when it shows: the page has none to show.
        DeviceDetailsActivity none = open(DeviceDetailsActivity.class);
        assertEquals("未获取到数据，请重试", ShadowToast.getTextOfLatestToast());
        // With no device to show, the page both toasts and finishes at once.
        assertTrue(none.isFinishing());
        // The light screen's instructions entry opens the information page for that light.
        LightColorTemperatureAct light = openTile(main, "照明", LightColorTemperatureAct.class);
        tap(light, R.id.light_details_ll_instructions);
        DeviceDetailsActivity details = next(DeviceDetailsActivity.class);
        assertEquals("设备名称：ZigbeeRGBW球泡", text(details, R.id.device_details_tv_name));
        assertEquals("mac地址：" + LIGHT, text(details, R.id.device_details_tv_mac_address));
        assertEquals("网关mac地址：" + GATEWAY, text(details, R.id.device_details_tv_gateway_mac_addr));
        // Each field on the page is prefixed with its label.
        assertEquals("固件版本：1.3.2", text(details, R.id.device_details_tv_firmware_version));

        // The second gateway finds a device of a product the app has no screen for.
        SmartHome.devices(houseId, SmartHome.gateway(houseId, "8CAAB5A1B2C4", "网关2"), "8CAAB5A1B2C4", 230);
        // A fresh main screen is built so the tab loads the new device and its category.
        MainActivity again = tab();
        // For this product the tile opens the information page directly, and that page also shows
        // the product key.
        DeviceDetailsActivity unknown = openTile(again, "遥控", DeviceDetailsActivity.class);
        assertEquals("设备名称：红外转发器", text(unknown, R.id.device_details_tv_name));
        assertEquals("产品key：ZM-IR-01", text(unknown, R.id.device_details_tv_product_key));
    }

    @Test
    public void aTilesMenuRenamesSharesAndDeletesTheDevice() {
        MainActivity main = tab();
        // Selecting 照明 makes the item list show the light's tile, whose menu is then used.
        showCategory(main, "照明");
        tileMenu(main, "重命名");
        rename("客厅灯");
        // The rename is awaited first in the backend and then in the tab's loaded data, before the
        // row is read.
        await(() -> deviceNames().contains("客厅灯"));
        // The tab loads its devices again.
        await(() -> tiles(main, "照明").contains("客厅灯"));
        showCategory(main, "照明");
        // The row's item_device_tv_gateway view holds the device's name.
        assertEquals("客厅灯", text(row(main, R.id.fragment_smart_home_rv_item, 0), R.id.item_device_tv_gateway));

        tileMenu(main, "分享");
        Intent qr = nextIntent();
        assertEquals(ShareDeviceQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR extra for sharing must hold a share-code link.
        assertTrue(qr.getStringExtra("INTENT_ASSET_QR_CODE").contains("/share/qrCode?code="));

        tileMenu(main, "删除");
        tapDialog(R.id.dialog_confirm_btn_left);
        // The delete is awaited in the backend and then in the tab, where the emptied 照明 category
        // disappears.
        await(() -> !deviceNames().contains("客厅灯"));
        await(() -> !categories(main).contains("照明"));
    }

    @Test
    public void theLightScreensMenuRenamesMovesGroupsTimesSharesAndDeletesTheLight() {
        LightColorTemperatureAct light = openTile(tab(), "照明", LightColorTemperatureAct.class);
        screenMenu(light, "重命名");
        rename("床头灯");
        await(() -> deviceNames().contains("床头灯"));

        screenMenu(light, "更改房间");
        // peek reads the for-result request without removing it, so next can still build
        // ChangeRoomActivity, while the request intent is kept for receiveResult.
        Intent request = shadowOf(light).peekNextStartedActivityForResult().intent;
        ChangeRoomActivity change = next(ChangeRoomActivity.class);
        RecyclerView rooms = change.findViewById(R.id.change_room_rv_room);
        // The room list loads asynchronously; await polls until both rooms are listed.
        await(() -> rooms.getAdapter().getItemCount() == 2);
        // Row 1 is the second room, 卧室.
        tapRow(change, R.id.change_room_rv_room, 1, R.id.item_room_ll_selected);
        tap(change, R.id.tv_right);
        awaitToast("更改房间成功");
        // The change screen's own result code and intent are passed back, and the light screen
        // then shows 卧室.
        shadowOf(light).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("卧室", text(light, R.id.light_details_tv_room));
        // In the type=0 listing, the light's category is at index 1 and its first device is the
        // light, now in 卧室.
        assertEquals("卧室", call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")
                .get(1).getAsJsonObject().getAsJsonArray("userSmartDeviceParams").get(0).getAsJsonObject().get("roomName").getAsString());

        screenMenu(light, "分组");
        Intent group = nextIntent();
        assertEquals(CreateGroupActivity.class.getName(), group.getComponent().getClassName());
        // The group maker is opened with product id 17 for this light.
        assertEquals(17L, group.getLongExtra("INTENT_DEVICE_ID", 0));
        screenMenu(light, "定时");
        // The test only checks that the timer list opens.
        next(TimingActivity.class);
        settle();
        screenMenu(light, "分享");
        assertEquals(ShareDeviceQrCodeActivity.class.getName(), nextIntent().getComponent().getClassName());

        screenMenu(light, "删除");
        tapDialog(R.id.dialog_confirm_btn_left);
        // Deleting closes the light screen, and the device then leaves the backend.
        await(light::isFinishing);
        await(() -> !deviceNames().contains("床头灯"));
    }

    @Test
    public void aNewNameIsGivenAndAtMostTenCharacters() {
        MainActivity main = tab();
        showCategory(main, "照明");
        tileMenu(main, "重命名");
        checkNames();
        LightColorTemperatureAct light = openTile(main, "照明", LightColorTemperatureAct.class);
        screenMenu(light, "重命名");
        checkNames();
        // Neither dialog renamed anything: the backend still lists the gateway and the light under
        // their original names.
        assertEquals(List.of("网关1", "ZigbeeRGBW球泡"), deviceNames());
    }

    /** In the open rename dialog: an empty name and one of 11 characters are refused; the dialog stays. */
    private static void checkNames() {
        // An empty name and then an 11-character one are submitted; each is refused with its toast
        // and the dialog stays open.
        rename("");
        awaitToast("请输入名称");
        rename("一二三四五六七八九十一");
        awaitToast("输入的文字不能大于10个");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The right button closes the dialog without saving a name.
        tapDialog(R.id.dialog_rename_btn_right);
    }

    private static void rename(String name) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename_et_name)).setText(name);
        tapDialog(R.id.dialog_rename_btn_left);
    }

    /** A fresh main screen: its smart-home tab shows the user's house. */
    private static MainActivity tab() {
        MainActivity main = pulled(open(MainActivity.class));
        // Waits until the adapter holds at least one category, which shows that the tab has loaded
        // the house.
        await(() -> !categories(main).isEmpty());
        return main;
    }

    private static List<String> categories(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = main.findViewById(R.id.fragment_smart_home_rv_category);
        // Reads the adapter's data rather than the row views, so a category is found whether or
        // not its row is laid out.
        for (SmartDeviceCategory category : ((CategoryAdapter) rv.getAdapter()).getData()) {
            names.add(category.getTypeName());
        }
        return names;
    }

    /** The names of the tiles of a category the tab has loaded. */
    private static List<String> tiles(MainActivity main, String category) {
        List<String> names = new ArrayList<>();
        // Every loaded category with that name adds its tiles; if none matches, the list is empty.
        for (SmartDeviceCategory loaded : ((CategoryAdapter) ((RecyclerView) main.findViewById(R.id.fragment_smart_home_rv_category)).getAdapter()).getData()) {
            if (loaded.getTypeName().equals(category)) {
                loaded.getUserSmartDeviceParams().forEach(device -> names.add(device.getDeviceName()));
            }
        }
        return names;
    }

    private static void showCategory(MainActivity main, String name) {
        // indexOf returns -1 for a missing name, so the category must already be loaded before
        // this is called.
        row(main, R.id.fragment_smart_home_rv_category, categories(main).indexOf(name)).performClick();
        idle();
    }

    /** Taps the first tile of the category; the device's screen opens. */
    private static <T extends Activity> T openTile(MainActivity main, String category, Class<T> screen) {
        showCategory(main, category);
        // Opens the first tile of the shown category.
        row(main, R.id.fragment_smart_home_rv_item, 0).performClick();
        T opened = next(screen);
        settle();
        return opened;
    }

    private static void tileMenu(MainActivity main, String entry) {
        // The first tile's more icon opens the popup, and the entry is then tapped by its text.
        tapRow(main, R.id.fragment_smart_home_rv_item, 0, R.id.item_device_iv_more);
        tapText(popup(), entry);
    }

    private static void screenMenu(LightColorTemperatureAct light, String entry) {
        tap(light, R.id.light_details_ll_menu);
        tapText(popup(), entry);
    }

    private static Intent nextIntent() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one-slot array keeps it
        // for the return.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The names of the house's devices in the backend, by species. */
    private List<String> deviceNames() {
        List<String> names = new ArrayList<>();
        // Flattens all categories, so the gateway's own name 网关1 is in the list too.
        for (JsonElement category : call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")) {
            for (JsonElement device : category.getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
                names.add(device.getAsJsonObject().get("deviceName").getAsString());
            }
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup for a row view, used for list items.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
