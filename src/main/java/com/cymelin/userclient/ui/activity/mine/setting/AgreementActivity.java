/*
 * Lists the user agreement and the privacy policy as two tappable rows. Each row opens a fixed web
 * page in WebViewActivity. The activity itself is the click listener, and it picks the page by
 * view id.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.WebViewActivity;

public class AgreementActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private LinearLayout ll_agreement;
    private View view_agreement;
    private LinearLayout ll_privacy;
    private View view_privacy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void initView() {
        setTitle("用户协议与隐私政策");

        ll_agreement = findViewById(R.id.agreement_ll_agreement);
        view_agreement = findViewById(R.id.agreement_view_agreement);
        ll_privacy = findViewById(R.id.agreement_ll_privacy);
        view_privacy = findViewById(R.id.agreement_view_privacy);

        // Both rows share one listener, so each new row needs a case in onClick.
        ll_agreement.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    public void onSuccess(String json, String msg, int reqCode) {

    }

    @Override
    public void onClick(View v) {
        // Each case is a braced block with its break outside it, and any other id is ignored. The
        // third argument to newInstance is false for both pages.
        switch (v.getId()) {
            case R.id.agreement_ll_agreement: {
                WebViewActivity.newInstance(mContext, "https://app.provider.example/agreement.html", false);
            }
            break;
            case R.id.agreement_ll_privacy: {
                WebViewActivity.newInstance(mContext, "https://app.provider.example/privacy.html", false);
            }
            break;
        }
    }
}
