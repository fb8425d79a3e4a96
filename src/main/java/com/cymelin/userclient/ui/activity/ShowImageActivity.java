/*
 * Shows one image full screen from a URL passed in the launching intent: newInstance puts the URL
 * under the INTENT_PHOTO extra, and initView reads it back, rejects a missing value, then loads it
 * into the image view through GlideUtils with fit-center scaling.
 */
package com.cymelin.userclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.GlideUtils;

/**
 * 显示图片
 */
public class ShowImageActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    /**
     * Callers pass the image URL here; the extra key must match the one initView reads.
     */
    public static void newInstance(Context context, String photo) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("INTENT_PHOTO", photo);
        context.startActivity(intent);
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }


    @Override
    public void onSuccess(String data, String message, int requestCode) {

    }

    private ImageView iv;

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("INTENT_PHOTO");
        // An empty extra, or one made only of digits such as "12345", is treated as no image: the
        // user gets a toast and the screen closes before any view lookup.
        if (TextUtils.isEmpty(url) || TextUtils.isDigitsOnly(url)) {
            ToastUtil.shortToast(mContext, "未获取到图片，请重试");
            finish();
            return;
        }
        setTitle("图片");
        iv = (ImageView) findViewById(R.id.show_image_iv);

        //设置图片在中间正常显示
        GlideUtils.option.fitCenter();

        GlideUtils.setImageShow(mContext, url, iv);
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void loadData() {

    }
}
