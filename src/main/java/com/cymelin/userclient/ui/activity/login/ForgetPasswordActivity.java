/*
 * Runs a two-step password reset on one screen, with the visibility of ll_verification and
 * ll_password_setting marking the current step. Step one sends a code with type=1 (request 102),
 * then signs in by mobile and code with action=1 (request 100). Success stores the returned user
 * and swaps to step two, which checks the two passwords locally and posts the new one as form data
 * (request 103), closing on success. The back key and return icon step back from two to one, a
 * single TextWatcher updates only the visible step's button, and onDestroy clears the stored user
 * whatever the outcome.
 */
package com.cymelin.userclient.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.CountDownTimerUtils;
import com.cymelin.userclient.utils.UserInfo;

import java.net.URLEncoder;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private ImageView iv_return;

    private LinearLayout ll_verification, ll_password_setting;
    private EditText et_mobile, et_verify_code, et_set_password, et_confirm_password;
    private Button btn_send_code, btn_start, btn_confirm;
    private TextView tv_code_error, tv_password_error;

    @Override
    protected View getLayoutBindingView() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        iv_return = findViewById(R.id.forget_iv_return);

        ll_verification = findViewById(R.id.forget_ll_verification);
        et_mobile = findViewById(R.id.forget_et_mobile);
        et_verify_code = findViewById(R.id.forget_et_verify_code);
        btn_send_code = findViewById(R.id.forget_btn_send_code);
        tv_code_error = findViewById(R.id.forget_tv_code_error);
        btn_start = findViewById(R.id.forget_btn_start);

        ll_password_setting = findViewById(R.id.forget_ll_password_setting);
        et_set_password = findViewById(R.id.forget_et_set_password);
        et_confirm_password = findViewById(R.id.forget_et_confirm_password);
        tv_password_error = findViewById(R.id.forget_tv_password_error);
        btn_confirm = findViewById(R.id.forget_btn_confirm);

        iv_return.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        setEtListener();

        ll_verification.setVisibility(View.VISIBLE);
        ll_password_setting.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // On step two, back returns to step one and leaves the entered code and passwords in
        // place. Only on step one does it leave the screen.
        if (ll_password_setting.getVisibility() == View.VISIBLE) {
            ll_verification.setVisibility(View.VISIBLE);
            ll_password_setting.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isCheckBackground() {
        return false;
    }

    @Override
    protected boolean isShowToolbarLayout() {
        return false;
    }

    @Override
    public void onSuccess(String json, String msg, int requestCode) {

        try {
            if (requestCode == 102) {
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The countdown on btn_send_code starts only when the server confirms the
                    // send.
                    CountDownTimerUtils downTimerUtils = CountDownTimerUtils.getInstance(mContext, btn_send_code, 60000, 1000);
                    downTimerUtils.start();
                } else {
                    ToastUtil.shortToast(mContext, resultJson.getMessage());
                }
            } else if (requestCode == 100) {
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class, User.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) { //验证成功
                    // The user is read from the nested getUser of the returned data. It is saved
                    // and made current before step two is shown, so it is already stored by the
                    // time confirmPassword can run.
                    UserInfo.getInstance(mContext).saveUser(mContext, ((User) resultJson.getData()).getUser());
                    MyApp.setCurrentUser(((User) resultJson.getData()).getUser());

                    ll_verification.setVisibility(View.GONE);
                    ll_password_setting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.shortToast(mContext, resultJson.getMessage());
                    // A rejected code keeps step one visible and shows the code error label until
                    // the next edit.
                    tv_code_error.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 103) {
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) { //设置密码成功
                    ToastUtil.shortToast(mContext, "修改密码成功");
                    // Finishing here also leads to onDestroy, which clears the user stored at step
                    // one.
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, resultJson.getMessage());
                    // A rejected password shows the password error label, and the next edit on
                    // step two hides it.
                    tv_password_error.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is called on every destruction, after a finished reset as well as an abandoned one.
        // So the user stored by the step-one sign-in is cleared through UserInfo either way.
        UserInfo.getInstance(mContext).clearUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_iv_return:
                onBackPressed();
                break;
            case R.id.forget_btn_send_code:
                sendVerifyCode();
                break;
            case R.id.forget_btn_start:
                startVerifyCode();
                break;
            case R.id.forget_btn_confirm:
                confirmPassword();
                break;
        }
    }

    /**
     * 输入字符则按钮可用，删除至无则按钮不可用
     */
    private void setEtListener() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached to all four fields, so the visible panel, not the field
                // that changed, decides which pair is checked and which button and error label are
                // updated.
                if (ll_verification.getVisibility() == View.VISIBLE) {
                    setLoginBtnEnable(et_mobile.getText().length() > 0 && et_verify_code.getText().length() > 0, btn_start);
                    tv_code_error.setVisibility(View.INVISIBLE);
                } else if (ll_password_setting.getVisibility() == View.VISIBLE) {
                    setLoginBtnEnable(et_set_password.getText().length() > 0 && et_confirm_password.getText().length() > 0, btn_confirm);
                    tv_password_error.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        et_mobile.addTextChangedListener(textWatcher);
        et_verify_code.addTextChangedListener(textWatcher);

        et_set_password.addTextChangedListener(textWatcher);
        et_confirm_password.addTextChangedListener(textWatcher);

        // Both buttons start disabled, so a step cannot be submitted until the watcher sees text
        // in both of its fields.
        setLoginBtnEnable(false, btn_start);
        setLoginBtnEnable(false, btn_confirm);
    }

    /**
     * 设置按钮是否可用
     *
     * @param isEnable 是否可用
     */
    private void setLoginBtnEnable(boolean isEnable, Button button) {

        // The enabled and disabled states differ in background and text colour as well as in
        // setEnabled, so the look follows the state passed in.
        if (isEnable) {
            button.setBackground(getDrawable(R.drawable.bg_login_btn));
            button.setTextColor(getColor(R.color.color_FFFFFF));
        } else {
            button.setBackground(getDrawable(R.drawable.bg_radius_8_color_eeeeee));
            button.setTextColor(getColor(R.color.color_BFBFBF));
        }
        button.setEnabled(isEnable);
    }


    /**
     * 发送验证码
     */
    private void sendVerifyCode() {

        String mobile = et_mobile.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.shortToast(mContext, "请输入手机号码");
        } else {
            mPresenter.postData("/api/appLogin/sendVerifyCode" + "?mobile=" + URLEncoder.encode(mobile) + "&type=1",
                    "", 102);
        }
    }

    /**
     * 开始验证码验证
     */
    private void startVerifyCode() {

        // There is no emptiness check here because btn_start is enabled only while both fields
        // hold text.
        String mobile = et_mobile.getText().toString();
        String verifyCode = et_verify_code.getText().toString();

        String registrationID = JPushInterface.getRegistrationID(this);
        // action=1 and the push registration id go along with the URL-encoded mobile and code, and
        // a successful reply carries the user saved in onSuccess.
        mPresenter.postData("/api/appLogin/mobileAndVerifyCodeLogin" + "?mobile=" + URLEncoder.encode(mobile)
                        + "&clientId=" + registrationID + "&verifyCode=" + URLEncoder.encode(verifyCode) + "&action=1",
                "", 100);

    }

    /**
     * 设置密码
     */
    private void confirmPassword() {

        String password = et_set_password.getText().toString();
        String confirmPassword = et_confirm_password.getText().toString();

        // Checks run in order: empty, then shorter than 6, then mismatch. For example, "12345"
        // twice gives the 6-character toast, while "123456" and "123457" pass the length check and
        // get the mismatch toast.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.shortToast(mContext, "密码不能为空");
        } else if (password.length() < 6 || confirmPassword.length() < 6) {
            ToastUtil.shortToast(mContext, "密码不能小于6位");
        } else {
            if (password.equals(confirmPassword)) {
                // Only the password goes in the URL-encoded form body, and the confirmation is
                // never sent.
                mPresenter.postFormData("/api/appLogin/setPassword", "password=" + URLEncoder.encode(password), 103);
            } else {
                ToastUtil.shortToast(mContext, "两次输入的密码不一致");
            }
        }
    }
}
