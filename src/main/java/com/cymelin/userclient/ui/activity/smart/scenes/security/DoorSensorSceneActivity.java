/*
 * Lets the user pick a door sensor's state as a scene condition, or its arming mode for a timer.
 * The choice is then either returned to the caller as JSON or sent to the scene-mode API. initView
 * reads the intent extras and builds a single-choice list whose rows depend on the timer flag.
 * loadData then fills the name and room from a cached device or stored scene condition and
 * preselects a row. Pressing the right-hand text checks the cached object and serialises the
 * selected row, and onSuccess closes the screen once the server returns its success code.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.security;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.mqtt.DoorSensorReceive;
import com.cymelin.userclient.model.mqtt.DoorSensorState;
import com.cymelin.userclient.model.smart.SceneModeCondition;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SwitchState;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.mqtt.MqttJsonUtils;
import com.cymelin.userclient.ui.adapter.SceneSwitchSateAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 门磁类设备情景设置
 */

public class DoorSensorSceneActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {
    private RecyclerView rv;
    /**
     * Holds SwitchState rows whose state strings are parsed into ContactState or AlarmStatus; the
     * row set differs between scene mode and timer mode.
     */
    private SceneSwitchSateAdapter mAdapter;
    private TextView tv_name;
    private TextView tv_location;
    private Button btn_delete;
    private TextView tv_right;
    /**
     * Cached device read in initData; for new conditions and timers its MAC address becomes the
     * payload id and its userSmartDeviceId goes into the add request.
     */
    private SmartDevice device;
    private boolean sceneAddModify = false;//情景添加修改标志
    private long sceneModeConditionsId;//情景条件id
    private long sceneId;//情景id
    private int sceneType = 0;//情景类型
    /**
     * Stored condition loaded by initModify; when editing, it supplies the display fields, the
     * payload id and the userSmartDeviceId for the update request.
     */
    private SceneModeCondition sceneModeCondition;
    /**
     * True when editing an existing scene condition; it chooses update over add and decides where
     * the payload id comes from.
     */
    private boolean sceneModify = false;
    private boolean isTiming = false;//是否是定时器设置
    private String timingDeviceState = "";//定时器数据




    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_sensor_scene;
    }
    @Override
    protected boolean isCheckBackground() {
        return false;
    }
    @Override
    protected void initView() {
        // Missing extras fall back to 0 or false, so a missing scene id is sent as 0 in the
        // request URLs.
        sceneType = getIntent().getIntExtra("INTENT_SCENE_TYPE", 0);
        sceneId = getIntent().getLongExtra("INTENT_SCENE_ID", 0L);
        sceneModify = getIntent().getBooleanExtra("INTENT_SCENE_MODIFY", false);
        sceneAddModify = getIntent().getBooleanExtra("INTENT_APP_SCENE_MODIFY", false);
        sceneModeConditionsId = getIntent().getLongExtra("INTENT_SCENE_CONDITION_ID", 0L);
        isTiming = getIntent().getBooleanExtra("INTENT_TIMING", false);//是否是定时器设置
        // getStringExtra returns null when the extra is absent, replacing the empty initial value;
        // initTiming tests it with TextUtils.isEmpty, which treats null and empty alike.
        timingDeviceState = getIntent().getStringExtra("INTENT_JSON");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);
        tv_name = findViewById(R.id.door_sensor_scene_tv_name);
        tv_location = findViewById(R.id.door_sensor_scene_tv_location);
        rv = findViewById(R.id.door_sensor_scene_rv);
        btn_delete = findViewById(R.id.door_scene_btn_delete);
        // The row set has to exist before loadData, because the preselection there searches
        // mAdapter's current rows.
        if (isTiming) {
            initTimerRV();
        }else {
            initScene();
        }
        // Delete starts hidden; only the edit branch of loadData shows it.
        btn_delete.setVisibility(View.GONE);
        btn_delete.setOnClickListener(this::clickDelete);


    }

    @Override
    public void onRightTextClick(View rightText) {
        if (isTiming) {
            // Each branch checks the object the post method will dereference: the device for
            // timers and new conditions, the stored condition when editing.
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }
        }else {
            if (sceneModify) {
                if (sceneModeCondition == null) {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                    finish();
                    return;
                }
            }else {
                if (device == null) {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                    finish();
                    return;
                }
            }
        }
        if (isTiming) {
            postTimerData();
        }else {
            postSceneData();
        }
    }
    /**
     * 提交定时器数据
     */
    private void postTimerData()
    {
        // Builds the timer payload; the id is the device MAC unless editing, when it is read from
        // the id field of the existing JSON.
        DoorSensorState doorSensorState = new DoorSensorState();
        if (sceneModify) {
            if (isTiming) {
                doorSensorState.setId(MqttJsonUtils.getValue(timingDeviceState, "id"));
            }else {
                doorSensorState.setId(MqttJsonUtils.getValue(sceneModeCondition.getDeviceState(), "id"));
            }
        }else {
            doorSensorState.setId(device.getMacAddress());
        }
        // The selected row's state string becomes AlarmStatus, e.g. choosing 正常布防 gives
        // AlarmStatus 2.
        doorSensorState.setAlarmStatus(Integer.parseInt(((SwitchState) mAdapter.getSelectedItem()).getState()));
                    String deviceState;
                    try {
                        deviceState = JsonUtils.beanToJson(doorSensorState);
                        // In timer mode nothing is sent: the JSON goes back to the caller under
                        // INTENT_JSON with result code 7.
                        if (isTiming) {
                            Intent intent=new Intent();
                            intent.putExtra("INTENT_JSON",deviceState);
                            setResult(7,intent);
                            finish();
                        }else {
                            if (sceneModify) {//修改情景
                                String asciiDeviceState = URLEncoder.encode(deviceState, "UTF-8");//URL编码，防止特殊字符传输问题
                                String url = "/api/sceneMode/updateSceneModeConditions" + "?conditionsType=3" + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.getUserSmartDeviceId() + "&deviceState=" + asciiDeviceState;
                                // Request code 20107 routes the reply to the update branch of
                                // onSuccess.
                                mPresenter.postData(url, "", 20107);
                            }else {//新增情景
                                String asciiDeviceState = URLEncoder.encode(deviceState, "UTF-8");//URL编码，防止特殊字符传输问题
                                String url = "/api/sceneMode/addSceneModeConditions" + "?conditionsType=3" + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.getUserSmartDeviceId() + "&deviceState=" + asciiDeviceState;
                                mPresenter.postData(url, "", 20106);
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        // The String-charset form of URLEncoder.encode declares this checked
                        // exception, and UTF-8 is a charset every Java platform must support.
                        e.printStackTrace();
                    }


    }

    /**
     * 提交情景数据
     */
    private void postSceneData() {

                    // Same flow as postTimerData but with DoorSensorReceive and its ContactState
                    // field, so the condition is the sensor being closed (0) or open (1).
                    DoorSensorReceive doorSensorReceive = new DoorSensorReceive();
                    if (sceneModify) {
                        if (isTiming) {
                            doorSensorReceive.setId(MqttJsonUtils.getValue(timingDeviceState, "id"));
                        }else {
                            doorSensorReceive.setId(MqttJsonUtils.getValue(sceneModeCondition.getDeviceState(), "id"));
                        }
                    }else {
                        doorSensorReceive.setId(device.getMacAddress());
                    }
                    // For example, selecting 打开 sets ContactState 1.
                    doorSensorReceive.setContactState(Integer.parseInt(((SwitchState) mAdapter.getSelectedItem()).getState()));
                    String deviceState;
                    try {
                        deviceState = JsonUtils.beanToJson(doorSensorReceive);
                        if (isTiming) {
                            Intent intent=new Intent();
                            intent.putExtra("INTENT_JSON",deviceState);
                            setResult(7,intent);
                            finish();
                        }else {
                            if (sceneModify) {//修改情景
                                String asciiDeviceState = URLEncoder.encode(deviceState, "UTF-8");//URL编码，防止特殊字符传输问题
                                String url = "/api/sceneMode/updateSceneModeConditions" + "?conditionsType=3" + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.getUserSmartDeviceId() + "&deviceState=" + asciiDeviceState;
                                mPresenter.postData(url, "", 20107);
                            }else {//新增情景
                                String asciiDeviceState = URLEncoder.encode(deviceState, "UTF-8");//URL编码，防止特殊字符传输问题
                                // With sceneId 12, sceneType 1 and userSmartDeviceId 34 this gives
                                // /api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=12&type=1&userSmartDeviceId=34&deviceState=
                                // followed by the percent-encoded JSON.
                                String url = "/api/sceneMode/addSceneModeConditions" + "?conditionsType=3" + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.getUserSmartDeviceId() + "&deviceState=" + asciiDeviceState;
                                // Request code 20106 marks an add for onSuccess.
                                mPresenter.postData(url, "", 20106);
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

    }

    @Override
    protected void loadData() {
        // Runs after initView, relying on mAdapter already holding the rows for the current mode.
        if (isTiming) {//定时器设置
            btn_delete.setVisibility(View.GONE);//隐藏删除
            initData();//初始化信息
            initTiming();
        }else {
            // The app-side add/modify flag takes priority over sceneModify, so in that case a new
            // condition is built from the cached device.
            if (sceneAddModify) {//APP端情景修改  添加
                btn_delete.setVisibility(View.GONE);//隐藏删除
                initAddModify();
            }else {//APP端情景其他情况下
                if (sceneModify) {
                    initModify();
                    btn_delete.setVisibility(View.VISIBLE);//显示删除
                }else {
                    btn_delete.setVisibility(View.GONE);//隐藏删除
                    initAddModify();
                }
            }
        }
    }
    /**
     * Loads the device and preselects the first row whose state is "0", which is 关闭 in scene mode;
     * the loop stops at the first match.
     */
    private void initAddModify()
    {
        initData();
        //默认选中状态为0的项
        for (Object item : mAdapter.getData()) {
            SwitchState data = (SwitchState) item;
            if (data.getState().equals("0")) {
                data.setSelected(true);
                break;
            }
        }

    }
    /**
     * Dispatches on the request code given to postData: 20106 add, 20107 update, 20108 delete;
     * other codes are ignored.
     */
    @Override
    public void onSuccess(String data, String message, int code) {
        try {
            if (code == 20106) {
                ResultJson resultJson = JsonUtils.jsonToBean(data, ResultJson.class);
                // Add and update both report result 2 to the caller before closing.
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                }else {
                    // The toast joins the message looked up for the request code, not the server's
                    // code, with the server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) +resultJson.getMessage());
                }
            }else if (code == 20107) {
                ResultJson resultJson = JsonUtils.jsonToBean(data, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                }else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) +resultJson.getMessage());
                }
            }else if (code == 20108) {
                ResultJson resultJson = JsonUtils.jsonToBean(data, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // A successful delete closes without setting a result.
                    finish();
                }else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) +resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            // Parse failures are only logged and the screen stays open.
            e.printStackTrace();
        }
    }
    /**
     * Two-row list for scene conditions, closed as "0" and open as "1".
     */
    private void initScene()
    {
        List<Object> sizeList = new ArrayList<>();
        sizeList.add(new SwitchState("关闭", "0"));
        sizeList.add(new SwitchState("打开", "1"));
        mAdapter = new SceneSwitchSateAdapter(sizeList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SwitchState switchSate = (SwitchState) adapter.getItem(position);
                    //将所有都设置为false
                    mAdapter.setAll(false);
                    // After all rows are cleared, only the tapped row is marked, so at most one
                    // row is selected at a time.
                    switchSate.setSelected(true);
                    mAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        });
    }
    /**
     * Four arming-mode rows with states "0" to "3"; postTimerData parses these strings into
     * AlarmStatus.
     */
    private void initTimerRV()
    {
        List<Object> sizeList = new ArrayList<>();
        sizeList.add(new SwitchState("禁用布防", "0"));
        sizeList.add(new SwitchState("常设布防", "1"));
        sizeList.add(new SwitchState("正常布防", "2"));
        sizeList.add(new SwitchState("周界布防", "3"));
        mAdapter = new SceneSwitchSateAdapter(sizeList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SwitchState switchSate = (SwitchState) adapter.getItem(position);
                    //将所有都设置为false
                    mAdapter.setAll(false);
                    switchSate.setSelected(true);
                    mAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 初始化信息
     */
    private void initData() {
        try {
            // Reads the device stored under FILE_INFO_SMART_DEVICE.
            device= MyAppUtils.readFileInfo(mContext,SmartDevice.class,"FILE_INFO_SMART_DEVICE");
            // Without it the screen closes; loadData still carries on after this returns, so
            // onRightTextClick repeats the null check.
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }
            // The device name falls back to the product name; if both are empty, the text from the
            // layout stays.
            if (!TextUtils.isEmpty(device.getDeviceName())) {
                tv_name.setText(device.getDeviceName());
            }else {
                if (!TextUtils.isEmpty(device.getProductDeviceName())) {
                    tv_name.setText(device.getProductDeviceName());
                }
            }
            if (!TextUtils.isEmpty(device.getRoomName())) {
                tv_location.setText(device.getRoomName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击删除
     *
     * @param view
     */
    private void clickDelete(View view) {
        // Deletes by the sceneModeConditionsId from the intent; the button is only visible in the
        // edit branch of loadData.
        String url = "/api/sceneMode/deleteSceneModeConditions" + "?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=3";
        mPresenter.postData(url, "", 20108);
    }


    /**
     * 初始化修改的情景数据
     */
    private void initModify() {
        try {
            // Reads the condition stored under FILE_INFO_SCENE_CONTENT.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition.class, "FILE_INFO_SCENE_CONTENT");
            if (sceneModeCondition == null) {
                ToastUtil.shortToast(mContext,"未获取到数据，请重试");
                finish();
                return;
            }
            if (!TextUtils.isEmpty(sceneModeCondition.getDeviceName())) {
                tv_name.setText(sceneModeCondition.getDeviceName());
            }
            if (!TextUtils.isEmpty(sceneModeCondition.getRoomName())) {
                tv_location.setText(sceneModeCondition.getRoomName());
            }
            // The stored JSON's ContactState value picks the row; if no row's state equals it,
            // including when the value is missing, nothing is preselected.
            String state = MqttJsonUtils.getValue(sceneModeCondition.getDeviceState(), "ContactState");

            for (Object item : mAdapter.getData()) {
                SwitchState data = (SwitchState) item;
                if (data.getState().equals(state)) {
                    data.setSelected(true);
                    break;
                }
            }
            // A full refresh is needed so the preselected row is drawn.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示定时器数据
     */
    private void initTiming() {
        try {
            // No incoming JSON means a new timer entry, so row "0" (禁用布防) is the default.
            if (TextUtils.isEmpty(timingDeviceState)) {//设置
                for (Object item : mAdapter.getData()) {
                    SwitchState data = (SwitchState) item;
                    if (data.getState().equals("0")) {
                        data.setSelected(true);
                        break;
                    }
                }
            }else {//修改
                // When editing, AlarmStatus comes from the JSON passed in and is matched by string
                // equality, e.g. "3" selects 周界布防.
                String state = MqttJsonUtils.getValue(timingDeviceState, "AlarmStatus");
                for (Object item : mAdapter.getData()) {
                    SwitchState data = (SwitchState) item;
                    if (data.getState().equals(state)) {
                        data.setSelected(true);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
