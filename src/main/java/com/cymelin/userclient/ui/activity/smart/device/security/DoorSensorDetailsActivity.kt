/*
 * Shows and controls one door sensor. initData loads the device saved under
 * "FILE_INFO_SMART_DEVICE", fills the name, room and group labels, asks the server for the current
 * state, and listens for gateway messages relayed through EventBus. Both the HTTP reply and the
 * gateway messages end in setState, which redraws the arming list, battery, contact and online
 * indicators. Tapping an arming mode publishes a gateway instruction through the server's MQTT
 * publish endpoint. The toolbar menu starts share, timing, rename, change-room and delete actions,
 * and onSuccess handles each server reply by its request code.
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
import com.cymelin.userclient.model.mqtt.DoorSensorReceive
import com.cymelin.userclient.model.mqtt.DoorSensorState
import com.cymelin.userclient.model.mqtt.GatewayInstruction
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
 * 门磁控制页面
 */
class DoorSensorDetailsActivity : BaseActivity<MainPresenterImpl,MainModelImpl>(),
    MainContract.MainView {
    /**
     * Set only in initData. Every later handler dereferences it with !!, so they all assume
     * initData found a saved device.
     */
    private var device:SmartDevice? = null
    private var tv_name: TextView? = null
    private var tv_room: TextView? = null
    private var tv_group: TextView? = null
    private var view_state: View? = null
    private var tv_state: TextView? = null
    private var ll_open: LinearLayout? = null
    private var iv_power: ImageView? = null
    private var tv_power: TextView? = null
    private var iv_right: ImageView? = null
    private var tv_right: TextView? = null
    private var iv_right_left: ImageView? = null
    private var rv: RecyclerView? = null
    private var ll_right: LinearLayout? = null
    /**
     * Holds the four arming-mode rows. setState checks rows by matching their labels against
     * alarmStatus.
     */
    private var mAdapter:CheckedAdapter? = null

    override fun initView() {
        // Read here and used later by showItemMore to hide most menu entries, and by delete to
        // choose the endpoint.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)

        title = ""
        ll_right = findViewById(R.id.toolbar_ll_right)
        tv_right = findViewById(R.id.toolbar_tv_right)
        iv_right = findViewById(R.id.toolbar_iv_right)
        iv_right_left = findViewById(R.id.toolbar_iv_right_left)
        tv_name = findViewById(R.id.door_sensor_details_tv_name)
        tv_room = findViewById(R.id.door_sensor_details_tv_room)
        tv_group = findViewById(R.id.door_sensor_details_tv_group)
        view_state = findViewById(R.id.door_sensor_details_view_state)
        tv_state = findViewById(R.id.door_sensor_details_tv_state)
        ll_open = findViewById(R.id.door_sensor_details_ll_open)
        iv_power = findViewById(R.id.door_sensor_details_iv_power)
        tv_power = findViewById(R.id.door_sensor_details_tv_power)
        rv = findViewById(R.id.door_sensor_details_rv)

        showTitleButton()
        initRV()
    }

    private var shared:Boolean = false

    override fun onRightClick(view: View) {
        // The popup is anchored to the toolbar's right-hand container set up in showTitleButton.
        showItemMore(ll_right)
    }

    override fun loadData() {
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code passed to startActivityForResult for ChangeRoomActivity. The new
        // room name comes back under the same key that was sent out.
        if (requestCode == 11 && data != null){
            val stringExtra = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device!!.roomName = stringExtra
            tv_room!!.text = device!!.roomName
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this)
    }

    private fun showTitleButton(){
        // Right padding is four times the others, for example 5dp on three sides and 20dp on the
        // right when dp_5 is 5dp.
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        ll_right!!.setPadding(padding,padding,padding*4,padding)
        ll_right!!.visibility = View.VISIBLE

        iv_right!!.setImageResource(R.mipmap.i_menu_black)
        iv_right_left!!.setImageResource(R.mipmap.i_mine_instructions)
        iv_right_left!!.setPadding(padding,padding,padding,padding)
        iv_right_left!!.visibility = View.VISIBLE
        // The instructions icon opens DeviceDetailsActivity with no extras.
        iv_right_left!!.setOnClickListener { startActivity(Intent(mContext,DeviceDetailsActivity::class.java)) }
    }

    /**
     * Dispatches server replies by the request code given to postData. Code 113, used by sendMqtt,
     * has no branch, so publish replies are dropped.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when(requestCode){
            20020 ->{
                try {
                    // Here data is typed as String and is itself JSON, so it is parsed a second
                    // time into DoorSensorReceive. A failed parse is caught and only printed.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    // On a non-success code, the toast joins a prefix looked up by request code
                    // with the server's message.
                    if (json.code == Api.SUCCESS_CODE) {
                        val data = json.data as String
                        val receive = JsonUtils.jsonToBean(data, DoorSensorReceive::class.java)
                        setState(receive)
                    }else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20015 ->{
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // The broadcast tells the device-list fragment to refresh. The local name
                        // then takes modifyName, which was stored when the rename request was
                        // sent.
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        //修改成功
                        device!!.deviceName = modifyName
                        tv_name!!.text =modifyName
                    }else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20016 ->{
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // After a successful delete the screen closes, since its device no longer
                        // exists.
                        finish()
                    }else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20010->{
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // The returned string is handed unchanged to the QR code screen as its
                        // payload.
                        val data = json.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE",data)
                        startActivity(intent)
                    }else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initData(){
        // Depends on an earlier screen having saved the device to this file. Without it the
        // activity shows a toast and closes before any request or subscription.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")
        if (device == null){
            ToastUtil.shortToast(mContext,"未获取到数据，请重试")
            finish()
            return
        }

        // A blank user-given name falls back to the product's device name. Blank room or group
        // names leave the layout's default text in place.
        if (TextUtils.isEmpty(device!!.deviceName)){
            tv_name!!.text = device!!.productDeviceName
        }else{
            tv_name!!.text = device!!.deviceName
        }

        if (!TextUtils.isEmpty(device!!.roomName)){
            tv_room!!.text = device!!.roomName
        }

        if (!TextUtils.isEmpty(device!!.groupName)){
            tv_group!!.text = device!!.groupName
        }

        // The reply arrives in onSuccess under 20020 and is passed to setState.
        mPresenter!!.postData("/api/appDevice/getNowDeviceState?macAddress=${device!!.macAddress}", "", 20020)

        // Registration comes after the null check, so onEventUI can safely dereference device.
        EventBus.getDefault().register(this)
        EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 resubscribes to the gateway, type 4 shows the message text as a long toast, and
        // type 1 carries a gateway instruction whose devices are DoorSensorReceive.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
        } else if (eventObj.messageType == 4) {
            ToastUtil.longToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            val receive = JsonUtils.jsonToBean(eventObj.message, GatewayInstruction::class.java, DoorSensorReceive::class.java)
            // Only the first device entry is used. setState then ignores it unless its id equals
            // this device's MAC address.
            if (receive.devices != null && receive.devices.size > 0 && receive.devices[0] != null) {
                setState(receive.devices[0] as DoorSensorReceive)
            }
        }
    }

    private fun initRV(){
        val list: MutableList<ItemChecked> = ArrayList()
        // The labels "0" to "3" are the arming values. sendMqtt sends them as integers, and
        // setState compares them with alarmStatus.
        list.add(ItemChecked("禁用布防", "0"))
        list.add(ItemChecked("常设布防", "1"))
        list.add(ItemChecked("正常布防", "2"))
        list.add(ItemChecked("周界布防", "3"))
        mAdapter= CheckedAdapter(R.layout.item_checked_padding_15, list)
        mAdapter!!.setChangeTextColor(true)
        rv!!.layoutManager = LinearLayoutManager(mContext)
        rv!!.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as ItemChecked
                // Tapping the row that is already checked does nothing. Otherwise every row is
                // cleared, this one is checked, and the chosen value is sent.
                if (!item.isChecked) {
                    mAdapter!!.setAll(false)
                    item.isChecked = true
                    mAdapter!!.notifyItemChanged(position)
                    sendMqtt(item.label)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Raised only while setState is applying a state for this device, and lowered again on every
     * exit path of setState.
     */
    private var isReadMqtt = false//是否正在进行mqtt处理
    private fun sendMqtt(state: String) {
        try {
            // No instruction is published while setState is running.
            if (isReadMqtt) return


            // Integer.parseInt cannot fail here, because every label built in initRV is a digit
            // from "0" to "3".
            val state1 = DoorSensorState(device!!.macAddress, Integer.parseInt(state))
            var topic = "zhumei1/home/" + device!!.gatewayMacAddr
            // The instruction is addressed to this device's gateway, with command 0x15 and the
            // current time in milliseconds. The single device entry carries this sensor's MAC
            // address and the new mode.
            val instruction = GatewayInstruction<DoorSensorState>(device!!.gatewayMacAddr, 0x15, DateUtils.getNowTime().time)
            val states: MutableList<DoorSensorState> = ArrayList()
                states.add(state1)
            instruction.devices = states

            var content = JsonUtils.beanToJson(instruction)
            Log.i("MQTT", content)
            // Encoded because the JSON is sent inside the query string of the publish URL.
            content = URLEncoder.encode(content, "UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=$topic&content=$content&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    private fun setState(receive: DoorSensorReceive?){
        isReadMqtt = false
        if (receive == null) return
        // Gateway messages can describe other devices on the same gateway, so only states whose id
        // matches this MAC address are applied.
        if (receive.id != device!!.macAddress) return
        isReadMqtt = true

        //报警状态
        if (mAdapter != null){
            val list: MutableList<ItemChecked> = mAdapter!!.data
            for (checked in list) {
                // Example: an alarmStatus of 2 becomes "2", so only the "正常布防" row stays checked.
                checked.isChecked = checked.label == "" + receive.alarmStatus.toInt()
            }

            mAdapter!!.notifyDataSetChanged()
        }

        //电量
        if (receive.batteryPercentage != null){
            // Any non-zero batteryPercentage is shown as low battery in red, and 0 as normal. A
            // null value leaves the indicator unchanged.
            if (receive.batteryPercentage != 0){
                iv_power!!.setImageResource(R.mipmap.i_battery_red)
                tv_power!!.text = "电量过低"
                tv_power!!.setTextColor(resources.getColor(R.color.color_F96F65))
            }else{
                iv_power!!.setImageResource(R.mipmap.i_battery)
                tv_power!!.text = "电量正常"
                tv_power!!.setTextColor(resources.getColor(R.color.color_333333))
            }
        }

        //门开关状态
        if (receive.contactState != null){
            // A contactState of 0 shows the tv_state label, and any other value shows the open
            // layout instead. A null value changes neither.
            if (receive.contactState == 0){
                tv_state!!.visibility = View.VISIBLE
                ll_open!!.visibility = View.GONE
            }else{
                tv_state!!.visibility = View.GONE
                ll_open!!.visibility = View.VISIBLE
            }
        }

        //在线状态 通讯状态
        if (receive.onLineState != null){
            // An onLineState of 1 paints the dot green, and any other non-null value paints it
            // grey.
            if (receive.onLineState == 1) {
                view_state!!.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else{
                view_state!!.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        isReadMqtt = false
    }


    /**
     * Holds the requested name between the rename request and its 20015 reply, where it is applied
     * to the device and the label.
     */
    private var modifyName:String = ""
    /**
     * 更多 弹框
     * @param v
     */
    private fun showItemMore(v: View?) {
        if (device == null) return
        // Closes any popup that is still open before a new one is built.
        EditCollectionPopupWindow.setDismiss()
        val list: MutableList<String> = ArrayList()
        if (!shared) {
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // The height grows by dp_35 per entry. A shared device has one entry, so 1×dp_35 is raised
        // to the minimum of dp_45; an owned device has five entries, giving 5×dp_35.
        var height = resources.getDimension(R.dimen.dp_35) * list.size
        if (height < resources.getDimension(R.dimen.dp_45)) height = resources.getDimension(R.dimen.dp_45)
        val windows = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), height, 1)
        windows.setAdapterLister { _, _, item ->
            try {
                when (item as String) {
                    "分享" -> shareDevice(device!!)
                    "定时" -> {
                        // TimingActivity reads the device back from the same file key.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        val intent = Intent(mContext, TimingActivity::class.java)
                        startActivity(intent)
                    }
                    "重命名" -> rename(device!!)
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device!!.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT",device!!.roomName)
                        // Request code 11 is matched in onActivityResult to update the room label.
                        startActivityForResult(intent,11)
                    }
                    "删除" -> delete(device!!)
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        if (device!!.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                }
                // The popup is dismissed after whichever entry was chosen.
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The popup is shifted left by dp_55 relative to the anchor, and its entries are supplied
        // after it is shown.
        windows.showAsDropDown(v, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        windows.setAdapterNewData(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_door_sensor_details
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_FFFFFF
    }

    //分享
    private fun shareDevice(device: SmartDevice) {
        try {
            // The device is saved to the file only when it has no group. The request body is a
            // JSON array holding just this device, and the reply is handled under 20010.
            if (device.smartDeviceGroupId == 0L) {
                //没有分组
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val devices: MutableList<SmartDevice> = ArrayList()
            devices.add(device)
            val json = JsonUtils.beanToJson(devices)
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode", json, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { dialog, editTextString, isConfirm ->
                if (isConfirm) {
                    // Checks run in order: empty, then whitespace only, then longer than 10
                    // characters. For example, "   " passes the first check and fails the second.
                    if (TextUtils.isEmpty(editTextString)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    if (editTextString.replace(" ".toRegex(), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (editTextString.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    // The name is stored before the request, URL-encoded into the query, and
                    // applied locally only when 20015 succeeds.
                    modifyName = editTextString
                    //重命名
                    mPresenter!!.postData("/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20015)
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                //删除
                if (view.id == R.id.dialog_confirm_btn_left) {
                    // Devices shared with this user are removed through a separate endpoint from
                    // devices the user owns.
                    var url: String = if (shared) "/api/appDevice/deleteShareAppDevice" else "/api/appDevice/deleteDeviceOrGroup"
                    // A grouped device is deleted by its group id, and an ungrouped one by its
                    // userSmartDeviceId. type carries isGroup either way, and the reply is handled
                    // under 20016.
                    if (device.smartDeviceGroupId == 0L) {
                        url += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        url += "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    mPresenter!!.postData(url, "", 20016)
                }
            }.show()
    }
}
