package com.cymelin.userclient.ui.activity.smart.device.share;

import static com.cymelin.userclient.support.SmartHome.call;
import static com.cymelin.userclient.support.SmartHome.callAs;
import static com.cymelin.userclient.support.SmartHome.decode;
import static com.cymelin.userclient.support.SmartHome.picture;
import static com.cymelin.userclient.support.SmartHome.popup;
import static com.cymelin.userclient.support.SmartHome.row;
import static com.cymelin.userclient.support.SmartHome.shown;
import static com.cymelin.userclient.support.SmartHome.tapDialog;
import static com.cymelin.userclient.support.SmartHome.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.mine.ScanActivity;
import com.cymelin.userclient.ui.widget.utils.ImageSelectorActivity;
import com.cymelin.userclient.utils.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing: the owner chooses devices in share management and gets their QR code, a
 * second user scans it from the gallery and has the devices, the owner sees whom a device
 * is shared with and takes it back; a house's QR code scanned joins the house. Pictures are drawn
 * for real, so that ZXing reads them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    private static final String GATEWAY = "8CAAB5A1B2C3";

    private String owner;
    private long houseId;

    /** A new owner's house with a gateway and two lights, the house the tab shows. */
    @Before
    public void anOwnerWithTwoLights() throws Exception {
        stopBackend();
        startBackend();
        Glide.tearDown();
        owner = newPhone();
        signUp(owner, "secret1");
        houseId = SmartHome.house("我家");
        SmartHome.devices(houseId, SmartHome.gateway(houseId, GATEWAY, "网关1"), GATEWAY, 101, 102);
    }

    @Test
    public void theOwnerChoosesTwoLightsInShareManagementAndGetsTheirQrCode() throws Exception {
        assertTrue(decode(shareCode()).startsWith("2;"));
    }

    @Test
    public void aSecondUserScansTheShareCodeAndTheOwnerTakesTheShareBack() throws Exception {
        File code = picture(shareCode(), "share.png");
        logOut();
        String friend = newPhone();
        MainActivity main = signUp(friend, "secret1");
        String friendToken = UserInfo.getInstance(RuntimeEnvironment.getApplication()).getToken();
        ScanActivity scan = scanFromGallery(main, code);
        awaitToast("添加分享设备成功");
        assertTrue(scan.isFinishing());
        assertEquals(List.of("ZigbeeRGBW球泡", "ZigbeeRGBW球泡"), sharedTo(friendToken));
        // The shared tab shows them; the friend drops one from its tile's menu.
        tap(main, R.id.fragment_smart_home_rb_share);
        RecyclerView shared = main.findViewById(R.id.fragment_smart_home_rv_item);
        await(() -> shared.getAdapter().getItemCount() == 2);
        tapRow(main, R.id.fragment_smart_home_rv_item, 1, R.id.item_device_iv_more);
        tapText(popup(), "删除");
        tapDialog(R.id.dialog_confirm_btn_left);
        await(() -> sharedTo(friendToken).size() == 1);

        // The owner sees whom the first light is shared with and takes it back.
        logOut();
        logIn(owner);
        ShareDeviceActivity share = shareManagement();
        assertEquals("此设备已分享给1个人", text(row(share, R.id.share_device_rv, 1), R.id.item_device_user_info));
        tapRow(share, R.id.share_device_rv, 1, R.id.item_device_ll_selected);
        ShareUserActivity users = next(ShareUserActivity.class);
        await(() -> ((RecyclerView) users.findViewById(R.id.share_user_rv)).getAdapter().getItemCount() == 1);
        assertEquals(friend + "(用户" + friend.substring(7) + ")", text(row(users, R.id.share_user_rv, 0), R.id.item_home_tv_home_name));
        tapRow(users, R.id.share_user_rv, 0, R.id.user_btn_delete);
        tapDialog(R.id.dialog_confirm_btn_left);
        awaitToast("删除此用户成功");
        assertEquals(0, ((RecyclerView) users.findViewById(R.id.share_user_rv)).getAdapter().getItemCount());
        assertEquals(List.of(), sharedTo(friendToken));
    }

    @Test
    public void aScannedHouseCodeJoinsTheHouse() throws Exception {
        File code = picture(qr("1," + houseId), "house.png");
        logOut();
        ScanActivity scan = scanFromGallery(signUp(newPhone(), "secret1"), code);
        awaitToast("添加家庭成员成功");
        assertTrue(scan.isFinishing());
        JsonArray houses = call("/api/house/getAllHouse", null).getAsJsonArray("data");
        assertEquals("我家", houses.get(0).getAsJsonObject().get("houseName").getAsString());
        assertEquals(2, houses.get(0).getAsJsonObject().get("memberType").getAsInt());
    }

    @Test
    public void aShareNeedsAChosenDeviceAndItsCode() {
        ShareDeviceActivity share = shareManagement();
        tap(share, R.id.tv_title_right);
        assertEquals("请选择分享的设备", ShadowToast.getTextOfLatestToast());
        ShareDeviceQrCodeActivity none = open(ShareDeviceQrCodeActivity.class);
        assertEquals("未获取到分享二维码，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void theScannerRefusesAForeignCodeAndAPictureWithoutOne() throws Exception {
        MainActivity main = open(MainActivity.class);
        ScanActivity community = scanFromGallery(main, picture(qr("3,1"), "community.png"));
        awaitToast("二维码不匹配");
        assertFalse(community.isFinishing());
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        ScanActivity unreadable = scanFromGallery(main, picture(blank, "blank.png"));
        awaitToast("二维码无法识别");
        assertFalse(unreadable.isFinishing());
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        Files.write(notAPicture.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        ShadowToast.reset();
        ScanActivity undecodable = scanFromGallery(main, notAPicture);
        awaitToast("二维码无法识别");
        assertFalse(undecodable.isFinishing());
    }

    /** Share management as the tab's "more" popup opens it, once it lists the house's devices. */
    private static ShareDeviceActivity shareManagement() {
        MainActivity main = pulled(open(MainActivity.class));
        // The owner's memberType comes with the houses: wait for the devices that follow it.
        RecyclerView tiles = main.findViewById(R.id.fragment_smart_home_rv_item);
        await(() -> tiles.getAdapter().getItemCount() > 0);
        tap(main, R.id.fragment_smart_home_iv_more);
        tapText(popup(), "分享管理");
        ShareDeviceActivity share = next(ShareDeviceActivity.class);
        RecyclerView rows = share.findViewById(R.id.share_device_rv);
        await(() -> rows.getAdapter().getItemCount() == 3);
        return share;
    }

    /** The owner chooses both lights in share management: the QR code it shows. */
    private static Bitmap shareCode() throws Exception {
        ShareDeviceActivity share = shareManagement();
        tapRow(share, R.id.share_device_rv, 1, R.id.item_device_iv_selected);
        tapRow(share, R.id.share_device_rv, 2, R.id.item_device_iv_selected);
        tap(share, R.id.tv_title_right);
        return shown(next(ShareDeviceQrCodeActivity.class).findViewById(R.id.share_device_qr_code_iv_qr));
    }

    /**
     * The scan icon of the "mine" tab opens the scanner; its "图片" asks the phone's gallery (through
     * ImageSelector), which answers with the picture. Returns the scanner once it has read it.
     */
    private static ScanActivity scanFromGallery(MainActivity main, File picture) {
        tap(main, R.id.fragment_personal_iv_scan);
        ScanActivity scan = next(ScanActivity.class);
        tap(scan, R.id.tv_right);
        Intent selectRequest = shadowOf(scan).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectRequest).setup().get();
        Intent galleryRequest = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(galleryRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(scan).receiveResult(selectRequest, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        idle();
        return scan;
    }

    /** The names of the devices shared to the user with that token, as the backend lists them. */
    private static List<String> sharedTo(String token) {
        List<String> names = new ArrayList<>();
        for (JsonElement category : callAs(token, "/api/appDevice/getAllShareAppDevice", null).getAsJsonArray("data")) {
            for (JsonElement device : category.getAsJsonObject().getAsJsonArray("userSmartDeviceParams")) {
                names.add(device.getAsJsonObject().get("deviceName").getAsString());
            }
        }
        return names;
    }

    /** A QR code of the text, drawn as a picture. */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return bitmap;
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
