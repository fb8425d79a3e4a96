/*
 * Shows and controls one two-channel wall switch, whose record initData loads from local file
 * storage. It keeps its view in step with two sources: a server state query answered in onSuccess,
 * and MQTT gateway messages delivered through EventBus to onEventUI. Both sources end in setState,
 * which raises isReadMqtt while it updates the widgets. The switch listeners that updateView
 * triggers therefore send no command back. User taps build a SwitchMqtt command that sendMqtt or
 * sendBinding wraps in a GatewayInstruction and posts to a publish endpoint through the presenter.
 * The overflow menu offers share, timing, rename, room change and delete, and each server reply is
 * routed by its request code in onSuccess.
 */
package com.cymelin.userclient.ui.activity.smart.device.wallswitch

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton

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
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_wall_switch_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the MainView for the presenter, so postData results come back to onSuccess with the
 * request code they were sent with. It is also the listener for both switches and for the
 * clickable rows and bind icons.
 */
class TwoWallSwitchAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_wall_switch_details
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    /**
     * Reading the device, querying its state and registering on EventBus all happen here, in
     * initData, not in initView.
     */
    override fun loadData() {
        initData()
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    /**
     * Reads the shared flag first, because showTitleButton only wires the menu and showItemMore
     * reads the flag later. Listeners go on the two switches, the two bind icons and the two row
     * layouts.
     */
    override fun initView() {
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        showTitleButton()
        switch_details_switch_1.setOnCheckedChangeListener(this@TwoWallSwitchAct)
        switch_details_iv_bind_1.setOnClickListener(this@TwoWallSwitchAct)
        switch_details_switch_2.setOnCheckedChangeListener(this@TwoWallSwitchAct)
        switch_details_iv_bind_2.setOnClickListener(this@TwoWallSwitchAct)
        switch_details_ll_switch_1.setOnClickListener(this@TwoWallSwitchAct)
        switch_details_ll_switch_2.setOnClickListener(this@TwoWallSwitchAct)
    }


    /**
     * Balances the EventBus registration made at the end of initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //获取需要的数据
    @SuppressLint("SetTextI18n")
    fun initData() {
        // The device record was saved under this key by the screen that opened this one. Every
        // later request reads its macAddress, gatewayMacAddr or ids from it.
        device = MyAppUtils.readFileInfo(
            mContext, SmartDevice::class.java,
            "FILE_INFO_SMART_DEVICE"
        ) as SmartDevice
        // Falls back to the product's name when the user has not named the device.
        if (TextUtils.isEmpty(device.deviceName)) {
            switch_details_tv_name.setText(device.productDeviceName)
        } else {
            switch_details_tv_name.setText(device.deviceName)
        }
        if (!TextUtils.isEmpty(device.roomName)) {
            switch_details_tv_room.setText(device.roomName)
        }
        // A non-empty groupName replaces the room name in the same text view, so a grouped device
        // shows its group.
        if (!TextUtils.isEmpty(device.groupName)) {
            switch_details_tv_room.setText(device.groupName)
        }
        // Asks the server for the current switch state. The reply comes back to onSuccess as
        // request code 20020 and is applied through setState.
        mPresenter!!.postData(
            "/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "",
            20020
        )
        // With a connection already up it subscribes to the gateway's address at once. Otherwise
        // it starts connecting, and onEventUI subscribes when a type 2 message arrives.
        if (NetWorkType.get().isConnected) {
            val macAddress = device.gatewayMacAddr
            EventBusMQTTUtils.subscribe(macAddress)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registration comes last, so onEventUI only runs once device has been assigned above.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 repeats the subscription step from initData. Type 1 carries a gateway instruction
        // as JSON. Type 4 carries text shown as a toast.
        if (eventObj.messageType == 2) {
            val macAddress = device.gatewayMacAddr
            EventBusMQTTUtils.subscribe(macAddress)
        } else if (eventObj.messageType == 1) {
            // Parses the payload as a GatewayInstruction whose devices list holds SwitchReceive
            // items.
            val json = JsonUtils.jsonToBean(
                eventObj.message.toString(),
                GatewayInstruction::class.java,
                SwitchReceive::class.java
            )
            // Every entry of devices is read. setState then ignores one that belongs to
            // another device on the same gateway.
            json.devices?.forEach { if (it != null) setState(it as SwitchReceive) }
        } else if (eventObj.messageType == 4) {
            ToastUtil.shortToast(this@TwoWallSwitchAct, eventObj.message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 is the one used when ChangeRoomActivity is started from the menu. The
        // room name returned in the intent is stored on the device and shown.
        if (requestCode == 11 && data != null) {
            val name = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = name
            switch_details_tv_room.setText(device.roomName)
        }
    }

    /**
     * True only while setState is writing widget state. sendMqtt returns early when it is set, so
     * the onCheckedChanged calls caused by updateView publish nothing.
     */
    private var isReadMqtt = false

    /**
     * Applies a state report to the view when it matches this device. The report may come from the
     * server query or from any device behind the same gateway.
     */
    private fun setState(json: SwitchReceive?) {
        // Cleared first, so a null or foreign report never leaves the flag set.
        isReadMqtt = false
        if (json == null) {
            return
        }
        // Drops reports whose id is not this device's macAddress.
        if (json.id != this@TwoWallSwitchAct.device.macAddress) {
            return
        }
        isReadMqtt = true
        updateView(json)
        // Only a report that carries onLineState changes the status dot. A value of 1 gives the
        // colour 28cc7a, and any other value gives a9a9a9.
        if (json.onLineState != null) {
            if (json.onLineState == null || json.onLineState != 1) {
                switch_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            } else {
                switch_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            }
        }
        // Cleared after updateView, so later user taps publish again.
        isReadMqtt = false
    }

    /**
     * Updates each channel only when the report carries a value for it, so a report for channel 2
     * alone leaves channel 1 as it was.
     */
    @SuppressLint("SetTextI18n")
    private fun updateView(json: SwitchReceive) {
        if (json.powerSwitch_1 != null) {
            // Setting isChecked fires onCheckedChanged. setState keeps isReadMqtt raised so that
            // call sends nothing. A value of 1 means on, and 0 or any other number means off.
            switch_details_switch_1.isChecked = json.powerSwitch_1 != null && json.powerSwitch_1 == 1
            if (json.powerSwitch_1 == null || json.powerSwitch_1 != 1) {
                switch_details_ll_switch_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                switch_details_tv_switch_1.setTextColor(resources.getColor(R.color.color_333333))
                switch_details_tv_switch_1_state.text = "关闭"
                switch_details_tv_switch_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
            } else {
                switch_details_ll_switch_1.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                switch_details_tv_switch_1.setTextColor(resources.getColor(R.color.color_FFFFFF))
                switch_details_tv_switch_1_state.text = "开启"
                switch_details_tv_switch_1_state.setTextColor(resources.getColor(R.color.color_2E735D))
            }
        }
        // Channel 2 follows the same rules as channel 1 with its own views.
        if (json.powerSwitch_2 != null) {
            switch_details_switch_2.isChecked = json.powerSwitch_2 != null && json.powerSwitch_2 == 1
            if (json.powerSwitch_2 == null || json.powerSwitch_2 != 1) {
                switch_details_ll_switch_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
                switch_details_tv_switch_2.setTextColor(resources.getColor(R.color.color_333333))
                switch_details_tv_switch_2_state.text = "关闭"
                switch_details_tv_switch_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
            } else {
                switch_details_ll_switch_2.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
                switch_details_tv_switch_2.setTextColor(resources.getColor(R.color.color_FFFFFF))
                switch_details_tv_switch_2_state.text = "开启"
                switch_details_tv_switch_2_state.setTextColor(resources.getColor(R.color.color_2E735D))
            }
        }
    }

    /**
     * Routes each reply by the code its request was sent with. Replies to the publish requests,
     * code 113, reach the empty else branch. For each handled code, a non-success code shows the
     * mapped message plus the server's message. Parse errors are only printed.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            // Reply to shareDevice. The data string is passed to ShareDeviceQrCodeActivity as its
            // QR code content.
            20010 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java, String::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        val link = json.data as String
                        val intentShare =
                            Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intentShare.putExtra("INTENT_ASSET_QR_CODE", link)
                        startActivity(intentShare)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reply to the state query from initData. The data field is itself a JSON string, so
            // it is parsed a second time into a SwitchReceive.
            20020 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        val stringJson = json.data as String
                        val item = JsonUtils.jsonToBean(
                            stringJson,
                            SwitchReceive::class.java
                        ) as SwitchReceive?
                        setState(item)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reply to rename. Other screens are told to refresh, and the name held in modifyName
            // since the request is applied locally.
            20015 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast(
                            "BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT"
                        )
                        device.deviceName = modifyName
                        switch_details_tv_name.text = modifyName
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reply to delete. After the refresh broadcast, the screen closes because the device
            // no longer exists.
            20016 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast(
                            "BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT"
                        )
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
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
     * Sets up two title icons: the menu icon opens showItemMore anchored to itself, and the icon
     * to its left opens DeviceDetailsActivity.
     */
    private fun showTitleButton() {
        val iconPadding = resources.getDimension(R.dimen.dp_5).toInt()
        img_right.setImageResource(R.mipmap.i_menu_black)
        // The right padding is four times the others, e.g. 5dp on three sides and 20dp on the
        // right if dp_5 is 5dp.
        ll_right.setPadding(iconPadding, iconPadding, iconPadding * 4, iconPadding)
        ll_right.visibility = View.VISIBLE
        img_right.setOnClickListener {
            val views = img_right
            showItemMore(views)
        }
        img_right_left.setImageResource(R.mipmap.i_mine_instructions)
        img_right_left.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        img_right_left.visibility = View.VISIBLE
        img_right_left.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    DeviceDetailsActivity::class.java
                )
            )
        }
    }

    /**
     * Set from the intent in initView. When true, the menu offers only delete, and delete uses the
     * shared-device endpoint.
     */
    private var shared = false

    /**
     * 按钮点击事件对应的监听
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Builds a command for this device that carries only the toggled channel's new value, 1
        // for on and 0 for off.
        val macAddress = device.macAddress
        val sendBean = SwitchMqtt(macAddress)
        // Only the two switches are registered with this listener in initView.
        when (buttonView.id) {
            R.id.switch_details_switch_1 -> if (isChecked) {
                sendBean.powerSwitch_1 = 1
            } else {
                sendBean.powerSwitch_1 = 0
            }
            R.id.switch_details_switch_2 -> if (isChecked) {
                sendBean.powerSwitch_2 = 1
            } else {
                sendBean.powerSwitch_2 = 0
            }
            else -> {
            }
        }
        // Sent even for changes made by updateView; sendMqtt drops those through isReadMqtt.
        sendMqtt(sendBean)
    }

    /**
     * Assigned in initData. Kotlin throws if a handler reads it before that.
     */
    private lateinit var device: SmartDevice
    /**
     * Holds the name sent with the rename request until the 20015 reply copies it onto the device
     * and the title.
     */
    private var modifyName = ""
    /**
     * 按钮点击事件对应的监听
     */
    override fun onClick(v: View) {
        // A row tap flips its channel from the switch's current state. Bind icons ask for
        // confirmation first.
        when (v.id) {


            // Sends the opposite of the switch's current state, e.g. a checked switch sends
            // powerSwitch_1 = 0 and is unchecked.
            R.id.switch_details_ll_switch_1 -> {
                val macAddress = device.macAddress

                val sendBean = SwitchMqtt(macAddress)
                if (!switch_details_switch_1.isChecked) {
                    //打开灯
                    sendBean.powerSwitch_1 = 1
                    // The listener is removed while the switch is flipped, so onCheckedChanged
                    // does not send a second command for the same tap. It is restored right after.
                    switch_details_switch_1.setOnCheckedChangeListener(null)
                    switch_details_switch_1.isChecked = true
                    switch_details_switch_1.setOnCheckedChangeListener(this@TwoWallSwitchAct)
                } else {
                    //关闭灯
                    sendBean.powerSwitch_1 = 0
                    switch_details_switch_1.setOnCheckedChangeListener(null)
                    switch_details_switch_1.isChecked = false
                    switch_details_switch_1.setOnCheckedChangeListener(this@TwoWallSwitchAct)
                }
                sendMqtt(sendBean)
            }
            // Same as channel 1, using powerSwitch_2 and switch 2.
            R.id.switch_details_ll_switch_2 -> {
                val macAddress = device.macAddress
                val sendBean = SwitchMqtt(macAddress)
                if (!switch_details_switch_2.isChecked) {
                    //打开灯
                    sendBean.powerSwitch_2 = 1
                    switch_details_switch_2.setOnCheckedChangeListener(null)
                    switch_details_switch_2.isChecked = true
                    switch_details_switch_2.setOnCheckedChangeListener(this@TwoWallSwitchAct)
                } else {
                    //关闭灯
                    sendBean.powerSwitch_2 = 0
                    switch_details_switch_2.setOnCheckedChangeListener(null)
                    switch_details_switch_2.isChecked = false
                    switch_details_switch_2.setOnCheckedChangeListener(this@TwoWallSwitchAct)
                }
                sendMqtt(sendBean)
            }
            R.id.switch_details_iv_bind_1 -> {
                // The mode sent with the bind command: 0 for the first bind icon and 1 for the
                // second.
                val binding = 0
                ConfirmDialog.builder(mContext)
                    .setTitle("是否确认绑定")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setOnClickListener { view ->
                        ConfirmDialog.dismiss(mContext)
                        // Only the left button, labelled as confirm, sends the command. Any button
                        // dismisses the dialog first.
                        if (view.id == R.id.dialog_confirm_btn_left) {
                            sendBinding(binding)
                        }
                    }.show()
            }
            R.id.switch_details_iv_bind_2 -> {
                val binding = 1
                ConfirmDialog.builder(mContext)
                    .setTitle("是否确认绑定")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setOnClickListener { view ->
                        ConfirmDialog.dismiss(mContext)
                        if (view.id == R.id.dialog_confirm_btn_left) {
                            sendBinding(binding)
                        }
                    }.show()
            }
        }
    }

    /**
     * 发送开关状态指令
     */
    private fun sendMqtt(mqttSwitchBean: SwitchMqtt) {
        // The envelope is addressed to the gateway, not to the switch. The switch's own address
        // travels inside the single devices entry.
        try {
            // Suppresses commands while setState is updating widgets, so applying a report does
            // not publish it back.
            if (isReadMqtt) {
                return
            }

            val macAddress = device.gatewayMacAddr
            val action: Int = 21

            val nowTime = DateUtils.getNowTime().time
            // Wraps the command with the gateway address, the fixed action value and the current
            // time taken from DateUtils.
            val bean = GatewayInstruction<Any?>(macAddress, action, nowTime)
            val temp = ArrayList<Any?>()
            temp.add(mqttSwitchBean)
            bean.devices = temp
            val str = JsonUtils.beanToJson(bean)

            Log.i("MQTT发送", str)
            // The topic is the fixed prefix followed by the gateway's address. Only the content is
            // URL-encoded before it goes into the query string.
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            val link = URLEncoder.encode(str, "UTF-8")
            // Publishing goes through the server's REST endpoint at QoS 1. The reply returns with
            // code 113, which onSuccess does not handle.
            mPresenter!!.postData(
                "/api/mqtt/publishContent" + "?topic=" + topic + "&content=" + link + "&qos=1",
                "", 113
            )
        } catch (e: UnsupportedEncodingException) {
            // Only the encoding failure is caught, and it is shown as a toast.
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * 发送开关绑定指令
     */
    private fun sendBinding(mode: Int) {
        try {
            // Builds the same envelope as sendMqtt, but the entry carries the binding mode instead
            // of a switch state.
            val macAddress = device.macAddress
            val mqttSwitchBean = SwitchMqtt(macAddress)
            // Unlike sendMqtt, this path does not check isReadMqtt.
            mqttSwitchBean.binding = mode

            val macAddress1 = device.gatewayMacAddr
            val action: Int = 21

            val nowTime = DateUtils.getNowTime().time
            val bean = GatewayInstruction<Any>(macAddress1, action, nowTime)
            val temp = ArrayList<Any>()
            temp.add(mqttSwitchBean)
            bean.devices = temp
            val str = JsonUtils.beanToJson(bean)

            Log.i("MQTT", str)
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            val link = URLEncoder.encode(str, "UTF-8")
            mPresenter!!.postData(
                "/api/mqtt/publishContent" + "?topic=" + topic + "&content=" + link + "&qos=1",
                "", 113
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //更多菜单：分享 定时 重命名 更改房间 删除
    private fun showItemMore(view: View) {
        // Closes any popup that is already open before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val list = java.util.ArrayList<String>()
        // Shared devices get only the delete entry. Owned devices get five entries with delete
        // last.
        if (!shared) {
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // The height is the entry count times dp_35, with dp_45 as the floor. For example, a
        // shared device's single entry gives 1 × dp_35, which rises to dp_45 if smaller.
        var height =  list.size * resources.getDimension(R.dimen.dp_35)
        if (height<resources.getDimension(R.dimen.dp_45)){
            height = resources.getDimension(R.dimen.dp_45)
        }
        val popupWindow = EditCollectionPopupWindow(
            mContext,
            resources.getDimension(R.dimen.dp_88),
            height ,1
        )
        // Choices are matched by their display text, so these labels must equal the strings added
        // to the list above. The popup is dismissed after any choice.
        popupWindow.setAdapterLister { _: Int, _: Int, item: Any? ->
            try {
                when (item as String) {
                    "分组" -> {
                        val intentGroup = Intent(
                            mContext, CreateGroupActivity::class.java
                        )
                        if (device.smartDeviceGroupId == 0L) {
                            //不是分组内容
                            intentGroup.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            //分组内容
                            intentGroup.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(intentGroup)
                    }
                    "分享" -> {
                        shareDevice(device)
                    }
                    "定时" -> {
                        // Saves the current device record so TimingActivity can load it from the
                        // same file key.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        val intentRoom = Intent(
                            mContext, TimingActivity::class.java
                        )
                        startActivity(intentRoom)
                    }
                    "重命名" -> {
                        rename(device)
                    }
                    "删除" -> {
                        delete(device)
                    }
                    "更改房间" -> {
                        val intentRoom = Intent(
                            mContext, ChangeRoomActivity::class.java
                        )
                        // The current room name is passed in, and the chosen one comes back in
                        // onActivityResult under request code 11.
                        intentRoom.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intentRoom.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        startActivityForResult(intentRoom, 11)
                    }
                    else -> {
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The popup opens below the menu icon, shifted left by dp_55 and down by dp_5.
        popupWindow.showAsDropDown(
            view, -resources.getDimensionPixelSize(R.dimen.dp_55),
            resources.getDimensionPixelOffset(R.dimen.dp_5)
        )
        // Entries are supplied after the popup is shown.
        popupWindow.setAdapterNewData(list)
    }

    //重命名
    private fun rename(deviceBean: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { _: Dialog, result: String, b: Boolean ->
                if (b) {
                    // Validation order: reject empty input, then input made only of spaces, then
                    // input over ten characters. Each rejection keeps the dialog open.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    // Spaces are removed only for the emptiness check. For example, "  ab  "
                    // leaves "ab" with length 2 and passes, while eleven spaces leave an empty
                    // string and are rejected here.
                    val replaceResult = result.replace(" ".toRegex(), "")
                    if (replaceResult.length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    // Length is measured on the raw input with its spaces, so "  ab  " counts as
                    // 6.
                    if (result.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    // The name is kept until the server answers. The title changes only in the
                    // 20015 branch of onSuccess.
                    modifyName = result

                    // The name is URL-encoded into the query. The house id comes from the user's
                    // settings, and the reply returns as 20015.
                    mPresenter!!.postData(
                        "/api/appDevice/updateDeviceName" + "?type=0" + "&id=" + deviceBean.userSmartDeviceId +
                                "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(
                            mContext
                        ).defaultHouseId,
                        "", 20015
                    )
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    //删除
    private fun delete(deviceBean: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { view: View ->
                ConfirmDialog.dismiss(mContext)
                // The left button confirms. Any button closes the dialog first.
                if (view.id == R.id.dialog_confirm_btn_left) {

                    var allURL = ""
                    // Shared devices use their own delete endpoint. Both endpoints take the same
                    // type and id parameters.
                    if (shared) {
                        //共享设备使用单独的删除接口
                        allURL += "/api/appDevice/deleteShareAppDevice"
                    } else {
                        allURL = "/api/appDevice/deleteDeviceOrGroup"
                    }
                    // The device's own userSmartDeviceId is sent, even when it is in a group.
                    allURL += "?type=" + deviceBean.isGroup + "&id=" + deviceBean.userSmartDeviceId

                    // The reply returns as 20016, and on success onSuccess broadcasts a refresh
                    // and closes this screen.
                    mPresenter!!.postData(allURL, "", 20016)
                }
            }.show()
    }

    //分享
    private fun shareDevice(deviceBean: SmartDevice) {
        try {
            // The device record is written back to the file only when it is not in a group, that
            // is when smartDeviceGroupId is 0.
            if (deviceBean.smartDeviceGroupId == 0L) {
                //不是分组内容
                MyAppUtils.saveFileInfo(
                    mContext,
                    deviceBean,
                    "FILE_INFO_SMART_DEVICE"
                )
            }
            // The server expects a JSON array, so the single device is wrapped in a one-element
            // list.
            val shareList = ArrayList<SmartDevice>()
            shareList.add(deviceBean)
            val jsonStr = JsonUtils.beanToJson(shareList)

            // The JSON goes in the request body, and the reply with the QR content returns as
            // 20010.
            mPresenter!!.postData(
                "/api/appDevice/getShareEquipmentQRCode",
                jsonStr,
                20010
            )
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

}
