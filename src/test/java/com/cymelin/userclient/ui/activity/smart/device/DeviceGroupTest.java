package com.cymelin.userclient.ui.activity.smart.device;

import static com.cymelin.userclient.support.SmartHome.popup;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapDialog;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.device.light.LightColorTemperatureAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Device groups: a light group made from the lights of a house, opened, switched through the
 * gateway stand-in, renamed, a light taken out and the group deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupTest extends AppTest {

    /**
     * MACs of the gateway and its two lights; the switch-on check reads the state of each light by
     * its MAC.
     */
    private static final String GATEWAY = "8CAAB5A1B2C3";
    private static final String LIGHT_1 = "00124B0018A1B201";
    private static final String LIGHT_2 = "00124B0018A1B202";
    private long houseId;

    @Before
    public void twoLights() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101, 102);
        open(MainActivity.class); // the smart-home tab makes the house the default one
        settle();
    }

    @Test
    public void aGroupOfTwoLightsIsMadeSwitchedRenamedAndDeleted() {
        // The tab's "分组" on a light opens the group maker with the light's product (17).
        groupOfOneLight();

        MainActivity main = pulled(open(MainActivity.class));
        // The group category is the last one, so its index is the count minus one. After the group
        // is deleted, the count falls back to this same number.
        int groups = categories(main).getAdapter().getItemCount() - 1;
        row(main, R.id.fragment_smart_home_rv_category, groups).performClick();
        // The group's tile opens the light screen with INTENT_IS_GROUP set to true.
        row(main, R.id.fragment_smart_home_rv_item, 0).performClick();
        Intent light = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LightColorTemperatureAct.class.getName(), light.getComponent().getClassName());
        assertTrue(light.getBooleanExtra("INTENT_IS_GROUP", false));
        // Its menu's "设备列表" opens the group's details.
        ActivityController<DeviceGroupDetailsActivity> details = Robolectric.buildActivity(DeviceGroupDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceGroupDetailsActivity.class)).setup();
        settle();
        assertEquals(1, ((RecyclerView) details.get().findViewById(R.id.device_group_details_rv_device)).getAdapter().getItemCount());

        tap(details.get(), R.id.device_group_details_btn_add_device);
        // The add button starts the group maker for a result, and the maker is built from that
        // request's intent.
        ActivityController<CreateGroupActivity> add = Robolectric.buildActivity(CreateGroupActivity.class,
                shadowOf(details.get()).getNextStartedActivityForResult().intent).setup();
        settle();
        // Row 1 is selected, as groupOfOneLight does, then saved.
        tapRow(add.get(), R.id.create_group_rv_device, 1, R.id.item_category_device_one_ll_selected);
        tap(add.get(), R.id.tv_right);
        settle();
        // The result is handed back by hand; after it the details screen lists two devices.
        shadowOf(details.get()).receiveResult(add.getIntent(), 6, null);
        settle();
        assertEquals(2, ((RecyclerView) details.get().findViewById(R.id.device_group_details_rv_device)).getAdapter().getItemCount());

        tap(details.get(), R.id.device_group_details_switch_open);
        await(() -> backend.devices().state(LIGHT_1).get("LightSwitch").getAsInt() == 1
                && backend.devices().state(LIGHT_2).get("LightSwitch").getAsInt() == 1);

        tap(details.get(), R.id.toolbar_ll_right);
        tapText(popup(), "重命名");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename_et_name)).setText("灯组");
        tapDialog(R.id.dialog_rename_btn_left);
        settle();
        assertEquals("灯组", ((TextView) details.get().findViewById(R.id.device_group_details_tv_name)).getText().toString());

        // Removing the first member through its more menu leaves the group with one device.
        tapRow(details.get(), R.id.device_group_details_rv_device, 0, R.id.item_group_device_iv_more);
        tapText(popup(), "删除");
        tapDialog(R.id.dialog_confirm_btn_left);
        settle();
        assertEquals(1, ((RecyclerView) details.get().findViewById(R.id.device_group_details_rv_device)).getAdapter().getItemCount());

        // The group is deleted from its tile's menu in the tab; its light stays, ungrouped.
        MainActivity tab = pulled(open(MainActivity.class));
        row(tab, R.id.fragment_smart_home_rv_category, groups).performClick();
        // The group tile's menu deletes the group. The category count then drops by one, so the
        // group category is gone and its light stays.
        tapRow(tab, R.id.fragment_smart_home_rv_item, 0, R.id.item_device_iv_more);
        tapText(popup(), "删除");
        tapDialog(R.id.dialog_confirm_btn_left);
        settle();
        assertEquals(groups, categories(tab).getAdapter().getItemCount());
    }

    @Test
    public void aLightRenamedOnItsOwnScreenIsRenamedItselfNotItsGroup() {
        groupOfOneLight();
        // Picks a light that is in a group: isGroup is 0, so it is not the group tile itself, and
        // smartDeviceGroupId is nonzero. Its MAC opens its own screen.
        String grouped = StreamSupport.stream(tiles().spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(d -> d.get("isGroup").getAsInt() == 0 && d.get("smartDeviceGroupId").getAsLong() != 0)
                .findFirst().orElseThrow().get("macAddress").getAsString();

        LightColorTemperatureAct light = fromTile(grouped, LightColorTemperatureAct.class);
        tap(light, R.id.light_details_ll_menu);
        tapText(popup(), "重命名");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename_et_name)).setText("台灯");
        tapDialog(R.id.dialog_rename_btn_left);
        // The rename finishes asynchronously, so the test waits for the screen to show the new
        // name.
        await(() -> ((TextView) light.findViewById(R.id.text_name)).getText().toString().equals("台灯"));
        List<String> names = StreamSupport.stream(tiles().spliterator(), false).map(d -> d.getAsJsonObject().get("deviceName").getAsString())
                .collect(Collectors.toList());
        // Both names must be listed: the light is now 台灯 and the group is still 客厅灯. On failure
        // the message prints the whole list.
        assertTrue(names.toString(), names.contains("台灯") && names.contains("客厅灯"));
    }

    /** Every tile of the house's smart-home tab, as the backend lists them. */
    private JsonArray tiles() {
        // Flattens the userSmartDeviceParams of every category into one array, so group tiles and
        // lights appear together.
        JsonArray tiles = new JsonArray();
        for (JsonElement category : SmartHome.call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")) {
            tiles.addAll(category.getAsJsonObject().getAsJsonArray("userSmartDeviceParams"));
        }
        return tiles;
    }

    private static RecyclerView categories(MainActivity main) {
        return main.findViewById(R.id.fragment_smart_home_rv_category);
    }

    @Test
    public void aGroupNeedsANameOfOneToTenCharactersAndADevice() {
        ActivityController<CreateGroupActivity> create = createGroup();
        tap(create.get(), R.id.tv_right);
        assertEquals("请输入分组名", ShadowToast.getTextOfLatestToast());
        // The name has eleven characters and is refused, since at most ten are allowed.
        type(create.get(), R.id.create_group_et_name, "客厅里的十一盏灯一起开");
        tap(create.get(), R.id.tv_right);
        assertEquals("输入的文字不能大于10个", ShadowToast.getTextOfLatestToast());
        type(create.get(), R.id.create_group_et_name, "客厅灯");
        tap(create.get(), R.id.tv_right);
        // A valid name with no device selected is refused next, so the name is checked before the
        // selection.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
    }

    /** The group maker makes 客厅灯 of the first light it lists. */
    private static void groupOfOneLight() {
        ActivityController<CreateGroupActivity> create = createGroup();
        type(create.get(), R.id.create_group_et_name, "客厅灯");
        // Row 1 is selected after the name is typed, before the save.
        tapRow(create.get(), R.id.create_group_rv_device, 1, R.id.item_category_device_one_ll_selected);
        tap(create.get(), R.id.tv_right);
        awaitToast("创建分组成功");
    }

    private static ActivityController<CreateGroupActivity> createGroup() {
        ActivityController<CreateGroupActivity> create = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class).putExtra("INTENT_DEVICE_ID", 17L)).setup();
        settle();
        return create;
    }
}
