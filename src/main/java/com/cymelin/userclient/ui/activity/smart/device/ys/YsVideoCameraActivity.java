/*
 * Shows a camera's live video through EZOpenSDK, with pan and tilt, sound, press-to-talk,
 * screenshots, local recording, quality choice, and a menu to share, rename, move or delete the
 * device. On each resume it asks the backend for an access token (request 100004). When that token
 * is empty, or the player or probe reports a token error, it asks for a refresh (request 100003).
 * Each token response then builds an EZPlayer for the first camera on a worker thread and probes
 * the device, and the probe result decides whether playback starts on its own. The main thread,
 * SDK handler messages and worker threads all share mEZPlayer, mCameraInfo, playCount and the
 * verify code. onStop releases the player and the next resume builds a new one, while
 * changeOrientation swaps between the portrait and landscape control sets.
 */
package com.cymelin.userclient.ui.activity.smart.device.ys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.ys.YsAuthorization;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.smart.device.CreateGroupActivity;
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity;
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.ui.dialog.RenameDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.FileSaveUtils;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.UserSettingInfo;
import com.cymelin.userclient.utils.ViewControlUtils;
import com.cymelin.userclient.utils.WindowUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description：摄像机
 */
public class YsVideoCameraActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener, SurfaceHolder.Callback {

    /**
     * 接口地址
     */
    public static final String Ys_Service_Ip = "https://open.ys7.com";

    /**
     * Set from the data of a 100004 or 100003 response. When that data is null the field keeps its
     * earlier value, so a token from an earlier resume is reused and the empty check that follows
     * does not fire.
     */
    private String accessToken = "";

    /**
     * Created with the activity, so the no-argument Handler binds to the main looper. initCamera
     * gives it to every new player through setHandler, so player status messages are handled on
     * the main thread. Only the two cases below act; every other what value is just logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogUtil.d("萤石", "play description what = " + msg.what);
            switch (msg.what) {
                case 103://播放错误
                    processYsError((ErrorInfo) msg.obj);
                    break;
                // The refresh posted here is not limited by isProbeTokenRefreshed, so each such
                // message sends a new request. Its 100003 response sets the new token and rebuilds
                // the player.
                case 110002:
                    //Token异常，刷新token
                    mPresenter.postData("/api/ys7/refreshToken?deviceTrustId=" + mYsDeviceTrustId, "", 100003);
                    break;
            }
        }
    };

    /**
     * Comes from the intent. initAccessToken cuts it at the first ':', so SDK calls and stored
     * verify-code entries use only the part before it.
     */
    private String mYsSerial = "";
    /**
     * 设备信任id
     */
    private String mYsDeviceTrustId = "";
    /**
     * Handed to each new player in initCamera. It starts from the intent, is replaced on resume by
     * a code stored for this serial, and is replaced again by a code typed into setYsVeryCode.
     */
    private String mYsVeryCode = "";
    /**
     * Used for probeDeviceInfo and passed on to the replay screen.
     */
    private String mYsDeviceType = "";

    /**
     * 是否是分享的
     */
    private boolean shared = false;

    /**
     * Filled by initCamera and stays null until a getDeviceInfo call succeeds.
     */
    private EZDeviceInfo ezDeviceInfo;
    /**
     * The first camera of the device. While it is null, replay and pan/tilt only show a toast.
     * getVideoLevel compares its identity with mLevelCameraInfo to tell when a new info object has
     * been loaded.
     */
    private EZCameraInfo mCameraInfo;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    //是否可以播放
    private boolean isCanPlay = false;
    //播放次数，点击播放的次数
    private int playCount = 0;
    //本次进入后是否已因探测结果刷新过token
    private boolean isProbeTokenRefreshed = false;
    //当前播放器是否已释放
    private boolean isPlayerReleased = false;
    //读取清晰度时所用的摄像机信息
    private EZCameraInfo mLevelCameraInfo;

    private Button btn_top, btn_left, btn_right, btn_bottom, btn_sound, btn_screenshot, btn_video, btn_sd, btn_horizontal_top, btn_horizontal_left, btn_horizontal_right, btn_horizontal_bottom;
    private ImageView iv_return, iv_menu, iv_play, iv_full, iv_intercom, iv_horizontal_return, iv_horizontal_sd, iv_horizontal_move, iv_horizontal_screenshot, iv_horizontal_video, iv_horizontal_play, iv_horizontal_intercom, iv_horizontal_sound;
    private TextView tv_name, tv_room, tv_group, tv_switch_state, tv_record_time, tv_video_level, tv_horizontal_name, tv_horizontal_record_time, tv_horizontal_video_level;
    private Switch switch_state;
    private LinearLayout ll_control, ll_console, ll_intercom, ll_video_level_portrait, ll_video_level_portrait_0, ll_video_level_portrait_1, ll_video_level_portrait_2, ll_video_level_portrait_3, ll_video_level_horizontal, ll_video_level_horizontal_0, ll_video_level_horizontal_1, ll_video_level_horizontal_2, ll_video_level_horizontal_3, ll_control_surface, ll_horizontal_control_move, ll_horizontal_control, ll_surface_root;
    private RelativeLayout rl, rl_surface;

    /**
     * Stays null until the first successful initCamera, which writes it on a worker thread while
     * the main thread reads it. isPlayerReleased tells whether the current instance may still be
     * stopped and released.
     */
    EZPlayer mEZPlayer;
    /**
     * True means the next ysIntercom call starts talk; false means it ends talk.
     */
    private boolean isIntercom = true;
    //当前视频清晰度 0-3，0代表最低
    private int selectedVideoLevel = 3;
    //设备修改的新名字
    private String modifyName = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_video_camera;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }


    /**
     * 处理错误信息
     *
     * @param info 错误信息
     */
    private void processYsError(ErrorInfo info) {
        // Called from the handler with the ErrorInfo carried by message 103.
        int code = info.errorCode;

        LogUtil.d("萤石", "code: " + code);

        // Only 400035 and 400036 do more than show a toast: setYsVeryCode stops playback and asks
        // for a new code. Any code not listed here is ignored without feedback.
        switch (code) {
            case 400035:
            case 400036:
                //视频密码错误
                setYsVeryCode();
                break;
            case 380045:
                ToastUtil.shortToast(mContext, "设备连接数过大，停止其他连接后再试试吧");
                break;
            case 400034://播放失败，连接设备异常
                ToastUtil.shortToast(mContext, "播放失败，连接设备异常");
                break;
            case 400901:
                if (mCameraInfo != null) {
                    mCameraInfo.setIsShared(0);
                }
                ToastUtil.shortToast(mContext, "设备不在线");
                break;
            case 400903:
                ToastUtil.shortToast(mContext, "请在萤石客户端关闭终端绑定");
                break;
            default:
                break;
        }


    }

    /**
     * 获取设备状态
     */
    private void getDeviceState() {
        // Runs the probe on a new thread and moves every view change to the main thread with
        // runOnUiThread.
        new Thread(() -> {
            try {
                // isCanPlay is cleared first, so cases that never set it to true (120029 and
                // 400902) are treated as not playable. An exception anywhere skips the UI update
                // completely and leaves the previous switch state on screen.
                isCanPlay = false;
                EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(mYsSerial, mYsDeviceType);
                // The error code on the result's exception is the probe outcome even on success.
                // For example, 120020 gives a status starting with "120020: " and marks the device
                // playable.
                String status = result.getBaseException().getErrorCode() + ": ";
                switch (result.getBaseException().getErrorCode()) {
                    case 120002:
                        status += "设备不存在，未被用户添加";
                        isCanPlay = false;
                        break;
                    case 120022:
                        status += "设备在线，已经被别的用户添加";
                        isCanPlay = false;
                        break;
                    case 120020:
                        status += "设备在线，已经被自己添加";
                        isCanPlay = true;
                        break;
                    case 120023:
                        status += "设备不在线，未被用户添加";
                        isCanPlay = false;
                        break;
                    case 120024:
                        status += "设备不在线，已经被别的用户添加";
                        isCanPlay = false;
                        break;
                    // Nothing is set here, so with the earlier reset this case shows the device as
                    // offline.
                    case 120029:
                        status += "设备不在线，已经被自己添加";
                        break;
                    // Refreshes at most once per initAccessToken call, since that method resets
                    // the flag. The refresh response runs initCamera, which probes again. A second
                    // 400902 before the next resume falls through as not playable.
                    case 400902://刷新token
                        if (!isProbeTokenRefreshed) {
                            isProbeTokenRefreshed = true;
                            mPresenter.postData("/api/ys7/refreshToken?deviceTrustId=" + mYsDeviceTrustId, "", 100003);
                        }
                        break;
                    default: {
                        status += "请求异常: " + result.getBaseException().getErrorInfo().description;
                        isCanPlay = false;
                    }
                }
                Log.i("萤石", "设备状态:\n" + status);

                // The player is only started when a player exists. The switch and its label still
                // change even when it does not.
                runOnUiThread(() -> {
                    if (isCanPlay) {
                        switch_state.setChecked(true);
                        tv_switch_state.setText("在线");

                        if (mEZPlayer != null) {
                            // Auto-start happens only while playCount is even, that is, while the
                            // last toggle left playback running. After a stop by the user, a later
                            // probe leaves the play state alone.
                            if (playCount % 2 == 0) {
                                mEZPlayer.startRealPlay();
                                iv_play.setImageResource(R.mipmap.i_camera_pause_white);
                                iv_horizontal_play.setImageResource(R.mipmap.i_camera_pause_white);
                            }
                        }
                        // Fills in the quality label. The level is taken from the camera info only
                        // the first time that info object is seen.
                        getVideoLevel();
                        // After 2 s the sound button is forced to the muted label, so ysSoundOpen
                        // takes its open branch and turns sound on whatever state it had before.
                        // This Handler is created inside runOnUiThread, so it posts to the main
                        // looper.
                        new Handler().postDelayed(() -> {
                            Log.i("开启声音", "--------------");
                            btn_sound.setText("已静音");
                            ysSoundOpen();
                        }, 2000);
                    } else {
                        switch_state.setChecked(false);
                        tv_switch_state.setText("不在线");
                        // Resetting to 0 means the next probe that finds the device online
                        // auto-starts playback, since 0 is even. The first tap after that then
                        // stops it.
                        playCount = 0;
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.hideBottomUIMenu(this);
    }

    @Override
    protected void initView() {
        // All four extras are read on every creation. Only the serial is checked; an empty one
        // closes the screen at once.
        mYsSerial = getIntent().getStringExtra("INTENT_YS_SERIAL");
        mYsDeviceTrustId = getIntent().getStringExtra("INTENT_YS_DEVICE_TRUST_ID");
        mYsVeryCode = getIntent().getStringExtra("INTENT_YS_VERY_CODE");
        mYsDeviceType = getIntent().getStringExtra("INTENT_YS_DEVICE_TYPE");

        // The extra is read under this key exactly as spelled.
        shared = getIntent().getBooleanExtra("INTENT_IS_SHRED", false);

        if (TextUtils.isEmpty(mYsSerial)) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }
        setTitle("摄像机");
        ll_surface_root = (LinearLayout) findViewById(R.id.video_camera_ll_surface_root);
        rl_surface = (RelativeLayout) findViewById(R.id.video_camera_rl_surface);
        mSurfaceView = (SurfaceView) findViewById(R.id.video_camera_surface_view);
        //竖屏模式
        initPortrait();
        //横屏模式
        initHorizontal();
        // The switch only displays online state set by getDeviceState, so taps on it are disabled.
        switch_state.setClickable(false);

        // Reads and hides views from both initPortrait and initHorizontal, so it must run after
        // both.
        changeOrientation();

        // The holder kept here, and updated in the surface callbacks, is handed to any player that
        // initCamera creates later.
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    /**
     * 获取token。判断该用户是否还有权限
     */
    private void initAccessToken() {
        // Example: "ABC123:1" becomes "ABC123", and a serial without ':' stays unchanged. This
        // runs on every resume, and after the first cut there is no ':' left, so later calls
        // change nothing.
        String[] split = mYsSerial.split(":");
        if (split != null && split.length > 0) {
            mYsSerial = split[0];
        }
        // A code stored earlier for this serial replaces the one from the intent. With no stored
        // entry the current code is kept.
        String storedCode = getVerifyCode();
        if (!TextUtils.isEmpty(storedCode)) {
            mYsVeryCode = storedCode;
        }
        // Cleared so that a 400902 from the probe can trigger one refresh again for this resume.
        isProbeTokenRefreshed = false;
        //获取token
        mPresenter.postData("/api/ys7/getTokenContentByDeviceTrustId?deviceTrustId=" + mYsDeviceTrustId, "", 100004);
    }

    /**
     * 初始化竖屏控件
     */
    private void initPortrait() {
        ll_control_surface = (LinearLayout) findViewById(R.id.video_camera_ll_control_surface);
        iv_return = (ImageView) findViewById(R.id.video_camera_iv_return);
        iv_menu = (ImageView) findViewById(R.id.video_camera_iv_menu);
        iv_play = (ImageView) findViewById(R.id.video_camera_iv_play);
        tv_video_level = (TextView) findViewById(R.id.video_camera_tv_video_level);
        ll_video_level_portrait = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_portrait);
        ll_video_level_portrait_0 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_portrait_0);
        ll_video_level_portrait_1 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_portrait_1);
        ll_video_level_portrait_2 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_portrait_2);
        ll_video_level_portrait_3 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_portrait_3);
        iv_full = (ImageView) findViewById(R.id.video_camera_iv_full);
        tv_name = (TextView) findViewById(R.id.video_camera_tv_name);
        tv_room = (TextView) findViewById(R.id.video_camera_tv_room);
        tv_group = (TextView) findViewById(R.id.video_camera_tv_group);
        tv_switch_state = (TextView) findViewById(R.id.video_camera_tv_switch_state);
        switch_state = (Switch) findViewById(R.id.video_camera_switch_state);
        ll_control = (LinearLayout) findViewById(R.id.video_camera_ll_control);
        rl = (RelativeLayout) findViewById(R.id.video_camera_rl);
        ll_console = (LinearLayout) findViewById(R.id.video_camera_ll_console);
        ll_intercom = (LinearLayout) findViewById(R.id.video_camera_ll_intercom);
        btn_top = (Button) findViewById(R.id.video_camera_btn_top);
        btn_left = (Button) findViewById(R.id.video_camera_btn_left);
        btn_right = (Button) findViewById(R.id.video_camera_btn_right);
        btn_bottom = (Button) findViewById(R.id.video_camera_btn_bottom);
        btn_sound = (Button) findViewById(R.id.video_camera_btn_sound);
        btn_screenshot = (Button) findViewById(R.id.video_camera_btn_screenshot);
        btn_video = (Button) findViewById(R.id.video_camera_btn_video);
        tv_record_time = (TextView) findViewById(R.id.video_camera_tv_record_time);
        btn_sd = (Button) findViewById(R.id.video_camera_btn_sd);
        iv_intercom = (ImageView) findViewById(R.id.video_camera_iv_intercom);

        // Press-to-talk: the shared touch listener calls ysIntercom on both press and release, so
        // talk lasts while the icon is held.
        iv_intercom.setOnTouchListener(onTouchListener);

        // Pan/tilt buttons use a touch listener instead of clicks, so a move starts on press and
        // stops on release.
        btn_top.setOnTouchListener(mOnTouchListener);
        btn_left.setOnTouchListener(mOnTouchListener);
        btn_right.setOnTouchListener(mOnTouchListener);
        btn_bottom.setOnTouchListener(mOnTouchListener);

        tv_video_level.setOnClickListener(this);
        ll_video_level_portrait_0.setOnClickListener(this);
        ll_video_level_portrait_1.setOnClickListener(this);
        ll_video_level_portrait_2.setOnClickListener(this);
        ll_video_level_portrait_3.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        iv_full.setOnClickListener(this);
        // The surface has no case in onClick, so tapping the video only closes any open quality or
        // move panel.
        mSurfaceView.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        btn_sound.setOnClickListener(this);
        btn_screenshot.setOnClickListener(this);
        btn_video.setOnClickListener(this);
        btn_sd.setOnClickListener(this);
        iv_intercom.setOnClickListener(this);
        // Lets the talk panel be dragged vertically; it snaps to the top or bottom when released.
        ll_intercom.setOnTouchListener(intercomTouchListener);
    }

    /**
     * 初始化横向
     */
    private void initHorizontal() {
        ll_video_level_horizontal = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_horizontal);
        ll_video_level_horizontal_0 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_horizontal_0);
        ll_video_level_horizontal_1 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_horizontal_1);
        ll_video_level_horizontal_2 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_horizontal_2);
        ll_video_level_horizontal_3 = (LinearLayout) findViewById(R.id.video_camera_ll_video_level_horizontal_3);

        ll_horizontal_control = (LinearLayout) findViewById(R.id.video_camera_ll_horizontal_control);
        iv_horizontal_return = (ImageView) findViewById(R.id.video_camera_iv_horizontal_return);
        tv_horizontal_name = (TextView) findViewById(R.id.video_camera_tv_horizontal_name);
        iv_horizontal_sd = (ImageView) findViewById(R.id.video_camera_iv_horizontal_sd);
        iv_horizontal_move = (ImageView) findViewById(R.id.video_camera_iv_horizontal_move);
        iv_horizontal_screenshot = (ImageView) findViewById(R.id.video_camera_iv_horizontal_screenshot);
        iv_horizontal_video = (ImageView) findViewById(R.id.video_camera_iv_horizontal_video);
        tv_horizontal_record_time = (TextView) findViewById(R.id.video_camera_tv_horizontal_record_time);
        iv_horizontal_play = (ImageView) findViewById(R.id.video_camera_iv_horizontal_play);
        iv_horizontal_intercom = (ImageView) findViewById(R.id.video_camera_iv_horizontal_intercom);
        // The same press-to-talk listener as the portrait talk icon.
        iv_horizontal_intercom.setOnTouchListener(onTouchListener);
        iv_horizontal_sound = (ImageView) findViewById(R.id.video_camera_iv_horizontal_sound);
        tv_horizontal_video_level = (TextView) findViewById(R.id.video_camera_tv_horizontal_video_level);

        ll_horizontal_control_move = (LinearLayout) findViewById(R.id.video_camera_ll_horizontal_control_move);
        btn_horizontal_top = (Button) findViewById(R.id.video_camera_btn_horizontal_top);
        btn_horizontal_left = (Button) findViewById(R.id.video_camera_btn_horizontal_left);
        btn_horizontal_right = (Button) findViewById(R.id.video_camera_btn_horizontal_right);
        btn_horizontal_bottom = (Button) findViewById(R.id.video_camera_btn_horizontal_bottom);

        btn_horizontal_top.setOnTouchListener(mOnTouchListener);
        btn_horizontal_left.setOnTouchListener(mOnTouchListener);
        btn_horizontal_right.setOnTouchListener(mOnTouchListener);
        btn_horizontal_bottom.setOnTouchListener(mOnTouchListener);


        ll_video_level_horizontal_0.setOnClickListener(this);
        ll_video_level_horizontal_1.setOnClickListener(this);
        ll_video_level_horizontal_2.setOnClickListener(this);
        ll_video_level_horizontal_3.setOnClickListener(this);
        // Has no case in onClick, so clicks on this bar only run the panel-closing step.
        ll_horizontal_control.setOnClickListener(this);
        iv_horizontal_return.setOnClickListener(this);
        tv_horizontal_name.setOnClickListener(this);
        iv_horizontal_sd.setOnClickListener(this);
        iv_horizontal_move.setOnClickListener(this);
        iv_horizontal_screenshot.setOnClickListener(this);
        iv_horizontal_video.setOnClickListener(this);
        iv_horizontal_play.setOnClickListener(this);
        iv_horizontal_intercom.setOnClickListener(this);
        iv_horizontal_sound.setOnClickListener(this);
        tv_horizontal_video_level.setOnClickListener(this);
    }

    /**
     * 改变方向
     */
    private void changeOrientation() {
        // Resizes the video area first, so the views shown below match the new orientation.
        changeVideoSize();

        // Hides every panel, then shows only the bar for the current orientation. Any quality or
        // move panel that was open closes on rotation.
        tv_video_level.setVisibility(View.GONE);

        ll_control_surface.setVisibility(View.GONE);
        ll_video_level_portrait.setVisibility(View.GONE);
        ll_video_level_horizontal.setVisibility(View.GONE);
        ll_horizontal_control.setVisibility(View.GONE);
        ll_horizontal_control_move.setVisibility(View.GONE);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_video_level.setVisibility(View.VISIBLE);
            ll_control_surface.setVisibility(View.VISIBLE);
        } else {
            ll_horizontal_control.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变视频大小
     */
    private void changeVideoSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full display size without subtracting system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int safeAreaWidth = dm.widthPixels;
        int safeAreaHeight = dm.heightPixels;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_surface_root.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = dm.widthPixels;
            // Portrait root height is a 16:9 band plus the status bar. On a 1080×2340 screen with
            // an 80 px status bar: 1080 × 0.5625 = 607.5, plus 80 is 687.5, cast to 687.
            layoutParams.height = (int) (safeAreaWidth * 0.5625F + WindowUtils.getStatusBarHeight(mContext));

            ll_surface_root.setBackgroundResource(R.color.color_33000000);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.heightPixels;

            ll_surface_root.setBackgroundResource(R.color.color_000000);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ll_surface_root.setLayoutParams(layoutParams);

        // Fits the largest 16:9 box inside the display. Portrait 1080×2340: 607.5 < 2340, so the
        // height becomes 607 and the box is 1080×607. Landscape 2340×1080: 1316.25 > 1080, so the
        // width becomes (int)(1080 / 0.5625) = 1920 and the box is 1920×1080.
        if ((safeAreaWidth * 0.5625F) > safeAreaHeight) {
            //按比例宽按高算
            safeAreaWidth = (int) (safeAreaHeight / 0.5625F);
        } else if ((safeAreaWidth * 0.5625F) < safeAreaHeight) {
            //按比例高按宽算
            safeAreaHeight = (int) (safeAreaWidth * 0.5625F);
        }
        layoutParams = (LinearLayout.LayoutParams) rl_surface.getLayoutParams();
        layoutParams.width = safeAreaWidth;
        layoutParams.height = safeAreaHeight;
        rl_surface.setLayoutParams(layoutParams);
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is recomputed before calling super, so the views are already sized for the
        // new orientation.
        changeOrientation();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back locks the screen to portrait instead of leaving, which undoes ysFull.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    private void delay() {
        //延时隐藏软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSurfaceView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSurfaceView.getWindowToken(), 0);
                }
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A token is fetched on every resume, and its response leads to initCamera, so a player
        // released in onStop is rebuilt here.
        initAccessToken();

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // The keyboard is hidden only when resuming in landscape.
            delay();
        }
    }

    @Override
    protected void onStop() {
        if (mEZPlayer != null) {
            // A running recording is ended first. Playback is stopped before the player is
            // released. mEZPlayer keeps pointing at the released instance until initCamera replaces it.
            if (isVideo) {
                ysVideo();
            }
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            isPlayerReleased = true;
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String response, String url, int requestCode) {
        //token相关的返回数据不写入日志
        if (requestCode != 100004 && requestCode != 100003) {
            Log.d("萤石返回数据", response);
        }
        Log.d("萤石返回数据", requestCode + "");
        try {
            // Dispatches on the request code. Any parse or cast exception is caught at the end and
            // only printed, so the UI stays as it was.
            if (requestCode == 20015) {
                ResultJson resultJson = JsonUtils.jsonToBean(response, ResultJson.class);
                // On success the device list screen is notified by broadcast, and the stored
                // device record and the title take the new name.
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    //更新一些信息
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT");
                    SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
                    if (smartDevice != null) {
                        smartDevice.setDeviceName(modifyName);
                        MyAppUtils.saveFileInfo(mContext, smartDevice, "FILE_INFO_SMART_DEVICE");
                    }

                    tv_name.setText(modifyName);
                } else {
                    // The toast joins the message for the request code with the server's message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 20010) {
                ResultJson<String> resultJson = JsonUtils.jsonToBean(response, ResultJson.class, String.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The QR code string from the server is passed on to the share screen.
                    String assetQrCode = resultJson.getData();
                    Intent intent = new Intent(mContext, ShareDeviceQrCodeActivity.class);
                    intent.putExtra("INTENT_ASSET_QR_CODE", assetQrCode);
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 100004) {
                //查询要播放的摄像机accessToken
                ResultJson<YsAuthorization> resultJson = JsonUtils.jsonToBean(response, ResultJson.class, YsAuthorization.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The token is read only when data exists; see the accessToken field for what
                    // happens when it does not.
                    if (resultJson.getData() != null) {
                        accessToken = resultJson.getData().getAccessToken();
                    }
                    if (TextUtils.isEmpty(accessToken)) {
                        //刷新token
                        mPresenter.postData("/api/ys7/refreshToken?deviceTrustId=" + mYsDeviceTrustId, "", 100003);
                    } else {
                        //直接去连接摄像机，播放
                        //设置访问token
                        EZOpenSDK.getInstance().setAccessToken(accessToken);
                        // initCamera runs on its own thread, and it calls getDeviceState when
                        // done.
                        new Thread(initCamera).start();
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 100003) {
                //刷新后的摄像机accessToken
                ResultJson<YsAuthorization> resultJson = JsonUtils.jsonToBean(response, ResultJson.class, YsAuthorization.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    if (resultJson.getData() != null) {
                        accessToken = resultJson.getData().getAccessToken();
                    }
                    // An empty token or a failed refresh closes the screen, since no player can be
                    // built without a token.
                    if (TextUtils.isEmpty(accessToken)) {
                        ToastUtil.shortToast(mContext, "未获取到Token，请重试或重新授权");
                        finish();
                        return;
                    }
                    //设置访问token
                    EZOpenSDK.getInstance().setAccessToken(accessToken);
                    new Thread(initCamera).start();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                    finish();
                }
            } else if (requestCode == 20016) {
                ResultJson resultJson = JsonUtils.jsonToBean(response, ResultJson.class);
                // After a successful delete, the stored verify code for this serial is removed
                // before the screen closes.
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    //删除本地存储的验证码
                    deleteVerifyCode();
                    //退出
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Every click, whatever the view, first posts token-validity request 20027.
        mPresenter.postData("/api/appDevice/judgeTokenEffective", "", 20027);
        // Any open quality or move panel closes on any click and the normal control bar for the
        // orientation comes back. The switch below still handles the clicked view.
        if (ll_video_level_horizontal.getVisibility() == View.VISIBLE || ll_video_level_portrait.getVisibility() == View.VISIBLE ||
                ll_horizontal_control_move.getVisibility() == View.VISIBLE) {
            ll_video_level_portrait.setVisibility(View.GONE);
            ll_video_level_horizontal.setVisibility(View.GONE);
            ll_horizontal_control_move.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ll_control_surface.setVisibility(View.VISIBLE);
            } else {
                ll_horizontal_control.setVisibility(View.VISIBLE);
            }
        }
        switch (v.getId()) {
            case R.id.video_camera_iv_return:
            case R.id.video_camera_iv_horizontal_return:
                onBackPressed();
                break;
            case R.id.video_camera_tv_video_level:
            case R.id.video_camera_tv_horizontal_video_level:
                ysVideoLevel();
                break;
            case R.id.video_camera_iv_menu:
                showItemMore(iv_menu);
                break;
            case R.id.video_camera_ll_video_level_portrait_0:
                setVideoLevel(0);
                break;
            case R.id.video_camera_ll_video_level_portrait_1:
                setVideoLevel(1);
                break;
            case R.id.video_camera_ll_video_level_portrait_2:
                setVideoLevel(2);
                break;
            case R.id.video_camera_ll_video_level_portrait_3:
                setVideoLevel(3);
                break;
            case R.id.video_camera_ll_video_level_horizontal_0:
                setVideoLevel(0);
                break;
            case R.id.video_camera_ll_video_level_horizontal_1:
                setVideoLevel(1);
                break;
            case R.id.video_camera_ll_video_level_horizontal_2:
                setVideoLevel(2);
                break;
            case R.id.video_camera_ll_video_level_horizontal_3:
                setVideoLevel(3);
                break;
            case R.id.video_camera_iv_full:
                ysFull();
                break;
            case R.id.video_camera_iv_horizontal_play:
            case R.id.video_camera_iv_play:
                ysPlay();
                break;
            case R.id.video_camera_iv_horizontal_sound:
            case R.id.video_camera_btn_sound:
                ysSoundOpen();
                break;
            case R.id.video_camera_btn_screenshot:
            case R.id.video_camera_iv_horizontal_screenshot:
                ysScreenshot();
                break;
            case R.id.video_camera_iv_horizontal_video:
            case R.id.video_camera_btn_video:
                ysVideo();
                break;
            // The move panel takes the place of the landscape control bar; the next click anywhere
            // brings the bar back.
            case R.id.video_camera_iv_horizontal_move:
                ll_horizontal_control_move.setVisibility(View.VISIBLE);
                ll_horizontal_control.setVisibility(View.GONE);
                break;
            case R.id.video_camera_btn_sd:
            case R.id.video_camera_iv_horizontal_sd:
                ysReplay();
                break;
            default:
                break;
        }

    }

    /**
     * 播放画面
     **/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is passed to an existing player and also kept, so a player created later gets
        // it too.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached from the surface when it is gone. mSurfaceHolder stays set and is
        // reused when the surface is created again.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
    }

    //萤石-------------------------------------------------------------------------------------------------------------------------------↓

    /**
     * 设置访问密码
     */
    private void setYsVeryCode() {
        // Returns early while a dialog is already up, so repeated password errors do not stack
        // dialogs.
        if (RenameDialog.isShowing(mContext)) {
            return;
        }
        // Setting playCount to 0 makes the ysPlay call stop playback (0 is even), which leaves
        // playCount at 1.
        playCount = 0;
        ysPlay();
        RenameDialog.builder(mContext).setHint("视频加密密码，默认为设备的6位验证码").setLeftText("确定").setRightText("取消").setOnClickDialogListener(new RenameDialog.OnClickDialogListener() {
            @Override
            public void click(Dialog dialog, String context, boolean isConfirm) {
                if (isConfirm) {
                    if (TextUtils.isEmpty(context)) {
                        ToastUtil.shortToast(mContext, "请输入入密码");
                        return;
                    }
                    // On confirm the typed code goes to the current player. With playCount set to
                    // 1, ysPlay takes its start branch and playCount becomes 2. saveVerifyCode
                    // then stores the code under this serial.
                    mYsVeryCode = context;
                    mEZPlayer.setPlayVerifyCode(mYsVeryCode);
                    playCount = 1;
                    ysPlay();
                    saveVerifyCode();
                }
                // An empty entry returns before this line, so the dialog stays open until a code
                // is given or the user cancels.
                RenameDialog.dismiss(mContext);
            }
        }).show();
    }

    /**
     * Counts checkPermission calls; the system permission request is made only on the first one.
     */
    private int times = 0;

    /**
     * These fields carry position across the events of one drag; each ACTION_DOWN sets them again.
     */
    private final View.OnTouchListener intercomTouchListener = new View.OnTouchListener() {
        int lastX;
        int lastY;
        int endTop;
        int endLeft;
        int moveY;
        int min;
        int max;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取当前触摸的x坐标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    endLeft = v.getLeft();
                    endTop = v.getTop();
                    min = getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    max = rl.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //获取移动的距离
                    moveY = (int) event.getRawY() - lastY;
                    int left = v.getLeft();
                    int right = v.getRight();
                    int top = v.getTop();
                    endTop = top + moveY;
                    min = getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    max = rl.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    if (endTop < min) {
                        endTop = min;
                    } else if (endTop > max) {
                        endTop = max;
                    }
                    // layout() moves the view at once and keeps its height from the layout params,
                    // but a later layout pass would reset it; the margins set on release keep the
                    // position.
                    v.layout(left, endTop, right, endTop + ((RelativeLayout.LayoutParams) v.getLayoutParams()).height);
                    endLeft = left;
                    //当前终点坐标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    //吸附到上边或下边
                    if (endTop > rl.getHeight() / 2) {
                        endTop = max;
                    } else {
                        endTop = min;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    int width = layoutParams.width;
                    int height = layoutParams.height;
                    // Only the left and top margins change; the left value is the view's left
                    // taken during the last move, or at press when there was no move.
                    layoutParams.setMargins(endLeft, endTop, layoutParams.rightMargin, layoutParams.bottomMargin);
                    v.setLayoutParams(layoutParams);
                    break;
            }
            return true;
        }
    };
    /**
     * 初始化播放器
     */
    Runnable initCamera = new Runnable() {
        @Override
        public void run() {
            try {
                // A BaseException from the SDK is swallowed, and getDeviceState still runs
                // afterwards. Without a player, that probe only updates the switch and label.
                ezDeviceInfo = EZOpenSDK.getInstance().getDeviceInfo(mYsSerial);
                if (ezDeviceInfo != null) {
                    Log.i("答应数据", "" + ezDeviceInfo.isSupportTalk().getCapability());
                    mCameraInfo = ezDeviceInfo.getCameraInfoList().get(0);
                    // The old player is stopped and released unless onStop already released it, so
                    // a released instance is never released twice.
                    if (mEZPlayer != null && !isPlayerReleased) {
                        mEZPlayer.stopRealPlay();
                        mEZPlayer.release();
                    }
                    mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
                    isPlayerReleased = false;
                    // The verify code, surface and handler are set before getDeviceState can call
                    // startRealPlay on this player.
                    mEZPlayer.setPlayVerifyCode(mYsVeryCode);
                    mEZPlayer.setSurfaceHold(mSurfaceHolder);
                    mEZPlayer.setHandler(mHandler);
                }
            } catch (BaseException e) {
            }
            getDeviceState();
        }
    };

    /**
     * Counts initCamera retries started by ysPlay. Nothing in this class resets it, so ysPlay
     * retries at most twice over the activity's life before it offers to delete the device.
     */
    private int isFirstInit = 0;

    /**
     * 播放
     */
    private void ysPlay() {
        // Without a player a tap retries initialization, and after two retries shows a toast and
        // opens the delete confirmation for the stored device.
        if (mEZPlayer == null) {
            if (isFirstInit < 2) {
                isFirstInit++;
                new Thread(initCamera).start();
            } else {
                ToastUtil.shortToast(mContext, "初始化异常，可能已被取消授权");
                //删除记录
                SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
                if (smartDevice != null) {
                    delete(smartDevice);
                }
            }
            return;
        }
        // Post-increment parity: 0 stops and becomes 1, 1 starts and becomes 2, 2 stops and
        // becomes 3. An even count before the tap means playback was running.
        if (playCount++ % 2 == 0) {
            //停播
            mEZPlayer.stopRealPlay();
            iv_play.setImageResource(R.mipmap.i_camera_play_white);
            iv_horizontal_play.setImageResource(R.mipmap.i_camera_play_white);
        } else {
            //播放
            mEZPlayer.startRealPlay();
            iv_play.setImageResource(R.mipmap.i_camera_pause_white);
            iv_horizontal_play.setImageResource(R.mipmap.i_camera_pause_white);

            // Refreshes the quality label after playback restarts.
            getVideoLevel();
        }
    }

    /**
     * True between a successful startLocalRecordWithFile and the next ysVideo call; onStop reads
     * it to end a running recording.
     */
    private boolean isVideo = false;

    /**
     * 视频分辨率
     */
    private void ysVideoLevel() {
        // Shows the quality panel for the current orientation and hides both control bars; the
        // next click anywhere closes it again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ll_video_level_portrait.setVisibility(View.VISIBLE);
        } else {
            ll_video_level_horizontal.setVisibility(View.VISIBLE);
        }
        ll_control_surface.setVisibility(View.GONE);
        ll_horizontal_control.setVisibility(View.GONE);
    }

    /**
     * 横屏
     */
    private void ysFull() {
        // Locks the screen to landscape; onConfigurationChanged then swaps the controls, and back
        // rotates it to portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 开启关闭声音
     */
    private void ysSoundOpen() {
        if (mEZPlayer != null) {
            // The button's text is the sound state: the muted label means sound is off, so this
            // branch opens it. The landscape icon is changed in step so both layouts match.
            if (btn_sound.getText().equals("已静音")) {
                mEZPlayer.openSound();
                btn_sound.setText("静音");
                ViewControlUtils.setButtonTopDrawable(mContext, btn_sound, R.mipmap.i_camera_mute, getResources().getDimensionPixelOffset(R.dimen.dp_5));
                iv_horizontal_sound.setImageResource(R.mipmap.i_camera_mute);
            } else {
                mEZPlayer.closeSound();
                btn_sound.setText("已静音");
                ViewControlUtils.setButtonTopDrawable(mContext, btn_sound, R.mipmap.i_camera_mute_active, getResources().getDimensionPixelOffset(R.dimen.dp_5));
                iv_horizontal_sound.setImageResource(R.mipmap.i_camera_mute_white_active);
            }
        }
    }

    /**
     * 对讲
     */
    private void ysIntercom() {
        if (mEZPlayer != null) {
            if (isIntercom) {
                //开始对讲
                if (checkPermission()) {
                    mEZPlayer.startVoiceTalk();
                    // The talk status is set 1 s after the talk call, on the Timer's own thread; a
                    // new Timer is created for each toggle.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mEZPlayer.setVoiceTalkStatus(true);
                        }
                    }, 1000);
                    // The icons and the flag change only when the permission check passes; when it
                    // fails, isIntercom stays true and nothing starts.
                    iv_intercom.setImageResource(R.mipmap.i_call_stop);
                    iv_horizontal_intercom.setImageResource(R.mipmap.i_camera_hang_up);
                    isIntercom = false;
                }
            } else {
                //结束对讲
                mEZPlayer.stopVoiceTalk();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mEZPlayer.setVoiceTalkStatus(false);
                    }
                }, 1000);
                iv_intercom.setImageResource(R.mipmap.i_call_start);
                iv_horizontal_intercom.setImageResource(R.mipmap.i_camera_call_white);
                isIntercom = true;
            }
        }
    }

    /**
     * 获取视频清晰度
     */
    private void getVideoLevel() {
        // The label is shown only when the camera reports at least one quality option.
        if (mCameraInfo != null && mCameraInfo.getVideoQualityInfos() != null && mCameraInfo.getVideoQualityInfos().size() > 0) {
            tv_video_level.setVisibility(View.VISIBLE);
            // The level is read from the camera info only once per loaded info, so a level
            // chosen later is kept.
            if (mCameraInfo != mLevelCameraInfo) {
                selectedVideoLevel = mCameraInfo.getVideoLevel().getVideoLevel();
                mLevelCameraInfo = mCameraInfo;
            }
            setShowVideoLevel(selectedVideoLevel);
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike the GONE used by
            // changeOrientation.
            tv_video_level.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示选中的
     *
     * @param videoLevel
     */
    private void setShowVideoLevel(int videoLevel) {
        // All eight options are reset to the plain background first, so exactly one portrait and
        // one landscape option end up highlighted.
        ll_video_level_portrait_0.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_portrait_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_portrait_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_portrait_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);

        ll_video_level_horizontal_0.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_horizontal_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_horizontal_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);
        ll_video_level_horizontal_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_33000000_line_80ffffff);

        // Levels map 0→270P, 1→480P, 2→720P. Any other value, including out-of-range ones, falls
        // into the last branch and shows 1080P.
        if (videoLevel == 0) {
            ll_video_level_portrait_0.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            ll_video_level_horizontal_0.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            tv_video_level.setText("270P");
            tv_horizontal_video_level.setText("270P");
        } else if (videoLevel == 1) {
            ll_video_level_portrait_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            ll_video_level_horizontal_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            tv_video_level.setText("480P");
            tv_horizontal_video_level.setText("480P");
        } else if (videoLevel == 2) {
            ll_video_level_portrait_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            ll_video_level_horizontal_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            tv_video_level.setText("720P");
            tv_horizontal_video_level.setText("720P");
        } else {//3
            ll_video_level_portrait_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            ll_video_level_horizontal_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_ffffff);

            tv_video_level.setText("1080P");
            tv_horizontal_video_level.setText("1080P");
        }
    }

    /**
     * 设置清晰度
     */
    private void setVideoLevel(int videoLevel) {
        // Picking the level already selected does nothing, so no SDK call or playback restart
        // happens.
        if (videoLevel == selectedVideoLevel) {
            return;
        }
        new Thread(() -> {
            try {
                // The SDK call runs off the main thread. If it throws, the stack trace is printed
                // and the highlight and selectedVideoLevel stay as they were.
                EZOpenSDK.getInstance().setVideoLevel(mYsSerial, 1, videoLevel);
                runOnUiThread(() -> {
                    // Playback is restarted so the new level takes effect. This runs whenever a
                    // player exists, whatever the user's play state, and playCount and the play
                    // icons are left unchanged.
                    if (mEZPlayer != null) {
                        mEZPlayer.stopRealPlay();
                        mEZPlayer.startRealPlay();
                    }

                    setShowVideoLevel(videoLevel);

                    selectedVideoLevel = videoLevel;
                });
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 截屏
     */
    private void ysScreenshot() {
        // Both checks run before any capture: a usable SD card and at least 10 * 1024 * 1024
        // (10,485,760) in the units getSDCardRemainSize returns.
        if (!SDCardUtil.isSDCardUseable()) {
            ToastUtil.shortToast(mContext, "SD卡不可用");
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            ToastUtil.shortToast(mContext, "内存不足");
            return;
        }
        if (mEZPlayer != null) {
            new Thread() {
                @Override
                public void run() {
                    // The file is named by the current time in milliseconds, so two captures in
                    // the same millisecond would share one path.
                    String name = "" + System.currentTimeMillis();
                    String url = FileSaveUtils.initPicturePath(YsVideoCameraActivity.this) + "/" + name + ".jpg";
                    int status = mEZPlayer.capturePicture(url);
                    Log.i("截屏", "状态:" + status);
                    // A status of 0 is treated as success. The image is then passed to
                    // FileSaveUtils.saveImage, whose message callback is shown as a toast on the
                    // main thread.
                    if (status == 0) {
                        runOnUiThread(() -> FileSaveUtils.saveImage(mContext, url, toast -> runOnUiThread(() -> ToastUtil.shortToast(mContext, toast))));
                    } else {
                        runOnUiThread(() -> ToastUtil.shortToast(mContext, "暂时无法截图，请检查设备后重试"));
                    }
                    // This anonymous Thread has no Runnable target, so super.run() does nothing.
                    super.run();
                }
            }.start();
        }
    }

    /**
     * Start time and ticking timer of the current recording; the timer and task are cancelled and
     * cleared when recording stops.
     */
    private Date recordStartTime;
    private Timer recordTimer;
    private TimerTask timerTask;

    /**
     * 开始、结束录制
     */
    private void ysVideo() {
        // The stop branch cancels the clock, then ends the recording; the saved file is reported
        // later through the download callback set when recording started.
        if (isVideo) {
            if (timerTask != null) {
                timerTask.cancel();
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                timerTask = null;
                recordTimer = null;
            }
            mEZPlayer.stopLocalRecord();
            btn_video.setText("录制");
            btn_video.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            isVideo = false;
            tv_record_time.setVisibility(View.GONE);
            tv_horizontal_record_time.setVisibility(View.GONE);
        } else {
            // The same storage checks as for screenshots, applied only when starting a recording.
            if (!SDCardUtil.isSDCardUseable()) {
                ToastUtil.shortToast(mContext, "SD卡不可用");
                return;
            }
            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                ToastUtil.shortToast(mContext, "内存不足");
                return;
            }
            if (mEZPlayer != null) {
                String name = "" + System.currentTimeMillis();
                String url = FileSaveUtils.initPicturePath(YsVideoCameraActivity.this) + "/" + name + ".mp4";
                Log.i("录制", "开始：" + url);
                // The callback is set before recording starts, so the end or failure of this
                // recording reaches it. On success the reported path is handed to
                // FileSaveUtils.saveVideo on the main thread.
                mEZPlayer.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(s);
                                FileSaveUtils.saveVideo(mContext, s, toast -> runOnUiThread(() -> ToastUtil.shortToast(mContext, toast)));
                            }
                        });
                        Log.i("录制", "结束：" + s);
                    }

                    @Override
                    public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                        Log.i("录制", "异常：" + ezStreamDownloadError);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.shortToast(mContext, "录制异常：" + ezStreamDownloadError.name());
                            }
                        });
                    }
                });
                // Recording state, labels and the clock change only when the start call returns
                // true; otherwise only a failure toast appears.
                boolean status = mEZPlayer.startLocalRecordWithFile(url);
                if (status) {
                    btn_video.setText("录制中");
                    btn_video.setTextColor(getResources().getColor(R.color.color_F96F65));
                    isVideo = true;
                    tv_record_time.setVisibility(View.VISIBLE);
                    tv_horizontal_record_time.setVisibility(View.VISIBLE);
                    recordStartTime = DateUtils.getNowTime();
                    recordTimer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Elapsed time is shown as mm:ss, and minutes are not wrapped into
                            // hours. Example: 65,400 ms gives s = 65 and shows 01:05; 3,725 s
                            // shows 62:05.
                            long timeOffset = DateUtils.getNowTime().getTime() - recordStartTime.getTime();
                            long s = timeOffset / 1000;
                            long second = s % 60;
                            long minute = s / 60;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String result = minute < 10 ? "0" + minute + ":" : minute + ":";
                                    result = second < 10 ? result + "0" + second : result + second;
                                    tv_record_time.setText(result);
                                    tv_horizontal_record_time.setText(result);
                                }
                            });

                        }
                    };
                    // Delay 0 and period 1000 ms, so the label shows 00:00 at once and then
                    // updates every second.
                    recordTimer.schedule(timerTask, 0, 1000);
                } else {
                    ToastUtil.shortToast(mContext, "录制失败");
                }
            }
        }
    }

    /**
     * 回看
     */
    private void ysReplay() {
        // Replay needs camera info from a successful initCamera; the serial, code, type and camera
        // info are passed under the keys the replay screen reads.
        if (mCameraInfo == null) {
            ToastUtil.shortToast(mContext, "请先连接设备");
            return;
        }
        Intent intent = new Intent(mContext, YsVideoReplayActivity.class);
        intent.putExtra("INTENT_YS_SERIAL", mYsSerial);
        intent.putExtra("INTENT_YS_VERY_CODE", mYsVeryCode);
        intent.putExtra("INTENT_YS_DEVICE_TYPE", mYsDeviceType);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
        startActivity(intent);
    }

    /**
     * 控制方向
     *
     * @param command 上下左右命令
     * @param action  开始、结束
     */
    private void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        // Pan/tilt needs camera info. The SDK call runs on a new thread and its errors are only
        // printed.
        if (mCameraInfo == null) {
            ToastUtil.shortToast(mContext, "请先连接设备");
            return;
        }
        new Thread(() -> {
            try {
                EZOpenSDK.getInstance().controlPTZ(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), command, action, 1);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Both press and release toggle talk, giving hold-to-talk. Returning true consumes the whole
     * gesture.
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ysIntercom();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ysIntercom();
            }
            return true;
        }
    };

    /**
     * Each direction sends START on press and STOP on release. Returning false leaves the button's
     * normal touch handling, such as its pressed state, in place.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.video_camera_btn_horizontal_top:
                        case R.id.video_camera_btn_top:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.video_camera_btn_horizontal_left:
                        case R.id.video_camera_btn_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.video_camera_btn_horizontal_right:
                        case R.id.video_camera_btn_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.video_camera_btn_horizontal_bottom:
                        case R.id.video_camera_btn_bottom:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.video_camera_btn_horizontal_top:
                        case R.id.video_camera_btn_top:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.video_camera_btn_horizontal_left:
                        case R.id.video_camera_btn_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.video_camera_btn_horizontal_right:
                        case R.id.video_camera_btn_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.video_camera_btn_horizontal_bottom:
                        case R.id.video_camera_btn_bottom:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * Fills the name, room and group labels from the stored device record and closes the screen
     * when no record exists.
     */
    private void initData() {
        try {
            SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
            if (smartDevice == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }
            // The user's device name is shown when set; otherwise the product's default name is
            // used.
            if (TextUtils.isEmpty(smartDevice.getDeviceName())) {
                tv_name.setText(smartDevice.getProductDeviceName());
            } else {
                tv_name.setText(smartDevice.getDeviceName());
            }
            // Room and group labels are only overwritten when non-empty; otherwise the layout's
            // text stays.
            if (!TextUtils.isEmpty(smartDevice.getRoomName())) {
                tv_room.setText(smartDevice.getRoomName());
            }
            if (!TextUtils.isEmpty(smartDevice.getGroupName())) {
                tv_group.setText(smartDevice.getGroupName());
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 检测权限
     */
    private boolean checkPermission() {
        // Below Android M the check passes at once. From M on, a missing record-audio permission
        // is requested on the first call only; later calls while it is still missing show a toast.
        // Every missing case returns false.
        times++;
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                permissions.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() != 0) {
                if (times == 1) {
                    requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PHONE_PERMISSIONS);
                    return false;
                } else {
                    ToastUtil.shortToast(mContext, "无通话权限");
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 权限判断
     */
    private final int REQUEST_PHONE_PERMISSIONS = 10;

    /**
     * Request 10 re-runs the permission check, which with times now above 1 shows the
     * no-permission toast if still denied. A result for request code 100 toggles recording through
     * ysVideo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            checkPermission();
        } else if (requestCode == 100) {
            ysVideo();
        }
    }

    /**
     * 显示更多操作弹窗
     *
     * @param view
     */
    private void showItemMore(View view) {
        // Needs the stored device record; without it no menu appears.
        SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
        if (smartDevice == null) {
            return;
        }
        EditCollectionPopupWindow.setDismiss();
        List<String> list = new ArrayList<>();
        // Shared devices get only the delete item; owned devices also get share, rename and change
        // room.
        if (!shared) {
            list.add("分享");
            list.add("重命名");
            list.add("更改房间");
        }
        list.add("删除");
        // Height is dp_35 per item with a floor of dp_45. Four items give 4 × dp_35; one item
        // gives dp_35, which is below the floor, so dp_45 is used.
        float popupWindowHeight = getResources().getDimension(R.dimen.dp_35) * list.size();
        if (popupWindowHeight < getResources().getDimension(R.dimen.dp_45)) {
            popupWindowHeight = getResources().getDimension(R.dimen.dp_45);
        }
        EditCollectionPopupWindow editCollectionPopupWindow = new EditCollectionPopupWindow(mContext, getResources().getDimension(R.dimen.dp_88), popupWindowHeight, 1);
        editCollectionPopupWindow.setAdapterLister((position, obj, o2) -> {
            try {
                String name = (String) o2;
                if (name.equals("分享")) {
                    //分享设备
                    shareDevice(smartDevice);
                } else if (name.equals("分组")) {
                    Intent intent = new Intent(mContext, CreateGroupActivity.class);
                    if (smartDevice.getSmartDeviceGroupId() == 0) {
                        intent.putExtra("INTENT_DEVICE_ID", smartDevice.getProductDeviceId());
                    } else {
                        intent.putExtra("INTENT_DEVICE_ID", smartDevice.getSmartDeviceGroupId());
                    }
                    startActivity(intent);
                } else if (name.equals("重命名")) {
                    rename(smartDevice);
                } else if (name.equals("更改房间")) {
                    //更改房间
                    Intent intent = new Intent(mContext, ChangeRoomActivity.class);
                    intent.putExtra("INTENT_DEVICE_ID", smartDevice.getUserSmartDeviceId());
                    startActivity(intent);
                } else if (name.equals("删除")) {
                    delete(smartDevice);
                }
                EditCollectionPopupWindow.setDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The popup is shown under the menu icon, shifted left by dp_55, and gets its items after
        // it is shown.
        editCollectionPopupWindow.showAsDropDown(view, -getResources().getDimensionPixelSize(R.dimen.dp_55), 0);
        editCollectionPopupWindow.setAdapterNewData(list);
    }

    /**
     * 分享设备，生成二维码
     *
     * @param smartDevice
     */
    private void shareDevice(SmartDevice smartDevice) {
        try {
            // A device outside any group (group id 0) is written back to the stored record before
            // the request.
            if (smartDevice.getSmartDeviceGroupId() == 0) {
                MyAppUtils.saveFileInfo(mContext, smartDevice, "FILE_INFO_SMART_DEVICE");
            }
            List<SmartDevice> list = new ArrayList<>();
            list.add(smartDevice);
            // The server gets a JSON array with this one device, and the 20010 response opens the
            // QR code screen.
            String json = JsonUtils.beanToJson(list);
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", json, 20010);
        } catch (Exception e) {
            ToastUtil.shortToast(mContext, e.getMessage());
        }
    }

    private void rename(SmartDevice smartDevice) {
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定").setRightText("取消").setOnClickDialogListener((dialog, context, isConfirm) -> {
            if (isConfirm) {
                if (TextUtils.isEmpty(context)) {
                    ToastUtil.shortToast(mContext, "请输入名称");
                } else {
                    // Input is rejected when it is all spaces, or longer than 10 characters
                    // counting spaces. The dialog stays open on either rejection and closes only
                    // on a valid name or cancel.
                    String replace = context.replaceAll(" ", "");
                    if (replace.length() < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个");
                    } else if (context.length() > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个");
                    } else {
                        RenameDialog.dismiss(mContext);
                        //重命名
                        modifyName = context;
                        // The name is URL-encoded because it goes into the query string.
                        // modifyName holds it until the 20015 response.
                        mPresenter.postData("/api/appDevice/updateDeviceName?type=0&id=" + smartDevice.getUserSmartDeviceId() + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId(), "", 20015);
                    }
                }
            } else {
                RenameDialog.dismiss(mContext);
            }
        }).show();
    }


    /**
     * 删除
     *
     * @param smartDevice
     */
    private void delete(SmartDevice smartDevice) {
        // The dialog is dismissed on either button; only the confirm button sends the delete.
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认").setRightText("取消").setOnClickListener(v -> {
            ConfirmDialog.dismiss(mContext);
            if (v.getId() == R.id.dialog_confirm_btn_left) {
                String url = "";
                // Shared devices and owned devices use different delete endpoints; both take the
                // same type and id parameters.
                if (shared) {
                    //删除共享设备
                    url = "/api/appDevice/deleteShareAppDevice";
                } else {
                    //删除用户自己的
                    url = "/api/appDevice/deleteDeviceOrGroup";
                }
                // A device outside any group (group id 0) is deleted by its user device id;
                // otherwise the group id is sent. The type comes from the device's isGroup value.
                if (smartDevice.getSmartDeviceGroupId() == 0) {
                    url = url + "?type=" + smartDevice.getIsGroup() + "&id=" + smartDevice.getUserSmartDeviceId();
                } else {
                    url = url + "?type=" + smartDevice.getIsGroup() + "&id=" + smartDevice.getSmartDeviceGroupId();
                }
                mPresenter.postData(url, "", 20016);
            }
        }).show();
    }

    /**
     * 获取存储的验证码
     */
    private String getVerifyCode() {
        // Stored entries have the form "serial:code". A prefix match is followed by an exact
        // check, so for serial "ABC" the entry "ABC1:x" is skipped. Only the part between the
        // first and second ':' is returned, and "" means no entry was found.
        List<String> list = (List<String>) MyAppUtils.readFileListInfo(mContext, String.class, "FILE_INFO_YS_VERIFY_CODE_LIST");
        if (list != null && list.size() > 0) {
            for (String ysSerial :
                    list) {
                if (ysSerial.startsWith(mYsSerial)) {
                    String[] split = ysSerial.split(":");
                    if (split.length > 1) {
                        if (split[0].equals(mYsSerial)) {
                            return split[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 保存验证码
     */
    private void saveVerifyCode() {
        // Any existing entry for this serial is removed before the new "serial:code" entry is
        // added, so a save replaces the code rather than adding a second entry. The loop stops at
        // the first match.
        List<String> list = (List<String>) MyAppUtils.readFileListInfo(mContext, String.class, "FILE_INFO_YS_VERIFY_CODE_LIST");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            String delete = "";
            for (String ysSerial :
                    list) {
                if (ysSerial.startsWith(mYsSerial)) {
                    String[] split = ysSerial.split(":");
                    if (split.length > 1) {
                        if (split[0].equals(mYsSerial)) {
                            delete = ysSerial;
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(delete)) {
                list.remove(delete);
            }
        }
        list.add(mYsSerial + ":" + mYsVeryCode);
        MyAppUtils.saveFileInfo(mContext, list, "FILE_INFO_YS_VERIFY_CODE_LIST");
    }

    /**
     * 删除验证码
     */
    private void deleteVerifyCode() {
        // Removes the first entry matching this serial with the same matching as getVerifyCode,
        // and writes the list back even when it is empty or nothing matched.
        List<String> list = (List<String>) MyAppUtils.readFileListInfo(mContext, String.class, "FILE_INFO_YS_VERIFY_CODE_LIST");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            String delete = "";
            for (String ysSerial :
                    list) {
                if (ysSerial.startsWith(mYsSerial)) {
                    String[] split = ysSerial.split(":");
                    if (split.length > 1) {
                        if (split[0].equals(mYsSerial)) {
                            delete = ysSerial;
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(delete)) {
                list.remove(delete);
            }
        }
        MyAppUtils.saveFileInfo(mContext, list, "FILE_INFO_YS_VERIFY_CODE_LIST");
    }

}
