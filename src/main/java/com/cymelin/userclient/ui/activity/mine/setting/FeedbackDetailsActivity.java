/*
 * Shows one feedback entry's time and text, read from locally stored data under a fixed key rather
 * than requested from the server; without that stored entry the screen shows an error toast and
 * closes.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.Feedback;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.MyAppUtils;

public class FeedbackDetailsActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_time;
    private TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_details;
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
        setTitle("意见反馈详情");

        tv_time = findViewById(R.id.feedback_details_tv_time);
        tv_content = findViewById(R.id.feedback_details_tv_content);

    }

    @Override
    protected void loadData() {
        initData();
    }

    private void initData() {

        Feedback entity = MyAppUtils.readFileInfo(mContext, Feedback.class, "FILE_INFO_FEEDBACK_DETAILS");
        // finish() does not stop this method, so the return is needed to keep the null entity from
        // being used below.
        if (entity == null){
            ToastUtil.shortToast(mContext,"未获取到意见反馈详情，请重试");
            finish();
            return;
        }

        // The feedback time is formatted as year, month, day, hour and minute after a label
        // prefix.
        tv_time.setText("日期："+ DateUtils.dateToStrLong(entity.getFeedbackTime(), "yyyy年MM月dd日 HH:mm"));
        tv_content.setText(entity.getContent());

    }

    @Override
    public void onSuccess(String result, String msg, int requestCode) {

    }
}
