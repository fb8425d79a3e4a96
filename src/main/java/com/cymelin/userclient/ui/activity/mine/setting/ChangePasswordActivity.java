/*
 * Changes the signed-in user's password in two stages on one screen. In the first stage, the old
 * password is sent to the login endpoint with the stored mobile number and the push registration
 * id. A successful reply saves the returned user and switches the layout to the second stage.
 * There, the first field is reused for the new password and the second field holds its repeat, and
 * after local checks the new password is posted to the set-password endpoint. The visibility of
 * ll_verification is the only record of the current stage, and the watcher, back handling, click
 * handler and reply handler all branch on it.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.cymelin.commonui.dialog.LoadingDialog;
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
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.utils.ViewControlUtils;

import java.net.URLEncoder;

public class ChangePasswordActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    /**
     * Visible during the old-password stage and gone during the new-password stage; every method
     * reads its visibility to tell the stages apart.
     */
    private LinearLayout ll_verification;
    private LinearLayout ll_set_password;
    /**
     * Holds the old password in the first stage and the new password in the second, so it is
     * cleared whenever the stage changes.
     */
    private EditText et_old_password;
    /**
     * Confirmation field, shown only in the second stage.
     */
    private EditText et_new_password;
    private Button btn_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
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
        ll_verification = findViewById(R.id.change_password_ll_verification);
        ll_set_password = findViewById(R.id.change_password_ll_set_password);
        et_old_password = findViewById(R.id.change_password_et_old_password);
        et_new_password = findViewById(R.id.change_password_et_new_password);

        btn_next = findViewById(R.id.change_password_btn_next);

        // Both fields share one watcher, so editing either one re-evaluates the button against
        // both values.
        et_old_password.addTextChangedListener(textWatcher);
        et_new_password.addTextChangedListener(textWatcher);

        btn_next.setOnClickListener(this::clickNext);
    }

    @Override
    protected void loadData() {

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
            // An empty first field always disables the button. Otherwise the first stage needs
            // only that field, while the second stage also needs the confirmation field to be
            // non-empty.
            if (TextUtils.isEmpty(et_old_password.getText())) {
                ViewControlUtils.setButtonEnable(mContext, false, btn_next);
            } else {
                //验证原始密码
                if (ll_verification.getVisibility() == View.VISIBLE) {
                    ViewControlUtils.setButtonEnable(mContext, true, btn_next);
                } else {
                    ViewControlUtils.setButtonEnable(mContext, !TextUtils.isEmpty(et_new_password.getText()), btn_next);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the first stage. From the second stage it restores the
        // first-stage layout, clears both fields and puts back the original hint and button text,
        // so the old password must be verified again.
        if (ll_verification.getVisibility() == View.VISIBLE){
            super.onBackPressed();
        }else {
            ll_verification.setVisibility(View.VISIBLE);
            ll_set_password.setVisibility(View.GONE);
            et_old_password.setText("");

            et_new_password.setText("");
            et_new_password.setVisibility(View.GONE);
            et_old_password.setHint("请输入原始密码");
            btn_next.setText("下一步");
        }
    }

    @Override
    public void showLoading(int requestCode, String msg) {
        LoadingDialog.show(mContext);
    }

    @Override
    public void onSuccess(String result, String msg, int requestCode) {
        // Any parsing or cast failure is caught and only printed, so a malformed reply leaves the
        // screen unchanged.
        try {
           Log.i("测试",result);
            // 101 is the old-password check sent from clickNext, and 103 is the new-password
            // submission.
            if(requestCode == 101){
                ResultJson resultJson = JsonUtils.jsonToBean(result,ResultJson.class, User.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE){
                    // The check goes through the login endpoint, so its reply carries a user that
                    // is stored both persistently and as the app's current user.
                    UserInfo.getInstance(mContext).saveUser(mContext, (User) resultJson.getData());
                     MyApp.setCurrentUser((User) resultJson.getData());
                    //跳转到设置密码
                    ll_verification.setVisibility(View.GONE);
                    ll_set_password.setVisibility(View.VISIBLE);
                    // The visibility is switched before this clear, and the empty field then makes
                    // the watcher disable the button until both new-password fields have text.
                    et_old_password.setText("");
                    et_new_password.setVisibility(View.VISIBLE);

                    btn_next.setText("修改密码");
                    et_old_password.setHint("请输入密码");
                }else {
                    // A wrong-credentials message from the login endpoint is replaced with one
                    // about the old password; other server messages are shown unchanged.
                    if (resultJson.getMessage().equals("用户名或密码不正确")){
                        ToastUtil.shortToast(mContext,"原始密码错误");
                    }else {
                        ToastUtil.shortToast(mContext,resultJson.getMessage());
                    }
                }
            }else if(requestCode == 103){
                ResultJson resultJson = JsonUtils.jsonToBean(result,ResultJson.class, User.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE){
                    UserInfo.getInstance(mContext).saveUser(mContext, (User) resultJson.getData());
                    MyApp.setCurrentUser((User) resultJson.getData());
                    ToastUtil.shortToast(mContext,"修改密码成功");
                    finish();
                }else {
                    // The failure text is the prefix looked up for this request code followed by
                    // the server's message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+resultJson.getMessage());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void clickNext(View view) {
        //验证密码
        if (ll_verification.getVisibility() == View.VISIBLE) {
            // The push registration id and stored mobile go in the query string, while the
            // password goes URL-encoded in the form body.
            String clientId = JPushInterface.getRegistrationID(this);
            mPresenter.postFormData("/api/appLogin/assessToken?mobile=" + UserInfo.getInstance(mContext).getMobile()
                    + "&clientId="+clientId,"password="
                    +URLEncoder.encode(et_old_password.getText().toString()),101);
            //修改密码
        }
        else {
            String mPasswordParam = et_old_password.getText().toString();
            String mRePasswordParam = et_new_password.getText().toString();

            // Checks run in order: both fields non-empty, both at least 6 characters, then equal.
            // For example, "abcde" twice stops at the length check since 5 < 6, while "abcdef"
            // twice passes and is posted.
            if (TextUtils.isEmpty(mPasswordParam) || TextUtils.isEmpty(mRePasswordParam)) {
                ToastUtil.shortToast(mContext, "密码不能为空");
                return;
            }
            if (mPasswordParam.length() < 6 || mRePasswordParam.length() < 6) {
                ToastUtil.shortToast(mContext, "密码不能小于6位");
                return;
            }
            if (mPasswordParam.equals(mRePasswordParam)){
                // Only the first field is sent; the confirmation exists just for the equality
                // check above.
                mPresenter.postFormData("/api/appLogin/setPassword","password="+URLEncoder.encode(mPasswordParam),103);


            }else {
                ToastUtil.shortToast(mContext, "两次输入的密码不一致");
            }
        }

    }

}
