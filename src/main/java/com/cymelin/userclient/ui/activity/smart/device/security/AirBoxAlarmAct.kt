/*
 * Shows one air-quality sensor's readings and offers share, rename, room-change and delete actions
 * for it. The device is loaded from a saved file in initData, which then asks for the device's
 * current state over HTTP and subscribes to its gateway over MQTT; both routes end in setState,
 * which fills in the readings and the rating labels. HTTP replies reach onSuccess and are routed
 * by the request code that was passed to postData. MQTT messages reach onEventUI through EventBus,
 * which is registered in initData and unregistered in onDestroy. The menu built in showItemMore
 * starts the action flows, and each one reports back through onSuccess or onActivityResult.
 */
package com.cymelin.userclient.ui.activity.smart.device.security

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.device.AirBoxReceive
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
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_air_box.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AirBoxAlarmAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    override fun getLayoutId(): Int {
        return R.layout.activity_air_box
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    /**
     * The device field is assigned only in initData, so every other method that reads the device
     * depends on this having run first.
     */
    override fun loadData() {
        initData()
    }

    /**
     * Set once in initData from the saved file. Because it is lateinit, reading it before initData
     * runs throws. Renaming and changing the room update this in-memory copy.
     */
    private lateinit var device: SmartDevice
    private var isReadMqtt = false
    private fun initData() {
        // The cast throws if the read yields null or another type, so this screen needs the device
        // to be saved under this key before it opens.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // Uses the product's name when the user has not given the device its own name.
        if (TextUtils.isEmpty(device.deviceName)) {
            air_box_details_tv_name.text = device.productDeviceName
        } else {
            air_box_details_tv_name.text = device.deviceName
        }
        // The room and group labels keep their layout text when these values are empty.
        if (!TextUtils.isEmpty(device.roomName)) air_box_details_tv_room.text = device.roomName
        if (!TextUtils.isEmpty(device.groupName)) air_box_details_tv_group.text = device.groupName
        // Fetches the latest state once; the 20020 branch of onSuccess handles the reply.
        mPresenter.postData("/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "", 20020)
        // If already connected, the subscription happens right away. Otherwise this only starts
        // the connection, and the subscription follows later, when onEventUI gets a message of
        // type 2.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Must be paired with the unregister in onDestroy; onEventUI receives messages only after
        // this call.
        EventBus.getDefault().register(this)
    }

    /**
     * Comes from the intent flag. It limits the menu to delete and decides which delete endpoint
     * is used.
     */
    private var shared = false
    override fun initView() {
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        setTitle("")
        // These placeholders show until the first reading arrives. The rating labels stay
        // invisible, while still taking their space, until setState has a value for them.
        text_info.text = "--"
        text_info_2.text = "--"
        text_info_3.text = "--"
        text_info_4.text = "--"
        text_info_5.text = "--"
        text_info_3_1.visibility = View.INVISIBLE
        text_info_4_1.visibility = View.INVISIBLE
        text_info_5_1.visibility = View.INVISIBLE
        showTitleButton()
    }

    /**
     * Renders one state snapshot, whether it came from HTTP or MQTT. A null snapshot, or one whose
     * id differs from this device's MAC address, is ignored, so messages for other devices on the
     * same gateway leave the screen unchanged. Each reading is written only when present, so a
     * partial message keeps the earlier values.
     */
    private fun setState(airBoxReceive: AirBoxReceive?) {
        isReadMqtt = false
        if (airBoxReceive == null) {
            return
        }
        if (airBoxReceive.id != device.macAddress) return
        isReadMqtt = true
        airBoxReceive.apply {
            if (currentTemperature != null) text_info.text = currentTemperature.toString()
            if (currentHumidity != null) text_info_2.text = currentHumidity.toString()
            // HCHO has three bands: below 0.06 gets the first rating, 0.1 and above gets the
            // third, and anything in between gets the second. For example, 0.08 falls in the
            // middle band.
            if (HCHO != null) {
                val value = HCHO!!
                if (value < 0.06) {
                    text_info_3_1.text = "(优质)"
                    text_info_3_1.setTextColor(Color.parseColor("#26B5BA"))
                } else if (value >= 0.1) {
                    text_info_3_1.text = "(超标)"
                    text_info_3_1.setTextColor(Color.parseColor("#F31F1F"))
                } else {
                    text_info_3_1.text = "(良好)"
                    text_info_3_1.setTextColor(Color.parseColor("#FCA112"))
                }
                text_info_3.text = value.toString() + "mg/m³"
                text_info_3_1.visibility = View.VISIBLE
            }
            // PM25 has six bands with exclusive upper limits of 35, 75, 115, 150 and 250. For
            // example, 120 fails the first three tests and lands in the fourth band, and anything
            // 250 or higher takes the last. The middle three bands share one color, and the last
            // two share another.
            if (PM25 != null) {
                val value = PM25!!
                if (value < 35) {
                    text_info_4_1.text = "(优质)"
                    text_info_4_1.setTextColor(Color.parseColor("#26B5BA"))
                } else if (value < 75) {
                    text_info_4_1.text = "(良好)"
                    text_info_4_1.setTextColor(Color.parseColor("#FCA112"))
                } else if (value < 115) {
                    text_info_4_1.text = "(轻度)"
                    text_info_4_1.setTextColor(Color.parseColor("#FCA112"))
                } else if (value < 150) {
                    text_info_4_1.text = "(中度)"
                    text_info_4_1.setTextColor(Color.parseColor("#FCA112"))
                } else if (value < 250) {
                    text_info_4_1.text = "(重度)"
                    text_info_4_1.setTextColor(Color.parseColor("#F31F1F"))
                } else {
                    text_info_4_1.text = "(严重)"
                    text_info_4_1.setTextColor(Color.parseColor("#F31F1F"))
                }
                text_info_4.text = value.toString() + "μg/m³"
                text_info_4_1.visibility = View.VISIBLE
            }
            // TVOC has two bands, and the limit is inclusive: exactly 0.5 still gets the first
            // rating, while 0.51 gets the second.
            if (TVOC != null) {
                val value = TVOC!!
                if (value <= 0.5) {
                    text_info_5_1.text = "(优质)"
                    text_info_5_1.setTextColor(Color.parseColor("#26B5BA"))
                } else {
                    text_info_5_1.text = "(超标)"
                    text_info_5_1.setTextColor(Color.parseColor("#F31F1F"))
                }
                text_info_5.text = value.toString() + "mg/m³"
                text_info_5_1.visibility = View.VISIBLE
            }

            if (batteryPercentage != null) {
                if (batteryPercentage == 0) {
                    air_box_sensor_details_iv_power.setImageResource(R.mipmap.i_battery)
                    air_box_sensor_details_tv_power.text = "电量正常"
                    air_box_sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_333333))
                } else {
                    air_box_sensor_details_iv_power.setImageResource(R.mipmap.i_battery_red)
                    air_box_sensor_details_tv_power.text = "电量过低"
                    air_box_sensor_details_tv_power.setTextColor(resources.getColor(R.color.color_F96F65))
                }
            }
            // Only an onLineState of 1 selects the first background; null or any other value
            // selects the second.
            if (onLineState != null && onLineState!! == 1) {
                air_box_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                air_box_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        isReadMqtt = false
    }

    /**
     * Request code 11 matches the room-change launch in showItemMore. The new room name comes back
     * under the same extra key it was sent with. Any result that carries data updates the label,
     * whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && data != null) {
            device.roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            air_box_details_tv_room.text = device.roomName
        }
    }

    /**
     * Runs on the main thread because it touches views. Type 2 completes the gateway subscription
     * deferred in initData, type 4 shows the message text, and type 1 carries device state; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else if (eventObj.messageType == 4) {
            ToastUtil.longToast(this, eventObj.message.toString())
        } else if (eventObj.messageType == 1) {
            // The gateway payload is parsed with AirBoxReceive as the device element type, and
            // only the first device in the list is used. setState then drops it if it belongs to
            // another device.
            val gatewayInstruction = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, AirBoxReceive::class.java)
            if (gatewayInstruction.devices != null && gatewayInstruction.devices.size > 0 && gatewayInstruction.devices[0] != null) {
                val airBoxReceive = gatewayInstruction.devices[0] as AirBoxReceive
                setState(airBoxReceive)
            }
        }
    }

    private fun showTitleButton() {
        val padding = resources.getDimension(R.dimen.dp_5).toInt()
        img_right.setImageResource(R.mipmap.i_menu_black)
        // The menu container gets four times the base padding on its right side and the base
        // padding on the other three sides.
        ll_right.setPadding(padding, padding, padding * 4, padding)
        ll_right.visibility = View.VISIBLE
        img_right.setOnClickListener { showItemMore(img_right) }
        img_right_left.setImageResource(R.mipmap.i_mine_instructions)
        img_right_left.setPadding(padding, padding, padding, padding)
        img_right_left.visibility = View.VISIBLE
        img_right_left.setOnClickListener { startActivity(Intent(mContext, DeviceDetailsActivity::class.java)) }
    }

    /**
     * The title bar's right click and the menu icon open the same popup, anchored to different
     * views.
     */
    override fun onRightClick(view: View?) {
        showItemMore(ll_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each branch matches the request code given to postData: 20010 for the share QR code, 20015
     * for rename, 20016 for delete and 20020 for the initial state. Any parsing or cast error is
     * caught and only printed, so a bad reply leaves the screen as it was.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                20010 -> {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // The data field is read as a string and handed to
                        // ShareDeviceQrCodeActivity under its extra key.
                        val url = resultJson.data as String
                        val shareDeviceQrCodeIntent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        shareDeviceQrCodeIntent.putExtra("INTENT_ASSET_QR_CODE", url)
                        startActivity(shareDeviceQrCodeIntent)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                }
                20015 -> {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // modifyName was stored by rename just before the request, so the label
                        // changes only once the server accepts the new name.
                        device.deviceName = modifyName
                        air_box_details_tv_name.text = modifyName
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                }
                20016 -> {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // Other screens are told to refresh before this one closes, because the
                        // device has just been removed.
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                }
                20020 -> {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // The data field is itself a JSON string, so it is parsed a second time
                        // into the state object.
                        val airBoxReceive = JsonUtils.jsonToBean(resultJson.data as String, AirBoxReceive::class.java)
                        setState(airBoxReceive)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the popup menu: owners get share, rename, change room and delete, while shared users
     * get only delete. The height is dp_35 per entry, with dp_45 as the minimum. For example, four
     * entries give 4 × dp_35, while a single entry gives dp_35, raised to dp_45 if that is
     * smaller.
     */
    private fun showItemMore(view: View) {
        // Closes any popup that is still open before a new one is built.
        EditCollectionPopupWindow.setDismiss()
        val list: MutableList<String> = ArrayList()
        if (!shared) {
            list.add("分享")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        var h = resources.getDimension(R.dimen.dp_35) * list.size
        if (h < resources.getDimension(R.dimen.dp_45)) h = resources.getDimension(R.dimen.dp_45)
        val window = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), h, 1)
        window.setAdapterLister { _, _, item ->
            try {
                // Dispatch matches the displayed strings, so any change to an entry's text in the
                // list must be mirrored here.
                when (item as String) {
                    "分享" -> {
                        shareDevice(device)
                    }
                    "重命名" -> {
                        rename(device)
                    }
                    "更改房间" -> {
                        val changeRoomIntent = Intent(mContext, ChangeRoomActivity::class.java)
                        changeRoomIntent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        changeRoomIntent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // The result comes back in onActivityResult with request code 11.
                        startActivityForResult(changeRoomIntent, 11)
                    }
                    "分组" -> {
                        val createGroupIntent = Intent(mContext, CreateGroupActivity::class.java)
                        if (device.smartDeviceGroupId == 0L) {
                            createGroupIntent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            createGroupIntent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(createGroupIntent)
                    }
                    "定时" -> {
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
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
        // The window is shown before its list is filled; the negative x offset shifts it to the
        // left of the anchor.
        window.showAsDropDown(view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        window.setAdapterNewData(list)
    }

    /**
     * Posts a JSON array holding only this device, and the reply is handled under 20010. When the
     * device has no group id, it is also saved under the shared file key. Any failure is shown as
     * a toast of the exception message.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            if (device.smartDeviceGroupId == 0L) MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            val smartList = ArrayList<SmartDevice>()
            smartList.add(device)
            val json = JsonUtils.beanToJson(smartList)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", json, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Holds the requested name between the rename request and its 20015 reply.
     */
    private var modifyName = ""
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
                .setHint("重命名")
                .setLeftText("确定")
                .setRightText("取消")
                .setOnClickDialogListener { dialog, name, isSubmit ->
                    if (isSubmit) {
                        // Checks run in order: empty input first, then input made only of spaces
                        // (zero length once spaces are stripped), then more than 10 characters
                        // counting spaces. For example, "  ab  " has length 6 and passes.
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
                        modifyName = name
                        // The name is URL-encoded into the query string, and the request also
                        // carries the default house id from the user settings.
                        mPresenter.postData("/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" +
                                URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
                                "", 20015)
                    } else {
                        RenameDialog.dismiss(mContext)
                    }
                }.show()
    }

    /**
     * Asks for confirmation first. The dialog closes on either button, but only the left one sends
     * the delete request, whose reply is handled under 20016.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
                .setTitle("是否确认删除")
                .setLeftText("确认").setRightText("取消")
                .setOnClickListener { view ->
                    ConfirmDialog.dismiss(mContext)
                    if (view.id == R.id.dialog_confirm_btn_left) {
                        var url = ""
                        // Shared users call a different endpoint from owners.
                        url += if (shared) {
                            "/api/appDevice/deleteShareAppDevice"
                        } else {
                            "/api/appDevice/deleteDeviceOrGroup"
                        }
                        // A zero group id means the device is addressed by its own user device id;
                        // otherwise the group id is sent. In both cases isGroup is passed as the
                        // type.
                        if (device.smartDeviceGroupId == 0L) {
                            url += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                        } else {
                            url += "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                        }
                        mPresenter.postData(url, "", 20016)
                    }
                }.show()
    }
}
