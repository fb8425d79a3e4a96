/*
 * Turns a scanned QR code into a camera added to the default house. initView reads the raw code
 * from the intent. loadData parses it into serial, verification code and device type, then probes
 * the device with EZOpenSDK on a worker thread. The probe result fills the photo and serial views
 * and sets the label of the single button, and that label decides what a click does: add through
 * the SDK and then post to the server, check location permission and move to network setup, or
 * post to the server directly. The server reply arrives in onSuccess under request code 20019, and
 * a successful code closes the screen.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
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
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.UserSettingInfo;
import com.cymelin.userclient.utils.YsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the shared main presenter only for the add-camera POST, and implements
 * MainContract.MainView to receive its reply.
 */
public class YsCameraActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    /**
     * Raw scanned text, filled in initView and parsed once by processQrCode.
     */
    private String qrCode = "";
    /**
     * Written on the probe thread and then read inside the runOnUiThread block that thread posts.
     */
    private EZProbeDeviceInfoResult mEZProbeDeviceInfo = null;
    /**
     * Serial, verification code and device type from processQrCode; they stay empty strings when
     * parsing fails.
     */
    private String mYsSerial = "";
    private String mYsVeryCode = "";
    private String mYsDeviceType = "";

    private ImageView iv_photo;
    private TextView tv_serial;
    /**
     * Its text is also the state that clickAdd branches on.
     */
    private Button btn_add;

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_camera;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is missing, and TextUtils.isEmpty treats null
        // like an empty string, so both cases close the screen here.
        qrCode = getIntent().getStringExtra("INTENT_SCAN_QR_CODE");

        if (TextUtils.isEmpty(qrCode)) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }

        setTitle("萤石摄像机");

        iv_photo = findViewById(R.id.ys_camera_iv_photo);
        tv_serial = findViewById(R.id.ys_camera_tv_serial);
        btn_add = findViewById(R.id.ys_camera_btn_add);

        btn_add.setOnClickListener(this::clickAdd);
    }

    @Override
    protected void loadData() {
        // processQrCode must run before initData, because the probe reads mYsSerial and
        // mYsDeviceType, which are set there. A screen that either closed probes nothing.
        if (!isFinishing()) {
            processQrCode();
        }

        if (!isFinishing()) {
            initData();
        }
    }

    /**
     * @param result      请求后的数据
     * @param message     消息的提示
     * @param requestCode 请求码
     */
    @Override
    public void onSuccess(String result, String message, int requestCode) {
        // Only 20019, the add-camera POST, is handled; replies under any other code are ignored.
        if (requestCode == 20019) {
            try {
                // A parse failure is only printed, so the screen stays open and shows no toast.
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "添加成功");
                    finish();
                } else {
                    // The failure toast joins a prefix looked up by request code with the server's
                    // own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void clickAdd(View view) {
        // "添加" is set after a probe with no exception and "连接网络" after error 120023; any other
        // text (the layout's initial text, or a probe that ended in another error) falls through
        // to the direct server POST.
        if (btn_add.getText().equals("添加")) {
            addDevice();
        } else if (btn_add.getText().equals("连接网络")) {
            checkPermission();
        } else {
            mPresenter.postData("/api/appDevice/addCameraDevice" + "?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&deviceName=萤石" + mYsSerial + "&serialNumber=" + mYsSerial + "&verificationCode=" + mYsVeryCode + "&cameraModel=" + mYsDeviceType, "", 20019);
        }
    }

    private void initData() {
        // The last runOnUiThread block in the thread dismisses this dialog on every path, whether
        // the probe returned something or not.
        LoadingDialog.show(mContext, "加载中...");

        // probeDeviceInfo is a blocking network call, so it runs here and touches views only
        // inside runOnUiThread blocks.
        new Thread() {
            @Override
            public void run() {
                //查询设备详情
                mEZProbeDeviceInfo = EZOpenSDK.getInstance().probeDeviceInfo(mYsSerial, mYsDeviceType);
                //查询成功的情况，判断状态。
                if (mEZProbeDeviceInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any exception in this block, for example from a null inner info
                                // object, is caught at the end and its message is shown as a
                                // toast.
                                GlideUtils.setImageShow(mContext, mEZProbeDeviceInfo.getEZProbeDeviceInfo().getDefaultPicPath(), iv_photo);

                                tv_serial.setText(mEZProbeDeviceInfo.getEZProbeDeviceInfo().getSubSerial());

                                // A result with no exception means the device can be added, so the
                                // button becomes the add action.
                                if (mEZProbeDeviceInfo.getBaseException() == null) {
                                    btn_add.setText("添加");
                                } else {
                                    BaseException e = mEZProbeDeviceInfo.getBaseException();

                                    // Only 120023 changes the button, to the network-setup action;
                                    // every other code only shows a toast and leaves the label
                                    // unchanged.
                                    switch (e.getErrorCode()) {
                                        case 120002:
                                            ToastUtil.shortToast(mContext, "该设备未被用户添加 ");
                                            break;
                                        case 120020:
                                            ToastUtil.shortToast(mContext, "设备在线，已经被自己添加");
                                            break;
                                        case 120023:
                                            btn_add.setText("连接网络");
                                            break;
                                        case 120029:
                                            ToastUtil.shortToast(mContext, "设备不在线，已经被自己添加");
                                            break;
                                        case 120022:
                                        case 120024:
                                            ToastUtil.shortToast(mContext, "设备不在线，已经被别的用户添加");
                                            break;
                                        default:
                                            ToastUtil.shortToast(mContext, "Request failed = " + mEZProbeDeviceInfo.getBaseException().getErrorCode());
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtil.shortToast(mContext, e.getMessage());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(mContext, "网络异常");
                        }
                    });
                }

                // Blocks that runOnUiThread posts from a background thread run in order, so the
                // dialog closes after the views have been filled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss(mContext);
                    }
                });
            }
        }.start();
    }

    /**
     * 解析二维码
     */
    private void processQrCode() {
        // Expects exactly three non-empty parts in the order serial, verification code, device
        // type.
        String[] inputStr = YsUtils.processQrCode(qrCode);
        // For example, a code that yields two parts, or three parts with a blank third, fails here
        // and closes the screen before any probe.
        if (inputStr.length != 3 || TextUtils.isEmpty(inputStr[0]) || TextUtils.isEmpty(inputStr[1]) || TextUtils.isEmpty(inputStr[2])) {
            ToastUtil.shortToast(mContext, "该二维码有误，非萤石设备");
            finish();
            return;
        }
        mYsSerial = inputStr[0];
        mYsVeryCode = inputStr[1];
        mYsDeviceType = inputStr[2];
    }

    /**
     * 添加设备
     */
    private void addDevice() {
        // On the success path the dialog is not dismissed here, because the server POST follows;
        // only the BaseException branch dismisses it.
        LoadingDialog.show(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Adds the device through the SDK before the server is told. A BaseException
                    // skips the server POST and only prints the stack trace.
                    EZOpenSDK.getInstance().addDevice(mYsSerial, mYsVeryCode);

                    // The POST runs on the UI thread through the presenter, and its reply arrives
                    // in onSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //添加设备到服务器
                            mPresenter.postData("/api/appDevice/addCameraDevice" + "?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&deviceName=萤石" + mYsSerial + "&serialNumber=" + mYsSerial + "&verificationCode=" + mYsVeryCode + "&cameraModel=" + mYsDeviceType, "", 20019);
                        }
                    });
                } catch (BaseException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismiss(mContext);
                        }
                    });
                }
            }
        }).start();
    }

    //wifi配置需要的变量
    private final int REQUEST_PHONE_PERMISSIONS = 0;// 定位权限请求码
    /**
     * Counts calls to checkPermission. Only the first call shows the system dialog, so when
     * onRequestPermissionsResult calls again (times is 2) a still-missing permission gives a toast
     * instead of a second request.
     */
    private int times = 0;
    private void checkPermission() {
        times++;
        List<String> permissionsList = new ArrayList<>();
        // Below API 23 (M) permissions are granted at install, so the code goes straight to the
        // connect screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否拥有定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            //检查是否拥有开启定位权限
            if (permissionsList.size() != 0) {
                //请求权限方法
                if (times == 1) {
                    // Only fine location is ever collected, so this array has one entry when the
                    // branch is reached.
                    String [] permissions = permissionsList.toArray(new String[permissionsList.size()]);//将List转为数组
                    requestPermissions(permissions, REQUEST_PHONE_PERMISSIONS);
                } else {
                    ToastUtil.shortToast(mContext, "无权限，无法配置网络");
                }
                // Returning here means the connect screen opens only when the permission is held
                // or the runtime model doesn't apply.
                return;
            }
        }


        // Passes the three parsed values under the keys YsConnectActivity reads in initView, then
        // finishes, so Back from setup does not return here.
        Intent intent = new Intent(mContext, YsConnectActivity.class);
        intent.putExtra("INTENT_YS_SERIAL", mYsSerial);
        intent.putExtra("INTENT_YS_VERY_CODE", mYsVeryCode);
        intent.putExtra("INTENT_YS_DEVICE_TYPE", mYsDeviceType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs the check again whatever the request code or results. Denied: times becomes 2, the
        // permission is still missing, and a toast shows. Granted: the list is empty and the
        // connect screen opens.
        checkPermission();
    }


}
