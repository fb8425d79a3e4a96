/*
 * Shows one water-intrusion sensor, lets the user set its arming mode and offers share, timing,
 * rename, change-room and delete actions. The device is read from the file stored under
 * "FILE_INFO_SMART_DEVICE", and its current state is then requested over HTTP (request 20020).
 * After that, live updates arrive as MQTT messages delivered through EventBus. Both sources feed
 * setState, which redraws the arming list, battery, water and online indicators. Every HTTP call
 * goes through mPresenter.postData with a request code, and onSuccess dispatches on that code. The
 * fields device, modifyName and shared are shared between the menu actions and those reply
 * handlers.
 */
package com.cymelin.userclient.ui.activity.smart.device.security

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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

import kotlinx.android.synthetic.main.activity_sensor_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaterIntrusionAlarmAct : BaseActivity<MainPresenterImpl,MainModelImpl>(),
    MainContract.MainView {

    /**
     * Set to true by setState while it applies a matching sensor report. While it is true,
     * sendMqtt returns without sending.
     */
    private var isReadMqtt = false//是否读取了一次mqtt 避免重复
    private lateinit var mAdapter: CheckedAdapter

    /**
     * Read from the "INTENT_IS_SHRED" extra in initView. When true, the menu only offers delete,
     * and delete uses the shared-device endpoint.
     */
    private var shared = false //是否是分享的设备
    /**
     * Set in initData from the stored file. Every later handler reads or updates this same object.
     */
    private lateinit var device: SmartDevice

    override fun getLayoutId(): Int  = R.layout.activity_sensor_details

    override fun getToolbarBackground(): Int  = R.color.color_FFFFFF

    override fun isCheckBackground(): Boolean = true

    override fun getLayoutBindingView(): View? = null

    override fun loadData() {
        initData()
    }

    override fun initView() {
        shared = intent.getBooleanExtra("INTENT_IS_SHRED",false)
        title= ""
        showTitleButton()
        initRV()
    }

    override fun onRightClick(view: View?) {
        showItemMore(findViewById(R.id.ll_right))
    }

    private fun showTitleButton(){
        val padding:Int = resources.getDimension(R.dimen.dp_5).toInt()
        // The right padding is four times the others, so with dp_5 = 5dp the menu icon gets 20dp
        // on the right and 5dp elsewhere.
        ll_right.setPadding(padding ,padding,padding * 4,padding)
        ll_right.visibility = View.VISIBLE
        img_right.setImageResource(R.mipmap.i_menu_black)

        img_right_left.setImageResource(R.mipmap.i_mine_instructions)
        img_right_left.setPadding(padding,padding,padding,padding)
        img_right_left.visibility = View.VISIBLE
        img_right_left.setOnClickListener {
            startActivity(Intent(mContext,DeviceDetailsActivity::class.java))
        }
    }

    /**
     * Each reply is routed by its request code. A non-success code shows the code's error text
     * followed by the server message. Any exception, including one thrown by json.data!! on a
     * missing payload, is caught and only printed. Code 113, used for arming commands, has no
     * branch, so its reply changes nothing on screen.
     */
    override fun onSuccess(result: String?, path: String?, requestCode: Int) {
        try {
            when (requestCode) {
                20010->{
                    // The reply for the share QR request carries its data as a string. That string
                    // is passed unchanged to ShareDeviceQrCodeActivity.
                    val json:ResultJson<String> = JsonUtils.jsonToBean(result, ResultJson::class.java,String::class.java)
                    if (json.code == Api.SUCCESS_CODE){
                        val data:String= json.data!!
                        val shareIntent= Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        shareIntent.putExtra("INTENT_ASSET_QR_CODE",data)
                        startActivity(shareIntent)
                    }else{
                        ToastUtil.shortToast(mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                20020->{
                    val json:ResultJson<String> = JsonUtils.jsonToBean(result, ResultJson::class.java,String::class.java)
                    if (json.code == Api.SUCCESS_CODE){
                        // The data field holds a JSON string, so it is parsed a second time into a
                        // SensorReceive before setState uses it.
                        val receive:SensorReceive= JsonUtils.jsonToBean(json.data,SensorReceive::class.java)
                        setState(receive)
                    }else{
                        ToastUtil.shortToast(mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                20015->{
                    val json:ResultJson<String> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE){
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // modifyName was stored by rename before the request was sent, so the
                        // confirmed name is applied only after the server accepts it.
                        device.deviceName = modifyName
                        sensor_details_tv_name.text = modifyName
                    }else{
                        ToastUtil.shortToast(mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                20016->{
                    val json:ResultJson<String> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE){
                        // After the broadcast so the device list fragment can refresh, the screen
                        // closes because the device no longer exists.
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        finish()
                    }else{
                        ToastUtil.shortToast(mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //解绑EventBus
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initData(){
        // The cast requires the stored object to be a SmartDevice. The timing and share paths
        // write this same key back before leaving the screen.
        device = MyAppUtils.readFileInfo(mContext,SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // An empty user-given name falls back to the product's name.
        if (TextUtils.isEmpty(device.deviceName)){
            sensor_details_tv_name.text = device.productDeviceName
        }else{
            sensor_details_tv_name.text = device.deviceName
        }
        // An empty room or group name leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(device.roomName)){
            sensor_details_tv_room.text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)){
            sensor_details_tv_group.text = device.groupName
        }
        mPresenter!!.postData(
            "/api/appDevice/getNowDeviceState?macAddress=" +device.macAddress,
            "",
            20020
        )
        // When the network is up, the activity subscribes to the gateway's topic right away.
        // Otherwise it starts a connection, and onEventUI subscribes when the type 2 message
        // arrives.
        if (NetWorkType.get().isConnected){
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        }else{
            EventBusMQTTUtils.initAndConnect(this)
        }
        //初始化EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it updates views. Type 2 triggers the gateway subscription.
     * Type 1 carries a gateway instruction, and only its first device is passed to setState, which
     * ignores it unless the id matches this device. Type 4 is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2){
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        }else if (eventObj.messageType == 1){
            val instruction: GatewayInstruction<SensorReceive>  = JsonUtils.jsonToBean(
                eventObj.message.toString(),
                GatewayInstruction::class.java, SensorReceive::class.java)
            // Guards against a missing, empty or null-headed device list before indexing element
            // 0.
            if (instruction.devices != null && instruction.devices.size > 0 && instruction.devices[0] != null){
                val receive:SensorReceive = instruction.devices[0]
                setState(receive)
            }
        }else if (eventObj.messageType == 4){
            ToastUtil.shortToast(this,eventObj.message)
        }
    }


    /**
     * Four arming modes, each with the string code 0 to 3 as its second argument. setState checks
     * the entry whose label equals alarmStatus as text. A click sends the clicked entry's label
     * through sendMqtt, which parses it with toInt.
     */
    private fun initRV(){
        val list:MutableList<ItemChecked> = mutableListOf()
        list.add(ItemChecked("禁用布防","0"))
        list.add(ItemChecked("常设布防","1"))
        list.add(ItemChecked("正常布防","2"))
        list.add(ItemChecked("周界布防","3"))
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15,list)
        mAdapter.setChangeTextColor(true)
        sensor_details_rv.layoutManager = LinearLayoutManager(mContext)
        sensor_details_rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, i ->
            try {
                val itemChecked:ItemChecked = adapter.getItem(i) as ItemChecked
                // Clicking the entry that is already checked does nothing, so the same mode is
                // never re-sent. Any other click clears all entries, checks the new one and sends
                // its code; choosing the third entry, for example, sends state 2.
                if (!itemChecked.isChecked){
                    mAdapter.setAll(false)
                    itemChecked.isChecked = true
                    mAdapter.notifyItemChanged(i)
                    sendMqtt(itemChecked.label)
                }
            } catch (e: Exception) {
                // Also catches the NumberFormatException that sendMqtt's toInt would throw for a
                // non-numeric label, because sendMqtt itself only catches encoding errors.
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a gateway instruction with command number 21, the gateway MAC and the current time.
     * Its device list holds only this sensor's MAC and the chosen state. The instruction is turned
     * into JSON, URL-encoded as UTF-8 and sent to the publish endpoint with qos 1 and the
     * gateway's topic.
     */
    private fun sendMqtt(state:String){
        try {
            if (isReadMqtt){//正在读取mqtt的数据 不能发送控制信息
                return
            }
            val sensorState = DoorSensorState(device.macAddress,state.toInt())
            // The topic is the fixed prefix followed by the gateway MAC, the same MAC that
            // initData and onEventUI subscribe to.
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            val instruction = GatewayInstruction<DoorSensorState>(device.gatewayMacAddr,
                21,DateUtils.getNowTime().time)
            val list:MutableList<DoorSensorState> = mutableListOf()
            list.add(sensorState)
            instruction.devices = list
            val str = JsonUtils.beanToJson(instruction)
            Log.i("MQTT" , str)
            val encodeStr = URLEncoder.encode(str,"UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=" + topic + "&content=" + encodeStr + "&qos=1",
                "", 113)
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext,e.message!!)
        }
    }

    /**
     * @param receive 设置 报警状态 在线状态 电池电量 状态
     */
    @SuppressLint("SetTextI18n")
    private fun setState(receive:SensorReceive?){
        // Cleared first, so an early return on a null or foreign report never leaves sending
        // blocked.
        isReadMqtt = false
        if (receive == null){
            return
        }
        // Reports for other devices on the same gateway are dropped by comparing their id with
        // this device's MAC.
        if (receive.id != device.macAddress){
            return
        }
        isReadMqtt = true
        //报警状态
        if (receive.alarmStatus != null){
            // Exactly the entry whose label equals alarmStatus becomes checked. For example,
            // alarmStatus 3 checks the fourth entry and unchecks the rest. A null alarmStatus
            // keeps the current selection.
            for (itemChecked in mAdapter.data){
                itemChecked.isChecked = (itemChecked.label == receive.alarmStatus.toString())
            }
            mAdapter.notifyDataSetChanged()
        }
        //电池电量
        if (receive.batteryPercentage != null){
            // Any non-zero value is shown as low battery, so 15 shows the red icon and 0 shows
            // normal. A missing value is also shown as normal.
            if (receive.batteryPercentage != 0){//低电量
                sensor_details_iv_power.setImageResource(R.mipmap.i_battery_red)
                sensor_details_tv_power.text = "电量过低"
                sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_F96F65))
            }else{
                sensor_details_iv_power.setImageResource(R.mipmap.i_battery)
                sensor_details_tv_power.text = "电量正常"
                sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_333333))
            }
        }else{
            sensor_details_iv_power.setImageResource(R.mipmap.i_battery)
            sensor_details_tv_power.text = "电量正常"
            sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_333333))
        }
        //状态  0正常状态 1检测到有水入侵
        if (receive.waterSensorState != null){
            // 0 or a missing value shows the normal state view. Any other value hides it and shows
            // the intrusion panel with its text.
            if (receive.waterSensorState == 0){
                sensor_details_tv_state.visibility = View.VISIBLE
                sensor_details_ll_open.visibility = View.GONE
                sensor_details_info.text = ""
            }else{
                sensor_details_tv_state.visibility = View.GONE
                sensor_details_ll_open.visibility = View.VISIBLE
                sensor_details_info.text = "有水入侵"
            }
        }else{
            sensor_details_tv_state.visibility = View.VISIBLE
            sensor_details_ll_open.visibility = View.GONE
            sensor_details_info.text = ""
        }
        //离线在线状态
        if (receive.onLineState != null) {
            // Only 1 gives the green dot, and any other number gives grey. A null value leaves the
            // previous colour in place.
            if (receive.onLineState == 1){
                sensor_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            }else{
                sensor_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }

        isReadMqtt = false
    }

    /**
     * 显示更多
     */
    private fun showItemMore(view: View) {
        // Closes any menu that is still open before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val list:MutableList<String> = mutableListOf()
        // A shared device only gets delete. An owned device gets five entries, in this order.
        if (!shared){
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // The height is 35dp per entry, with a minimum of 45dp. One entry (35dp) is raised to
        // 45dp, while five entries give 175dp.
        var height:Float = (resources.getDimension(R.dimen.dp_35) * list.size)
        if (height < resources.getDimension(R.dimen.dp_45)){
            height = resources.getDimension(R.dimen.dp_45)
        }
        val menuWindow = EditCollectionPopupWindow(mContext,
            resources.getDimension(R.dimen.dp_88),
            height,1)
        menuWindow.setAdapterLister { _, _, o ->
            try {
                when (o as String) {
                    "分享"->{
                        shareDevice(device)
                    }
                    "分组"->{
                        val groupIntent = Intent(mContext, CreateGroupActivity::class.java)
                        // A group ID of 0 means the device is not in a group, so the product
                        // device ID is passed instead.
                        if (device.smartDeviceGroupId == 0L){
                            groupIntent.putExtra("INTENT_DEVICE_ID",device.productDeviceId)
                        }else {
                            groupIntent.putExtra("INTENT_DEVICE_ID",device.smartDeviceGroupId)
                        }
                        startActivity(groupIntent)
                    }
                    "重命名" ->{
                        rename(device)
                    }
                    "删除"->{
                        delete(device)
                    }
                    "更改房间"->{
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // Request code 11 is matched in onActivityResult, which takes the new room
                        // name from the returned data.
                        startActivityForResult(intent, 11)
                    }
                    "定时"->{
                        // Writes the current device, including any rename or room change made
                        // here, so TimingActivity reads up-to-date data from the file.
                        MyAppUtils.saveFileInfo(mContext,device,"FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext,TimingActivity::class.java))
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        menuWindow.showAsDropDown(view,-resources.getDimensionPixelSize(R.dimen.dp_55),0)
        menuWindow.setAdapterNewData(list)
    }

    /**
     * With no returned data, for example when the user backs out, the room label stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            11 -> {
                if (data != null) {
                    val mCurrentRoomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                    device.roomName = mCurrentRoomName
                    sensor_details_tv_room.text = device.roomName
                }
            }
        }
    }

    /**
     * 分享智能设备
     * @param device 设备对象
     */
    private fun shareDevice(device: SmartDevice?){
        try {
            // The device is re-saved only when it has no group. The request always sends a
            // one-element JSON list, and its reply (20010) opens the QR screen.
            if (device!!.smartDeviceGroupId == 0L){
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list:MutableList<SmartDevice> = mutableListOf()
            list.add(device)
            val str = JsonUtils.beanToJson(list)
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode",
                str, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext,e.message!!)
        }
    }

    /**
     * Holds the name sent by the latest rename, read back when reply 20015 succeeds.
     */
    private var modifyName:String = ""
    /**
     * @param device 重命名设备
     */
    private fun rename(device:SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { _, name, isCheck ->
                if (isCheck) {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                    } else if (name.replace(" ","").length < 1){
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                    } else if (name.length > 10) {
                        ToastUtil.shortToast(mContext,"输入的文字不能大于10个")
                    } else {
                        RenameDialog.dismiss(mContext)
                        modifyName = name
                        mPresenter!!.postData(
                            "/api/appDevice/updateDeviceName"
                                    +"?type=0"
                                    +"&id=" + device.userSmartDeviceId
                                    +"&name=" +  URLEncoder.encode(modifyName)
                                    +"&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
                            "",20015 )
                    }
                }else{
                    RenameDialog.dismiss(mContext)
                }
            }
            .show()
    }

    /**
     * 删除设备
     */
    private fun delete(device:SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                // The dialog closes on either button, and only the left (confirm) button sends the
                // request.
                if (view.id == R.id.dialog_confirm_btn_left){
                    var requestUrl:String
                    if (shared) {//分享的设备
                        requestUrl = "/api/appDevice/deleteShareAppDevice"
                    } else { //自己的设备
                        requestUrl = "/api/appDevice/deleteDeviceOrGroup"
                    }
                    // A non-zero group ID is sent as the id, otherwise userSmartDeviceId. The type
                    // is always isGroup. For example, group 0 with user device 57 gives
                    // "?type=<isGroup>&id=57".
                    requestUrl += if (device.smartDeviceGroupId == 0L){
                        "?type=" +  device.isGroup + "&id=" +  device.userSmartDeviceId
                    } else {
                        "?type=" +  device.isGroup + "&id=" +  device.smartDeviceGroupId
                    }
                    mPresenter!!.postData(requestUrl,
                        "", 20016)
                }
            }
            .show()
    }
}
