/*
 * Sets up the network of a camera whose serial, verification code and type come from the intent,
 * then posts it to the server. A choice panel leads to three sub-panels: first config and reset
 * show the Wi-Fi form, configured shows an info panel, and the add-device panel appears after a
 * failed or skipped POST so the user can retry. connectWifi passes SSID and password to
 * EZOpenSDK's AP config. On success it posts the add-camera request (code 20019) when the phone
 * has network, and otherwise shows the add-device panel. A successful server reply opens
 * YsVideoCameraActivity and closes this screen.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ezviz.sdk.configwifi.WiFiUtils;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;
import com.cymelin.commonui.dialog.LoadingDialog;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.smart.device.ys.YsVideoCameraActivity;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.NetWorkUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

/**
 * Implements View.OnClickListener so one onClick handles all five buttons by id.
 */
public class YsConnectActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    /**
     * Only the serial is checked in initView, so the verification code and type may be null when
     * their extras are missing.
     */
    private String mYsSerial = "";
    private String mYsVeryCode = "";
    private String mYsDeviceType = "";

    /**
     * Choice panel; whether it is visible decides what onBackPressed does.
     */
    private LinearLayout ll_select;
    private Button btn_first_config;
    private Button btn_configured;
    private LinearLayout ll_config_wifi;
    private EditText et_wifi_name;
    private EditText et_wifi_password;
    private Button btn_connect_wifi;
    private LinearLayout ll_configured_wifi;
    private Button btn_reset;
    private LinearLayout ll_add_device;
    private Button btn_add_device;


    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_connect;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        mYsSerial = getIntent().getStringExtra("INTENT_YS_SERIAL");
        mYsVeryCode = getIntent().getStringExtra("INTENT_YS_VERY_CODE");
        mYsDeviceType = getIntent().getStringExtra("INTENT_YS_DEVICE_TYPE");

        // A missing or empty serial closes the screen before any view is bound.
        if (TextUtils.isEmpty(mYsSerial)) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }
        setTitle("配置设备网络");

        ll_select = findViewById(R.id.ys_connect_ll_select);
        btn_first_config = findViewById(R.id.ys_connect_btn_first_config);
        btn_configured = findViewById(R.id.ys_connect_btn_configured);
        ll_config_wifi = findViewById(R.id.ys_connect_ll_config_wifi);
        et_wifi_name = findViewById(R.id.ys_connect_et_wifi_name);
        et_wifi_password = findViewById(R.id.ys_connect_et_wifi_password);
        btn_connect_wifi = findViewById(R.id.ys_connect_btn_connect_wifi);
        ll_configured_wifi = findViewById(R.id.ys_connect_ll_configured_wifi);
        btn_reset = findViewById(R.id.ys_connect_btn_reset);
        ll_add_device = findViewById(R.id.ys_connect_ll_add_device);
        btn_add_device = findViewById(R.id.ys_connect_btn_add_device);

        btn_first_config.setOnClickListener(this);
        btn_configured.setOnClickListener(this);
        btn_connect_wifi.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_add_device.setOnClickListener(this);

        // Only the choice panel is left to its layout visibility; the three sub-panels start
        // hidden.
        ll_config_wifi.setVisibility(View.GONE);
        ll_configured_wifi.setVisibility(View.GONE);
        ll_add_device.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Pre-fills the SSID. WiFiUtils is tried first, and BaseUtil is the fallback when that
        // returns empty or Android's "<unknown ssid>" placeholder for an SSID it won't report.
        String wifiSsid = WiFiUtils.getCurrentWifiSsid(this);
        if (TextUtils.isEmpty(wifiSsid) || "<unknown ssid>".equalsIgnoreCase(wifiSsid)) {
            wifiSsid = BaseUtil.getWifiSSID(this);
        }

        et_wifi_name.setText(wifiSsid);
    }

    @Override
    public void onBackPressed() {
        // Back first returns from any sub-panel to the choice panel and only leaves from the
        // choice panel. For example, on the Wi-Fi form the first Back shows the choices and the
        // second closes the screen.
        if (ll_select.getVisibility() == View.GONE) {
            ll_select.setVisibility(View.VISIBLE);
            ll_config_wifi.setVisibility(View.GONE);
            ll_configured_wifi.setVisibility(View.GONE);
            ll_add_device.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public <T> void showError(T error, int requestCode) {
        // A failed add-camera POST shows the add-device panel so btn_add_device can retry; the
        // base error handling still runs afterwards.
        if (requestCode == 20019){
            ll_add_device.setVisibility(View.VISIBLE);
        }
        super.showError(error, requestCode);
    }



    /**
     * @param result      请求后的数据
     * @param message     消息的提示
     * @param requestCode 请求码
     */
    @Override
    public void onSuccess(String result, String message, int requestCode) {
        // Only the add-camera reply is handled; a JSON parse failure is only printed.
        if (requestCode == 20019) {
            try {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "添加成功");
                    // Finishing after the start means Back from the camera screen does not return
                    // to setup.
                    startActivity(new Intent(mContext, YsVideoCameraActivity.class));
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the choice panel and both forms, and each case then shows at
        // most one. The add-device and connect cases show none, and ll_add_device keeps whatever
        // visibility it had.
        ll_select.setVisibility(View.GONE);
        ll_config_wifi.setVisibility(View.GONE);
        ll_configured_wifi.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.ys_connect_btn_add_device:
                mPresenter.postData("/api/appDevice/addCameraDevice" + "?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&deviceName=萤石" + mYsSerial + "&serialNumber=" + mYsSerial + "&verificationCode=" + mYsVeryCode + "&cameraModel=" + mYsDeviceType, "", 20019);
                break;
            case R.id.ys_connect_btn_configured:
                ll_configured_wifi.setVisibility(View.VISIBLE);
                break;
            case R.id.ys_connect_btn_connect_wifi:
                connectWifi();
                break;
            case R.id.ys_connect_btn_first_config:
                ll_config_wifi.setVisibility(View.VISIBLE);
                break;
            case R.id.ys_connect_btn_reset:
                // Reset shows the same Wi-Fi form as first config.
                ll_config_wifi.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 连接wifi
     */
    private void connectWifi() {
        String wifiName = et_wifi_name.getText().toString();
        String wifiPassword = et_wifi_password.getText().toString();
        // Both fields are required; each empty one shows its own toast and stops before the dialog
        // and the SDK call.
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtil.shortToast(mContext, "请输入WiFi名称");
            return;
        }
        if (TextUtils.isEmpty(wifiPassword)) {
            ToastUtil.shortToast(mContext, "请输入WiFi密码");
            return;
        }

        // Dismissed in either callback, success or error.
        LoadingDialog.show(mContext, "连接中");
        // Both callbacks do their UI work through runOnUiThread rather than touching views
        // directly.
        EZOpenSDK.getInstance().startAPConfigWifiWithSsid(wifiName, wifiPassword, mYsSerial, mYsVeryCode, null, null,true, new APWifiConfig.APConfigCallback() {

            @Override
            public void onSuccess() {
                //配网成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss(mContext);
                        ToastUtil.shortToast(mContext, "连接成功");

                        // When the phone has no usable network after setup, the POST is skipped
                        // and the add-device panel lets the user send it later.
                        if (NetWorkUtils.checkEnable(mContext)){
                            mPresenter.postData("/api/appDevice/addCameraDevice" + "?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&deviceName=萤石" + mYsSerial + "&serialNumber=" + mYsSerial + "&verificationCode=" + mYsVeryCode + "&cameraModel=" + mYsDeviceType, "", 20019);
                        }else {
                            ll_add_device.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void OnError(int errCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss(mContext);
                        String errorInfo;
                        // Each listed code gets a fixed message, and any unlisted code falls to
                        // default, which shows the number itself along with retry advice.
                        switch (errCode) {
                            case 1:
                                errorInfo = "参数错误";
                                break;
                            case 2:
                                errorInfo = "设备ap热点密码错误";
                                break;
                            case 3:
                                errorInfo = "连接ap热点异常";
                                break;
                            case 4:
                                errorInfo = "搜索WiFi热点错误";
                                break;
                            case 605:
                                errorInfo = "sdk无法将配置发送到设备，因为手机未连接到任何可以访问互联网的有效wifi";
                                break;
                            case 105:
                                errorInfo = "配置参数错误，请再次检查";
                                break;
                            case 507:
                                errorInfo = "无法自动启用wifi，您需要指导用户手动启用wifi并重新启动";
                                break;
                            case 501:
                                errorInfo = "无法扫描任何wifi，请检查您是否授予位置权限并打开位置开关";
                                break;
                            case 502:
                                errorInfo = "ap config正在执行，请先取消初始化，然后再次初始化";
                                break;
                            case 111:
                                errorInfo = "无法检测设备状态，因为手机未连接到目标wifi";
                                break;
                            case 506:
                                errorInfo = "用户拒绝连接到目标wifi，则需要引导用户手动连接到目标wifi并重新启动";
                                break;
                            case 505:
                                errorInfo = "找不到目标设备的热点";
                                break;
                            case 15:
                                errorInfo = "超时";
                                break;
                            default:
                                errorInfo = "其他错误：" + errCode + ", 请重新添加，若仍然添加失败请重置设备后再添加";
                                break;
                        }

                        ToastUtil.shortToast(mContext, errorInfo);
                    }
                });
            }
        });
    }

}
