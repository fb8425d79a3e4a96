/*
 * Lets a user choose a password, sends it to the server and, on success, stores the returned user
 * and opens the main screen. Two text watchers keep the confirm button enabled only while both
 * fields have text. setPassword checks agreement, emptiness, length and matching before posting.
 * The presenter's reply arrives in onSuccess, which handles only the set-password path. Leaving by
 * Back or the return icon goes to the login screen instead.
 */
package com.cymelin.userclient.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.utils.UserInfo;

import java.net.URLEncoder;

public class SetPasswordActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private ImageView iv_return;
    private EditText et_set_password;
    private EditText et_confirm_password;
    private Button btn_confirm;
    private LinearLayout ll_protocol;
    private CheckBox cb_protocol;
    private TextView tv_agreement;

    @Override
    public boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String data, String path, int type) {
        try {
            // Replies for any other path are ignored here.
            if(path.equals("/api/appLogin/setPassword")){
                // Parsed with User as the data type so getData() can be cast below; a parse
                // failure or a null user throws into the catch, which only logs it and shows
                // nothing to the user.
                ResultJson resultJson = JsonUtils.jsonToBean(data, ResultJson.class, User.class);
                if(resultJson.getCode() == Api.SUCCESS_CODE){
                    User user = (User) resultJson.getData();
                    // Jump type 0 matters because GuidePageActivity sends users with jump type 1
                    // back to this screen; resetting it before saving stops that redirect.
                    user.setJumpType(0);
                    UserInfo.getInstance(mContext).saveUser(mContext,user);
                    MyApp.setCurrentUser(user);
                    // Calling finish() first still lets the main screen start, since the activity
                    // only closes after this method returns.
                    finish();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }else {
                    // Any non-success code shows the server's own message.
                    ToastUtil.shortToast(mContext, resultJson.getMessage());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean isShowToolbarLayout() {
        return false;
    }

    @Override
    protected void initView() {
        iv_return = findViewById(R.id.set_password_iv_return);
        et_set_password = findViewById(R.id.set_password_et_set_password);
        et_confirm_password = findViewById(R.id.set_password_et_confirm_password);
        btn_confirm = findViewById(R.id.set_password_btn_confirm);
        ll_protocol = findViewById(R.id.set_password_ll_protocol);
        cb_protocol = findViewById(R.id.set_password_cb_protocol);
        tv_agreement = findViewById(R.id.set_password_tv_agreement);

        iv_return.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        ll_protocol.setOnClickListener(this);
        cb_protocol.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        setEtListener();
    }

    @Override
    public void onBackPressed() {
        // Back saves a null user and opens the login screen instead of returning to the previous
        // one; finish() then removes this screen.
        UserInfo.getInstance(mContext).saveUser(mContext,null);
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_password_iv_return:
                // The return icon takes the same path as the system Back button.
                onBackPressed();
                break;
            case R.id.set_password_btn_confirm:
                setPassword();
                break;
            case R.id.set_password_ll_protocol:
                // Tapping anywhere on the agreement row toggles the checkbox; the checkbox's own
                // clicks match no case here and simply toggle it.
                cb_protocol.performClick();
                break;
            case R.id.set_password_tv_agreement:
                // Opens the agreement page in the in-app web view.
                WebViewActivity.newInstance(mContext, "https://app.example/agreement.html",false);
                break;
        }
    }

    private void setEtListener() {
        et_set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers compute the same condition, so editing either field re-checks
                // both; for example, clearing the confirm field disables the button even if the
                // first field still has text.
                setLoginBtnEnable(et_set_password.getText().length() > 0 && et_confirm_password.getText().length() > 0, btn_confirm);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginBtnEnable(et_set_password.getText().length() > 0 && et_confirm_password.getText().length() > 0, btn_confirm);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button starts disabled until a watcher sees text in both fields.
        setLoginBtnEnable(false, btn_confirm);
    }

    /**
     * Besides enabling or disabling, this swaps the background and text color so the state is
     * visible.
     */
    private void setLoginBtnEnable(boolean enable, Button btn) {
        if (enable) {
            btn.setBackground(getDrawable(R.drawable.bg_login_btn));
            btn.setTextColor(getColor(R.color.color_FFFFFF));
        } else {
            btn.setBackground(getDrawable(R.drawable.bg_radius_8_color_eeeeee));
            btn.setTextColor(getColor(R.color.color_BFBFBF));
        }
        btn.setEnabled(enable);
    }

    /**
     * 设置密码
     */
    private void setPassword(){
        // Checks run in a fixed order and only the first failure is shown: agreement ticked, both
        // fields non-empty, both at least 6 characters, then equal.
        boolean isCheck = cb_protocol.isChecked();
        if(!isCheck){
            ToastUtil.shortToast(mContext, "请先同意《用户协议》再进行操作");
        }else {
            String set_password = et_set_password.getText().toString();
            String confirm_password = et_confirm_password.getText().toString();
            if(TextUtils.isEmpty(set_password) || TextUtils.isEmpty(confirm_password)){
                ToastUtil.shortToast(mContext, "密码不能为空");
            }else {
                // Length counts characters, so "12345" (5) is rejected and "123456" passes.
                if(set_password.length() < 6 || confirm_password.length() < 6){
                    ToastUtil.shortToast(mContext, "密码不能小于6位");
                }else {
                    if(set_password.equals(confirm_password)){
                        // The password goes in a form body, not the address, so it is
                        // URL-encoded to keep characters like & or + from breaking the parameter.
                        // Type 103 tags this request.
                        mPresenter.postFormData("/api/appLogin/setPassword","password="+ URLEncoder.encode(set_password),103);
                    }else {
                        ToastUtil.shortToast(mContext, "两次输入的密码不一致");
                    }
                }
            }
        }
    }
}
