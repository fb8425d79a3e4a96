/*
 * Shows and controls a wall switch with up to three channels, using device info read from a local
 * file under "FILE_INFO_SMART_DEVICE". Taps on a switch widget or a channel row become a
 * SwitchMqtt command. That command is wrapped in a GatewayInstruction, turned into JSON and posted
 * to a publish endpoint on the gateway's topic. Incoming state arrives two ways: as the answer to
 * a state request (code 20020) or as gateway messages over EventBus. Both go through setState into
 * updateView, and setState and sendMqtt share the isReadMqtt flag so that redrawing incoming state
 * is not sent back as a command. The title menu leads to share, timer, rename, room change and
 * delete, and most of these end in request codes handled by onSuccess or onActivityResult.
 */
package com.cymelin.userclient.ui.activity.smart.device.wallswitch

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.SwitchMqtt
import com.cymelin.userclient.model.mqtt.SwitchReceive
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.NetWorkMessage
import com.cymelin.userclient.ui.activity.smart.TimingActivity
import com.cymelin.userclient.ui.activity.smart.device.CreateGroupActivity
import com.cymelin.userclient.ui.activity.smart.device.DeviceDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能设备-详情-普通开关
 */
class SwitchDetailsActivity:BaseActivity<MainPresenterImpl,MainModelImpl>(),MainContract.MainView, CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    private lateinit var tv_name: TextView
    private lateinit var tv_room: TextView
    private lateinit var tv_group: TextView
    private lateinit var tv_switch_1: TextView
    private lateinit var tv_switch_1_state: TextView
    private lateinit var tv_switch_2: TextView
    private lateinit var tv_switch_2_state: TextView
    private lateinit var tv_switch_3: TextView
    private lateinit var tv_switch_3_state: TextView
    private lateinit var switch_1: Switch
    private lateinit var switch_2: Switch
    private lateinit var switch_3: Switch
    private lateinit var iv_bing_1: ImageView
    private lateinit var iv_bing_2: ImageView
    private lateinit var iv_bing_3: ImageView
    private lateinit var ll_switch_1: LinearLayout
    private lateinit var ll_switch_2: LinearLayout
    private lateinit var ll_switch_3: LinearLayout
    private lateinit var ll_right: LinearLayout
    private lateinit var iv_right_left: ImageView
    private lateinit var iv_right: ImageView
    private lateinit var tv_right: TextView
    private lateinit var view_state: View

    /**
     * Loaded once in initData, and the activity finishes if it is null; every handler below
     * dereferences it with !!, so none of them may run before initData.
     */
    private var device: SmartDevice? = null
    /**
     * Holds the name from the rename dialog until the 20015 response confirms it; only then is it
     * copied into device and tv_name.
     */
    private var modifyName = ""
    /**
     * True only while setState is drawing received state. sendMqtt returns early while it is set,
     * because setting isChecked in updateView fires onCheckedChanged.
     */
    private var isReadMqtt = false
    /**
     * When true, the menu shows only the delete entry, and delete uses the shared-device endpoint.
     */
    private var shared = false

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_details
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_FFFFFF
    }

    override fun isCheckBackground()= true

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        // The extra key is read exactly as spelled here, so the sender must use the same spelling.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)

        setTitle("")
        ll_right = findViewById(R.id.ll_right)
        tv_right = findViewById(R.id.tv_right)
        iv_right = findViewById(R.id.iv_right)
        iv_right_left = findViewById(R.id.iv_right_left)
        view_state = findViewById(R.id.switch_details_view_state)
        tv_name = findViewById(R.id.switch_details_tv_name)
        tv_room = findViewById(R.id.switch_details_tv_room)
        tv_group = findViewById(R.id.switch_details_tv_group)
        ll_switch_1 = findViewById(R.id.switch_details_ll_switch_1)
        tv_switch_1 = findViewById(R.id.switch_details_tv_switch_1)
        tv_switch_1_state = findViewById(R.id.switch_details_tv_switch_1_state)
        switch_1 = findViewById(R.id.switch_details_switch_1)
        iv_bing_1 = findViewById(R.id.switch_details_iv_bind_1)
        ll_switch_2 = findViewById(R.id.switch_details_ll_switch_2)
        tv_switch_2 = findViewById(R.id.switch_details_tv_switch_2)
        tv_switch_2_state = findViewById(R.id.switch_details_tv_switch_2_state)
        switch_2 = findViewById(R.id.switch_details_switch_2)
        iv_bing_2 = findViewById(R.id.switch_details_iv_bind_2)
        ll_switch_3 = findViewById(R.id.switch_details_ll_switch_3)
        tv_switch_3 = findViewById(R.id.switch_details_tv_switch_3)
        tv_switch_3_state = findViewById(R.id.switch_details_tv_switch_3_state)
        switch_3 = findViewById(R.id.switch_details_switch_3)
        iv_bing_3 = findViewById(R.id.switch_details_iv_bind_3)

        showTitleButton()

        switch_1.setOnCheckedChangeListener(this)
        switch_2.setOnCheckedChangeListener(this)
        switch_3.setOnCheckedChangeListener(this)
        iv_bing_1.setOnClickListener(this)
        iv_bing_2.setOnClickListener(this)
        iv_bing_3.setOnClickListener(this)
        ll_switch_1.setOnClickListener(this)
        ll_switch_2.setOnClickListener(this)
        ll_switch_3.setOnClickListener(this)
    }

    override fun loadData() {
        initData()
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code that the room-change menu entry passes to startActivityForResult.
        // Without data the room label is left unchanged.
        if(requestCode == 11) {
            if(data != null) {
                val roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                device!!.roomName = roomName
                tv_room.text = device!!.roomName
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sorts each response by the code given to postData. Responses to the MQTT publish calls (113)
     * match no branch and are ignored. Any parse error is only logged, so the screen stays as it
     * was.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try{
            when(requestCode) {
                // Share response: data is the QR code string, which is passed on to the QR screen.
                // On failure, a toast shows the error text for this code followed by the server
                // message.
                20010 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if(json.code == Api.SUCCESS_CODE) {
                        val qrCode = json.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE",qrCode)
                        startActivity(intent)
                    }else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                    }
                }
                // Rename response: the local device and the label change only after the server
                // confirms. The broadcast tells the device list to reload.
                20015 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if(json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        device!!.deviceName = modifyName
                        tv_name.text = modifyName
                    }else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                    }
                }
                // Delete response: after the list is told to reload, this screen closes because
                // the device no longer exists.
                20016 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if(json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        finish()
                    }else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                    }
                }
                20020 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if(json.code == Api.SUCCESS_CODE) {
                        // data is itself a JSON string and must be parsed a second time into
                        // SwitchReceive. setState drops the result if its id differs from this
                        // device's macAddress.
                        val switchReceive: SwitchReceive = JsonUtils.jsonToBean(json.data as String, SwitchReceive::class.java)
                        setState(switchReceive)
                    }else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTitleButton() {
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        iv_right.setImageResource(R.mipmap.i_menu_black)
        // The right padding is four times the others; for example, if dp_5 resolves to 10px, the
        // padding is 10,10,40,10.
        ll_right.setPadding(padding, padding, padding * 4, padding)
        ll_right.visibility = View.VISIBLE
        iv_right.setOnClickListener{
            showItemMore(iv_right)
        }

        iv_right_left.setImageResource(R.mipmap.i_mine_instructions)
        iv_right_left.setPadding(padding,padding,padding,padding)
        iv_right_left.visibility = View.VISIBLE
        iv_right_left.setOnClickListener{
            startActivity(Intent(mContext, DeviceDetailsActivity::class.java))
        }
    }

    /**
     * Runs both for user toggles and for programmatic isChecked changes made outside onClick. Only
     * the field for the toggled channel is set, so the command carries one channel. sendMqtt drops
     * it while isReadMqtt is true.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val mqtt = SwitchMqtt(device!!.macAddress)
        when(buttonView.id) {
            R.id.switch_details_switch_1 -> {
                if(isChecked) {
                    mqtt.powerSwitch_1 = 1
                }else {
                    mqtt.powerSwitch_1 = 0
                }
            }
            R.id.switch_details_switch_2 -> {
                if(isChecked) {
                    mqtt.powerSwitch_2 = 1
                }else {
                    mqtt.powerSwitch_2 = 0
                }
            }
            R.id.switch_details_switch_3 -> {
                if(isChecked) {
                    mqtt.powerSwitch_3 = 1
                }else {
                    mqtt.powerSwitch_3 = 0
                }
            }
        }
        sendMqtt(mqtt)
    }

    /**
     * A channel is redrawn only if its field is non-null, so a report that names only channel 2
     * leaves channels 1 and 3 as they were. Any value other than 1 counts as off.
     */
    private fun updateView(switchReceive: SwitchReceive) {
        switchReceive.powerSwitch_1?.let{
            switch_1.isChecked = switchReceive.powerSwitch_1 == 1
            if(switchReceive.powerSwitch_1 == 1) {
                ll_switch_1.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                tv_switch_1.setTextColor(resources.getColor(R.color.color_FFFFFF))
                tv_switch_1_state.text = "开启"
                tv_switch_1_state.setTextColor(resources.getColor(R.color.color_2E735D))
            }else {
                ll_switch_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                tv_switch_1.setTextColor(resources.getColor(R.color.color_333333))
                tv_switch_1_state.text = "关闭"
                tv_switch_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
            }
        }
        switchReceive.powerSwitch_2?.let{
            switch_2.isChecked = switchReceive.powerSwitch_2 == 1
            if(switchReceive.powerSwitch_2 == 1) {
                ll_switch_2.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                tv_switch_2.setTextColor(resources.getColor(R.color.color_FFFFFF))
                tv_switch_2_state.text = "开启"
                tv_switch_2_state.setTextColor(resources.getColor(R.color.color_2E735D))
            }else {
                ll_switch_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                tv_switch_2.setTextColor(resources.getColor(R.color.color_333333))
                tv_switch_2_state.text = "关闭"
                tv_switch_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
            }
        }
        switchReceive.powerSwitch_3?.let{
            switch_3.isChecked = switchReceive.powerSwitch_3 == 1
            if(switchReceive.powerSwitch_3 == 1) {
                ll_switch_3.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                tv_switch_3.setTextColor(resources.getColor(R.color.color_FFFFFF))
                tv_switch_3_state.text = "开启"
                tv_switch_3_state.setTextColor(resources.getColor(R.color.color_2E735D))
            }else {
                ll_switch_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                tv_switch_3.setTextColor(resources.getColor(R.color.color_333333))
                tv_switch_3_state.text = "关闭"
                tv_switch_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
            }
        }
    }

    /**
     * Bind icons pick binding index 0, 1 or 2 and ask for confirmation. A row tap flips that
     * channel to the opposite of its current checked state and sends it at once. The mqtt object
     * is built for every click but sent only by the row branches.
     */
    override fun onClick(v: View) {
        val mqtt = SwitchMqtt(device!!.macAddress)
        var bindingId:Int? = null
        when(v.id) {
            R.id.switch_details_iv_bind_1 -> {
                bindingId = 0
            }
            R.id.switch_details_iv_bind_2 -> {
                bindingId = 1
            }
            R.id.switch_details_iv_bind_3 -> {
                bindingId = 2
            }
            R.id.switch_details_ll_switch_1 -> {
                if(!switch_1.isChecked) {
                    ll_switch_1.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                    tv_switch_1.setTextColor(resources.getColor(R.color.color_FFFFFF))
                    tv_switch_1_state.text = "开启"
                    tv_switch_1_state.setTextColor(resources.getColor(R.color.color_2E735D))
                    mqtt.powerSwitch_1 = 1
                    // The listener is removed while isChecked is set so that onCheckedChanged does
                    // not send a second command; this branch sends the one command itself after
                    // the if/else.
                    switch_1.setOnCheckedChangeListener(null)
                    switch_1.isChecked = true
                    switch_1.setOnCheckedChangeListener(this)
                }else {
                    ll_switch_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                    tv_switch_1.setTextColor(resources.getColor(R.color.color_333333))
                    tv_switch_1_state.text = "关闭"
                    tv_switch_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
                    mqtt.powerSwitch_1 = 0
                    switch_1.setOnCheckedChangeListener(null)
                    switch_1.isChecked = false
                    switch_1.setOnCheckedChangeListener(this)
                }
                sendMqtt(mqtt)
            }
            R.id.switch_details_ll_switch_2 -> {
                if(!switch_2.isChecked) {
                    ll_switch_2.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                    tv_switch_2.setTextColor(resources.getColor(R.color.color_FFFFFF))
                    tv_switch_2_state.text = "开启"
                    tv_switch_2_state.setTextColor(resources.getColor(R.color.color_2E735D))
                    mqtt.powerSwitch_2 = 1
                    switch_2.setOnCheckedChangeListener(null)
                    switch_2.isChecked = true
                    switch_2.setOnCheckedChangeListener(this)
                }else {
                    ll_switch_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                    tv_switch_2.setTextColor(resources.getColor(R.color.color_333333))
                    tv_switch_2_state.text = "关闭"
                    tv_switch_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
                    mqtt.powerSwitch_2 = 0
                    switch_2.setOnCheckedChangeListener(null)
                    switch_2.isChecked = false
                    switch_2.setOnCheckedChangeListener(this)
                }
                sendMqtt(mqtt)
            }
            R.id.switch_details_ll_switch_3 -> {
                if(!switch_3.isChecked) {
                    ll_switch_3.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                    tv_switch_3.setTextColor(resources.getColor(R.color.color_FFFFFF))
                    tv_switch_3_state.text = "开启"
                    tv_switch_3_state.setTextColor(resources.getColor(R.color.color_2E735D))
                    mqtt.powerSwitch_3 = 1
                    switch_3.setOnCheckedChangeListener(null)
                    switch_3.isChecked = true
                    switch_3.setOnCheckedChangeListener(this)
                }else {
                    ll_switch_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                    tv_switch_3.setTextColor(resources.getColor(R.color.color_333333))
                    tv_switch_3_state.text = "关闭"
                    tv_switch_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
                    mqtt.powerSwitch_3 = 0
                    switch_3.setOnCheckedChangeListener(null)
                    switch_3.isChecked = false
                    switch_3.setOnCheckedChangeListener(this)
                }
                sendMqtt(mqtt)
            }
        }
        // bindingId is set only by the three bind icons, so a row tap never opens this dialog. The
        // left button (labelled confirm) sends the binding; the dialog is dismissed for either
        // button.
        if (bindingId != null) {
            val id = bindingId
            ConfirmDialog.builder(mContext).setTitle("是否确认绑定").setLeftText("确认").setRightText("取消")
                    .setOnClickListener {
                        ConfirmDialog.dismiss(mContext)
                        if(it.id == R.id.dialog_confirm_btn_left){
                            sendBinding(id)
                        }
                    }
                    .show()
        }
    }

    /**
     * Order matters: the device must be loaded before the views are filled and before the state
     * request and MQTT subscription, which both need its MAC addresses.
     */
    private fun initData() {
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")
        if(device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }
        // A state of 1 gives the green dot and any other value the grey one. Live onLineState
        // values in setState later override it.
        if(device!!.state == 1) {
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }else {
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        }
        // An empty user name falls back to the product's device name. An empty room or group name
        // leaves the layout's default text.
        if(TextUtils.isEmpty(device!!.deviceName)) {
            tv_name.text = device!!.productDeviceName
        }else {
            tv_name.text = device!!.deviceName
        }
        if(!TextUtils.isEmpty(device!!.roomName)) {
            tv_room.text = device!!.roomName
        }
        if(!TextUtils.isEmpty(device!!.groupName)) {
            tv_group.text = device!!.groupName
        }
        //获取当前电线开关状态
        mPresenter!!.postData("/api/appDevice/getNowDeviceState?macAddress=" + device!!.macAddress, "", 20020)

        // Registration happens only after the device is loaded, so events cannot arrive while
        // device is null. The subscription is keyed by the gateway MAC, not the switch's own MAC.
        EventBus.getDefault().register(this)
        EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
    }


    /**
     * Delivered on the main thread, which is needed because setState changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 only repeats the gateway subscription, type 1 carries device state, and type 4
        // shows its message as a toast; other types are ignored.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
        } else if (eventObj.messageType == 1) {
            val gatewayInstruction = JsonUtils.jsonToBean(eventObj.message, GatewayInstruction::class.java, SwitchReceive::class.java)
            // Every entry in devices is read. setState then drops it unless its id is
            // this device.
            if(gatewayInstruction.devices != null && gatewayInstruction.devices.size >0) {
                for(entry in gatewayInstruction.devices.filterNotNull()) {
                    // The cast relies on JsonUtils having parsed the devices list as
                    // SwitchReceive, which the third argument above requests.
                    val switchReceive = entry as SwitchReceive
                    setState(switchReceive)
                }
            }
        }else if(eventObj.messageType == 4) {
            ToastUtil.shortToast(this, eventObj.message)
        }
    }

    /**
     * 发送MQTT消息
     */
    private fun sendMqtt(mqttData:SwitchMqtt) {
        try {
            // This is the guard for setState: without it, every incoming state report would be
            // echoed back to the gateway as a new command.
            if(isReadMqtt) {
                return
            }

            //控制网关下设备
            val topic = "zhumei1/home/" + device!!.gatewayMacAddr

            //发送信息
            val gatewayInfo = GatewayInstruction<Any>(device!!.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            // The devices list holds exactly one entry, the command passed in.
            val dataList = ArrayList<Any>()
            dataList.add(mqttData)
            gatewayInfo.devices = dataList

            val jsonString = JsonUtils.beanToJson(gatewayInfo)
            Log.i("MQTT发送", jsonString)
            // The JSON is URL-encoded as UTF-8 because it travels as the content query parameter,
            // next to topic and qos=1.
            val encodeMessage = URLEncoder.encode(jsonString, "UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=" + topic + "&content=" + encodeMessage + "&qos=1", "", 113)
        }catch (e:UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    /**
     * 发送绑定信息
     */
    private fun sendBinding(bindingId:Int) {
        // Same envelope and endpoint as sendMqtt, but the isReadMqtt check is skipped and only the
        // binding field is set. Any exception is only logged, with no toast.
        try {
            //控制网关下设备
            val topic = "zhumei1/home/" + device!!.gatewayMacAddr

            //发送信息
            val gatewayInfo = GatewayInstruction<Any>(device!!.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val dataList = ArrayList<Any>()
            val switchMqtt = SwitchMqtt(device!!.macAddress)
            // bindingId is 0, 1 or 2, taken from whichever bind icon was tapped in onClick.
            switchMqtt.binding = bindingId
            dataList.add(switchMqtt)
            gatewayInfo.devices = dataList

            val jsonString = JsonUtils.beanToJson(gatewayInfo)
            Log.i("MQTT", jsonString)
            val encodeMessage = URLEncoder.encode(jsonString, "UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=" + topic + "&content=" + encodeMessage + "&qos=1", "", 113)
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按收到的设备状态刷新界面
     */
    private fun setState(receive: SwitchReceive?) {
        // The flag is reset first so that an early return for null or a different device never
        // leaves commands blocked.
        isReadMqtt = false
        if(receive == null) {return}
        // Gateway messages can list several devices; for example, with entries for MACs A and B
        // while this screen shows B, only B's entry gets past this check.
        if(receive.id != device!!.macAddress) {
            return
        }

        // Set around updateView because its isChecked changes call onCheckedChanged and then
        // sendMqtt, which must do nothing here.
        isReadMqtt = true
        updateView(receive)

        if(receive.onLineState != null) {
            if(receive.onLineState == 1) {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            }else {
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        // Cleared straight away so that user taps made after drawing send commands normally.
        isReadMqtt = false
    }
    private fun showItemMore(view: View) {

        if(device == null) {
            return
        }

        // Dismisses any popup that is already showing, so repeated taps on the menu button do not
        // stack popups.
        EditCollectionPopupWindow.setDismiss()

        val data = ArrayList<String>()
        // A shared device gets only "删除"; an owned device gets five entries, in the order the
        // popup lists them.
        if(!shared) {
            data.add("分享")
            data.add("定时")
            data.add("重命名")
            data.add("更改房间")
        }
        data.add("删除")

        // Height is dp_35 per entry, with dp_45 as the floor. Five entries give 5×dp_35; a shared
        // device's single entry gives dp_35, which is below dp_45, so dp_45 is used.
        var popWindowHeight = (resources.getDimension(R.dimen.dp_35) * data.size)
        if(popWindowHeight < resources.getDimension(R.dimen.dp_45)) {
            popWindowHeight = resources.getDimension(R.dimen.dp_45)
        }

        val editPopupWindow =
                EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), popWindowHeight, 1)
        // The third argument is the tapped entry's text, and the branches below match on that
        // text. The popup is dismissed after any branch unless that branch throws.
        editPopupWindow.setAdapterLister { p0, p1, p2 ->
            try{
                when(p2 as String) {
                    "分享" -> {//分享
                        shareDevice(device!!)
                    }
                    "分组" -> {//分组

                        //当前设备或设备组的设备ID
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        // A smartDeviceGroupId of 0 means not grouped, so the product device id is
                        // sent; otherwise the group id is sent under the same extra key.
                        if (device!!.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                    "删除" -> {//删除
                        delete(device!!)
                    }
                    "定时" -> {//定时
                        // The timer screen gets the device through the same file key that initData
                        // reads, so it is saved again before that screen starts.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "重命名" -> {//重命名
                        rename(device!!)
                    }
                    "更改房间" -> {//更改房间
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device!!.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device!!.roomName)
                        // The current room name is passed in under the same key that
                        // onActivityResult reads the new name from.
                        startActivityForResult(intent, 11)
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }
        editPopupWindow.showAsDropDown(view, (-resources.getDimensionPixelSize(R.dimen.dp_55)), resources.getDimensionPixelOffset(R.dimen.dp_5))
        // The entries are set after showAsDropDown; the popup's size comes from the constructor,
        // not from this list.
        editPopupWindow.setAdapterNewData(data)
    }

    private fun shareDevice(dataInfo: SmartDevice) {
        try{
            // The device is saved to the file key only when it is not in a group; grouped devices
            // are posted without being saved.
            if(dataInfo.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, dataInfo, "FILE_INFO_SMART_DEVICE")
            }
            val device = ArrayList<SmartDevice>()
            device.add(dataInfo)
            val jsonString = JsonUtils.beanToJson(device)
            // The body is a JSON array holding just this device. The QR code comes back in the
            // 20010 branch of onSuccess.
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode", jsonString, 20010)
        }catch (e:Exception) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    private fun rename(dataInfo: SmartDevice) {
        // The dialog stays open while the name is being checked, so the user can correct it; it
        // closes only on a valid name or on cancel.
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定").setRightText("取消")
            .setOnClickDialogListener { dialog, textName, btn1Click ->
                if (btn1Click) {

                    if (TextUtils.isEmpty(textName)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }

                    // Only ASCII spaces are removed before counting, so a name of only spaces,
                    // such as "   ", gives 0 and is rejected.
                    val length = textName.replace(" ".toRegex(), "").length
                    if (length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }

                    // The limit counts the raw text with its spaces; for example, "ab cd" is 5 and
                    // passes, while an 11-character name is rejected.
                    if (textName.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }

                    RenameDialog.dismiss(mContext)
                    // Kept so the 20015 response can apply the same name. The name is URL-encoded
                    // because it goes in the query string, along with the default house id.
                    modifyName = textName
                    mPresenter!!.postData(
                        "/api/appDevice/updateDeviceName?type=0&id=" + dataInfo.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "",
                        20015
                    )
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    private fun delete(device: SmartDevice) {
        // The left button (labelled confirm) posts the delete; either button closes the dialog
        // first. The 20016 response closes this screen.
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认").setRightText("取消")
            .setOnClickListener {
                ConfirmDialog.dismiss(mContext)
                if (it.id == R.id.dialog_confirm_btn_left) {
                    //type   0代表单个设备，1代表设备组
                    //删除设备或删除设备组 参数：type 和 id
                    var url = ""
                    // The shared flag picks the endpoint: a shared device is removed from this
                    // user's shared list, while an owned one goes to the device-or-group delete.
                    url += if(shared) {
                        "/api/appDevice/deleteShareAppDevice"
                    }else {
                        "/api/appDevice/deleteDeviceOrGroup"
                    }
                    // The device is addressed by its own userSmartDeviceId, even when grouped.
                    // type always comes from isGroup.
                    url += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    mPresenter!!.postData(url, "", 20016)
                }
            }.show()
    }
}
