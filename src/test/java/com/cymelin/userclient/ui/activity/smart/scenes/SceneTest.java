/*
 * Walks scene flows the way a user does: from the smart-home tab's menu into the scene list, then
 * through creating a scene, its details screen and the editors that each part's add tile opens.
 * The results are checked on screen, in the backend's device state and in its log. Each test
 * starts from a restarted backend and a new account with one house, a gateway and two devices.
 * started() follows navigation by consuming the next activity the app launched, so the steps must
 * run in the order the app starts screens. Details and list screens are paused and resumed before
 * their rows are read; they then show what the editors saved.
 */
package com.cymelin.userclient.ui.activity.smart.scenes;

import static com.cymelin.userclient.support.SmartHome.popup;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.tapDialog;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.server.Backend;
import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.device.light.LightColorTemperatureAct;
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightSceneActivity;
import com.cymelin.userclient.utils.UserInfo;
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

/**
 * Scenes: the scene list of the smart-home tab, a scene's details with its three parts,
 * the condition chooser and editors, a light as an action, and running a scene through the gateway
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest extends AppTest {

    private static final String GATEWAY = "8CAAB5A1B2C3";
    private static final String LIGHT_1 = "00124B0018A1B201";

    private long houseId;

    @Before
    public void twoLights() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        // LIGHT_1 is one of the devices added here; its backend state is checked after scenes run.
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101, 102);
    }

    /** "回家", on Monday and Friday at 07:00, turns the light on at 80 %; run from the list. */
    @Test
    public void aSceneWithATimeTriggerAndALightActionRunsFromTheList() {
        ActivityController<MyScenesActivity> list = sceneList();
        tap(list.get(), R.id.iv_right);
        AddSceneActivity add = next(AddSceneActivity.class);
        type(add, R.id.add_scene_et_name, "回家");
        tap(add, R.id.add_scene_btn_create);
        ActivityController<SceneDetailsActivity> details = started(SceneDetailsActivity.class);
        assertEquals("回家", text(details.get(), R.id.scene_details_tv_name));

        // 如果: a time trigger at 07:00 on Monday and Friday.
        AddConditionActivity chooser = addTo(details.get(), R.id.scene_details_rv_case);
        tap(chooser, R.id.add_condition_ll_time);
        AddTimingTriggerActivity timing = started(AddTimingTriggerActivity.class).get();
        // Seven taps on the hour wheel bring it to 07:00, as the details row confirms later.
        for (int i = 0; i < 7; i++) {
            tap(timing, R.id.add_timing_trigger_wheel_1);
        }
        tap(timing, R.id.add_timing_trigger_ll_repeat);
        tapText(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selected_week_rv), "星期一");
        tapText(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selected_week_rv), "星期五");
        tapDialog(R.id.dialog_selected_week_btn_confirm);
        assertEquals("星期一 星期五", text(timing, R.id.add_timing_trigger_tv_repeat));
        tap(timing, R.id.tv_right);
        await(timing::isFinishing);

        // 就: the light, on at 80 %.
        chooser = addTo(details.get(), R.id.scene_details_rv_on);
        tap(chooser, R.id.add_condition_ll_device_action);
        SelectedSceneDeviceActivity devices = started(SelectedSceneDeviceActivity.class).get();
        settle();
        tapText(devices.findViewById(R.id.selected_scene_device_rv_device), "ZigbeeRGBW球泡");
        LightSceneActivity light = started(LightSceneActivity.class).get();
        // The brightness row is tapped before the seek bar is set; the run later finds Brightness
        // 80 on the light.
        tap(light, R.id.item_switch_ll_brightness);
        ((SeekBar) light.findViewById(R.id.light_scene_tsb_brightness)).setProgress(80);
        tap(light, R.id.topbar_right_tv_view);
        await(light::isFinishing);

        // After the pause and resume, the details rows show the trigger and the action just saved.
        details.pause().resume();
        settle();
        View trigger = row(details.get(), R.id.scene_details_rv_case, 0);
        assertEquals("07:00", text(trigger, R.id.item_scene_details_tv_state));
        assertEquals("星期一 星期五", text(trigger, R.id.item_scene_details_tv_location).trim());
        assertEquals("ZigbeeRGBW球泡", text(row(details.get(), R.id.scene_details_rv_on, 0), R.id.item_scene_details_tv_name));

        list.pause().resume();
        settle();
        assertEquals("回家", text(row(list.get(), R.id.my_scenes_rv, 0), R.id.item_scene_tv_name));
        tapRow(list.get(), R.id.my_scenes_rv, 0, R.id.item_scene_tv_execute);
        awaitToast("场景执行成功");
        // Running the scene is checked on the backend's device state: LightSwitch 1, then
        // Brightness 80.
        await(() -> backend.devices().state(LIGHT_1).get("LightSwitch").getAsInt() == 1);
        assertEquals(80, backend.devices().state(LIGHT_1).get("Brightness").getAsInt());

        // The light's own screen, from the tab, shows it on.
        MainActivity main = pulled(open(MainActivity.class));
        row(main, R.id.fragment_smart_home_rv_category, 1).performClick(); // 照明
        row(main, R.id.fragment_smart_home_rv_item, 0).performClick();
        LightColorTemperatureAct screen = started(LightColorTemperatureAct.class).get();
        // Awaited because the switch label can update after the screen is built.
        await(() -> "开启".equals(text(screen, R.id.light_details_switch_state)));
    }

    /** The owner renames and deletes scenes; one without actions cannot run; a member changes nothing. */
    @Test
    public void theOwnerRenamesAndDeletesScenesAndAMemberMayNot() throws Exception {
        // The owner's token is kept so the member can be added under the owner's account after the
        // session changes.
        String owner = UserInfo.getInstance(RuntimeEnvironment.getApplication()).getToken();
        scene("回家");
        scene("离家");
        ActivityController<MyScenesActivity> list = sceneList();
        // Neither scene has an action, so the first row's execute button is disabled.
        assertFalse(row(list.get(), R.id.my_scenes_rv, 0).findViewById(R.id.item_scene_tv_execute).isEnabled());
        tap(list.get(), R.id.iv_right);
        AddSceneActivity add = next(AddSceneActivity.class);
        tap(add, R.id.add_scene_btn_create);
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_scene_et_name, "早上七点起床开灯开窗帘");
        tap(add, R.id.add_scene_btn_create);
        assertEquals("输入的文字不能大于10个", ShadowToast.getTextOfLatestToast());

        // After this tap, rows are selected through their selection area for rename or delete.
        tap(list.get(), R.id.iv_right_left);
        tapRow(list.get(), R.id.my_scenes_rv, 1, R.id.item_scene_ll_selected);
        tap(list.get(), R.id.my_scenes_btn_rename);
        // Confirming an empty name is refused with a toast, and the same dialog then takes the new
        // name.
        tapDialog(R.id.dialog_rename_btn_left);
        assertEquals("请输入场景名", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename_et_name)).setText("出门");
        tapDialog(R.id.dialog_rename_btn_left);
        settle();
        assertEquals("出门", text(row(list.get(), R.id.my_scenes_rv, 1), R.id.item_scene_tv_name));

        tapRow(list.get(), R.id.my_scenes_rv, 0, R.id.item_scene_ll_selected);
        tap(list.get(), R.id.my_scenes_btn_delete);
        tapDialog(R.id.dialog_confirm_btn_left);
        settle();
        // Deleting row 0 leaves one scene, counted through the API rather than on screen.
        assertEquals(1, SmartHome.call("/api/sceneMode/getAllSceneMode?houseId=" + houseId, null).getAsJsonArray("data").size());

        // A member of the house, added by the owner, sees the list but may not add or open a scene.
        logOut();
        signUp(newPhone(), "secret1");
        // callAs uses the owner's token because the session now belongs to the member.
        SmartHome.callAs(owner, "/api/house/addFamilyMemberByApp?houseId=" + houseId + "&userId="
                + UserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserId(), null);
        ActivityController<MyScenesActivity> member = sceneList();
        tap(member.get(), R.id.iv_right);
        assertEquals("只有房主才可进行操作", ShadowToast.getTextOfLatestToast());
        tapRow(member.get(), R.id.my_scenes_rv, 0, R.id.item_scene_ll_selected);
        assertEquals("只有房主才可进行操作", ShadowToast.getTextOfLatestToast());
    }

    /**
     * "离家" gets a validity period, runs "回家" (the light on) and sends a notification;
     * each editor refuses to save without its choice; its details open each condition's editor.
     */
    @Test
    public void aSceneRunsAnotherSceneAndSendsANotificationWithinAValidityPeriod() {
        // 回家 gets a light-on action directly through the API, so running 离家 later can be seen in
        // the light's state.
        long home = scene("回家");
        long light = 0;
        // The light's userSmartDeviceId is found by MAC in the first category of the add-room
        // device list; light stays 0 if no device matches.
        for (JsonElement device : SmartHome.call("/api/appDevice/getAllAppDeviceToAddRoom?houseId=" + houseId, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
            if (device.getAsJsonObject().get("macAddress").getAsString().equals(LIGHT_1)) {
                light = device.getAsJsonObject().get("userSmartDeviceId").getAsLong();
            }
        }
        SmartHome.call("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=" + home + "&type=3&userSmartDeviceId="
                + light + "&deviceState=" + SmartHome.encode("{\"id\":\"" + LIGHT_1 + "\",\"LightSwitch\":1}"), null);
        scene("离家");
        ActivityController<MyScenesActivity> list = sceneList();
        // Row 1 is 离家, the second scene created.
        tapRow(list.get(), R.id.my_scenes_rv, 1, R.id.item_scene_ll_selected);
        ActivityController<SceneDetailsActivity> details = started(SceneDetailsActivity.class);

        AddConditionActivity chooser = addTo(details.get(), R.id.scene_details_rv_and);
        tap(chooser, R.id.add_condition_ll_time_limit);
        AddLimitedTimeActivity period = started(AddLimitedTimeActivity.class).get();
        // Saving with no times is refused first. Both pickers are then confirmed at their
        // defaults, which gives the 00:00-00:00 asserted below.
        tap(period, R.id.toolbar_tv_text);
        assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());
        tap(period, R.id.add_limited_time_ll_start_time);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(period, R.id.add_limited_time_ll_end_time);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(period, R.id.toolbar_tv_text);
        await(period::isFinishing);

        chooser = addTo(details.get(), R.id.scene_details_rv_on);
        tap(chooser, R.id.add_condition_ll_execute_scenario);
        AddExecuteScenarioActivity other = started(AddExecuteScenarioActivity.class).get();
        settle();
        tap(other, R.id.title_right_text);
        assertEquals("请选择执行场景", ShadowToast.getTextOfLatestToast());
        tapText(other.findViewById(R.id.add_execute_scenario_rv), "回家");
        tap(other, R.id.title_right_text);
        await(other::isFinishing);

        chooser = addTo(details.get(), R.id.scene_details_rv_on);
        tap(chooser, R.id.add_condition_ll_call_phone);
        AddCallPhoneActivity notify = started(AddCallPhoneActivity.class).get();
        tap(notify, R.id.v_page_tv_right);
        assertEquals("请填写通知内容", ShadowToast.getTextOfLatestToast());
        type(notify, R.id.add_call_phone_et_notification, "已离家");
        tap(notify, R.id.v_page_tv_right);
        await(notify::isFinishing);

        details.pause().resume();
        settle();
        assertEquals("00:00-00:00", text(row(details.get(), R.id.scene_details_rv_and, 0), R.id.item_scene_details_tv_state));
        assertEquals("回家", text(row(details.get(), R.id.scene_details_rv_on, 0), R.id.item_scene_details_tv_state));
        assertEquals("已离家", text(row(details.get(), R.id.scene_details_rv_on, 1), R.id.item_scene_details_tv_state));
        // Each condition opens its editor, which shows it.
        tapRow(details.get(), R.id.scene_details_rv_and, 0, R.id.item_scene_details_ll_info);
        assertEquals("00:00", text(started(AddLimitedTimeActivity.class).get(), R.id.add_limited_time_tv_start_time));
        tapRow(details.get(), R.id.scene_details_rv_on, 0, R.id.item_scene_details_ll_info);
        started(AddExecuteScenarioActivity.class);
        tapRow(details.get(), R.id.scene_details_rv_on, 1, R.id.item_scene_details_ll_info);
        assertEquals("已离家", text(started(AddCallPhoneActivity.class).get(), R.id.add_call_phone_et_notification));

        // Running 离家 runs 回家, so the light turns on; the notification shows up as a backend log
        // line ending in its text.
        tap(details.get(), R.id.scene_details_tv_execute);
        await(() -> backend.devices().state(LIGHT_1).get("LightSwitch").getAsInt() == 1);
        await(() -> Backend.LOG.stream().anyMatch(line -> line.endsWith(": 已离家")));
    }

    /** A new scene of the house, made through the backend's path; its id. */
    private long scene(String name) {
        // Creates the scene directly through the API, skipping the add screen; the id is the
        // response's data field.
        return SmartHome.call("/api/sceneMode/addSceneMode?houseId=" + houseId + "&sceneModeName=" + SmartHome.encode(name), null)
                .get("data").getAsLong();
    }

    private ActivityController<MyScenesActivity> sceneList() {
        // The tab's more icon opens a popup whose 场景列表 item starts the list; settle() lets the
        // list's rows load.
        MainActivity main = pulled(open(MainActivity.class));
        tap(main, R.id.fragment_smart_home_iv_more);
        tapText(popup(), "场景列表");
        ActivityController<MyScenesActivity> list = started(MyScenesActivity.class);
        settle();
        return list;
    }

    /** The add tile of one of the details' three parts opens the chooser. */
    private static AddConditionActivity addTo(SceneDetailsActivity details, int part) {
        // The add tile is the last row of each part's list, so its position is itemCount - 1.
        // settle() runs first so the count includes the rows loaded so far.
        settle();
        RecyclerView rv = details.findViewById(part);
        tapRow(details, part, rv.getAdapter().getItemCount() - 1, R.id.item_scene_details_ll_add);
        return started(AddConditionActivity.class).get();
    }

    /**
     * Polls the application's queue of started activities. The one-element array holds the intent
     * because the lambda cannot assign a local variable. Each call consumes one launch, so an
     * extra launch makes the next call fail its class check; setup() then runs the activity
     * through to resumed.
     */
    private static <T extends Activity> ActivityController<T> started(Class<T> expected) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    /**
     * The two overloads read a TextView's text from an activity or from a list row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
