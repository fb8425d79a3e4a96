/*
 * Shows the QR code and names of the house stored under the "FILE_INFO_HOUSE" file key, with a
 * button to close the screen and one to open ChangeHouseDeviceActivity. initView binds the views
 * and listeners first, then loadData fills them from the stored House. If nothing is stored, the
 * screen shows a toast and closes. It makes no network calls, so onSuccess has nothing to handle.
 */
package com.cymelin.userclient.ui.activity.smart.house;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.MyAppUtils;

/**
 * 二维码
 */
public class DeviceHouseQrCodeActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {


    private TextView tv_community_name, tv_unit_name, tv_home_name;
    private ImageView iv_close, iv_qr_code;

    @Override
    protected void initView() {
        tv_community_name = (TextView) findViewById(R.id.qr_code_tv_community_name);
        tv_unit_name = (TextView) findViewById(R.id.qr_code_tv_unit_name);
        iv_close = (ImageView) findViewById(R.id.qr_code_iv_close);
        tv_home_name = (TextView) findViewById(R.id.qr_code_tv_home_name);
        iv_qr_code = (ImageView) findViewById(R.id.qr_code_iv_qr_code);

        Button btn_add = (Button) findViewById(R.id.community_house_btn_add);
        // A plain startActivity is used, so this screen stays on the back stack and gets no result
        // back.
        btn_add.setOnClickListener(v -> startActivity(new Intent(DeviceHouseQrCodeActivity.this, ChangeHouseDeviceActivity.class)));

        // Closing goes through onBackPressed, so it behaves exactly like the system back key.
        iv_close.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void loadData() {
        setData();
    }

    private void setData() {
        // The fields written below must already be bound by initView. A null House means no record
        // is stored for this key, and the screen finishes instead of showing empty fields.
        House h = MyAppUtils.readFileInfo(mContext, House.class, "FILE_INFO_HOUSE");
        if (h == null) {
            ToastUtil.shortToast(mContext, "未获取到二维码，请重试");
            finish();
            return;
        }
        tv_community_name.setText(h.getResidentialDistricName());
        tv_unit_name.setText(h.getBindingHouse());
        tv_home_name.setText(h.getHouseName());
        // GlideUtils loads the image from the House's asset QR code value into iv_qr_code.
        GlideUtils.setImageShow(mContext, h.getAssetQrCode(), iv_qr_code);
    }


    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_houser_qr_code;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected boolean isShowToolbarLayout() {
        return false;
    }

    @Override
    public void onSuccess(String result, String apiContent, int code) {

    }
}
