/*
 * Drives each light screen end to end under Robolectric. A tile in the smart-home tab starts the
 * screen, and switch taps, seek-bar drags and colour-ring touches built from raw MotionEvents must
 * reach the backend's state for that light, read through state and hsv. Each test then opens the
 * tile again and checks that the new screen shows the values just sent. The file's own fromTile
 * returns the ActivityController, which the group test needs for the intent and for tearing the
 * screen down, and lays each screen out so that touch coordinates fall on views that have a size.
 */
package com.cymelin.userclient.ui.activity.smart.device.light;

import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.views.CircleSeekBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The light screens, opened from their tiles in the smart-home tab and joined to the gateway
 * stand-in: the colour light and a light group, the colour-temperature light, the
 * dimmer and an offline light.
 */
@RunWith(RobolectricTestRunner.class)
public class LightTest extends AppTest {

    private static final String GATEWAY_1 = "8CAAB5A1B2C3";
    private static final String GATEWAY_2 = "8CAAB5A1B2C4";
    /**
     * The macs are matched against the tiles' mac addresses and used as keys into the backend's
     * device state.
     */
    private static final String LIGHT_1 = "00124B0018A1B201";
    private static final String LIGHT_2 = "00124B0018A1B202";
    private static final String OFFLINE = "00124B0018A1B301";
    private static final String TEMPERATURE = "00124B0018A1B302";
    private static final String DIMMER = "00124B0018A1B304";

    private long houseId;

    /** A new user's house, its MQTT link up (the gateways are free again for each test). */
    @Before
    public void aHouse() throws Exception {
        stopBackend();
        startBackend();
        signUp(newPhone(), "secret1");
        online();
        houseId = SmartHome.house("我家");
    }

    @Test
    public void aColourLightIsSwitchedOnDimmedAndColoured() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_1, "网关1"), GATEWAY_1, 101);
        LightColorTemperatureAct light = fromTile(LightColorTemperatureAct.class, LIGHT_1).get();
        switchOn(light, R.id.light_details_switch_state, LIGHT_1);
        // The dragged bar value and the stored Brightness are the same number: 40 dragged, 40
        // expected.
        seek(light.findViewById(R.id.light_details_tsb_brightness), 40);
        await(() -> state(LIGHT_1, "Brightness") == 40);
        // 彩色: a green on the colour ring, then half its saturation.
        tap(light, R.id.linear_layout_two);
        // Tapping linear_layout_two shows the colour views, but they have no size until another
        // frame is laid out. touchRing and the saturation drag both compute their points from
        // width and height.
        layOut(light);
        touchRing(light.findViewById(R.id.circleSeekBar), 33);
        // Dividing by 10 accepts any Hue from 120 to 129 for ring position 33, rather than one
        // exact value.
        await(() -> hsv(LIGHT_1).get("Hue").getAsInt() / 10 == 12);
        View saturation = light.findViewById(R.id.light_details_tsb_saturation);
        // A move and a lift at the bar's centre are enough here; the middle of the bar must arrive
        // as Saturation 50.
        touch(saturation, MotionEvent.ACTION_MOVE, saturation.getWidth() / 2f, saturation.getHeight() / 2f);
        touch(saturation, MotionEvent.ACTION_UP, saturation.getWidth() / 2f, saturation.getHeight() / 2f);
        await(() -> hsv(LIGHT_1).get("Saturation").getAsInt() == 50 && hsv(LIGHT_1).get("Hue").getAsInt() / 10 == 12);

        // Opened again, the screen shows what the light is now.
        LightColorTemperatureAct again = fromTile(LightColorTemperatureAct.class, LIGHT_1).get();
        assertTrue(((CompoundButton) again.findViewById(R.id.light_details_switch_state)).isChecked());
        assertEquals(40, ((SeekBar) again.findViewById(R.id.light_details_tsb_brightness)).getProgress());
        tap(again, R.id.linear_layout_two);
        // Position 33 is read back on the new screen, so the Hue sent for it maps back to the same
        // ring step.
        assertEquals(33, ((CircleSeekBar) again.findViewById(R.id.circleSeekBar)).getCurProcess());
    }

    @Test
    public void aGroupOfColourLightsIsSwitchedDimmedAndGivenAColourTemperature() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_1, "网关1"), GATEWAY_1, 101, 102);
        StringBuilder members = new StringBuilder();
        // Every light under productDeviceId 17 that is not yet in a group becomes a member.
        // members is built up as comma-separated objects of the form {"userSmartDeviceId":n}.
        for (JsonElement device : SmartHome.call("/api/appDevice/getAllNotGroupDevice?houseId=" + houseId + "&productDeviceId=17", null).getAsJsonArray("data")) {
            // A comma goes before every entry except the first, judged by whether members is still
            // empty; two lights give two objects joined by one comma.
            members.append(members.length() > 0 ? "," : "").append("{\"userSmartDeviceId\":").append(device.getAsJsonObject().get("userSmartDeviceId")).append('}');
        }
        SmartHome.call("/api/appDevice/addDeviceGroup", "{\"groupName\":\"客厅灯\",\"houseId\":" + houseId + ",\"userSmartDeviceParams\":[" + members + "]}");
        // An empty mac picks the 分组 category and a group tile; the started intent must carry
        // INTENT_IS_GROUP set to true.
        ActivityController<LightColorTemperatureAct> group = fromTile(LightColorTemperatureAct.class, "");
        assertTrue(group.getIntent().getBooleanExtra("INTENT_IS_GROUP", false));
        LightColorTemperatureAct light = group.get();
        // A plain tap is used instead of switchOn, because switchOn waits on a single mac. The
        // combined wait below covers both members.
        tap(light, R.id.light_details_switch_state);
        seek(light.findViewById(R.id.light_details_tsb_brightness), 30);
        touchRing(light.findViewById(R.id.circleSeekBar), 10); // 色温 3000
        // Each of the three commands must reach both LIGHT_1 and LIGHT_2 in the backend.
        await(() -> state(LIGHT_1, "LightSwitch") == 1 && state(LIGHT_2, "LightSwitch") == 1
                && state(LIGHT_1, "Brightness") == 30 && state(LIGHT_2, "Brightness") == 30
                && state(LIGHT_1, "ColorTemperature") == 3000 && state(LIGHT_2, "ColorTemperature") == 3000);
        group.pause().stop().destroy();
        settle();

        LightColorTemperatureAct again = fromTile(LightColorTemperatureAct.class, "").get();
        assertTrue(((CompoundButton) again.findViewById(R.id.light_details_switch_state)).isChecked());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.light_details_tsb_brightness)).getProgress());
        assertEquals(10, ((CircleSeekBar) again.findViewById(R.id.circleSeekBar)).getCurProcess());
    }

    @Test
    public void aColourTemperatureLightIsSwitchedOnDimmedAndWarmed() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 202);
        LightTemperatureAct light = fromTile(LightTemperatureAct.class, TEMPERATURE).get();
        assertEquals(10, ((CircleSeekBar) light.findViewById(R.id.circleSeekBar)).getCurProcess()); // 3000 K
        switchOn(light, R.id.light_details_switch_state, TEMPERATURE);
        seek(light.findViewById(R.id.light_details_tsb_brightness), 90);
        await(() -> state(TEMPERATURE, "Brightness") == 90);
        touchRing(light.findViewById(R.id.circleSeekBar), 5);
        // Position 5 must arrive as 2500, which is 500 K below the 3000 of position 10 that the
        // ring showed at first.
        await(() -> state(TEMPERATURE, "ColorTemperature") == 2500);

        LightTemperatureAct again = fromTile(LightTemperatureAct.class, TEMPERATURE).get();
        assertTrue(((CompoundButton) again.findViewById(R.id.light_details_switch_state)).isChecked());
        assertEquals(90, ((SeekBar) again.findViewById(R.id.light_details_tsb_brightness)).getProgress());
        assertEquals(5, ((CircleSeekBar) again.findViewById(R.id.circleSeekBar)).getCurProcess());
    }

    @Test
    public void aDimmersChannelIsSwitchedOnAndDimmed() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 204);
        LightOneDetailsActivity dimmer = fromTile(LightOneDetailsActivity.class, DIMMER).get();
        assertEquals(50, ((SeekBar) dimmer.findViewById(R.id.light_details_tsb_brightness)).getProgress());
        // The dimmer's switch is light_details_light_multipath, which is passed to switchOn in
        // place of the switch id the other screens use.
        switchOn(dimmer, R.id.light_details_light_multipath, DIMMER);
        seek(dimmer.findViewById(R.id.light_details_tsb_brightness), 20);
        await(() -> state(DIMMER, "Brightness") == 20);

        LightOneDetailsActivity again = fromTile(LightOneDetailsActivity.class, DIMMER).get();
        assertTrue(((CompoundButton) again.findViewById(R.id.light_details_light_multipath)).isChecked());
        assertEquals(20, ((SeekBar) again.findViewById(R.id.light_details_tsb_brightness)).getProgress());
    }

    @Test
    public void anOfflineLightShowsOfflineAndTakesNoCommand() {
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY_2, "网关2"), GATEWAY_2, 201);
        LightColorTemperatureAct light = fromTile(LightColorTemperatureAct.class, OFFLINE).get();
        // The state view's grey background, bg_radius_5_color_a9a9a9, is the same drawable the
        // sensor test expects once a device reports that it is offline.
        assertEquals(R.drawable.bg_radius_5_color_a9a9a9,
                shadowOf(light.findViewById(R.id.light_details_view_state).getBackground()).getCreatedFromResId());
        tap(light, R.id.light_details_switch_state);
        settle();
        SystemClock.sleep(500); // time for an answer, which an offline light does not give
        // Only the absence of a change can be checked, so the test waits a fixed time and then
        // expects LightSwitch to still be 0.
        assertEquals(0, state(OFFLINE, "LightSwitch"));
    }

    /** The tab's tile of the device with this mac ("" for a group) is tapped; the screen it starts, laid out. */
    private static <T extends Activity> ActivityController<T> fromTile(Class<T> screen, String mac) {
        // A new MainActivity is opened on each call, so tiles created since any earlier call are
        // listed.
        MainActivity main = pulled(open(MainActivity.class));
        RecyclerView categories = main.findViewById(R.id.fragment_smart_home_rv_category);
        // The category named 照明, or 分组 when mac is empty, is clicked before the tiles are read. If
        // no category matches, nothing is clicked.
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            SmartDeviceCategory category = (SmartDeviceCategory) ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getItem(i);
            if (category.getTypeName().equals(mac.isEmpty() ? "分组" : "照明")) {
                row(main, R.id.fragment_smart_home_rv_category, i).performClick();
            }
        }
        RecyclerView tiles = main.findViewById(R.id.fragment_smart_home_rv_item);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            SmartDevice device = (SmartDevice) ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getItem(i);
            // A group tile is compared as an empty string and a light by its mac, so an empty mac
            // matches only group tiles. Every matching tile is clicked.
            if (mac.equals(device.getIsGroup() == 1 ? "" : device.getMacAddress())) {
                row(main, R.id.fragment_smart_home_rv_item, i).performClick();
            }
        }
        // Under Robolectric a started activity is only recorded, not launched. The intent is
        // therefore taken from the application's shadow, checked to name the expected class, and
        // used to build the screen, which keeps its extras such as INTENT_IS_GROUP.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        layOut(controller.get());
        return controller;
    }

    /** A frame of the screen: laid out on the phone's display and drawn (views shown since have their size). */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        // EXACTLY specs force the decor view to the full display width and height, whatever its
        // content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        // Drawing onto a throwaway ARGB_8888 bitmap of the display's size completes the frame; the
        // bitmap is not kept.
        root.draw(new Canvas(Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The switch is tapped and the light's answer awaited on the screen (the brightness, moved
     * away first, comes back), so that it cannot undo a drag that follows.
     */
    private static void switchOn(Activity screen, int id, String mac) {
        SeekBar brightness = screen.findViewById(R.id.light_details_tsb_brightness);
        int shown = brightness.getProgress();
        // The bar is moved off its shown value, to 0, or to 1 when it shows 0. A return to the
        // shown value can then only come from the screen refreshing: for example, a shown 50 is
        // set to 0 and must read 50 again.
        brightness.setProgress(shown == 0 ? 1 : 0);
        tap(screen, id);
        await(() -> state(mac, "LightSwitch") == 1 && brightness.getProgress() == shown);
    }

    /** A finger drags the seek bar's thumb to the value (from the far side of the bar). */
    private static void seek(SeekBar bar, int value) {
        float left = bar.getPaddingLeft();
        // x maps the value linearly onto the track between the paddings. With min 0, max 100,
        // width 200 and paddings of 10, value 40 lands at 10 + 180 × 40 / 100 = 82.
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * (value - bar.getMin()) / (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        // The finger goes down at the edge farther from x: at 0 when x lies right of centre, and
        // at the full width otherwise. This way the move always lands somewhere other than the
        // press.
        touch(bar, MotionEvent.ACTION_DOWN, x > bar.getWidth() / 2f ? 0 : bar.getWidth(), y);
        touch(bar, MotionEvent.ACTION_MOVE, x, y);
        touch(bar, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger touches the colour ring at a position (0 at the top, clockwise) and lifts. */
    private static void touchRing(CircleSeekBar ring, int position) {
        // The ring is split into getMaxProcess() + 1 equal slices, and the touch aims at the
        // middle of one. With a max of 35, position 10 lies at 10.5 × 360 / 36 = 105 degrees.
        double angle = Math.toRadians((position + 0.5) * 360 / (ring.getMaxProcess() + 1));
        float r = Math.min(ring.getWidth(), ring.getHeight()) * 0.4f;
        float x = ring.getWidth() / 2f + (float) (r * Math.sin(angle));
        // y is subtracted because screen y grows downward; this puts angle 0 at the top and turns
        // larger angles clockwise.
        float y = ring.getHeight() / 2f - (float) (r * Math.cos(angle));
        touch(ring, MotionEvent.ACTION_DOWN, x, y);
        touch(ring, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Sends one event whose down and event times are both now, with no meta state, recycles it and
     * calls idle before returning. seek, touchRing and the saturation drag all send their steps
     * through here.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /**
     * Reads one integer field of the device's state in the backend. If the key is missing, get
     * returns null and getAsInt throws.
     */
    private static int state(String mac, String key) {
        return backend.devices().state(mac).get(key).getAsInt();
    }

    private static JsonObject hsv(String mac) {
        return backend.devices().state(mac).getAsJsonObject("HSVColor");
    }
}
