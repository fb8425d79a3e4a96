/*
 * Shows and controls one light device. It reads the device record saved to a local file, asks the
 * server for the light's current state, and sends commands by posting MQTT content for the
 * device's gateway to a server endpoint. The on/off switch and the brightness seek bar each build
 * a LightState with the device MAC and the one changed field, and sendMqtt wraps it in a
 * GatewayInstruction. State arrives both as the 20020 response and as EventBus gateway messages.
 * Both are merged into obtainLightState and drawn by initState, which raises isReadMqtt while it
 * sets widgets so their listeners do not publish the change back. Server replies are dispatched in
 * onSuccess by request code, and a popup menu starts share, group, timing, rename, room change and
 * delete.
 */
package com.cymelin.userclient.ui.activity.smart.device.light

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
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
import com.cymelin.userclient.model.mqtt.LightState
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.NetWorkMessage
import com.cymelin.userclient.service.NetWorkType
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
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import com.cymelin.userclient.views.TextSeekBarTwo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LightOneDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    private lateinit var device: SmartDevice
    /**
     * True only while initState is writing state into the widgets; sendMqtt returns early while it
     * is set, so the switch's change listener does not echo a received state back to the gateway.
     */
    private var isReadMqtt = false
    /**
     * Last known light state, first filled from the server query and then updated field by field
     * by gateway messages in setState; it is null until one of them arrives.
     */
    private var obtainLightState: LightState? = null
    /**
     * Read from the launching intent; when true the menu offers only delete, and delete posts to
     * the shared-device endpoint.
     */
    private var shared = false
    /**
     * Holds the name sent in the rename request so the 20015 success branch can apply it to the
     * device and the title.
     */
    private var modifyName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_one_light_details
    }

    override fun initView() {
        // The extra is absent when not sent, so a device counts as not shared by default.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        findViewById<ImageView>(R.id.light_multipath_details_iv_bind).setOnClickListener(this)
        // This listener also runs when initState sets isChecked, which is why sendMqtt checks
        // isReadMqtt first.
        findViewById<Switch>(R.id.light_details_light_multipath).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.light_multipath_details_tv_light_multipath_state).text = "开启"
                // Builds a state with only the device MAC and lightSwitch 1 (on) or 0 (off), then
                // publishes it.
                getMqttInstruction().apply {
                    lightSwitch = 1
                }.let { sendMqtt(it) }
            } else {
                findViewById<TextView>(R.id.light_multipath_details_tv_light_multipath_state).text = "关闭"
                getMqttInstruction().apply {
                    lightSwitch = 0
                }.let { sendMqtt(it) }
            }
        }
        // A touch listener rather than a progress listener, so brightness is sent once when the
        // finger lifts, and setting progress from code sends nothing.
        findViewById<TextSeekBarTwo>(R.id.light_details_tsb_brightness).setOnTouchListener(progressTouchListener)

        showTitleButton()
    }

    private fun showTitleButton() {
        // dp_5 converted to whole pixels; the menu button gets four times that on its right side.
        val i = resources.getDimension(R.dimen.dp_5).toInt()

        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<LinearLayout>(R.id.ll_right).setPadding(i, i, i * 4, i)
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setOnClickListener {
            showItemMore(findViewById(R.id.img_right))
        }

        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(i, i, i, i)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener {
            // Opens the instructions screen with no extras.
            val intent = Intent(mContext, DeviceDetailsActivity::class.java)
            startActivity(intent)
        }
    }

    override fun loadData() {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
        // Request 113 is every publish from sendMqtt, so toggling or sliding shows no loading
        // indicator.
        if (requestCode != 113) {
            super.showLoading(requestCode, showMsg)
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            // Share result: data is a string handed to the QR code screen; a parse error or failed
            // cast is only printed.
            20010 -> try {
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    val data = json.data as String
                    val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", data)
                    startActivity(intent)
                } else {
                    // The prefix is looked up by this request code, not by the code in the reply.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20020 ->
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        Log.i("MQTT", "状态：${json.data}".trimIndent())
                        val data = json.data as String
                        // The reply's data is itself a JSON string, so it is parsed a second time
                        // into LightState before being drawn.
                        obtainLightState = JsonUtils.jsonToBean(data, LightState::class.java)
                        initState()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            20015 ->
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // The new name is applied locally only after the server accepts it; the
                        // broadcast lets other screens reload their device lists.
                        device.deviceName = modifyName
                        findViewById<TextView>(R.id.light_multipath_details_tv_name).text = modifyName
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            20016 -> try {
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    // After a successful delete the list screens are told to refresh and this
                    // screen closes.
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.light_multipath_details_iv_bind) {
            ConfirmDialog.builder(mContext)
                    .setTitle("是否确认绑定")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setOnClickListener { view ->
                        ConfirmDialog.dismiss(mContext)
                        if (view.id == R.id.dialog_confirm_btn_left) {
                            getMqttInstruction().apply {
                                // Sent only when the left (confirm) button was pressed; the state
                                // carries the device MAC and binding 0.
                                binding = 0
                            }.let {
                                sendMqtt(it)
                            }
                        }
                    }
                    .show()
        }
    }

    private fun initData() {
        //获取设备
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // Falls back to the product's name when the user never named the device.
        if (TextUtils.isEmpty(device.deviceName)) {
            findViewById<TextView>(R.id.light_multipath_details_tv_name).text = device.productDeviceName
        } else {
            findViewById<TextView>(R.id.light_multipath_details_tv_name).text = device.deviceName
        }

        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.light_multipath_details_tv_room).text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.light_multipath_details_tv_group).text = device.groupName
        }
        // State 0 shows the grey dot and any other value the green one; the state query that
        // follows may repaint it from onLineState.
        if (device.state == 0) {
            findViewById<View>(R.id.light_multipath_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            findViewById<View>(R.id.light_multipath_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }

        //获取当前信息
        mPresenter!!.postData("/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "", 20020)

        // When the network is already connected the gateway topic is subscribed now; otherwise the
        // MQTT helper is set up and connected, and a later type 2 message subscribes.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registered only after device is assigned, because onEventUI reads device.gatewayMacAddr
        // and device.macAddress.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because `setState` touches views. Message type 2 resubscribes to the
     * gateway topic; type 1 carries a gateway instruction, and each device is passed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        when (eventObj.messageType) {
            2 -> EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
            1 -> {
                // The instruction is parsed with LightState as its device type, so each list
                // element can be cast to LightState; null entries are skipped.
                val instruction = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, LightState::class.java)
                instruction.devices?.forEach { if (it != null) setState(it as LightState) }
            }
        }
    }

    private fun getMqttInstruction(): LightState {
        // A fresh state whose only set field is the device MAC; callers then set the one field
        // they change.
        return LightState().apply {
            id = device.macAddress
        }
    }

    private val progressTouchListener = View.OnTouchListener { view, event: MotionEvent ->
        when (event.action) {
            // Only the finger-up action sends anything; all other actions fall through.
            MotionEvent.ACTION_UP -> getMqttInstruction().apply {
                if (view === findViewById<TextSeekBarTwo>(R.id.light_details_tsb_brightness)) {
                    brightness = findViewById<TextSeekBarTwo>(R.id.light_details_tsb_brightness).progress
                }
            }.let {
                sendMqtt(it)
            }
        }
        // Returning false leaves the touch unconsumed, so the seek bar still moves its thumb.
        false
    }

    private fun sendMqtt(lightState: LightState) {
        // Drops commands caused by initState writing widget state.
        if (isReadMqtt) {
            return
        }
        try {
            // The topic is a fixed prefix followed by the gateway's MAC, so every light on one
            // gateway shares a topic and is told apart by the id in each state.
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            // The instruction carries the gateway MAC, a type number and the current time, with a
            // one-element device list holding the state.
            val gatewayInstruction = GatewayInstruction<Any>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            gatewayInstruction.devices = ArrayList<Any>().apply {
                add(lightState)
            }
            val mqttInstructionJson = JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT", mqttInstructionJson)
            // The JSON is URL-encoded because it travels in the query string; the encoding
            // exception is only printed.
            val mqttInstruction = URLEncoder.encode(mqttInstructionJson, "UTF-8")
            // Posted with qos=1 under request 113, which has no branch in onSuccess, so the reply
            // is not read.
            mPresenter!!.postData("/api/mqtt/publishContent?topic=$topic&content=$mqttInstruction&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun initState() {
        // Cleared first so that with no state nothing stays blocked.
        isReadMqtt = false
        if (obtainLightState == null) {
            return
        }
        // Raised before any widget is set, since setting isChecked fires the switch listener at
        // once.
        isReadMqtt = true
        obtainLightState?.let {
            //多路开关
            if (it.lightSwitch != null) {
                // Any value other than 1 counts as off; a null lightSwitch leaves the switch as it
                // is.
                if (it.lightSwitch == 1) {
                    findViewById<Switch>(R.id.light_details_light_multipath).isChecked = true
                    findViewById<TextView>(R.id.light_multipath_details_tv_light_multipath_state).text = "开启"
                } else {
                    findViewById<Switch>(R.id.light_details_light_multipath).isChecked = false
                    findViewById<TextView>(R.id.light_multipath_details_tv_light_multipath_state).text = "关闭"
                }
            }
            //亮度
            if (it.brightness != null) {
                // The non-null check just above is why the forced unwrap here does not throw.
                findViewById<TextSeekBarTwo>(R.id.light_details_tsb_brightness).progress = it.brightness!!
            }
            //在线状态
            if (it.onLineState != null) {
                // 1 shows green and any other value grey; null leaves the dot as initData drew it.
                if (it.onLineState == 1) {
                    findViewById<View>(R.id.light_multipath_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
                } else {
                    findViewById<View>(R.id.light_multipath_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
                }
            }
        }
        // Lowered again so the user's own later changes are published.
        isReadMqtt = false
    }

    private fun setState(lightState: LightState?) {
        if (lightState == null) {
            return
        }
        // Gateway messages list devices for the whole gateway, so states for other MACs are
        // ignored.
        if (lightState.id != device.macAddress) {
            return
        }
        // A gateway message that arrives before the state query starts from an empty state.
        if (obtainLightState == null) {
            obtainLightState = LightState()
        }
        if (lightState.id != null) {
            // Example: the first message for MAC A creates an empty state, sets its id to A,
            // passes the check below and stores its switch value.
            if (obtainLightState!!.id == null) {
                obtainLightState!!.id = lightState.id
            }
        }
        // Drops the message if the server's state names a different id than this device's MAC.
        if (lightState.id != obtainLightState!!.id) {
            return
        }

        // Only the switch and brightness are merged; a null field keeps the earlier value and
        // onLineState is not taken from messages.
        if (lightState.lightSwitch != null) {
            obtainLightState!!.lightSwitch = lightState.lightSwitch
        }
        if (lightState.brightness != null) {
            obtainLightState!!.brightness = lightState.brightness
        }

        initState()
    }

    private fun showItemMore(view: View) {
        // Closes any popup still open before building a new one.
        EditCollectionPopupWindow.setDismiss()

        val list: MutableList<String> = ArrayList()
        if (!shared) {
            list.add("分享")
            // Grouping is offered only for this one product key.
            if (device.productKey == DeviceIntentUtils.FEBIT_Light_TGTS_1) {
                list.add("分组")
            }
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // Height is dp_35 per item with a floor of dp_45; a shared device has only delete, so 1 ×
        // dp_35 is raised to dp_45, while an unshared device of the grouping product has six rows.
        var itemHeight = resources.getDimension(R.dimen.dp_35) * list.size
        if (itemHeight < resources.getDimension(R.dimen.dp_45)) {
            itemHeight = resources.getDimension(R.dimen.dp_45)
        }
        val window = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), itemHeight, 1)
        window.setAdapterLister { adapter, position, data ->
            try {
                // Dispatches on the item label, so the labels here must match the ones added
                // above.
                when (data as String) {
                    "分享" -> shareDevice(device)
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // The result comes back in onActivityResult under request 11 with the new
                        // room name.
                        startActivityForResult(intent, 11)
                    }
                    "定时" -> {
                        // The timing screen is not given the device in its intent, so it is saved
                        // to the shared file first.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        val intent = Intent(mContext, TimingActivity::class.java)
                        startActivity(intent)
                    }
                    "删除" -> delete(device)
                    "重命名" -> rename(device)
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        // A group id of 0 means no group, so the product device id is sent
                        // instead.
                        if (device.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shifted left by dp_55 so the menu drops down under the title-bar button rather than past
        // the screen edge.
        window.showAsDropDown(view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        window.setAdapterNewData(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return with data updates the room, whatever the result code; a return without data
        // leaves it as is.
        if (requestCode == 11 && data != null) {
            val updateRoomNameResult = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = updateRoomNameResult
            findViewById<TextView>(R.id.light_multipath_details_tv_room).text = device.roomName
        }
    }

    private fun shareDevice(device: SmartDevice) {
        try {
            // A device outside a group is written back to the shared file before the share
            // request.
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val data = ArrayList<SmartDevice>()
            data.add(device)
            val requestData = JsonUtils.beanToJson(data)
            // The body is a JSON array holding this one device; the reply is handled under 20010,
            // which opens the QR code screen.
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode", requestData, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
                .setHint("重命名")
                .setLeftText("确定")
                .setRightText("取消")
                .setOnClickDialogListener { _, name, confirmDialog ->
                    if (confirmDialog) {
                        // Example: "   " passes the empty check, becomes "" once spaces are
                        // removed and is rejected; an 11-character name is rejected by the length
                        // check; each failure keeps the dialog open.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.shortToast(mContext, "请输入名称")
                            return@setOnClickDialogListener
                        }
                        if (name.replace(" ".toRegex(), "").length < 1) {
                            ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                            return@setOnClickDialogListener
                        }
                        if (name.length > 10) {
                            ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                            return@setOnClickDialogListener
                        }
                        RenameDialog.dismiss(mContext)
                        //修改
                        modifyName = name
                        // The name is URL-encoded for the query string; the reply under 20015
                        // applies modifyName to the screen.
                        mPresenter!!.postData("/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20015)
                    } else {
                        RenameDialog.dismiss(mContext)
                    }
                }
                .show()
    }

    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
                .setTitle("是否确认删除")
                .setLeftText("确认")
                .setRightText("取消")
                .setOnClickListener { view ->
                    ConfirmDialog.dismiss(mContext)
                    // The left button confirms; either button first closes the dialog.
                    if (view.id == R.id.dialog_confirm_btn_left) {
                        // Shared devices use a separate delete endpoint. The id is always the
                        // device's own user device id, even when it belongs to a group.
                        val path = if (shared) {
                            "/api/appDevice/deleteShareAppDevice"
                        } else {
                            "/api/appDevice/deleteDeviceOrGroup"
                        } + "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                        // Handled under 20016, which refreshes the lists and closes this screen.
                        mPresenter!!.postData(path, "", 20016)
                    }
                }
                .show()
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getLayoutBindingView(): View? {
        return null
    }
}
