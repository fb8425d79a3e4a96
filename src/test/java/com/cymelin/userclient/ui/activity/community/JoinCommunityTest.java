/*
 * Walks a new user through finding a community and applying to live in one of its houses, checking
 * each screen's toasts and the activities it starts. joinScreen logs in a fresh phone and opens
 * the join screen. details searches for a community and opens its details. The helpers row, fill
 * and pickUnit work on the apply screen's RecyclerView rows by their titles. Results between
 * screens are passed by hand: a test peeks at the intent a screen started for a result, then later
 * delivers the child's result code and intent back with receiveResult.
 */
package com.cymelin.userclient.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.contrarywind.view.WheelView;
import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.community.house.AddCommunityHouseActivity;
import com.cymelin.userclient.ui.activity.community.house.ApplyJoinHouseActivity;
import com.cymelin.userclient.ui.activity.community.house.CommunityHouseDetailsActivity;
import com.cymelin.userclient.ui.activity.community.house.ImproveFaceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining a community house: finding the community by name or QR code, its details, the
 * check-in application with its unit and face photo, which the stand-in keeps pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinCommunityTest extends AppTest {

    /** A new user's "join a community" screen, opened from the community tab. */
    private static AddCommunityHouseActivity joinScreen() {
        MainActivity main = logIn(newPhone());
        // The community tab is chosen by clicking its radio button before the add button on it is
        // tapped.
        main.findViewById(R.id.main_rb_community).performClick();
        tap(main, R.id.fragment_community_btn_add_community);
        return next(AddCommunityHouseActivity.class);
    }

    /** Searches "翠湖" and opens 翠湖花园's details. */
    private static CommunityHouseDetailsActivity details(AddCommunityHouseActivity join) {
        String name = "翠湖花园";
        // Typing the partial name starts the search; the test waits until exactly one match is
        // listed and then taps it by its full name.
        type(join, R.id.add_community_et_name, "翠湖");
        RecyclerView found = join.findViewById(R.id.add_community_rv);
        await(() -> found.getAdapter().getItemCount() == 1);
        tapText(found, name);
        CommunityHouseDetailsActivity details = next(CommunityHouseDetailsActivity.class);
        // The details count as loaded once the name field holds the community's name.
        await(() -> name.contentEquals(((TextView) details.findViewById(R.id.community_details_tv_community_name)).getText()));
        return details;
    }

    /** The form's row with this title: its input field. */
    private static EditText row(ApplyJoinHouseActivity apply, String title) {
        RecyclerView rows = apply.findViewById(R.id.apply_join_rv);
        // The result of shows is not used. The loop then searches only the list's current child
        // views, so a row that is not laid out is not found and ends in the AssertionError.
        shows(rows, title);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.item_edit_apply_join_tv_title)).getText())) {
                return row.findViewById(R.id.item_edit_apply_join_et_content);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Types into the row with this title, as a user does: the field has the focus. */
    private static void fill(ApplyJoinHouseActivity apply, String title, String text) {
        EditText field = row(apply, title);
        // The field gets the focus before its text is set, so the edit arrives the way it would
        // from a user typing.
        field.requestFocus();
        field.setText(text);
    }

    /** Picks area, building and unit in the picker the unit row opens: the rows at these indexes. */
    private static void pickUnit(ApplyJoinHouseActivity apply, int... indexes) {
        SmartHome.settle(); // the units are in: before that the row asks for them again and opens no picker
        row(apply, "区域楼栋").performClick();
        // The picker is a dialog; the test waits until the latest dialog exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are gathered in view-tree order and are taken as area, building and unit; entry i
        // of indexes turns wheel i that many rows. For example, pickUnit(apply, 0, 0, 1) leaves
        // the first two wheels alone and turns the third once, which gives A区1栋2单元.
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < indexes.length; i++) {
            for (int step = 0; step < indexes[i]; step++) {
                wheels.get(i).performClick(); // a tap turns the wheel on by one row
            }
        }
        // Confirming closes the picker and writes the chosen unit into the 区域楼栋 row.
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    /**
     * Depth-first walk: a view is added before its children. The instanceof check in the loop
     * condition stops the loop at once for views that are not groups.
     */
    private static void collect(View view, List<WheelView> into) {
        if (view instanceof WheelView) {
            into.add((WheelView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void aCheckInApplicationWithAFacePhotoIsSubmittedAndShowsAsPending() throws Exception {
        AddCommunityHouseActivity join = joinScreen();
        CommunityHouseDetailsActivity details = details(join);
        // The details list a phone number with a 拨打 button; tapping it starts an ACTION_DIAL
        // intent, which the test takes from the application's start queue.
        tapText(details.findViewById(R.id.community_details_rv_mobile), "拨打");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-10000001", dial.getDataString());

        tap(details, R.id.community_details_tv_application);
        // Peeking leaves the start queued. The intent is kept so the apply screen's result can be
        // delivered back to details later.
        Intent applying = shadowOf(details).peekNextStartedActivityForResult().intent;
        ApplyJoinHouseActivity apply = next(ApplyJoinHouseActivity.class);
        // Wheel indexes 0, 0, 1 select A区1栋2单元, which the next assertion checks.
        pickUnit(apply, 0, 0, 1);
        assertEquals("A区1栋2单元", row(apply, "区域楼栋").getText().toString());
        fill(apply, "门牌号", "301");
        fill(apply, "姓名", "赵敏");
        row(apply, "性别").performClick();
        // The gender row opens a popup window, and its 女 entry is tapped.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        fill(apply, "身份证号", "440305199002020042");

        tap(apply, R.id.apply_join_btn_next);
        // Same peek-and-keep pattern: the face screen's intent is kept for returning its result to
        // the form.
        Intent facing = shadowOf(apply).peekNextStartedActivityForResult().intent;
        ImproveFaceInfoActivity face = next(ImproveFaceInfoActivity.class);
        tap(face, R.id.improve_face_info_iv_add);
        // The image picker that the add tap started is answered with one generated picture file.
        RepairTest.pick(face, RepairTest.pictures(1));
        tap(face, R.id.improve_face_info_btn_complete);
        await(face::isFinishing);
        // Once the face screen's result is passed back, the form's next button reads 修改人脸信息.
        shadowOf(apply).receiveResult(facing, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertEquals("修改人脸信息", ((TextView) apply.findViewById(R.id.apply_join_btn_next)).getText().toString());

        // Tapping apply_join_btn_cancel here submits the application, as the success toast shows.
        tap(apply, R.id.apply_join_btn_cancel);
        awaitToast("您已成功提交入住申请\n请等待管理员审核");
        // The apply screen's result code goes back to details, which then finishes.
        shadowOf(details).receiveResult(applying, shadowOf(apply).getResultCode(), null);
        assertTrue(details.isFinishing());

        // A newly opened join screen lists this user's applications; the one just sent shows its
        // unit path and 未处理.
        RecyclerView applications = open(AddCommunityHouseActivity.class).findViewById(R.id.community_rv_list);
        await(() -> applications.getAdapter().getItemCount() == 1);
        assertTrue(shows(applications, "A区/1栋/2单元/301"));
        assertTrue(shows(applications, "未处理"));
    }

    @Test
    public void aCommunityIsFoundByItsQrCodeButNotByAWrongOneOrAnUnknownName() {
        AddCommunityHouseActivity join = joinScreen();
        type(join, R.id.add_community_et_name, "无此小区");
        awaitToast("没有此相关小区");
        // Three scanned codes are tried in turn. 1,5 gets its toast at once, 3,99 gets a toast
        // that the test has to wait for, and 3,2 opens the details of 松园小区, awaited after the
        // loop.
        for (String code : new String[] {"1,5", "3,99", "3,2"}) {
            tap(join, R.id.add_community_iv_scan);
            Intent scan = shadowOf(join).getNextStartedActivityForResult().intent;
            // The next plain start is also taken off the application's queue, so it does not
            // linger for later reads.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The scanner's answer is result code 1 with the code under INTENT_SCAN_QR_CODE.
            shadowOf(join).receiveResult(scan, 1, new Intent().putExtra("INTENT_SCAN_QR_CODE", code));
            if (code.equals("1,5")) {
                assertEquals("请扫描正确的小区二维码", ShadowToast.getTextOfLatestToast());
            } else if (code.equals("3,99")) {
                awaitToast("无效二维码");
            }
        }
        CommunityHouseDetailsActivity details = next(CommunityHouseDetailsActivity.class);
        await(() -> "松园小区".contentEquals(((TextView) details.findViewById(R.id.community_details_tv_community_name)).getText()));
        // The details of a community the backend doesn't know never come: applying does nothing.
        CommunityHouseDetailsActivity unknown = Robolectric.buildActivity(CommunityHouseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityHouseDetailsActivity.class).putExtra("INTENT_COMMUNITY_ID", 99L)).setup().get();
        SmartHome.settle();
        tap(unknown, R.id.community_details_tv_application);
        // No activity start is queued after the tap.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void theApplicationNeedsAUnitEveryFieldAndAnIdNumberOf18() {
        tap(details(joinScreen()), R.id.community_details_tv_application);
        ApplyJoinHouseActivity apply = next(ApplyJoinHouseActivity.class);
        tap(apply, R.id.apply_join_btn_cancel);
        // Submitting with an empty form names the first missing field; each step below fills one
        // field and checks the next message.
        assertEquals("请填写区域楼栋", ShadowToast.getTextOfLatestToast());
        // Indexes 0, 1, 0 turn only the building wheel, by one row.
        pickUnit(apply, 0, 1, 0);
        tap(apply, R.id.apply_join_btn_cancel);
        assertEquals("请填写门牌号", ShadowToast.getTextOfLatestToast());
        fill(apply, "门牌号", "102");
        fill(apply, "姓名", "钱进");
        // Leaving the form (for the face photo) and coming back keeps the gender unchosen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(apply);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(apply);
        // Lets the work started by onResume finish before the form is submitted.
        SmartHome.settle();
        tap(apply, R.id.apply_join_btn_cancel);
        assertEquals("请填写性别", ShadowToast.getTextOfLatestToast());
        row(apply, "性别").performClick();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "男");
        // Seventeen digits, one short of 18, so the ID check fails.
        fill(apply, "身份证号", "44030519900202004");
        tap(apply, R.id.apply_join_btn_cancel);
        assertEquals("请填写正确身份证号", ShadowToast.getTextOfLatestToast());
        // After a failed check, the form stays open.
        assertFalse(apply.isFinishing());
    }
}
