/*
 * Shows one smart-home gateway, lets the user switch its arming mode and opens follow-up screens
 * for sharing, timing, renaming, changing its room, viewing it as a group or deleting it. The
 * gateway comes from the file stored under "FILE_INFO_SMART_DEVICE", which other screens also read
 * and write, so it is re-read or written back on each start. Server requests go through
 * mPresenter.postData with a request code, and their replies return in onSuccess, which branches
 * on that code. Live reports arrive as EventBus NetWorkMessage events after initData registers and
 * subscribes the gateway's MQTT topic. Polled and pushed reports both pass through setState, which
 * updates the arming list and the online dot.
 */
package com.cymelin.userclient.ui.activity.smart.device.gateway

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityGatewayDetailsBinding
import com.cymelin.userclient.model.ItemChecked
import com.cymelin.userclient.model.ResultJson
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
import com.cymelin.userclient.ui.activity.smart.device.DeviceGroupDetailsActivity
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
 * Implements MainContract.MainView so that the presenter's onSuccess callback delivers every
 * server reply to this screen.
 */
class GatewayDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var binding: ActivityGatewayDetailsBinding
    private lateinit var ll_right: LinearLayout
    private lateinit var tv_right: TextView
    private lateinit var iv_right: ImageView
    private lateinit var iv_right_left: ImageView
    private lateinit var view_state: View//在线状态
    private lateinit var tv_name: TextView//名字
    private lateinit var tv_room: TextView//房间
    private lateinit var tv_group: TextView//组
    private lateinit var rv: RecyclerView
    private lateinit var btn_view_device: Button
    /**
     * Null until initDeviceName or initData loads it from storage; most later code dereferences it
     * with !!, so it must be loaded before any menu, tap or reply is handled.
     */
    private var device: SmartDevice? = null
    /**
     * Read from the "INTENT_IS_SHRED" extra. When true, the view-device button is hidden, the menu
     * offers only delete, and delete uses the shared-device endpoint.
     */
    private var shared = false  //是否是分享的网关
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutBindingView(): View? {
        binding = ActivityGatewayDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    public override fun initView() {
        // Read before the button setup below, because the button's visibility depends on it.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        title = ""
        ll_right = titleBinding.llRight
        tv_right = titleBinding.tvRight
        iv_right = titleBinding.imgRight
        iv_right_left = titleBinding.imgRightLeft
        view_state = binding.gatewayDetailsViewState
        tv_name = binding.gatewayDetailsTvName
        tv_room = binding.gatewayDetailsTvRoom
        tv_group = binding.gatewayDetailsTvGroup
        rv = binding.gatewayDetailsRv
        btn_view_device = binding.gatewayDetailsBtnViewDevice
        showTitleButton()
        initRV()
        if (shared) {
            btn_view_device.visibility = View.GONE
        } else {
            btn_view_device.visibility = View.VISIBLE
            btn_view_device.setOnClickListener { view: View ->
                clickBtnViewDevice(
                    view
                )
            }
        }
    }

    /**
     * The dropdown menu is anchored to the right-hand title area, so it opens below it.
     */
    override fun onRightClick(view: View) {
        showItemMore(ll_right)
    }

    override fun loadData() {
        initData()
    }

    /**
     * Removes the subscriber that initData registered with EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every branch decodes a ResultJson envelope. On a non-success code it shows a toast with the
     * looked-up message plus the server's message, and any exception is only printed. Request code
     * 113 from sendMqtt falls into the else branch, so the reply to a publish is not read.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20010 -> try {
                // The data of the share reply is the QR-code string, which is passed on to the QR
                // screen.
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    val qrCode = resultJson.data as String
                    val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", qrCode)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20020 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    val data = resultJson.data as String
                    // The state reply carries its GatewayInstruction as a JSON string inside data,
                    // so it is decoded a second time.
                    val gatewayInstruction = JsonUtils.jsonToBean(data, GatewayInstruction::class.java)
                    setState(gatewayInstruction)
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20015 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    // The new name is applied only here, after the server accepts it. The stored
                    // file is then updated so other screens reading it see the new name.
                    device!!.deviceName = modifyName
                    tv_name.text = modifyName
                    MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20016 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    // The broadcast tells the device list to refresh before this screen closes on
                    // the deleted gateway.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    finish()
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> {}
        }
    }

    /**
     * 显示顶部按钮，并设置图标
     */
    private fun showTitleButton() {
        // With a dp_5 of 10 px, the right area gets padding 10, 10, 40, 10, leaving extra room on
        // its right edge.
        val dp5 = resources.getDimension(R.dimen.dp_5).toInt()
        ll_right.setPadding(dp5, dp5, 4 * dp5, dp5)
        ll_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.i_menu_black)
        //显示设备的所有数据
        iv_right_left.setImageResource(R.mipmap.i_mine_instructions)
        iv_right_left.setPadding(dp5, dp5, dp5, dp5)
        iv_right_left.visibility = View.VISIBLE
        // Opens the details screen with no extras.
        iv_right_left.setOnClickListener { view: View? -> startActivity(Intent(mContext, DeviceDetailsActivity::class.java)) }
    }

    /**
     * The device is re-read on every start, so edits of the gateway saved to the same file by other
     * screens show when returning here.
     */
    override fun onStart() {
        super.onStart()
        //显示名字和房间名字
        initDeviceName()
    }

    //设置房间名字和设备名字
    private fun initDeviceName() {
        // If nothing is stored, the screen cannot show anything, so it closes. A sub-device opened
        // from the gateway's list stores itself there: the gateway is then stored back.
        val stored = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")
        // Example: the gateway has mac A and the file now holds a sub-device with mac B, so A is
        // written back and the in-memory gateway stays. If the file is empty while a gateway is
        // loaded, the mac comparison fails, so the gateway is saved again.
        if (device == null || stored?.macAddress == device!!.macAddress) device = stored else MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }
        //设置网关状态
        if (device!!.state == 1)
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        else
            view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        //设置名字
        if (TextUtils.isEmpty(device!!.deviceName)) {
            tv_name.text = device!!.productDeviceName
        } else {
            tv_name.text = device!!.deviceName
        }
        //设置房间名字
        if (!TextUtils.isEmpty(device!!.roomName)) tv_room.text =
            device!!.roomName
        //设置分组名字
        if (!TextUtils.isEmpty(device!!.groupName)) tv_group.text =
            device!!.groupName
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Loads the device itself, so it does not depend on whether onStart has already run
        // initDeviceName.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }
        //获取设备当前状态并显示
        mPresenter.postData("/api/appDevice/getNowDeviceState?macAddress=${device!!.macAddress}", "", 20020)
        // Registration happens only after the null check, since the event handler dereferences
        // device.
        EventBus.getDefault().register(this)
        //初始化MQTT
        val gatewayMacAddr = device!!.gatewayMacAddr
        // Listening starts on the gateway's topic. A later type-2 message adds the device's own
        // mac topic.
        EventBusMQTTUtils.subscribe(gatewayMacAddr)
    }

    /**
     * 主线程接收到通知消息，通知界面更新,
     *
     * @param eventObj EventBus 发来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 subscribes the device's own topic and type 4 shows the message text. Type 1 is a
        // state report whose first entry in devices is applied. setState ignores entries whose id
        // differs from this device's mac, so reports for other devices have no effect.
        if (eventObj.messageType == 2) { //订阅设备自身的主题
            val macAddress = device!!.macAddress
            EventBusMQTTUtils.subscribe(macAddress)
        } else if (eventObj.messageType == 4) {
            ToastUtil.shortToast(this, eventObj.message)
        } else if (eventObj.messageType == 1) {//收到订阅信息
            val gatewayInstruction =
                JsonUtils.jsonToBean(eventObj.message, GatewayInstruction::class.java, GatewayInstruction::class.java)
            if (gatewayInstruction.devices != null && gatewayInstruction.devices.size > 0 && gatewayInstruction.devices[0] != null) {
                val o = gatewayInstruction.devices[0]
                val instruction = o as GatewayInstruction<*>
                setState(instruction)
            }
        }
    }

    //适配器
    private var mAdapter: CheckedAdapter? = null
    //初始化布防模式列表
    private fun initRV() {
        // The codes "0", "1" and "2" are what sendMqtt sends as security, and what setState
        // compares against the reported security value.
        val data: MutableList<ItemChecked> = ArrayList()
        data.add(ItemChecked("撤销布防", "0"))
        data.add(ItemChecked("正常布防", "1"))
        data.add(ItemChecked("周界布防", "2"))
        //布防/撤销/周界
        mAdapter = CheckedAdapter(R.layout.item_checked_padding_15, data)
        mAdapter!!.setChangeTextColor(true)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        //事件监听
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            try {
                val item = adapter.getItem(position) as ItemChecked?
                if (!item!!.isChecked) {
                    //将全部清空
                    mAdapter!!.setAll(false)
                    //然后将点击的那个改变。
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
     * 点击在界面查看设备
     */
    private fun clickBtnViewDevice(view: View) {
        //存储数据，存储为分组
        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE_GROUP")
        //跳转到显示界面
        val intent = Intent(mContext, DeviceGroupDetailsActivity::class.java)
        intent.putExtra("INTENT_IS_SHRED", false)
        startActivity(intent)
    }

    /** 是否正在读取已订阅的状态，true表示正在读  */
    private var isReadMqtt = false

    /**
     * 点击发送mqtt格式消息
     */
    private fun sendMqtt(state: String) {
        val topic: String
        val mqtt: GatewayInstruction<Any>
        try {
            if (isReadMqtt)//如果正在读取，则不修改状态
                return
            // The topic is the fixed prefix followed by the gateway's mac address.
            topic = "zhumei1/home/" + device!!.gatewayMacAddr //主题
            // The instruction carries the gateway mac, the command value 0x16 and the current
            // time.
            mqtt = GatewayInstruction(device!!.gatewayMacAddr, 0x16, DateUtils.getNowTime().time)
            //布防模式
            mqtt.security = state.toInt()
            var json = JsonUtils.beanToJson(mqtt)
            Log.i("MQTT", json)
            // The JSON travels in a query string, so characters such as { and " are
            // percent-encoded, for example { becomes %7B.
            json = URLEncoder.encode(json, "UTF-8")
            mPresenter.postData(
                "/api/mqtt/publishContent?topic=${topic}&content=${json}&qos=1",
                "",
                113
            )
        } catch (e: UnsupportedEncodingException) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    /**
     * 设置设备连接状态，以及改变按钮
     */
    private fun setState(instruction: GatewayInstruction<*>?) {
        // Clears the flag first, so an early return for a null or foreign instruction leaves it
        // false.
        isReadMqtt = false
        if (instruction == null) return
        //判断设备是否一致
        if (instruction.getId() != device!!.macAddress) return
        //设置为正在读取
        isReadMqtt = true

        //判断是哪一个，然后开始显示颜色。
        if (instruction.security != null) {
            if (mAdapter != null) {
                for (checked in mAdapter!!.data) {
                    // Each label is compared with the security value as an integer string. For
                    // example, security 2 gives "2", so only the third mode is checked and the
                    // others are cleared.
                    checked.isChecked = checked.label == instruction.security!!.toInt().toString() + ""
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }

        //显示在线状态
        if (instruction.onLineState != null) {
            // Only an online value of exactly 1 shows the green dot, and any other value shows
            // grey.
            if (instruction.onLineState!!.toInt() != 1)
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            else
                view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        isReadMqtt = false
    }

    /** 编辑选项  */
    private fun showItemMore(view: View) {
        // Without a loaded device no menu opens, since every action needs it.
        if (device == null) {
            return
        }
        // Closes any dropdown still open before building a new one.
        EditCollectionPopupWindow.setDismiss()
        val data: MutableList<String> = ArrayList()
        // A shared gateway gets only the delete entry.
        if (!shared) {
            data.add("分享")
            data.add("定时")
            data.add("重命名")
            data.add("更改房间")
        }
        data.add("删除")
        // The height is dp_35 per entry with a floor of dp_45. Five entries give 5 × dp_35, while
        // a single shared entry falls below the floor and uses dp_45.
        var height = resources.getDimension(R.dimen.dp_35) * data.size
        if (height < resources.getDimension(R.dimen.dp_45)) height = resources.getDimension(R.dimen.dp_45)
        val dropdown =
            EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), height, 1)
        dropdown.setAdapterLister { position: Int, type: Int, item: Any? ->
            try {
                when (item as String) {
                    "分享" -> {
                        //进行分享操作
                        shareDevice(device!!)
                    }
                    "分组" -> {
                        //进行分组操作
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        if (device!!.smartDeviceGroupId == 0L)
                            intent.putExtra("INTENT_DEVICE_ID", device!!.productDeviceId)
                        else
                            intent.putExtra("INTENT_DEVICE_ID", device!!.smartDeviceGroupId)
                        startActivity(intent)
                    }
                    "删除" -> {
                        //进行删除操作
                        delete(device!!)
                    }
                    "定时" -> {
                        //进行定时操作，这里先将数据存储起来等待使用
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "重命名" -> rename(device!!)
                    "更改房间" -> {
                        //进行更改房间操作
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device!!.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device!!.roomName)
                        // Request code 11 is matched in onActivityResult, which applies the
                        // returned room name.
                        startActivityForResult(intent, 11)
                    }
                    else -> {}
                }
                //将弹窗隐藏
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //显示弹窗
        dropdown.showAsDropDown(view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        //设置显示内容
        dropdown.setAdapterNewData(data)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The in-memory device, the label and the stored file are updated here.
        if (requestCode == 11 && data != null) {
            val houseRoomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            //将房间名字改回来
            device!!.roomName = houseRoomName
            tv_room.text = device!!.roomName
            MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
        }
    }

    /**
     * 分享设备
     */
    private fun shareDevice(device: SmartDevice) {
        // Only an ungrouped device, with a group id of 0, is saved to the device file before the
        // request. The request body is a one-element JSON list, and its reply returns under 20010
        // with the QR code.
        try {
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list: MutableList<SmartDevice> = ArrayList()
            list.add(device)
            val jsonInfo = JsonUtils.beanToJson(list)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", jsonInfo, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    /**
     * 重命名
     */
    //修改设备名字
    private var modifyName = ""
    /**
     * isDetermine is true for the left "确定" button. Validation toasts keep the dialog open, and
     * only a valid name closes it and sends the request.
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定").setRightText("取消")
            .setOnClickDialogListener { dialog: Dialog?, name: String, isDetermine: Boolean ->
                if (isDetermine) {
                    //判断名字是否正确
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    // Spaces are removed only for the emptiness check, so "   " becomes "" and is
                    // rejected.
                    val nam = name.replace(" ".toRegex(), "")
                    //判断不能小于一个字符
                    if (nam.length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    //不能大于十个字符
                    if (name.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    //名字符合
                    modifyName = name
                    //先不要赋值，当修改成功时再赋值
                    mPresenter.postData(
                        "/api/appDevice/updateDeviceName?type=0&id=${device.userSmartDeviceId}&name=${URLEncoder.encode(modifyName)}&houseId=${UserSettingInfo.getInstance(mContext).defaultHouseId}",
                        "",
                        20015
                    )
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    /**
     * 删除
     */
    private fun delete(device: SmartDevice) {
        // The dialog closes on either button, and only the left confirm button sends the request.
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认").setRightText("取消")
            .setOnClickListener { v: View ->
                ConfirmDialog.dismiss(mContext)
                if (v.id == R.id.dialog_confirm_btn_left) {
                    // A shared gateway is removed through the shared-device endpoint, so it is
                    // only taken off this user's list.
                    var isUrl =
                        if (shared) "/api/appDevice/deleteShareAppDevice" else "/api/appDevice/deleteDeviceOrGroup"
                    // The id is the group id when the device belongs to a group, otherwise its
                    // user-device id, and type carries isGroup in both cases.
                    isUrl += if (device.smartDeviceGroupId == 0L) {
                        "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    mPresenter.postData(isUrl, "", 20016)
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
