/*
 * Shows a device-sharing QR code passed in by intent, with the shared device's name and the
 * current house name beneath it. initView rejects a missing code by toasting and closing the
 * screen before any views are looked up; otherwise it binds the views and loads the code image
 * through GlideUtils. loadData fills the device block from a SmartDevice read from local storage
 * and hides the block when none is stored.
 */
package com.cymelin.userclient.ui.activity.smart.device.share;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

public class ShareDeviceQrCodeActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private LinearLayout ll_device;
    private ImageView iv_device;
    private TextView tv_device_name;
    private TextView tv_house_name;
    private ImageView iv_qr;

    private String qrCode = "";

    @Override
    protected void initView() {
        // The extra's string is handed straight to the image loader, so it serves as the image
        // source for the code.
        qrCode = getIntent().getStringExtra("INTENT_ASSET_QR_CODE");
        if (TextUtils.isEmpty(qrCode)) {
            ToastUtil.shortToast(mContext, "未获取到分享二维码，请重试");
            finish();
            // Returning here leaves every view field unset.
            return;
        }

        setTitle("分享二维码");
        ll_device = findViewById(R.id.share_device_qr_code_ll_device);
        iv_device = findViewById(R.id.share_device_qr_code_iv_device);
        tv_device_name = findViewById(R.id.share_device_qr_code_tv_device_name);
        tv_house_name = findViewById(R.id.share_device_qr_code_tv_house_name);
        iv_qr = findViewById(R.id.share_device_qr_code_iv_qr);
        GlideUtils.setImageShow(mContext, qrCode, iv_qr);
    }

    @Override
    protected void loadData() {
        try {
            // Reads the device saved under the "FILE_INFO_SMART_DEVICE" key; any exception from
            // reading or binding is caught and only printed below.
            SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
            if (smartDevice == null) {
                ll_device.setVisibility(View.GONE);
            } else {
                ll_device.setVisibility(View.VISIBLE);

                // Falls back to the product device name when getDeviceName is empty or null.
                if (TextUtils.isEmpty(smartDevice.getDeviceName()))
                    tv_device_name.setText(smartDevice.getProductDeviceName());
                else
                    tv_device_name.setText(smartDevice.getDeviceName());

                // The house name comes from the UserSettingInfo singleton, not from the device
                // object.
                tv_house_name.setText(UserSettingInfo.getInstance(mContext).getHouseName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View getLayoutBindingView() {
        // No binding view is supplied; getLayoutId names this screen's layout.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device_qr_code;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.color_73A08C;
    }

    @Override
    public void onSuccess(String types, String requestInfo, int successCode) {

    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }
}
