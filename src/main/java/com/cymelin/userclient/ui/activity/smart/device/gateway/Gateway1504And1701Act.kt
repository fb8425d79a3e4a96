/*
 * Shows the details of one gateway and lets the user change its arming mode, watching the
 * gateway's state and eight defence-area alarms. initView builds the three-mode list, the eight
 * alarm rows and the header buttons. initData then loads the device from stored file info, asks
 * the server for its current state and starts listening for MQTT messages through EventBus.
 * Presenter replies come back to onSuccess keyed by request code, and gateway state from either
 * HTTP or MQTT goes through setState. setState relies on mAdapter and alarmItems from initView and
 * on device from initData.
 */
package com.cymelin.userclient.ui.activity.smart.device.gateway

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ItemChecked
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.device.GatewayData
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
import com.cymelin.userclient.ui.activity.smart.device.DeviceGroupDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.gateway.adapter.AlarmAdapter
import com.cymelin.userclient.ui.activity.smart.device.gateway.adapter.AlarmItem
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

import kotlinx.android.synthetic.main.activity_gateway_1504_and_1701_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Views are reached through synthetic references to the gateway detail layout. postData replies
 * arrive in onSuccess, and network or gateway messages arrive in the EventBus subscriber
 * onEventUI.
 */
class Gateway1504And1701Act : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    //防区报警项
    private val alarmItems: MutableList<AlarmItem> = ArrayList(8)
    private lateinit var alarmAdapter: AlarmAdapter
    /**
     * Loaded in initData from the stored file entry. Every menu action, request URL and
     * incoming-state filter reads it, so nothing that touches it may run before initData.
     */
    private lateinit var device: SmartDevice
    /**
     * Holds the name sent by rename until the 20015 reply succeeds. Only then is it copied into
     * device and the title, so a failed request leaves the shown name unchanged.
     */
    private var modifyName = ""
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gateway_1504_and_1701_details
    }

    override fun loadData() {
        initData()
    }

    override fun initView() {
        // Read first because the sub-device button below and the more menu in showItemMore both
        // depend on this flag.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        title = ""
        showTitleButton()
        initRV()
        initAlarmAdapter()
        if (!shared) {
            gateway_details_btn_view_device.visibility = View.VISIBLE
            gateway_details_btn_view_device.setOnClickListener(View.OnClickListener { v: View -> clickBtnViewDevice(v) })
        } else {
            gateway_details_btn_view_device.visibility = View.GONE
        }
    }

    private fun clickBtnViewDevice(v: View) {
        // Stores the device under the group key and then opens the group details screen. The 子设备
        // menu entry repeats the same two steps.
        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE_GROUP")
        val intent = Intent(mContext, DeviceGroupDetailsActivity::class.java)
        intent.putExtra("INTENT_IS_SHRED", false)
        startActivity(intent)
    }

    /**
     * True when the screen was opened for a shared device. It hides the sub-device button, cuts
     * the more menu down to 删除 and picks the shared delete endpoint.
     */
    private var shared = false

    override fun onRightClick(view: View?) {
        // The right title container is the anchor the popup menu drops down from.
        val layout = findViewById<LinearLayout>(R.id.ll_right)
        showItemMore(layout)
    }

    /**
     * The alarm dialog on screen, or null. showAlarmDiaLog replaces it, and setState dismisses it
     * when no area reports an alarm.
     */
    var dialog: MaterialDialog? = null

    /**
     * Dispatches on the request code given to postData: 20010 from shareDevice, 20020 from
     * initData, 20015 from rename and 20016 from delete. Other codes fall through with no action.
     * Each branch only prints exceptions, so a parse failure shows nothing to the user.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20010 -> try {
                // Parsed with String as the data type, so data holds the QR image value passed to
                // ShareDeviceQrCodeActivity.
                val resultJson: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    val imageUrl = resultJson.data
                    val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", imageUrl as String)
                    startActivity(intent)
                } else {
                    // The error toast joins the text looked up for the request code with the
                    // server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20020 -> try {
                val json: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // data is itself a JSON string. It is parsed a second time into a
                    // GatewayInstruction whose devices hold GatewayData.
                    val data = json.data as String
                    val gatewayInstruction = JsonUtils.jsonToBean(data, GatewayInstruction::class.java, GatewayData::class.java)
                    if (gatewayInstruction.devices != null) {
                        val list = gatewayInstruction.devices
                        if (list.isNotEmpty()) {
                            // Only the first entry is used. A missing or empty list leaves the
                            // screen unchanged.
                            val gatewayData = gatewayInstruction.devices[0] as GatewayData
                            setState(gatewayData)
                        }
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20015 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    // Tells the device list to reload, then updates the in-memory device, the
                    // title and the stored entry under the same key initData reads.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    device.deviceName = modifyName
                    gateway_details_tv_name.text = modifyName
                    MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20016 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    // On success the device list is told to refresh and this screen closes.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // State 1 picks the first background, any other value the second. setState applies the
        // same rule to onLineState once live state arrives.
        if (device.state == 1) {
            gateway_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        } else {
            gateway_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        }
        // Falls back to the product's name when the user has not named the device.
        if (TextUtils.isEmpty(device.deviceName)) {
            gateway_details_tv_name.text = device.productDeviceName
        } else {
            gateway_details_tv_name.text = device.deviceName
        }
        // Room and group text are replaced only when non-empty, so the layout's own text stays
        // otherwise.
        if (!TextUtils.isEmpty(device.roomName)) {
            gateway_details_tv_room.text = device.roomName
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            gateway_details_tv_group.text = device.groupName
        }
        // Fetches the current state. The reply returns as request 20020 and feeds setState, giving
        // the screen a value before any MQTT push.
        mPresenter.postData("/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "", 20020)
        //判断网络
        if (NetWorkType.get().isConnected) {
            // When the network is up, this subscribes to the gateway topic directly. Otherwise the
            // helper starts a connection, and a later type-2 message in onEventUI performs the
            // subscription.
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registering here, after device is assigned, keeps onEventUI from reading device before
        // it exists. onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    //监听网络类型改变的处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 subscribes to the gateway topic, type 4 shows the message text, and type 1
        // carries a gateway payload. Any other type is ignored.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else if (eventObj.messageType == 4) {
            ToastUtil.shortToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {
            // The MQTT payload is parsed straight into GatewayInstruction, without the ResultJson
            // wrapper that the HTTP reply has.
            val instruction: GatewayInstruction<*> = JsonUtils.jsonToBean(eventObj.message.toString(), GatewayInstruction::class.java, GatewayData::class.java)
            if (instruction.devices != null && instruction.devices.size > 0) {
                val gatewayData = instruction.devices[0]
                if (gatewayData != null) {
                    setState(gatewayData as GatewayData)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showTitleButton() {
        // Uses one dp_5 unit of padding, with four units on the right so the menu icon sits away
        // from the edge.
        val ivPadding = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<LinearLayout>(R.id.ll_right).setPadding(ivPadding, ivPadding, ivPadding * 4, ivPadding)
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_menu_black)
        findViewById<ImageView>(R.id.img_right_left).setImageResource(R.mipmap.i_mine_instructions)
        findViewById<ImageView>(R.id.img_right_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right_left).setPadding(ivPadding, ivPadding, ivPadding, ivPadding)
        // The instructions icon opens DeviceDetailsActivity without passing any extras.
        findViewById<ImageView>(R.id.img_right_left).setOnClickListener(View.OnClickListener { v: View? -> startActivity(Intent(mContext, DeviceDetailsActivity::class.java)) })
    }

    private lateinit var mAdapter: CheckedAdapter
    /**
     * True only while setState is applying incoming state. sendMqtt returns early while it is set,
     * so a state pushed by the gateway is not sent back as a command.
     */
    private var isReadMqtt = false
    /**
     * Builds three modes whose labels "0", "1" and "2" serve two roles. Each label is both the
     * security value sent by sendMqtt and the value setState compares against.
     */
    private fun initRV() {
        val items: MutableList<ItemChecked> = ArrayList()
        items.add(ItemChecked("撤销布防", "0"))
        items.add(ItemChecked("正常布防", "1"))
        items.add(ItemChecked("周界布防", "2"))
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, items)
        mAdapter.setChangeTextColor(true)
        gateway_details_rv.setLayoutManager(LinearLayoutManager(mContext))
        gateway_details_rv.setAdapter(mAdapter)
        // Tapping the mode that is already checked does nothing. Otherwise every row is cleared,
        // the tapped one is checked and its label is sent.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            try {
                val item = adapter.getItem(position) as ItemChecked
                if (!item.isChecked) {
                    mAdapter.setAll(false)
                    item.isChecked = true
                    mAdapter.notifyItemChanged(position)
                    sendMqtt(item.label)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * A one-column vertical staggered grid, so the eight rows stack as a plain list.
     */
    private fun initAlarmAdapter() {
        initAlarmItemList()
        alarmAdapter = AlarmAdapter(alarmItems)
        gateway_details_alarm_list.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        gateway_details_alarm_list.adapter = alarmAdapter
    }

    /**
     * Builds exactly eight rows for i = 0 to 7, stopping once i passes 7. Row i is titled for area
     * i+1 with alarmData DefenceArea_(i+1); for example, i = 2 gives 防区三 and DefenceArea_3.
     * setState addresses rows by these fixed indexes.
     */
    private fun initAlarmItemList() {
        var i = 0
        while (true) {
            val alarmItem = AlarmItem(i)
            when (i) {
                0 -> {
                    alarmItem.alarmTitle = "防区一"
                    alarmItem.alarmData = "DefenceArea_1"
                }
                1 -> {
                    alarmItem.alarmTitle = "防区二"
                    alarmItem.alarmData = "DefenceArea_2"
                }
                2 -> {
                    alarmItem.alarmTitle = "防区三"
                    alarmItem.alarmData = "DefenceArea_3"
                }
                3 -> {
                    alarmItem.alarmTitle = "防区四"
                    alarmItem.alarmData = "DefenceArea_4"
                }
                4 -> {
                    alarmItem.alarmTitle = "防区五"
                    alarmItem.alarmData = "DefenceArea_5"
                }
                5 -> {
                    alarmItem.alarmTitle = "防区六"
                    alarmItem.alarmData = "DefenceArea_6"
                }
                6 -> {
                    alarmItem.alarmTitle = "防区七"
                    alarmItem.alarmData = "DefenceArea_7"
                }
                7 -> {
                    alarmItem.alarmTitle = "防区八"
                    alarmItem.alarmData = "DefenceArea_8"
                }
            }
            alarmItems.add(alarmItem)
            i++
            if (i > 7) {
                break
            }
        }
    }

    //布防
    private fun sendMqtt(state: String) {
        // Publishes through a server endpoint rather than an MQTT client. It builds an instruction
        // for the gateway MAC, with 22 and the current time, and sets security to the label as an
        // Int ("2" becomes 2). The JSON is then URL-encoded as UTF-8 so it survives as a query
        // parameter.
        try {
            if (isReadMqtt) {
                return
            }
            // The topic ends in the same gateway MAC that initData and onEventUI subscribe to.
            val topic = "zhumei1/home/" + device.gatewayMacAddr
            val instruction = GatewayInstruction<GatewayData>(device.gatewayMacAddr, 22, DateUtils.getNowTime().time)
            instruction.security = state.toInt()
            val jsonStr = JsonUtils.beanToJson(instruction)
            Log.i("MQTT", jsonStr)
            val msg = URLEncoder.encode(jsonStr, "UTF-8")
            mPresenter.postData("/api/mqtt/publishContent?topic=$topic&content=$msg&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    /**
     * Applies one gateway state to the screen. It checks the mode row whose label matches
     * security, sets the online indicator and flags every defence area whose field is non-null.
     */
    private fun setState(gatewayData: GatewayData?) {
        isReadMqtt = false
        if (gatewayData == null) {
            return
        }
        // Both HTTP and MQTT data reach here, so an entry whose id differs from this device's
        // macAddress is dropped without changing the UI.
        if (gatewayData.id != device.macAddress) return
        isReadMqtt = true
        if (gatewayData.security != null) {
            val list: List<ItemChecked> = mAdapter.data
            for (itemChecked in list) {
                // security is compared as text. For example, security 1 becomes "1", which checks
                // 正常布防 and clears the other two rows.
                if (itemChecked.label == gatewayData.security.toString() + "") {
                    itemChecked.isChecked = true
                } else {
                    itemChecked.isChecked = false
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        if (gatewayData.onLineState != null) {
            val onLineState = gatewayData.onLineState
            if (onLineState == 1) {
                gateway_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                gateway_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        var isShow = false
        // Only the presence of each field is tested, not its value. Nothing here clears isCheck or
        // alarmInfo, so a flagged area stays flagged while the activity lives.
        if (gatewayData.defenceArea_1 != null) {
            val item = alarmItems[0]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_2 != null) {
            val item = alarmItems[1]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_3 != null) {
            val item = alarmItems[2]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_4 != null) {
            val item = alarmItems[3]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_5 != null) {
            val item = alarmItems[4]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_6 != null) {
            val item = alarmItems[5]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_7 != null) {
            val item = alarmItems[6]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        if (gatewayData.defenceArea_8 != null) {
            val item = alarmItems[7]
            item.isCheck = true
            item.alarmInfo = "有报警"
            isShow = true
        }
        // Any flagged area opens a fresh dialog. With none flagged, an open dialog is closed.
        if (isShow) {
            showAlarmDiaLog()
        } else {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            }
        }
        // Hands the same list back to the adapter so all eight rows redraw.
        alarmAdapter.setNewData(alarmItems)
        // Cleared again so that user taps made after this update send commands.
        isReadMqtt = false
    }

    /**
     * 显示报警dialog
     */
    private fun showAlarmDiaLog() {
        // Any dialog already showing is dismissed first, so only one alarm dialog is visible at a
        // time.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
        // Both button callbacks are empty. The dialog only informs the user and does not change
        // any state.
        dialog = MaterialDialog.Builder(this)
                .title("防区报警")
                .titleGravity(GravityEnum.CENTER)
                .content("当前防区有报警，请查看防区列表")
                .contentGravity(GravityEnum.CENTER)
                .positiveText("确定")
                .positiveColor(resources.getColor(R.color.sw_checked_color_dev))
                .onPositive { dialog: MaterialDialog, which: DialogAction -> }
                .negativeText("取消")
                .onNegative { dialog: MaterialDialog, which: DialogAction -> }
                .negativeColor(resources.getColor(R.color.sw_checked_color_dev))
                .build()
        dialog!!.show()
    }

    //显示右上角更多菜单
    private fun showItemMore(anchor: View) {
        // Closes any popup already open before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val titles: MutableList<String> = ArrayList()
        // A shared device gets only 删除. An owned device gets six entries in this order.
        if (!shared) {
            titles.add("分享")
            titles.add("定时")
            titles.add("重命名")
            titles.add("更改房间")
            titles.add("子设备")
        }
        titles.add("删除")
        //获取显示的高度
        var height = resources.getDimension(R.dimen.dp_35) * titles.size
        height = if (height < resources.getDimension(R.dimen.dp_45)) resources.getDimension(R.dimen.dp_45) else height
        val window = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), height, 1)
        window.setAdapterLister { _: Int, _: Int, data: Any? ->
            try {
                // Dispatches on the title text, so these strings must match the titles list
                // exactly.
                when (data as String) {
                    "分享" -> shareDevice(device)
                    "定时" -> {
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "分组" -> {
                        val groupIntent = Intent(mContext, CreateGroupActivity::class.java)
                        // A smartDeviceGroupId of 0 sends the product device id; any other value
                        // sends the group id.
                        if (device.smartDeviceGroupId == 0L) {
                            groupIntent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            groupIntent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        startActivity(groupIntent)
                    }
                    "重命名" -> rename(device)
                    "删除" -> delete(device)
                    "更改房间" -> {
                        val addIntent = Intent(mContext, ChangeRoomActivity::class.java)
                        addIntent.putExtra("INTENT_DEVICE_ID", device.userSmartDeviceId)
                        addIntent.putExtra("UPDATE_ROOM_NAME_RESULT", device.roomName)
                        // Request code 11 is the one onActivityResult handles.
                        startActivityForResult(addIntent, 11)
                    }
                    "子设备" -> {
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE_GROUP")
                        val gIntent = Intent(mContext, DeviceGroupDetailsActivity::class.java)
                        gIntent.putExtra("INTENT_IS_SHRED", false)
                        startActivity(gIntent)
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shifted left by 55dp from the anchor, then filled with titles after being shown.
        window.showAsDropDown(anchor, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        window.setAdapterNewData(titles)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned room name updates the in-memory device and the room text. It is not written
        // back to the stored file entry.
        if (requestCode == 11) {
            if (data != null) {
                val roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                device.roomName = roomName
                gateway_details_tv_room.text = device.roomName
            }
        }
    }

    /**
     * 分享
     */
    private fun shareDevice(device: SmartDevice) {
        // Posts a one-element JSON array holding the device, and the 20010 reply opens the QR
        // screen. When smartDeviceGroupId is 0, the device is also saved under the device key
        // first.
        try {
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list: MutableList<SmartDevice> = ArrayList()
            list.add(device)
            val jsonStr = JsonUtils.beanToJson(list)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", jsonStr, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
                .setHint("重命名")
                .setLeftText("确定")
                .setRightText("取消")
                .setOnClickDialogListener { dialog: Dialog, content: String?, isOk: Boolean ->
                    if (isOk) {
                        // Empty input, input that is only spaces and input longer than 10
                        // characters are rejected with a toast, and the dialog stays open. For
                        // example, "  " fails the space check, while " ab " passes with length 4,
                        // since the length check counts spaces.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.shortToast(mContext, "请输入名称")
                            return@setOnClickDialogListener
                        } else if (content!!.replace(" ".toRegex(), "").length < 1) {
                            ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                            return@setOnClickDialogListener
                        } else if (content.length > 10) {
                            ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                            return@setOnClickDialogListener
                        }
                        RenameDialog.dismiss(mContext)
                        modifyName = content
                        // URLEncoder.encode without a charset uses the platform default. type is
                        // fixed at 0 and the house id comes from user settings, and the reply is
                        // request 20015.
                        mPresenter.postData("/api/appDevice/updateDeviceName" + "?type=" + 0 + "&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(modifyName) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20015)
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
                .setOnClickListener { v: View ->
                    ConfirmDialog.dismiss(mContext)
                    // The confirm dialog closes on either button, but only the left one sends a
                    // delete.
                    if (v.id == R.id.dialog_confirm_btn_left) {
                        val builder = StringBuilder()
                        // Shared devices use their own delete endpoint.
                        if (shared) {
                            builder.append("/api/appDevice/deleteShareAppDevice")
                        } else {
                            builder.append("/api/appDevice/deleteDeviceOrGroup")
                        }
                        // type carries isGroup. id is userSmartDeviceId when smartDeviceGroupId is
                        // 0 and the group id otherwise, and the reply is request 20016.
                        if (device.smartDeviceGroupId == 0L) {
                            builder.append("?type=" + device.isGroup + "&id=" + device.userSmartDeviceId)
                        } else {
                            builder.append("?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId)
                        }
                        mPresenter.postData(builder.toString(), "", 20016)
                    }
                }.show()
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_FFFFFF
    }
}
