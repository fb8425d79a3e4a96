/*
 * Lets the user define what a light or light group should do in a scene or timed task: switch on
 * or off, and optionally set a brightness plus either a colour temperature or an HSV colour.
 * initView reads the mode flags from the launching Intent and wires the views. loadData then fills
 * the form from a stored SmartDevice, a stored SceneModeCondition or a JSON string passed in the
 * Intent. onRightTextClick turns the visible controls back into LightState JSON, which is either
 * returned to the caller through setResult or sent to the scene-mode API. A setting counts as
 * selected exactly when its seek bar is visible, so checkSet and selectOneOrTwo hold the state
 * that both loading and saving rely on.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.light;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.mqtt.HSVColor;
import com.cymelin.userclient.model.mqtt.LightState;
import com.cymelin.userclient.model.smart.SceneModeCondition;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.mqtt.MqttJsonUtils;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.views.HueSeekBar;
import com.cymelin.userclient.views.MySeekBar;
import com.cymelin.userclient.views.TextSeekBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * onSuccess branches on the same request codes that are passed to postData: 20106 for add, 20107
 * for update and 20108 for delete.
 */
public class LightSceneActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView,
        View.OnClickListener {

    private TextView tv_right;
    private ImageView iv_device_type;
    private TextView tv_name;
    private TextView tv_location;
    private TextView tv_switch;
    private Switch switch_open;
    private LinearLayout ll_open_zero;
    private LinearLayout ll_open;
    private View view_open;
    private LinearLayout ll_brightness;
    private ImageView iv_brightness;
    private TextSeekBar tsb_brightness;
    private LinearLayout ll_warm_and_cold;
    private ImageView iv_warm_and_cold;
    private TextSeekBar tsb_warm_and_cold;
    private LinearLayout ll_open_two;
    private View view_open_two;
    private LinearLayout ll_lightness;
    private ImageView iv_lightness;
    private TextSeekBar tsb_lightness;
    private LinearLayout ll_tone;
    private ImageView iv_tone;
    private MySeekBar tsb_tone;
    private LinearLayout ll_saturation;
    private ImageView iv_saturation;
    private HueSeekBar tsb_saturation;
    private Button btn_delete;

    /**
     * The device read from stored file info in add, add-from-modify and timing modes. Its MAC
     * address, group id or user device id go into the saved state or the add request.
     */
    private SmartDevice device;
    /**
     * When true the target is a device group: the saved state has its id cleared, and requests use
     * conditionsType 6 instead of 3.
     */
    private boolean isGroup = false;
    private int sceneType = 0;
    /**
     * The scene this condition belongs to; it is sent as sceneModeId in add and update requests.
     */
    private long sceneId;
    /**
     * Edit mode for an existing condition: data comes from the stored SceneModeCondition, and the
     * delete button is shown unless timing mode takes priority.
     */
    private boolean sceneModify = false;
    /**
     * Id of the condition being edited or deleted; it falls back to 0 when the Intent has none.
     */
    private long sceneModeConditionsId;
    private SceneModeCondition sceneModeCondition;
    /**
     * Timing mode: the finished state is returned to the caller instead of posted, and this flag
     * takes priority over the other mode flags in loadData.
     */
    private boolean isTiming = false;
    /**
     * Prior LightState JSON supplied by the caller in timing mode; it may be null or empty, in
     * which case the light starts switched on.
     */
    private String timingDeviceState = "";
    /**
     * Set by the INTENT_APP_SCENE_MODIFY extra; the screen loads the stored device like a new
     * condition but starts with the switch on and no delete button.
     */
    private boolean sceneAddModify = false;
    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_scene;
    }

    @Override
    protected void initView() {
        // Every mode flag comes from the Intent; an absent extra falls back to false or 0, and
        // INTENT_JSON may be null.
        isGroup = getIntent().getBooleanExtra("INTENT_IS_GROUP", false);
        sceneType = getIntent().getIntExtra("INTENT_SCENE_TYPE", 0);
        sceneId = getIntent().getLongExtra("INTENT_SCENE_ID", 0L);
        sceneModify = getIntent().getBooleanExtra("INTENT_SCENE_MODIFY", false);
        sceneAddModify = getIntent().getBooleanExtra("INTENT_APP_SCENE_MODIFY", false);
        sceneModeConditionsId = getIntent().getLongExtra("INTENT_SCENE_CONDITION_ID", 0);
        isTiming = getIntent().getBooleanExtra("INTENT_TIMING", false);
        timingDeviceState = getIntent().getStringExtra("INTENT_JSON");

        // The top bar's right text acts as the confirm button, and its click is handled by
        // onRightTextClick.
        tv_right = findViewById(R.id.topbar_right_tv_view);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);
        iv_device_type = findViewById(R.id.light_scene_iv_device_type);
        tv_name = findViewById(R.id.light_scene_tv_name);
        tv_location = findViewById(R.id.light_scene_tv_location);
        tv_switch = findViewById(R.id.item_switch_tv_switch);
        switch_open = findViewById(R.id.item_switch_switch);
        ll_open_zero = findViewById(R.id.item_switch_ll_open_zero);
        ll_open = findViewById(R.id.item_switch_ll_open);
        view_open = findViewById(R.id.item_switch_view_open);
        ll_brightness = findViewById(R.id.item_switch_ll_brightness);
        iv_brightness = findViewById(R.id.light_scene_iv_brightness);
        tsb_brightness = findViewById(R.id.light_scene_tsb_brightness);
        ll_warm_and_cold = findViewById(R.id.item_switch_ll_warm_and_cold);
        iv_warm_and_cold = findViewById(R.id.light_scene_iv_warm_and_cold);
        tsb_warm_and_cold = findViewById(R.id.light_scene_tsb_warm_and_cold);
        ll_open_two = findViewById(R.id.item_switch_ll_open_two);
        view_open_two = findViewById(R.id.light_scene_view_open_two);
        ll_lightness = findViewById(R.id.light_scene_ll_lightness);
        iv_lightness = findViewById(R.id.light_scene_iv_lightness);
        tsb_lightness = findViewById(R.id.light_scene_tsb_lightness);
        ll_tone = findViewById(R.id.light_scene_ll_tone);
        iv_tone = findViewById(R.id.light_scene_iv_tone);
        tsb_tone = findViewById(R.id.light_scene_tsb_tone);
        ll_saturation = findViewById(R.id.light_scene_ll_saturation);
        iv_saturation = findViewById(R.id.light_scene_iv_saturation);
        tsb_saturation = findViewById(R.id.light_scene_tsb_saturation);
        btn_delete = findViewById(R.id.light_scene_btn_delete);

        // Switching on shows the setting rows. Switching off hides them and, through the two
        // selectOneOrTwo calls, unchecks colour temperature and all three HSV settings, leaving
        // brightness as it was. Saving reads the settings only while the switch is on, so values
        // in hidden rows are never sent.
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_open_zero.setVisibility(View.VISIBLE);
                    ll_open.setVisibility(View.VISIBLE);
                    ll_open_two.setVisibility(View.VISIBLE);
                    tv_switch.setText("开启");
                } else {
                    ll_open_zero.setVisibility(View.GONE);
                    ll_open.setVisibility(View.GONE);
                    ll_open_two.setVisibility(View.GONE);
                    // Calling both branches clears both exclusive groups; the second call also
                    // shows view_open, which is hidden again just below.
                    selectOneOrTwo(true);
                    selectOneOrTwo(false);
                    view_open.setVisibility(View.GONE);
                    tv_switch.setText("关闭");
                }
            }
        });
        ll_brightness.setOnClickListener(this);
        ll_warm_and_cold.setOnClickListener(this);
        ll_lightness.setOnClickListener(this);
        ll_tone.setOnClickListener(this);
        ll_saturation.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // Listeners are attached before initSate, so the forced switch toggle in initSate already
        // runs the off branch above.
        addSeekBarListener();
        initSate();
        if(isGroup){
            iv_device_type.setImageResource(R.mipmap.i_group_gray);
        }else {
            iv_device_type.setImageResource(R.mipmap.i_light_gray);
        }
    }

    @Override
    public void onRightTextClick(View view){
        //点击完成：生成设备状态 json，定时模式直接返回，否则提交场景条件
        if(isTiming){
            if(device == null){
                ToastUtil.shortToast(mContext,"未获取到数据，请重试");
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
            } else {
                if (device == null) {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                    finish();
                    return;
                }
            }
        }
        // When modifying, the id comes from the existing state JSON (the Intent JSON in timing
        // mode, otherwise the condition's deviceState); when adding, it is the device MAC address.
        LightState lightState = new LightState();
        if(sceneModify){
            if(isTiming) {
                lightState.setId(MqttJsonUtils.getValue(timingDeviceState,"id"));
            }else {
                lightState.setId(MqttJsonUtils.getValue(sceneModeCondition.getDeviceState(), "id"));
            }
        }else {
            lightState.setId(device.getMacAddress());
        }
        // Only settings whose seek bar is visible are written, so any unselected field stays unset
        // in the LightState.
        if (switch_open.isChecked()) {
            lightState.setLightSwitch(1);
            if (tsb_brightness.getVisibility() == View.VISIBLE) {
                lightState.setBrightness(tsb_brightness.getProgress());
            }
            if (tsb_warm_and_cold.getVisibility() == View.VISIBLE) {
                // Progress 0..50 maps to 2000..7000 K; for example, progress 30 gives (30 + 20) *
                // 100 = 5000, which is the inverse of the formula used when loading.
                lightState.setColorTemperature((tsb_warm_and_cold.getProgress() + 20) * 100);
            }
            // Hue and saturation come from the custom bars' thumb positions rather than
            // getProgress.
            HSVColor hsvColor = new HSVColor();
            if (tsb_lightness.getVisibility() == View.VISIBLE) {
                hsvColor.setValue(tsb_lightness.getProgress());
            }
            if (tsb_tone.getVisibility() == View.VISIBLE) {
                hsvColor.setHue(tsb_tone.getThumbPosition());
            }
            if (tsb_saturation.getVisibility() == View.VISIBLE) {
                hsvColor.setSaturation(tsb_saturation.getThumbPosition());
            }
            // The HSV object is attached only when at least one component was selected, so a state
            // with only brightness or temperature carries no colour.
            if (hsvColor.getValue() != null || hsvColor.getSaturation() != null || hsvColor.getHue() != null) {
                lightState.setHSVColor(hsvColor);
            }
        } else {
            lightState.setLightSwitch(0);
        }
        // A group is addressed by smartDeviceGroupId in the URL, so any id set above is cleared.
        if(isGroup){
            lightState.setId(null);
        }
        try {
            String deviceState = JsonUtils.beanToJson(lightState);
            // Timing mode returns the raw, unencoded JSON with result code 7 and never calls the
            // server.
            if(isTiming){
                Intent intent = new Intent();
                intent.putExtra("INTENT_JSON", deviceState);
                setResult(7, intent);
                finish();
                return;
            }
            // The JSON is sent as a query parameter, so it is URL-encoded; UTF-8 is a charset that
            // every Java platform must support.
            deviceState = URLEncoder.encode(deviceState, "UTF-8");
            String url;
            // conditionsType 6 targets a group by smartDeviceGroupId and 3 targets a single device
            // by userSmartDeviceId. Updates also send the condition id and use request code 20107;
            // adds use 20106.
            if (sceneModify) {
                if(isGroup){
                    url = "/api/sceneMode/updateSceneModeConditions?conditionsType=6&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&smartDeviceGroupId=" + sceneModeCondition.getSmartDeviceGroupId() + "&deviceState=" + deviceState;
                }else {
                    url = "/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.getUserSmartDeviceId() + "&deviceState=" + deviceState;
                }
                mPresenter.postData(url, "", 20107);
            } else {
                if(isGroup){
                    url = "/api/sceneMode/addSceneModeConditions?conditionsType=6&sceneModeId=" + sceneId + "&type=" + sceneType + "&smartDeviceGroupId=" + device.getSmartDeviceGroupId() + "&deviceState=" + deviceState;
                }else {
                    url = "/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.getUserSmartDeviceId() + "&deviceState=" + deviceState;
                }
                mPresenter.postData(url, "", 20106);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData(){
        if(isTiming){
            btn_delete.setVisibility(View.GONE);
            // Timing mode also loads the device, because onRightTextClick requires it there.
            initData();
            initTiming();
        }else if(sceneAddModify){
            btn_delete.setVisibility(View.GONE);
            initAddModify();
        } else if (sceneModify) {
            initModify();
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            btn_delete.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * Loads the device as for a new condition and preselects the on state, so the setting rows are
     * shown at once.
     */
    private void initAddModify(){
        initData();
        switch_open.setChecked(true);
    }

    @Override
    public void onSuccess(String json, String uriString, int UniqueCode){
        // All three request codes parse a ResultJson. On success the screen closes, with result
        // code 2 for add and update and no result for delete. On failure the screen stays open and
        // shows the code's error text followed by the server message; parse exceptions are only
        // logged.
        try {
            if (UniqueCode == 20106) {//添加
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                    return;
                }else {
                    ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(UniqueCode) + resultJson.getMessage());
                }
            } else if (UniqueCode == 20107) {//修改
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                    return;
                }else {
                    ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(UniqueCode) + resultJson.getMessage());
                }
            } else if (UniqueCode == 20108) {//删除
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    finish();
                    return;
                }else {
                    ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(UniqueCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_switch_ll_brightness:
                checkSet(iv_brightness, tsb_brightness, tsb_brightness.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.item_switch_ll_warm_and_cold:
                selectOneOrTwo(true);
                checkSet(iv_warm_and_cold, tsb_warm_and_cold, tsb_warm_and_cold.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.light_scene_ll_lightness:
                selectOneOrTwo(false);
                checkSet(iv_lightness, tsb_lightness, tsb_lightness.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.light_scene_ll_tone:
                selectOneOrTwo(false);
                checkSet(iv_tone, tsb_tone, tsb_tone.getVisibility() == View.VISIBLE ? false : true);
                break;
            case R.id.light_scene_ll_saturation:
                selectOneOrTwo(false);
                checkSet(iv_saturation, tsb_saturation, tsb_saturation.getVisibility() == View.VISIBLE ? false : true);
                if(tsb_saturation.getVisibility() == View.VISIBLE){
                    // When the saturation bar is shown, its hue is synced to the tone bar so its
                    // gradient matches the chosen hue.
                    tsb_saturation.setHsvHue(tsb_tone.getThumbPosition());
                }
                break;
            case R.id.light_scene_btn_delete:
                //删除点击事件
                mPresenter.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=" + (isGroup ? 6 : 3), "", 20108);
                break;
        }
    }

    /**
     * Loads the device stored under FILE_INFO_SMART_DEVICE, and closes the screen if it is
     * missing. The name uses the device name first, then the product name, and keeps the layout's
     * text when both are empty; any exception is only logged.
     */
    private void initData(){
        try {
            device = MyAppUtils.readFileInfo(mContext, SmartDevice.class,"FILE_INFO_SMART_DEVICE");
            if(device == null){
                ToastUtil.shortToast(mContext,"未获取到数据，请重试");
                finish();
                return;
            }
            if(!TextUtils.isEmpty(device.getDeviceName())){
                tv_name.setText(device.getDeviceName());
            }else if(!TextUtils.isEmpty(device.getProductDeviceName())){
                tv_name.setText(device.getProductDeviceName());
            }
            if(!TextUtils.isEmpty(device.getRoomName())){
                tv_location.setText(device.getRoomName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecks every setting, then sets the switch on and then off. The listener fires only on a
     * change, so this pair makes sure the off branch runs whatever state the layout started in.
     */
    private void initSate() {
        checkSet(iv_brightness, tsb_brightness, false);
        checkSet(iv_warm_and_cold, tsb_warm_and_cold, false);
        checkSet(iv_lightness, tsb_lightness, false);
        checkSet(iv_tone, tsb_tone, false);
        checkSet(iv_saturation, tsb_saturation, false);
        switch_open.setChecked(true);
        switch_open.setChecked(false);
    }

    /**
     * Gives the colour-temperature bar 51 steps (0..50) and an initial label of 2000k to match
     * progress 0, and keeps the saturation bar's hue in step with the tone bar.
     */
    private void addSeekBarListener() {
        tsb_warm_and_cold.setMax(50);
        tsb_warm_and_cold.setTextColor(Color.BLACK);
        tsb_warm_and_cold.setText("2000k");
        tsb_warm_and_cold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label appends "00k" to progress + 20, so progress 15 shows 3500k.
                tsb_warm_and_cold.setText((progress + 20) + "00k");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tsb_tone.setOnChangePositionListener(new MySeekBar.OnChangePositionListener() {
            @Override
            public void onChangePosition(int position) {
                Log.i("tsb_tone-position", "" + position);
                tsb_saturation.setHsvHue(tsb_tone.getThumbPosition());
            }
        });

    }

    /**
     * Switches between the two exclusive colour modes. True keeps colour temperature, showing
     * view_open_two and unchecking lightness, tone and saturation. False keeps HSV, showing
     * view_open and unchecking colour temperature. Brightness is never touched, so it can combine
     * with either mode.
     */
    private void selectOneOrTwo(boolean isTwo) {
        if (isTwo) {
            view_open.setVisibility(View.GONE);
            view_open_two.setVisibility(View.VISIBLE);
            checkSet(iv_lightness, tsb_lightness, false);
            checkSet(iv_tone, tsb_tone, false);
            checkSet(iv_saturation, tsb_saturation, false);
        } else {
            view_open.setVisibility(View.VISIBLE);
            view_open_two.setVisibility(View.GONE);
            checkSet(iv_warm_and_cold, tsb_warm_and_cold, false);
        }
    }

    /**
     * Sets the checkbox icon and the bar's visibility together; the visibility is the selection
     * state that onClick and onRightTextClick later read.
     */
    private void checkSet(ImageView iv, View view, boolean isCheck) {
        if (isCheck) {
            iv.setImageResource(R.mipmap.i_check_box_active);
            view.setVisibility(View.VISIBLE);
        } else {
            iv.setImageResource(R.mipmap.i_check_box);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the form from the stored SceneModeCondition and its deviceState JSON; each field
     * present checks its row and sets its value. Each HSV field calls selectOneOrTwo(false), so a
     * state holding both colour temperature and HSV ends up showing only HSV. An exception
     * part-way through leaves the form partly filled and is only logged.
     */
    private void initModify() {
        try {
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition.class, "FILE_INFO_SCENE_CONTENT");
            if (sceneModeCondition == null) {
                ToastUtil.shortToast(mContext,"未获取到数据，请重试");
                finish();
                return;
            }
            if (!TextUtils.isEmpty(sceneModeCondition.getDeviceName())) {
                tv_name.setText(sceneModeCondition.getDeviceName());
            } else if (!TextUtils.isEmpty(sceneModeCondition.getDeviceGroupName())) {
                tv_name.setText(sceneModeCondition.getDeviceGroupName());
            }
            if (!TextUtils.isEmpty(sceneModeCondition.getRoomName())) {
                tv_location.setText(sceneModeCondition.getRoomName());
            }

            LightState state = JsonUtils.jsonToBean(sceneModeCondition.getDeviceState(), LightState.class);
            if (state.getLightSwitch() != null && state.getLightSwitch() == 1) {
                switch_open.setChecked(true);
            } else {
                switch_open.setChecked(false);
            }
            if (state.getBrightness() != null) {
                selectOneOrTwo(true);
                checkSet(iv_brightness, tsb_brightness, true);
                tsb_brightness.setProgress(state.getBrightness());
            }
            if (state.getColorTemperature() != null) {
                selectOneOrTwo(true);
                checkSet(iv_warm_and_cold, tsb_warm_and_cold, true);
                // Inverse of the save formula: 5000 K gives 5000 / 100 - 20 = 30, and integer
                // division drops any remainder below 100 K.
                tsb_warm_and_cold.setProgress((state.getColorTemperature() / 100) - 20);
            }
            if (state.getHSVColor() != null) {
                if (state.getHSVColor().getValue() != null) {
                    selectOneOrTwo(false);
                    checkSet(iv_lightness, tsb_lightness, true);
                    tsb_lightness.setProgress(state.getHSVColor().getValue());
                }
                if (state.getHSVColor().getHue() != null) {
                    selectOneOrTwo(false);
                    checkSet(iv_tone, tsb_tone, true);
                    // The tone bar is given the colour built from the stored hue at full
                    // saturation and value.
                    tsb_tone.setHsvColor(Color.HSVToColor(new float[]{state.getHSVColor().getHue(), 1f, 1f}));
                }
                if (state.getHSVColor().getSaturation() != null) {
                    selectOneOrTwo(false);
                    checkSet(iv_saturation, tsb_saturation, true);
                    // The saturation bar is set with isAsync false here and true in initTiming.
                    setSaturation(state.getHSVColor(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same restore as initModify but from the Intent JSON; with no JSON the light
     * defaults to on with nothing selected. A parse failure or a null result is caught and logged,
     * leaving the switch as initSate set it.
     */
    private void initTiming(){
        try {
            if (TextUtils.isEmpty(timingDeviceState)) {
                switch_open.setChecked(true);
            }else {
                LightState state = JsonUtils.jsonToBean(timingDeviceState, LightState.class);
                if (state.getLightSwitch() != null && state.getLightSwitch() == 1) {
                    switch_open.setChecked(true);
                } else {
                    switch_open.setChecked(false);
                }
                if (state.getBrightness() != null) {
                    selectOneOrTwo(true);
                    checkSet(iv_brightness, tsb_brightness, true);
                    tsb_brightness.setProgress(state.getBrightness());
                }
                if (state.getColorTemperature() != null) {
                    selectOneOrTwo(true);
                    checkSet(iv_warm_and_cold, tsb_warm_and_cold, true);
                    tsb_warm_and_cold.setProgress((state.getColorTemperature() / 100) - 20);
                }
                if (state.getHSVColor() != null) {
                    if (state.getHSVColor().getValue() != null) {
                        selectOneOrTwo(false);
                        checkSet(iv_lightness, tsb_lightness, true);
                        tsb_lightness.setProgress(state.getHSVColor().getValue());
                    }
                    if (state.getHSVColor().getHue() != null) {
                        selectOneOrTwo(false);
                        checkSet(iv_tone, tsb_tone, true);
                        tsb_tone.setHsvColor(Color.HSVToColor(new float[]{state.getHSVColor().getHue(), 1f, 1f}));
                    }
                    if (state.getHSVColor().getSaturation() != null) {
                        selectOneOrTwo(false);
                        checkSet(iv_saturation, tsb_saturation, true);
                        setSaturation(state.getHSVColor(), true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the colour shown on the saturation bar. The hue is used as stored, in degrees;
     * saturation and value are scaled from 0..100 to 0..1; a value of 0 or absent is raised to 1
     * so the colour is not black. For hue 120, saturation 50 and no value, the array is {120, 0.5,
     * 1}.
     */
    private void setSaturation(HSVColor hsvColor, boolean isAsync) {
        float[] hsv = new float[]{0f, 0f, 0f};
        if (hsvColor.getHue() != null) {
            hsv[0] = hsvColor.getHue();
        }
        if (hsvColor.getSaturation() != null) {
            hsv[1] = (float) hsvColor.getSaturation() / 100f;
        }
        if (hsvColor.getValue() != null) {
            hsv[2] = (float) hsvColor.getValue() / 100f;
        }
        if (hsv[2] == 0) {
            hsv[2] = 1f;
        }
        tsb_saturation.setHsvColor(Color.HSVToColor(hsv), isAsync);
    }
}
