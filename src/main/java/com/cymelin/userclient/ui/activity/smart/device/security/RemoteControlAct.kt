/*
 * Shows and controls one remote-control security device, which is read from the local file
 * "FILE_INFO_SMART_DEVICE" when data loads. Device state reaches setState by two routes: the HTTP
 * reply to request code 20010's sibling 20020, and MQTT messages delivered as NetWorkMessage
 * events over EventBus. The activity registers for these events in initData and unregisters in
 * onDestroy. Tapping a row in the four-row arming list calls sendMqtt, which posts the instruction
 * to the server's publish endpoint rather than to a broker. The top-right menu leads to share,
 * timing, rename, room change and delete, and their HTTP replies return to onSuccess, where the
 * request code tells them apart.
 */
package com.cymelin.userclient.ui.activity.smart.device.security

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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 远程遥控器详细
 */
class RemoteControlAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * 是否正在接收mqtt
     */
    private var isReadMqtt = false
    /**
     * Holds the four arming rows built in initRV, and setState rewrites their checked flags.
     * initRV must therefore have run before any state reply arrives, or this lateinit property
     * throws.
     */
    private lateinit var mAdapter: CheckedAdapter
    /**
     * Set only in initData from the saved file. Every handler, menu action and request URL reads
     * its macAddress, gatewayMacAddr and ids from here, and the rename and room-change paths write
     * back into it.
     */
    private lateinit var device: SmartDevice
    private var shared = false//是否分享设备
    override fun getLayoutId(): Int {
        return R.layout.activity_sensor_details
    }

    override fun loadData() {
        initData()
    }

    /**
     * Anchors the menu on the right-hand toolbar container, not on the clicked view itself.
     */
    override fun onRightClick(view: View?) {
        val llRight = findViewById<LinearLayout>(R.id.ll_right)
        showItemMore(llRight)
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_FFFFFF
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        // Read before showTitleButton and initRV. It decides which entries showItemMore offers and
        // which endpoint delete uses.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        showTitleButton()
        initRV()
    }

    /**
     * 显示右上角按钮
     */
    private fun showTitleButton() {
        // dp_5 is converted to pixels, and the container gets four times that on its right edge,
        // so 5dp becomes 20dp there.
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<LinearLayout>(R.id.ll_right).setPadding(padding, padding, padding * 4, padding)
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(padding, padding, padding, padding)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        // The instructions icon starts DeviceDetailsActivity with no extras, so this device is not
        // passed to that screen.
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener { v ->
            val intent = Intent(mContext, DeviceDetailsActivity::class.java)
            startActivity(intent)
        }


    }

    /**
     * Routes each HTTP reply by the request code passed to postData: 20010 is the share QR code,
     * 20020 the current state, 20015 rename and 20016 delete. Each branch parses a ResultJson. On
     * a non-success code it shows the code's error text plus the server message. If parsing or
     * casting throws, it only prints the stack trace. Other codes, such as 113 from sendMqtt,
     * match no branch and do nothing.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {

        when (requestCode) {
            //生成二维码
            20010 -> {
                try {
                    // Parsed with String as the data type, so data can be cast straight to the QR
                    // code string handed to ShareDeviceQrCodeActivity.
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val qRCode = resultJson.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", qRCode)
                        startActivity(intent)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20020 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val res = resultJson.data as String
                        // The data field is itself a JSON string, so it is parsed a second time
                        // into SensorReceive. It then reaches setState, the same method the MQTT
                        // events use.
                        val sensorRev = JsonUtils.jsonToBean(res, SensorReceive::class.java)
                        setState(sensorRev)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
            20015 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        //发送更新设备的广播
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")

                        // Uses modifyName, which rename stored before posting, because this reply
                        // does not carry the new name. A second rename sent before this reply
                        // arrives replaces the stored value.
                        this.device.deviceName = modifyName
                        findViewById<TextView>(R.id.sensor_details_tv_name).setText(modifyName)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20016 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        //发送更新设备的广播
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // Once the server confirms deletion, the smart-device list is told by
                        // broadcast to reload and this screen closes.
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of initData, so the event bus stops holding this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        // The caller must save the device under this file key before starting the screen. A null
        // result makes the non-null cast throw.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // An empty user-given name falls back to the product's default name. Empty room and group
        // names leave those labels with their layout text.
        if (TextUtils.isEmpty(device.deviceName)) {
            findViewById<TextView>(R.id.sensor_details_tv_name).setText(device.productDeviceName)
        } else {
            findViewById<TextView>(R.id.sensor_details_tv_name).setText(device.deviceName)
        }
        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.sensor_details_tv_room).setText(device.roomName)
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.sensor_details_tv_group).setText(device.groupName)
        }
        //获取设备当前状态
        mPresenter!!.postData("/api/appDevice/getNowDeviceState?macAddress=${device.macAddress}", "", 20020)
        // The current state has just been requested over HTTP; this step sets up live updates.
        // With the network connected, it subscribes directly to the gateway's MAC. Otherwise MQTT
        // is initialised and connected, and the subscription happens later when onEventUI receives
        // message type 2.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        EventBus.getDefault().register(this)//订阅广播
    }

    /**
     * ThreadMode.MAIN makes EventBus call this method on the main thread, which the view updates
     * in setState require. Events posted before the register call in initData are not delivered
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {

        // Message type 2 subscribes to the gateway's MAC, which completes the connect started in
        // initData when the network was down. Type 4 shows the message text, type 1 carries a
        // gateway payload, and any other type is ignored.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)

        } else if (eventObj.messageType == 4) {
            ToastUtil.longToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            val gatewayInstruction = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, SensorReceive::class.java)
            // Only the first device in the payload is read, and a null or empty list or a null
            // first entry stops handling. setState then also drops entries whose id is not this
            // device's MAC.
            if (gatewayInstruction.devices != null && gatewayInstruction.devices.size > 0 && gatewayInstruction.devices[0] != null) {
                val sensorRev = gatewayInstruction.devices[0] as SensorReceive
                setState(sensorRev)
            }

        }
    }

    /**
     * Each row's label is its numeric arming value. setState compares it with alarmStatus as text
     * and sendMqtt converts it with toInt, so the labels must stay "0" to "3".
     */
    private fun initRV() {
        val labels = ArrayList<ItemChecked>()
        labels.add(ItemChecked("禁用布防", "0"))
        labels.add(ItemChecked("常设布防", "1"))
        labels.add(ItemChecked("正常布防", "2"))
        labels.add(ItemChecked("周界布防", "3"))
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, labels)
        mAdapter.setChangeTextColor(true)

        val recyclerView1 = findViewById<RecyclerView>(R.id.sensor_details_rv)
        recyclerView1.layoutManager = LinearLayoutManager(mContext)
        recyclerView1.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val itemChecked = adapter.getItem(position) as ItemChecked
                // Tapping the row that is already checked does nothing, so no duplicate
                // instruction is sent. Otherwise every row is cleared, the tapped one is checked
                // at once, and the instruction goes out without waiting for the device to confirm.
                if (!itemChecked.isChecked()) {
                    mAdapter.setAll(false)
                    itemChecked.setChecked(true)
                    mAdapter.notifyItemChanged(position)
                    sendMqtt(itemChecked.label)
                }
            } catch (e: Exception) {
                // Also catches a NumberFormatException from label.toInt in sendMqtt, which
                // sendMqtt's own catch does not handle.
                e.printStackTrace()
            }
        }

    }


    /**
     * Builds a gateway instruction holding one DoorSensorState for this device's MAC and the
     * chosen arming value, so label "2" becomes 2. The instruction is stamped with the current
     * time and the fixed value 21. Its JSON is sent as the content parameter to the server's
     * publish endpoint, on the gateway's topic with qos 1, under request code 113.
     */
    private fun sendMqtt(label: String) {
        try {
            // Returns without sending while isReadMqtt is true. setState raises that flag only
            // between its MAC check and its last line.
            if (isReadMqtt) {
                return
            }
            //门磁传感器
            val dSensorRev = DoorSensorState(device.macAddress, label.toInt())
            val topic = "zhumei1/home/${device.gatewayMacAddr}"
            val gatewayInstruction = GatewayInstruction<DoorSensorState>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val sensorRevs = ArrayList<DoorSensorState>()
            sensorRevs.add(dSensorRev)

            gatewayInstruction.devices = sensorRevs
            val beanToJson = JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT", beanToJson)
            // Encoding is needed because the JSON travels in the query string, where its braces,
            // quotes and commas would otherwise break the URL.
            val content = URLEncoder.encode(beanToJson, "UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=$topic&content=$content&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            // Only encoding failures are caught here, and their message is shown as a toast.
            ToastUtil.shortToast(mContext, e.message!!)
        }

    }

    /**
     * 设置数据
     *
     * @param sensorRev
     */
    private fun setState(sensorRev: SensorReceive?) {

        // Clears the flag first, so an early return on null or a foreign MAC never leaves it set.
        isReadMqtt = false
        // Null input and state for any other device are ignored, because the subscription is per
        // gateway MAC rather than per device.
        if (sensorRev == null) {
            return
        }
        //只解析此设备的数据
        if (sensorRev.id != device.macAddress) {
            return
        }
        isReadMqtt = true//是否正在接收mqtt
        // A missing alarmStatus leaves the checked row unchanged. Otherwise the value is compared
        // as text with each row label: alarmStatus 3 checks the "3" row and clears the rest, and a
        // value matching no label clears all four.
        if (sensorRev.alarmStatus != null) {
            val checkList = mAdapter.data
            for (bean in checkList!!) {
                bean.setChecked(bean.label == "${sensorRev.alarmStatus}")
            }
            mAdapter.notifyDataSetChanged()

        }
        //更新电量
        if (sensorRev.batteryPercentage == null || sensorRev.batteryPercentage == 0) {
            // A null or 0 batteryPercentage shows the normal battery icon and text. Any other
            // value, such as 1 or 80, shows the red low-battery icon and text.
            findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(R.mipmap.i_battery)
            findViewById<TextView>(R.id.sensor_details_tv_power).setText("电量正常")
            findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(resources.getColor(R.color.color_333333))
        } else {
            findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(R.mipmap.i_battery_red)
            findViewById<TextView>(R.id.sensor_details_tv_power).setText("电量过低")
            findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(resources.getColor(R.color.color_F96F65))
        }
        // A null or 0 alarm shows the normal state text, hides the alarm panel and clears the info
        // text. Any other value shows the panel with the remote-control alarm message.
        if (sensorRev.alarm == null || sensorRev.alarm == 0) {
            //正常
            findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.GONE
            findViewById<TextView>(R.id.sensor_details_info).setText("")
        } else {

            findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sensor_details_info).setText("远程遥控器报警")
        }
        //设置状态
        if (sensorRev.onLineState != null) {
            // Only 1 counts as online and is shown green; any other non-null value is shown grey.
            // A null onLineState leaves the indicator as it was.
            if (sensorRev.onLineState != 1) {
                //离线

                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            } else {
                //在线
                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)

            }
        }
        isReadMqtt = false
    }

    /**
     * 显示设备总是右上角突出面板
     */
    private fun showItemMore(view: View) {
        // Dismisses any popup still showing before a new one is built, so repeated taps do not
        // stack menus.
        EditCollectionPopupWindow.setDismiss()
        val contentList = ArrayList<String>()//左侧内容集合
        // Shared devices get only the delete entry. Share, timing, rename and room change are
        // offered only when shared is false.
        if (!shared) {
            contentList.add("分享")
            contentList.add("定时")
            contentList.add("重命名")
            contentList.add("更改房间")

        }
        contentList.add("删除")
        // The height is 35dp per entry with a 45dp floor. A shared device's single entry gives
        // 35dp, which is raised to 45dp, while five entries give 175dp.
        var h = resources.getDimension(R.dimen.dp_35) * contentList.size
        if (h < resources.getDimension(R.dimen.dp_45)) {
            h = resources.getDimension(R.dimen.dp_45)
        }

        val popupWindow = EditCollectionPopupWindow(mContext, resources
                .getDimension(R.dimen.dp_88), h, 1)
        //设置adapter内容事件
        popupWindow.setAdapterLister { _, _, item ->
            try {
                val content = item as String
                when (content) {
                    "分享" -> shareDevice(device)
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        //等于0代表顶级分组
                        if (device.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                    "定时" -> {
                        //保存对象到本地文件
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        // TimingActivity is opened right after the device is saved under the same
                        // file key that initData reads. That saved copy already includes any
                        // rename or room change made on this screen.
                        val intent = Intent(mContext, TimingActivity::class.java)
                        startActivity(intent)
                    }
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // Request code 11 is matched in onActivityResult, which shows the room
                        // chosen on that screen.
                        startActivityForResult(intent, 11)
                    }
                    "重命名" -> rename(device)
                    "删除" -> delete(device)
                }
                // Closes the menu after any entry, including text that matches no branch.
                EditCollectionPopupWindow.setDismiss()

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        // Shifted left by dp_55 pixels from the anchor. The entries are set after showing, and the
        // height was already fixed from their count.
        popupWindow.showAsDropDown(view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        popupWindow.setAdapterNewData(contentList)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null Intent are required. The new room name is read back
        // under the same extra key used when the picker was opened.
        if (requestCode == 11 && data != null) {
            val roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = roomName
            findViewById<TextView>(R.id.sensor_details_tv_room).setText(device.roomName)


        }
    }


    /**
     * 分享设备
     *
     * @param device
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            // Only a device outside any group is saved locally here. The QR request then sends a
            // one-element JSON array, and the reply is handled under 20010.
            if (device.smartDeviceGroupId == 0L) {
                //保存不分组的分享设备到本地
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            //生成二维码并获取二维码
            val mSmartDevices = ArrayList<SmartDevice>()
            mSmartDevices.add(device)

            val mListJson = JsonUtils.beanToJson(mSmartDevices)
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode",mListJson, 20010)

        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }

    }

    /**
     * Holds the name accepted in the rename dialog until the 20015 reply writes it into device and
     * the name label.
     */
    private var modifyName: String=""

    /**
     * 重命名
     */
    private fun rename(device: SmartDevice) {

        RenameDialog.builder(mContext)
                .setHint("重命名")
                .setLeftText("确定")
                .setRightText("取消")
                .setOnClickDialogListener { view, s, isConfirm ->
                    if (isConfirm) {
                        // Empty input is rejected first. Spaces are then stripped to reject input
                        // made only of spaces: "   " becomes "" and fails, while " a " passes. The
                        // 10-character limit counts the raw text, spaces included.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.shortToast(mContext, "请输入名称")
                            return@setOnClickDialogListener
                        }

                        //正则过滤空格
                        val pattern = " "
                        val matcher = s.replace(pattern.toRegex(), "")
                        if (matcher.length < 1) {
                            ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                            return@setOnClickDialogListener
                        }
                        if (s.length > 10) {
                            ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                            return@setOnClickDialogListener
                        }

                        RenameDialog.dismiss(mContext)
                        // Stored before posting because onSuccess needs it when the reply arrives.
                        // The name is URL-encoded and sent with type 0, the device's
                        // userSmartDeviceId and the default house id.
                        modifyName = s
                        var url = "/api/appDevice/updateDeviceName?type=" + 0 + "&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId
                        mPresenter!!.postData(url,"",20015)

                    } else {
                        RenameDialog.dismiss(mContext)

                    }
                }.show()
    }

    /**
     * 删除设备
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
                .setTitle("是否确认删除")
                .setLeftText("确认")
                .setRightText("取消")
                .setOnClickListener { v ->
                    ConfirmDialog.dismiss(mContext)
                    // The dialog closes for either button, and only the left, confirm button sends
                    // a request.
                    if (v.id == R.id.dialog_confirm_btn_left) {
                        var url: String
                        // Shared devices use the share-removal endpoint and owned ones the
                        // device-or-group endpoint; both receive the same query.
                        if (shared) {
                            url = "/api/appDevice/deleteShareAppDevice"
                        } else {
                            url = "/api/appDevice/deleteDeviceOrGroup"

                        }
                        // A group id of 0 sends the userSmartDeviceId, and any other value sends
                        // the group id, with isGroup as type in both cases. The 20016 reply then
                        // closes the screen.
                        url += if (device.smartDeviceGroupId == 0L) {
                            //表示要删除用户设备
                            "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                        } else {
                            //分组
                            "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                        }
                        mPresenter!!.postData(url,"",20016)
                    }
                }.show()
    }
}
