/*
 * Robolectric tests of a resident's community houses: the house list and the face that opens its
 * doors, a house's member list, and the owner adding, changing and removing a member while a
 * non-owner is refused. Screens are reached from CommunityTest.communityTab by tapping entries;
 * myHouses and members return only once the expected row has loaded. The again helper builds a new
 * copy of a screen from its intent so a list is read anew from the backend after a change. The
 * face helper plays through the face screen with one picture and hands that screen's result back
 * to the screen that opened it.
 */
package com.cymelin.userclient.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.community.house.ApplyJoinHouseMemberActivity;
import com.cymelin.userclient.ui.activity.community.house.ImproveFaceInfoActivity;
import com.cymelin.userclient.ui.activity.community.house.MyCommunityHouseActivity;
import com.cymelin.userclient.ui.activity.community.house.MyCommunityHouseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My community houses and their members: the resident's houses and face for the doors, a
 * house's residents, and the owner adding, changing and removing one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityHouseTest extends AppTest {

    /**
     * A second account in the same house as CommunityTest.RESIDENT; the tests expect it to be
     * refused the owner-only actions.
     */
    private static final String FAMILY = "13800001112";

    /**
     * The address row is awaited before returning, so callers can tap it without racing the list's
     * request.
     */
    private static MyCommunityHouseActivity myHouses(String phone) {
        MainActivity main = CommunityTest.communityTab(phone);
        tap(main, R.id.fragment_community_ll_about_community);
        MyCommunityHouseActivity houses = next(MyCommunityHouseActivity.class);
        await(() -> shows(houses.findViewById(R.id.my_home_rv), "房屋地址：A区1栋1单元101"));
        return houses;
    }

    /**
     * Builds on myHouses: taps the house row, then waits for a member row that the backend's data
     * already holds, which shows the list has loaded.
     */
    private static MyCommunityHouseInfoActivity members(String phone) {
        tapText(myHouses(phone).findViewById(R.id.my_home_rv), "房屋地址：A区1栋1单元101");
        MyCommunityHouseInfoActivity members = next(MyCommunityHouseInfoActivity.class);
        await(() -> shows(members.findViewById(R.id.family_member_rv), "李强"));
        return members;
    }

    private static <T extends Activity> T again(T screen) {
        // The unchecked cast holds because the class is taken from the screen itself; the old
        // screen keeps its stale list, which is why reloads go through a fresh instance.
        return Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup().get();
    }

    /** Answers the face screen that the screen opened with a picture, once it has been uploaded. */
    private static void face(Activity screen) throws Exception {
        // The pending intent is peeked before next consumes the face screen, because receiveResult
        // needs that same request intent to route the result back to the caller.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ImproveFaceInfoActivity face = next(ImproveFaceInfoActivity.class);
        tap(face, R.id.improve_face_info_iv_add);
        // One generated picture is picked through RepairTest's helpers in place of the gallery.
        RepairTest.pick(face, RepairTest.pictures(1));
        tap(face, R.id.improve_face_info_btn_complete);
        // Waiting for the face screen to finish means its upload has been handled, so its result
        // code and intent are set before they are read.
        await(face::isFinishing);
        shadowOf(screen).receiveResult(request, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }

    /** Types into the member form's row with this title. */
    private static void fill(ApplyJoinHouseMemberActivity form, String title, String text) {
        RecyclerView rows = form.findViewById(R.id.apply_join_rv);
        shows(rows, title);
        // Only rows currently laid out are children, so the title must be on screen; every row
        // whose title matches gets the text, and rows without a title view are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.item_edit_apply_join_tv_title);
            if (name != null && title.contentEquals(name.getText())) {
                EditText field = row.findViewById(R.id.item_edit_apply_join_et_content);
                // The field is focused before its text is set, as it would be when a user types
                // into it.
                field.requestFocus();
                field.setText(text);
            }
        }
    }

    @Test
    public void theResidentSeesTheHouseAndGivesTheDoorsAFace() throws Exception {
        MyCommunityHouseActivity houses = myHouses(CommunityTest.RESIDENT);
        TextView state = houses.findViewById(R.id.item_home_tv_state);
        // The state starts at needing a face; it changes below without any reload.
        await(() -> "需添加人脸".contentEquals(state.getText()));
        assertTrue(shows(state, "小区翠湖花园"));
        // Tapping the row starts the face screen for a result, which face answers.
        tap(houses, R.id.linearLayout);
        face(houses);
        assertEquals("已添加人脸", state.getText().toString());
        // A second tap is refused with a toast because a face is now on file.
        tap(houses, R.id.linearLayout);
        assertEquals("已上传人脸，无需再次上传", ShadowToast.getTextOfLatestToast());
        // The stand-in kept it.
        SmartHome.settle();
        TextView shown = again(houses).findViewById(R.id.item_home_tv_state);
        await(() -> "已添加人脸".contentEquals(shown.getText()));
    }

    @Test
    public void theOwnerAddsAMemberGivesThemAFaceAndRemovesThem() throws Exception {
        MyCommunityHouseInfoActivity members = members(CommunityTest.RESIDENT);
        String phone = newPhone();
        tap(members, R.id.add_house_user);
        ApplyJoinHouseMemberActivity form = next(ApplyJoinHouseMemberActivity.class);
        fill(form, "姓名", "周平");
        fill(form, "身份证号", "440305200001010017");
        fill(form, "手机号", phone);
        // The button with the cancel id submits the form, as the success toast shows.
        tap(form, R.id.apply_join_btn_cancel);
        awaitToast("添加成功");
        // members now points at the fresh screen, so later reloads start from a list that already
        // holds the new member.
        members = again(members);
        RecyclerView list = members.findViewById(R.id.family_member_rv);
        await(() -> shows(list, "周平"));

        tapText(list, "周平");
        ApplyJoinHouseMemberActivity change = next(ApplyJoinHouseMemberActivity.class);
        // Waiting for the phone shows the form has been filled from the backend before the
        // next-step button is pressed.
        await(() -> shows(change.findViewById(R.id.apply_join_rv), phone));
        tap(change, R.id.apply_join_btn_next);
        // The next-step button opens the face screen for this member; afterwards the cancel-id
        // button saves the change.
        face(change);
        tap(change, R.id.apply_join_btn_cancel);
        awaitToast("修改成功");

        RecyclerView changed = again(members).findViewById(R.id.family_member_rv);
        await(() -> shows(changed, "周平"));
        tapText(changed, "周平");
        ApplyJoinHouseMemberActivity remove = next(ApplyJoinHouseMemberActivity.class);
        // Once the face is on file the next-step button is hidden and the delete button shown,
        // which also proves the change was saved.
        await(() -> remove.findViewById(R.id.apply_join_btn_next).getVisibility() == View.GONE); // the face is on file
        assertEquals(View.VISIBLE, remove.findViewById(R.id.apply_join_btn_del).getVisibility());
        tap(remove, R.id.apply_join_btn_del);
        // The left button of the confirmation dialog confirms the removal; the form finishes
        // itself once that is done.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick();
        await(remove::isFinishing);
        RecyclerView left = again(members).findViewById(R.id.family_member_rv);
        // The remaining member is awaited first so the list has loaded; otherwise the absence
        // check could pass on an empty list.
        await(() -> shows(left, "李强"));
        assertFalse(shows(left, "周平"));
    }

    @Test
    public void onlyTheOwnerManagesMembersAndTheOwnersEntryIsThePropertys() {
        // The non-owner gets both refusals as toasts shown at once, before any form opens.
        MyCommunityHouseInfoActivity members = members(FAMILY);
        tap(members, R.id.add_house_user);
        assertEquals("只有房主才能添加小区家庭成员", ShadowToast.getTextOfLatestToast());
        tapText(members.findViewById(R.id.family_member_rv), "王芳");
        assertEquals("只有房主才能修改小区家庭成员", ShadowToast.getTextOfLatestToast());

        // The owner account, tapping the same row, is refused differently: that entry is to be
        // changed through the property, not in the app.
        members = members(CommunityTest.RESIDENT);
        tapText(members.findViewById(R.id.family_member_rv), "王芳");
        assertEquals("房主信息不能修改，请联系物业", ShadowToast.getTextOfLatestToast());
        tap(members, R.id.add_house_user);
        ApplyJoinHouseMemberActivity form = next(ApplyJoinHouseMemberActivity.class);
        tap(form, R.id.apply_join_btn_cancel);
        // Validation runs before any request; an empty form fails on the name first.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "姓名", "孙丽");
        fill(form, "身份证号", "440305200001010017");
        // Ten digits, one short of the eleven in the other phones used here, fails the phone
        // check.
        fill(form, "手机号", "1390000111");
        tap(form, R.id.apply_join_btn_cancel);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.my_community_scan);
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        // The scan screen's answer is faked with result code 1 and a text that is not a personal
        // card's code, which the form rejects with a toast.
        shadowOf(form).receiveResult(scan, 1, new Intent().putExtra("INTENT_SCAN_QR_CODE", "1,8"));
        assertEquals("请扫描个人名片二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void someoneWithoutAHouseThereHasNoResidentEntry() {
        // A new phone owns no house, so opening the house list straight for community 1 ends in a
        // toast instead of a list.
        logIn(newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommunityHouseActivity.class)
                .putExtra("INTENT_COMMUNITY_ID", 1L);
        Robolectric.buildActivity(MyCommunityHouseActivity.class, intent).setup();
        awaitToast("小区中心人员无房屋");
    }
}
