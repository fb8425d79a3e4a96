/*
 * Shows a fixed title and the app's version name, read through MyAppUtils. The activity sends no
 * requests.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.MyAppUtils;

public class AboutActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_version_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void initView() {
        setTitle("关于");

        tv_version_name = findViewById(R.id.about_tv_version_name);
    }

    @Override
    protected void loadData() {
        // This fills the view found in initView, so initView must have run before loadData.
        tv_version_name.setText("版本号：" + MyAppUtils.getVersionName(mContext));
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    /**
     * Left empty because this screen sends no presenter requests.
     */
    @Override
    public void onSuccess(String json, String msg, int reqCode) {

    }

}
