/*
 * Shows one gas-alarm sensor's details and lets the user change its arming mode, name, room,
 * sharing or deletion. initData loads the device saved under "FILE_INFO_SMART_DEVICE" and fills
 * the name, room and group labels. It then asks the server for the current state (request 20020)
 * and subscribes to the gateway's MQTT topic, connecting first if the network object reports no
 * connection. State arrives from that request or from EventBus NetWorkMessage events, and both
 * paths end in setState, which redraws the arming list, battery, alarm and online views. User
 * actions post requests through mPresenter with a request code, and onSuccess routes each reply by
 * that code; all of them read the lateinit device, so initData must run first.
 */
package com.cymelin.userclient.ui.activity.smart.device.security

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ItemChecked
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.DoorSensorState
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.device.SensorReceive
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
import com.cymelin.userclient.ui.adapter.CheckedAdapter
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
 * @Description: 燃气报警
 */
class GasAlarmAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * True when the intent extra "INTENT_IS_SHRED" is set; it hides the share, timing, rename and
     * room options in the menu and picks the shared-device delete endpoint.
     */
    private var shared = false

    //设备详情
    private lateinit var device: SmartDevice
    /**
     * Set to true while setState applies a matching device's state and reset to false when it
     * returns, so sendMqtt returns early if it is called inside that window.
     */
    private var isReadMqtt = false

    /**
     * Holds the four arming-mode rows built in initRV; setState and the row click handler both
     * change the checked flag of its items.
     */
    private lateinit var mAdapter: CheckedAdapter
    /**
     * Name accepted by the rename dialog, kept until the 20015 reply arrives, when it is copied
     * into device and onto the name label.
     */
    private var modifyName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_sensor_details
    }

    override fun loadData() {
        initData()
    }

    override fun initView() {
        // Read before any menu is shown, since showItemMore and delete both branch on it.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        showTitleButton()
        initRV()

    }

    /**
     * Opens the item menu anchored below the right-hand title container that showTitleButton made
     * visible.
     */
    override fun onRightClick(v: View?) {
        val showView = findViewById<View>(R.id.ll_right)
        showItemMore(showView)
    }

    /**
     * Makes both title icons visible: the right one opens the menu through onRightClick, and the
     * instructions icon starts DeviceDetailsActivity. The right container gets four times the base
     * padding on its right edge; e.g. with dp_5 as 10 px, the padding is 10, 10, 40, 10.
     */
    private fun showTitleButton() {
        val paddingSize = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<View>(R.id.ll_right).setPadding(
            paddingSize, paddingSize,
            paddingSize * 4, paddingSize
        )
        findViewById<View>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        //说明
        findViewById<ImageView>(R.id.img_right_left)
            .setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(
            paddingSize,
            paddingSize,
            paddingSize,
            paddingSize
        )
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right_left)
            .setOnClickListener {
                startActivity(Intent(mContext, DeviceDetailsActivity::class.java))
            }
    }

    /**
     * Replies are matched by the request code passed to postData; codes with no branch here, such
     * as 113 from sendMqtt, are not read. In every branch a non-success code shows the code's
     * message plus the server message, and any parse or cast error is only printed.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            // Share reply: data is read as a String and handed to ShareDeviceQrCodeActivity as
            // "INTENT_ASSET_QR_CODE".
            20010 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java, String::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        val shareUrl = json.data as String
                        val shareIntent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        shareIntent.putExtra("INTENT_ASSET_QR_CODE", shareUrl)
                        startActivity(shareIntent)
                    } else {
                        val errorMessage =
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        ToastUtil.shortToast(mContext, errorMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Rename reply: the local device and the label take modifyName only after the server
            // accepts it, and the broadcast asks the device list fragment to refresh.
            20015 -> {
                try {
                    val json = JsonUtils.jsonToBean(result,
                        ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        device.deviceName = modifyName
                        findViewById<TextView>(R.id.sensor_details_tv_name).text = modifyName
                    } else {
                        val errorMessage =
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        ToastUtil.shortToast(mContext, errorMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Delete reply: the list is told to refresh and this screen closes, since its device
            // is gone.
            20016 -> {
                try {
                    val json = JsonUtils.jsonToBean(result,
                        ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        finish()
                    } else {
                        val errorMessage =
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        ToastUtil.shortToast(mContext, errorMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // State reply: data is itself a JSON string, so it is parsed a second time into
            // SensorReceive before being shown.
            20020 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result, ResultJson::class.java,
                        String::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        val receive =
                            JsonUtils.jsonToBean(json.data as String, SensorReceive::class.java)
                        setState(receive)
                    } else {
                        val errorMessage =
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        ToastUtil.shortToast(mContext, errorMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    /**
     * Balances the register call at the end of initData so events stop reaching this finished
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * The device must be loaded first, since the labels, the state request and the MQTT topic all
     * use its fields.
     */
    private fun initData() {
        //获取设备信息
        device = MyAppUtils.readFileInfo(
            mContext,
            SmartDevice::class.java,
            "FILE_INFO_SMART_DEVICE"
        ) as SmartDevice
        //设备名称,房间,分组
        if (TextUtils.isEmpty(device.deviceName)) {
            // A device with no custom name shows the product name instead.
            findViewById<TextView>(R.id.sensor_details_tv_name).text =
                device.productDeviceName
        } else {
            findViewById<TextView>(R.id.sensor_details_tv_name).text =
                device.deviceName
        }
        // Room and group labels keep their layout text when the field is empty.
        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.sensor_details_tv_room).text =
                device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.sensor_details_tv_group).text =
                device.groupName
        }

        //获取设备当前状态
        mPresenter.postData(
            "/api/appDevice/getNowDeviceState?macAddress=${device.macAddress}",
            "",
            20020
        )
        //注册MQTT
        if (NetWorkType.get().isConnected) {
            // When connected, subscribe right away; otherwise initAndConnect starts the connection
            // and the subscription happens on message type 2 in onEventUI.
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    // EventBus部分
    //方法必须为public
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 subscribes to the gateway topic, type 4 shows the message text as a long toast,
        // and type 1 carries gateway data; any other type is ignored.
        when (eventObj.messageType) {
            //连接成功
            2 -> {
                //订阅网关主题
                EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
            }
            4 -> {
                ToastUtil.longToast(this, eventObj.message)

            }
            //返回数据:Message<赋值内容为json转换bean:GatewayInstruction<SensorReceive>>
            1 -> {
                // The message is parsed as a GatewayInstruction whose devices list holds
                // SensorReceive items.
                val instruction = JsonUtils.jsonToBean(
                    eventObj.message.toString(),
                    GatewayInstruction::class.java, SensorReceive::class.java
                ) as GatewayInstruction<SensorReceive>
                // Every device in the instruction is passed on. setState then drops it unless
                // its id matches this device's mac.
                instruction.devices?.forEach { if (it != null) setState(it) }
            }
        }
    }

    /**
     * Each row carries its arming mode as a label from "0" to "3"; setState checks the row whose
     * label equals alarmStatus, and a click sends the label as the new mode.
     */
    private fun initRV() {
        //初始化数据
        val poolStrings: ArrayList<ItemChecked> = ArrayList()
        poolStrings.add(ItemChecked("禁用布防", "0"))
        poolStrings.add(ItemChecked("常设布防", "1"))
        poolStrings.add(ItemChecked("正常布防", "2"))
        poolStrings.add(ItemChecked("周界布防", "3"))
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, poolStrings)
        mAdapter.setChangeTextColor(true)

        findViewById<RecyclerView>(R.id.sensor_details_rv).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_details_rv).adapter = mAdapter
        // Only a tap on an unchecked row acts: all rows are cleared, the tapped one is checked and
        // its label is sent. Tapping the row that is already checked sends nothing. Errors,
        // including a label that is not a number, are caught here and printed.
        mAdapter.setOnItemClickListener { rv, view, position ->
            try {
                val itemChecked = rv.getItem(position) as ItemChecked
                //选中,修改状态
                if (!itemChecked.isChecked()) {
                    mAdapter.setAll(false)
                    itemChecked.setChecked(true)
                    mAdapter.notifyItemChanged(position)
                    //发送mqtt
                    sendMqtt(itemChecked.label)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Publishes the new arming mode through the server's MQTT publish endpoint using request code
     * 113.
     */
    private fun sendMqtt(state: String) {
        try {
            //防止mqtt回调再次发送
            if (isReadMqtt) return
            val deviceMac = device.macAddress
            // Labels are "0" to "3", so e.g. "2" becomes alarmStatus 2 in the DoorSensorState.
            val alarmStatus = state.toInt()
            val db = DoorSensorState(deviceMac, alarmStatus)
            //拼接 发送mqtt指令 zhumei1/home/网关mac
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            //封装发送bean
            val ins: GatewayInstruction<Any> =
                GatewayInstruction<Any>(
                    device.gatewayMacAddr,
                    21,
                    DateUtils.getNowTime().time
                )
            // The instruction holds a single-item devices list with this sensor's mac and mode.
            val devices: ArrayList<DoorSensorState> = ArrayList()
            devices.add(db)
            ins.devices = devices
            val content = JsonUtils.beanToJson(ins)
            Log.i("MQTT", content)
            //转义json
            val encode = URLEncoder.encode(content, "UTF-8")
            // The JSON is URL-encoded because it travels as a query parameter; the topic is
            // inserted as it is.
            mPresenter.postData(
                "/api/mqtt/publishContent?topic=$topic&content=$encode&qos=1", "",
                113
            )
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Applies one SensorReceive to the screen; null input or an id other than device.macAddress
     * changes nothing but the flag. Each field is handled on its own: a null alarmStatus leaves
     * the list as it is, a null battery or alarm value shows the normal look, and a null
     * onLineState leaves the indicator unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun setState(receive: SensorReceive?) {
        isReadMqtt = false
        //非此类型设备
        if (receive == null) return
        //设备mac
        val deviceMac = receive.id
        //非此设备
        if (deviceMac != device.macAddress) return
        isReadMqtt = true
        //状态 - 布防 - alarmStatus
        if (receive.alarmStatus != null) {
            // Every row is rechecked, so only the row with the matching label stays checked; e.g.
            // alarmStatus 3 checks "周界布防" and clears the rest. A value outside 0 to 3 leaves no
            // row checked.
            for (itemChecked in mAdapter.data) {
                itemChecked.isChecked = itemChecked.label == receive.alarmStatus.toString()
            }
            mAdapter.notifyDataSetChanged()

        }
        //电量 batteryPercentage
        if (receive.batteryPercentage != null) {
            // Zero counts as normal here, and any other value shows the low-battery icon, text and
            // red color; e.g. 0 gives "电量正常" and 15 gives "电量过低".
            if (receive.batteryPercentage == 0) {
                //电量正常
                findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(
                    R.mipmap.i_battery
                )
                findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量正常"
                findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(
                    resources.getColor(R.color.color_333333)
                )
            } else {
                //电量过低
                findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(
                    R.mipmap.i_battery_red
                )
                findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量过低"
                findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(
                    resources.getColor(
                        R.color.color_F96F65
                    )
                )
            }
        } else {
            //电量正常
            findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(
                R.mipmap.i_battery
            )
            findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量正常"
            findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(
                resources.getColor(R.color.color_333333)
            )
        }
        if (receive.alarm != null) {
            // Alarm 0 shows the normal state text and hides the alarm row; any other value hides
            // the state text, shows the alarm row and sets the info text to the excess-gas
            // message.
            if (receive.alarm == 0) {
                //正常
                findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.GONE
                findViewById<TextView>(R.id.sensor_details_info).setText("")
            } else {
                //报警
                findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.GONE
                findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sensor_details_info).setText("有害气体超标")
            }
        } else {
            //正常
            findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.GONE
            findViewById<TextView>(R.id.sensor_details_info).setText("")
        }

        //在线离线,1在线
        if (receive.onLineState != null) {
            // Only 1 counts as online; any other non-null value draws the grey dot.
            if (receive.onLineState == 1) {
                //在线
                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(
                    R.drawable.bg_radius_5_color_28cc7a
                )
            } else {
                //离线
                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(
                    R.drawable.bg_radius_5_color_a9a9a9
                )
            }
        }
        isReadMqtt = false
    }

    /**
     * 设备内容更多
     */
    private fun showItemMore(view: View) {
        // Closes any popup still open before a new one is built.
        EditCollectionPopupWindow.setDismiss()
        val list = ArrayList<String>()
        // A shared device gets only the delete option.
        if (!shared) {
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // Height grows by dp_35 per row with a floor of dp_45; e.g. a shared device has one row,
        // and one dp_35 is below dp_45, so dp_45 is used, while five rows give five times dp_35.
        var itemHeight = resources.getDimension(R.dimen.dp_35) * list.size
        if (itemHeight < resources.getDimension(R.dimen.dp_45)) {//默认最小高度
            itemHeight = resources.getDimension(R.dimen.dp_45)
        }
        //实例化
        val window = EditCollectionPopupWindow(
            mContext,
            resources.getDimension(R.dimen.dp_88),
            itemHeight, 1
        )
        // The third callback argument is cast to String and matched against the row labels; the
        // popup is closed after any choice that does not throw.
        window.setAdapterLister { _, _, position ->
            try {
                val asset = position as String
                when (asset) {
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

                        // Request code 11 is matched in onActivityResult to take back the chosen
                        // room name.
                        startActivityForResult(intent, 11)
                    }
                    "分享" -> {
                        shareDevice(device)
                    }
                    "分组" -> {
                        val groupIntent = Intent(mContext, CreateGroupActivity::class.java)
                        // The group screen gets the product device id when the device has no group
                        // id, and the group id otherwise.
                        if (device.smartDeviceGroupId == 0L) {
                            groupIntent.putExtra(
                                "INTENT_DEVICE_ID",
                                device.productDeviceId
                            )
                        } else {
                            groupIntent.putExtra(
                                "INTENT_DEVICE_ID",
                                device.smartDeviceGroupId.toLong()
                            )
                        }
                        startActivity(groupIntent)
                    }
                    "重命名" -> {
                        rename(device)
                    }
                    "定时" -> {
                        //放置暂时的设备
                        MyAppUtils.saveFileInfo(
                            mContext, device
                            , ("FILE_INFO_SMART_DEVICE")
                        )
                        // TimingActivity is started only after the device has been saved under the
                        // same file key that initData reads from.
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "删除" -> {
                        delete(device)
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The popup is shifted left by dp_55 from the anchor, and its rows are set after it is
        // shown.
        window.showAsDropDown(
            view,
            -resources.getDimensionPixelSize(R.dimen.dp_55), 0
        )
        window.setAdapterNewData(list)
    }

    /**
     * Only request 11 is handled; resultCode is not checked, so any returned intent with data
     * updates the room name and label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && data != null) {
            //获取房间名称 chosenRoom
            val chosenRoom = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = chosenRoom
            findViewById<TextView>(R.id.sensor_details_tv_room).text =
                device.roomName
        }
    }

    /**
     * 分享 - 单个 - 二维码
     */
    private fun shareDevice(device: SmartDevice) {
        // The body is a one-item JSON list holding this device; the reply comes back under 20010
        // and opens the QR code screen.
        try {
            val deviceList = ArrayList<SmartDevice>()
            // A device with no group id is also saved under "FILE_INFO_SMART_DEVICE" before the
            // request.
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(
                    mContext, device,
                    ("FILE_INFO_SMART_DEVICE")
                )
            }
            deviceList.add(device)
            //分享设备二维码,上传需要分享的设备
            val content = JsonUtils.beanToJson(deviceList)
            mPresenter.postData(
                "/api/appDevice/getShareEquipmentQRCode",
                content, (20010)
            )
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * 重命名
     * @param device bean
     */
    private fun rename(device: SmartDevice) {
        // The left button confirms and the right one cancels. On confirm the name is checked in
        // order for being empty, being only spaces, then being longer than 10 characters; the
        // first failure shows a toast and keeps the dialog open.
        RenameDialog.builder(mContext).setHint("重命名")
            .setLeftText("确定").setRightText("取消").setOnClickDialogListener { _, name, confirmed ->
                if (confirmed) {
                    //确定
                    //验证数据:名字不能为空
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    //去掉空格后不能为空
                    if (name.replace(" ".toRegex(), "").length < 1) {
                        // The test above removes only plain spaces, so e.g. "   " becomes "" with
                        // length 0 and is rejected.
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    // Length counts the name as typed, spaces included; e.g. "ab cd ef gh" has 11
                    // characters and is rejected.
                    if (name.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    // The name is URL-encoded into the query with type 0, the device's
                    // userSmartDeviceId and the default house id; the reply is handled under
                    // 20015.
                    modifyName = name
                    //修改设备名称
                    mPresenter.postData(
                        "/api/appDevice/updateDeviceName?type=" + "0" + "&id=" + device.userSmartDeviceId
                                + "&name=" + URLEncoder.encode(modifyName) +
                                "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
                        "", 20015
                    )
                } else {
                    //取消
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    /**
     * 删除
     * @param device bean
     */
    private fun delete(device: SmartDevice) {
        // The dialog closes on either button, and only the left confirm button sends the delete.
        ConfirmDialog.builder(mContext).setTitle("是否确认删除")
            .setLeftText("确认").setRightText("取消")
            .setOnClickListener { view: View ->
                ConfirmDialog.dismiss(mContext)
                if (view.id == R.id.dialog_confirm_btn_left) {
                    // Shared devices use the shared-delete endpoint. The id is userSmartDeviceId
                    // when smartDeviceGroupId is 0 and the group id otherwise, with type set to
                    // isGroup in both cases; e.g. an unshared device with no group gives
                    // "/api/appDevice/deleteDeviceOrGroup?type=" plus isGroup plus "&id=" plus its
                    // userSmartDeviceId.
                    var url = if (shared) "/api/appDevice/deleteShareAppDevice" else
                        "/api/appDevice/deleteDeviceOrGroup"
                    if (device.smartDeviceGroupId == 0L) {
                        //说明设备列表
                        url = "$url?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        //说明分组
                        url = "$url?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    // The reply is handled under 20016, which refreshes the list and closes the
                    // screen.
                    mPresenter.postData(
                        url, "", 20016
                    )
                }
            }.show()
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_FFFFFF
    }

    override fun isCheckBackground(): Boolean {
        return true
    }
}
