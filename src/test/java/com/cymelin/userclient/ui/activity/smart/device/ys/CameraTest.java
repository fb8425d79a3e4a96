/*
 * Exercises the camera screens against the backend and the camera cloud's authorisation server,
 * whose address comes from the cymelin.ys7auth system property. Camera tests first trust the
 * account's two cameras for the house, through authorise or through the authorisation page.
 * fromTheTile then opens a camera's screen from its tile. Checks read the screen's texts or the
 * lines the servers append to Backend.LOG. mark records the log's size in setup, so logged matches
 * only lines written during the current test. Storage state and free space are set through
 * ShadowEnvironment and ShadowStatFs, so the screenshot and recording buttons reach their own
 * storage errors.
 */
package com.cymelin.userclient.ui.activity.smart.device.ys;

import static com.cymelin.userclient.support.SmartHome.call;
import static com.cymelin.userclient.support.SmartHome.popup;
import static com.cymelin.userclient.support.SmartHome.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.server.Backend;
import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.smart.device.YsAuthorizationActivity;
import com.cymelin.userclient.utils.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Cameras: authorising the camera account through the cloud's page, a camera's live view
 * with its controls and its playback list, also for a user it is shared to, against
 * the backend and the camera cloud's stand-in (the data file's cameras: 客厅摄像头 online, 门口摄像头
 * offline).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest extends AppTest {

    private long houseId;
    /** Where the stand-ins' log stood when the test began. */
    private int mark;

    /** Each test starts with a new owner and house, and the phone's storage in place. */
    @Before
    public void owner() {
        signUp(newPhone(), "secret1");
        houseId = SmartHome.house("我家");
        // Taken after sign-up and house creation, so lines those calls log are never matched by
        // logged.
        mark = Backend.LOG.size();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 262144 (1 << 18) blocks as total, free and available, so storage starts with
        // room; the storage test later sets free and available to 0.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
    }

    @Test
    public void theOwnerAuthorisesTheCameraAccountAndItsCamerasJoinTheHouse() throws Exception {
        MainActivity main = pulled(open(MainActivity.class));
        tap(main, R.id.fragment_smart_home_iv_more);
        tapText(popup(), "添加萤石摄像头");
        YsAuthorizationActivity authorization = next(YsAuthorizationActivity.class);
        settle();
        // The button starts the cloud's page for a result; the test takes that request from the
        // shadow rather than a launched screen.
        tap(authorization, R.id.ys_authorization_btn_get_token);
        Intent page = shadowOf(authorization).getNextStartedActivityForResult().intent;
        // WebViewActivity is built from that request only to learn the URL it would load.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get().findViewById(R.id.web_view);
        // The web view loads nothing here: the account holder's consent is the page's request.
        assertEquals("<html><body><p>授权成功：客厅摄像头、门口摄像头</p></body></html>", get(shadowOf(web).getLastLoadedUrl()));
        // The page comes back and the authorisation screen closes.
        shadowOf(authorization).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertTrue(authorization.isFinishing());
        int cameras = 0;
        // Walks every device in every category of the house's listing; each must be a camera
        // carrying a trust id and a serial number, and the count must come to exactly 2.
        for (JsonElement category : call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")) {
            for (JsonElement device : category.getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
                JsonObject camera = device.getAsJsonObject();
                assertEquals("SXT-01", camera.get("productKey").getAsString());
                assertTrue(camera.has("deviceTrustId") && camera.has("serialNumber"));
                cameras++;
            }
        }
        assertEquals(2, cameras);
        // A newly opened tab is pulled so that it loads the house's devices again and shows the
        // new camera tile.
        MainActivity tab = pulled(open(MainActivity.class));
        assertTrue(shows(tab.findViewById(R.id.fragment_smart_home_rv_item), "客厅摄像头"));
    }

    @Test
    public void theCameraTileOpensLiveViewWhoseControlsReachTheCameraAndItsRecordings() throws Exception {
        authorise();
        YsVideoCameraActivity camera = fromTheTile("客厅摄像头");
        await(() -> text(camera, R.id.video_camera_tv_switch_state).equals("在线"));
        // This log line shows that opening the screen made it fetch a token from the camera cloud.
        assertTrue(logged("camera E12345678: token refreshed"));
        assertEquals("720P", text(camera, R.id.video_camera_tv_video_level));

        press(camera.findViewById(R.id.video_camera_btn_top), MotionEvent.ACTION_DOWN);
        // Press then release: the release should make the screen send a PTZ stop, which the await
        // below finds in the log.
        press(camera.findViewById(R.id.video_camera_btn_top), MotionEvent.ACTION_UP);
        // Granted before the intercom is pressed, so pressing it can start talking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        press(camera.findViewById(R.id.video_camera_iv_intercom), MotionEvent.ACTION_DOWN);
        await(() -> logged("camera E12345678 ptz EZPTZCommandUp EZPTZActionSTOP")
                && logged("camera E12345678 talk start"));

        tap(camera, R.id.video_camera_tv_video_level);
        // Choosing the first portrait option switches the camera to 480P and logs picture quality
        // 1.
        tap(camera, R.id.video_camera_ll_video_level_portrait_1);
        await(() -> text(camera, R.id.video_camera_tv_video_level).equals("480P"));
        assertTrue(logged("camera E12345678 picture quality 1"));

        // A player that opens no stream has no picture to capture or record.
        tap(camera, R.id.video_camera_btn_screenshot);
        awaitToast("暂时无法截图，请检查设备后重试");
        tap(camera, R.id.video_camera_btn_video);
        awaitToast("录制失败");

        tap(camera, R.id.video_camera_btn_sd);
        // The SD button opens the playback list, which loads the camera's recordings; the two
        // checked entries show a recording name and a start time.
        YsVideoReplayActivity replay = next(YsVideoReplayActivity.class);
        RecyclerView recordings = replay.findViewById(R.id.ys_video_replay_rv);
        await(() -> recordings.getAdapter().getItemCount() == 2);
        assertTrue(shows(recordings, "CR20250601080000"));
        assertTrue(shows(recordings, "开始时间：2025-06-01 09:00:00"));
    }

    @Test
    public void theCameraScreenChecksTokenOnlineStateAndStorage() throws Exception {
        authorise();
        YsVideoCameraActivity offline = fromTheTile("门口摄像头");
        await(() -> text(offline, R.id.video_camera_tv_switch_state).equals("不在线"));
        tap(offline, R.id.video_camera_iv_play);
        tap(offline, R.id.video_camera_iv_play);
        // The offline camera refuses playback with 设备不在线.
        awaitToast("设备不在线");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(offline, R.id.video_camera_btn_screenshot);
        // With storage reported removed, the screenshot button stops at 设备 storage with SD卡不可用.
        awaitToast("SD卡不可用");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage mounted again but with 0 free and 0 available blocks, so recording stops with
        // 内存不足 instead.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 0, 0);
        tap(offline, R.id.video_camera_btn_video);
        awaitToast("内存不足");

        // The account holder cancels the app's trust on the cloud's site: no token is had.
        get(System.getProperty("cymelin.ys7auth") + "/trust/cancel?deviceSerial=E12345678");
        YsVideoCameraActivity cancelled = fromTheTile("客厅摄像头");
        awaitToast("未获取到Token，请重试或重新授权");
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aUserTheCameraIsSharedToOpensIt() throws Exception {
        authorise();
        // Takes the first device of the first category in the owner's listing; that JSON object is
        // sent back as the share request.
        JsonObject living = call("/api/appDevice/getAllAppDevice?houseId=" + houseId + "&type=0", null).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("userSmartDeviceParams").get(0).getAsJsonObject();
        String image = call("/api/appDevice/getShareEquipmentQRCode", "[" + living + "]").get("data").getAsString();
        logOut();
        signUp(newPhone(), "secret1");
        // Redeems the share as the second user: the text after "code=" is appended to "2;", so a
        // reply like "...?code=abc" gives qrStr=2;abc.
        call("/api/appDevice/readShareQRCode?qrStr=2;" + image.substring(image.indexOf("code=") + 5), null);
        MainActivity main = pulled(open(MainActivity.class));
        // Shared devices appear under the share tab, not the owner's house list.
        tap(main, R.id.fragment_smart_home_rb_share);
        settle();
        tapText(main.findViewById(R.id.fragment_smart_home_rv_item), "客厅摄像头");
        YsVideoCameraActivity camera = next(YsVideoCameraActivity.class);
        await(() -> text(camera, R.id.video_camera_tv_switch_state).equals("在线"));
        // The shared user's screen still fetches a token for the camera.
        assertTrue(logged("camera E12345678: token refreshed"));
    }

    /** The account's cameras trusted for the user's house, as the cloud's page does it. */
    private void authorise() throws Exception {
        get(System.getProperty("cymelin.ys7auth") + "/trust/device?client_id=app&response_type=code&state="
                + UserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserId() + "," + houseId);
    }

    /** The camera's screen, opened from its tile on the smart-home tab. */
    private static YsVideoCameraActivity fromTheTile(String name) {
        MainActivity main = pulled(open(MainActivity.class));
        tapText(main.findViewById(R.id.fragment_smart_home_rv_item), name);
        YsVideoCameraActivity camera = next(YsVideoCameraActivity.class);
        // settle lets the screen load the camera's state before the caller asserts on it.
        settle();
        return camera;
    }

    private static void press(View view, int action) {
        // A synthetic touch at (1,1) with down time, event time and meta state all 0; idle then
        // runs the work the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean logged(String line) {
        // Searches only the lines logged since mark, so lines logged by an earlier test cannot
        // match.
        return Backend.LOG.subList(mark, Backend.LOG.size()).contains(line);
    }

    private static String get(String url) throws Exception {
        // A plain GET whose whole body is read as UTF-8; try-with-resources closes the stream even
        // if reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
