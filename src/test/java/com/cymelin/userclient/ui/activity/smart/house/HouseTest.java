/*
 * Covers house screens: adding a house from two screens, listing my houses, a house's details with
 * its members, renaming, deleting or leaving it, its QR code, and adding a member by reading a
 * personal QR card from a picture. Each test restarts the backend, so the data file's residents
 * start again in their seeded houses. Lists load asynchronously, so myHouses and details wait on
 * adapter counts before returning. Robolectric records started activities without running them, so
 * scanFromGallery passes each request and result between the activities by hand. personalCard
 * signs up and logs out, so it must run before the owner signs up.
 */
package com.cymelin.userclient.ui.activity.smart.house;

import static com.cymelin.userclient.support.SmartHome.decode;
import static com.cymelin.userclient.support.SmartHome.picture;
import static com.cymelin.userclient.support.SmartHome.settle;
import static com.cymelin.userclient.support.SmartHome.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.model.smart.HouseUser;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.mine.MyInfoQrCodeActivity;
import com.cymelin.userclient.ui.activity.mine.ScanActivity;
import com.cymelin.userclient.ui.activity.mine.home.AddHouseActivity;
import com.cymelin.userclient.ui.activity.smart.ChangeHouseActivity;
import com.cymelin.userclient.ui.widget.utils.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * Houses: adding one, the list of my houses, a house's details with its members,
 * the house QR code and the member's personal QR card read from the gallery. Pictures
 * are drawn for real, so that ZXing reads them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseTest extends AppTest {

    /** 李强, a family member of 翠湖的家 on the data file's register (王芳 owns it). */
    private static final String FAMILY = "13800001112";

    /** The data file's residents sign up in several tests: each starts from it again, with a new Glide. */
    @Before
    public void freshBackend() throws Exception {
        // Restarting also puts FAMILY back in the seeded house it leaves in another test.
        backend.stop();
        startBackend();
        // Drops Glide's singleton, so image loading is set up again for this test's application.
        Glide.tearDown();
    }

    /** Adds a house the way the houses screen does: the user owns it. */
    private static void addHouse(String name) {
        AddDeviceHouseActivity add = open(AddDeviceHouseActivity.class);
        type(add, R.id.add_house_et_name, name);
        tap(add, R.id.add_house_btn_next);
        // Waiting for the screen to finish makes sure the house exists before any list is asked
        // for.
        await(add::isFinishing);
    }

    /** My houses as the tab's "家居房屋" opens it, once it lists the given number. */
    private static MyDeviceHomeActivity myHouses(int count) {
        MyDeviceHomeActivity houses = open(MyDeviceHomeActivity.class);
        RecyclerView rv = houses.findViewById(R.id.my_home_rv);
        // Waits for the count, then idles so the rows are bound before callers ask for view
        // holders by position.
        await(() -> rv.getAdapter().getItemCount() == count);
        idle();
        return houses;
    }

    /** Taps a house in my houses: its details open once they list the given number of members. */
    private static CommunityDeviceHouseActivity details(MyDeviceHomeActivity houses, int position, int members) {
        RecyclerView rv = houses.findViewById(R.id.my_home_rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        CommunityDeviceHouseActivity details = next(CommunityDeviceHouseActivity.class);
        // The count includes the owner, so a new house opens with 1 member.
        await(() -> members(details).size() == members);
        return details;
    }

    private static List<HouseUser> members(CommunityDeviceHouseActivity details) {
        // Reads the adapter's data, not its rows: the header with the add icon is row 0 but no
        // data item, so data index n is row n+1.
        RecyclerView rv = details.findViewById(R.id.family_member_rv);
        return ((com.cymelin.userclient.ui.activity.smart.adapter.FamilyDeviceMemberAdapter) rv.getAdapter()).getData();
    }

    /**
     * The add icon in the details opens the scanner; its "图片" asks the gallery (the phone's, through
     * ImageSelector), which answers with the picture. Returns the scanner once it has read it.
     */
    private static ScanActivity scanFromGallery(CommunityDeviceHouseActivity details, File picture) {
        details.findViewById(R.id.item_family_member_zero_iv_add).performClick();
        idle();
        // peek reads the scanner request without removing it, so next() can still open the
        // scanner, and the request is kept to return the scan's result later.
        Intent scanRequest = shadowOf(details).peekNextStartedActivityForResult().intent;
        ScanActivity scan = next(ScanActivity.class);
        tap(scan, R.id.tv_right);
        Intent selectRequest = shadowOf(scan).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectRequest).setup().get();
        // ImageSelector in turn asks the gallery; the test answers that request with the picture's
        // file URI.
        Intent galleryRequest = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(galleryRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(selector.isFinishing());
        // The selector's result code and intent are passed on to the scanner as if the selector
        // had returned normally.
        shadowOf(scan).receiveResult(selectRequest, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
        // Only a scanner that finished has a result for the details screen; one that refused the
        // picture stays open and sends nothing.
        if (scan.isFinishing()) {
            shadowOf(details).receiveResult(scanRequest, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            idle();
        }
        return scan;
    }

    /** A new user signs up and shows the personal QR card, saved into the gallery as a picture. */
    private File personalCard(String phone) throws Exception {
        signUp(phone, "secret1");
        MyInfoQrCodeActivity card = open(MyInfoQrCodeActivity.class);
        assertEquals(phone, ((TextView) card.findViewById(R.id.qr_code_tv_unit_name)).getText().toString());
        Bitmap bitmap = shown(card.findViewById(R.id.qr_code_iv_qr_code));
        // A personal card's code starts with this prefix; the house code starts with "1," instead,
        // which is how the scanner can tell them apart.
        assertTrue(decode(bitmap).startsWith("\"3\";{"));
        // Logs out so the caller can sign up the owner next.
        logOut();
        return picture(bitmap, "card-" + phone + ".png");
    }

    @Test
    public void aHouseAddedFromTheSwitchScreenIsOfferedThere() {
        signUp(newPhone(), "secret1");
        ChangeHouseActivity change = open(ChangeHouseActivity.class);
        tap(change, R.id.change_house_btn_add_house);
        AddHouseActivity add = next(AddHouseActivity.class);
        type(add, R.id.add_house_et_name, "我的家");
        tap(add, R.id.add_house_btn_next);
        // existing comment already covers it: the add screen then returns without the list being
        // open.
        settle(); // the house is added before the list is asked for
        ChangeHouseActivity again = open(ChangeHouseActivity.class);
        RecyclerView rv = again.findViewById(R.id.change_house_rv);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // The adapter is read as a BaseQuickAdapter to get the House behind row 0.
        assertEquals("我的家", ((House) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(0)).getHouseName());
    }

    @Test
    public void myHousesListTheAddedHousesWithTheirCounts() {
        signUp(newPhone(), "secret1");
        MyDeviceHomeActivity empty = myHouses(0);
        // ll_right on the empty list opens the add screen used by the tab's own flow.
        tap(empty, R.id.ll_right);
        AddDeviceHouseActivity add = next(AddDeviceHouseActivity.class);
        type(add, R.id.add_house_et_name, "我的家");
        tap(add, R.id.add_house_btn_next);
        await(add::isFinishing);
        addHouse("父母家");
        RecyclerView rv = myHouses(2).findViewById(R.id.my_home_rv);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我的家", ((TextView) first.findViewById(R.id.item_home_tv_home_name)).getText().toString());
        // The owner counts as the single member; no rooms or devices exist yet.
        assertEquals("1个成员,0个房间,0个设备。", ((TextView) first.findViewById(R.id.item_home_tv_community_info)).getText().toString());
        assertEquals("房主", ((TextView) first.findViewById(R.id.item_home_tv_state)).getText().toString());
    }

    @Test
    public void theOwnerAddsAMemberByScanningTheMembersCardFromTheGallery() throws Exception {
        String member = newPhone();
        // The member's card is made first, since personalCard logs that member out again.
        File card = personalCard(member);
        signUp(newPhone(), "secret1");
        addHouse("我的家");
        CommunityDeviceHouseActivity details = details(myHouses(1), 0, 1);
        scanFromGallery(details, card);
        await(() -> members(details).size() == 2);
        // Data index 1 is the scanned member, after the owner at index 0; member type 2 is what
        // the added member gets.
        assertEquals(member, members(details).get(1).getMobile());
        assertEquals(2, members(details).get(1).getMemberType());
    }

    @Test
    public void theOwnerRenamesTheHouseRemovesAMemberShowsItsQrCodeAndDeletesIt() throws Exception {
        File card = personalCard(newPhone());
        signUp(newPhone(), "secret1");
        addHouse("我的家");
        MyDeviceHomeActivity houses = myHouses(1);
        CommunityDeviceHouseActivity details = details(houses, 0, 1);
        scanFromGallery(details, card);
        await(() -> members(details).size() == 2);

        tap(details, R.id.exit_device_community);
        // The exit_device_community control opens the house's QR screen.
        DeviceHouseQrCodeActivity qr = next(DeviceHouseQrCodeActivity.class);
        assertEquals("我的家", ((TextView) qr.findViewById(R.id.qr_code_tv_home_name)).getText().toString());
        // The house code decodes to "1," and the house's numeric id, the same form that a scanned
        // house code uses to join a house.
        assertTrue(decode(shown(qr.findViewById(R.id.qr_code_iv_qr_code))).matches("1,\\d+"));

        RecyclerView rv = details.findViewById(R.id.family_member_rv);
        // Row 0 is the header with the add icon; the owner is row 1, the member row 2.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_family_member_one_iv_delete).performClick();
        // The left dialog button confirms the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick();
        await(() -> members(details).size() == 1);

        tap(details, R.id.community_house_tv_edit);
        type(details, R.id.community_house_et_home_name, "新家");
        // The first tap on community_house_tv_edit makes the name editable, and the second tap
        // saves the name; after that the label reads 编辑 again and the field is disabled.
        tap(details, R.id.community_house_tv_edit);
        await(() -> "编辑".contentEquals(((TextView) details.findViewById(R.id.community_house_tv_edit)).getText()));
        assertFalse(details.findViewById(R.id.community_house_et_home_name).isEnabled());
        // A newly opened list shows the new name, so the rename reached the backend.
        RecyclerView list = myHouses(1).findViewById(R.id.my_home_rv);
        assertEquals("新家", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_tv_home_name)).getText().toString());

        tap(details, R.id.community_house_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick();
        // Deleting closes the details, and the owner then has no houses.
        await(details::isFinishing);
        myHouses(0);
    }

    @Test
    public void aMemberLeavesTheHouse() {
        signUp(FAMILY, "secret1");
        CommunityDeviceHouseActivity details = details(myHouses(1), 0, 1);
        // A member sees this leave button where the owner sees delete.
        assertEquals("退出家居房屋", ((TextView) details.findViewById(R.id.community_house_btn_delete)).getText().toString());
        tap(details, R.id.community_house_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick();
        // Confirming the leave closes the details, and the member's list is then empty.
        await(details::isFinishing);
        myHouses(0);
    }

    @Test
    public void onlyTheOwnerAddsMembersAndOnlyPersonalCardsAreTaken() throws Exception {
        signUp(FAMILY, "secret1");
        CommunityDeviceHouseActivity family = details(myHouses(1), 0, 1);
        // A member gets no edit control, and tapping add is refused with a toast.
        assertEquals(View.INVISIBLE, family.findViewById(R.id.community_house_tv_edit).getVisibility());
        family.findViewById(R.id.item_family_member_zero_iv_add).performClick();
        awaitToast("只有管理员才能添加成员");

        logOut();
        signUp(newPhone(), "secret1");
        addHouse("我的家");
        MyDeviceHomeActivity houses = myHouses(1);
        CommunityDeviceHouseActivity details = details(houses, 0, 1);
        // The house's own QR code is no personal card.
        tap(details, R.id.exit_device_community);
        File houseCode = picture(shown(next(DeviceHouseQrCodeActivity.class).findViewById(R.id.qr_code_iv_qr_code)), "house.png");
        // The house's own code is read but refused, because only a personal card adds a member.
        scanFromGallery(details, houseCode);
        awaitToast("请扫描个人名片二维码");
        // A picture without a QR code.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        ScanActivity scan = scanFromGallery(details, picture(blank, "blank.png"));
        awaitToast("二维码无法识别");
        // A picture without a code leaves the scanner open, and the member count stays 1.
        assertFalse(scan.isFinishing());
        assertEquals(1, members(details).size());
    }

    @Test
    public void houseNamesAreGivenAndAtMostTenCharacters() {
        signUp(newPhone(), "secret1");
        // Each row holds a name and the toast it should raise, where null means each screen's own
        // empty-name prompt. "  " gives the minimum-length message, and "一二三四五六七八九十一" is 11
        // characters, one over the limit of 10.
        String[][] refused = {{"", null}, {"  ", "输入的文字不能少于1个"}, {"一二三四五六七八九十一", "输入的文字不能大于10个"}};
        AddHouseActivity add = open(AddHouseActivity.class);
        AddDeviceHouseActivity addDevice = open(AddDeviceHouseActivity.class);
        for (String[] name : refused) {
            type(add, R.id.add_house_et_name, name[0]);
            tap(add, R.id.add_house_btn_next);
            // Both add screens check the same names, but the empty-name prompt differs between
            // them.
            awaitToast(name[1] == null ? "请输入房屋名" : name[1]);
            type(addDevice, R.id.add_house_et_name, name[0]);
            tap(addDevice, R.id.add_house_btn_next);
            awaitToast(name[1] == null ? "请输入家的名称" : name[1]);
        }
        addHouse("我的家");
        CommunityDeviceHouseActivity details = details(myHouses(1), 0, 1);
        // Puts the details into edit mode, so every refused name is checked through rename as
        // well.
        tap(details, R.id.community_house_tv_edit);
        for (String[] name : refused) {
            type(details, R.id.community_house_et_home_name, name[0]);
            tap(details, R.id.community_house_tv_edit);
            awaitToast(name[1] == null ? "请输入房屋名" : name[1]);
        }
        // Nothing was added or renamed.
        RecyclerView rv = myHouses(1).findViewById(R.id.my_home_rv);
        // Neither screen added a house and the rename did not change the name.
        assertEquals("我的家", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_tv_home_name)).getText().toString());
    }
}
