/*
 * Drives the app's main screen under Robolectric against a backend restarted before each test,
 * signing residents up and walking the smart-home tab through its houses, devices, rooms and
 * popups. Static helpers read the tab back out: the house labels, the category names from the
 * CategoryAdapter and the device names from the DeviceAdapter. Other helpers act on it by creating
 * houses and rooms through their own screens and tapping entries in the shared popup. Backend
 * answers arrive asynchronously, so tests poll with await before asserting; sign-up, taps, typing
 * and screen launching come from AppTest.
 */
package com.cymelin.userclient.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.ChangeHouseActivity;
import com.cymelin.userclient.ui.activity.smart.device.AddDeviceGatewayActivity;
import com.cymelin.userclient.ui.activity.smart.device.YsAuthorizationActivity;
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceActivity;
import com.cymelin.userclient.ui.activity.smart.house.AddDeviceHouseActivity;
import com.cymelin.userclient.ui.activity.smart.house.AddRoomActivity;
import com.cymelin.userclient.ui.activity.smart.house.ManageHouseActivity;
import com.cymelin.userclient.ui.activity.smart.house.MyDeviceHomeActivity;
import com.cymelin.userclient.ui.activity.smart.scenes.MyScenesActivity;
import com.cymelin.userclient.ui.adapter.CategoryAdapter;
import com.cymelin.userclient.ui.adapter.DeviceAdapter;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.utils.UserSettingInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-home tab as far as houses and rooms go: the default house, its devices and
 * rooms, the house picker and the switch screen, pull to refresh, the "more" popup and its
 * owner checks, and the room broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTest extends AppTest {

    /** 王芳 owns 翠湖的家 on the data file's register (a gateway and a door sensor); 李强 lives there too. */
    private static final String OWNER = "13800001111";
    /**
     * The non-owner resident of the same house; the last test expects each owner-only "more" entry
     * to be refused for this number.
     */
    private static final String FAMILY = "13800001112";

    /** The data file's residents sign up in several tests: each starts from it again. */
    @Before
    public void freshBackend() throws Exception {
        // Stopping before starting lets startBackend begin from the data file again, so OWNER and
        // FAMILY can sign up afresh in every test.
        backend.stop();
        startBackend();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's data rather than the drawn rows, so it reflects what the tab loaded even
     * before layout; on the room tab the same list holds rooms, such as "未分组" or "客厅".
     */
    private static List<String> categories(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = main.findViewById(R.id.fragment_smart_home_rv_category);
        for (SmartDeviceCategory category : ((CategoryAdapter) rv.getAdapter()).getData()) {
            names.add(category.getTypeName());
        }
        return names;
    }

    /**
     * Also read from adapter data; on the device tab it holds only the selected category's
     * devices.
     */
    private static List<String> devices(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = main.findViewById(R.id.fragment_smart_home_rv_item);
        for (SmartDevice device : ((DeviceAdapter) rv.getAdapter()).getData()) {
            names.add(device.getDeviceName());
        }
        return names;
    }

    /**
     * Waiting for the screen to finish itself is taken as the house being saved; the first house
     * added becomes the default, so adding 我的家 then 父母家 leaves 我的家 on the tab.
     */
    private static void addHouse(String name) {
        AddDeviceHouseActivity add = open(AddDeviceHouseActivity.class);
        type(add, R.id.add_house_et_name, name);
        tap(add, R.id.add_house_btn_next);
        await(add::isFinishing);
    }

    /**
     * The tv_other tap saves the room; the broadcast test depends on that save sending the room
     * broadcast.
     */
    private static void addRoom(String name) {
        AddRoomActivity add = open(AddRoomActivity.class);
        type(add, R.id.add_room_et_name, name);
        tap(add, R.id.tv_other);
        await(add::isFinishing);
    }

    /** Taps the entry with this text in the open popup (the "more" entries or the house picker). */
    private static void choose(String text) {
        // The popup last shown by the app; the assertion fails at once if no popup is open.
        EditCollectionPopupWindow popup = EditCollectionPopupWindow.getmPopupWidow();
        assertTrue(popup.isShowing());
        List<?> items = popup.getAdapter().getData();
        int at = 0;
        // House entries in the picker match by house name; any other entry is compared to the text
        // with equals. A text that is not listed runs past the end and throws from items.get.
        while (!text.equals(items.get(at) instanceof House ? ((House) items.get(at)).getHouseName() : items.get(at))) {
            at++;
        }
        RecyclerView rv = popup.getContentView().findViewById(R.id.pop_window_selected_list_rv);
        // The popup's list is not laid out on its own here: scrolling, measuring and laying it out
        // in a 400×2000 box creates a holder for position at, which
        // findViewHolderForAdapterPosition would otherwise return as null.
        rv.scrollToPosition(at);
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 2000);
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Lets the click's handlers run before the caller checks the result.
        idle();
    }

    /** Opens "more" and taps the entry: the screen it starts, or null when it starts none. */
    private static String more(MainActivity main, String entry) {
        tap(main, R.id.fragment_smart_home_iv_more);
        choose(entry);
        // Each call removes the next queued start from the shadow application, so successive calls
        // each see only what their own tap started; null means the entry was refused.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheDefaultHouseWithItsDevicesAndRooms() {
        MainActivity main = signUp(OWNER, "secret1");
        await(() -> text(main, R.id.fragment_smart_home_tv_house_name).equals("翠湖的家"));
        assertEquals("翠湖花园\tA区1栋1单元101", text(main, R.id.fragment_smart_home_tv_house_unit_name));
        pulled(main);
        // Polling the count waits for the pull's answer. The device tab lists only the first
        // category's devices (the gateway under 网关), while the room tab's single 未分组 group lists
        // both devices.
        await(() -> categories(main).size() == 2);
        assertEquals(List.of("网关", "传感器"), categories(main));
        assertEquals(List.of("智能网关"), devices(main));
        tap(main, R.id.fragment_smart_home_rb_room);
        await(() -> categories(main).equals(List.of("未分组")));
        assertEquals(List.of("智能网关", "入户门磁"), devices(main));
    }

    @Test
    public void roomsAddedElsewhereShowOnTheRoomBroadcastAndOnAPull() {
        signUp(newPhone(), "secret1");
        addHouse("我的家");
        // Built after the house exists, so this tab loads with 我的家 as its default.
        MainActivity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(tab, R.id.fragment_smart_home_tv_house_name).equals("我的家"));
        SmartHome.settle(); // a device-tab answer after the room broadcast's would replace its rooms
        // Adding a room sends the broadcast: the tab turns to its rooms.
        addRoom("客厅");
        await(() -> categories(tab).equals(List.of("客厅")));
        // The broadcast also switches the tab to room mode.
        assertTrue(((android.widget.RadioButton) tab.findViewById(R.id.fragment_smart_home_rb_room)).isChecked());
        // On the rooms already, the broadcast changes nothing; a pull reloads them.
        addRoom("卧室");
        // The second broadcast arrives while the tab is already on rooms; after idling, the list
        // still holds only 客厅.
        idle();
        assertEquals(List.of("客厅"), categories(tab));
        ((SmartRefreshLayout) tab.findViewById(R.id.fragment_smart_home_refresh)).autoRefresh();
        await(() -> categories(tab).equals(List.of("客厅", "卧室")));
    }

    @Test
    public void theDefaultHouseIsSwitchedInThePickerAndOnTheSwitchScreen() {
        signUp(newPhone(), "secret1");
        addHouse("我的家");
        addHouse("父母家");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(main, R.id.fragment_smart_home_tv_house_name).equals("我的家"));
        tap(main, R.id.fragment_smart_home_tv_house_name);
        await(EditCollectionPopupWindow::isShow);
        choose("父母家");
        assertEquals("父母家", text(main, R.id.fragment_smart_home_tv_house_name));
        // The pick is also stored in the user settings, which later screens read.
        assertEquals("父母家", UserSettingInfo.getInstance(main).getHouseName());

        tap(main, R.id.fragment_smart_home_iv_selected_house);
        ChangeHouseActivity change = next(ChangeHouseActivity.class);
        RecyclerView rv = change.findViewById(R.id.change_house_rv);
        // Waits until both houses have loaded, then idles so the rows are laid out; row 0 holds
        // 我的家, as the last assertion shows.
        await(() -> rv.getAdapter().getItemCount() == 2);
        idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(change, R.id.toolbar_tv_right);
        assertTrue(change.isFinishing());
        // A new main screen picks up the default saved by the confirm.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(again, R.id.fragment_smart_home_tv_house_name).equals("我的家"));
    }

    @Test
    public void nothingSharedAndAnEmptyHouseShowNoDevices() {
        MainActivity main = pulled(signUp(OWNER, "secret1"));
        await(() -> !devices(main).isEmpty());
        tap(main, R.id.fragment_smart_home_rb_share);
        await(() -> devices(main).isEmpty());
        // The empty-view text tells apart a list with nothing shared from one still loading.
        assertTrue(shows(main.findViewById(R.id.fragment_smart_home_rv_item), "还没有分享设备"));

        tap(main, R.id.fragment_smart_home_rb_device);
        await(() -> !devices(main).isEmpty());
        addHouse("父母家");
        tap(main, R.id.fragment_smart_home_tv_house_name);
        await(EditCollectionPopupWindow::isShow);
        choose("父母家");
        // Switching to the newly added, empty house clears the list and shows the no-device text.
        await(() -> devices(main).isEmpty());
        assertTrue(shows(main.findViewById(R.id.fragment_smart_home_rv_item), "还没有设备"));
    }

    @Test
    public void theMoreEntriesOpenTheirScreens() {
        MainActivity main = pulled(signUp(OWNER, "secret1"));
        await(() -> text(main, R.id.fragment_smart_home_tv_house_name).equals("翠湖的家"));
        // The owner's memberType comes with the houses: wait for the devices that follow it.
        await(() -> !devices(main).isEmpty());
        // Each call opens the popup again; choose finds entries by text, so the order of these
        // calls does not matter.
        assertEquals(YsAuthorizationActivity.class.getName(), more(main, "添加萤石摄像头"));
        assertEquals(AddDeviceGatewayActivity.class.getName(), more(main, "添加设备"));
        assertEquals(MyDeviceHomeActivity.class.getName(), more(main, "家居房屋"));
        assertEquals(AddRoomActivity.class.getName(), more(main, "添加房间"));
        assertEquals(ManageHouseActivity.class.getName(), more(main, "管理房间"));
        assertEquals(MyScenesActivity.class.getName(), more(main, "场景列表"));
        assertEquals(ShareDeviceActivity.class.getName(), more(main, "分享管理"));
    }

    @Test
    public void withoutAHouseOrAsAFamilyMemberTheTabRefuses() throws Exception {
        // A fresh number has no house at all.
        MainActivity none = signUp(newPhone(), "secret1");
        tap(none, R.id.fragment_smart_home_btn_add_device);
        awaitToast("请先增加家庭");
        // Adding a room is refused without starting a screen, while 家居房屋 below still opens.
        assertEquals(null, more(none, "添加房间"));
        awaitToast("请先增加家庭");
        assertEquals(MyDeviceHomeActivity.class.getName(), more(none, "家居房屋"));
        tap(none, R.id.fragment_smart_home_tv_house_name);
        // With no houses the picker shows a toast instead of a popup.
        awaitToast("无数据");
        // Opened directly, so nothing is selected and confirming is refused.
        ChangeHouseActivity change = open(ChangeHouseActivity.class);
        tap(change, R.id.toolbar_tv_right);
        awaitToast("请选择房屋");

        logOut();
        MainActivity family = pulled(signUp(FAMILY, "secret1"));
        await(() -> text(family, R.id.fragment_smart_home_tv_house_name).equals("翠湖的家"));
        await(() -> !devices(family).isEmpty());
        for (String entry : new String[] {"添加萤石摄像头", "添加设备", "添加房间", "管理房间", "分享管理"}) {
            assertEquals(null, more(family, entry));
            // The toast is the prefix joined to the entry's own text, for example "只有房主才能添加设备".
            awaitToast("只有房主才能" + entry);
        }
        // The scene list stays open to family members.
        assertEquals(MyScenesActivity.class.getName(), more(family, "场景列表"));
    }
}
