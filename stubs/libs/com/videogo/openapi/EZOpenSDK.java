/*
 * Stands in for the camera cloud SDK's entry point (com.videogo.openapi.EZOpenSDK). A plain
 * stand-in, not the vendor's SDK: it calls the camera cloud's stand-in at the setting cymelin.ys7
 * (default https://open.ys7.com) with the token the app set, and reports what the cloud says of a
 * device (one camera, number 1): its state, talk and picture qualities, its recordings; controls
 * go to the cloud, and the cloud's errors come back as a BaseException with the SDK's code (400902
 * a token it does not take, 400901 the device offline). A probe reports, as the SDK does, a
 * BaseException even when it reached the device: 120020 online, 120029 offline (both added by the
 * user). Adding a device by its serial reaches no device here, and Wi-Fi setup does not find the
 * device's hotspot.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static final int DEVICE_UNREACHABLE = 400034;
    /** The Wi-Fi setup error for "the device's hotspot was not found". */
    private static final int AP_NOT_FOUND = 505;

    private volatile String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Calls the cloud about a device with the token set (the other parameters in name, value
     * pairs) and returns the answer's data; a code other than 200 is thrown.
     */
    static Object call(String call, String deviceSerial, String... params) throws BaseException {
        try {
            StringBuilder form = new StringBuilder("accessToken=" + URLEncoder.encode(INSTANCE.accessToken == null ? "" : INSTANCE.accessToken, "UTF-8")
                    + "&deviceSerial=" + URLEncoder.encode(deviceSerial, "UTF-8"));
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cymelin.ys7", "https://open.ys7.com") + "/device/" + call).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
            int code = Integer.parseInt(answer.getString("code"));
            if (code != 200) {
                throw new BaseException(new ErrorInfo(code, answer.optString("msg")));
            }
            return answer.opt("data");
        } catch (BaseException e) {
            throw e;
        } catch (Exception e) {
            throw new BaseException(new ErrorInfo(DEVICE_UNREACHABLE, "无法连接到云端: " + e.getMessage()));
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Ends the cloud session: the token is forgotten. */
    public void logout() {
        accessToken = null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        JSONObject info = (JSONObject) call("info", deviceSerial);
        List<EZConstants.EZVideoLevel> levels = new ArrayList<>();
        JSONArray offered = info.optJSONArray("videoLevels");
        for (int i = 0; offered != null && i < offered.length(); i++) {
            levels.add(EZConstants.EZVideoLevel.values()[offered.optInt(i)]);
        }
        List<EZCameraInfo> cameras = new ArrayList<>();
        cameras.add(new EZCameraInfo(deviceSerial, 1, EZConstants.EZVideoLevel.values()[info.optInt("videoLevel")], levels));
        return new EZDeviceInfo(cameras, info.optInt("supportTalk") == 1 ? EZConstants.EZTalkbackCapability.FULL_DUPLEX
                : EZConstants.EZTalkbackCapability.NONE);
    }

    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        try {
            JSONObject info = (JSONObject) call("info", deviceSerial);
            int code = info.optInt("status") == 1 ? 120020 : 120029;
            return new EZProbeDeviceInfoResult(new EZProbeDeviceInfo("", deviceSerial), new BaseException(new ErrorInfo(code, "")));
        } catch (BaseException e) {
            return new EZProbeDeviceInfoResult(new EZProbeDeviceInfo("", deviceSerial), e);
        }
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        throw new BaseException(new ErrorInfo(DEVICE_UNREACHABLE, "无法连接到设备"));
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
            Calendar startTime, Calendar endTime) throws BaseException {
        List<EZCloudRecordFile> files = new ArrayList<>();
        JSONArray records = records("cloud", deviceSerial, startTime, endTime);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            files.add(new EZCloudRecordFile(record.optString("fileId"), time(record.optString("startTime")), time(record.optString("stopTime"))));
        }
        return files;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
            Calendar startTime, Calendar endTime) throws BaseException {
        List<EZDeviceRecordFile> files = new ArrayList<>();
        JSONArray records = records("sd", deviceSerial, startTime, endTime);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            files.add(new EZDeviceRecordFile(time(record.optString("startTime")), time(record.optString("stopTime"))));
        }
        return files;
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static JSONArray records(String kind, String deviceSerial, Calendar startTime, Calendar endTime) throws BaseException {
        SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.US);
        return (JSONArray) call("records", deviceSerial, "kind", kind, "start", format.format(startTime.getTime()), "end", format.format(endTime.getTime()));
    }

    private static Calendar time(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(TIME, Locale.US).parse(text));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
        return calendar;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        call("level", deviceSerial, "videoLevel", String.valueOf(videoLevel));
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        call("ptz", deviceSerial, "command", command.name(), "action", action.name(), "speed", String.valueOf(speed));
        return true;
    }

    /** Reports on the main thread that the device's hotspot was not found. */
    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
            String apSsid, String apPassword, boolean autoConnect, APWifiConfig.APConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.OnError(AP_NOT_FOUND));
    }
}
