/*
 * Drives the room screens under Robolectric against a backend that is restarted before each test,
 * then checks what the smart-home tab and the room lists show. Helpers turn adapter data into
 * plain strings and lists so each test can await one exact rendering, such as "[客厅, 未分组] [智能网关]":
 * the category names followed by the device names of the first category. houseShown must be called
 * on a signed-up tab before its categories are read, so that a late device-tab answer cannot
 * overwrite the room view under test. The expected counts and names assume the owner starts with
 * two devices in no room.
 */
package com.cymelin.userclient.ui.activity.smart.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.Room;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.adapter.CategoryAdapter;
import com.cymelin.userclient.ui.adapter.DeviceAdapter;
import com.cymelin.userclient.ui.adapter.RoomAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms: adding a room with devices, renaming and deleting rooms, moving a device to another
 * room, and the broadcast that turns the smart-home tab to its rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest extends AppTest {

    /** 王芳 owns 翠湖的家 on the data file's register: a gateway and a door sensor, in no room. */
    private static final String OWNER = "13800001111";

    /**
     * The exact room lists asserted below only hold on a fresh backend; rooms left over from
     * another test would lengthen them.
     */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        startBackend();
    }

    /** The tab's categories (rooms on its room tab) with the devices of the first one. */
    private static String tab(MainActivity main) {
        // Both lists are joined through List.toString, so a room with no devices reads "[]". Tests
        // compare the whole string, which makes the order of categories and devices part of each
        // check.
        List<String> names = new ArrayList<>();
        RecyclerView rv = main.findViewById(R.id.fragment_smart_home_rv_category);
        for (SmartDeviceCategory category : ((CategoryAdapter) rv.getAdapter()).getData()) {
            names.add(category.getTypeName());
        }
        List<String> devices = new ArrayList<>();
        RecyclerView grid = main.findViewById(R.id.fragment_smart_home_rv_item);
        for (SmartDevice device : ((DeviceAdapter) grid.getAdapter()).getData()) {
            devices.add(device.getDeviceName());
        }
        return names + " " + devices;
    }

    /** The tab of a user who has signed up, once it shows the default house. */
    private static MainActivity houseShown(MainActivity main) {
        // Polls until the house-name label no longer shows its no-house placeholder, meaning the
        // default house has loaded.
        await(() -> !"暂无家居房屋信息".contentEquals(((TextView) main.findViewById(R.id.fragment_smart_home_tv_house_name)).getText()));
        SmartHome.settle(); // the device tab's answers are in: a late one would show its categories on the room tab
        return main;
    }

    /**
     * No device is ticked, so the room is always created empty. The method waits only for the
     * screen to finish and does not check the toast.
     */
    private static AddRoomActivity addRoom(String name) {
        AddRoomActivity add = open(AddRoomActivity.class);
        type(add, R.id.add_room_et_name, name);
        tap(add, R.id.tv_other);
        await(add::isFinishing);
        return add;
    }

    private static List<String> rooms(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // The adapter's data is read as plain Objects, so each item is cast to Room. Names come
        // back in adapter order.
        for (Object room : ((RoomAdapter) rv.getAdapter()).getData()) {
            names.add(((Room) room).getRoomName());
        }
        return names;
    }

    /** Taps a room's row (its check box) in a room list. */
    private static void select(RecyclerView rv, int position) {
        // The idle() before the lookup lets pending layout run; findViewHolderForAdapterPosition
        // returns null for a row that is not bound yet. The idle() after the click lets its
        // effects settle before the caller taps a button.
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_room_ll_selected).performClick();
        idle();
    }

    @Test
    public void theOwnerAddsARoomWithADeviceAndTheTabTurnsToItsRooms() {
        MainActivity main = houseShown(signUp(OWNER, "secret1"));
        AddRoomActivity add = open(AddRoomActivity.class);
        RecyclerView rv = add.findViewById(R.id.add_room_rv_device);
        // The "select all" row, then the two devices that are in no room.
        await(() -> rv.getAdapter().getItemCount() == 3);
        idle();
        // Position 1 is the first real device after the select-all row. Ticking it should make the
        // header at position 0 count one selected device.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_category_device_one_ll_selected).performClick();
        idle();
        assertEquals("已选中1个设备", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_category_device_zero_tv_name)).getText().toString());
        type(add, R.id.add_room_et_name, "客厅");
        tap(add, R.id.tv_other);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        // Only the gateway was ticked, so it is listed under 客厅 while the door sensor stays under
        // 未分组. The test never taps the room tab, so the switch to rooms comes from the app after
        // the add.
        await(() -> tab(main).equals("[客厅, 未分组] [智能网关]"));
    }

    @Test
    public void roomsAreRenamedAndDeletedInManageRooms() {
        houseShown(signUp(OWNER, "secret1"));
        addRoom("客厅");
        addRoom("卧室");
        ManageHouseActivity manage = open(ManageHouseActivity.class);
        RecyclerView rv = manage.findViewById(R.id.manage_house_rv_room);
        await(() -> rooms(rv).equals(List.of("客厅", "卧室")));
        // Rename and delete act on the ticked room, so a row is selected before each button.
        select(rv, 0);
        tap(manage, R.id.manage_house_btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.dialog_rename_et_name)).setText("大客厅");
        // The list is awaited rather than asserted because the new name shows up asynchronously.
        rename.findViewById(R.id.dialog_rename_btn_left).performClick();
        await(() -> rooms(rv).equals(List.of("大客厅", "卧室")));
        select(rv, 1);
        tap(manage, R.id.manage_house_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick();
        await(() -> rooms(rv).equals(List.of("大客厅")));
        // What the tab then shows on its room tab.
        MainActivity main = houseShown(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A newly built tab is switched to rooms with its radio button; 大客厅 shows no devices
        // because addRoom never ticks any.
        tap(main, R.id.fragment_smart_home_rb_room);
        await(() -> tab(main).equals("[大客厅, 未分组] []"));
    }

    @Test
    public void aDeviceMovesToAnotherRoom() {
        MainActivity main = houseShown(signUp(OWNER, "secret1"));
        addRoom("客厅");
        // The tab that is still open has already turned to rooms after the add.
        await(() -> tab(main).equals("[客厅, 未分组] []"));
        // The door sensor, as the tab's device menu hands it over ("更改房间").
        tap(main, R.id.fragment_smart_home_rb_device);
        await(() -> tab(main).startsWith("[网关, 传感器]"));
        // Category index 1 is 传感器 in the order awaited above, and its first device is taken as the
        // door sensor.
        SmartDevice sensor = ((SmartDeviceCategory) ((CategoryAdapter) ((RecyclerView) main.findViewById(R.id.fragment_smart_home_rv_category))
                .getAdapter()).getData().get(1)).getUserSmartDeviceParams().get(0);
        // The intent carries only the device id, the one extra the change-room screen needs here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeRoomActivity.class)
                .putExtra("INTENT_DEVICE_ID", sensor.getUserSmartDeviceId());
        ChangeRoomActivity change = Robolectric.buildActivity(ChangeRoomActivity.class, intent).setup().get();
        RecyclerView rv = change.findViewById(R.id.change_room_rv_room);
        await(() -> rooms(rv).equals(List.of("客厅")));
        select(rv, 0);
        tap(change, R.id.tv_right);
        awaitToast("更改房间成功");
        assertTrue(change.isFinishing());
        assertEquals(11, shadowOf(change).getResultCode());
        assertEquals("客厅", shadowOf(change).getResultIntent().getStringExtra("UPDATE_ROOM_NAME_RESULT"));
        // The broadcast turns the tab to its rooms.
        await(() -> tab(main).equals("[客厅, 未分组] [入户门磁]"));
    }

    @Test
    public void roomNamesAreCheckedAndARoomMustBeChosen() {
        houseShown(signUp(OWNER, "secret1"));
        // Each pair is an input and the toast it should raise. null marks the empty name, whose
        // message differs between the add screen and the rename dialog. Blanks hit the under-1
        // message, and the 11-character name exceeds the 10-character limit.
        String[][] refused = {{"", null}, {"  ", "输入的文字不能少于1个"}, {"一二三四五六七八九十一", "输入的文字不能大于10个"}};
        AddRoomActivity add = open(AddRoomActivity.class);
        for (String[] name : refused) {
            type(add, R.id.add_room_et_name, name[0]);
            tap(add, R.id.tv_other);
            awaitToast(name[1] == null ? "请输入名称" : name[1]);
        }
        addRoom("客厅");
        ManageHouseActivity manage = open(ManageHouseActivity.class);
        RecyclerView rv = manage.findViewById(R.id.manage_house_rv_room);
        await(() -> rooms(rv).size() == 1);
        select(rv, 0);
        tap(manage, R.id.manage_house_btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        for (String[] name : refused) {
            ((TextView) rename.findViewById(R.id.dialog_rename_et_name)).setText(name[0]);
            rename.findViewById(R.id.dialog_rename_btn_left).performClick();
            awaitToast(name[1] == null ? "请输入房间名" : name[1]);
            // Each refusal leaves the dialog open, so the same dialog takes the next input.
            assertTrue(rename.isShowing());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeRoomActivity.class).putExtra("INTENT_DEVICE_ID", 2L);
        ChangeRoomActivity change = Robolectric.buildActivity(ChangeRoomActivity.class, intent).setup().get();
        await(() -> rooms(change.findViewById(R.id.change_room_rv_room)).size() == 1);
        // No row is ticked, so confirming is refused.
        tap(change, R.id.tv_right);
        awaitToast("请选择房间");
        // Opened without the device-id extra, the screen shows a toast and finishes itself.
        ChangeRoomActivity none = open(ChangeRoomActivity.class);
        awaitToast("未获取到数据，请重试");
        assertTrue(none.isFinishing());
    }
}
