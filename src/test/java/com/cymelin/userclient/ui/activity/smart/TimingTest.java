/*
 * Drives the device-timer screens end to end under Robolectric against a freshly restarted
 * backend. Each test signs up a new user and builds a house with a gateway and its devices. It
 * then walks the timer list, the timer editor and the switch's scene and state screens, and checks
 * what the backend stored after each save. The test captures each started intent from the shadows,
 * builds the next activity itself and hands results back with receiveResult. The helpers device
 * and timers read the backend directly through SmartHome.call, so the assertions check stored data
 * and not only the screens.
 */
package com.cymelin.userclient.ui.activity.smart;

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
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.smart.device.wallswitch.SwitchDetailsActivity;
import com.cymelin.userclient.ui.activity.smart.scenes.wallswitch.SwitchSceneActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Device timers: from a switch's menu, a timer at 07:30 on weekdays that turns its first
 * channel on (the state set on the switch's scene screen in timer mode) is added, listed, switched
 * off, moved and deleted, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingTest extends AppTest {

    /**
     * MAC addresses the gateway and the switch are registered under; the stored timer's target
     * must carry SWITCH as its id.
     */
    private static final String GATEWAY = "8CAAB5A1B2C3";
    private static final String SWITCH = "00124B0018A1B203";

    private long houseId;

    @Before
    public void aSwitch() throws Exception {
        // Stopping before starting means a backend left running by an earlier test is not reused,
        // so its data cannot carry over.
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        // The id returned for the new gateway is handed to devices, so the devices are created
        // under that gateway in this house.
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 103);
    }

    @Test
    public void aTimerAt0730OnWeekdaysIsAddedShownSwitchedOffChangedAndDeleted() {
        // Kept as a controller, not just the activity, so later steps can pause and resume the
        // list to make it load again.
        ActivityController<TimingActivity> timers = timersOfTheSwitch();
        tap(timers.get(), R.id.ll_right);
        TimingDetailsActivity details = next(TimingDetailsActivity.class);
        // turnTo steps the hour wheel and then the minute wheel until they read 07 and 30.
        turnTo(details, R.id.timing_details_wheel_1, "07");
        turnTo(details, R.id.timing_details_wheel_2, "30");
        tap(details, R.id.timing_details_ll_repeat);
        View week = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selected_week_rv);
        // Each weekday name is tapped once in the week dialog's list, which selects Monday to
        // Friday.
        for (String day : new String[] {"星期一", "星期二", "星期三", "星期四", "星期五"}) {
            tapText(week, day);
        }
        tapDialog(R.id.dialog_selected_week_btn_confirm);
        // The text built by the dialog joins the chosen days with single spaces and has no
        // trailing space; the edit screen later shows one.
        assertEquals("星期一 星期二 星期三 星期四 星期五", text(details, R.id.timing_details_tv_repeat));

        // 设置状态 opens the switch's scene screen in timer mode; channel 1 is set on there.
        tap(details, R.id.timing_details_btn_setting);
        ShadowActivity.IntentForResult toScene = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(4, toScene.intent.getIntExtra("INTENT_SCENE_TYPE", 4));
        // Built from the captured intent, so the scene screen gets exactly the extras the editor
        // sent.
        SwitchSceneActivity scene = Robolectric.buildActivity(SwitchSceneActivity.class, toScene.intent).setup().get();
        tap(scene, R.id.ll_switch_1);
        ShadowActivity.IntentForResult toState = shadowOf(scene).getNextStartedActivityForResult();
        // The state screen comes from the scene screen's own for-result request for channel 1.
        SwitchStateActivity state = Robolectric.buildActivity(SwitchStateActivity.class, toState.intent).setup().get();
        tap(state, R.id.switch_state_ll_open);
        // receiveResult delivers the state screen's result intent to the scene screen, as if the
        // state screen had closed.
        shadowOf(scene).receiveResult(toState.intent, 5, shadowOf(state).getResultIntent());
        tap(scene, R.id.tv_right);
        // The scene screen's result goes back to the editor the same way, which marks the button
        // as 已设置状态.
        shadowOf(details).receiveResult(toScene.intent, 7, shadowOf(scene).getResultIntent());
        assertEquals("已设置状态", text(details, R.id.timing_details_btn_setting));
        tap(details, R.id.tv_right);
        // The save is asynchronous, so the success toast is awaited before the backend is read.
        awaitToast("添加成功");

        // With one timer just added, index 0 of the switch's timer list is that timer.
        JsonObject timer = timers().get(0).getAsJsonObject();
        // contains is used because the stored value is a date-time string; the test fixes only its
        // T07:30:00 part.
        assertTrue(timer.get("triggeringTime").getAsString().contains("T07:30:00"));
        // Monday to Friday are stored as the numbers 1 to 5, comma separated.
        assertEquals("1,2,3,4,5", timer.get("mrepeat").getAsString());
        // deviceState is stored as a JSON string, so it is parsed again to read the target id and
        // the channel value.
        JsonObject target = JsonUtils.jsonToBean(timer.get("deviceState").getAsString(), JsonObject.class);
        assertEquals(SWITCH, target.get("id").getAsString());
        assertEquals(1, target.get("PowerSwitch_1").getAsInt());
        // A new timer is stored switched on, as 1.
        assertEquals(1, timer.get("timingState").getAsInt());

        // Back on the list: the timer shows at 07:30, on; its switch turns it off.
        timers.pause().resume();
        settle();
        assertEquals("07:30", ((TextView) row(timers.get(), R.id.timing_rv, 0).findViewById(R.id.item_timing_tv_time)).getText().toString());
        assertEquals("开启", ((TextView) row(timers.get(), R.id.timing_rv, 0).findViewById(R.id.item_timing_tv_state)).getText().toString());
        // The row's switch view toggles the timer: the backend value goes from 1 to 0 and the row
        // text goes from 开启 to 关闭.
        tapRow(timers.get(), R.id.timing_rv, 0, R.id.item_timing_view_switch_open);
        settle();
        assertEquals(0, timers().get(0).getAsJsonObject().get("timingState").getAsInt());
        assertEquals("关闭", ((TextView) row(timers.get(), R.id.timing_rv, 0).findViewById(R.id.item_timing_tv_state)).getText().toString());

        // The row opens the timer again: moved to 07:45, then deleted.
        row(timers.get(), R.id.timing_rv, 0).performClick();
        TimingDetailsActivity edit = next(TimingDetailsActivity.class);
        // A saved timer opened again shows its repeat text with a trailing space, unlike the text
        // built in the week dialog.
        assertEquals("星期一 星期二 星期三 星期四 星期五 ", text(edit, R.id.timing_details_tv_repeat));
        turnTo(edit, R.id.timing_details_wheel_2, "45");
        // Saving an existing timer updates it in place: the list still has one timer, the days are
        // kept and it stays switched off.
        tap(edit, R.id.tv_right);
        awaitToast("修改成功");
        timer = timers().get(0).getAsJsonObject();
        assertTrue(timer.get("triggeringTime").getAsString().contains("T07:45:00"));
        assertEquals("1,2,3,4,5", timer.get("mrepeat").getAsString());
        assertEquals(0, timer.get("timingState").getAsInt());
        row(timers.get(), R.id.timing_rv, 0).performClick();
        edit = next(TimingDetailsActivity.class);
        tap(edit, R.id.timing_details_btn_delete);
        awaitToast("删除成功");
        assertEquals(0, timers().size());
    }

    @Test
    public void aTimerNeedsAStateThatTheDeviceCanTake() throws Exception {
        // newTimer opens the editor for the switch directly, without going through the list.
        TimingDetailsActivity details = newTimer(device(SWITCH));
        tap(details, R.id.tv_right);
        assertEquals("请点击“设置状态”，给此设备设置定时任务", ShadowToast.getTextOfLatestToast());
        // No weekday chosen: the timer runs once.
        tap(details, R.id.timing_details_ll_repeat);
        tapDialog(R.id.dialog_selected_week_btn_confirm);
        assertEquals("只一次", text(details, R.id.timing_details_tv_repeat));

        // The air box has a timer menu, but no state a timer could set.
        String airBoxGateway = "8CAAB5A1B2C4";
        // A second gateway is created so that the air box's device exists in this house.
        SmartHome.devices(houseId, SmartHome.gateway(houseId, airBoxGateway, "网关2"), airBoxGateway, 203);
        TimingDetailsActivity airBox = newTimer(device("00124B0018A1B303"));
        tap(airBox, R.id.timing_details_btn_setting);
        // The 设置状态 button refuses this device with a toast instead of opening a state screen.
        assertEquals("该设备不可设置", ShadowToast.getTextOfLatestToast());
    }

    /** The switch opened from the smart-home tab, its menu's 定时 tapped. */
    private ActivityController<TimingActivity> timersOfTheSwitch() {
        // Opens a fresh main screen, filters the smart-home tab to 开关 and opens its first tile,
        // which in this house is the switch.
        MainActivity main = pulled(open(MainActivity.class));
        tapText(main.findViewById(R.id.fragment_smart_home_rv_category), "开关");
        row(main, R.id.fragment_smart_home_rv_item, 0).performClick();
        SwitchDetailsActivity device = next(SwitchDetailsActivity.class);
        settle();
        // The title's iv_right opens the popup menu, and its 定时 entry starts the timer list.
        tap(device, R.id.iv_right);
        tapText(popup(), "定时");
        // The one-slot array lets the lambda keep the intent it found; getNextStartedActivity
        // removes the intent from the queue, so it cannot be read a second time.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TimingActivity.class.getName(), started[0].getComponent().getClassName());
        // Returned as a controller so the caller can drive the list's lifecycle.
        ActivityController<TimingActivity> timers = Robolectric.buildActivity(TimingActivity.class, started[0]).setup();
        settle();
        return timers;
    }

    /** The timer screen of a device, opened as the device's timer list opens it (the device saved first). */
    private static TimingDetailsActivity newTimer(SmartDevice device) {
        // The order matters: the device is saved under FILE_INFO_SMART_DEVICE before the editor is
        // set up with its userSmartDeviceId.
        MyAppUtils.saveFileInfo(RuntimeEnvironment.getApplication(), device, "FILE_INFO_SMART_DEVICE");
        return Robolectric.buildActivity(TimingDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TimingDetailsActivity.class)
                .putExtra("INTENT_USER_SMART_DEVICE_ID", device.getUserSmartDeviceId())).setup().get();
    }

    /** The house's device with the MAC address, as the smart-home tab reads it. */
    private SmartDevice device(String mac) {
        // Walks each category of the house's type=0 listing and its userSmartDeviceParams. The
        // first device whose macAddress matches is converted to a SmartDevice with the app's JSON
        // helper.
        for (JsonElement species : call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")) {
            for (JsonElement device : species.getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
                if (device.getAsJsonObject().get("macAddress").getAsString().equals(mac)) {
                    return JsonUtils.jsonToBean(device.toString(), SmartDevice.class);
                }
            }
        }
        // A missing device fails the test instead of returning null.
        throw new AssertionError("no device " + mac);
    }

    /** The switch's timers in the backend. */
    private JsonArray timers() {
        // Each call looks up the switch again to get its userSmartDeviceId, then lists that
        // device's timers.
        return call("/api/deviceTiming/getAllDeviceTiming?userSmartDeviceId=" + device(SWITCH).getUserSmartDeviceId(), null).getAsJsonArray("data");
    }

    /** Turns a wheel an item at a time until it shows the text. */
    private static void turnTo(Activity activity, int id, String text) {
        WheelView wheel = activity.findViewById(id);
        // Each click moves the wheel by one item, and at most 60 clicks are made, which covers all
        // the minute values from 00 to 59; the content description is compared as the shown text.
        for (int i = 0; i < 60 && !text.contentEquals(wheel.getContentDescription()); i++) {
            wheel.performClick();
        }
        // If the text was never reached, the loop stops after 60 clicks and this assertion fails.
        assertEquals(text, wheel.getContentDescription().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
