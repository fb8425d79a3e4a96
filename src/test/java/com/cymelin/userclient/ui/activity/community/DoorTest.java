/*
 * Drives the community door screens through Robolectric and checks what they cause in the logs of
 * Backend and P2pServer: a test taps views by id, then waits with await or awaitLog until an
 * expected view state or log line appears. The access-control tests start at the community tab of
 * CommunityTest.RESIDENT and reach AccessControlActivity through accessControl. The call tests
 * hand push intents straight to MyReceiver and then pick up the DoorCallActivity it starts. Before
 * each test, the permissions are granted and the stored access-control MAC is set to an empty
 * string.
 */
package com.cymelin.userclient.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.server.Backend;
import com.cymelin.server.P2pServer;
import com.cymelin.userclient.R;
import com.cymelin.userclient.jPush.MyReceiver;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.utils.UserSettingInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * Access control, door calls through the push receiver, and the intercom's P2P
 * sessions, against the stand-ins of the backend and of the P2P service with its stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DoorTest extends AppTest {

    /**
     * MAC of the door listed as 1栋单元门; the tests build the expected publish topic, command text
     * and log lines from it.
     */
    private static final String DOOR = "A4C138000A01";

    /** The phone's user allows the microphone and storage, which viewing and calls ask for. */
    @Before
    public void allow() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs before every test, so a door MAC saved in the shared settings by an earlier test
        // does not carry over.
        UserSettingInfo.getInstance(app).setAccessControlMac("");
    }

    /**
     * Opens the door screen as RESIDENT. It returns only once the title shows 1栋单元门 and the record
     * list has at least one row, so callers can read records or tap without racing the first load.
     */
    private static AccessControlActivity accessControl() {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        tap(main, R.id.fragment_community_ll_access_control);
        AccessControlActivity doors = next(AccessControlActivity.class);
        await(() -> shows(doors.findViewById(R.id.tv_title), "1栋单元门")
                && ((RecyclerView) doors.findViewById(R.id.access_control_rv)).getAdapter().getItemCount() > 0);
        return doors;
    }

    private static void awaitLog(java.util.List<String> log, String part) {
        // Polls until any line of the log contains part as a substring; a line written by an
        // earlier step of the same test also satisfies it.
        await(() -> log.stream().anyMatch(line -> line.contains(part)));
    }

    @Test
    public void aDoorIsOpenedByACommandThroughTheBackendAndTheOpenIsRecorded() {
        AccessControlActivity doors = accessControl();
        RecyclerView records = doors.findViewById(R.id.access_control_rv);
        // The list first shows the intercom records, where 未接听 appears; the open-record tab is
        // chosen next.
        assertTrue(shows(records, "未接听"));
        tap(doors, R.id.access_control_rb_open_record);
        await(() -> shows(records, "卡开门"));
        // Counted before the open, so the final check proves exactly one new record was added.
        int opened = records.getAdapter().getItemCount();
        tap(doors, R.id.access_control_ll_open);
        // The command must first appear on the backend's publish topic for the door and then as
        // taken by the door station; only the prefix up to Type is matched.
        awaitLog(Backend.LOG, "publish zhumei1/community/" + DOOR + " {\"Id\":\"" + DOOR + "\",\"Type\":101,");
        awaitLog(Backend.LOG, "door station " + DOOR + " takes {\"Id\":\"" + DOOR + "\",\"Type\":101,");
        // Switching to intercom records and back makes the open records load again, which is where
        // the new APP开门 entry must appear.
        tap(doors, R.id.access_control_rb_intercom_record);
        await(() -> shows(records, "未接听"));
        tap(doors, R.id.access_control_rb_open_record);
        await(() -> records.getAdapter().getItemCount() == opened + 1 && shows(records, "APP开门"));
    }

    @Test
    public void aDoorIsWatchedAndCalledThroughTheIntercom() {
        AccessControlActivity doors = accessControl();
        tap(doors, R.id.access_control_ll_view);
        View fullScreen = doors.findViewById(R.id.full_screen);
        await(() -> fullScreen.getVisibility() == View.VISIBLE); // the station sends its video
        tap(doors, R.id.access_control_tv_intercom);
        // The intercom tap sends a message to DOOR over P2P; the match stops at the Time key, so
        // the time value itself is never compared.
        awaitLog(P2pServer.LOG, "-> " + DOOR + " {\"Id\":\"" + DOOR + "\",\"Type\":102,\"Time\"");
        // The session is then followed by its State values as the P2P log writes them: State 6
        // after the intercom tap, State 4 after the stop tap.
        awaitLog(P2pServer.LOG, "\"State\":6,");
        tap(doors, R.id.access_control_tv_stop_ac);
        awaitLog(P2pServer.LOG, "\"State\":4,");
        // After stopping, the screen's normal control row is visible again.
        await(() -> doors.findViewById(R.id.access_control_ll_normal).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOfflineDoorHasNoStateToWatchAndTakesNoCommand() {
        AccessControlActivity doors = accessControl();
        tap(doors, R.id.tv_title);
        // Tapping the title opens a popup list of doors; choosing 南门 switches to the door with MAC
        // A4C138000A02.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "南门");
        tap(doors, R.id.access_control_ll_view);
        // For this door no state was received, so viewing ends in this toast instead of video.
        awaitToast("未获取到门禁状态，无法查看");
        tap(doors, R.id.access_control_ll_open);
        // The open command is still published to this door's topic; the checks below show that its
        // station never takes it.
        awaitLog(Backend.LOG, "publish zhumei1/community/A4C138000A02");
        RecyclerView records = doors.findViewById(R.id.access_control_rv);
        SmartHome.settle(); // 南门's intercom records are in: the list refreshes only after them
        tap(doors, R.id.access_control_rb_open_record);
        await(() -> shows(records, "卡开门"));
        assertEquals(1, records.getAdapter().getItemCount()); // no APP开门
        // The online door takes a command sent after it: by then the offline one would have taken its own.
        tap(doors, R.id.tv_title);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "1栋单元门");
        tap(doors, R.id.access_control_ll_open);
        awaitLog(Backend.LOG, "door station " + DOOR + " takes");
        // Every log line is tested with startsWith, so a take by A4C138000A02 at any point fails
        // the test.
        assertTrue(Backend.LOG.stream().noneMatch(line -> line.startsWith("door station A4C138000A02")));
    }

    @Test
    public void anOpenedDoorCallNotificationOpensTheCallScreen() {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        // The receiver is called directly with the NOTIFICATION_OPENED action; the extra is the
        // push JSON with pushType 1, the door's MAC, and the unit address the screen must show.
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"pushType\":\"1\",\"macAddress\":\"" + DOOR + "\",\"deviceAddress\":\"A区1栋1单元\"}"));
        DoorCallActivity screen = next(DoorCallActivity.class);
        assertTrue(shows(screen.findViewById(R.id.door_call_tv_unit_name), "A区1栋1单元"));
        await(() -> screen.findViewById(R.id.open_full).getVisibility() == View.VISIBLE); // the call rings
    }

    @Test
    public void aDoorCallPushOpensTheCallScreenWhichAnswersOpensTheDoorAndHangsUp() {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        // Same pushType 1, but as NOTIFICATION_RECEIVED and with a timeStamp; the intent is kept
        // so the same push can be delivered twice.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"pushType\":\"1\",\"macAddress\":\"" + DOOR + "\",\"deviceName\":\"1栋单元门\",\"timeStamp\":\"1765000000000\"}");
        new MyReceiver().onReceive(main, push);
        // A one-element array lets the lambda store the started intent; the test polls the
        // application's start queue until an activity start appears.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Built from that intent with a controller, so the test can later pause, stop and destroy
        // the screen itself.
        ActivityController<DoorCallActivity> call = Robolectric.buildActivity(DoorCallActivity.class, started[0]).setup();
        DoorCallActivity screen = call.get();
        assertTrue(shows(screen.findViewById(R.id.door_call_tv_unit_name), "1栋单元门"));
        await(() -> screen.findViewById(R.id.open_full).getVisibility() == View.VISIBLE); // video, not answered yet

        tap(screen, R.id.door_call_ll_answer);
        // Answering is reported to the backend with the door's MAC and the resident; the P2P log
        // then shows State 1 with TalkState 1.
        awaitLog(Backend.LOG, "door call of " + DOOR + " answered by " + CommunityTest.RESIDENT);
        awaitLog(P2pServer.LOG, "\"State\":1,\"TalkState\":1,");
        tap(screen, R.id.door_call_ll_open);
        awaitLog(Backend.LOG, "publish zhumei1/community/" + DOOR);
        tap(screen, R.id.door_call_ll_hang_up);
        assertTrue(screen.isFinishing());
        // The finished screen is driven through its teardown before the State 4 line is awaited.
        call.pause().stop().destroy();
        awaitLog(P2pServer.LOG, "\"State\":4,");

        // The same call once more (a late push): it was answered.
        new MyReceiver().onReceive(main, push);
        // This time the call screen starts, but it refuses the already answered call with a toast
        // and finishes.
        DoorCallActivity late = next(DoorCallActivity.class);
        awaitToast("已被接听或已超时");
        assertTrue(late.isFinishing());
        // Reads the latest toast as well, so no later toast has replaced it.
        assertEquals("已被接听或已超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallAnsweredOnAnotherPhoneClosesTheCallScreen() {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"pushType\":\"1\",\"macAddress\":\"" + DOOR + "\",\"timeStamp\":\"1765000009000\"}"));
        DoorCallActivity screen = next(DoorCallActivity.class);
        await(() -> screen.findViewById(R.id.open_full).getVisibility() == View.VISIBLE);
        // A pushType 5 for the same MAC reaches the open call screen, which shows a toast and
        // finishes.
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"pushType\":\"5\",\"macAddress\":\"" + DOOR + "\"}"));
        awaitToast("门禁呼叫已被接听");
        assertTrue(screen.isFinishing());
    }
}
