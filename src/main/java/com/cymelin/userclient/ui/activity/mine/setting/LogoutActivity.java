/*
 * Runs the phone-verification step before account cancellation. The user must type the mobile
 * number already stored for the signed-in user, request a code, and submit it; a verified code
 * opens Logout2Activity. The time of the last successful code request is kept in AppSettingInfo so
 * that loadData can resume the resend button's 60-second countdown. That time is reset to 0 after
 * verification and when the screen is destroyed.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.AppSettingInfo;
import com.cymelin.userclient.utils.CountDownTimerUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.utils.ViewControlUtils;

public class LogoutActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private LinearLayout ll_verification;
    private Button btn_send;
    private Button btn_next;
    private EditText et_mobile;
    private EditText et_code;
    /**
     * Made visible when code verification fails, and hidden again by any edit to either field.
     */
    private TextView tv_code_error;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("注销账号");

        ll_verification = findViewById(R.id.logout_ll_verification);

        et_mobile = findViewById(R.id.logout_et_mobile);
        et_code = findViewById(R.id.logout_et_code);
        btn_send = findViewById(R.id.logout_btn_send);
        tv_code_error = findViewById(R.id.logout_tv_code_error);
        btn_next = findViewById(R.id.logout_btn_next);

        ll_verification.setVisibility(View.VISIBLE);

        btn_send.setOnClickListener(this);
        btn_next.setOnClickListener(this);


        et_mobile.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {
        showCodeTime();
    }

    @Override
    public void onSuccess(String result, String msg, int requestCode) {
        try {
            // 104 answers the code check from next(), and 102 answers the code request from
            // sendVerifyCode().
            if (requestCode == 104) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {

                    // Resetting the send time and clearing the timer means a later visit starts
                    // without a running countdown.
                    AppSettingInfo.getInstance(mContext).setSendCodeTime(0);
                    CountDownTimerUtils.clear();

                    //开启新的界面
                    startActivity(new Intent(mContext,Logout2Activity.class));
                } else {
                    tv_code_error.setVisibility(View.VISIBLE);
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 102) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The request time is saved before the 60 000 ms countdown with a 1000 ms step
                    // starts on the send button, so showCodeTime can later work out how much
                    // remains.
                    AppSettingInfo.getInstance(mContext).setSendCodeTime(DateUtils.getNowTime().getTime());
                    CountDownTimerUtils.getInstance(mContext, btn_send, 60 * 1000L, 1000).start();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button needs only a mobile number; the next button needs both a mobile
            // number and a code.
            if (TextUtils.isEmpty(et_mobile.getText())) {
                ViewControlUtils.setButtonEnable(mContext, false, btn_send);
                ViewControlUtils.setButtonEnable(mContext, false, btn_next);
            } else {
                ViewControlUtils.setButtonEnable(mContext, true, btn_send);
                ViewControlUtils.setButtonEnable(mContext, !TextUtils.isEmpty(et_code.getText()), btn_next);
            }

            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift while typing.
            tv_code_error.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onClick(View view) {
        // Both buttons use this activity as their listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.logout_btn_next:
                next();
                break;
            case R.id.logout_btn_send:
                sendVerifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        String mobile = et_mobile.getText().toString();
        String pMobile = UserInfo.getInstance(this).getMobile();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.shortToast(mContext, "请输入手机号码");
        } else if (!mobile.equals(pMobile)) {
            ToastUtil.shortToast(mContext, "请输入当前手机号码");
        } else {
            mPresenter.postData("/api/appLogin/sendVerifyCode?mobile=" + mobile + "&type=2", "", 102);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSettingInfo.getInstance(mContext).setSendCodeTime(0);
        CountDownTimerUtils.clear();
    }

    private void showCodeTime() {
        long sendCodeTime = AppSettingInfo.getInstance(mContext).getSendCodeTime();

        // This is the number of milliseconds since the last request. With the stored value 0 it
        // equals the whole current time, far above 60 000, so no countdown starts; if a code was
        // sent 15 000 ms ago, the countdown resumes at 45 000 ms.
        long nowMills = DateUtils.getNowTime().getTime() - sendCodeTime;

        // Any existing countdown is cleared before deciding whether to start a new one.
        CountDownTimerUtils.clear();

        if (nowMills < 60 * 1000L) {
            CountDownTimerUtils.getInstance(mContext, btn_send, 60 * 1000L - nowMills, 1000).start();
        }
    }

    private void next() {

        String mobile = et_mobile.getText().toString();
        String code = et_code.getText().toString();
        // Mobile and code are sent unencoded in the query string, with type=1.
        mPresenter.postData("/api/appLogin/verifyVerifyCode?mobile=" + mobile + "&verifyCode=" + code + "&type=1", "", 104);
    }

}
