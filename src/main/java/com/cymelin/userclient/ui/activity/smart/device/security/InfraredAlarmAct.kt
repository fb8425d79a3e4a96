/*
 * Shows and controls one infrared alarm sensor: its name, room, group, battery, alarm and online
 * state, and a list of four arming modes. The device is read from a saved file in initData, which
 * also asks the server for its current state and joins the gateway's MQTT feed through EventBus.
 * Server replies arrive in onSuccess, matched by request code, and MQTT pushes arrive in
 * onEventUI; both feed setState, which redraws the screen. Picking an arming mode publishes an
 * MQTT command through the server, and the top-right menu offers share, timing, rename, room
 * change and delete.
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

class InfraredAlarmAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    /**
     * Loaded in initData and read by almost every handler, so any use before initData runs throws;
     * rename, room change and delete responses update it in place.
     */
    private lateinit var device: SmartDevice
    /**
     * Holds the name sent by rename so the 20015 reply can apply it, since that response does not
     * carry the name back.
     */
    private var modifyName = ""
    /**
     * True when the intent flag says this device was shared with the user; it cuts the menu down
     * to delete only and switches delete to the shared-device endpoint.
     */
    private var shared = false
    override fun getLayoutId() =  R.layout.activity_sensor_details

    override fun loadData() {
        initData()
    }

    override fun initView() {
        // The extra key is spelled "SHRED" and must match exactly what the launching screen puts
        // in the intent.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        title = ""
        showTitleButton()
        initRV()
    }

    override fun getToolbarBackground() = R.color.color_FFFFFF

    override fun isCheckBackground() = true

    override fun onRightClick(view: View?) {
        showItemMore(findViewById<LinearLayout>(R.id.ll_right))
    }

    private fun showTitleButton() {
        // Right padding is four times the others, which moves the menu icon in from the screen
        // edge.
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<LinearLayout>(R.id.ll_right).setPadding(padding,padding,padding*4,padding)
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(padding,padding,padding,padding)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        // The second toolbar icon opens DeviceDetailsActivity without passing any extras.
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener {
            startActivity(Intent(mContext,DeviceDetailsActivity::class.java))
        }
    }

    /**
     * Each branch parses the reply as a ResultJson and checks its code against Api.SUCCESS_CODE.
     * On failure it shows the error text for the request code followed by the server message.
     * Parse errors are only printed, so a malformed reply leaves the screen as it was.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20010 -> { //    分享
                try {
                    val asset = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java,
                        String::class.java
                    )
                    if (asset.code == Api.SUCCESS_CODE) {
                        // For 20010, data is the QR code string, which is handed to the share
                        // screen.
                        val qrCode = asset.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", qrCode)
                        startActivity(intent)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + asset.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            20020 -> { //    获取智能设备的当前状态
                try {
                    val asset = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java,
                        String::class.java
                    )
                    if (asset.code == Api.SUCCESS_CODE) {
                        // For 20020, data is itself a JSON string that needs a second parse into
                        // SensorReceive before setState can use it.
                        val data = asset.data as String
                        val device = JsonUtils.jsonToBean(
                            data,
                            SensorReceive::class.java
                        )
                        setState(device)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + asset.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //  修改设备或组的名称
            20015 -> {
                try {
                    val asset = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (asset.code == Api.SUCCESS_CODE) {
                        // Tells the device list elsewhere in the app to refresh before the name is
                        // applied locally.
                        BroadcastManager
                            .getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        device.deviceName = modifyName
                        findViewById<TextView>(R.id.sensor_details_tv_name).text = modifyName

                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + asset.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20016 -> {//    删除设备或组
                try {
                    val asset = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (asset.code == Api.SUCCESS_CODE) {
                        BroadcastManager
                            .getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // After a successful delete the screen closes, because this device no
                        // longer exists.
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + asset.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData; without it a destroyed screen would keep
        // receiving MQTT events.
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        // 得到从上个页面传递过来的资产信息
        device = MyAppUtils.readFileInfo(
            mContext,
            SmartDevice::class.java,
            "FILE_INFO_SMART_DEVICE"
        ) as SmartDevice
        // Falls back to the product name when the user has not set a name, e.g. an empty
        // deviceName shows productDeviceName.
        if (TextUtils.isEmpty(device.deviceName)) {
            findViewById<TextView>(R.id.sensor_details_tv_name).text = device.productDeviceName
        } else {
            findViewById<TextView>(R.id.sensor_details_tv_name).text = device.deviceName
        }
        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.sensor_details_tv_room).text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.sensor_details_tv_group).text = device.groupName
        }
        // Asks for the current state with request code 20020; the reply goes through onSuccess to
        // setState.
        mPresenter!!.postData(
            "/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress,
            "", 20020
        )
        // If the connection is already up, it subscribes to this gateway at once; otherwise it
        // starts a connection, and the subscription follows when onEventUI gets message type 2.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registered last, so events can only reach onEventUI after device has been assigned.
        EventBus.getDefault().register(this)


    }

    /**
     * Set to true only while setState applies a received state, so sendMqtt ignores any selection
     * raised during that update.
     */
    private var isReadMqtt = false

    /**
     * Runs on the main thread because every branch touches views. Type 2 subscribes to the
     * gateway, type 4 shows the message as a long toast, and type 1 carries a gateway instruction
     * holding sensor states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else if (eventObj.messageType == 4) {
            ToastUtil.longToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            val instruction = JsonUtils.jsonToBean(
                eventObj.message.toString(),
                GatewayInstruction::class.java, SensorReceive::class.java
            )
            val devices = instruction.devices
            // Only the first device in the instruction is used; setState then drops it unless its
            // id equals this device's MAC address.
            if (devices != null && devices.isNotEmpty() && devices[0] != null) {
                val lock = devices[0] as SensorReceive
                setState(lock)
            }
        }
    }

    /**
     * Created in initRV; setState reads its data, so initRV must have run before any state
     * arrives.
     */
    private lateinit var mAdapter: CheckedAdapter

    private fun initRV() {
        val itemCheckedList: MutableList<ItemChecked> = ArrayList()
        // The second argument of each item is the arming value: setState checks an item whose
        // label equals alarmStatus, and sendMqtt sends the label as an integer.
        itemCheckedList.add(ItemChecked("禁用布防", "0"))
        itemCheckedList.add(ItemChecked("常设布防", "1"))
        itemCheckedList.add(ItemChecked("正常布防", "2"))
        itemCheckedList.add(ItemChecked("周界布防", "3"))
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, itemCheckedList)
        mAdapter.setChangeTextColor(true)
        findViewById<RecyclerView>(R.id.sensor_details_rv).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_details_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            try {
                val itemChecked = baseQuickAdapter.getItem(position) as ItemChecked
                // Tapping the item that is already checked does nothing. Any other item clears all
                // checks, checks itself, refreshes its row and sends its value, e.g. tapping the
                // third item sends 2.
                if (!itemChecked.isChecked) {
                    mAdapter.setAll(false)
                    itemChecked.isChecked = true
                    mAdapter.notifyItemChanged(position)
                    sendMqtt(itemChecked.label)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a gateway instruction that sets this sensor to the chosen arming value, then asks the
     * server to publish it with qos=1 under request code 113. onSuccess has no branch for that
     * code, so the reply is not checked.
     */
    private fun sendMqtt(state: String) {
        // 发送带时间戳的MQTT指令
        // 先检验这个指令是否是读取到的MQTT消息，如果是则不创建数据
        try {
            // Stops here while setState is applying a state read from the server or MQTT, so a
            // redraw is never sent back as a new command.
            if (isReadMqtt) {
                return
            }
            // toInt is safe here because every label in initRV is a digit from "0" to "3".
            val doorSensorState = DoorSensorState(device.macAddress, state.toInt())
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            // The instruction carries the gateway MAC, the command value 21 and the current time
            // in milliseconds.
            val gatewayInstruction = GatewayInstruction<DoorSensorState>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val devices: MutableList<DoorSensorState> =
                ArrayList()
            devices.add(doorSensorState)
            gatewayInstruction.devices = devices
            val gateJson = JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT", gateJson)
            // The JSON goes into a query parameter, so it must be URL-encoded; quotes and braces
            // would otherwise break the URL.
            val encodeStr = URLEncoder.encode(gateJson, "UTF-8")
            mPresenter!!.postData(
                "/api/mqtt/publishContent?topic=$topic&content=$encodeStr&qos=1",
                "", 113
            )
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Applies a sensor state to the UI. A null state or one whose id is not this device's MAC
     * address is ignored. Each field is applied only when present, except battery and alarm, which
     * reset to their normal look when null.
     */
    private fun setState(lock: SensorReceive?) {
        // Cleared first so that an early return never leaves sendMqtt blocked.
        isReadMqtt = false
        if (lock == null) {
            // 结束
            return
        }
        if (lock.id != device.macAddress) {
            return
        }
        isReadMqtt = true
        if (lock.alarmStatus != null) {
            for (itemChecked in mAdapter.data) {
                // Only the item whose label matches alarmStatus stays checked, e.g. alarmStatus 3
                // checks the fourth item and unchecks the rest; a value outside 0 to 3 unchecks
                // all four.
                itemChecked.isChecked = itemChecked.label == lock.alarmStatus.toString()
            }
            mAdapter.notifyDataSetChanged()
        }


        if (lock.batteryPercentage != null) {
            // batteryPercentage is read as a flag here: 0 shows the normal battery and text, and
            // any other value, even 1, shows the red low-battery look.
            if (lock.batteryPercentage == 0) {
                findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(R.mipmap.i_battery)
                findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量正常"
                findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(resources.getColor(R.color.color_333333))
            } else {
                findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(R.mipmap.i_battery_red)
                findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量过低"
                findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(resources.getColor(R.color.color_F96F65))
            }
        } else {
            findViewById<ImageView>(R.id.sensor_details_iv_power).setImageResource(R.mipmap.i_battery)
            findViewById<TextView>(R.id.sensor_details_tv_power).text = "电量正常"
            findViewById<TextView>(R.id.sensor_details_tv_power).setTextColor(resources.getColor(R.color.color_333333))
        }

        if (lock.motionAlarmState != null) {
            // motionAlarmState 0 or null shows the normal state text and clears the info line; any
            // other value hides that text, shows the alarm row and sets the alarm message.
            if (lock.motionAlarmState == 0) {
                findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.GONE
                findViewById<TextView>(R.id.sensor_details_info).text = ""
            } else {
                findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.GONE
                findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sensor_details_info).text = "红外探测器报警"
            }
        } else {
            findViewById<TextView>(R.id.sensor_details_tv_state).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sensor_details_ll_open).visibility = View.GONE
            findViewById<TextView>(R.id.sensor_details_info).text = ""
        }

        if (lock.onLineState != null) {
            // Only onLineState 1 gets the green dot; any other value gets grey, and null leaves
            // the dot as it was.
            if (lock.onLineState == 1) {
                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                findViewById<View>(R.id.sensor_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        // Reset at the end, so user taps after this redraw send commands again.
        isReadMqtt = false
    }

    /**
     * Builds the menu from shared and anchors it to the given view. Each choice runs its action
     * and then closes the popup.
     */
    private fun showItemMore(view: View) {
        // Closes any popup that is still open before making a new one.
        EditCollectionPopupWindow.setDismiss()
        val stringList : MutableList<String> = java.util.ArrayList()
        if (!shared) {
            stringList.add("分享")
            stringList.add("定时")
            stringList.add("重命名")
            stringList.add("更改房间")
        }
        stringList.add("删除")
        // Height is one dp_35 per entry, with dp_45 as the floor. For example, an unshared device
        // has five entries, so 5 × dp_35; a shared one has only delete, so it gets dp_45 whenever
        // dp_35 is below dp_45.
        val height =  resources.getDimension(R.dimen.dp_35) * stringList.size
        val fHeight =  if(height < resources.getDimension(R.dimen.dp_45)){
            resources.getDimension(R.dimen.dp_45)
        }else{
            height
        }
        val popupWindow =
            EditCollectionPopupWindow(
                mContext,
               resources.getDimension(R.dimen.dp_88),
                fHeight,
                1
            )
        popupWindow.setAdapterLister { _, _, item ->
            try {
                // Matches on the displayed text, so these strings must stay identical to the ones
                // added above.
                when (item as String) {
                    "分享" -> {
                        shareDevice(device)
                    }
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        if (device.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                    "删除" -> {
                        delete(device)
                    }
                    "定时" -> {
                        // Saves the device under the same key initData reads, so the timing screen
                        // can load it.
                        MyAppUtils.saveFileInfo(
                            mContext,
                            device,
                            "FILE_INFO_SMART_DEVICE"
                        )
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "重命名" -> {
                        rename(device)
                    }
                    "更改房间" -> {
                        val roomIntent = Intent(mContext, ChangeRoomActivity::class.java)
                        roomIntent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        roomIntent.putExtra(
                            "UPDATE_ROOM_NAME_RESULT",
                            device.roomName
                        )
                        // Request code 11 is the one onActivityResult checks to pick up the new
                        // room name.
                        startActivityForResult(roomIntent, 11)
                    }
                }
                EditCollectionPopupWindow.setDismiss()

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The negative x offset shifts the popup left of the anchor so it stays on screen under
        // the right-hand menu icon.
        popupWindow.showAsDropDown(
            view,
            -resources.getDimensionPixelSize(R.dimen.dp_55),
            0
        )
        popupWindow.setAdapterNewData(stringList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; any returned intent with requestCode 11 replaces the room
        // name, and a missing extra sets it to null.
        if (requestCode == 11 && data != null) {
            val roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = roomName
            findViewById<TextView>(R.id.sensor_details_tv_room).text = device.roomName
        }
    }

    /**
     * Requests a share QR code for this single device with request code 20010; the code arrives in
     * onSuccess.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            // The device is saved to the file only when it belongs to no group (group id 0).
            if (device.smartDeviceGroupId == 0L) {
                //  保存这个设备
                MyAppUtils.saveFileInfo(
                    mContext,
                    device,
                    "FILE_INFO_SMART_DEVICE"
                )
            }
            val list: MutableList<SmartDevice> =
                ArrayList()
            // The endpoint takes a JSON list, so even one device is wrapped in a list.
            list.add(device)
            mPresenter!!.postData(
                "/api/appDevice/getShareEquipmentQRCode",
                JsonUtils.beanToJson(list), 20010
            )

        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * In this dialog the left button confirms and isLift tells which button was pressed. The name
     * is checked in three steps: empty, spaces only, and over ten characters. A valid name is sent
     * with request code 20015.
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { v, text, isLift ->
                if (isLift) {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    //过滤所有空格
                    if (text.replace(Regex(" "), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    // Length counts the original text including spaces, so "Living Room" at 11
                    // characters is rejected.
                    if (text.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    modifyName = text
                    // The name is URL-encoded because it goes into the query string and may
                    // contain spaces or non-ASCII text.
                    mPresenter!!.postData(
                        "/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(
                            modifyName
                        ) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
                        "",
                        20015
                    )
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }
            .show()
    }

    /**
     * Confirms, then deletes with request code 20016; the dialog closes on either button before
     * the button is checked.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { v ->
                ConfirmDialog.dismiss(mContext)
                if (v.id == R.id.dialog_confirm_btn_left) {
                    var url = ""
                    // Shared devices are removed through their own endpoint, so the owner's device
                    // is not deleted.
                    if (shared){
                        url = "/api/appDevice/deleteShareAppDevice"
                    }else{
                        url = "/api/appDevice/deleteDeviceOrGroup"
                    }
                    // type always comes from isGroup, while the id is userSmartDeviceId for an
                    // ungrouped device (group id 0) and the group id otherwise.
                    url +=  if (device.smartDeviceGroupId == 0L) {
                        "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    mPresenter!!.postData(
                        url,
                        "",
                        20016
                    )
                }
            }
            .show()
    }

    override fun getLayoutBindingView(): View? {
        return null
    }


}
