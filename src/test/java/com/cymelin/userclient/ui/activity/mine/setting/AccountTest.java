/*
 * Covers the settings screens: where each entry leads, changing the password, the WeChat and QQ
 * bindings, changing the phone number, closing the account and sending feedback. Each test signs
 * up a fresh number from newPhone and reaches screens either by opening them directly or through
 * taps. Started screens are read from the application-wide intent queue, which started() drains
 * one intent at a time. Changes are checked by the screens that follow and by logging in again
 * through passwordLogin.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.support.AppTest;
import com.cymelin.userclient.support.SmartHome;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.login.LoginActivity;
import com.cymelin.userclient.ui.activity.login.SetPasswordActivity;
import com.cymelin.userclient.utils.ThirdLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, the password, the account's bindings, the phone number,
 * closing the account and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    private static Intent started() {
        // Each call removes the intent it returns, so two calls in a row see two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Activity screen, int id, Class<?> expected) {
        tap(screen, id);
        assertEquals(expected.getName(), started().getComponent().getClassName());
    }

    /** A password login on the login screen; returns the screen after the tap. */
    private static LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        // The check box is ticked before logging in, as the phone-code login later in this class
        // also does.
        tap(login, R.id.checkBox);
        // Switches to the password form before its fields are filled.
        tap(login, R.id.login_tv_goto_password);
        type(login, R.id.login_et_password_mobile, phone);
        type(login, R.id.login_et_password, password);
        tap(login, R.id.login_btn_password_login);
        // Returns without waiting; callers then wait for a toast or for the next screen.
        return login;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In both uses here, the left button is the one that goes ahead: it unbinds WeChat and
        // closes the account.
        dialog.findViewById(R.id.dialog_confirm_btn_left).performClick();
        // Idling lets the button's action run before the caller checks its effect.
        idle();
    }

    @Test
    public void theSettingsRowsOpenTheirScreens() {
        MainActivity main = signUp(newPhone(), "secret1");
        tap(main, R.id.main_rb_personal);
        tap(main, R.id.fragment_personal_iv_setting);
        SettingActivity settings = next(SettingActivity.class);
        assertOpens(settings, R.id.setting_ll_modify_password, ChangePasswordActivity.class);
        assertOpens(settings, R.id.setting_ll_account, BindAccountActivity.class);
        assertOpens(settings, R.id.setting_ll_feedback, FeedbackListActivity.class);
        assertOpens(settings, R.id.setting_ll_agreement, AgreementActivity.class);
        tap(settings, R.id.setting_ll_about);
        Intent about = started();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about address carries the app version and a release build flag as query parameters;
        // the pattern accepts any version.
        assertTrue(about.getStringExtra("INTENT_WEB_URL").matches("https://app.example/about.html\\?version=.+&buildVersion=release"));
    }

    @Test
    public void thePasswordIsChangedAfterTheOldOneAndTheNextLoginNeedsTheNewOne() {
        String phone = newPhone();
        signUp(phone, "secret1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // The backend checks the old password first: a wrong one is refused with a toast.
        type(change, R.id.change_password_et_old_password, "wrong12");
        tap(change, R.id.change_password_btn_next);
        awaitToast("原始密码错误");
        type(change, R.id.change_password_et_old_password, "secret1");
        tap(change, R.id.change_password_btn_next);
        // Once the old password passes, the new-password field appears. From then on, the first
        // field takes the new password and the second its repeat.
        await(() -> change.findViewById(R.id.change_password_et_new_password).getVisibility() == View.VISIBLE);
        // Each triple is two entries and the toast they must produce: five characters against a
        // minimum of six, then two passwords that differ.
        String[][] refused = {{"12345", "12345", "密码不能小于6位"}, {"newpass1", "newpass2", "两次输入的密码不一致"}};
        for (String[] password : refused) {
            type(change, R.id.change_password_et_old_password, password[0]);
            type(change, R.id.change_password_et_new_password, password[1]);
            tap(change, R.id.change_password_btn_next);
            awaitToast(password[2]);
        }
        type(change, R.id.change_password_et_old_password, "newpass1");
        type(change, R.id.change_password_et_new_password, "newpass1");
        tap(change, R.id.change_password_btn_next);
        awaitToast("修改密码成功");
        assertTrue(change.isFinishing());

        // The old password no longer logs in.
        passwordLogin(phone, "secret1");
        awaitToast("用户名或密码不正确");
        passwordLogin(phone, "newpass1");
        next(MainActivity.class);
        assertFalse(aPasswordInAnAddress());
    }

    @Test
    public void weChatIsBoundAndUnboundAndQqIsBound() {
        signUp(newPhone(), "secret1");
        // WeChat has authorized the app: wxapi.WXEntryActivity left the account for the binding.
        ThirdLoginInfo wx = ThirdLoginInfo.getInstance(RuntimeEnvironment.getApplication());
        wx.setWxErrorCode(0);
        wx.setWxOpenId("wx-open-1");
        wx.setWxNikeName("小明的微信");
        BindAccountActivity bind = open(BindAccountActivity.class);
        TextView weChat = bind.findViewById(R.id.bind_account_tv_bind_wechat);
        await(() -> "解除绑定".contentEquals(weChat.getText()));
        // Tapping a bound account asks for confirmation before unbinding it.
        tap(bind, R.id.bind_account_tv_bind_wechat);
        confirm();
        await(() -> "绑定".contentEquals(weChat.getText()));

        // QQ's sign-in signs in its test account, which is bound.
        tap(bind, R.id.bind_account_tv_bind_qq);
        TextView qq = bind.findViewById(R.id.bind_account_tv_bind_qq);
        await(() -> "解除绑定".contentEquals(qq.getText()));
    }

    @Test
    public void thePhoneNumberIsChangedAfterTheCodesOfBothPhones() {
        String phone = newPhone();
        String newPhone = newPhone();
        signUp(phone, "secret1");
        ChangeMobileActivity change = open(ChangeMobileActivity.class);
        // A ten-digit number is refused as invalid. Another valid number is refused too, because
        // the first step has to verify the current phone.
        String[][] refused = {{"1380000111", "请输入合法手机号"}, {newPhone, "请输入当前登录的手机号"}};
        for (String[] mobile : refused) {
            type(change, R.id.change_mobile_et_mobile, mobile[0]);
            tap(change, R.id.change_mobile_btn_send);
            awaitToast(mobile[1]);
        }
        type(change, R.id.change_mobile_et_mobile, phone);
        tap(change, R.id.change_mobile_btn_send);
        type(change, R.id.change_mobile_et_code, smsCode(phone));
        tap(change, R.id.change_mobile_btn_next);
        // Once verified, the screen shows the bind step, which reuses the same number and code
        // fields.
        await(() -> change.findViewById(R.id.change_mobile_ll_bind).getVisibility() == View.VISIBLE);

        // In the bind step the current number is refused, so the new number must differ from it.
        type(change, R.id.change_mobile_et_mobile, phone);
        tap(change, R.id.change_mobile_btn_send);
        awaitToast("请输入新手机号");
        type(change, R.id.change_mobile_et_mobile, newPhone);
        tap(change, R.id.change_mobile_btn_send);
        type(change, R.id.change_mobile_et_code, smsCode(newPhone));
        tap(change, R.id.change_mobile_btn_next);
        awaitToast("修改手机号成功");

        // The new number logs in with the unchanged password.
        passwordLogin(newPhone, "secret1");
        next(MainActivity.class);
    }

    @Test
    public void closingTheAccountInTwoStepsLogsOutAndThePhoneIsNewAgain() {
        String phone = newPhone();
        signUp(phone, "secret1");
        LogoutActivity verify = open(LogoutActivity.class);
        // A number other than the signed-up one is refused.
        type(verify, R.id.logout_et_mobile, newPhone());
        tap(verify, R.id.logout_btn_send);
        awaitToast("请输入当前手机号码");
        type(verify, R.id.logout_et_mobile, phone);
        tap(verify, R.id.logout_btn_send);
        type(verify, R.id.logout_et_code, smsCode(phone));
        tap(verify, R.id.logout_btn_next);
        // The second step opens only after the code is accepted.
        Logout2Activity close = next(Logout2Activity.class);
        tap(close, R.id.logout_btn_logout);
        confirm();
        // Logged out: the main screen is told to close and open the login screen.
        Intent[] exit = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent, because started()
        // removes each intent it reads.
        await(() -> (exit[0] = started()) != null);
        assertEquals(MainActivity.class.getName(), exit[0].getComponent().getClassName());
        // Read with a default of false, so an intent without the extra fails here.
        assertTrue(exit[0].getBooleanExtra("TAG_EXIT", false));

        // The phone signs up as a new user: it has to set a password again.
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.checkBox);
        type(login, R.id.login_et_mobile, phone);
        tap(login, R.id.login_btn_send);
        type(login, R.id.login_et_code, smsCode(phone));
        tap(login, R.id.login_btn_login);
        // The number now counts as a new user, so it is sent to set a password instead of to the
        // main screen.
        next(SetPasswordActivity.class);
    }

    @Test
    public void feedbackIsCheckedSentListedAndRead() {
        signUp(newPhone(), "secret1");
        FeedbackListActivity list = open(FeedbackListActivity.class);
        tap(list, R.id.feedback_list_btn_feedback);
        // The writing screen is started for a result and built from that request, so its result
        // can be handed back to the list.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        FeedbackActivity write = Robolectric.buildActivity(FeedbackActivity.class, request).setup().get();
        // "好 的" has three characters yet is refused, so the space does not count toward the
        // minimum of three; 201 repeats go over the limit of 200.
        String[][] refused = {{"", "请输入意见反馈"}, {"好 的", "输入的文字不能少于3个"}, {"很".repeat(201), "输入的文字不能大于200个"}};
        for (String[] text : refused) {
            type(write, R.id.feedback_et_opinion, text[0]);
            tap(write, R.id.feedback_btn_submit);
            awaitToast(text[1]);
        }
        String text = "门磁报警消息希望能按房屋分开显示，谢谢！";
        // The accepted text is 20 characters, inside the allowed range.
        assertEquals(20, text.length());
        type(write, R.id.feedback_et_opinion, text);
        tap(write, R.id.feedback_btn_submit);
        awaitToast("提交成功");
        assertTrue(write.isFinishing());
        SmartHome.settle(); // the list's first load is in: a refresh still running refuses a new one
        // The list receives the writer's result code, and the list below then fills with the new
        // item.
        shadowOf(list).receiveResult(request, shadowOf(write).getResultCode(), null);

        RecyclerView rows = list.findViewById(R.id.feedback_list_rv);
        // Exactly one row, because the fresh account has only this feedback.
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        FeedbackDetailsActivity details = next(FeedbackDetailsActivity.class);
        assertEquals(text, ((TextView) details.findViewById(R.id.feedback_details_tv_content)).getText().toString());
    }
}
