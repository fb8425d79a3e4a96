/*
 * Shows and controls a one-channel wall switch. The device is read from a saved file, its current
 * state is fetched over HTTP, and live updates arrive as MQTT messages delivered through EventBus.
 * Both the HTTP reply (request code 20020) and each matching MQTT entry end in setState, which
 * repaints the switch row and the online dot. User toggles, whether from the Switch or from
 * tapping its row, become a SwitchMqtt wrapped in a GatewayInstruction and posted to a publish
 * endpoint through the presenter, while the isReadMqtt flag keeps repainting from incoming state
 * from publishing a command back. A title menu offers share, timing, rename, change room and
 * delete, whose server replies are routed by request code in onSuccess.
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
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  一开关
 */
class OneWallSwitchAct : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Delegates to initData, which loads the device, requests its state and registers for EventBus
     * events that onDestroy later unregisters.
     */
    override fun loadData() {
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_switch_details
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    /**
     * Set from the saved file in initData; every handler reads it, so a handler running before
     * initData would throw UninitializedPropertyAccessException.
     */
    private lateinit var device: SmartDevice

    override fun initView() {
        // True for a device shared to this user: it cuts the title menu down to delete only and
        // makes delete call the separate share endpoint.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        // The switch container is forced to full width and the dp_105 height, replacing whatever
        // size the layout XML gives it.
        val params =
            findViewById<LinearLayout>(R.id.wall_switch_linearlayout).layoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height =
            resources.getDimension(R.dimen.dp_105).toInt()
        findViewById<LinearLayout>(R.id.wall_switch_linearlayout).layoutParams = params
        showTitleButton()
        // The layout carries a second switch row; hiding it leaves only switch 1, the one this
        // screen controls.
        findViewById<LinearLayout>(R.id.wall_switch_2).visibility = View.GONE
        // Switch toggles go to onCheckedChanged, while the bind icon and the whole row go to
        // onClick.
        findViewById<Switch>(R.id.switch_details_switch_1).setOnCheckedChangeListener(this)
        findViewById<ImageView>(R.id.switch_details_iv_bind_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.switch_details_ll_switch_1).setOnClickListener(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 matches the ChangeRoomActivity launch in showItemMore; the returned room
        // name is stored on device and shown at once, and a missing Intent changes nothing.
        if(requestCode == 11){
            if(data != null){
                val roomName: String? = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                device.roomName = roomName
                findViewById<TextView>(R.id.switch_details_tv_room).text = (device.roomName)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of initData so this Activity stops receiving
        // NetWorkMessage events once destroyed.
        EventBus.getDefault().unregister(this)
    }

    private var shared: Boolean = false
    /**
     * Reads the device saved under FILE_INFO_SMART_DEVICE; the as cast fails if the stored value
     * is null or of another type.
     */
    fun initData() {
        device =
            MyAppUtils.readFileInfo<Any>(mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
            ) as SmartDevice
        // A user-given name wins; the product name is the fallback when deviceName is null or
        // empty.
        if (TextUtils.isEmpty(device.deviceName)) {
            findViewById<TextView>(R.id.switch_details_tv_name).text = device.productDeviceName
        } else {
            findViewById<TextView>(R.id.switch_details_tv_name).text = device.deviceName
        }
        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.switch_details_tv_room).text = device.roomName
        }
        // Checked after the room, so a non-empty group name replaces the room name in the same
        // TextView.
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.switch_details_tv_room).text = device.groupName
        }

        //请求设备状态
        mPresenter.postData(
            "/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress,
            "",
            20020
        )
        // The state reply arrives in onSuccess as 20020. If the MQTT link is already up, only the
        // gateway topic is subscribed; otherwise a connection is started and the subscription
        // happens when a type 2 NetWorkMessage reaches onEventUI.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registered last, after device is set, because onEventUI reads device.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it touches views. Type 2 subscribes to the gateway topic,
     * type 1 carries a gateway message whose device entries each go to setState, type 4 is shown
     * as a toast, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else if (eventObj.messageType == 1) { //更新开关状态
            val gatewayInstruction =
                JsonUtils.jsonToBean(
                    eventObj.message,
                    GatewayInstruction::class.java,
                    SwitchReceive::class.java
                )
            // One gateway message can list several devices; setState drops each entry whose id is
            // not this device's MAC address.
            gatewayInstruction.devices?.forEach {
                if (it != null) setState(it as SwitchReceive?)
            }
        } else if (eventObj.messageType == 4) {
            ToastUtil.shortToast(this, eventObj.message)
        }
    }

    /**
     * True only while setState paints incoming state. Setting the Switch's isChecked then fires
     * onCheckedChanged, and sendMqtt returns early on this flag, so reported state is not
     * published back to the gateway as a new command.
     */
    private var isReadMqtt = false
    private fun setState(receive: SwitchReceive?) {
        // Cleared first so a null or foreign entry leaves the flag false and user toggles still
        // send.
        isReadMqtt = false
        if (receive == null) {
            return
        }
        // Each entry of a gateway message is checked. One that describes another device on the
        // same gateway is ignored rather than shown on this screen.
        if (receive.id != device.macAddress) {
            return
        }
        // Example: a report with powerSwitch_1 = 0 while the Switch shows on sets isChecked false
        // inside updateView; onCheckedChanged builds a command, and sendMqtt discards it because
        // this flag is true.
        isReadMqtt = true
        updateView(receive)
        // A null onLineState leaves the status dot as it was; 1 picks the 28cc7a drawable, while 0
        // and any other value pick the a9a9a9 one.
        if (receive.onLineState != null) {
            when (receive.onLineState) {
                0 -> {// 离线
                    findViewById<View>(R.id.switch_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
                }
                1 -> { // 在线
                    findViewById<View>(R.id.switch_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
                }
                else -> { // 离线
                    findViewById<View>(R.id.switch_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
                }
            }
        }
        // Reset so later changes made by the user are published again.
        isReadMqtt = false
    }

    private fun updateView(receive: SwitchReceive) {
        // A report without powerSwitch_1 leaves the row untouched; 1 is painted as on and any
        // other value as off.
        if (receive.powerSwitch_1 != null) {
            // This assignment can fire onCheckedChanged; it sends nothing only because setState
            // has set isReadMqtt beforehand.
            findViewById<Switch>(R.id.switch_details_switch_1).isChecked =
                receive.powerSwitch_1 == 1
            // Off style: plain framed background, dark title and a grey 关闭 label.
            if (receive.powerSwitch_1 != 1) {
                findViewById<LinearLayout>(R.id.switch_details_ll_switch_1).setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                findViewById<TextView>(R.id.switch_details_tv_switch_1).setTextColor(
                    resources.getColor(
                        R.color.color_333333
                    )
                )
                findViewById<TextView>(R.id.switch_details_tv_switch_1_state).text = ("关闭")
                findViewById<TextView>(R.id.switch_details_tv_switch_1_state).setTextColor(
                    resources.getColor(
                        R.color.color_BFBFBF
                    )
                )
            } else {
                // On style: gradient background, white title and a green-toned 开启 label.
                findViewById<LinearLayout>(R.id.switch_details_ll_switch_1).setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                findViewById<TextView>(R.id.switch_details_tv_switch_1).setTextColor(
                    resources.getColor(
                        R.color.color_FFFFFF
                    )
                )
                findViewById<TextView>(R.id.switch_details_tv_switch_1_state).text = ("开启")
                findViewById<TextView>(R.id.switch_details_tv_switch_1_state).setTextColor(
                    resources.getColor(
                        R.color.color_2E735D
                    )
                )
            }
        }
    }

    /** success
     * @param  path 所请求的地址 path
     * @param requestCode  区分返回数据的作用
     */
    override fun onSuccess(
        result: String?,
        path: String,
        requestCode: Int
    ) {
        // Replies are routed by the request code passed to postData: 20010 share QR code, 20020
        // device state, 20015 rename, 20016 delete. Publish calls use 113, which lands in the
        // empty else, so their replies are ignored. Each branch catches any parsing or cast
        // exception and only prints it.
        when (requestCode) {
            20010 -> {
                try {
                    val resultJson =
                        JsonUtils.jsonToBean(result, ResultJson::class.java,
                            String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // data must be the QR code string; any other type makes the cast throw,
                        // and the catch below swallows it.
                        val qrCode: String = resultJson.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", qrCode)
                        startActivity(intent)
                    } else {
                        // The toast text is the message mapped from the request code followed by
                        // the server's own message.
                        ToastUtil.shortToast(
                            mContext, ApiCodeMessageUtils.getErrorMessageByCode(
                                requestCode
                            ) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20020 -> {
                try {
                    val resultJson =
                        JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // The state comes as a JSON string inside data and is parsed a second time
                        // into a SwitchReceive.
                        val s: String = resultJson.data as String
                        val receive =
                            JsonUtils.jsonToBean(s, SwitchReceive::class.java)
                        // Same path as MQTT reports, so the state is shown only if the reply's id
                        // equals this device's MAC address.
                        setState(receive)
                    } else {
                        ToastUtil.shortToast(
                            mContext, ApiCodeMessageUtils.getErrorMessageByCode(
                                requestCode
                            ) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20015 -> {
                try {
                    val resultJson =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Tells the device list to refresh, then updates the local copy and the
                        // title.
                        BroadcastManager.getInstance(mContext).sendBroadcast(
                            "BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT"
                        )
                        // modifyName was stored by rename just before the request, so this applies
                        // the name the server accepted.
                        device.deviceName = modifyName
                        findViewById<TextView>(R.id.switch_details_tv_name).text=(modifyName)
                    } else {
                        ToastUtil.shortToast(
                            mContext, ApiCodeMessageUtils.getErrorMessageByCode(
                                requestCode
                            ) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20016 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast(
                            "BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT"
                        )
                        // The device no longer exists, so the screen closes after the list is told
                        // to refresh.
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext, ApiCodeMessageUtils.getErrorMessageByCode(
                                requestCode
                            ) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    /**
     * the title on the right
     */
    private fun showTitleButton() {
        // The right title icon opens the action menu, and the icon to its left opens
        // DeviceDetailsActivity; the right padding of four times dp_5 keeps the menu icon away
        // from the edge.
        val padding =
            resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<LinearLayout>(R.id.ll_right).setPadding(
            padding,
            padding,
            padding * 4,
            padding
        )
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setOnClickListener { showItemMore(findViewById(R.id.img_right)) }
        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(padding, padding, padding, padding)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    DeviceDetailsActivity::class.java
                )
            )
        }
    }

    //--------------------------------------------------------------------------
    /**
     *
     * CompoundButton.OnCheckedChangeListener
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Each toggle builds a fresh command addressed by MAC address, carrying only the field of
        // the switch that changed.
        val mqtt = SwitchMqtt(device.macAddress)
        // Only switch 1 sets a value here; the command is passed on in every case, and sendMqtt
        // drops it while incoming state is being painted.
        when (buttonView.id) {
            R.id.switch_details_switch_1 -> {
                if (isChecked) {
                    mqtt.powerSwitch_1= 1
                } else {
                    mqtt.powerSwitch_1 = 0
                }
            }
            else -> {
            }
        }
        sendMqtt(mqtt)
    }//---------------------------------------------------------------------------
    /**
     * View.OnClickListener
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.switch_details_iv_bind_1 -> {
                // The left button confirms and sends a binding command with value 0; the dialog
                // closes for either button.
                ConfirmDialog.builder(mContext).setTitle("是否确认绑定").setLeftText("确认")
                    .setRightText("取消").setOnClickListener { view: View ->
                        ConfirmDialog.dismiss(mContext)
                        when (view.id) {
                            R.id.dialog_confirm_btn_left -> {
                                sendBinding(0)
                            }
                            else -> {
                            }
                        }
                    }
                    .show()
            }
            R.id.switch_details_ll_switch_1 -> {
                val mqtt = SwitchMqtt(device.macAddress)
                // Tapping the row flips switch 1. The listener is removed while isChecked is set
                // so onCheckedChanged does not send a second command; the one command is sent
                // below. Example: Switch off, row tapped: powerSwitch_1 = 1, Switch shown on, one
                // publish.
                if (!findViewById<Switch>(R.id.switch_details_switch_1).isChecked) {
                    mqtt.powerSwitch_1 = 1
                    findViewById<Switch>(R.id.switch_details_switch_1).setOnCheckedChangeListener(
                        null
                    )
                    findViewById<Switch>(R.id.switch_details_switch_1).isChecked = true
                    findViewById<Switch>(R.id.switch_details_switch_1).setOnCheckedChangeListener(
                        this
                    )
                } else {
                    mqtt.powerSwitch_1 = 0
                    findViewById<Switch>(R.id.switch_details_switch_1).setOnCheckedChangeListener(
                        null
                    )
                    findViewById<Switch>(R.id.switch_details_switch_1).isChecked = false
                    findViewById<Switch>(R.id.switch_details_switch_1).setOnCheckedChangeListener(
                        this
                    )
                }
                sendMqtt(mqtt)
            }
            else -> {
            }
        }
    }

    //---------------------------------------------------------------------------
    /**
     * mqtt
     */
    private fun sendMqtt(switchMqtt: SwitchMqtt) {
        try {
            // Drops commands caused by setState repainting the Switch from received state.
            if (isReadMqtt) {
                return
            }
            // The topic is per gateway, so all devices behind it share it and are told apart by
            // the MAC address inside each SwitchMqtt.
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            // The envelope carries the gateway MAC, the same type value sendBinding uses, and the
            // current time from DateUtils; the one device entry goes in its devices list.
            val gatewayInstruction =
                GatewayInstruction<SwitchMqtt>(
                    device.gatewayMacAddr,
                    21,
                    DateUtils.getNowTime().time
                )
            val list = ArrayList<SwitchMqtt>()
            list.add(switchMqtt)
            gatewayInstruction.devices = list
            val mqtt =
                JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT发送", mqtt)
            // The JSON is URL-encoded because it travels in the content query parameter rather
            // than in the request body; qos=1 is passed along the same way.
            val content =
                URLEncoder.encode(mqtt, "UTF-8")
            mPresenter.postData(
                "/api/mqtt/publishContent?topic=$topic&content=$content&qos=1",
                "",
                113
            )
        } catch (e: UnsupportedEncodingException) {
            // Only the encoding failure is caught here; other exceptions go up to the caller.
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Same envelope, topic and request code 113 as sendMqtt, but the entry carries binding instead
     * of a switch value and the isReadMqtt check is skipped; any exception is printed and dropped.
     */
    private fun sendBinding(state: Int) {
        try {
            val switchMqtt = SwitchMqtt(device.macAddress)
            switchMqtt.binding = state
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            val gatewayInstruction =
                GatewayInstruction<SwitchMqtt>(
                    device.gatewayMacAddr,
                    21,
                    DateUtils.getNowTime().time
                )
            val list = ArrayList<SwitchMqtt>()
            list.add(switchMqtt)
            gatewayInstruction.devices = list
            val mqtt =
                JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT", mqtt)
            val content =
                URLEncoder.encode(mqtt, "UTF-8")
            mPresenter.postData(
                "/api/mqtt/publishContent?topic=$topic&content=$content&qos=1",
                "",
                113
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //-----------------------------------------------------------------------------------------
    private var modifyName: String = ""

    private fun showItemMore(view: View) {
        // Closes a menu left open by an earlier tap before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val stringList = ArrayList<String>()
        // A shared device is offered delete only.
        if (!shared) {
            stringList.add("分享")
            stringList.add("定时")
            stringList.add("重命名")
            stringList.add("更改房间")
        }
        stringList.add("删除")
        // The popup height grows with the item count: five items give five times dp_35, and the
        // result is raised to dp_45 if it comes out smaller.
        var height =
            resources.getDimension(R.dimen.dp_35) * stringList.size
        if (height < resources.getDimension(R.dimen.dp_45)) {
            height =
                resources.getDimension(R.dimen.dp_45)
        }
        val popup = EditCollectionPopupWindow(
            mContext,
            resources.getDimension(R.dimen.dp_88),
            height,
            1
        )
        // Items are matched by their displayed text, so a label changed in stringList must be
        // changed in this when as well.
        popup.setAdapterLister { _, _, item ->
            try {
                when ((item) as String) {
                    "分享" ->  //正常设备分享
                        shareDevice(device)
                    "定时" -> {
                        // TimingActivity gets the device through the same saved file this screen
                        // read in initData.
                        MyAppUtils.saveFileInfo<SmartDevice>(
                            mContext,
                            device,
                            "FILE_INFO_SMART_DEVICE"
                        )
                        startActivity(
                            Intent(
                                mContext,
                                TimingActivity::class.java
                            )
                        )
                    }
                    "重命名" -> rename(device)
                    "分组" -> {
                        val groupInten = Intent(mContext, CreateGroupActivity::class.java)
                        if (device.smartDeviceGroupId == 0L) {
                            groupInten.putExtra(
                                "INTENT_DEVICE_ID",
                                device.productDeviceId
                            )
                        } else {
                            groupInten.putExtra(
                                "INTENT_DEVICE_ID",
                                device.smartDeviceGroupId
                            )
                        }
                        startActivity(groupInten)
                    }
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra(
                            "INTENT_DEVICE_ID",
                            device.userSmartDeviceId
                        )
                        intent.putExtra(
                            "UPDATE_ROOM_NAME_RESULT",
                            device.roomName
                        )
                        // Launched with request code 11 so onActivityResult can apply the new
                        // room; the current room name goes along under the same extra key the
                        // result uses.
                        startActivityForResult(intent, 11)
                    }
                    "删除" -> delete(device)
                    else -> {
                    }
                }
                // Runs after whichever item was chosen, closing the menu.
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shown below the icon, shifted left by dp_55 and down by dp_5; the items are set after
        // showing.
        popup.showAsDropDown(
            view,
            -resources.getDimensionPixelSize(R.dimen.dp_55),
            resources.getDimensionPixelOffset(R.dimen.dp_5)
        )
        popup.setAdapterNewData(stringList)
    }

    /** 重命名
     */
    private fun rename(device: SmartDevice) {
        // The left button confirms; the right one only closes the dialog.
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { _, name, isClickConfirm ->
                if (isClickConfirm) {
                    // Checks run in order: empty input, input that is only spaces, then more than
                    // ten characters counted on the raw text with spaces. Example: "  ab  " passes
                    // with two non-space characters and six in all, while an eleven-letter name is
                    // rejected.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    val s = name.replace(" ".toRegex(), "")
                    if (s.length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (name.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    // Kept in a field because the 20015 reply in onSuccess applies it to device
                    // and the title only after the server accepts it; it is URL-encoded because it
                    // travels as a query parameter.
                    modifyName = name
                    mPresenter.postData(
                        "/api/appDevice/updateDeviceName?type=" + 0 +
                                "&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(
                            modifyName
                        ) + "&houseId=" + UserSettingInfo.getInstance(
                            mContext
                        ).defaultHouseId,
                        "",
                        20015
                    )
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }
            .show()
    }

    /** 删除
     */
    private fun delete(device: SmartDevice) {
        // The left button confirms; the dialog closes for either button.
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认")
            .setRightText("取消").setOnClickListener { view: View ->
                ConfirmDialog.dismiss(mContext)
                when (view.id) {
                    R.id.dialog_confirm_btn_left -> {
                        // Shared devices use their own delete endpoint and owned devices the
                        // device-or-group one; the reply comes back as 20016, which closes the
                        // screen on success.
                        var url =
                            if (shared) "/api/appDevice/deleteShareAppDevice" else "/api/appDevice/deleteDeviceOrGroup"
                        // The user's device id is sent even when the device is in a group, and
                        // type is always isGroup.
                        url += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                        mPresenter.postData(
                            url, "",
                            20016
                        )
                    }
                    else -> {
                    }
                }
            }
            .show()
    }

    /**
     * 设备分享
     * @param device
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            // Written to the saved file only when the device is not in a group, that is when the
            // group id is 0.
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo<SmartDevice>(
                    mContext,
                    device,
                    "FILE_INFO_SMART_DEVICE"
                )
            }
            // The endpoint takes a JSON list even for one device; its reply, handled as 20010,
            // opens the QR code screen.
            val list = ArrayList<SmartDevice>()
            list.add(device)
            val smartDeviceList =
                JsonUtils.beanToJson(list)
            mPresenter.postData(
                "/api/appDevice/getShareEquipmentQRCode",
                smartDeviceList,
                20010
            )
        } catch (e: Exception) {
            ToastUtil.shortToast(
                mContext,
                e.message!!
            )
        }
    }

    override fun isCheckBackground(): Boolean {
        return true
    }
}
