package com.cymelin.userclient.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.mvp.net.NetClient;
import com.cymelin.phone.WeChat;
import com.cymelin.server.Backend;
import com.cymelin.server.P2pServer;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.login.LoginActivity;
import com.cymelin.userclient.ui.activity.login.SetPasswordActivity;
import com.cymelin.userclient.ui.adapter.CategoryAdapter;
import com.cymelin.userclient.ui.adapter.DeviceAdapter;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.utils.AppSettingInfo;
import com.cymelin.userclient.service.NetWorkService;
import com.cymelin.userclient.service.NetWorkType;
import com.cymelin.userclient.utils.P2PUtils;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.utils.UserSettingInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app joined to the backend stand-in on loopback, driven as a user would: type, tap, wait for
 * the network, follow the screens it starts.
 */
public abstract class AppTest {

    protected static Backend backend;
    private static int phones = 0;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty(NetClient.SERVER_PROPERTY, backend.baseUrl());
        System.setProperty("cymelin.p2p", backend.p2pAddress());
        // The hosts of the web pages and WeChat's sign-in API, which the backend stand-in serves.
        for (String host : new String[] {"cymelin.web", "cymelin.cloudvendor", "cymelin.weixin"}) {
            System.setProperty(host, backend.baseUrl());
        }
    }

    /**
     * The app's stores are singletons that outlive one test's application: each test starts as a
     * user who is not logged in.
     */
    @Before
    public void logOut() throws Exception {
        // Screens of earlier tests stay subscribed to the default bus: each test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        UserInfo.getInstance(app).saveUser(app, null);
        MyApp.setCurrentUser(null);
        // A new backend gives out the same user ids again: the app keeps no default house or community of an earlier test.
        UserSettingInfo.getInstance(app).clear();
        P2PUtils.getInstance(app).logOut();
        AppSettingInfo.getInstance(app).setSendCodeTime(0);
        WeChat.install(app);
        // Each test reads only the stand-ins' lines of its own.
        Backend.LOG.clear();
        P2pServer.LOG.clear();
        logRead = 0;
    }

    /** WeChat on the phone (stubs/phone) answers the request the app sent it: it opens the app's wxapi screen. */
    protected static void weChatAnswers() {
        Intent[] sent = new Intent[1];
        await(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(WeChat.answer(RuntimeEnvironment.getApplication(), sent[0]));
    }

    private static final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Runs the service the app starts next, as the phone would (Robolectric only records the
     * start): made on its first start, then given each start until the app stops it; it is
     * stopped after the test.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Service> ServiceController<T> startedService(Class<T> cls) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            for (ServiceController<?> running : new ArrayList<>(services)) {
                if (running.get().getClass().getName().equals(stopped.getComponent().getClassName())) {
                    running.destroy();
                    services.remove(running);
                }
            }
        }
        for (ServiceController<?> running : services) {
            if (cls.isInstance(running.get())) {
                return ((ServiceController<T>) running).withIntent(started[0]).startCommand(0, 2);
            }
        }
        ServiceController<T> service = Robolectric.buildService(cls, started[0]).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    /** Runs the MQTT service that the app starts after its login check, and waits until it is connected. */
    protected static void online() {
        startedService(NetWorkService.class);
        await(() -> NetWorkType.Companion.get().isConnected());
    }

    @After
    public void stopServices() {
        services.forEach(ServiceController::destroy);
        services.clear();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A phone number that no test has used yet. */
    protected static String newPhone() {
        return String.format("139%04d%04d", ProcessHandle.current().pid() % 10000, ++phones);
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /**
     * Whether the window that holds the view shows the text (zero-width spaces aside), laid out on
     * the phone's screen first so that lists have their rows.
     */
    protected static boolean shows(View inWindow, String text) {
        return find(layOut(inWindow), text) != null;
    }

    /** Taps what shows the text (a list's row, a popup's entry) in the window that holds the view. */
    protected static void tapText(View inWindow, String text) {
        View found = find(layOut(inWindow), text);
        assertNotNull("nothing shows " + text, found);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    private static View layOut(View inWindow) {
        View root = inWindow.getRootView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return root;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().replace("\u200B", "").equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (the network answers on it). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The smart-home tab pulled down once its first answers are in, as a user does: its first load
     * asks for the devices of no house yet (the default house comes with the house list), and that
     * answer may come back after the house's own.
     */
    protected static MainActivity pulled(MainActivity main) {
        SmartHome.settle();
        ((SmartRefreshLayout) main.findViewById(R.id.fragment_smart_home_refresh)).autoRefresh();
        SmartHome.settle();
        return main;
    }

    /** The smart-home tab, pulled, with the category of the device's tile chosen. */
    protected static MainActivity tab(String mac) {
        MainActivity main = pulled(open(MainActivity.class));
        List<SmartDeviceCategory> categories = ((CategoryAdapter) ((RecyclerView) main.findViewById(R.id.fragment_smart_home_rv_category)).getAdapter()).getData();
        for (int c = 0; c < categories.size(); c++) {
            if (categories.get(c).getUserSmartDeviceParams().stream().anyMatch(d -> d.getMacAddress().equals(mac))) {
                SmartHome.row(main, R.id.fragment_smart_home_rv_category, c).performClick();
                idle();
                return main;
            }
        }
        throw new AssertionError("no tile of " + mac);
    }

    /** The screen the device's tile on the smart-home tab opens, once its first answers are in. */
    protected static <T extends Activity> T fromTile(String mac, Class<T> screen) {
        MainActivity main = tab(mac);
        List<SmartDevice> tiles = ((DeviceAdapter) ((RecyclerView) main.findViewById(R.id.fragment_smart_home_rv_item)).getAdapter()).getData();
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getMacAddress().equals(mac)) {
                SmartHome.row(main, R.id.fragment_smart_home_rv_item, i).performClick();
            }
        }
        T opened = next(screen);
        SmartHome.settle();
        return opened;
    }

    /** The next screen the app starts, opened; it must be of the given class. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** A new user signs up by SMS code and password on the login screen, landing on the main screen. */
    protected static MainActivity signUp(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        type(login, R.id.login_et_mobile, phone);
        tap(login, R.id.login_btn_send);
        type(login, R.id.login_et_code, smsCode(phone));
        tap(login, R.id.login_btn_login);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        tap(set, R.id.set_password_cb_protocol);
        type(set, R.id.set_password_et_set_password, password);
        type(set, R.id.set_password_et_confirm_password, password);
        tap(set, R.id.set_password_btn_confirm);
        return next(MainActivity.class);
    }

    /**
     * The phone logs in by SMS code on the login screen, landing on the main screen; a phone that
     * has no password yet (a new one) sets secret1 first.
     */
    protected static MainActivity logIn(String phone) {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        type(login, R.id.login_et_mobile, phone);
        tap(login, R.id.login_btn_send);
        type(login, R.id.login_et_code, smsCode(phone));
        tap(login, R.id.login_btn_login);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(SetPasswordActivity.class.getName())) {
            assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
            return Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        }
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, started[0]).setup().get();
        tap(set, R.id.set_password_cb_protocol);
        type(set, R.id.set_password_et_set_password, "secret1");
        type(set, R.id.set_password_et_confirm_password, "secret1");
        tap(set, R.id.set_password_btn_confirm);
        return next(MainActivity.class);
    }

    /** Whether a password went out in a request's address, which the server's access log keeps. */
    protected static boolean aPasswordInAnAddress() {
        return Backend.ACCESS.stream().anyMatch(address -> address.contains("password="));
    }

    private static int logRead = 0;

    /** The newest SMS code for the phone, read from the stand-in's log after the last one read. */
    protected static String smsCode(String phone) {
        String prefix = "SMS code for " + phone + ": ";
        String[] code = new String[1];
        await(() -> {
            for (int i = logRead; i < Backend.LOG.size(); i++) {
                if (Backend.LOG.get(i).startsWith(prefix)) {
                    code[0] = Backend.LOG.get(i).substring(prefix.length()).trim();
                    logRead = i + 1;
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
