/*
 * Shows and controls one smart light or a light group, chosen by an intent flag. It reads the
 * cached SmartDevice from local file storage, asks the server for its current state, and fills the
 * switch, brightness, color-temperature, saturation and color-wheel controls from that state. Each
 * control gesture builds a LightState holding only the changed field through getMqttInstruction
 * and passes it to sendMqtt. For a single light, sendMqtt posts it as a gateway instruction to an
 * MQTT publish endpoint; for a group, it posts it to a group-control endpoint and merges it into
 * groupState. For single lights, MQTT messages delivered through EventBus are merged by setState
 * and redrawn by initState, and isReadMqtt keeps that redraw from echoing commands back. Server
 * replies are handled in onSuccess by request code, and a popup menu offers share, rename,
 * grouping, timing, room change and delete.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.skydoves.colorpickerview.ColorPickerView;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.mqtt.GatewayInstruction;
import com.cymelin.userclient.model.mqtt.HSVColor;
import com.cymelin.userclient.model.mqtt.LightState;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.NetWorkMessage;
import com.cymelin.userclient.ui.activity.smart.TimingActivity;
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity;
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity;
import com.cymelin.userclient.ui.dialog.ColorChangeSpeedDialog;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.ui.dialog.RenameDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.DeviceIntentUtils;
import com.cymelin.userclient.utils.EventBusMQTTUtils;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.UserSettingInfo;
import com.cymelin.userclient.views.HueSeekBar;
import com.cymelin.userclient.views.MyBubbleFlag;
import com.cymelin.userclient.views.MyNestedScrollView;
import com.cymelin.userclient.views.TextSeekBarTwo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightDetailsActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {
    private LinearLayout ll_back;
    private LinearLayout ll_speed;
    private LinearLayout ll_band;
    private LinearLayout ll_instructions;
    private LinearLayout ll_menu;
    private ImageView iv_device_type;
    private View view_state;
    private TextView tv_name;
    private TextView tv_switch;
    private Switch switch_state;
    private LinearLayout ll_location;
    private TextView tv_room;
    private TextView tv_group;

    private MyNestedScrollView ns;
    private RelativeLayout rl;
    private LinearLayout ll_console;

    private LinearLayout ll_color;
    private TextSeekBarTwo tsb_brightness;
    private TextSeekBarTwo tsb_warm_and_cold;
    private HueSeekBar tsb_saturation;
    private ColorPickerView colorPickerView;

    /**
     * True only while initState is pushing received state into the widgets; sendMqtt returns
     * without sending while it is set.
     */
    private boolean isReadMqtt = false;//是否读取mqtt数据
    /**
     * Holds the name typed in the rename dialog until the 20015 response arrives, when onSuccess
     * writes it to device and the title.
     */
    private String modifyName = "";
    /**
     * When true, the menu shows only delete, and delete uses the shared-device endpoint.
     */
    private boolean shared = false;//是否为共享的
    /**
     * Selects group mode: group data loading, group-control requests instead of MQTT publishing,
     * and no EventBus/MQTT registration.
     */
    private boolean isGroup = false;//是否为群组
    /**
     * Accumulated group state: every field ever sent or received is merged in by setGroupState,
     * and onPause posts the whole object to the group endpoint.
     */
    private LightState groupState;
    /**
     * The device or group read from the file cache in initData or initGroupData; most methods
     * dereference it, so it must be loaded before any control is used.
     */
    private SmartDevice device;
    /**
     * Last known light state: set from the 20020 response and updated field by field from MQTT
     * messages in setState; initState renders it.
     */
    private LightState obtainLightState;//存储接收的指令

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_details;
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
    protected void initView() {
        // The flags read here are consumed later by loadData, sendMqtt, showItemMore and delete;
        // the shared flag is read under the key spelled exactly as shown.
        shared = getIntent().getBooleanExtra("INTENT_IS_SHRED", false);
        isGroup = getIntent().getBooleanExtra("INTENT_IS_GROUP", false);
        ll_back = findViewById(R.id.device_item_ll_back);
        ll_speed = findViewById(R.id.light_details_ll_speed);
        ll_band = findViewById(R.id.device_item_ll_band);
        ll_instructions = findViewById(R.id.device_item_ll_instructions);
        ll_menu = findViewById(R.id.device_item_ll_menu);
        iv_device_type = findViewById(R.id.light_details_iv_device_type);
        view_state = findViewById(R.id.device_item_view_state);
        tv_name = findViewById(R.id.light_details_tv_name);
        tv_switch = findViewById(R.id.light_details_tv_switch);
        switch_state = findViewById(R.id.light_details_switch);
        ll_location = findViewById(R.id.device_item_ll_location);
        tv_room = findViewById(R.id.device_item_tv_room);
        tv_group = findViewById(R.id.device_item_tv_group);

        ns = findViewById(R.id.light_details_ns);
        rl = findViewById(R.id.light_details_rl);
        ll_console = findViewById(R.id.light_details_ll_console);

        ll_color = findViewById(R.id.light_details_ll_color);

        tsb_brightness = findViewById(R.id.light_details_tsb_brightness);
        tsb_warm_and_cold = findViewById(R.id.light_details_tsb_warm_and_cold);
        tsb_saturation = findViewById(R.id.light_details_tsb_saturation);
        colorPickerView = findViewById(R.id.light_details_colorPickerView);

        ll_back.setOnClickListener(this);
        ll_speed.setOnClickListener(this);
        ll_band.setOnClickListener(this);
        ll_instructions.setOnClickListener(this);
        ll_menu.setOnClickListener(this);

        // Places the color panel at its starting top offset, the same dp_64 value that
        // colorTouchListener uses as its upper limit.
        initLlColor();

        //设置气泡样式
        MyBubbleFlag myBubbleFlag = new MyBubbleFlag(mContext);
        myBubbleFlag.setFlipAble(false);
        colorPickerView.setFlagView(myBubbleFlag);
        //调色盘触摸监听器
        colorPickerView.setOnTouchListener(changeColorTouchListener);
        //拖动颜色面板，手指离开后吸附到顶部或底部位置
        ll_color.setOnTouchListener(colorTouchListener);
        //设置开关灯状态
        switch_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The device protocol uses 1 for on and 0 for off; the instruction carries only
                // the id and this switch value.
                int state = 0;
                if (isChecked) {
                    state = 1;
                    tv_switch.setText("开启");
                } else {
                    tv_switch.setText("关闭");
                }
                // This listener also fires when initState calls setChecked; sendMqtt drops that
                // call because isReadMqtt is true at that moment.
                LightState smartDevice = getMqttInstruction();
                smartDevice.setLightSwitch(state);
                sendMqtt(smartDevice);
            }
        });

        tsb_brightness.setOnTouchListener(progressTouchListener);

        // Progress 0..38 maps to 2700..6500 K in steps of 100 K, which is why the starting label
        // is 2700k.
        tsb_warm_and_cold.setMax(38);
        tsb_warm_and_cold.setTextColor(0xff000000);
        tsb_warm_and_cold.setText("2700k");
        tsb_warm_and_cold.setOnTouchListener(progressTouchListener);


        // All three sliders share one listener, which tells them apart by comparing the touched
        // view.
        tsb_saturation.setOnTouchListener(progressTouchListener);
    }

    /**
     * Picks the loader by isGroup; both end by posting a state request with code 20020, whose
     * reply is handled in onSuccess.
     */
    @Override
    protected void loadData() {
        if (isGroup) {
            initGroupData();
        } else {
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isGroup) {
            // Nothing has been sent or received yet, so there is no state worth posting.
            if (groupState == null) {
                return;
            }
            try {
                String s = JsonUtils.beanToJson(groupState);

                String encode = URLEncoder.encode(s, "UTF-8");

                // Every time the activity pauses in group mode, the merged group state is
                // URL-encoded and posted as jsonStr. Each field is the last value sent or
                // received, so the group gets one combined command.
                mPresenter.postData("/api/appDevice/controlGroupDevice" + "?smartDeviceGroupId=" + device.getSmartDeviceGroupId() + "&jsonStr=" + encode, "", 20023);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only initData (single-device mode) registers with EventBus and connects MQTT, so only
        // that mode undoes it here.
        if (!isGroup) {
            EventBus.getDefault().unregister(this);
            EventBusMQTTUtils.INSTANCE.disconnect();
        }
    }

    /**
     * Code 113 is what sendMqtt uses for each MQTT publish, so slider and switch commands run
     * without a loading indicator; all other requests show it.
     */
    @Override
    public void showLoading(int requestCode, String showMsg) {
        if (requestCode != 113) {
            super.showLoading(requestCode, showMsg);
        }
    }

    /**
     * Dispatches server replies by the request code given to postData. A non-success code shows
     * the code's error text followed by the server message, and any parse exception is only
     * printed.
     */
    @Override
    public void onSuccess(String json, String url, int requestCode) {
        try {
            if (requestCode == 20020) {
                ResultJson<String> jsonToBean = JsonUtils.jsonToBean(json, ResultJson.class, String.class);

                if (jsonToBean.getCode() == Api.SUCCESS_CODE) {
                    //获取设备状态
                    Log.i("MQTT", "状态：\n" + jsonToBean.getData());
                    // The data field is itself a JSON string and is parsed a second time into
                    // LightState.
                    obtainLightState = JsonUtils.jsonToBean(jsonToBean.getData(), LightState.class);

                    initState();

                    // Seeds groupState with the server's state so that the onPause post in group
                    // mode carries the full state, not just the fields changed on this screen.
                    setGroupState(obtainLightState);
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + jsonToBean.getMessage());
                }
            } else if (requestCode == 20010) {
                ResultJson<String> jsonToBean = JsonUtils.jsonToBean(json, ResultJson.class, String.class);

                if (jsonToBean.getCode() == Api.SUCCESS_CODE) {
                    String code = jsonToBean.getData();

                    // The data string is handed unchanged to the QR screen as its code.
                    Intent intent = new Intent(mContext, ShareDeviceQrCodeActivity.class);
                    intent.putExtra("INTENT_ASSET_QR_CODE", code);
                    startActivity(intent);

                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + jsonToBean.getMessage());
                }
            } else if (requestCode == 20015) {
                ResultJson jsonToBean = JsonUtils.jsonToBean(json, ResultJson.class);

                if (jsonToBean.getCode() == Api.SUCCESS_CODE) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT");

                    // The cached device object and the title are updated locally with the name
                    // sent, since the reply carries no name.
                    device.setDeviceName(modifyName);
                    tv_name.setText(modifyName);

                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + jsonToBean.getMessage());
                }
            } else if (requestCode == 20016) {
                ResultJson jsonToBean = JsonUtils.jsonToBean(json, ResultJson.class);

                if (jsonToBean.getCode() == Api.SUCCESS_CODE) {
                    // The broadcast asks the device list to refresh before this screen closes,
                    // because the item is gone.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT");

                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + jsonToBean.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the header buttons; the ids are the layout ids bound in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.device_item_ll_back:
                onBackPressed();
                break;
            //设置变色速度
            case R.id.light_details_ll_speed:
                ColorChangeSpeedDialog colorChangeSpeedDialog = new ColorChangeSpeedDialog(mContext);
                colorChangeSpeedDialog.setOnChangeProgress(new ColorChangeSpeedDialog.OnChangeProgress() {
                    @Override
                    public void ChangeProgress(int progress) {
                        LightState instruction = getMqttInstruction();
                        instruction.setColorSpeed(progress);
                        sendMqtt(instruction);
                    }
                });
                colorChangeSpeedDialog.show();
                // The dialog is already shown; its progress is preset only when a color speed is
                // known. Each change reported by the dialog sends its own colorSpeed instruction.
                if (obtainLightState != null) {
                    if (obtainLightState.getColorSpeed() != null) {
                        colorChangeSpeedDialog.setProgress(obtainLightState.getColorSpeed());
                    }
                }
                break;
            //绑定灯光开关
            case R.id.device_item_ll_band:
                ConfirmDialog.builder(mContext)
                        .setTitle("是否确认绑定")
                        .setLeftText("确认")
                        .setRightText("取消")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.dismiss(mContext);
                                // The left button is the confirm button; the dialog is dismissed
                                // for either button.
                                if (v.getId() == R.id.dialog_confirm_btn_left) {
                                    LightState instruction = getMqttInstruction();
                                    // Sends binding value 0 as its own instruction through the
                                    // normal sendMqtt path.
                                    instruction.setBinding(0);
                                    sendMqtt(instruction);
                                }
                            }
                        })
                        .show();
                break;
            //查看指令
            case R.id.device_item_ll_instructions:
                // Opens the details screen without extras.
                Intent intent = new Intent(mContext, DeviceDetailsActivity.class);
                startActivity(intent);
                break;
            //设备更多
            case R.id.device_item_ll_menu:
                showItemMore(ll_menu);
                break;
        }
    }

    /**
     * 初始化数据，获取缓存数据
     */
    private void initData() {
        // Reads the device saved under FILE_INFO_SMART_DEVICE; if it is missing, the screen closes
        // right after a toast.
        SmartDevice smartDevice = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
        device = smartDevice;
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }
        // The user's name wins; without one, the product's device name is shown.
        if (TextUtils.isEmpty(device.getDeviceName())) {
            tv_name.setText(device.getProductDeviceName());
        } else {
            tv_name.setText(device.getDeviceName());
        }

        if (!TextUtils.isEmpty(device.getRoomName())) {
            tv_room.setText(device.getRoomName());
        }

        if (!TextUtils.isEmpty(device.getGroupName())) {
            tv_group.setText(device.getGroupName());
        }

        // The location row is hidden only when both room and group names are empty.
        if (TextUtils.isEmpty(device.getRoomName()) && TextUtils.isEmpty(device.getGroupName())) {
            ll_location.setVisibility(View.GONE);
        } else {
            ll_location.setVisibility(View.VISIBLE);
        }

        // A state of 0 shows the grey dot and any other value the green dot; initState later
        // replaces it if the reply carries an online state.
        if (device.getState() == 0) {
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9);
        } else {
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a);
        }
        // Requests the current state by MAC address; the reply with code 20020 fills
        // obtainLightState and the controls.
        mPresenter.postData("/api/appDevice/getNowDeviceState" + "?macAddress=" + device.getMacAddress(), "", 20020);

        // Registration must happen before the MQTT connection starts so that the connect event
        // (type 2) is received by onEventUI.
        EventBus.getDefault().register(this);
        EventBusMQTTUtils.INSTANCE.initAndConnect(this);
    }

    /**
     * Runs on the main thread because it updates widgets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUI(NetWorkMessage eventObj) {
        // Message type 2 triggers a subscription keyed by this device's gateway MAC; type 1
        // carries a JSON GatewayInstruction of LightState entries.
        if (eventObj.getMessageType() == 2) {
            EventBusMQTTUtils.INSTANCE.subscribe(device.getGatewayMacAddr());
        } else if (eventObj.getMessageType() == 1) {
            GatewayInstruction<LightState> jsonTo = JsonUtils.jsonToBean(eventObj.getMessage(), GatewayInstruction.class, LightState.class);
            // Each entry of the devices list is passed on; setState ignores other devices.
            for (LightState state : jsonTo.getDevices()) {
                setState(state);
            }
        }
    }

    /**
     * 初始化群组数据
     */
    private void initGroupData() {
        // Binding, instruction view and the status dot have no meaning for a group and are hidden.
        ll_band.setVisibility(View.GONE);
        ll_instructions.setVisibility(View.GONE);
        view_state.setVisibility(View.GONE);
        try {
            // Groups are cached under their own key, separate from single devices.
            SmartDevice group = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE_GROUP");
            device = group;

            if (group == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }

            iv_device_type.setImageResource(R.mipmap.i_group);
            // A group shows its group name first and falls back to the device name; only the room
            // decides the location row.
            if (!TextUtils.isEmpty(device.getGroupName())) {
                tv_name.setText(device.getGroupName());
            } else {
                tv_name.setText(device.getDeviceName());
            }

            if (!TextUtils.isEmpty(device.getRoomName())) {
                tv_room.setText(device.getRoomName());
            }

            if (TextUtils.isEmpty(device.getRoomName())) {
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
            }

            if (device.getState() == 0) {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9);
            } else {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a);
            }
            // Uses the same 20020 code as single devices, so the reply passes through the same
            // initState and setGroupState path.
            mPresenter.postData("/api/appDevice/getNowDeviceGroupState" + "?smartDeviceGroupId=" + device.getSmartDeviceGroupId(), "", 20020);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 初始化colorLayout 的位置
     */
    private void initLlColor() {
        // The dp_64 offset becomes the panel's top margin, matching the min limit used while
        // dragging.
        int add = getResources().getDimensionPixelOffset(R.dimen.dp_64);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_color.getLayoutParams();
        layoutParams.setMargins(0, add, layoutParams.width, layoutParams.height + add);

        ll_color.setLayoutParams(layoutParams);
    }

    /**
     * 拖动颜色面板，松开后根据位置吸附到顶部或底部
     */
    private final View.OnTouchListener colorTouchListener = new View.OnTouchListener() {

        // Touch state carried between events of one drag. lastY is the previous raw Y,
        // endTop/endLeft are the last laid-out position, and min/max bound the panel's travel.
        int lastX;
        int lastY;

        int moveY;
        int endLeft;
        int endTop;

        int min;
        int max;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                //监听点击事件
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    // Page scrolling is disabled so the scroll view does not take the drag away
                    // from the panel.
                    ns.setScrollingEnabled(false);
                    min = getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    // max is the container height minus dp_80. For example, with a height of 1000
                    // px and dp_80 = 210 px, max is 790.
                    max = rl.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dp_80);
                    break;
                //监听移动事件
                case MotionEvent.ACTION_MOVE:
                    // moveY is the finger movement since the previous event, not since
                    // ACTION_DOWN, because lastY is refreshed at the end of every move.
                    moveY = (int) event.getRawY() - lastY;
                    int l = v.getLeft();
                    int r = v.getRight();

                    int t = v.getTop() + moveY;

                    min = getResources().getDimensionPixelOffset(R.dimen.dp_64);
                    max = rl.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dp_80);


                    // The top is clamped to [min, (min+max)/2]. With min 168 and max 790 the range
                    // is 168..479, so a top of 600 becomes 479. Scrolling is handed back to the
                    // page at either limit so the gesture can continue as a scroll.
                    if (t < min) {
                        t = min;
                        ns.setScrollingEnabled(true);
                    } else if (t > (min + max) / 2) {
                        t = (min + max) / 2;
                        ns.setScrollingEnabled(true);
                    } else {
                        ns.setScrollingEnabled(false);
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    int b = t + layoutParams.height;
                    // Calling layout moves the view for the current frame only; the final position
                    // is stored in layout params on release.
                    v.layout(l, t, r, b);

                    // Kept for ACTION_UP, which decides the snap position from the last top
                    // reached.
                    endTop = t;
                    endLeft = l;

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();


                    break;
                //监听松开事件
                case MotionEvent.ACTION_UP:
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v.getLayoutParams();

                    int vw = layoutParams1.width;
                    int vh = layoutParams1.height;
                    // On release the panel snaps to one of two positions. If its top is below
                    // (min+max)/4 (246 px with the numbers above), it goes to (min+max)/2;
                    // otherwise it goes to min. min and max are written on ACTION_DOWN and
                    // ACTION_MOVE. endTop and endLeft are written only during ACTION_MOVE and here,
                    // so a release without movement reuses the previous position; before any drag
                    // endTop is zero and the panel goes to min.
                    if (endTop > (min + max) / 4) {

                        endTop = (min + max) / 2;
                        //滚动到顶部
                        ns.fullScroll(View.FOCUS_UP);
                    } else {

                        endTop = min;
                        //滚动到底部
                        ns.fullScroll(View.FOCUS_DOWN);
                    }

                    layoutParams1.setMargins(endLeft, endTop, endLeft + vw, endTop + vh);
                    v.setLayoutParams(layoutParams1);


                    // Scrolling is always restored at the end of the gesture, whichever side the
                    // panel snapped to.
                    ns.setScrollingEnabled(true);
                    break;
            }
            // Consuming every event keeps the ACTION_MOVE and ACTION_UP events of this gesture
            // coming to this listener.
            return true;
        }
    };

    /**
     * 调色盘
     */
    private final View.OnTouchListener changeColorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                //监听点击事件
                case MotionEvent.ACTION_DOWN:
                    // Stops the page from scrolling while the finger moves over the wheel.
                    ns.setScrollingEnabled(false);
                    break;

                //监听松开事件
                case MotionEvent.ACTION_UP:

                    // The color is read only on release, so one instruction is sent per gesture
                    // rather than one per move.
                    int color = colorPickerView.getColor();

                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);

                    HSVColor hsvColor = new HSVColor();
                    // Hue is truncated to whole degrees, and saturation and value to 0..100. For
                    // example, HSV (210.7, 0.756, 0.9) becomes hue 210, saturation 75, value 90.
                    hsvColor.setHue((int) hsv[0]);
                    hsvColor.setSaturation((int) (hsv[1] * 100));
                    hsvColor.setValue((int) (hsv[2] * 100));

                    LightState instruction = getMqttInstruction();
                    instruction.setHSVColor(hsvColor);

                    sendMqtt(instruction);

                    // Keeps the saturation bar's gradient in step with the wheel's current color.
                    tsb_saturation.setHsvColor(colorPickerView.getColor(), false);
                    ns.setScrollingEnabled(true);
                    break;
            }
            // Returning false lets ColorPickerView still handle the touch itself, so the selector
            // keeps moving.
            return false;
        }
    };

    private final View.OnTouchListener progressTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                //监听移动事件
                case MotionEvent.ACTION_MOVE:
                    // Only the warm/cold bar updates its label live. Progress 10 gives "3700k",
                    // the same value sent on release.
                    if (v.equals(tsb_warm_and_cold)) {
                        tsb_warm_and_cold.setText((27 + tsb_warm_and_cold.getProgress()) + "00k");
                    }

                    break;
                //监听松开事件
                case MotionEvent.ACTION_UP:

                    // Each release sends an instruction holding only the value of the bar that was
                    // touched.
                    LightState instruction = getMqttInstruction();
                    if (v.equals(tsb_brightness)) {
                        instruction.setBrightness(tsb_brightness.getProgress());
                    } else if (v.equals(tsb_warm_and_cold)) {
                        // Progress plus 27, times 100, gives Kelvin: progress 10 sends 3700.
                        instruction.setColorTemperature((tsb_warm_and_cold.getProgress() + 27) * 100);
                    } else if (v.equals(tsb_saturation)) {
                        HSVColor hsvColor = new HSVColor();
                        // Only saturation is set here, so hue and value in the sent HSVColor stay
                        // null; setGroupState keeps earlier hue and value for groups.
                        hsvColor.setSaturation(tsb_saturation.getThumbPosition());
                        instruction.setHSVColor(hsvColor);
                    }

                    sendMqtt(instruction);

                    break;
            }
            // Returning false leaves the seek bar's own touch handling in place.
            return false;
        }
    };

    /**
     * 获取带设备id的基本灯光指令
     */
    private LightState getMqttInstruction() {
        // Every command starts from this: a fresh LightState whose only field is the device MAC as
        // id, so only the field the caller sets is sent.
        LightState instruction = new LightState();
        instruction.setId(device.getMacAddress());
        return instruction;
    }

    /**
     * 控制设备
     */
    private void sendMqtt(LightState instruction) {
        // Group commands skip MQTT: the id is cleared, the JSON is URL-encoded and posted with the
        // group id (code 20023), and the same values are merged into groupState.
        if (isGroup && !isReadMqtt) {
            try {
                instruction.setId(null);

                String s = JsonUtils.beanToJson(instruction);

                String encode = URLEncoder.encode(s, "UTF-8");

                mPresenter.postData("/api/appDevice/controlGroupDevice" + "?smartDeviceGroupId=" + device.getSmartDeviceGroupId() + "&jsonStr=" + encode, "", 20023);

                // Merging after sending keeps groupState equal to the sum of all sent values for
                // the post in onPause.
                setGroupState(instruction);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // This guard keeps UI updates from being sent back to the device. initState sets
        // isReadMqtt to true while it calls switch_state.setChecked, and that call fires
        // onCheckedChanged and then sendMqtt. The group branch is skipped while isReadMqtt is set,
        // so the guard applies to groups and single devices alike.
        if (isReadMqtt == true) {
            return;
        }
        try {
            // The topic is a fixed prefix followed by the gateway MAC, so all lights behind one
            // gateway share it.
            String topic = "zhumei1/home/" + device.getGatewayMacAddr();

            // Wraps the single instruction as the one-entry device list of a gateway message, with
            // the gateway MAC, command value 21 and the current time.
            GatewayInstruction<LightState> instructionGatewayInstruction = new GatewayInstruction<>(device.getGatewayMacAddr(), 21, DateUtils.getNowTime().getTime());
            List<LightState> list = new ArrayList<>();
            list.add(instruction);
            instructionGatewayInstruction.setDevices(list);

            String s = JsonUtils.beanToJson(instructionGatewayInstruction);

            Log.i("MQTT", s);

            String encode = URLEncoder.encode(s, "UTF-8");

            // The server publishes the URL-encoded content on the topic with QoS 1; code 113 keeps
            // the loading dialog hidden.
            mPresenter.postData("/api/mqtt/publishContent" + "?topic=" + topic + "&content=" + encode + "&qos=1", "", 113);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新状态UI
     */
    private void initState() {
        // Reset first so that, when there is no state to render, the flag is not left on and
        // commands are not blocked.
        isReadMqtt = false;
        LightState instruction = obtainLightState;
        if (instruction == null) {
            return;
        }
        // From here until the end, widget updates that fire listeners must not send commands;
        // sendMqtt checks this flag.
        isReadMqtt = true;

        if (instruction.getLightSwitch() != null) {
            if (instruction.getLightSwitch() == 1) {
                switch_state.setChecked(true);
                tv_switch.setText("开启");
            } else {
                switch_state.setChecked(false);
                tv_switch.setText("关闭");
            }
        }

        if (instruction.getBrightness() != null) {
            tsb_brightness.setProgress(instruction.getBrightness());

        }

        instruction.getColorSpeed();

        if (instruction.getColorTemperature() != null) {
            // Reverses the slider mapping with integer division: 4000 K gives progress 13, and
            // 4050 K also gives 13.
            tsb_warm_and_cold.setProgress(instruction.getColorTemperature() / 100 - 27);
            tsb_warm_and_cold.setText((27 + tsb_warm_and_cold.getProgress()) + "00k");
        }
        if (instruction.getHSVColor() != null) {
            HSVColor hsvColor = instruction.getHSVColor();
            // A component absent from the state stays 0. Hue 120 and saturation 50 with no value
            // therefore render as black, because value 0.
            float[] hsv = new float[]{0, 0, 0};

            if (hsvColor.getHue() != null) {
                hsv[0] = hsvColor.getHue();
            }
            if (hsvColor.getSaturation() != null) {
                // Saturation and value arrive as 0..100 and are scaled to the 0..1 range used by
                // Color.HSVToColor, so 75 becomes 0.75.
                hsv[1] = hsvColor.getSaturation() / (float) 100;
            }
            if (hsvColor.getValue() != null) {
                hsv[2] = hsvColor.getValue() / (float) 100;
            }

            // The same color is pushed to the wheel and to the saturation bar, which also gets the
            // hue for its gradient.
            colorPickerView.setInitialColor(Color.HSVToColor(hsv));

            tsb_saturation.setHsvColor(Color.HSVToColor(hsv), true);
            tsb_saturation.setHsvHue(hsv[0]);
        }

        if (instruction.getOnLineState() != null) {
            if (instruction.getOnLineState() == 1) {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a);
            } else {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9);
            }
        }

        // Cleared so that user gestures after the redraw send commands again.
        isReadMqtt = false;
    }

    /**
     * 根据mqtt 更新参数
     *
     * @param instruction
     */
    private void setState(LightState instruction) {

        // Merges one MQTT device entry into obtainLightState. Only colorSpeed, switch, color
        // temperature, brightness and HSV are copied, so the online dot changes only from the
        // 20020 reply.
        if (instruction == null) {
            return;
        }
        // MQTT data can arrive before the 20020 reply, so an empty state is created to merge into.
        if (obtainLightState == null) {
            obtainLightState = new LightState();
        }

        // This device's MAC is adopted as id when none is stored. Messages for any other id are
        // then ignored, because one gateway topic can carry several devices.
        if (obtainLightState.getId() == null) {
            obtainLightState.setId(device.getMacAddress());
        }
        if (!instruction.getId().equals(obtainLightState.getId())) {
            return;
        }

        // Only non-null fields overwrite, so a message reporting only brightness keeps the stored
        // switch and color values.
        if (instruction.getColorSpeed() != null) {
            obtainLightState.setColorSpeed(instruction.getColorSpeed());
        }

        if (instruction.getLightSwitch() != null) {
            obtainLightState.setLightSwitch(instruction.getLightSwitch());
        }

        if (instruction.getColorTemperature() != null) {
            obtainLightState.setColorTemperature(instruction.getColorTemperature());
        }

        if (instruction.getBrightness() != null) {
            obtainLightState.setBrightness(instruction.getBrightness());
        }

        if (instruction.getHSVColor() != null) {

            obtainLightState.setHSVColor(instruction.getHSVColor());
        }

        // Redraws all controls from the merged state, with command echo suppressed.
        initState();
    }

    /**
     * 根据发送或获取的状态更新群组状态
     *
     * @param instruction
     */
    private void setGroupState(LightState instruction) {
        // Created on first use, from either the 20020 reply or the first group command.
        if (groupState == null) {
            groupState = new LightState();
        }

        if (instruction.getHSVColor() != null) {
            HSVColor hsvColor = instruction.getHSVColor();

            // HSV is merged component by component. A saturation-only command (saturation 40)
            // after a state of hue 200, value 80 leaves hue 200, saturation 40, value 80.
            if (groupState.getHSVColor() == null) {
                groupState.setHSVColor(new HSVColor());
            }
            if (hsvColor.getSaturation() != null) {
                groupState.getHSVColor().setSaturation(hsvColor.getSaturation());
            }
            if (hsvColor.getHue() != null) {
                groupState.getHSVColor().setHue(hsvColor.getHue());
            }
            if (hsvColor.getValue() != null) {
                groupState.getHSVColor().setValue(hsvColor.getValue());
            }
        }


        // The remaining scalar fields follow the same rule: null leaves the stored value
        // unchanged.
        if (instruction.getColorTemperature() != null) {

            groupState.setColorTemperature(instruction.getColorTemperature());
        }

        if (instruction.getBrightness() != null) {

            groupState.setBrightness(instruction.getBrightness());
        }

        if (instruction.getLightSwitch() != null) {

            groupState.setLightSwitch(instruction.getLightSwitch());
        }

        if (instruction.getColorSpeed() != null) {

            groupState.setColorSpeed(instruction.getColorSpeed());
        }
    }

    /**
     * 查看更多
     *
     * @param view
     */
    private void showItemMore(View view) {
        if (device == null) {
            return;
        }
        // Closes any popup still open before building a new one.
        EditCollectionPopupWindow.setDismiss();

        List<String> itemList = new ArrayList<>();
        // Groups get rename and share, plus the device list only when the group id is non-zero.
        if (isGroup) {
            itemList.add("重命名");
            //如果是非默认群组
            if (device != null && device.getSmartDeviceGroupId() != 0) {
                itemList.add("设备列表");
            }
            itemList.add("分享");
        } else {
            // A shared device offers only delete. An own device gets share, timing, rename and
            // room change, and grouping only for the product key given by DeviceIntentUtils.
            if (shared == false) {
                itemList.add("分享");
                //如果含有指定key
                if (device.getProductKey().equals(DeviceIntentUtils.getFEBIT_Light_TGTS_1())) {
                    itemList.add("分组");
                }
                itemList.add("定时");

                itemList.add("重命名");
                itemList.add("更改房间");
            }
            itemList.add("删除");
        }

        // Height is dp_35 per item with a floor of dp_45. A shared device has just the delete
        // entry, so 1 × dp_35 is raised to dp_45.
        float v = getResources().getDimension(R.dimen.dp_35) * itemList.size();
        if (v < getResources().getDimension(R.dimen.dp_45)) {
            v = getResources().getDimension(R.dimen.dp_45);
        }
        // The popup is dp_88 wide; the last argument is passed to the popup as its type.
        EditCollectionPopupWindow editCollectionPopupWindow = new EditCollectionPopupWindow(mContext, getResources().getDimension(R.dimen.dp_88), v, 1);
        editCollectionPopupWindow.setAdapterLister(new EditCollectionPopupWindow.OnClickGetObject() {
            @Override
            public void clickGetObject(int popType, int position, Object o) {
                try {
                    String s = (String) o;
                    // Actions are chosen by the clicked label, so these strings must match the
                    // ones added to itemList above exactly.
                    if (s.equals("分享")) {
                        shareDevice(device);
                    } else if (s.equals("分组")) {
                        Intent intent = new Intent(mContext, CreateGroupActivity.class);

                        // A plain device (group id 0) passes its product device id; otherwise the
                        // group id is passed.
                        if (device.getSmartDeviceGroupId() == 0) {
                            intent.putExtra("INTENT_DEVICE_ID", device.getProductDeviceId());
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.getSmartDeviceGroupId());
                        }

                        startActivity(intent);
                    } else if (s.equals("定时")) {
                        // Saves the current device under the same key initData reads before
                        // opening the timing screen.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE");
                        Intent intent = new Intent(mContext, TimingActivity.class);
                        startActivity(intent);
                    } else if (s.equals("重命名")) {
                        rename(device);
                    } else if (s.equals("更改房间")) {
                        Intent intent = new Intent(mContext, ChangeRoomActivity.class);
                        intent.putExtra("INTENT_DEVICE_ID", device.getUserSmartDeviceId());

                        startActivity(intent);
                    } else if (s.equals("删除")) {
                        delete(device);
                    } else if (s.equals("设备列表")) {
                        Intent intent = new Intent(mContext, DeviceGroupDetailsActivity.class);

                        startActivity(intent);
                    }
                    // The popup is dismissed after any handled choice; exceptions are only
                    // printed.
                    EditCollectionPopupWindow.setDismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Anchored below the menu button and shifted left by dp_55 so the popup stays on screen.
        editCollectionPopupWindow.showAsDropDown(view, -getResources().getDimensionPixelSize(R.dimen.dp_55), 0);
        editCollectionPopupWindow.setAdapterNewData(itemList);
    }

    /**
     * 获取二维码获取分享设备链接
     */
    private void shareDevice(SmartDevice smartDevice) {
        try {
            // For a plain device (group id 0) the current device is also written back to the
            // FILE_INFO_SMART_DEVICE cache.
            if (smartDevice.getSmartDeviceGroupId() == 0) {
                MyAppUtils.saveFileInfo(mContext, smartDevice, "FILE_INFO_SMART_DEVICE");
            }

            List<SmartDevice> list = new ArrayList<>();
            list.add(smartDevice);

            // The server expects a JSON array, so the single device is wrapped in a one-item list;
            // the QR code comes back under code 20010.
            String s = JsonUtils.beanToJson(list);

            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", s, 20010);
        } catch (Exception e) {
            ToastUtil.shortToast(mContext, e.getMessage());
        }

    }

    /**
     * 重命名
     *
     * @param smartDevice
     */
    private void rename(SmartDevice smartDevice) {
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定").setRightText("取消")
                .setOnClickDialogListener(new RenameDialog.OnClickDialogListener() {
                    @Override
                    public void click(Dialog dialog, String content, boolean isCheck) {
                        // The confirm path requires a non-empty name and keeps the dialog open
                        // otherwise; the other button only dismisses it.
                        if (isCheck) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.shortToast(mContext, "请输入名称");
                                return;
                            }
                            RenameDialog.dismiss(mContext);
                            //网络请求修改名称
                            modifyName = content;
                            String encodedName;
                            try {
                                // The name is URL-encoded because it is placed in the query
                                // string; if encoding throws, the raw name is used.
                                encodedName = URLEncoder.encode(modifyName, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                encodedName = modifyName;
                            }
                            // Type 0 renames a user device by its user device id; type 1 renames a
                            // group by its group id. Both include the default house id, and the
                            // reply is handled under 20015.
                            if (smartDevice.getSmartDeviceGroupId() == 0) {
                                mPresenter.postData("/api/appDevice/updateDeviceName" + "?" +
                                        "type=" + 0 +
                                        "&id=" + smartDevice.getUserSmartDeviceId() +
                                        "&name=" + encodedName +
                                        "&houseId=" + (UserSettingInfo.getInstance(mContext).getDefaultHouseId()), "", 20015);
                            } else {
                                mPresenter.postData("/api/appDevice/updateDeviceName" + "?" +
                                        "type=" + 1 +
                                        "&id=" + smartDevice.getSmartDeviceGroupId() +
                                        "&name=" + encodedName +
                                        "&houseId=" + (UserSettingInfo.getInstance(mContext).getDefaultHouseId()), "", 20015);
                            }

                        } else {
                            RenameDialog.dismiss(mContext);
                        }
                    }
                }).show();
    }

    /**
     * 删除
     *
     * @param smartDevice1
     */
    private void delete(SmartDevice smartDevice1) {
        ConfirmDialog.builder(mContext)
                .setTitle("是否确认删除")
                .setLeftText("确认")
                .setRightText("取消")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismiss(mContext);

                        if (v.getId() == R.id.dialog_confirm_btn_left) {
                            String url = "";
                            // Shared devices are removed with the shared-device endpoint; own
                            // devices and groups use the combined endpoint.
                            if (shared == true) {
                                url = "/api/appDevice/deleteShareAppDevice";
                            } else {
                                url = "/api/appDevice/deleteDeviceOrGroup";

                            }


                            // type comes from the device's own isGroup value; id is the user
                            // device id for plain devices and the group id otherwise.
                            if (smartDevice1.getSmartDeviceGroupId() == 0) {
                                url = url + "?type=" + smartDevice1.getIsGroup() + "&id=" + smartDevice1.getUserSmartDeviceId();
                            } else {
                                url = url + "?type=" + smartDevice1.getIsGroup() + "&id=" + smartDevice1.getSmartDeviceGroupId();
                            }

                            // A success reply (20016) refreshes the device list and closes this
                            // screen.
                            mPresenter.postData(url, "", 20016);
                        }
                    }
                })
                .show();
    }
}
