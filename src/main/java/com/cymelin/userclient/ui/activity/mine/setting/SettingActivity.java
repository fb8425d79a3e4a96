/*
 * Settings screen that binds a list of rows and a logout button, then routes each tap to its
 * destination. initView looks up the views and registers this activity as the one click listener
 * for all six tappable views. onClick then switches on the tapped view's id to start another
 * activity, open a web page, or post a logout event on the EventBus default bus. The screen sends
 * no network requests of its own, so the presenter callbacks are left empty.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.utils.MyAppUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private LinearLayout ll_modify_password ;
    /**
     * Divider views kept alongside each row; they are looked up in initView but get no listener or
     * other handling here.
     */
    private View view_modify_password;
    private LinearLayout ll_account ;
    private View view_account;
    private LinearLayout ll_about ;
    private View view_about;
    private LinearLayout ll_feedback ;
    private View view_feedback;
    private LinearLayout ll_agreement ;
    private View view_agreement;
    private Button btn_logout ;




    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");

        ll_modify_password = (LinearLayout) findViewById(R.id.setting_ll_modify_password);
        view_modify_password = findViewById(R.id.setting_view_modify_password);
        ll_account = (LinearLayout) findViewById(R.id.setting_ll_account);
        view_account = findViewById(R.id.setting_view_account);
        ll_about = (LinearLayout) findViewById(R.id.setting_ll_about);
        view_about = findViewById(R.id.setting_view_about);
        ll_feedback = (LinearLayout) findViewById(R.id.setting_ll_feedback);
        view_feedback = findViewById(R.id.setting_view_feedback);
        ll_agreement = (LinearLayout) findViewById(R.id.setting_ll_agreement);
        view_agreement = findViewById(R.id.setting_view_agreement);
        btn_logout = (Button) findViewById(R.id.setting_btn_logout);

        // Every listener is this activity, so a new tappable row needs both a setOnClickListener
        // call here and a matching case in onClick, or its taps do nothing.
        ll_modify_password.setOnClickListener(this);
        ll_account.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String resData, String tag, int code) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_btn_logout:
                // Logout is not done here: a NetWorkData with type 1002 and a message is posted on
                // the default EventBus, and whichever subscriber is registered for it does the
                // work.
                final NetWorkData data1 = new NetWorkData();
                data1.setType(1002);
                data1.setMsg("退出登录");
                EventBus.getDefault().post(data1);
                break;
            case R.id.setting_ll_about:
                // The current app version name is appended as a query parameter, so the page
                // receives, for example, version=2.1.0 next to the fixed build flag.
                WebViewActivity.newInstance(mContext, "https://app.example/about.html?version=" + MyAppUtils.getVersionName(mContext) + "&buildVersion=release");
                break;
            case R.id.setting_ll_account:
                // Each navigation case builds a fresh intent with no extras, so the target screens
                // start with nothing passed from here.
                intent = new Intent(mContext, BindAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ll_agreement:
                intent = new Intent(mContext, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ll_feedback:
                intent = new Intent(mContext, FeedbackListActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ll_modify_password:
                intent = new Intent(mContext, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
