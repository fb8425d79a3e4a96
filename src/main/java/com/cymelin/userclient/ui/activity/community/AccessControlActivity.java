/*
 * Lets a resident pick a community door device, browse its intercom or door-opening records page
 * by page with time and state filters, open the door remotely, and watch and talk through the
 * device over a peer-to-peer live session. loadData asks for the device list (code 1211).
 * onSuccess selects a device and starts a refresh, which runs postRecord (code 1212); its pages
 * land back in onSuccess. Pressing view asks for the device state (code 1213). An idle state leads
 * through showMonitor, checkPermission and initP2p to a connection, whose events arrive through
 * EventBus in onEventUI. There the "Connect" and "Message" actions drive postP2p and play.
 * selectedDoorDevice, page, the single timer pair, and the m_Wnd/ll_video pair are shared by all
 * of these paths.
 */
package com.cymelin.userclient.ui.activity.community;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peergine.android.livemulti.pgLibLiveMultiRender;
import com.peergine.android.livemulti.pgLibLiveMultiView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cymelin.commonui.dialog.LoadingDialog;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.model.PageData;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.ResultPageJson;
import com.cymelin.userclient.model.communitys.DeviceRecordReport;
import com.cymelin.userclient.model.communitys.DoorDevice;
import com.cymelin.userclient.model.mqtt.AccessControlState;
import com.cymelin.userclient.model.mqtt.CallReceive;
import com.cymelin.userclient.model.mqtt.CallState;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.RecordAdapter;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.P2PData;
import com.cymelin.userclient.utils.P2PUtils;
import com.cymelin.userclient.utils.UserInfo;
import com.cymelin.userclient.utils.UserSettingInfo;
import com.cymelin.userclient.utils.ViewControlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zhx.common.bgstart.library.api.PermissionLisenter;
import org.zhx.common.bgstart.library.impl.BgStart;

/**
 * 门禁界面
 */
public class AccessControlActivity extends BaseActivity<MainPresenterImpl, MainModelImpl>
        implements MainContract.MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView tv_title;                                  //门禁设备展示框
    private LinearLayout ll_normal;                             //常规展示区域
    private LinearLayout ll_view;                               //查看按钮
    private LinearLayout ll_open;                               //开门按钮
    private FrameLayout fl_monitor;                             //门禁监控区域
    private TextView tv_stop_ac;                                //结束门禁按钮
    private TextView tv_intercom;                               //呼叫门禁按钮
    private TextView tv_open_ac;                                //开门按钮

    private RadioGroup radioGroup;                              //radioGroup
    private RadioButton rb_intercom_record;                     //对讲记录
    private RadioButton rb_open_record;                         //开门记录

    private TextView tv_time;                                   //时间选择按钮
    private TextView tv_state;                                  //状态选择按钮
    private TextView tv_full_screen;                             //全屏按钮

    private SmartRefreshLayout refresh;                         //记录列表刷新布局
    private RecyclerView rv;                                    //记录列表
    /**
     * One-based page of the record list. Page 1 replaces the adapter data and higher pages append
     * to it; endFailedPage steps it back after a failed load-more.
     */
    private int page = 1;                                       //分页
    private final int pageSize = 10;                            //分页大小

    private LinearLayout ll_record;
    /**
     * True while the monitor fills the screen; back press and showMonitor(false, …) leave full
     * screen first.
     */
    private boolean isFulllScreen;                              //是否处于全屏状态
    private RecordAdapter mAdapter;                             //记录列表的适配器
    /**
     * Stays null until a 1211 answer succeeds; selectedUnit asks for the list again when it is
     * null or empty.
     */
    List<DoorDevice> doorDeviceList;                             //门禁设备列表
    /**
     * Device whose records, door-open command and P2P session are used; every P2P call keys on its
     * MAC address.
     */
    private DoorDevice selectedDoorDevice;                            //选中的发送门禁信息的对象

    /**
     * Video container; initP2p looks it up again because release sets it to null.
     */
    private LinearLayout ll_video;
    //屏幕方向
    private int outRotate = 0,
    // 视频模式及宽高
    videoMode = 10,
    videoModeWidth = 1280,
    videoModeHeight = 720;
    // 是否连接
    private boolean isConnect = false;

    /**
     * Render surface taken from the multi-view pool by MAC in initP2p and given back in release.
     */
    private SurfaceView m_Wnd;
    String m_sServerAddr = P2PUtils.serverAddress();
    /**
     * Shared live session taken from the P2PUtils singleton in initView.
     */
    pgLibLiveMultiRender m_Live = null;                         //P2P
    /**
     * Counts checkPermission calls and is never reset. Permissions are requested only on the first
     * call; later calls with a permission still missing just show a toast.
     */
    private int times = 0;
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * At most one call-state timer is pending; stopScheduleOne cancels it before a new one is
     * armed.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * MAC sent by a type-2 P2PData event that closed the screen; onDestroy compares it with the
     * selected MAC.
     */
    private String newMac="";
    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_control;
    }


    @Override
    public boolean isCheckBackground() {
        return false;
    }

    /**
     * Registers with EventBus before anything else so P2P events reach onEventUI; onDestroy
     * unregisters, including when the screen closes early below.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The permission callbacks only log their outcome; the flow goes on regardless.
        BgStart.getInstance().requestStartPermisstion(this, new PermissionLisenter() {
            @Override
            public void onGranted() {
                ZLLog.d("测试","onGranted");
            }

            @Override
            public void cancel() {
                ZLLog.d("测试","cancel");
            }

            @Override
            public void onDenied() {
                ZLLog.d("测试","onDenied");
            }
        },"huawei");
        tv_title = findViewById(R.id.tv_title);
        ViewControlUtils.setTextRightDrawable(mContext, tv_title
                , R.mipmap.i_drop_dwon
                , (int) getResources().getDimension(R.dimen.dp_5));
        ll_normal = findViewById(R.id.access_control_ll_normal);
        ll_view = findViewById(R.id.access_control_ll_view);
        ll_open = findViewById(R.id.access_control_ll_open);
        fl_monitor = findViewById(R.id.access_control_fl_monitor);
        tv_stop_ac = findViewById(R.id.access_control_tv_stop_ac);
        tv_intercom = findViewById(R.id.access_control_tv_intercom);
        tv_open_ac = findViewById(R.id.access_control_tv_open_ac);
        radioGroup = findViewById(R.id.access_control_rg);
        rb_intercom_record = findViewById(R.id.access_control_rb_intercom_record);
        rb_open_record = findViewById(R.id.access_control_rb_open_record);
        tv_time = findViewById(R.id.access_control_tv_time);
        tv_state = findViewById(R.id.access_control_tv_state);
        refresh = findViewById(R.id.access_control_refresh);
        rv = findViewById(R.id.access_control_rv);
        tv_title.setOnClickListener(this);
        ll_view.setOnClickListener(this);
        ll_open.setOnClickListener(this);
        tv_stop_ac.setOnClickListener(this);
        tv_intercom.setOnClickListener(this);
        tv_open_ac.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // Checking the intercom tab fires onCheckedChanged, which bolds it and resets the filters;
        // no refresh runs yet because no device is selected.
        radioGroup.check(R.id.access_control_rb_intercom_record);
        // Without a P2P helper there is no live session to use, so the screen closes at once.
        if(P2PUtils.getInstance(this) == null){
            ToastUtil.shortToast(mContext,"数据异常");
            finish();
            return;
        }
        m_Live = P2PUtils.getInstance(this).getM_Live();
        ll_video=findViewById(R.id.access_control_ll_video);
        ZLLog.i("P2P", "AccessControlActivity.initView().m_Wnd: "+m_Wnd);

        ll_record = findViewById(R.id.access_control_ll_record);
        tv_full_screen = findViewById(R.id.full_screen);
        tv_full_screen.setVisibility(View.GONE);
        tv_full_screen.setOnClickListener(this);
        // Starts with the monitor hidden and sends no end message, because no session exists yet.
        showMonitor(false,false);
        initRV();
    }

    /**
     * Answer comes back in onSuccess under code 1211 and selects a device.
     */
    @Override
    protected void loadData() {
        mPresenter.postData("/api/homePage/getAppDoorDevice" +
                "?residentialDistricId=" + UserSettingInfo.getInstance(mContext).getDefaultCommunityId(), "",
                1211);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fl_monitor.getVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fl_monitor.getVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tear-down splits on why the screen closed. If a type-2 event closed it with the selected
     * MAC, only the surface is released and the connection is left as it is. Otherwise the timer
     * is cancelled, an end message (state 4) is sent when the monitor is showing, and streaming
     * stops and disconnects. newMac starts as "", so a normal close with a selected MAC takes the
     * full path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(selectedDoorDevice != null &&
        !TextUtils.isEmpty(selectedDoorDevice.getMacAddress())
         && !newMac.equals(selectedDoorDevice.getMacAddress())
        ){
            stopScheduleOne();
            if(fl_monitor.getVisibility() == View.VISIBLE){
                postP2p(4);
            }
            clearP2p();
        }else {
            stopScheduleOne();
            release();
        }
    }

    /**
     * Back steps out one level at a time: first full screen, then the monitor (sending state 4),
     * and only then the screen itself.
     */
    @Override
    public void onBackPressed() {
        if(isFulllScreen){
            enterFullScreen(!isFulllScreen);
            return;
        }
        if(fl_monitor.getVisibility() == View.VISIBLE){
            showMonitor(false,true);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public <T> void showError(T t, int apiType) {
        super.showError(t, apiType);
        // A record page that does not arrive ends as an error answer does.
        if (apiType == 1212) {
            endFailedPage();
        }
    }

    /** Ends the refresh or load-more of a record page that failed; a later page is asked for again next time. */
    private void endFailedPage() {
        if(page == 1){
            refresh.finishRefresh();
        }else {
            // Undo the increment made by the load-more listener. If page 3 fails, page goes back
            // to 2 and the next load-more asks for 3 again.
            page--;
            refresh.finishLoadMore();
        }
    }

    /**
     * Dispatches on the request code passed to postData. Any exception while parsing or updating
     * views is printed and otherwise ignored.
     */
    @Override
    public void onSuccess(String result, String msg, int requestCode) {
        try {
            if (requestCode == 1211) {
                ResultListJson resultListJson = JsonUtils.jsonToBean(result, ResultListJson.class
                        , DoorDevice.class);
                if (resultListJson.getCode() == Api.SUCCESS_CODE) {
                    doorDeviceList = resultListJson.getData();
                    // With no devices, selectedDoorDevice keeps its previous value, null on first
                    // load, so postRecord will disable refreshing.
                    if(doorDeviceList == null || doorDeviceList.size() == 0){
                        EditCollectionPopupWindow.setDismiss();
                        tv_title.setText("无可查看门禁设备");
                        ToastUtil.shortToast(mContext,"无可查看门禁设备");
                    }else {
                        // A single device is taken directly, and its MAC is saved as the
                        // remembered choice.
                        if(doorDeviceList.size() == 1){
                            selectedDoorDevice = doorDeviceList.get(0);
                            // The title falls back to the device address when the name is empty;
                            // the same rule is used wherever a device is chosen.
                            if(TextUtils.isEmpty(selectedDoorDevice.getDeviceName())){
                                tv_title.setText(selectedDoorDevice.getDeviceAddress());
                            }else {
                                tv_title.setText(selectedDoorDevice.getDeviceName());
                            }
                            // Refresh is enabled again because postRecord turns it off when no
                            // device was selected. autoRefresh runs the refresh listener, which
                            // resets page to 1 and calls postRecord.
                            refresh.setEnableRefresh(true);
                            refresh.autoRefresh();
                            UserSettingInfo.getInstance(mContext).setAccessControlMac(selectedDoorDevice.getMacAddress());
                        }else {
                            // With several devices, the one whose MAC matches the saved choice
                            // wins. If none matches, selectedDoorDevice keeps its earlier value,
                            // or takes the first device when it was null.
                            String macByPrefs = UserSettingInfo.getInstance(mContext).getAccessControlMac();
                            for (DoorDevice doorDevice : doorDeviceList) {
                                if(doorDevice.getMacAddress().equals(macByPrefs)){
                                    selectedDoorDevice = doorDevice;
                                    break;
                                }
                            }
                            if(selectedDoorDevice == null){
                                selectedDoorDevice = doorDeviceList.get(0);
                            }
                            if(TextUtils.isEmpty(selectedDoorDevice.getDeviceName())){
                                tv_title.setText(selectedDoorDevice.getDeviceAddress());
                            }else {
                                tv_title.setText(selectedDoorDevice.getDeviceName());
                            }
                            refresh.setEnableRefresh(true);
                            refresh.autoRefresh();
                        }
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + resultListJson.getMessage());
                }
            } else if (requestCode == 1212) {
                ResultPageJson resultPageJson = JsonUtils.jsonToBean(result, ResultPageJson.class
                        , DeviceRecordReport.class);
                if (resultPageJson.getCode() == Api.SUCCESS_CODE) {
                    PageData pageData = resultPageJson.getData();
                    List<DeviceRecordReport> deviceRecordReports = pageData.getList();
                    // Page 1 replaces the list and later pages append, matching the listener that
                    // cleared the adapter before a refresh.
                    if(page == 1){
                        mAdapter.setNewData(deviceRecordReports);
                    }else {
                        mAdapter.addData(deviceRecordReports);
                    }
                    if(page == 1){
                        refresh.finishRefresh();
                    }else {
                        refresh.finishLoadMore();
                    }
                    // Stops load-more once the pages fetched cover the total. With total 23, page
                    // 2 gives 20 < 23 so loading goes on; page 3 gives 30 ≥ 23 so it stops.
                    if(pageData.getTotal() <= page*pageSize)
                        refresh.finishLoadMoreWithNoMoreData();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + resultPageJson.getMessage());
                    endFailedPage();
                }
            }else if(requestCode == 1213){
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class
                        , Integer.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    Integer deviceState = (Integer) resultJson.getData();
                    if(deviceState == null){
                        ToastUtil.shortToast(mContext,"未获取到门禁状态，无法查看");
                    }else {
                        // Only states 0 and 5 open the monitor; any other value shows the in-call
                        // toast.
                        if(deviceState == 0 || deviceState == 5){
                            showMonitor(true,false);
                        }else {
                            ToastUtil.shortToast(mContext,"门禁正在通话中，无法查看");
                        }
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + resultJson.getMessage());
                }
            }else if(requestCode == 113){
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class
                        , Integer.class);
                // Result of the door-open publish from openDoor; only a failure is reported to the
                // user.
                if (resultJson.getCode() != Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext,resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.access_control_rb_intercom_record:
                rb_intercom_record.setTypeface(null, Typeface.BOLD);
                rb_open_record.setTypeface(null, Typeface.NORMAL);
                break;
            case R.id.access_control_rb_open_record:
                rb_intercom_record.setTypeface(null, Typeface.NORMAL);
                rb_open_record.setTypeface(null, Typeface.BOLD);
                break;
        }
        tv_time.setText("全部时间");
        tv_state.setText("全部状态");
        if(selectedDoorDevice != null){
            refresh.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // The device cannot be changed while the monitor is showing, so a live session
                // keeps its MAC.
                if(fl_monitor.getVisibility() != View.VISIBLE){
                    selectedUnit();
                }
                break;
            case R.id.access_control_tv_time:
                selectedTime();
                break;
            case R.id.access_control_tv_state:
                selectedState();
                break;
            case R.id.access_control_ll_view:
                // Needs a device with a non-empty address; the state request itself is keyed by
                // MAC, and its answer is handled under code 1213.
                if(selectedDoorDevice == null || TextUtils.isEmpty(selectedDoorDevice.getDeviceAddress())){
                    ToastUtil.shortToast(mContext,"无可查看门禁设备");
                }else {
                    mPresenter.postData("/api/mqtt/getDeviceState" +
                                    "?macAddress=" + selectedDoorDevice.getMacAddress(), "",
                            1213);
                }
                break;
            case R.id.access_control_tv_intercom:
                // State 6 places a call; postP2p then arms the 60-second no-answer timer.
                postP2p(6);
                break;
            case R.id.full_screen:
                enterFullScreen(!isFulllScreen);
                break;
            case R.id.access_control_tv_stop_ac:
                showMonitor(false,true);
                break;
            case R.id.access_control_ll_open:
                openDoor();
                break;
            case R.id.access_control_tv_open_ac:
                // The second open button reuses the first one's handler, so both go through
                // openDoor.
                ll_open.performClick();
                break;
        }
    }

    /**
     * Builds the topic from a fixed prefix plus the selected MAC. It serializes an
     * AccessControlState with the MAC, the fixed values 101 and 1, the current time in
     * milliseconds and the user id, then asks the server to publish it with qos 1. The JSON is
     * URL-encoded because it travels as a query parameter. The answer is checked in onSuccess
     * under code 113.
     */
    private void openDoor() {
        try {
            if(selectedDoorDevice == null || TextUtils.isEmpty(selectedDoorDevice.getMacAddress())){
                ToastUtil.shortToast(mContext,"未选中门禁，无法开门");
                return;
            }
            String topic = "zhumei1/community/"
                    + selectedDoorDevice.getMacAddress();
            String content = URLEncoder.encode(JsonUtils.beanToJson(new AccessControlState(
                    selectedDoorDevice.getMacAddress()
                    , 101
                    , DateUtils.getNowTime().getTime()
                    , 1
                    , UserInfo.getInstance(mContext).getUserId())), "UTF-8");
            mPresenter.postData("/api/mqtt/publishContent" +
                            "?topic=" + topic + "&content=" + content + "&qos=1", "",
                    113);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入/退出全屏
     * 全屏时视频区域占满界面，并隐藏标题栏和记录区域
     * @param isFullScreen 是否全屏
     */
    private void enterFullScreen(boolean isFullScreen){
        isFulllScreen = isFullScreen;
        if(isFulllScreen){
            // A stream reported with rotation 0 is shown in landscape; any other rotation, such as
            // 90, keeps portrait.
            if(outRotate == 0){
                //将横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            tv_full_screen.setText("退出全屏");
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Setting FLAG_FULLSCREEN hides the status bar, and clearing FLAG_LAYOUT_NO_LIMITS
            // keeps the layout inside the window. The exit branch reverses both.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_monitor.getLayoutParams();
            // The monitor takes the whole height while the toolbar and record area are hidden.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fl_monitor.setLayoutParams(layoutParams);
            ll_toolbar.setVisibility(View.GONE);
            ll_record.setVisibility(View.GONE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            tv_full_screen.setText("进入全屏");
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_monitor.getLayoutParams();
            // Restores the fixed monitor height used outside full screen.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_300) ;
            fl_monitor.setLayoutParams(layoutParams);
            ll_toolbar.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The refresh listener clears the list and resets page to 1 before asking. The load-more
     * listener increments page first, and endFailedPage undoes that increment when the page fails.
     */
    private void initRV() {
        mAdapter = new RecordAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(new ArrayList<>());
        refresh.setOnRefreshListener(refreshLayout -> {
            mAdapter.setNewData(new ArrayList<>());
            page = 1;
            postRecord();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            postRecord();
        });
    }

    /**
     * 选择查看的门禁设备
     */
    private void selectedUnit() {
        EditCollectionPopupWindow.setDismiss();
        // An empty or missing list triggers a new 1211 request, but the popup below still opens
        // with the current list unless it is null.
        if(doorDeviceList == null || doorDeviceList.size() == 0){
            //重新请求
            mPresenter.postData("/api/homePage/getAppDoorDevice" +
                            "?residentialDistricId=" + UserSettingInfo.getInstance(mContext).getDefaultCommunityId(), "",
                    1211);
        }
        if(doorDeviceList == null){
            return;
        }
        // Width is estimated from the longest address, counting at least 8 characters. For
        // example, a 12-character address gives 12 × sp_18 + dp_12. The result is then kept
        // between the title width and dp_200.
        int maxLength = 8;
        for (DoorDevice doorDevice : doorDeviceList) {
            // A device with a null address is skipped and does not widen the popup.
            if(doorDevice.getDeviceAddress() != null && doorDevice.getDeviceAddress().length() > maxLength){
                maxLength = doorDevice.getDeviceAddress().length();
            }
        }
        //按最长地址长度估算弹窗宽度
        int width = maxLength * getResources().getDimensionPixelSize(R.dimen.sp_18)
                + getResources().getDimensionPixelSize(R.dimen.dp_12);
        if(width < tv_title.getWidth()){
            width = tv_title.getWidth();
        }else if(width > getResources().getDimensionPixelSize(R.dimen.dp_200)){
            width = getResources().getDimensionPixelSize(R.dimen.dp_200);
        }
        // Height allows one dp_36 row per device plus dp_5, clamped to dp_88…dp_180. Taking each
        // dimension as its name, 2 devices give 77 dp, raised to 88 dp, and 6 devices give 221 dp,
        // cut to 180 dp.
        int height = doorDeviceList.size()* getResources().getDimensionPixelSize(R.dimen.dp_36)
                + getResources().getDimensionPixelSize(R.dimen.dp_5);
        if (height < getResources().getDimensionPixelSize(R.dimen.dp_88)) {
            height = getResources().getDimensionPixelSize(R.dimen.dp_88);
        } else if (height > getResources().getDimensionPixelSize(R.dimen.dp_180)) {
            height = getResources().getDimensionPixelSize(R.dimen.dp_180);
        }
        EditCollectionPopupWindow window = new EditCollectionPopupWindow(mContext,
                width , height, 1);
        // Picking a device resets both filters, refreshes its records from page 1 and saves its
        // MAC, so a later 1211 answer with several devices selects it again.
        window.setAdapterLister((position, id, item) -> {
            try {
                selectedDoorDevice = (DoorDevice) item;
                if(TextUtils.isEmpty(selectedDoorDevice.getDeviceName())){
                    tv_title.setText(selectedDoorDevice.getDeviceAddress());
                }else {
                    tv_title.setText(selectedDoorDevice.getDeviceName());
                }
                tv_time.setText("全部时间");
                tv_state.setText("全部状态");
                refresh.setEnableRefresh(true);
                refresh.autoRefresh();
                EditCollectionPopupWindow.setDismiss();
                UserSettingInfo.getInstance(mContext).setAccessControlMac(selectedDoorDevice.getMacAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The negative x offset centres the popup under the title when it is wider than the title.
        window.showAsDropDown(tv_title, -(width - tv_title.getWidth()) / 2
                , getResources().getDimensionPixelSize(R.dimen.dp_5));
        window.setAdapterNewData(doorDeviceList);
    }

    /**
     * 选择时间区间
     * 选择"其它时间"时，依次弹出开始时间和结束时间选择器
     */
    private void selectedTime() {
        EditCollectionPopupWindow.setDismiss();
        EditCollectionPopupWindow window = new EditCollectionPopupWindow(mContext,
                getResources().getDimension(R.dimen.dp_100),
                getResources().getDimension(R.dimen.dp_80),
                1);
        window.setAdapterLister((position, id, item) -> {
            try {
                //取出item  判定是否为全部时间
                EditCollectionPopupWindow.setDismiss();

                String selectTime = (String) item;
                if (selectTime.equals("全部时间")) {
                    tv_time.setText(selectTime);
                    refresh.autoRefresh();
                }else {
                    //其它时间  先选开始时间，再选结束时间，拼装后刷新
                    TimePickerBuilder pickerBuilder1 = new TimePickerBuilder(
                            mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only the start time is written here, with no refresh. If the end
                            // picker is cancelled, tv_time holds a single part, and postRecord
                            // resets it to all times.
                            tv_time.setText(DateUtils.dateToStrLong(date ,"yyyy-MM-dd HH:mm:ss"));
                            TimePickerBuilder pickerBuilder2 = new TimePickerBuilder(
                                    mContext, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    // Appending after a newline gives the two-part text that
                                    // postRecord needs before it adds startTime and endTime.
                                    tv_time.setText(tv_time.getText() + "\n"
                                            + DateUtils.dateToStrLong(date, "yyyy-MM-dd HH:mm:ss"));
                                    refresh.autoRefresh();
                                }
                            });
                            pickerBuilder2
                                    .setType(new boolean[]{true, true, true, true, true, true})
                                    .setCancelText("取消")
                                    .setSubmitText("确认")
                                    .setContentTextSize(18)
                                    .setTitleSize(20)
                                    .setTitleText("结束时间")
                                    .setOutSideCancelable(false)
                                    .isCyclic(true)
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .isCenterLabel(false)
                                    .isDialog(false)
                                    .build().show();
                        }
                    });
                    pickerBuilder1
                            .setType(new boolean[]{true, true, true, true, true, true})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(18)
                            .setTitleSize(20)
                            .setTitleText("开始时间")
                            .setOutSideCancelable(false)
                            .isCyclic(true)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .build().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        window.showAsDropDown(tv_time, 0
                , (int) getResources().getDimension(R.dimen.dp_5));
        List<String> stateList = new ArrayList<>();
        stateList.add("全部时间");
        stateList.add("其它时间");
        window.setAdapterNewData(stateList);
    }

    /**
     * 选择状态
     */
    private void selectedState() {
        // Options depend on the checked tab. The intercom tab offers 3 entries and the door-open
        // tab 5, so the popup height is dp_36 × 3 or dp_36 × 5.
        EditCollectionPopupWindow.setDismiss();
        float width;
        List<String> stateList = new ArrayList<>();
        if(rb_intercom_record.isChecked()){
            width = getResources().getDimension(R.dimen.dp_90);
        }else {
            width = getResources().getDimension(R.dimen.dp_120);
        }
        stateList.add("全部状态");
        if(rb_intercom_record.isChecked()){
            stateList.add("未接听");
            stateList.add("已接听");
        }else {
            stateList.add("卡开门");
            stateList.add("远程开门");
            stateList.add("人脸开门");
            stateList.add("APP开门");
        }
        EditCollectionPopupWindow window = new EditCollectionPopupWindow(mContext,
                width,
                getResources().getDimension(R.dimen.dp_36) * stateList.size(),
                1);
        window.setAdapterLister((position, id, item) -> {
            try {
                //取出选中的状态并刷新记录
                String selectState = (String) item;
                // The chosen label itself is the filter; postRecord maps it to talkState or
                // openType.
                tv_state.setText(selectState);
                refresh.autoRefresh();
                EditCollectionPopupWindow.setDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        window.showAsDropDown(tv_state, 0
                , (int) getResources().getDimension(R.dimen.dp_5));
        window.setAdapterNewData(stateList);
    }

    /**
     * Builds one record page request from the checked tab, the community, the user, the MAC, and
     * the time and state filters. For example, the intercom tab with all times, "已接听" and page 2
     * ends in "&talkState=1&page=2&pageSize=10". The answer is handled in onSuccess under code
     * 1212.
     */
    private void postRecord() {
        //对讲记录 reportType=106
        //开门记录 reportType=104

        if(selectedDoorDevice == null || TextUtils.isEmpty(selectedDoorDevice.getMacAddress())){
            // Without a usable MAC there is nothing to ask for, so both gestures are switched off
            // until a device is selected.
            refresh.finishRefresh();
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
            return;
        }
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        if(selectedDoorDevice == null){
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        }

        String requestUrl;
        if (rb_intercom_record.isChecked()) {
            requestUrl = "/api/homePage/getTalkDoorOpeningRecord" + "?reportType=106";
        }else {
            requestUrl = "/api/homePage/getTalkDoorOpeningRecord" + "?reportType=104";
        }
        requestUrl += "&residentialDistricId=" 
                + UserSettingInfo.getInstance(mContext).getDefaultCommunityId();
        requestUrl += "&userId=" + UserInfo.getInstance(mContext).getUserId()
                    + "&macAddress="+ selectedDoorDevice.getMacAddress();
        if(!tv_time.getText().equals("全部时间")){
            //进行时间筛选，拆分开始和结束时间
            String[] times = tv_time.getText().toString().split("\n");
            // A range needs both parts; a lone start time from a cancelled end picker drops the
            // time filter and resets the label.
            if(times.length == 2){
                requestUrl += "&startTime=" + times[0] + "&endTime=" + times[1];
            }else {
                tv_time.setText("全部时间");
            }
        }
        if (!tv_state.getText().equals("全部状态")) {
            //需要筛选 判定是哪一个  //0=未接听，1=已接听。2=全部
            if (rb_intercom_record.isChecked()) {
                // Any intercom label other than "未接听" maps to 1.
                if (tv_state.getText().equals("未接听")) {
                    requestUrl += "&talkState=0";
                }else {
                    requestUrl += "&talkState=1";
                }
            }else {
                int openType = DeviceRecordReport
                        .getOpenTypeByName(tv_state.getText().toString());
                // A label that DeviceRecordReport does not recognise (-1) adds no openType, so all
                // door-open types are returned.
                if (openType != -1) {
                    requestUrl += "&openType=" + openType;
                }
            }
        }else {
            // The intercom tab always sends a talkState; with no filter it is 2.
            if (rb_intercom_record.isChecked()) {
                requestUrl += "&talkState=2";
            }
        }
        requestUrl += "&page=" + page + "&pageSize=" + pageSize;
        //进行请求
        mPresenter.postData(requestUrl, "", 1212);
    }

    /**
     * 显示或者隐藏监控界面
     * @param isShow 是否显示
     * @param shouldPost 是否要发送P2p结束通信指令
     */
    private void showMonitor(boolean isShow,boolean shouldPost) {
        // Showing goes through checkPermission, which makes the monitor visible only when
        // permissions are held. Hiding cancels the timer, restores the normal and record areas,
        // and leaves full screen. An end message sent through shouldPost also clears the P2P view
        // inside postP2p.
        if (isShow) {
            //初始化状态
            tv_intercom.setVisibility(View.VISIBLE);
            checkPermission();
        }else {
            stopScheduleOne();
            fl_monitor.setVisibility(View.GONE);
            ll_normal.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.VISIBLE);
            if(isFulllScreen){
                enterFullScreen(!isFulllScreen);
            }
        }
        if(shouldPost){
            postP2p(4);
        }
    }


    /**
     * P2P
     * 初始化
     */
    private void initP2p() {
        m_Wnd = pgLibLiveMultiView.Get(selectedDoorDevice.getMacAddress());
        if(m_Wnd == null){
            Log.i("P2P", "AccessControlActivity.initView().m_Wnd: "+m_Wnd);
            return;
        }
        ll_video=findViewById(R.id.access_control_ll_video);
        if (m_Wnd.getParent() != null)
        {
            ((ViewGroup)m_Wnd.getParent()).removeView(m_Wnd);
        }
        ll_video.addView(m_Wnd);
        m_Wnd.setVisibility(View.VISIBLE);
        isConnect = false;
        Log.i("P2P", "Connect Start");
        LoadingDialog.show(mContext,"连接门禁中");
        if(!P2PUtils.getInstance(this).isLogin()){
            return;
        }
        m_Live.Connect(selectedDoorDevice.getMacAddress());
    }

    /**
     * Called when the device reports state 5. Only a rotation of 90 sets the show mode, the size
     * reported by the device, and a rotation option on the video start; other rotations start with
     * defaults. Audio starts with zero sync delay and is then muted until a state-7 message calls
     * intercom.
     */
    private void play() {
        // 启动播放
        if (outRotate == 90 )
        {
            m_Live.VideoShowMode(1);
            m_Live.VideoModeSize(videoMode, videoModeWidth, videoModeHeight);
            Log.i("P2P", "OutRotate:"+outRotate);
            m_Live.VideoStart(selectedDoorDevice.getMacAddress(), 0, "(OutRotate){"+outRotate+"}", m_Wnd);
        }
        else
        {
            m_Live.VideoStart(selectedDoorDevice.getMacAddress(), 0, "", m_Wnd);
        }
        m_Live.AudioStart(selectedDoorDevice.getMacAddress(), 0, "");
        m_Live.AudioSyncDelay(selectedDoorDevice.getMacAddress(), 0, 0);
        mute();
        Log.d("P2P", "播放");
    }

    /**
     * Stops audio, then video, then disconnects the selected MAC; it does nothing when there is no
     * live session.
     */
    private void stopPlay() {
        // 停止播放
        if (m_Live != null)
        {
            m_Live.AudioStop(selectedDoorDevice.getMacAddress(), 0);
            m_Live.VideoStop(selectedDoorDevice.getMacAddress(), 0);
            m_Live.Disconnect(selectedDoorDevice.getMacAddress());
        }
    }

    /**
     * Same call as mute with the third argument false. onEventUI calls it when the device reports
     * state 7.
     */
    public void intercom() {
        m_Live.AudioMute(selectedDoorDevice.getMacAddress(), 0, false, false);
    }

    private void mute() {
        m_Live.AudioMute(selectedDoorDevice.getMacAddress(), 0, true, false);
    }

    /**
     * Stops the stream before the surface is handed back to the pool.
     */
    private void clearP2p() {
        stopPlay();
        release();
    }

    /**
     * Removes the surface from the container and returns it to the pool, then clears both
     * references, so a second call does nothing. initP2p looks up the container again.
     */
    private void release() {
        if(m_Wnd != null){
            ll_video.removeView(m_Wnd);
            pgLibLiveMultiView.Release(m_Wnd);
            ll_video = null;
            m_Wnd = null;
        }
    }

    /**
     * Cancels and clears the task and the timer together, so a later schedule starts from an empty
     * pair.
     */
    private void stopScheduleOne() {
        if(timer != null){
            if(timerTask != null){
                timerTask.cancel();
                timerTask = null;
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Sends a call-state message to the selected device and acts on the send result. State 4 ends
     * the session: any result clears the P2P view, and a result other than 0 or 6 is only
     * logged. State 5 arms a 30 s timer that sends state 4. State 6 places a
     * call and, on result 0, arms a 60 s timer that sends state 5. So an unanswered call ends
     * about 60 + 30 = 90 s after it was placed.
     */
    private void postP2p(int state) {
        // Does nothing when there is no live session. The message carries the MAC, the fixed value
        // 102, the current time, the state and the user's mobile number.
        if(m_Live != null){
            String content = JsonUtils
                    .beanToJson(new CallState(selectedDoorDevice.getMacAddress(), 102
                            , DateUtils.getNowTime().getTime()
                            , state, UserInfo.getInstance(mContext).getMobile()));
            int i = m_Live.MessageSend(selectedDoorDevice.getMacAddress(), content);
            if(state == 4){
                //返回值不为0或6时记录日志，仍清理P2P
                if(i == 0 || i == 6) {
                    clearP2p();
                } else {
                    Log.w("P2P", "End message not sent, Code: " + i);
                    clearP2p();
                }
            }else if(state == 5){
                // Any earlier timer is cancelled first, so only one end timer is pending.
                stopScheduleOne();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer thread, while postP2p changes views, so the
                        // work is posted to the UI thread.
                        runOnUiThread(() -> {
                            postP2p(4);
                        });
                    }
                };
                timer.schedule(timerTask, 30000);//三十秒后结束
            }else if(state == 6){
                // On a sent call, the call button hides and a dialog with only a cancel button
                // appears. Cancelling sends state 4 at once.
                if(i == 0){
                    tv_intercom.setVisibility(View.GONE);
                    ConfirmDialog.builder(mContext)
                            .setTitle("正在呼叫门禁...")
                            .setLeftText("取消")
                            .setRightText("")
                            .setShowRightText(false)
                            .setOnClickListener(v -> {
                                ConfirmDialog.dismiss(mContext);
                                if(v.getId() == R.id.dialog_confirm_btn_left){
                                    //取消
                                    ConfirmDialog.dismiss(mContext);
                                    postP2p(4);
                                }
                            }).show();
                    stopScheduleOne();
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                ConfirmDialog.dismiss(mContext);
                                postP2p(5);
                            });
                        }
                    };
                    // If nobody answers within 60 s, the dialog closes and state 5 is sent, which
                    // ends the call 30 s later.
                    timer.schedule(timerTask, 60000);//六十秒无响应
                }else {
                    ToastUtil.shortToast(mContext, "呼叫门禁失败，请重试");
                }
            }
            // Every sent state and its result code are logged, whatever branch ran.
            Log.i("P2P", "Code: "+ i+" , State:"+state);
        }
    }

    /**
     * From Android 6.0, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are checked. When either is
     * missing, the first call requests them and later calls only toast; both paths hide the
     * monitor. onRequestPermissionsResult calls back in with times at 2, so a grant shows the
     * monitor then, while a denial ends in the toast.
     */
    private void checkPermission() {
        times++;
        List<String> needPermissions = new ArrayList<>();
        // 从Android6.0开始，需要动态申请录音和SD卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            {
                needPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(needPermissions.size() != 0){
                if(times == 1){
                    requestPermissions(needPermissions.toArray(new String[needPermissions.size()]),
                            REQUEST_PHONE_PERMISSIONS);
                }else {
                    ToastUtil.shortToast(mContext,"无权限");
                }
                showMonitor(false,false);
                return;
            }
        }
        //如果有权限，直接显示
            fl_monitor.setVisibility(View.VISIBLE);
            ll_normal.setVisibility(View.GONE);
            //初始化通信类
            if(selectedDoorDevice != null &&
                    !TextUtils.isEmpty(selectedDoorDevice.getMacAddress())){
                initP2p();
            }
    }


    //region 线程uI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUI(P2PData p2PData) {
        // A type-2 event stores its MAC and closes the screen; onDestroy then keeps the connection
        // when that MAC is the selected one.
        if (p2PData.getType() == 2) {
            //原有的地址清理掉，重置地址
            newMac = p2PData.getMac();
            finish();
            return;
        }
        String strAct = p2PData.getSAct();
        String strCapID = p2PData.getSCapID();
        String strData = p2PData.getSData();
        if(selectedDoorDevice == null){
            return;
        }
        if(TextUtils.isEmpty(selectedDoorDevice.getMacAddress())){
            return;
        }

        //鉴定capId是否为当前所显示的ID
        ZLLog.i("P2P","数据"+p2PData+"当前mac : "+selectedDoorDevice.getMacAddress());
        // Events for any device other than the selected one are ignored.
        if(!selectedDoorDevice.getMacAddress().equals(strCapID)){
            return;
        }

        //判定
        if(!strAct.equals("VideoStatus")){
            Log.i("P2P",strAct);
        }
        if(strAct.equals("VideoStatus")){
            //视频播放状态
        }else if(strAct.equals("Notify")){

        }else if(strAct.equals("Offline")){
            //设备当前离线
            LoadingDialog.dismiss(mContext);
            ConfirmDialog.dismiss(mContext);
            ToastUtil.shortToast(mContext, "门禁设备离线中,无法连接");
            showMonitor(false,false);
            clearP2p();
        }else if(strAct.equals("Message")){
            try {
                CallReceive callReceive = JsonUtils
                        .jsonToBean(strData, CallReceive.class);
                Log.i("P2P", "Message:" + strData);
                // State 7 unmutes the microphone, and a talkState of 1 also closes the waiting
                // dialogs. Other states close the dialogs first: 4 hides the monitor and 5 starts
                // playback.
                if(callReceive.getState() == 7){
                    if(callReceive.getTalkState() == 1){
                        //当前为接听状态
                        LoadingDialog.dismiss(mContext);
                        ConfirmDialog.dismiss(mContext);
                    }
                    intercom();
                }else {
                    LoadingDialog.dismiss(mContext);
                    ConfirmDialog.dismiss(mContext);
                    if(callReceive.getState() == 4){//结束通信
                        showMonitor(false,false);
                    }else if(callReceive.getState() == 5){
                        //开始播放展示
                        outRotate = callReceive.getOutRotate();//视频旋转角度
                        videoModeWidth = callReceive.getWidth();//视频宽度
                        videoModeHeight = callReceive.getHeight();//视频高度
                        play();
                        runOnUiThread(() -> {
                            tv_full_screen.setVisibility(View.VISIBLE);
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(strAct.equals("Login")){
            //登录成功后，若尚未连接则尝试连接
            if(!isConnect){
                if(!TextUtils.isEmpty(selectedDoorDevice.getMacAddress())){
                    m_Live.Connect(selectedDoorDevice.getMacAddress());
                }
            }

        }else if(strAct.equals("Logout")){
            //连接注销成功
            MyApp.isNeedLogin();
        }else if(strAct.equals("Connect")){
            //连接成功
            isConnect = true;
            // State 5 sent on connect arms a 30-second end timer.
            postP2p(5);
            LoadingDialog.dismiss(mContext);
            ConfirmDialog.dismiss(mContext);
        }else if(strAct.equals("Disconnect")){
            LoadingDialog.dismiss(mContext);
            ConfirmDialog.dismiss(mContext);
            ToastUtil.shortToast(mContext, "门禁设备已断开连接");
            runOnUiThread(() -> {
                // runOnUiThread runs the action at once here, because this handler is already on
                // the main thread.
                showMonitor(false,false);
            });
            clearP2p();
        }else if(strAct.equals("KickOut")){
            try {
                // Clicking the stop button hides the monitor and sends state 4, which clears the
                // P2P view.
                tv_stop_ac.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission check runs again whatever the request code, so the monitor opens as soon
        // as permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkPermission();
    }


}
