/*
 * Opens each security sensor and the air box from its tile and checks its screen against the
 * backend's state and the events the backend pushes for its mac. The arming tests click an arming
 * row, expect the matching AlarmStatus, then push an alarm field and expect the screen's text and
 * alarm block. The air-box test checks the readings and a PM25 update. The last test follows an
 * offline report to both the detail screen and the tile.
 */
package com.cymelin.userclient.ui.activity.smart.device.security;

import static com.cymelin.userclient.support.SmartHome.checked;
import static com.cymelin.userclient.support.SmartHome.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Security sensors and the air box, opened from their tiles in the smart-home tab: the door sensor,
 * the gas, infrared, water, smoke sensors and the emergency button, the air box,
 * armed through the gateway stand-in and showing what it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorTest extends AppTest {

    private static final String GATEWAY_1 = "8CAAB5A1B2C3";
    private static final String GATEWAY_2 = "8CAAB5A1B2C4";
    private static final String DOOR = "00124B0018A1B205";
    private static final String AIR_BOX = "00124B0018A1B303";

    private long houseId;

    @Before
    public void aHouseOnline() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        online();
    }

    @Test
    public void theDoorSensorIsArmedAndShowsTheDoorOpened() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_1, "网关1"), GATEWAY_1, 105);
        DoorSensorDetailsActivity door = fromTile(DOOR, DoorSensorDetailsActivity.class);
        assertTrue(checked(door, R.id.door_sensor_details_rv, 1)); // 常设布防, as the sensor reports
        assertEquals("电量正常", text(door, R.id.door_sensor_details_tv_power));
        assertTrue(visible(door, R.id.door_sensor_details_tv_state)); // 门已关闭

        row(door, R.id.door_sensor_details_rv, 2).performClick(); // 正常布防
        // In both arming tests the clicked row index and the expected AlarmStatus are the same
        // number: 2 here, 3 in the loop below.
        await(() -> backend.devices().state(DOOR).get("AlarmStatus").getAsInt() == 2);
        // One event carries both fields, so a single push must update the open block and also the
        // battery text, which changes from 电量正常 to 电量过低.
        backend.devices().event(DOOR, "{\"ContactState\":1,\"BatteryPercentage\":1}");
        await(() -> visible(door, R.id.door_sensor_details_ll_open));
        assertEquals("电量过低", text(door, R.id.door_sensor_details_tv_power));
    }

    @Test
    public void eachSecuritySensorIsArmedAndShowsItsAlarm() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 220, 221, 222, 223, 224);
        // Each row holds a mac, the screen class, the event that raises its alarm, and the text
        // sensor_details_info must then show. The gas sensor and the remote both alarm on the
        // field Alarm.
        Object[][] sensors = {
                {"00124B0018A1B320", GasAlarmAct.class, "{\"Alarm\":1}", "有害气体超标"},
                {"00124B0018A1B321", InfraredAlarmAct.class, "{\"MotionAlarmState\":1}", "红外探测器报警"},
                {"00124B0018A1B322", WaterIntrusionAlarmAct.class, "{\"WaterSensorState\":1}", "有水入侵"},
                {"00124B0018A1B323", SmokeAlarmAct.class, "{\"SmokeSensorState\":1}", "检测到烟雾"},
                {"00124B0018A1B324", RemoteControlAct.class, "{\"Alarm\":1}", "远程遥控器报警"},
        };
        for (Object[] sensor : sensors) {
            String mac = (String) sensor[0];
            @SuppressWarnings("unchecked")
            Activity screen = fromTile(mac, (Class<? extends Activity>) sensor[1]);
            // All five screens use the sensor_details ids, so one loop body serves them all. Each
            // starts with row 1 checked and the alarm block hidden.
            assertTrue(checked(screen, R.id.sensor_details_rv, 1));
            assertFalse(visible(screen, R.id.sensor_details_ll_open));
            row(screen, R.id.sensor_details_rv, 3).performClick(); // 周界布防
            await(() -> backend.devices().state(mac).get("AlarmStatus").getAsInt() == 3);
            backend.devices().event(mac, (String) sensor[2]);
            // The lambdas can read mac and sensor because each is effectively final within one
            // pass of the loop.
            await(() -> sensor[3].equals(text(screen, R.id.sensor_details_info)));
            assertTrue(visible(screen, R.id.sensor_details_ll_open));
        }
    }

    @Test
    public void theAirBoxShowsItsReadings() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 203);
        AirBoxAlarmAct airBox = fromTile(AIR_BOX, AirBoxAlarmAct.class);
        assertEquals("24.5", text(airBox, R.id.text_info));
        assertEquals("45", text(airBox, R.id.text_info_2));
        assertEquals("0.02mg/m³", text(airBox, R.id.text_info_3));
        assertEquals("12μg/m³", text(airBox, R.id.text_info_4));
        assertEquals("(优质)", text(airBox, R.id.text_info_4_1));
        // PM25 going from 12 to 120 changes the rating from (优质) to (中度), so the rating follows
        // the PM25 value.
        backend.devices().event(AIR_BOX, "{\"PM25\":120}");
        await(() -> "120μg/m³".equals(text(airBox, R.id.text_info_4)));
        assertEquals("(中度)", text(airBox, R.id.text_info_4_1));
    }

    @Test
    public void aSensorThatGoesOfflineShowsSoOnItsScreenAndItsTile() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 221);
        String infrared = "00124B0018A1B321";
        InfraredAlarmAct screen = fromTile(infrared, InfraredAlarmAct.class);
        View state = screen.findViewById(R.id.sensor_details_view_state);
        // The state view starts from bg_radius_5_color_28cc7a and must switch to the grey a9a9a9
        // drawable that the light test shows for an offline light.
        assertEquals(R.drawable.bg_radius_5_color_28cc7a, shadowOf(state.getBackground()).getCreatedFromResId());
        backend.devices().event(infrared, "{\"OnLineState\":0}");
        await(() -> shadowOf(state.getBackground()).getCreatedFromResId() == R.drawable.bg_radius_5_color_a9a9a9);
        // The backend takes the same report on its own link: the tile comes from its copy.
        await(() -> SmartHome.call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).toString().contains("\"state\":0"));
        MainActivity main = tab(infrared);
        assertEquals("离线", ((TextView) row(main, R.id.fragment_smart_home_rv_item, 0).findViewById(R.id.item_device_tv_device_num)).getText().toString());
    }

    /**
     * Returns the text of the TextView with this id; an id belonging to another view type fails
     * the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false.
     */
    private static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
