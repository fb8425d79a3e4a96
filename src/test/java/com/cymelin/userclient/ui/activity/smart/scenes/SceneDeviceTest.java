/*
 * Exercises the device screens reachable from a scene's device list and from a device timer. Each
 * test runs against a fresh backend that holds two gateways with their devices and one empty
 * scene. Screens are reached the way the app reaches them: the test taps, takes the intent the app
 * started, builds that activity from it, and feeds results back with receiveResult when one screen
 * starts another. Saved scene conditions are read back through the backend's JSON API, where the
 * device state is a nested JSON string. Timer states are read from the result intent instead.
 * settle() follows each save so the backend reads include it.
 */
package com.cymelin.userclient.ui.activity.smart.scenes;

import static com.cymelin.userclient.support.SmartHome.call;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SceneModeCondition;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.TimingDetailsActivity;
import com.cymelin.userclient.ui.activity.smart.scenes.security.AirBoxSceneSettingAct;
import com.cymelin.userclient.ui.activity.smart.scenes.wallswitch.SwitchStateActivity;
import com.cymelin.userclient.utils.MyAppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The device screens of scenes and timers: a device chosen for a scene opens its screen,
 * which saves the state it must have or take as a condition of the scene in the backend (added,
 * changed, deleted); opened from a timer (type 4) it hands the state back to the timer.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceTest extends AppTest {

    /**
     * device() finds each of these by macAddress; the device list then finds the row by that
     * device's name.
     */
    private static final String GATEWAY_1 = "8CAAB5A1B2C3";
    private static final String GATEWAY_2 = "8CAAB5A1B2C4";
    private static final String SWITCH = "00124B0018A1B203";
    private static final String AIR_BOX = "00124B0018A1B303";

    /** Device, scene part it is saved to (1 "如果", 3 "就"), the key its scene state holds and its timer state holds. */
    private static final String[][] SCREENS = {
            {"00124B0018A1B204", "3", "CurtainOperation", "CurtainOperation"},
            {"00124B0018A1B205", "1", "ContactState", "AlarmStatus"},
            {"00124B0018A1B302", "3", "LightSwitch", "LightSwitch"},
            {"00124B0018A1B310", "3", "PowerSwitch_1", "PowerSwitch_1"},
            {"00124B0018A1B311", "3", "PowerSwitch_1", "PowerSwitch_1"},
            {"00124B0018A1B304", "3", "Brightness", "Brightness"},
            {"00124B0018A1B320", "1", "Alarm", "AlarmStatus"},
            {"00124B0018A1B321", "1", "MotionAlarmState", "AlarmStatus"},
            {"00124B0018A1B322", "1", "WaterSensorState", "AlarmStatus"},
            {"00124B0018A1B323", "1", "SmokeSensorState", "AlarmStatus"},
            {"00124B0018A1B324", "1", "Alarm", "AlarmStatus"},
    };

    private long houseId;
    private long sceneId;

    @Before
    public void aHouseWithDevicesAndAScene() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_1, "网关1"), GATEWAY_1, 103, 104, 105);
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 202, 203, 204, 210, 211, 220, 221, 222, 223, 224);
        // The scene is created directly through the API, and its id comes back as the response's
        // data field.
        sceneId = call("/api/sceneMode/addSceneMode?houseId=" + houseId + "&sceneModeName=" + SmartHome.encode("回家"), null).get("data").getAsLong();
        open(MainActivity.class); // the smart-home tab makes the house the default one
        settle();
    }

    @Test
    public void aSwitchActionIsAddedChangedAndDeleted() {
        Activity screen = sceneScreen(SWITCH, 3);
        // Channel 2 is set on through the state picker; channel 1, ticked at first, stays off.
        tap(screen, R.id.ll_switch_2);
        // The switch screen starts the state picker for a result. The picker is built from that
        // very intent, and its result intent is handed back with code 5.
        ShadowActivity.IntentForResult toState = shadowOf(screen).getNextStartedActivityForResult();
        SwitchStateActivity state = Robolectric.buildActivity(SwitchStateActivity.class, toState.intent).setup().get();
        tap(state, R.id.switch_state_ll_open);
        shadowOf(screen).receiveResult(toState.intent, 5, shadowOf(state).getResultIntent());
        tapText(screen.findViewById(R.id.tv_right), "完成");
        settle();
        // Result code 2 is what the scene screen sets after a successful save.
        assertEquals(2, shadowOf(screen).getResultCode());
        // The scene starts with no actions, so index 0 is the action just saved.
        JsonObject action = conditions(3).get(0).getAsJsonObject();
        JsonObject saved = state(action);
        assertEquals(SWITCH, saved.get("id").getAsString());
        assertEquals(0, saved.get("PowerSwitch_1").getAsInt());
        assertEquals(1, saved.get("PowerSwitch_2").getAsInt());

        // Opened again from the scene's list: channel 1 is taken out of the action.
        Activity edit = editScreen(action, 3);
        // Tapping the ticked channel 1 unticks it. As asserted below, the saved state then drops
        // the PowerSwitch_1 key altogether rather than storing 0.
        tap(edit, R.id.iv_switch_1);
        tapText(edit.findViewById(R.id.tv_right), "完成");
        settle();
        saved = state(conditions(3).get(0).getAsJsonObject());
        assertTrue(!saved.has("PowerSwitch_1") && saved.get("PowerSwitch_2").getAsInt() == 1);

        // Deleting from the edit screen removes the condition itself, leaving the action part
        // empty.
        tap(editScreen(conditions(3).get(0).getAsJsonObject(), 3), R.id.btn_delete);
        settle();
        assertEquals(0, conditions(3).size());
    }

    @Test
    public void eachDeviceScreenSavesASceneConditionAndATimerState() {
        // Each screen first saves a scene condition with its default choices and then hands a
        // timer state back. Earlier iterations leave their conditions in place, so the newest one
        // is read at index saved.size() - 1.
        for (String[] screen : SCREENS) {
            int type = Integer.parseInt(screen[1]);
            Activity scene = sceneScreen(screen[0], type);
            tapText(scene.getWindow().getDecorView(), "完成");
            settle();
            JsonArray saved = conditions(type);
            JsonObject state = state(saved.get(saved.size() - 1).getAsJsonObject());
            assertEquals(screen[0], state.get("id").getAsString());
            // Only the presence of the key is checked, not its value. For the sensors, the scene
            // key (for example ContactState) differs from the timer key (AlarmStatus).
            assertTrue(screen[0] + " " + state, state.has(screen[2]));

            JsonObject timer = timerState(screen[0], s -> tapText(s.getWindow().getDecorView(), "完成"));
            assertEquals(screen[0], timer.get("id").getAsString());
            assertTrue(screen[0] + " " + timer, timer.has(screen[3]));
        }
    }

    @Test
    public void anAirBoxConditionNeedsAComparisonAndAValue() {
        Activity airBox = sceneScreen(AIR_BOX, 1);
        // relative_layout_1 opens the setting screen for the first reading. That screen is built
        // from the intent the air-box screen started.
        tap(airBox, R.id.relative_layout_1);
        ShadowActivity.IntentForResult toSetting = shadowOf(airBox).getNextStartedActivityForResult();
        AirBoxSceneSettingAct setting = Robolectric.buildActivity(AirBoxSceneSettingAct.class, toSetting.intent).setup().get();
        // Confirming is refused until both wheels are set: the comparison first, then the value.
        tap(setting, R.id.tv_right);
        assertEquals("请选择条件", ShadowToast.getTextOfLatestToast());
        turnTo(setting, R.id.air_box_wheel_1, "大于");
        tap(setting, R.id.tv_right);
        assertEquals("请选择值", ShadowToast.getTextOfLatestToast());
        turnTo(setting, R.id.air_box_wheel_2, "30");
        tap(setting, R.id.tv_right);
        // The setting screen's own result code and intent are passed back unchanged.
        shadowOf(airBox).receiveResult(toSetting.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        tapText(airBox.findViewById(R.id.tv_right), "完成");
        settle();
        JsonObject state = state(conditions(1).get(0).getAsJsonObject());
        assertEquals(AIR_BOX, state.get("id").getAsString());
        // The comparison and the value are stored together as one string under CurrentTemperature.
        assertEquals("≥30", state.get("CurrentTemperature").getAsString());
    }

    @Test
    public void aSwitchNeedsAChannelAndTheGatewayAnArmingStateInATimerOnly() {
        // The three-channel switch's screen and the wall switches' screen tick channels by other ids.
        String[] switches = {SWITCH, "00124B0018A1B310", "00124B0018A1B311"};
        int[] firstChannel = {R.id.iv_switch_1, R.id.switch_scene_iv_switch_1, R.id.switch_scene_iv_switch_1};
        for (int i = 0; i < switches.length; i++) {
            Activity screen = sceneScreen(switches[i], 3);
            tap(screen, firstChannel[i]); // the channel ticked at first is taken out
            tapText(screen.findViewById(R.id.tv_right), "完成");
            // With no channel ticked, saving is refused with a toast.
            assertEquals("至少选择一位开关执行动作", ShadowToast.getTextOfLatestToast());
        }
        // The gateway's screen only sets a timer's arming state: a scene may not use it.
        tapInTheDeviceList(GATEWAY_1, 3);
        assertEquals("该设备不可设置", ShadowToast.getTextOfLatestToast());
        // A new timer's screen shows 撤销布防 checked, and 完成 takes it as it shows.
        assertEquals(0, timerState(GATEWAY_1, gateway -> tapText(gateway.findViewById(R.id.tv_title_right), "完成")).get("Security").getAsInt());
        JsonObject armed = timerState(GATEWAY_1, gateway -> {
            tapText(gateway.findViewById(R.id.gateway_scene_rv), "正常布防");
            tapText(gateway.findViewById(R.id.tv_title_right), "完成");
        });
        assertEquals(GATEWAY_1, armed.get("GatewayId").getAsString());
        assertEquals(1, armed.get("Security").getAsInt());
    }

    /** The device's screen as the scene's device list opens it for a part of the scene. */
    private Activity sceneScreen(String mac, int type) {
        // The row's click makes the list start the device's screen for a result. The class is read
        // from that intent, so one helper serves every device type; settle() lets the screen's
        // loads finish before the caller taps.
        Activity devices = tapInTheDeviceList(mac, type);
        Intent intent = shadowOf(devices).getNextStartedActivityForResult().intent;
        Activity screen = (Activity) Robolectric.buildActivity(screenClass(intent), intent).setup().get();
        settle();
        return screen;
    }

    /** The scene's device list for a part of the scene, the device's row tapped. */
    private Activity tapInTheDeviceList(String mac, int type) {
        // Rows are matched on the device name the backend reports, scanning every adapter
        // position; rows without the name view are skipped by the null check. The list activity is
        // returned so callers can read what it started or the toast it showed.
        Activity devices = Robolectric.buildActivity(SelectedSceneDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectedSceneDeviceActivity.class).putExtra("INTENT_SCENE_TYPE", type).putExtra("INTENT_SCENE_ID", sceneId)).setup().get();
        settle();
        String name = device(mac).getDeviceName();
        RecyclerView list = devices.findViewById(R.id.selected_scene_device_rv_device);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView row = row(devices, R.id.selected_scene_device_rv_device, i).findViewById(R.id.item_category_device_one_tv_name);
            if (row != null && row.getText().toString().equals(name)) {
                tapRow(devices, R.id.selected_scene_device_rv_device, i, R.id.item_category_device_one_ll_selected);
                return devices;
            }
        }
        throw new AssertionError("the list shows no " + name);
    }

    /** The condition's screen as the scene's details open it to change the condition. */
    private Activity editScreen(JsonObject condition, int type) {
        // The condition is stored under FILE_INFO_SCENE_CONTENT, and the intent comes from
        // DeviceIntentUtils by product key. INTENT_SCENE_MODIFY together with the condition id
        // makes the save change that condition in place, which the single-condition reads in the
        // switch test confirm.
        SceneModeCondition mode = JsonUtils.jsonToBean(condition.toString(), SceneModeCondition.class);
        MyAppUtils.saveFileInfo(RuntimeEnvironment.getApplication(), mode, "FILE_INFO_SCENE_CONTENT");
        Intent intent = com.cymelin.userclient.utils.DeviceIntentUtils.INSTANCE.toDeviceIntent(RuntimeEnvironment.getApplication(), mode.getProductKey(), type, 0)
                .putExtra("INTENT_SCENE_TYPE", type).putExtra("INTENT_SCENE_ID", sceneId)
                .putExtra("INTENT_SCENE_CONDITION_ID", mode.getSceneModeConditionsId()).putExtra("INTENT_SCENE_MODIFY", true);
        Activity screen = (Activity) Robolectric.buildActivity(screenClass(intent), intent).setup().get();
        settle();
        return screen;
    }

    /**
     * A new timer of the device: its 设置状态 opens the device's screen in timer mode, where the
     * user does what is given; the state it hands back, which the timer keeps.
     */
    private JsonObject timerState(String mac, java.util.function.Consumer<Activity> user) {
        SmartDevice device = device(mac);
        // The device is stored under FILE_INFO_SMART_DEVICE before the timer screen is built.
        // Result code 7 is the code asserted for every timer-mode screen, and once it is delivered
        // the timer's button reads 已设置状态.
        MyAppUtils.saveFileInfo(RuntimeEnvironment.getApplication(), device, "FILE_INFO_SMART_DEVICE");
        TimingDetailsActivity timer = Robolectric.buildActivity(TimingDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TimingDetailsActivity.class).putExtra("INTENT_USER_SMART_DEVICE_ID", device.getUserSmartDeviceId())).setup().get();
        tap(timer, R.id.timing_details_btn_setting);
        ShadowActivity.IntentForResult toScreen = shadowOf(timer).getNextStartedActivityForResult();
        Activity screen = (Activity) Robolectric.buildActivity(screenClass(toScreen.intent), toScreen.intent).setup().get();
        user.accept(screen);
        assertEquals(7, shadowOf(screen).getResultCode());
        shadowOf(timer).receiveResult(toScreen.intent, 7, shadowOf(screen).getResultIntent());
        assertEquals("已设置状态", ((TextView) timer.findViewById(R.id.timing_details_btn_setting)).getText().toString());
        // The state comes back as a JSON string under INTENT_JSON and is parsed into a JsonObject.
        return JsonUtils.jsonToBean(shadowOf(screen).getResultIntent().getStringExtra("INTENT_JSON"), JsonObject.class);
    }

    /** The conditions of a part of the scene in the backend. */
    private JsonArray conditions(int type) {
        // The backend lists the three parts in order, so type 1 ("如果") is index 0 and type 3 ("就")
        // is index 2.
        JsonArray parts = call("/api/sceneMode/getAllSceneModeConditions?sceneModeId=" + sceneId, null).getAsJsonArray("data");
        return parts.get(type - 1).getAsJsonObject().getAsJsonArray("sceneModeConditions");
    }

    private static JsonObject state(JsonObject condition) {
        // deviceState is a JSON string inside the condition's JSON, so it is parsed a second time.
        return JsonUtils.jsonToBean(condition.get("deviceState").getAsString(), JsonObject.class);
    }

    private SmartDevice device(String mac) {
        // Searches every category of the house's device list (type=0) and fails the test if no
        // device has the MAC.
        for (JsonElement species : call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")) {
            for (JsonElement device : species.getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
                if (device.getAsJsonObject().get("macAddress").getAsString().equals(mac)) {
                    return JsonUtils.jsonToBean(device.toString(), SmartDevice.class);
                }
            }
        }
        throw new AssertionError("no device " + mac);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> screenClass(Intent intent) {
        try {
            // Loads whatever class the intent's component names; the unchecked cast treats it as
            // an Activity.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns a wheel an item at a time until it shows the text. */
    private static void turnTo(Activity activity, int id, String text) {
        WheelView wheel = activity.findViewById(id);
        // The loop is capped at 100 clicks, so text the wheel never shows fails the assertion
        // below instead of looping forever.
        for (int i = 0; i < 100 && !text.contentEquals(wheel.getContentDescription()); i++) {
            wheel.performClick();
        }
        assertEquals(text, wheel.getContentDescription().toString());
    }
}
