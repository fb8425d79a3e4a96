/*
 * Shows and controls one smoke alarm. The device record is read from local file storage when data
 * loads, its current state is fetched once over HTTP, and live updates arrive as MQTT messages
 * delivered through EventBus. Both paths end in setState, which updates the arming list and the
 * battery, smoke and online indicators, but only for reports whose id matches the device's MAC
 * address. Choosing an arming mode publishes a gateway instruction through an HTTP endpoint. The
 * overflow menu drives share, timing, rename, room change and delete, and their replies come back
 * to onSuccess keyed by request code.
 */
package com.cymelin.userclient.ui.activity.smart.device.security

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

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

class SmokeAlarmAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * Set while setState writes a received state into the views, so that sendMqtt returns without
     * publishing. setState clears it at its start and again at its end, so it is false whenever
     * setState is not running.
     */
    private var isReadMqtt: Boolean = false
    /**
     * Read from the intent in initView. When true, the menu offers only the delete entry, and
     * delete calls the shared-device endpoint.
     */
    private var shared = false
    private var mAdapter: CheckedAdapter? = null
    /**
     * Holds the name typed in the rename dialog until request 20015 succeeds. It is then copied to
     * the device and to the title view.
     */
    private var modifyName: String = ""
    /**
     * Assigned in initData from local storage. Every handler that reads it relies on initData
     * having run first, and EventBus is registered only after it is set.
     */
    private lateinit var device: SmartDevice

    override fun getLayoutId(): Int {
        return R.layout.activity_sensor_details
    }

    override fun isCheckBackground() = true
    override fun getToolbarBackground() = R.color.color_FFFFFF
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun loadData() {
        initData()
    }

    override fun initView() {
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        showTitleButton()
        initRV()
    }

    override fun onRightClick(view: View) {
        showItemMore(findViewById<LinearLayout>(R.id.ll_right))
    }

    private fun showTitleButton() {
        // The right padding is four times the others. For example, if dp_5 resolves to 10 pixels,
        // the padding is 10, 10, 40, 10.
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<LinearLayout>(R.id.ll_right).setPadding(padding, padding, padding * 4, padding)
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).setPadding(padding, padding, padding, padding)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        // The instructions icon opens DeviceDetailsActivity with no extras.
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener { startActivity(Intent(mContext, DeviceDetailsActivity::class.java)) }
    }

    /**
     * Dispatches HTTP replies by the request code given to postData: 20010 for the share QR code,
     * 20020 for the current state, 20015 for rename and 20016 for delete. When the code differs
     * from Api.SUCCESS_CODE, each branch shows the error text for that code followed by the server
     * message. Any exception, including a failed cast of data, is printed and swallowed.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20010 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    // The data string is the QR code content, which is passed to the share screen
                    // as an extra.
                    val qrCodeStr = resultJson.data as String
                    val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", qrCodeStr)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20020 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    val data: String = resultJson.data as String
                    // The data field is itself a JSON string. It is parsed a second time into a
                    // SensorReceive, the same type that live MQTT reports carry.
                    val deviceInfo = JsonUtils.jsonToBean(data, SensorReceive::class.java)
                    setState(deviceInfo)
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20015 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    // The local name changes only after the server confirms. The broadcast asks
                    // the device list elsewhere to reload.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    device.deviceName = modifyName
                    sensor_details_tv_name.text = modifyName
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20016 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    // The device is gone after a successful delete, so the screen closes.
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        // Balances the EventBus registration at the end of initData.
        super.onDestroy()
        //解除绑定广播接口
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        // The screen requires that a SmartDevice was saved under this key before it opens. The
        // cast throws if the stored value is missing or of another type.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice

        // A custom name takes priority over the product name. Room and group keep their layout
        // text when empty.
        if (TextUtils.isEmpty(device.deviceName)) {
            sensor_details_tv_name.text = device.productDeviceName
        } else {
            sensor_details_tv_name.text = device.deviceName
        }
        if (!TextUtils.isEmpty(device.roomName)) {
            sensor_details_tv_room.text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            sensor_details_tv_group.text = device.groupName
        }


        // The reply arrives in onSuccess under 20020 and is passed to setState.
        mPresenter!!.postData("/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "", 20020)
        // 初始化并连接mqtt服务器
        if (NetWorkType.get().isConnected) {
            // When the network is connected, the gateway topic is subscribed right away. Otherwise
            // the client is connected first, and onEventUI subscribes when a type 2 message
            // arrives.
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr!!)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }

        //注册广播接口
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread, so setState can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 subscribes to the gateway, type 4 shows the message text, type 1 carries a
        // gateway instruction whose devices are each passed on; other types are ignored.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr!!)
        } else if (eventObj.messageType == 4) {
            ToastUtil.longToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            // The device list may include other devices on the same gateway. setState discards
            // those by id.
            val gatewayInstruction = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, SensorReceive::class.java)
            gatewayInstruction.devices?.forEach { if (it != null) setState(it as SensorReceive) }
        }
    }

    /**
     * Four arming modes. Each item's label is later parsed as an integer for publishing and
     * compared with the reported alarmStatus.
     */
    private fun initRV() {
        val lists = ArrayList<ItemChecked>()
        lists.add(ItemChecked("禁用布防", "0"))
        lists.add(ItemChecked("常设布防", "1"))
        lists.add(ItemChecked("正常布防", "2"))
        lists.add(ItemChecked("周界布防", "3"))

        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, lists)
        mAdapter!!.setChangeTextColor(true)
        sensor_details_rv.layoutManager = LinearLayoutManager(mContext)
        sensor_details_rv.adapter = mAdapter
        // Tapping an unchecked row clears all rows, checks that row and publishes its label as the
        // new mode. Tapping the already checked row does nothing. The selection shows before any
        // reply, and the next state report overwrites it. A label that is not an integer throws
        // inside sendMqtt and is caught here.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            try {
                val data = adapter.getItem(position) as ItemChecked
                if (!data.isChecked) {
                    //该项 isCheck 为 false 执行以下代码
                    mAdapter!!.setAll(false)
                    data.isChecked = true
                    mAdapter!!.notifyItemChanged(position)

                    sendMqtt(data.label)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: a label of 2 builds a DoorSensorState with the device MAC and 2. That state is
     * wrapped in a one-item instruction with code 21 and the current time, serialized to JSON,
     * URL-encoded as UTF-8, and sent with topic zhumei1/home/ plus the gateway MAC and qos 1 under
     * request code 113.
     */
    private fun sendMqtt(state: String) {
        try {
            // Suppresses publishing while setState is applying a received state.
            if (isReadMqtt) {
                return
            }
            val doorSensorState = DoorSensorState(device.macAddress, state.toInt())
            val begin = "zhumei1/home/" + device.gatewayMacAddr
            val gatewayInstruction = GatewayInstruction<DoorSensorState>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val list = ArrayList<DoorSensorState>()
            list.add(doorSensorState)
            gatewayInstruction.setDevices(list)
            val content = JsonUtils.beanToJson(gatewayInstruction)
            Log.i("MQTT", content)
            val contentRep = URLEncoder.encode(content, "UTF-8")
            mPresenter!!.postData("/api/mqtt/publishContent?topic=" + begin + "&content=" + contentRep + "&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message!!)
        }

    }

    /**
     * Applies a state report from either the HTTP reply or an MQTT message. A null field leaves
     * the matching view as it was, except battery, where null resets to the normal display.
     */
    private fun setState(deviceInfo: SensorReceive?) {
        isReadMqtt = false
        if (deviceInfo == null) {
            return
        }
        // Only the report whose id equals this device's MAC address is applied.
        if (deviceInfo.id != device.macAddress) {
            return
        }
        isReadMqtt = true
        if (deviceInfo.alarmStatus != null) {
            for (item in mAdapter!!.data) {
                // Example: an alarmStatus of 2 checks only the row whose label is "2" and unchecks
                // the rest. If no label matches, no row stays checked.
                item.isChecked = item.label == deviceInfo.alarmStatus.toString()
            }
            mAdapter!!.notifyDataSetChanged()
        }

        if (deviceInfo.batteryPercentage != null) {
            val state = deviceInfo.batteryPercentage
            // Any non-zero value shows the red battery icon and the low-battery text. Zero shows
            // the normal icon and text, as a missing field does below.
            if (state == null || state != 0) {
                sensor_details_iv_power.setImageResource(R.mipmap.i_battery_red)
                sensor_details_tv_power.text = "电量过低"
                sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_F96F65))
            } else {
                sensor_details_iv_power.setImageResource(R.mipmap.i_battery)
                sensor_details_tv_power.text = "电量正常"
                sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_333333))
            }
        } else {
            sensor_details_iv_power.setImageResource(R.mipmap.i_battery)
            sensor_details_tv_power.text = "电量正常"
            sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_333333))
        }

        if (deviceInfo.smokeSensorState != null) {
            val state = deviceInfo.smokeSensorState
            // A non-zero smoke state hides the normal status text and shows the alert block with
            // its message. Zero reverses this and clears the message.
            if (state == null || state != 0) {
                sensor_details_tv_state.visibility = View.GONE
                sensor_details_ll_open.visibility = View.VISIBLE
                sensor_details_info.text = "检测到烟雾"
            } else {
                sensor_details_tv_state.visibility = View.VISIBLE
                sensor_details_ll_open.visibility = View.GONE
                sensor_details_info.text = ""
            }
        }

        if (deviceInfo.onLineState != null) {
            val state = deviceInfo.onLineState
            // Only the value 1 gets the 28cc7a background. Any other value gets the a9a9a9 one.
            if (state == null || state != 1) {
                sensor_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            } else {
                sensor_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            }
        }

        isReadMqtt = false
    }

    private fun showItemMore(more: View) {
        // Closes any popup already open before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val list = ArrayList<String>()
        // Shared devices offer only the delete entry, which is added in both cases.
        if (!shared) {
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        // The height is one dp_35 row per entry, raised to dp_45 if smaller. Example: a shared
        // device has one entry, so the height is dp_35 unless that is below dp_45.
        var size = list.size * resources.getDimension(R.dimen.dp_35)
        if (size < resources.getDimension(R.dimen.dp_45)) {
            size = resources.getDimension(R.dimen.dp_45)
        }
        // The width is fixed at dp_88, and the height is the size computed above.
        val selectPopupWindow = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), size, 1)
        selectPopupWindow.setAdapterLister { _, _, o ->
            try {
                // Entries are matched by their displayed text. After any action the popup is
                // dismissed, and an exception inside an action is printed.
                when (o as String) {
                    "重命名" -> rename(device)
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // Request code 11 is matched in onActivityResult to show the new room
                        // name.
                        startActivityForResult(intent, 11)
                    }
                    "删除" -> delete(device)
                    "分享" -> shareDevice(device)
                    "分组" -> {
                        val intent1 = Intent(mContext, CreateGroupActivity::class.java)
                        if (device.smartDeviceGroupId == 0L) {
                            intent1.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            intent1.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(intent1)
                    }
                    "定时" -> {
                        // Saved so that TimingActivity can read the same device record from
                        // storage.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Anchored under the title button and shifted left by dp_55. The entries are filled after
        // it is shown.
        selectPopupWindow.showAsDropDown(more, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        selectPopupWindow.setAdapterNewData(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Any returned intent replaces the room name, and a missing
        // extra yields null.
        if (requestCode == 11) {
            if (data != null) {
                val name = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                device.roomName = name
                sensor_details_tv_room.text = device.roomName
            }
        }
    }

    /**
     * The body is a JSON array holding just this device. The reply arrives under 20010 and opens
     * the QR code screen.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            // Only ungrouped devices are written back to storage before the request.
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list = ArrayList<SmartDevice>()
            list.add(device)
            val body = JsonUtils.beanToJson(list)
            mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode", body, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * 重命名
     */
    private fun rename(device: SmartDevice) {
        // The left button confirms and the right one cancels. Validation failures show a toast and
        // keep the dialog open.
        RenameDialog.builder(mContext).setHint("重命名")
            .setLeftText("确定").setRightText("取消").setOnClickDialogListener { _, name, isLeft ->
                if (isLeft) {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    // Example: three spaces pass the empty check, but nothing remains once spaces
                    // are removed, so the name is rejected. The 10-character limit below counts
                    // spaces.
                    if (name.replace(" ".toRegex(), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (name.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    modifyName = name
                    // The single-argument URLEncoder.encode uses the platform default charset. The
                    // result returns under 20015, which applies modifyName.
                    mPresenter!!.postData("/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder
                        .encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "",
                        20015)
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    /**
     * Asks for confirmation, then deletes the device or its group.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认").setRightText("取消").
            setOnClickListener { dialogView ->
                ConfirmDialog.dismiss(mContext)
                // The dialog closes on either button, but only the left one sends the request.
                if (dialogView.id == R.id.dialog_confirm_btn_left) {
                    var url = ""
                    if (shared) {
                        url += "/api/appDevice/deleteShareAppDevice"
                    } else {
                        url += "/api/appDevice/deleteDeviceOrGroup"
                    }
                    // Example: an unshared device with group id 0 produces
                    // /api/appDevice/deleteDeviceOrGroup?type= plus isGroup, then &id= plus
                    // userSmartDeviceId. A non-zero group id is sent as the id instead.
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
