/*
 * Exercises the repair list and the repair request form as a resident, with photos written as real
 * PNG files. pictures writes the files and pick answers a screen's picture picker with their
 * paths; JoinCommunityTest uses both helpers for its face photo. newRequest opens the request form
 * and waits for its unit line. The tests type, pick photos and submit, then read the saved Repair
 * from the list's adapter and fetch an uploaded photo back over HTTP with OkHttp.
 */
package com.cymelin.userclient.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.model.communitys.Repair;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.adapter.RepairAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Repairs: the resident's requests with their progress, and a new one with photos uploaded
 * to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTest extends AppTest {

    /** Pictures on the phone, as the picker hands them over (files): each a disc, a face to the face stand-in. */
    static ArrayList<String> pictures(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named by index in the cache directory, so a later call overwrites the
            // earlier picture0.png, picture1.png and so on.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // Each picture is 300 by 300, blue for even i and green for odd i, with a yellow disc
            // of radius 100 at the centre; pictures(2) gives one blue file and one green file.
            bitmap.eraseColor(i % 2 == 0 ? Color.BLUE : Color.GREEN);
            Paint disc = new Paint();
            disc.setColor(Color.YELLOW);
            new Canvas(bitmap).drawCircle(150, 150, 100, disc);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect on the bytes written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The picture picker the screen started answers with these pictures. */
    static void pick(Activity screen, List<String> paths) {
        // Takes the screen's next start-for-result, which is the picker, and answers it with
        // RESULT_OK and the paths under select_result.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(paths)));
    }

    private RepairApplyActivity newRequest() {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        tap(main, R.id.fragment_community_ll_repair);
        RepairActivity repairs = next(RepairActivity.class);
        tap(repairs, R.id.repair_btn_repair);
        RepairApplyActivity apply = next(RepairApplyActivity.class);
        // The unit line showing A区1栋1单元101 marks the resident's house data as loaded.
        await(() -> "A区1栋1单元101".contentEquals(((TextView) apply.findViewById(R.id.repair_apply_tv_unit_name)).getText()));
        return apply;
    }

    /** Taps the photo list's last tile (the add tile while there is room). */
    private static void tapLastPhoto(RepairApplyActivity apply) {
        RecyclerView photos = apply.findViewById(R.id.repair_apply_rv_photo);
        // The result of shows is not used; only the list's current child views are searched.
        shows(photos, "");
        // The last child is the add tile only while fewer than the maximum photos are shown.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
    }

    @Test
    public void aRepairWithTwoPhotosIsSubmittedAndListedWithItsProgress() throws Exception {
        MainActivity main = CommunityTest.communityTab(CommunityTest.RESIDENT);
        tap(main, R.id.fragment_community_ll_repair);
        RepairActivity repairs = next(RepairActivity.class);
        RecyclerView list = repairs.findViewById(R.id.repair_rv);
        RepairAdapter adapter = (RepairAdapter) list.getAdapter();
        // The resident starts with one repair, whose content and progress text are checked next.
        await(() -> adapter.getData().size() == 1);
        assertTrue(shows(list, "厨房水龙头漏水，关不紧。"));
        assertTrue(shows(list, "维修完成，已更换水龙头阀芯"));

        tap(repairs, R.id.repair_btn_repair);
        // Peeked so the start stays queued; the intent is kept for returning the form's result to
        // the list.
        Intent request = shadowOf(repairs).peekNextStartedActivityForResult().intent;
        RepairApplyActivity apply = next(RepairApplyActivity.class);
        await(() -> "翠湖的家".contentEquals(((TextView) apply.findViewById(R.id.repair_apply_tv_house_name)).getText()));
        type(apply, R.id.repair_apply_et_description, "卫生间灯不亮了");
        tapLastPhoto(apply);
        pick(apply, pictures(2));
        RecyclerView photos = apply.findViewById(R.id.repair_apply_rv_photo);
        // Two photos plus the add tile make three items.
        await(() -> photos.getAdapter().getItemCount() == 3);
        tap(apply, R.id.repair_apply_btn_complete);
        awaitToast("提交成功");
        assertTrue(apply.isFinishing());
        shadowOf(repairs).receiveResult(request, shadowOf(apply).getResultCode(), null);

        // After the result, the list reloads, and the new repair comes first at index 0.
        await(() -> adapter.getData().size() == 2);
        Repair repair = (Repair) adapter.getData().get(0);
        assertEquals("卫生间灯不亮了", repair.getContent());
        assertEquals("报修已提交，等待物业受理", repair.getRepairProgresses().get(0).getProgressContent());
        // The photo URLs are stored as one comma-separated string; two photos give two URLs.
        String[] urls = repair.getRepairPhoto().split(",");
        assertEquals(2, urls.length);
        // The stand-in keeps each photo and gives it back at its address.
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(urls[1]).build()).execute()) {
            byte[] bytes = photo.body().bytes();
            // The returned bytes decode back to a 300-pixel-wide bitmap, the size pictures drew.
            assertEquals(300, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }

    @Test
    public void theFormAsksForADescriptionOfThreeCharactersAndOneToThreePhotos() throws Exception {
        RepairApplyActivity apply = newRequest();
        tap(apply, R.id.repair_apply_btn_complete);
        assertEquals("请描述报修详细情况", ShadowToast.getTextOfLatestToast());
        // 漏 水 is three characters counting the space, yet it still gets the under-three message.
        type(apply, R.id.repair_apply_et_description, "漏 水");
        tap(apply, R.id.repair_apply_btn_complete);
        assertEquals("输入的文字不能少于3个", ShadowToast.getTextOfLatestToast());
        // Four characters pass, so the next complaint is the missing photos.
        type(apply, R.id.repair_apply_et_description, "阳台漏水");
        tap(apply, R.id.repair_apply_btn_complete);
        assertEquals("请选择报修图片", ShadowToast.getTextOfLatestToast());

        // Two pictures, then three more picked before the first uploads are in: five photos.
        tapLastPhoto(apply);
        List<String> five = pictures(5);
        pick(apply, five.subList(0, 2));
        ((RecyclerView) apply.findViewById(R.id.repair_apply_rv_photo)).getChildAt(0).performClick();
        pick(apply, five.subList(2, 5));
        await(() -> ((RecyclerView) apply.findViewById(R.id.repair_apply_rv_photo)).getAdapter().getItemCount() == 5);
        tapLastPhoto(apply);
        // Five items are listed even though the limit is three; the limit shows only as this toast
        // when the last tile is tapped.
        assertEquals("只能上传3张图片", ShadowToast.getTextOfLatestToast());
    }
}
