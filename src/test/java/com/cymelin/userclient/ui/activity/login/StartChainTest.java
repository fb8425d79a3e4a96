/*
 * Drives the app's first run under Robolectric. The launcher intent is resolved from the manifest
 * and started, and the privacy dialog it shows is checked. Each hop to the next screen is then
 * read from the application's queue of started intents and built into a real activity. The helpers
 * share that one queue, so each next() call takes the intent that the tap just before it produced,
 * and the calls must follow the taps in order.
 */
package com.cymelin.userclient.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start chain as a new user meets it: the launcher, the privacy dialog, the guide, the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        // Resolving through the package manager tests the manifest's launcher entry, not only the
        // class: a null intent or a different class fails here, before any screen is built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(StartupPageActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible, so anything it shows
        // while starting, such as the dialog, exists before the caller looks.
        return Robolectric.buildActivity(StartupPageActivity.class, launch).setup().get();
    }

    private Dialog privacyDialog() {
        // This is the most recently shown dialog. If the launcher showed none, or another dialog
        // came later, the instanceof check fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策提示", ((TextView) dialog.findViewById(R.id.privacy_title)).getText().toString());
        return dialog;
    }

    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the start
        // after it, or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The previous screen must have finished, so going back does not return to it.
        assertTrue(from.isFinishing());
        // Built from the started intent itself, so any extras it carries reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void agreeingShowsTheGuideAndItsStartButtonTheLogin() {
        Activity startup = launch();
        privacyDialog().findViewById(R.id.privacy_yes).performClick();

        GuidePageActivity guide = next(startup, GuidePageActivity.class);
        View start = guide.findViewById(R.id.guide_page_btn_start);
        // The start button stays hidden until the banner reaches its last page.
        assertEquals(View.INVISIBLE, start.getVisibility());
        // The banner turns its pages by itself; the button shows on the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        LoginActivity login = next(guide, LoginActivity.class);
        // The login screen opens on the phone-number form with the password form gone, and the
        // link switches between them.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_ll_phone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_ll_password).getVisibility());
        login.findViewById(R.id.login_tv_goto_password).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_ll_password).getVisibility());
    }

    @Test
    public void decliningClosesTheApp() {
        Activity startup = launch();
        privacyDialog().findViewById(R.id.privacy_no).performClick();
        assertTrue(startup.isFinishing());
        // Declining finishes the launcher without starting anything, so the queue stays empty.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
