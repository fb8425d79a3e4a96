/*
 * Binds a mobile number to a third-party login before the user enters the app. A shared
 * TextWatcher enables the send and next buttons from the field contents. Send requests a code with
 * type=0 under request code 102 and starts the countdown on btn_send when the server accepts. Next
 * posts the third-party id and type held by ThirdLoginInfo, with the mobile, code and push
 * registration id, under code 106. A successful bind stores the returned user and opens
 * SetPasswordActivity or MainActivity, while backing out wipes the saved user and third-party data
 * and returns to LoginActivity.
 */
package com.cymelin.userclient.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.utils.CountDownTimerUtils;
import com.cymelin.userclient.utils.ThirdLoginInfo;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.utils.ViewControlUtils;

import java.net.URLEncoder;

/**
 * 绑定手机号
 */
public class BindMobileActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private EditText et_mobile, et_code;
    private Button btn_send, btn_next;
    private TextView tv_code_error;

    @Override
    protected View getLayoutBindingView() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        et_mobile = findViewById(R.id.bind_mobile_et_mobile);
        et_code = findViewById(R.id.bind_mobile_et_code);
        btn_send = findViewById(R.id.bind_mobile_btn_send);
        tv_code_error = findViewById(R.id.bind_mobile_tv_code_error);
        btn_next = findViewById(R.id.bind_mobile_btn_next);

        btn_send.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        et_mobile.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {

        // Backing out overwrites the saved user with null and clears the third-party login info
        // before reopening LoginActivity, so an unfinished bind leaves neither behind. The default
        // back behaviour is not called.
        UserInfo.getInstance(mContext).saveUser(mContext, null);
        ThirdLoginInfo.getInstance(mContext).clear();
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String json, String msg, int requestCode) {

        try {
            // Codes 106 and 102 match those passed to postData in bingMobile and sendVerifyCode,
            // and any other code does nothing.
            if (requestCode == 106) {
                ResultJson mUser = JsonUtils.jsonToBean(json, ResultJson.class, User.class);
                if (mUser.getCode() == Api.SUCCESS_CODE) //登录成功
                    gotoMainActivity((User) mUser.getData());
                else {
                    // A rejected bind shows the code error label, and the next edit of either
                    // field hides it again.
                    tv_code_error.setVisibility(View.VISIBLE);
                    ToastUtil.shortToast(mContext, mUser.getMessage());
                }
            } else if (requestCode == 102) {
                ResultJson baseResult = JsonUtils.jsonToBean(json, ResultJson.class);
                if (baseResult.getCode() == Api.SUCCESS_CODE) { //发送验证码成功
                    // The countdown starts only after the server confirms the code was sent, so a
                    // failed send leaves btn_send as it was.
                    CountDownTimerUtils downTimerUtils = CountDownTimerUtils.getInstance(mContext, btn_send, 60000, 1000);
                    downTimerUtils.start();
                } else {
                    ToastUtil.shortToast(mContext, baseResult.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_mobile_btn_send:
                sendVerifyCode();
                break;
            case R.id.bind_mobile_btn_next:
                bingMobile();
                break;
            default:
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {

        String mobile = et_mobile.getText().toString();

        // Only emptiness is checked. Any other text is URL-encoded and sent with type=0, where the
        // forgot-password flow uses type=1.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.shortToast(mContext, "请输入手机号码");
        } else {
            mPresenter.postData("/api/appLogin/sendVerifyCode" + "?mobile=" + URLEncoder.encode(mobile) + "&type=" + 0,
                    "", 102);
        }
    }

    /**
     * 绑定手机号
     */
    private void bingMobile() {
        String registrationID = JPushInterface.getRegistrationID(this);
        // There is no emptiness check here because the watcher enables btn_next only when both
        // fields hold text. The mobile and code are URL-encoded, while the third-party id, type
        // and registration id are appended as they are.
        mPresenter.postData("/api/appLogin/bindingMobile"
                        + "?thirdId=" + ThirdLoginInfo.getInstance(mContext).getOpenId()
                        + "&thirdType=" + ThirdLoginInfo.getInstance(mContext).getThirdType()
                        + "&mobile=" + URLEncoder.encode(et_mobile.getText().toString())
                        + "&clientId=" + registrationID
                        + "&verifyCode=" + URLEncoder.encode(et_code.getText().toString())
                , "", 106);
    }

    private void gotoMainActivity(User user) {

        if (user == null) {
            ToastUtil.shortToast(mContext, "未获取到用户数据，请重新登录");
            return;
        }
        try {
            // The in-memory current user is set before saving, so if saveUser returns false it
            // stays set while the screen remains open with a toast.
            MyApp.setCurrentUser(user);
            boolean isSaved = UserInfo.getInstance(mContext).saveUser(mContext, user);
            if (isSaved) {
                // getJumpType is checked for null first because comparing a null boxed value with
                // 1 would throw on unboxing. Only the value 1 leads to SetPasswordActivity.
                if (user.getJumpType() != null && user.getJumpType() == 1) {  //引导设置登录密码
                    startActivity(new Intent(mContext, SetPasswordActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            } else {
                ToastUtil.shortToast(mContext, "未获取到用户数据，请重新登录");
            }
        } catch (Exception e) {
            // Any exception while storing or navigating overwrites the saved user with null and
            // shows the exception message.
            UserInfo.getInstance(mContext).saveUser(mContext, null);
            ToastUtil.shortToast(mContext, "保存用户数据异常：" + e.getMessage());
        }

    }


    /**
     * One watcher serves both fields and re-reads both on every edit, so the button states match
     * the current texts rather than only the field that changed.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // For example, an empty mobile disables both buttons, a filled mobile with an empty
            // code enables only btn_send, and both filled enables both.
            if (TextUtils.isEmpty(et_mobile.getText())) {
                ViewControlUtils.setButtonEnable(mContext, false, btn_send);
                ViewControlUtils.setButtonEnable(mContext, false, btn_next);
            } else {
                ViewControlUtils.setButtonEnable(mContext, true, btn_send);
                ViewControlUtils.setButtonEnable(mContext, !TextUtils.isEmpty(et_code.getText()), btn_next);
            }
            tv_code_error.setVisibility(View.INVISIBLE);
        }
    };
}
