/*
 * Shows a curtain device and lets the user drive it through three option boxes, kept in step with
 * the state the device reports. initData loads the device from a saved file, fills the labels,
 * asks the server for the current state, and subscribes to the device's gateway over MQTT before
 * registering for EventBus messages. The server reply (request 20020) and MQTT messages in
 * onEventUI both go through setState, which highlights one box while the checkbox listeners are
 * detached. A tap on a box or its row marks that box on screen, sets the operation on a
 * CurtainMqtt, and sendMqtt posts it to the server's publish endpoint. The menu popup leads to
 * sharing, timing, renaming, changing room and deleting, and onSuccess handles their server
 * replies by request code.
 */
package com.cymelin.userclient.ui.activity.smart.device.control

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.device.CurtainMqtt
import com.cymelin.userclient.model.mqtt.device.CurtainReceive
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

import kotlinx.android.synthetic.main.activity_curtain_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity implements both listener interfaces, so it passes itself as the listener for the
 * three checkboxes and for the clickable rows and icons.
 */
class CurtainControlAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * True only inside setState, after a message has been matched to this device and while its
     * state is being applied. sendMqtt returns early while it is set.
     */
    private var isReadMqtt = false
    /**
     * Assigned in initData, so every method that reads it must run after initData; onEventUI,
     * onClick and the menu all read it.
     */
    private lateinit var device: SmartDevice
    /**
     * Comes from the "INTENT_IS_SHRED" extra and defaults to false. When true, the menu offers
     * only delete, and deletion uses the shared-device endpoint.
     */
    private var shared = false

    override fun getLayoutId(): Int {
        return R.layout.activity_curtain_details
    }

    override fun isShowToolBar(): Boolean {
        return false
    }


    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun loadData() {
        initData()
    }

    override fun initView() {
        // Read here, before any click can open the menu or the delete dialog that depend on it.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        // 设置标题栏名称
        setTitle("")
        // 显示标题栏上的按钮
        showTitleButton()

        // The checkboxes and all seven clickable views route to onCheckedChanged and onClick on
        // this activity.
        setOnChecked(this)
        curtain_details_ll_curtain_1.setOnClickListener(this)
        curtain_details_ll_curtain_2.setOnClickListener(this)
        curtain_details_ll_curtain_3.setOnClickListener(this)
        curtain_details_iv_bind.setOnClickListener(this)
        curtain_details_ll_instructions.setOnClickListener(this)
        curtain_details_ll_menu.setOnClickListener(this)
        curtain_details_ll_back.setOnClickListener(this)
    }

    /**
     * Passing null detaches all three checkbox listeners. Callers wrap every programmatic
     * isChecked change in a null/this pair, so those changes do not re-enter onCheckedChanged and
     * publish a command.
     */
    private fun setOnChecked(listener: CompoundButton.OnCheckedChangeListener?) {
        curtain_details_curtain_1.setOnCheckedChangeListener(listener)
        curtain_details_curtain_2.setOnCheckedChangeListener(listener)
        curtain_details_curtain_3.setOnCheckedChangeListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made at the end of initData.
        EventBus.getDefault().unregister(this)
    }

    fun initData() {
        // Reads the device saved under "FILE_INFO_SMART_DEVICE"; the timing menu option and
        // shareDevice write under the same key.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // TextUtils.isEmpty treats null and "" alike, so a missing custom name falls back to the
        // product's device name.
        if (TextUtils.isEmpty(device.deviceName)) {
            curtain_details_tv_name.text = device.productDeviceName
        } else {
            curtain_details_tv_name.text = device.deviceName
        }
        // An empty room or group name leaves that label as the layout sets it.
        if (!TextUtils.isEmpty(device.roomName)) {
            curtain_details_tv_room.text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            curtain_details_tv_group.text = "分组：" + device.groupName
        }
        // Asks the server for the device's current state by MAC address. The reply comes back in
        // onSuccess under the same request code, 20020, and is applied through setState.
        mPresenter.postData("/api/appDevice/getNowDeviceState?macAddress=${device.macAddress}", "", 20020)
        // When a connection is already up, the gateway's topic is subscribed at once. Otherwise
        // only the connection is started, and the subscription is made later by onEventUI when a
        // message of type 2 arrives.
        if (NetWorkType.get().isConnected) {
            val gatewayMacAddr = device.gatewayMacAddr
            EventBusMQTTUtils.subscribe(gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }

        // Registration comes last, after device has been assigned, because onEventUI reads device
        // as soon as an event is delivered.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread because the handlers change views. Type 2 re-subscribes to the
     * gateway, type 4 shows the message as a toast, type 1 carries device state, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2) {
            val gatewayMacAddr = device.gatewayMacAddr
            EventBusMQTTUtils.subscribe(gatewayMacAddr)
        } else if (eventObj.messageType == 4) {
            ToastUtil.shortToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            // The message body is parsed as a GatewayInstruction whose device entries are
            // CurtainReceive objects; a parse failure here is not caught.
            val instruction = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, CurtainReceive::class.java) as GatewayInstruction<CurtainReceive>
            val devices = instruction.devices
            // Every device in the message is passed on; an entry for another device is dropped by
            // setState.
            devices?.forEach { if (it != null) setState(it) }
        }
    }

    /**
     * Applies one reported state to the screen. Null input and entries whose id differs from this
     * device's MAC are ignored. For example, an entry with this MAC, nowStatus 3 and onLineState 1
     * checks the second box with its label and gives the state view the 28cc7a background.
     */
    private fun setState(receive: CurtainReceive?) {
        // Reset first, so both early returns leave the flag false.
        isReadMqtt = false
        if (receive == null) {
            return
        } else if (receive.id != device.macAddress) {
            return
        }
        isReadMqtt = true
        // A null nowStatus leaves the boxes as they are. Statuses 0 and 4 select the first box, 1
        // and 3 the second, 2 the third; any other value matches no branch and changes nothing.
        if (receive.nowStatus != null) {
            setOnChecked(null)
            when (receive.nowStatus) {
                0 -> oneReceive(receive, "已经关闭")
                1 -> twoReceive(receive, "已经打开")
                2 -> threeReceive(receive, "已经停止")
                3 -> twoReceive(receive, "正在打开")
                4 -> oneReceive(receive, "正在关闭")
            }
            setOnChecked(this)
        }
        // onLineState 1 gives the 28cc7a background and any other non-null value gives the a9a9a9
        // one; null leaves the view unchanged.
        if (receive.onLineState != null) {
            if (receive.onLineState == 1) {
                curtain_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                curtain_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        isReadMqtt = false
    }

    /**
     * Dispatches server replies by the request code given to postData. Code 113, used for MQTT
     * publishes, has no branch, so its reply is ignored. Any exception while parsing is caught and
     * only printed, so a malformed reply changes nothing on screen.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                20020 -> {
                    // For 20020, the data field holds a JSON string, which is parsed a second time
                    // into a CurtainReceive.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        val data = json.data as String
                        val curtainReceive: CurtainReceive = JsonUtils.jsonToBean(data, CurtainReceive::class.java)
                        setState(curtainReceive)
                        return
                    } else {
                        // The error toast joins the text that ApiCodeMessageUtils gives for the
                        // request code with the server's own message.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20015 -> {
                    // Reply to the rename request: on success, receivers of the update broadcast
                    // are notified, and the name kept in modifyName is copied into the device and
                    // its label.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        device.deviceName = modifyName
                        curtain_details_tv_name.text = modifyName

                        return
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20016 -> {
                    // Reply to the delete request: on success, the update broadcast is sent and
                    // the activity closes.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        finish()
                        return
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20010 -> {
                    // Reply to the share request: the data string is handed to
                    // ShareDeviceQrCodeActivity as "INTENT_ASSET_QR_CODE".
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        val data = json.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", data)
                        startActivity(intent)
                        return
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a direct checkbox toggle. A fresh CurtainMqtt is built for this device each time.
     * Listeners are detached because the sendXClick helpers set isChecked on all three boxes,
     * which would otherwise call this method again. For example, checking the second box runs
     * sendTwoClick, which sets operation 1 and unchecks boxes 1 and 3, and the command is then
     * published.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val mqtt = CurtainMqtt(device.macAddress)
        setOnChecked(null)
        when (buttonView.id) {
            R.id.curtain_details_curtain_1 -> {
                if (isChecked) {
                    sendOneClick(mqtt)
                }
            }
            R.id.curtain_details_curtain_2 -> {
                if (isChecked) {
                    sendTwoClick(mqtt)
                }
            }
            R.id.curtain_details_curtain_3 -> {
                if (isChecked) {
                    sendThreeClick(mqtt)
                }
            }
        }
        // The command is published only when a box was checked, since only then is
        // curtainOperation set on mqtt.
        if (isChecked) {
            sendMqtt(mqtt)
        }
        setOnChecked(this)
    }

    /**
     * Marks the first box as current with the given label and returns the other two boxes to the
     * plain style, empty text and unchecked. twoReceive and threeReceive do the same for the
     * second and third boxes. Callers must detach the checkbox listeners first.
     */
    private fun oneReceive(curtainReceive: CurtainReceive, text: String) {
        curtain_details_curtain_1.isChecked = true
        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_1_state.text = text
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_2E735D))

        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_2_state.text = ""
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_2.isChecked = false

        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_3_state.text = ""
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_3.isChecked = false
    }

    private fun twoReceive(curtainReceive: CurtainReceive, text: String) {
        curtain_details_curtain_2.isChecked = true
        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_2_state.text = text
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_2E735D))

        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_1_state.text = ""
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_1.isChecked = false

        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_3_state.text = ""
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_3.isChecked = false
    }

    private fun threeReceive(curtainReceive: CurtainReceive, text: String) {
        curtain_details_curtain_3.isChecked = true
        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_3_state.text = text
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_2E735D))

        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_1_state.text = ""
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_1.isChecked = false

        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_2_state.text = ""
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_2.isChecked = false
    }

    /**
     * Gives the same display as oneReceive with a fixed label, and also sets curtainOperation to 0
     * on the command. sendTwoClick sets 1 and sendThreeClick sets 2. Nothing is sent here; the
     * caller publishes the command afterwards.
     */
    private fun sendOneClick(curtainMqtt: CurtainMqtt) {
        curtain_details_curtain_1.isChecked = true
        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_1_state.text = "正在关闭"
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_2E735D))
        curtainMqtt.curtainOperation = 0

        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_2_state.text = ""
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_2.isChecked = false

        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_3_state.text = ""
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_3.isChecked = false
    }

    /**
     * Second box: curtainOperation 1.
     */
    private fun sendTwoClick(curtainMqtt: CurtainMqtt) {
        curtain_details_curtain_2.isChecked = true
        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_2_state.text = "正在打开"
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_2E735D))
        curtainMqtt.curtainOperation = 1

        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_1_state.text = ""
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_1.isChecked = false

        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_3_state.text = ""
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_3.isChecked = false
    }

    /**
     * Third box: curtainOperation 2.
     */
    private fun sendThreeClick(curtainMqtt: CurtainMqtt) {
        curtain_details_curtain_3.isChecked = true
        curtain_details_ll_curtain_3.setBackgroundResource(R.drawable.bg_gradient_radius_10_8fb3a2_to_73a08c)
        curtain_details_tv_curtain_3.setTextColor(resources.getColor(R.color.color_FFFFFF))
        curtain_details_tv_curtain_3_state.text = "已暂停"
        curtain_details_tv_curtain_3_state.setTextColor(resources.getColor(R.color.color_2E735D))
        curtainMqtt.curtainOperation = 2

        curtain_details_ll_curtain_1.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_1.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_1_state.text = ""
        curtain_details_tv_curtain_1_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_1.isChecked = false

        curtain_details_ll_curtain_2.setBackgroundResource(R.drawable.bg_frame_radius_10_color_eeeeee)
        curtain_details_tv_curtain_2.setTextColor(resources.getColor(R.color.color_333333))
        curtain_details_tv_curtain_2_state.text = ""
        curtain_details_tv_curtain_2_state.setTextColor(resources.getColor(R.color.color_BFBFBF))
        curtain_details_curtain_2.isChecked = false
    }

    /**
     * Handles taps on the three rows, the bind icon, the instructions row, the menu and the back
     * row. A row tap builds a command as a checkbox tap does. The bind icon only records a value
     * here, and its confirmation dialog opens after the listeners are attached again.
     */
    override fun onClick(v: View) {
        var binding: Int? = null
        var mqtt: CurtainMqtt? = null

        // Listeners are detached so the sendXClick helpers do not publish through onCheckedChanged.
        setOnChecked(null)
        when (v.id) {
            R.id.curtain_details_ll_curtain_1 -> {
                mqtt = CurtainMqtt(device.macAddress)
                sendOneClick(mqtt)
            }
            R.id.curtain_details_ll_curtain_2 -> {
                mqtt = CurtainMqtt(device.macAddress)
                sendTwoClick(mqtt)
            }
            R.id.curtain_details_ll_curtain_3 -> {
                mqtt = CurtainMqtt(device.macAddress)
                sendThreeClick(mqtt)
            }
            R.id.curtain_details_iv_bind -> {
                binding = 0
            }
            R.id.curtain_details_ll_instructions -> {
                startActivity(Intent(mContext, DeviceDetailsActivity::class.java))
            }
            R.id.curtain_details_ll_menu -> {
                showItemMore(curtain_details_ll_menu)
            }
            R.id.curtain_details_ll_back -> {
                onBackPressed()
            }
        }
        setOnChecked(this)

        // The dialog's left button is the confirm action. Either button closes the dialog first,
        // and only the left one sends the binding command.
        if (binding != null) {
            val value = binding.toInt()
            ConfirmDialog.builder(mContext).setTitle("是否确认绑定").setLeftText("确认").setRightText("取消").setOnClickListener(View.OnClickListener {
                ConfirmDialog.dismiss(mContext)
                if (it.id == R.id.dialog_confirm_btn_left) {
                    sendBinding(value)
                }
            }).show()
        }

        // mqtt is non-null only after a tap on one of the three rows, so the other views never
        // publish from here.
        if (mqtt != null) {
            sendMqtt(mqtt)
        }
    }

    /**
     * Wraps the command in a GatewayInstruction for the device's gateway, stamped with the current
     * time and holding this one device entry. It serializes this to JSON and posts it to the
     * server's publish endpoint for topic "zhumei1/home/" plus the gateway MAC, with qos=1, under
     * request code 113.
     */
    private fun sendMqtt(curtainMqtt: CurtainMqtt) {
        try {
            // Nothing is published while setState is applying reported state.
            if (isReadMqtt) {
                return
            }
            val topic: String = "zhumei1/home/" + device.gatewayMacAddr
            val curtainInstruction = GatewayInstruction<CurtainMqtt>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val devices = ArrayList<CurtainMqtt>()
            devices.add(curtainMqtt)
            curtainInstruction.devices = devices
            val json = JsonUtils.beanToJson(curtainInstruction)
            Log.i("MQTT", json)
            // The JSON goes into a query string, so it is URL-encoded as UTF-8; characters such as
            // quotes, braces and '&' would otherwise break the parameters.
            val content = URLEncoder.encode(json, "UTF-8")
            mPresenter.postData("/api/mqtt/publishContent?topic=" + topic + "&content=" + content + "&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Uses the same envelope, topic and request code as sendMqtt, but sets the binding field
     * instead of an operation and does not check isReadMqtt. Any exception is only printed.
     */
    private fun sendBinding(value: Int) {
        try {
            val mqtt = CurtainMqtt(device.macAddress)
            mqtt.binding = value
            val topic: String = "zhumei1/home/" + device.gatewayMacAddr
            val instruction = GatewayInstruction<CurtainMqtt>(device.gatewayMacAddr, 21, DateUtils.getNowTime().time)
            val devices = ArrayList<CurtainMqtt>()
            devices.add(mqtt)
            instruction.devices = devices
            val json = JsonUtils.beanToJson(instruction)
            Log.i("MQTT", json)
            val content = URLEncoder.encode(json, "UTF-8")
            mPresenter.postData("/api/mqtt/publishContent?topic=" + topic + "&content=" + content + "&qos=1", "", 113)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the name submitted in the rename dialog until the 20015 reply succeeds, at which point
     * it is copied into device and the name label.
     */
    private var modifyName = ""

    /**
     * Closes any open popup, then builds the option list. A shared device gets only delete, and an
     * owned device gets five options. The height is one dp_35 per option and is never less than
     * dp_45, so the single delete option is raised to dp_45 whenever dp_35 is smaller.
     */
    private fun showItemMore(view: View) {
        EditCollectionPopupWindow.setDismiss()
        val list = ArrayList<String>()
        if (!shared) {
            list.add("分享")
            list.add("定时")
            list.add("重命名")
            list.add("更改房间")
        }
        list.add("删除")
        var totalHeight: Float = (resources.getDimension(R.dimen.dp_35) * list.size)
        if (totalHeight < resources.getDimension(R.dimen.dp_45)) {
            totalHeight = resources.getDimension(R.dimen.dp_45)
        }

        var pop = EditCollectionPopupWindow(
            mContext,
            resources.getDimension(R.dimen.dp_88),
            totalHeight,
            1
        )
        // Selects an action by the option's text, so each string added to the list must match its
        // branch label exactly.
        pop.setAdapterLister { _, _, o ->
            try {
                when (o as String) {
                    "分享" -> {
                        shareDevice(device)
                    }
                    "删除" -> {
                        delete(device)
                    }
                    "重命名" -> {
                        rename(device)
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
                    "更改房间" -> {
                        // The room change comes back through onActivityResult with request code 11
                        // and the new name under "UPDATE_ROOM_NAME_RESULT".
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        startActivityForResult(intent, 11)
                    }
                    "定时" -> {
                        // Saves the in-memory device, including any rename or room change made on
                        // this screen, under the same key initData reads.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                }
                // The popup closes after any option, including text that matches no branch.
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The popup is shown shifted left by dp_55 and down by dp_5 from the menu view, and its
        // option list is filled after it is shown.
        pop.showAsDropDown(view,
            -resources.getDimensionPixelSize(R.dimen.dp_55),
            resources.getDimensionPixelOffset(R.dimen.dp_5))
        pop.setAdapterNewData(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; only the request code and a non-null data intent decide
        // whether the room label is updated.
        if (requestCode == 11 && data != null) {
            val newRoomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            device.roomName = newRoomName
            curtain_details_tv_room.text = device.roomName
        }
    }

    /**
     * The dialog stays open on every validation failure, because it is dismissed only after all
     * checks pass. "" fails the first check, "   " fails the second, and any text over 10
     * characters, spaces included, fails the third.
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定").setRightText("取消").setOnClickDialogListener(RenameDialog.OnClickDialogListener { dialog, text, isConfirm ->
            if (isConfirm) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.shortToast(mContext, "请输入名称")
                    return@OnClickDialogListener
                }
                if (text.replace(" ".toRegex(), "").length < 1) {
                    ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                    return@OnClickDialogListener
                }
                if (text.length > 10) {
                    ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                    return@OnClickDialogListener
                }
                RenameDialog.dismiss(mContext)
                modifyName = text
                // The new name is URL-encoded into the query, and the house id comes from the
                // user's saved settings. The reply arrives under 20015.
                mPresenter.postData("/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20015)
            } else {
                RenameDialog.dismiss(mContext)
            }
        }).show()
    }

    /**
     * After the left (confirm) button, this picks the endpoint by shared and sends isGroup as the
     * type. The reply arrives under 20016, which closes the activity on success.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认").setRightText("取消").setOnClickListener(View.OnClickListener {
            ConfirmDialog.dismiss(mContext)
            if (it.id == R.id.dialog_confirm_btn_left) {
                var path = ""
                if (shared) {
                    path = "/api/appDevice/deleteShareAppDevice"
                } else {
                    path = "/api/appDevice/deleteDeviceOrGroup"
                }
                // The device's own id is sent, even when it is in a group.
                path += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                mPresenter.postData(path, "", 20016)
            }
        }).show()
    }

    /**
     * A device with no group (smartDeviceGroupId 0) is first saved under the device file key. A
     * one-element device list is then sent as the JSON body, and the QR code returned under 20010
     * is shown by onSuccess. Any exception is shown as a toast.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list = ArrayList<SmartDevice>()
            list.add(device)
            val data = JsonUtils.beanToJson(list)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", data, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }

    }

    /**
     * 显示标题栏上的按钮
     */
    private fun showTitleButton() {

    }
}
