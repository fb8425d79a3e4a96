/*
 * Stands in for the camera cloud SDK's entry point (com.videogo.openapi.EZOpenSDK). A plain
 * stand-in, not the vendor's SDK: the camera cloud is a host not served here. The stand-in cloud
 * knows a device by its serial (one camera, number 1) but no camera can be reached from this host:
 * probes, adds and camera controls fail with a BaseException whose ErrorInfo (code 400034, which
 * the app shows as a failed device connection) says so, players report that error to their
 * Handler, record searches find nothing, and Wi-Fi setup does not find the device's hotspot.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.os.Looper;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static final int DEVICE_UNREACHABLE = 400034;
    /** The Wi-Fi setup error for "the device's hotspot was not found". */
    private static final int AP_NOT_FOUND = 505;

    private String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    static BaseException unreachable() {
        return new BaseException(new ErrorInfo(DEVICE_UNREACHABLE, "无法连接到设备"));
    }

    /** Ends the cloud session; no session is held here, so there is nothing to close. */
    public void logout() {
        accessToken = null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        List<EZCameraInfo> cameras = new ArrayList<>();
        cameras.add(new EZCameraInfo(deviceSerial, 1, EZConstants.EZVideoLevel.HIGH));
        return new EZDeviceInfo(cameras, EZConstants.EZTalkbackCapability.NONE);
    }

    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        return new EZProbeDeviceInfoResult(new EZProbeDeviceInfo("", deviceSerial), unreachable());
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        throw unreachable();
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
            Calendar startTime, Calendar endTime) throws BaseException {
        return new ArrayList<>();
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
            Calendar startTime, Calendar endTime) throws BaseException {
        return new ArrayList<>();
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        throw unreachable();
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw unreachable();
    }

    /** Reports on the main thread that the device's hotspot was not found. */
    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
            String apSsid, String apPassword, boolean autoConnect, APWifiConfig.APConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.OnError(AP_NOT_FOUND));
    }
}
