/*
 * Checks the login screens: SMS-code and password login, setting and resetting a password, and
 * binding a phone after WeChat or QQ login. loginNewPhone ticks the agreement box, requests a
 * code, types the code that smsCode returns for the phone and logs in, landing on
 * SetPasswordActivity, which setPassword then fills. Error cases read the latest toast or wait for
 * one. The password flows also assert that aPasswordInAnAddress returns false.
 */
package com.cymelin.userclient.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** Logs a new phone in by SMS code on the login screen; returns the screen it lands on. */
    private SetPasswordActivity loginNewPhone(String phone) {
        LoginActivity login = open(LoginActivity.class);
        // The agreement box must be ticked first; otherwise the send tap only shows a toast, as
        // theLoginScreenChecksTheAgreementAndThePhone checks.
        tap(login, R.id.checkBox);
        type(login, R.id.login_et_mobile, phone);
        tap(login, R.id.login_btn_send);
        // The code is read only after the send tap has requested one for this phone.
        type(login, R.id.login_et_code, smsCode(phone));
        tap(login, R.id.login_btn_login);
        return next(SetPasswordActivity.class);
    }

    private void setPassword(SetPasswordActivity screen, String password, String again) {
        type(screen, R.id.set_password_et_set_password, password);
        type(screen, R.id.set_password_et_confirm_password, again);
        tap(screen, R.id.set_password_btn_confirm);
    }

    @Test
    public void aNewPhoneLogsInWithItsCodeSetsAPasswordAndReachesTheMainScreen() {
        String phone = newPhone();
        MainActivity main = signUp(phone, "secret1");
        assertEquals(phone, UserInfo.getInstance(main).getMobile());
        // After a fresh sign-up, the stored jump type is 0.
        assertEquals(0, UserInfo.getInstance(main).getJumpType());
    }

    @Test
    public void setPasswordChecksTheAgreementTheLengthAndTheRepeat() {
        SetPasswordActivity set = loginNewPhone(newPhone());
        // The protocol box on this screen is not yet ticked, so the first try fails on the
        // agreement.
        setPassword(set, "secret1", "secret1");
        assertEquals("请先同意《用户协议》再进行操作", ShadowToast.getTextOfLatestToast());
        tap(set, R.id.set_password_cb_protocol);
        // Five characters is below the six-character minimum.
        setPassword(set, "12345", "12345");
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        setPassword(set, "secret1", "secret2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoginScreenChecksTheAgreementAndThePhone() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_btn_send);
        assertEquals("请勾选并阅读用户协议与隐私协议", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.checkBox);
        // The box is ticked now, so an empty phone number is the next thing rejected.
        type(login, R.id.login_et_mobile, "");
        tap(login, R.id.login_btn_send);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        type(login, R.id.login_et_mobile, phone);
        tap(login, R.id.login_btn_send);
        // A code is requested and read, but 000000 is typed instead.
        smsCode(phone);
        type(login, R.id.login_et_code, "000000");
        tap(login, R.id.login_btn_login);
        awaitToast("验证码错误");
        // Besides the toast, the error label under the code field becomes visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_tv_code_error).getVisibility());
    }

    @Test
    public void aPasswordLogsInAndAWrongOneShowsTheServersMessage() {
        String phone = newPhone();
        signUp(phone, "secret1");

        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        // Switches the screen to its password form, which has its own phone, password and login
        // views.
        tap(login, R.id.login_tv_goto_password);
        type(login, R.id.login_et_password_mobile, phone);
        type(login, R.id.login_et_password, "wrong12");
        tap(login, R.id.login_btn_password_login);
        awaitToast("用户名或密码不正确");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_tv_password_error).getVisibility());
        type(login, R.id.login_et_password, "secret1");
        tap(login, R.id.login_btn_password_login);
        // The correct password reaches the main screen.
        next(MainActivity.class);
        assertFalse(aPasswordInAnAddress());
    }

    @Test
    public void aForgottenPasswordIsSetAnewByCode() {
        String phone = newPhone();
        signUp(phone, "secret1");

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.forget_et_mobile, phone);
        tap(forget, R.id.forget_btn_send_code);
        type(forget, R.id.forget_et_verify_code, smsCode(phone));
        tap(forget, R.id.forget_btn_start);
        // The new-password fields appear only after the code is accepted.
        await(() -> forget.findViewById(R.id.forget_ll_password_setting).getVisibility() == View.VISIBLE);
        type(forget, R.id.forget_et_set_password, "newpass1");
        type(forget, R.id.forget_et_confirm_password, "newpass1");
        tap(forget, R.id.forget_btn_confirm);
        awaitToast("修改密码成功");
        assertTrue(forget.isFinishing());
        assertFalse(aPasswordInAnAddress());
    }

    @Test
    public void aNewWeChatAccountBindsAPhoneByCodeAndSetsAPassword() {
        // A controller is kept so the login screen can be paused and resumed after WeChat's
        // callback.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(login.get(), R.id.checkBox);
        tap(login.get(), R.id.login_iv_wechat);
        // WeChat's answers are prepared before the callback screen runs.
        weChatAnswers();
        // WeChat's callback screen exchanges the code at WeChat's sign-in and closes.
        WXEntryActivity entry = next(WXEntryActivity.class);
        await(entry::isFinishing);
        // Pausing and resuming the login screen after the callback finishes moves it on to
        // BindMobileActivity.
        login.pause().resume();
        BindMobileActivity bind = next(BindMobileActivity.class);
        String phone = newPhone();
        type(bind, R.id.bind_mobile_et_mobile, phone);
        tap(bind, R.id.bind_mobile_btn_send);
        type(bind, R.id.bind_mobile_et_code, smsCode(phone));
        tap(bind, R.id.bind_mobile_btn_next);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        tap(set, R.id.set_password_cb_protocol);
        setPassword(set, "secret1", "secret1");
        next(MainActivity.class);
        // The bound phone becomes the stored mobile.
        assertEquals(phone, UserInfo.getInstance(bind).getMobile());
    }

    @Test
    public void aNewQqAccountIsAskedToBindAPhone() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        tap(login, R.id.login_iv_qq);
        // A QQ login leads straight to the bind-phone screen.
        next(BindMobileActivity.class);
    }
}
