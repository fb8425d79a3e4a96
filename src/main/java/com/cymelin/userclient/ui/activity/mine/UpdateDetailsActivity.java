/*
 * Shows firmware details for one smart device from two locally stored records and lets the house
 * owner start a firmware download. initData reads a DeviceVersion and an AppFirmwareVersion and
 * closes the screen if either is missing. It then styles the page as "update available" or "up to
 * date" by comparing the new firmware string with the current one. In the update case it sends an
 * owner check (request 3212), and onSuccess reveals the update button only when that reply's data
 * is 1. The button posts a download request (3104) built from the deviceVersion field, so it
 * depends on initData having stored that field.
 */
package com.cymelin.userclient.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.util.ArrayUtils;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.mine.AppFirmwareVersion;
import com.cymelin.userclient.model.mine.DeviceVersion;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.DeviceIntentUtils;
import com.cymelin.userclient.utils.MyAppUtils;

/**
 * Implements MainView so replies to mPresenter.postData arrive in onSuccess, where they are told
 * apart only by the request code passed with each call.
 */
public class UpdateDetailsActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_title;
    private LinearLayout ll_device;
    private ImageView iv_device;
    private TextView tv_device_name;
    private TextView tv_version;
    private TextView tv_house_name;
    private TextView tv_community_name;
    private TextView tv_unit_name;
    private TextView tv_type;
    private LinearLayout ll_now_version;
    private TextView tv_now_version;
    private Button btn_update;
    /**
     * Assigned only in initData after both stored records load; it stays null when initData
     * returns early or throws before the assignment.
     */
    private DeviceVersion deviceVersion;

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.update_details_tv_title);
        ll_device = findViewById(R.id.update_details_ll_device);
        iv_device = findViewById(R.id.update_details_iv_device);
        tv_device_name = findViewById(R.id.update_details_tv_device_name);
        tv_version = findViewById(R.id.update_details_tv_version);
        tv_house_name = findViewById(R.id.update_details_tv_house_name);
        tv_community_name = findViewById(R.id.update_details_tv_community_name);
        tv_unit_name = findViewById(R.id.update_details_tv_unit_name);
        tv_type = findViewById(R.id.update_details_tv_type);
        ll_now_version = findViewById(R.id.update_details_ll_now_version);
        tv_now_version = findViewById(R.id.update_details_tv_now_version);
        btn_update = findViewById(R.id.update_details_btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each getter result is concatenated into the query as its string form, so a null
                // value is sent as the text "null"; request code 3104 routes the reply to the
                // download branch of onSuccess.
                mPresenter.postData("/api/house/downloadNewFirmware?" +
                        "macAddress=" + deviceVersion.getMacAddress() +
                        "&gatewayMacAddr=" + deviceVersion.getGatewayMacAddr() +
                        "&userSmartDeviceId=" + deviceVersion.getUserSmartDeviceId() +
                        "&newFirmwareVersionUrl=" + deviceVersion.getNewFirmwareVersionUrl(), "", 3104);
            }
        });

        ArrayUtils.toArrayList(new Byte[1]);
    }

    @Override
    protected void loadData() {
        // All view content is set in initData, which writes to the views bound in initView.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_details;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String jsonResult, String tag, int requestCode) {
        try {
            // Code 3104 is the download started by the button and 3212 is the owner check sent
            // from initData; replies with any other code are ignored.
            if (requestCode == 3104) {
                // 下载新固件
                ResultJson resultJson = JsonUtils.jsonToBean(jsonResult, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, resultJson.getMessage());
                } else {
                    // The prefix text is looked up with the request code (3104), not with the
                    // response code returned by the server.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 3212) {
                // 判断当前用户是不是业主
                ResultJson resultJson = JsonUtils.jsonToBean(jsonResult, ResultJson.class, Integer.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The null check guards the unboxing cast. Only data equal to 1 shows the
                    // button, while 0, any other number or missing data hides it.
                    if (resultJson.getData() != null && (int) resultJson.getData() == 1) {
                        btn_update.setVisibility(View.VISIBLE);
                    } else {
                        btn_update.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            // A parse or cast failure is only printed, so the button keeps the GONE state that
            // initData gave it.
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // Both records come from local files under fixed keys. If either is absent there is
            // nothing to show, so the screen toasts and closes.
            DeviceVersion deviceVersion = MyAppUtils.readFileInfo(mContext, DeviceVersion.class, "FILE_INFO_DEVICE_VERSION");
            AppFirmwareVersion appFirmwareVersion = MyAppUtils.readFileInfo(mContext, AppFirmwareVersion.class, "FILE_INFO_DEVICE_VERSION_FIRMWARE");
            if (deviceVersion == null || appFirmwareVersion == null) {
                ToastUtil.shortToast(mContext, "未获取到信息");
                finish();
                return;
            }
            // Stored on the field only after both reads succeed, for the button's click handler to
            // read.
            this.deviceVersion = deviceVersion;
            // An update is offered only when the new version is non-empty and differs from the
            // current one. For example, new "1.2" against current "1.1" takes this branch, while
            // an empty or equal new version falls to the up-to-date branch.
            if (!TextUtils.isEmpty(deviceVersion.getNewFirmwareVersion()) && !deviceVersion.getNewFirmwareVersion().equals(deviceVersion.getFirmwareVersion())) {
                tv_title.setText("发现新版本");
                tv_version.setText(deviceVersion.getNewFirmwareVersion());
                // The button starts hidden even here and becomes visible only through the 3212
                // reply in onSuccess.
                btn_update.setVisibility(View.GONE);
                ll_now_version.setVisibility(View.VISIBLE);
                ll_device.setBackgroundResource(R.mipmap.update_bg);
                tv_device_name.setTextColor(getColor(R.color.color_FFFFFF));
                tv_version.setTextColor(getColor(R.color.color_99FFFFFF));

                // 判断当前用户是不是业主
                mPresenter.postData("/api/house/judgeUserHomeowners?" +
                        "houseId=" + appFirmwareVersion.getHouseId(), "", 3212);
            } else {
                tv_title.setText("已升级最新版本");
                tv_version.setText(deviceVersion.getFirmwareVersion());
                btn_update.setVisibility(View.GONE);
                ll_now_version.setVisibility(View.GONE);
                ll_device.setBackgroundResource(R.drawable.bg_radius_8_color_f8f8f8);
                tv_device_name.setTextColor(getColor(R.color.color_333333));
                tv_version.setTextColor(getColor(R.color.color_999999));
            }

            // These fields are filled the same way in both branches, so they show whichever branch
            // was taken.
            tv_device_name.setText(deviceVersion.getDeviceName());
            tv_house_name.setText(appFirmwareVersion.getHouseName());
            tv_community_name.setText(appFirmwareVersion.getResidentialDistricName());
            tv_unit_name.setText(appFirmwareVersion.getBindingHouse());
            tv_type.setText(deviceVersion.getProductModel());
            tv_now_version.setText(deviceVersion.getFirmwareVersion());
            // This repeats the version test above to choose the icon. For a device with an update,
            // the icon comes from a fixed set of five product keys, and a key that matches none
            // leaves the image unchanged. A null product key throws here and is caught below,
            // after every text field has already been set.
            if (!TextUtils.isEmpty(deviceVersion.getNewFirmwareVersion()) && !deviceVersion.getNewFirmwareVersion().equals(deviceVersion.getFirmwareVersion())) {
                if (deviceVersion.getProductKey().equals("WG-01")) {
                    iv_device.setImageResource(R.mipmap.i_gateway);
                } else if (deviceVersion.getProductKey().equals(DeviceIntentUtils.getFEBIT_Light_TGTS_1())) {
                    iv_device.setImageResource(R.mipmap.i_light_white);
                } else if (deviceVersion.getProductKey().equals("KG-01")) {
                    iv_device.setImageResource(R.mipmap.i_switch_white);
                } else if (deviceVersion.getProductKey().equals("MC-01")) {
                    iv_device.setImageResource(R.mipmap.i_door_sensor_white);
                } else if (deviceVersion.getProductKey().equals("SXT-01")) {
                    iv_device.setImageResource(R.mipmap.i_camera_gray);
                }
            } else {
                // For an up-to-date device, DeviceIntentUtils supplies the icon resource for its
                // product key.
                int imageResource = DeviceIntentUtils.INSTANCE.getImageResource(deviceVersion.getProductKey());
                iv_device.setImageResource(imageResource);
            }

        } catch (Exception e) {
            // Exceptions are only logged, and whatever views were already set stay on screen.
            e.printStackTrace();
        }
    }

}
