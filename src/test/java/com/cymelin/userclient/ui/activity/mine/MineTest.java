/*
 * Exercises the personal tab against a backend that is restarted before each test. A test signs a
 * phone up, switches to the tab and follows taps into the screens they open, using inherited
 * helpers such as tap, await and next. What the backend stored is checked afterwards by a separate
 * password login over OkHttp. That login ends the app's session, so it comes last in a test. Two
 * registered numbers see the seeded household; the other tests use fresh numbers from newPhone.
 */
package com.cymelin.userclient.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.community.notice.CommunityNoticeActivity;
import com.cymelin.userclient.ui.activity.mine.fee.PropertyCostsActivity;
import com.cymelin.userclient.ui.activity.mine.setting.ModifyAvatarActivity;
import com.cymelin.userclient.ui.activity.mine.setting.SettingActivity;
import com.cymelin.userclient.ui.adapter.MessageAdapter;
import com.cymelin.userclient.ui.widget.utils.ImageSelector;
import com.cymelin.userclient.utils.MyAppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The mine tab, the avatar, device messages and firmware updates, for the
 * residents the data file registers in 翠湖的家, whose devices are a gateway and a door sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    /** 王芳, the owner of 翠湖的家 on the property's register; 李强 lives there too. */
    private static final String OWNER = "13800001111";
    /**
     * A second resident of the same household who is not its owner; the tests use it to check that
     * the upgrade button stays hidden.
     */
    private static final String FAMILY = "13800001112";

    /**
     * Each test starts from the data file again (these phones sign up in every test), and with a
     * new Glide, whose singleton would outlive the test's application.
     */
    @Before
    public void freshBackend() throws Exception {
        // Restarting reloads the backend's data file, so a sign-up in one test never meets the
        // account left by another.
        backend.stop();
        startBackend();
        // tearDown drops Glide's static instance, so the next load builds one bound to this test's
        // application.
        Glide.tearDown();
    }

    private static MainActivity mineTab(String phone) {
        // Every caller signs up with the same password, which lets kept() log in with it later.
        MainActivity main = signUp(phone, "secret1");
        tap(main, R.id.main_rb_personal);
        return main;
    }

    /**
     * The user as the stand-in keeps it, from a password login on another phone (which ends the
     * app's session: the last step of a test).
     */
    private static JsonObject kept(String phone) throws Exception {
        // A POST with clientId=other and the password as a form field logs in as a second client.
        // try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "/api/appLogin/assessToken?mobile=" + phone + "&clientId=other")
                .post(new FormBody.Builder().add("password", "secret1").build()).build()).execute()) {
            // Returns the reply's data member, the user record as the backend holds it.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static void assertOpens(Activity screen, int id, Class<?> expected) {
        tap(screen, id);
        // Each call takes one intent from the queue, so the taps must run in order, each followed
        // by its own check.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theTabShowsTheBadgesAndEachEntryOpensItsScreen() {
        MainActivity main = mineTab(OWNER);
        // 12 device messages, newer firmware for both devices, 翠湖花园's notices and bills.
        await(() -> "12".contentEquals(((TextView) main.findViewById(R.id.fragment_personal_tv_message)).getText()));
        // The three dots are checked only after the message count has arrived, and each must be
        // visible.
        for (int dot : new int[] {R.id.fragment_personal_view_mine_update, R.id.fragment_personal_view_mine_announcement,
                R.id.fragment_personal_view_property_costs}) {
            assertEquals(View.VISIBLE, main.findViewById(dot).getVisibility());
        }
        assertOpens(main, R.id.fragment_personal_iv_scan, ScanActivity.class);
        assertOpens(main, R.id.fragment_personal_iv_message, MessageActivity.class);
        assertOpens(main, R.id.fragment_personal_iv_setting, SettingActivity.class);
        assertOpens(main, R.id.fragment_personal_iv_photo, ModifyAvatarActivity.class);
        assertOpens(main, R.id.fragment_personal_ll_mine_my_info, MyInfoQrCodeActivity.class);
        assertOpens(main, R.id.fragment_personal_ll_mine_announcement, CommunityNoticeActivity.class);
        assertOpens(main, R.id.fragment_personal_ll_property_costs, PropertyCostsActivity.class);
        assertOpens(main, R.id.fragment_personal_ll_mine_update, UpdateActivity.class);
        // The description row opens the web view; only the target class is checked, not its
        // address.
        assertOpens(main, R.id.fragment_personal_ll_description, WebViewActivity.class);
    }

    @Test
    public void theNicknameIsChangedInTheRenameDialogAndCheckedFirst() throws Exception {
        String phone = newPhone();
        MainActivity main = mineTab(phone);
        tap(main, R.id.fragment_personal_tv_edit_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair is a name and the toast it must produce: empty, spaces only, and eleven
        // characters against the limit of ten.
        String[][] refused = {{"", "请输入昵称"}, {"  ", "输入的文字不能少于1个"}, {"一二三四五六七八九十一", "输入的文字不能大于10个"}};
        for (String[] name : refused) {
            ((TextView) dialog.findViewById(R.id.dialog_rename_et_name)).setText(name[0]);
            dialog.findViewById(R.id.dialog_rename_btn_left).performClick();
            // Waiting for each toast before the next name is typed ties every refusal to its own
            // input.
            awaitToast(name[1]);
        }
        ((TextView) dialog.findViewById(R.id.dialog_rename_et_name)).setText("小明");
        dialog.findViewById(R.id.dialog_rename_btn_left).performClick();
        TextView name = main.findViewById(R.id.fragment_personal_tv_name);
        // The tab's name changes only after the backend has accepted the rename.
        await(() -> "小明".contentEquals(name.getText()));
        // Reads the nickname back from the backend, which shows it was stored and not only drawn
        // on screen.
        assertEquals("小明", kept(phone).get("nickname").getAsString());
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        String phone = newPhone();
        MainActivity main = mineTab(phone);
        tap(main, R.id.fragment_personal_iv_photo);
        ModifyAvatarActivity avatar = next(ModifyAvatarActivity.class);
        // Confirming before any photo is picked is refused with a toast.
        tap(avatar, R.id.center_title_tv_right);
        awaitToast("请选择头像");

        // The gallery answers ImageSelector's request with a photo file.
        tap(avatar, R.id.modify_avatar_btn_selected_photo);
        // ImageSelector starts the gallery for a result; the request is kept so the reply can be
        // matched to it.
        Intent request = shadowOf(avatar).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 64 by 64 bitmap in one colour is written as a PNG to the cache directory and serves as
        // the picked file.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3a7bd5);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The path goes back in a string list under ImageSelector.SELECT_RESULT, with RESULT_OK.
        shadowOf(avatar).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked));
        // Uploaded, the photo is shown from the stand-in's address (through Glide).
        ImageView preview = avatar.findViewById(R.id.modify_avatar_iv_photo);
        // Glide sets this tag on a view when it starts a load into it, so a non-null tag means the
        // uploaded image has begun loading into the preview.
        await(() -> preview.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        // The same title button, now that a photo is set, saves it and finishes the screen.
        tap(avatar, R.id.center_title_tv_right);
        await(avatar::isFinishing);
        // The tab, opened again, shows it: Glide loads it from the stand-in (frames need time to pass).
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(again, R.id.main_rb_personal);
        ImageView shown = again.findViewById(R.id.fragment_personal_iv_photo);
        // Polls for at most ten seconds of real time. Each pass advances the main looper by 100 ms
        // of simulated time and sleeps 50 ms of real time, so Glide's background work can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!(shown.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // After the loop, either the bitmap arrived or the time ran out; this assertion tells the
        // two apart.
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        // The stored address points at the backend's file endpoint, with a name that starts with
        // avatar-.
        assertTrue(kept(phone).get("photo").getAsString().startsWith(backend.baseUrl() + "/file?name=avatar-"));
    }

    @Test
    public void theDevicesMessagesComePageByPage() {
        MainActivity main = mineTab(OWNER);
        tap(main, R.id.fragment_personal_iv_message);
        MessageActivity messages = next(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.message_rv);
        // The first page holds ten messages; with the 12 from the badge, two are left for the
        // second page.
        await(() -> rv.getAdapter().getItemCount() == 10);
        // The newest first.
        assertEquals("门磁电量低", ((MessageAdapter) rv.getAdapter()).getItem(0).getMessageTitle());
        // Scrolling to the end loads the second page.
        rv.scrollBy(0, 100_000);
        // A scroll far past the end reaches the last row and triggers the second page, after which
        // all 12 are listed.
        await(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theOwnerUpgradesADevicesFirmware() {
        MainActivity main = mineTab(OWNER);
        tap(main, R.id.fragment_personal_ll_mine_update);
        UpdateActivity update = next(UpdateActivity.class);
        RecyclerView rv = update.findViewById(R.id.update_rv);
        // 翠湖的家, then its gateway and door sensor.
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Idling lets the list lay out, so findViewHolderForAdapterPosition returns rows instead
        // of null.
        idle();
        // Position 1 is the gateway, the first device after the household row.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        UpdateDetailsActivity details = next(UpdateDetailsActivity.class);
        assertEquals("智能网关", ((TextView) details.findViewById(R.id.update_details_tv_device_name)).getText().toString());
        assertEquals("1.2.0", ((TextView) details.findViewById(R.id.update_details_tv_version)).getText().toString());
        // The button shows only once the backend has answered that this phone belongs to the
        // owner.
        await(() -> details.findViewById(R.id.update_details_btn_update).getVisibility() == View.VISIBLE);
        tap(details, R.id.update_details_btn_update);
        awaitToast("固件升级指令已发送，请勿断电");
    }

    @Test
    public void onlyTheOwnerIsOfferedAnUpgradeAndDetailsNeedADevice() {
        MainActivity main = mineTab(FAMILY);
        tap(main, R.id.fragment_personal_ll_mine_update);
        UpdateActivity update = next(UpdateActivity.class);
        RecyclerView rv = update.findViewById(R.id.update_rv);
        await(() -> rv.getAdapter().getItemCount() == 3);
        idle();
        // Position 2 is the door sensor.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        UpdateDetailsActivity details = next(UpdateDetailsActivity.class);
        // The details screen opens for any resident; only the upgrade button depends on ownership.
        assertEquals("发现新版本", ((TextView) details.findViewById(R.id.update_details_tv_title)).getText().toString());
        // A family member: once the stand-in has answered that this is not the owner (within a
        // second), the button stays hidden.
        long answered = System.currentTimeMillis() + 1000;
        // A plain one-second wait, because a button that stays hidden looks the same as one that
        // has not appeared yet.
        await(() -> System.currentTimeMillis() > answered);
        // assertNotEquals passes for both INVISIBLE and GONE.
        assertNotEquals(View.VISIBLE, details.findViewById(R.id.update_details_btn_update).getVisibility());
        // Opened with no device saved.
        MyAppUtils.saveFileInfo(RuntimeEnvironment.getApplication(), null, "FILE_INFO_DEVICE_VERSION");
        // With the saved device info set to null, the screen has nothing to show, so it toasts and
        // finishes.
        UpdateDetailsActivity none = open(UpdateDetailsActivity.class);
        awaitToast("未获取到信息");
        assertTrue(none.isFinishing());
    }
}
