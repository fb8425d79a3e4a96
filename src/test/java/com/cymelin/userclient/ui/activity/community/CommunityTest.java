/*
 * Robolectric tests of the community tab for a resident whom the backend's data lists as owning a
 * house: the tab with its community, latest notices and menus, the details page, the prompt for
 * users without a house, the red dot a notice push sets, the paged notice list and the notice
 * boards. communityTab logs a phone in, switches to the tab and returns only when the community
 * name and three notices are both shown; CommunityHouseTest reuses it together with RESIDENT.
 */
package com.cymelin.userclient.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.mvp.net.NetClient;
import com.cymelin.userclient.R;
import com.cymelin.userclient.jPush.MyReceiver;
import com.cymelin.userclient.model.communitys.Notice;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.community.house.CommunityHouseDetailsActivity;
import com.cymelin.userclient.ui.activity.community.notice.CommunityNoticeActivity;
import com.cymelin.userclient.ui.activity.community.notice.NoticeActivity;
import com.cymelin.userclient.ui.activity.mine.home.AddHouseActivity;
import com.cymelin.userclient.ui.adapter.AnnouncementAdapter;
import com.cymelin.userclient.ui.dialog.NoJoinDialog;
import com.cymelin.userclient.views.MyRadioButton;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * The community tab and its notices, for the resident that the stand-in's data file
 * registers as the owner of a house in 翠湖花园.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CommunityTest extends AppTest {

    /**
     * Shared with CommunityHouseTest; this account's house and membership come from the backend's
     * data, not from anything the tests create.
     */
    static final String RESIDENT = "13800001111";

    /** The resident on the community tab, once it shows 翠湖花园 and its notices. */
    static MainActivity communityTab(String phone) {
        MainActivity main = logIn(phone);
        main.findViewById(R.id.main_rb_community).performClick();
        TextView community = main.findViewById(R.id.fragment_community_tv_select_community);
        RecyclerView notices = main.findViewById(R.id.fragment_community_rv);
        // Both conditions are awaited together so the caller gets a tab with the community name
        // and all three of its latest notices loaded.
        await(() -> "翠湖花园".contentEquals(community.getText()) && notices.getAdapter().getItemCount() == 3);
        return main;
    }

    /**
     * Read anew on each call, since each menu opened becomes the latest popup window.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theTabShowsTheCommunityItsLatestNoticesAndItsMenu() {
        MainActivity main = communityTab(RESIDENT);
        assertTrue(shows(main.findViewById(R.id.fragment_community_rv), "物业费缴纳提醒"));
        assertTrue(shows(main.findViewById(R.id.fragment_community_rv), "停水通知"));
        tap(main, R.id.fragment_community_tv_select_community);
        // The popup may not exist yet when the tap returns, so the test waits until it exists, is
        // showing and lists the community.
        await(() -> popup() != null && popup().isShowing() && shows(popup().getContentView(), "翠湖花园"));
        tapText(popup().getContentView(), "翠湖花园");
        // Choosing the current community closes the menu.
        assertFalse(popup().isShowing());
        tap(main, R.id.fragment_community_add);
        // The add button's menu is now the latest popup; its entries include joining a community
        // and the about page.
        assertTrue(shows(popup().getContentView(), "加入小区"));
        tapText(popup().getContentView(), "关于小区");
        CommunityHouseDetailsActivity details = next(CommunityHouseDetailsActivity.class);
        TextView address = details.findViewById(R.id.community_details_tv_address);
        // The address is awaited first; the phone number is then checked without a further wait.
        await(() -> "广东省深圳市南山区湖滨路1号".contentEquals(address.getText()));
        assertTrue(shows(address, "0755-10000001"));
    }

    @Test
    public void aUserWithoutAHouseIsAskedToAddOne() {
        MainActivity main = logIn(newPhone());
        main.findViewById(R.id.main_rb_community).performClick();
        // The test waits until the latest dialog is a showing NoJoinDialog, since it appears only
        // after the tab has looked for the user's community.
        await(() -> ShadowDialog.getLatestDialog() instanceof NoJoinDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_no_join_btn_add).performClick();
        next(AddHouseActivity.class);
        // Behind the dialog, the tab's empty state still tells the user they have joined no
        // community.
        assertTrue(shows(main.findViewById(R.id.fragment_community_ll_no_data), "您还没有加入小区"));
    }

    @Test
    public void aNewNoticePushPutsTheRedDotOnTheTab() throws Exception {
        MainActivity main = communityTab(RESIDENT);
        MyRadioButton tab = main.findViewById(R.id.main_rb_community);
        // The dot is cleared first so that only the push can set it.
        tab.setShowDot(false);
        // The receiver is called directly with the notification-received action and a JSON extra
        // naming a push type and community 1, as the push library would hand it over.
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":\"6\",\"residentialDistricId\":\"1\"}"));
        // showDot is read by reflection on each poll, so the await ends as soon as the push has
        // set it.
        java.lang.reflect.Field dot = MyRadioButton.class.getDeclaredField("showDot");
        dot.setAccessible(true);
        await(() -> {
            try {
                return dot.getBoolean(tab);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** On a short screen the first page of 5 fills it, so that scrolling to its end loads the next. */
    @Test
    @Config(qualifiers = "w360dp-h400dp-xxhdpi")
    public void noticesComeInPagesAndOneOpensInTheWebViewAndIsMarkedRead() {
        MainActivity main = communityTab(RESIDENT);
        tap(main, R.id.fragment_community_tv_view_more);
        NoticeActivity notices = next(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.notice_rv);
        AnnouncementAdapter adapter = (AnnouncementAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 5);
        assertTrue(shows(list, "停水通知"));
        // A next page that does not arrive (the server unreachable) is asked for again next time.
        int toasts = ShadowToast.shownToastCount();
        // Pointing the client's server property at port 1 on the local host makes the next page's
        // request fail; the toast count rising shows the failure was reported.
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        // Scrolling far past the end of the first page makes the list ask for the next one on this
        // short screen.
        list.scrollBy(0, 100_000);
        await(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty(NetClient.SERVER_PROPERTY, backend.baseUrl());
        ((SmartRefreshLayout) notices.findViewById(R.id.notice_refresh_layout)).autoLoadMore();
        await(() -> adapter.getData().size() == 6);
        assertEquals("春节值班安排", ((Notice) adapter.getData().get(5)).getNoticeTitle());

        tapText(list, "停水通知");
        WebViewActivity web = next(WebViewActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page is the notice's id on the local host, with any port.
        assertTrue(page, page.matches("http://127\\.0\\.0\\.1:\\d+/#/notice\\?id=1"));
        // The list comes again from its first page, with the notice read.
        await(() -> adapter.getData().size() == 5 && adapter.getData().stream()
                .anyMatch(n -> ((Notice) n).getNoticeId() == 1 && ((Notice) n).getReadsState() == 1));
    }

    @Test
    public void theNoticeBoardsListTheResidentsCommunities() {
        communityTab(RESIDENT);
        CommunityNoticeActivity boards = open(CommunityNoticeActivity.class);
        RecyclerView list = boards.findViewById(R.id.notice_rv);
        // The resident belongs to one community, so the boards list has one row; tapping it opens
        // that community's first page of five notices.
        await(() -> list.getAdapter().getItemCount() == 1);
        tapText(list, "小区名称:翠湖花园");
        NoticeActivity notices = next(NoticeActivity.class);
        await(() -> ((RecyclerView) notices.findViewById(R.id.notice_rv)).getAdapter().getItemCount() == 5);
    }
}
