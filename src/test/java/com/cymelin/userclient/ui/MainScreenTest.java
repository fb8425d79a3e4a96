/*
 * Robolectric tests that drive the main screen against the running backend: a newly signed-up
 * user's personal tab, back pressed twice to leave, a token dropped by a second login that sends
 * the user to the login screen, logging out from the settings, and the agreement page in the web
 * view. The first three tests sign up a fresh phone through the AppTest helpers. Assertions follow
 * await or awaitToast wherever the answer comes from the backend.
 */
package com.cymelin.userclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.login.LoginActivity;
import com.cymelin.userclient.ui.activity.mine.setting.AgreementActivity;
import com.cymelin.userclient.ui.activity.mine.setting.SettingActivity;
import com.cymelin.userclient.views.SlideViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The main screen, the session check, logging out and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    @Test
    public void theTabsShowWhatTheBackendHoldsAndBackLeavesOnTheSecondPress() {
        String phone = newPhone();
        MainActivity main = signUp(phone, "secret1");
        main.findViewById(R.id.main_rb_personal).performClick();
        // The assertion runs straight after the click with no wait, so the pager must already have
        // moved to index 2 by the time the click returns.
        assertEquals(2, ((SlideViewPager) main.findViewById(R.id.content)).getCurrentItem());
        // The nickname the backend gave the new user.
        await(() -> ("用户" + phone.substring(7)).contentEquals(((TextView) main.findViewById(R.id.fragment_personal_tv_name)).getText()));
        // The first press only shows the toast and keeps the activity alive; the second press,
        // with no time let pass in between, finishes it.
        main.onBackPressed();
        assertEquals("再点击一次回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTokenDroppedByTheBackendSendsTheUserToTheLoginScreen() throws Exception {
        String phone = newPhone();
        // The controller is built before the sign-up but only set up after it, so the activity is
        // created with the token that signUp left behind.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent());
        signUp(phone, "secret1");
        main.setup();
        // The same account logs in on another phone: the backend drops this phone's token.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "/api/appLogin/assessToken?mobile=" + phone + "&clientId=other")
                .post(new FormBody.Builder().add("password", "secret1").build()).build()).execute().close();
        // Cycling the activity through pause, stop, restart and start brings it back to the
        // foreground after the token was dropped, and the backend's refusal surfaces as the
        // awaited toast.
        main.pause().stop().restart().start();
        awaitToast("Token过期或账号在其他设备上登录，请重新登录");
        // The expected screens are checked in the order they are started: MainActivity first, then
        // LoginActivity.
        next(MainActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void loggingOutInTheSettingsReturnsToTheLoginScreen() {
        signUp(newPhone(), "secret1");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.setting_btn_logout);
        // The logout toast is read directly rather than awaited, so it must be shown within the
        // tap itself.
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void theAgreementOpensInTheWebView() {
        // Nobody is signed up in this test before the agreement screen opens.
        AgreementActivity agreement = open(AgreementActivity.class);
        tap(agreement, R.id.agreement_ll_agreement);
        WebViewActivity web = next(WebViewActivity.class);
        // The URL must be the test backend's base URL plus the page path, so the page is served by
        // the same backend the tests run against.
        assertEquals(backend.baseUrl() + "/agreement.html", org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
