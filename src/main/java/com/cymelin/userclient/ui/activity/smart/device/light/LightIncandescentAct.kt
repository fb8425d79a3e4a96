/*
 * Drives the control screen for one smart light or a light group: it reads the stored device
 * record, shows its room, group and online marker, fetches the current light state over HTTP and
 * mirrors it into the switch, brightness bar, color-temperature ring and speed bar. Every control
 * handler builds a fresh LightState through mqttInstruction, sets only the changed field and hands
 * it to sendMqtt, which posts either a group-control request or a gateway MQTT publish. Incoming
 * MQTT updates arrive through EventBus, are merged field by field into obtainLightState by
 * setState and redrawn by initState. While initState sets the widgets, isReadMqtt is held so their
 * listeners do not send the values back.
 */
package com.cymelin.userclient.ui.activity.smart.device.light

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.HSVColor
import com.cymelin.userclient.model.mqtt.LightState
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
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.DEVICETYPE
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import com.cymelin.userclient.views.CircleSeekBar
import com.cymelin.userclient.views.HueColorSeekBar
import com.cymelin.userclient.views.TextColorsSeekBar

import java.io.UnsupportedEncodingException
import java.net.URLEncoder


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 灯泡设备
 */
class LightIncandescentAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
        View.OnClickListener {

    /**
     * Only read here. When false, the single-device menu offers share, timing, rename and room
     * entries, and delete uses deleteDeviceOrGroup. When true, the menu shows only delete, and
     * delete calls deleteShareAppDevice.
     */
    private var shared = false //是否分享：分享、删除
    /**
     * Assigned in initData or initGroupData from the stored record. It must be set before any
     * control handler, mqttInstruction or menu action reads it, because a lateinit property read
     * before assignment throws.
     */
    private lateinit var device: SmartDevice

    /**
     * Holds the entered name between the rename request and its 20015 response, which then copies
     * it into device.deviceName and the visible label.
     */
    private var modifyName = ""
    /**
     * Set for the whole of initState, so listeners fired by programmatic widget changes, such as
     * the switch's checked listener, reach sendMqtt and are dropped instead of sent.
     */
    private var isReadMqtt = false //是否正在读取状态，读取时不发送

    /**
     * Chooses between the group and single-device paths in loadData, sendMqtt, onPause, onDestroy,
     * the popup menu, rename and delete.
     */
    private var isGroup = false //是否分组

    //获取色环底色
    lateinit var colors: IntArray
    /**
     * colors is the color table read from colorData2 in initView. Ring position n shows colors[n],
     * so the ring's maximum is colors.size - 1 and every reported position is a valid index.
     */
    lateinit var colorPickGradient: ColorPickGradient

    /**
     * Replaced whole by each 20020 response and then patched field by field by setState. initState
     * writes only the fields that are non-null here into the widgets.
     */
    private var obtainLightState: LightState = LightState() //记录灯当前的状态


    /**
     * Accumulates every non-null field that was read through 20020 or sent through the group path.
     * onPause posts it again as one group command.
     */
    private var groupState: LightState = LightState() //记录灯组当前的状态


    override fun getLayoutId(): Int {
        return R.layout.activity_light_incandescent_device
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isShowToolBar(): Boolean {
        // The screen has its own back button in the layout, which onClick handles, so the base
        // toolbar is turned off.
        return false
    }

    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun initView() {
        // The saturation row stays hidden on this screen.
        findViewById<LinearLayout>(R.id.linear_layout_saturation).visibility = View.GONE
        colorPickGradient = ColorPickGradient()
        colors = colorPickGradient.colorData2
        // The ring runs from 0 to colors.size - 1, one step per color, and starts at 0, which
        // onStopTrackingTouch maps to a color temperature of 2000.
        findViewById<CircleSeekBar>(R.id.circleSeekBar).setMaxProcess(colors.size - 1)
        findViewById<CircleSeekBar>(R.id.circleSeekBar).setProgressBackgroundColors(colors, false)
        findViewById<CircleSeekBar>(R.id.circleSeekBar).setCurProcess(0)
        initBrightness()
        initClick()
    }

    /**
     * 亮度背景
     */
    private fun initBrightness() {
        // The shader is rebuilt on each resize, so the gradient always spans the bar's current
        // size. It runs diagonally from the top-left corner in the first color to the bottom-right
        // corner in the second, and REPEAT only matters outside those bounds.
        val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                        0F,
                        0F,
                        width.toFloat(),
                        height.toFloat(),
                        -0x1000000,
                        -0x1f,
                        Shader.TileMode.REPEAT
                )
            }
        }
        // A PaintDrawable with a rect shape and a dp_5 corner radius gives the gradient rounded
        // corners. It becomes the brightness bar's progress drawable.
        val paint = PaintDrawable()
        paint.shape = RectShape()
        paint.setCornerRadius(resources.getDimension(R.dimen.dp_5))
        paint.shaderFactory = shaderFactory
        // Brightness starts at 100 until a 20020 response or an MQTT update supplies the real
        // value.
        findViewById<TextColorsSeekBar>(R.id.light_details_tsb_brightness).setProgress(100)
        findViewById<TextColorsSeekBar>(R.id.light_details_tsb_brightness).progressDrawable(
                paint
        )
    }

    /**
     * 点击事件监听
     */
    private fun initClick() {
        // All four header buttons route to onClick, which branches on the view id.
        findViewById<LinearLayout>(R.id.light_details_ll_menu).setOnClickListener(this)//设备更多
        findViewById<LinearLayout>(R.id.light_details_ll_instructions).setOnClickListener(this)//进入设备详情
        findViewById<LinearLayout>(R.id.light_details_ll_band).setOnClickListener(this)//解绑
        findViewById<LinearLayout>(R.id.light_details_ll_back).setOnClickListener(this)//返回
        // Only releasing the ring sends a command. Progress changes and touch-start are only
        // logged, so dragging produces a single request.
        findViewById<CircleSeekBar>(R.id.circleSeekBar).setOnSeekBarChangeListener(object: CircleSeekBar.OnSeekBarChangeListener{
            override fun onProgressChangedListener(seekbar: CircleSeekBar, curValue: Int) {
                Log.d("测试","onProgressChangedListener   "+curValue)
            }

            override fun onStartTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {
                Log.d("测试","onStartTrackingTouch   "+curValue)
            }

            override fun onStopTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {
                // curValue indexes colors directly. It stays in range because the ring's maximum
                // was set to colors.size - 1.
                val colorPos = colors[curValue]

                setSeekBarColor(colorPos)
                val msg = mqttInstruction
                // Position maps to color temperature in steps of 100 starting at 2000: position 0
                // gives 2000 and position 10 gives (10 + 20) * 100 = 3000. initState reverses it
                // as value / 100 - 20.
                msg.colorTemperature = (curValue + 20) * 100
                sendMqtt(msg)
                Log.d("测试","onStopTrackingTouch colorPos  "+Integer.toHexString(colorPos))
            }

        })


        //设置进度值(改变滑块亮度)
        findViewById<TextColorsSeekBar>(R.id.light_details_tsb_brightness).onSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    // Brightness is sent only when the finger lifts, using the bar's raw progress.
                    // onProgressChanged is empty, so intermediate values are never sent.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        Log.i("设置", seekBar.progress.toString())
                        val msg = mqttInstruction
                        msg.brightness = seekBar.progress

                        sendMqtt(msg)

                    }
                })

        //饱和度滑块
        findViewById<HueColorSeekBar>(R.id.light_details_tsb_saturation).setOnChangePositionListener { `val` ->
            val msg = mqttInstruction
            // The command carries a new HSVColor with only saturation set. Hue and value stay
            // null, so setGroupState keeps the group's earlier hue and value.
            val hsb = HSVColor()
            hsb.saturation = `val`
            msg.hsvColor = hsb
            sendMqtt(msg)
        }

        //变化速率滑块
        findViewById<AppCompatSeekBar>(R.id.light_details_rate_change).progress = 30
        // The default progress of 30 corresponds to colorSpeed 0 under the inverted formula below.
        findViewById<AppCompatSeekBar>(R.id.light_details_rate_change).setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        Log.i("设置", seekBar.progress.toString())
                        val msg = mqttInstruction
                        // The bar is inverted: colorSpeed = 30 - progress, so progress 30 sends 0
                        // and progress 10 sends 20. initState applies the same formula back, as 30
                        // - colorSpeed.
                        msg.colorSpeed = 30 - seekBar.progress
                        sendMqtt(msg)
                    }
                })

        //开关
        findViewById<Switch>(R.id.light_details_switch_state).setOnCheckedChangeListener { _, isChecked ->
            var lightSwitch = 0
            // This listener also runs when initState sets isChecked. The label still updates then,
            // but sendMqtt drops the command because isReadMqtt is true. lightSwitch is 1 for on
            // and stays 0 for off.
            if (isChecked) {
                lightSwitch = 1
                findViewById<Switch>(R.id.light_details_switch_state).text = "开启"
            } else {
                findViewById<Switch>(R.id.light_details_switch_state).text = "关闭"
            }
            val msg = mqttInstruction
            msg.lightSwitch = lightSwitch
            sendMqtt(msg)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.light_details_ll_menu -> { //设备更多
                showItemMore(findViewById(R.id.light_details_ll_menu))
            }
            R.id.light_details_ll_instructions -> {
                //进入设备详情
                this.startActivity(Intent(mContext, DeviceDetailsActivity::class.java))
            }
            // Only the left button, confirm, sends a command with binding = 0 for this device.
            // Either button closes the dialog first.
            R.id.light_details_ll_band -> {
                ConfirmDialog.builder(mContext).setTitle("是否确认绑定").setLeftText("确认")
                        .setRightText("取消")
                        .setOnClickListener { v ->
                            ConfirmDialog.dismiss(mContext)
                            if (v.id == R.id.dialog_confirm_btn_left) {
                                val msg = mqttInstruction
                                msg.binding = 0
                                sendMqtt(msg)
                            }
                        }.show()
            }
            R.id.light_details_ll_back -> {
                onBackPressed()
            }

        }
    }

    /**
     * Picks the group or single-device load from isGroup. Both end by requesting the current state
     * with code 20020, which onSuccess handles in one branch.
     */
    override fun loadData() {
        if (isGroup) {
            initGroupData()
        } else {
            initData()
        }
    }

    /**
     * 初始化分组数据
     */
    private fun initGroupData() {
        // A group has no binding, instruction page or online marker, so those views are hidden.
        // Unlike initData, this path neither subscribes to MQTT nor registers with EventBus, so
        // group widgets change only from the 20020 response and from local sends.
        findViewById<LinearLayout>(R.id.light_details_ll_band).visibility = View.GONE
        findViewById<LinearLayout>(R.id.light_details_ll_instructions).visibility = View.GONE
        findViewById<View>(R.id.light_details_view_state).visibility = View.GONE

        // The group record is read from the FILE_INFO_SMART_DEVICE_GROUP file and cast to
        // SmartDevice. If the read returns anything else, the cast throws here.
        device = MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE_GROUP"
        ) as SmartDevice
        //房间
        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.light_details_tv_room).visibility = View.VISIBLE
            findViewById<TextView>(R.id.light_details_tv_room).text = device.roomName
        } else {
            findViewById<TextView>(R.id.light_details_tv_room).visibility = View.INVISIBLE
        }
        //分组
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.light_details_tv_group).visibility = View.VISIBLE
            findViewById<TextView>(R.id.light_details_tv_group).text = "分组:" + device.groupName
        } else {
            findViewById<TextView>(R.id.light_details_tv_group).visibility = View.INVISIBLE
        }
        //地点
        if (TextUtils.isEmpty(device.roomName)) {

            // The location row is hidden only when the room name and group name are both empty.
            // Either one alone keeps it visible.
            if (TextUtils.isEmpty(device.groupName)) {
                findViewById<LinearLayout>(R.id.light_details_ll_location).visibility =
                        View.INVISIBLE
            } else {
                findViewById<LinearLayout>(R.id.light_details_ll_location).visibility =
                        View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.light_details_ll_location).visibility = View.VISIBLE
        }

        //更新设备状态
        if (device.state == 0) {
            // state 0 shows the grey marker and any other value the green one. initState later
            // repaints it from onLineState when that field is present.
            findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        //请求网络数据
        mPresenter.postData(
                "/api/appDevice/getNowDeviceGroupState?smartDeviceGroupId=" + device.smartDeviceGroupId, "", 20020
        )

    }

    /**
     * 初始化设备信息
     */
    private fun initData() {
        // The single device comes from the FILE_INFO_SMART_DEVICE file, the same key that the
        // timing and share actions write the record back to.
        device = MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
        ) as SmartDevice

        // An empty user-given name falls back to productDeviceName for the title.
        if (TextUtils.isEmpty(device.deviceName))
            findViewById<TextView>(R.id.text_name).text = device.productDeviceName
        else
            findViewById<TextView>(R.id.text_name).text = device.deviceName //名称

        if (!TextUtils.isEmpty(device.roomName)) {
            findViewById<TextView>(R.id.light_details_tv_room).visibility = View.VISIBLE
            findViewById<TextView>(R.id.light_details_tv_room).text = device.roomName
        } else {
            findViewById<TextView>(R.id.light_details_tv_room).visibility = View.INVISIBLE
        }
        //分组
        if (!TextUtils.isEmpty(device.groupName)) {
            findViewById<TextView>(R.id.light_details_tv_group).visibility = View.VISIBLE
            findViewById<TextView>(R.id.light_details_tv_group).text = "分组:" + device.groupName
        } else {
            findViewById<TextView>(R.id.light_details_tv_group).visibility = View.INVISIBLE
        }
        //地点
        if (TextUtils.isEmpty(device.roomName)) {

            // Same visibility rule as the group path: the location row hides only when room and
            // group names are both empty.
            if (TextUtils.isEmpty(device.groupName)) {
                findViewById<LinearLayout>(R.id.light_details_ll_location).visibility =
                        View.INVISIBLE
            } else {
                findViewById<LinearLayout>(R.id.light_details_ll_location).visibility =
                        View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.light_details_ll_location).visibility = View.VISIBLE
        }

        //更新设备状态
        if (device.state == 0) {
            findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }

        //请求网络数据
        mPresenter.postData(
                "/api/appDevice/getNowDeviceState?macAddress=" + device.macAddress, "", 20020
        )

        //已连接则直接订阅，否则先连接
        if (NetWorkType.get().isConnected)
            // When NetWorkType reports a connection, the gateway topic is subscribed at once.
            // Otherwise EventBusMQTTUtils.initAndConnect is called instead, and a type-2
            // NetWorkMessage in onEventUI subscribes to the same gateway.
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        else
            EventBusMQTTUtils.initAndConnect(this)
        // Registration happens only on this path, and onDestroy unregisters only when isGroup is
        // false, so the two calls stay paired.
        EventBus.getDefault().register(this)
    }

    /**
     * MQTT 消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Types 2 and 1 are the only ones handled; a message of any other type does nothing.
        when (eventObj.messageType) {
            2 -> { //订阅网关主题
                EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
            }
            1 -> { //接受服务器消息
                // The payload is parsed as a GatewayInstruction whose devices are LightState
                // objects, one entry per device reported by the gateway.
                val orderInfo = JsonUtils.jsonToBean(
                        eventObj.message.toString(),
                        GatewayInstruction::class.java,
                        LightState::class.java
                )

                // Null entries are skipped. Every device of a message is passed on; setState ignores
                // other devices.
                orderInfo.devices?.filterNotNull()?.forEach {
                    val state = it as LightState
                    Log.i("MQTT", "接收：$state")
                    setState(state)
                }
            }
        }
    }

    /**
     * Each access builds a new LightState whose only set field is id = device.macAddress. Every
     * handler therefore starts from an empty command, and fields from earlier commands never leak
     * in. The group path later clears the id on its own copy.
     */
    private val mqttInstruction: LightState
        get() {
            val owner = LightState()
            owner.id = device.macAddress
            return owner
        }

    /**
     * For a group, every pause posts the accumulated groupState as one control request with code
     * 20023, so the group receives all fields read or changed so far. The JSON is URL-encoded
     * because it travels in the query string.
     */
    override fun onPause() {
        super.onPause()
        //分组
        if (isGroup) {
            try {
                val jsonStr = URLEncoder.encode(JsonUtils.beanToJson(groupState), "UTF-8")
                mPresenter.postData(
                        "/api/appDevice/controlGroupDevice?smartDeviceGroupId=" + device.smartDeviceGroupId + "&jsonStr=" + jsonStr,
                        "",
                        20023
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Mirrors initData, the only place that registers with EventBus.
        if (!isGroup)
            EventBus.getDefault().unregister(this)

    }

    /**
     * Results are dispatched on the request code given to postData. Codes 20023 and 113, from
     * sendMqtt and onPause, match no branch and are ignored. Any exception while parsing is
     * printed and swallowed.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                20010 -> {
                    val json =
                            JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // data is the share link. It is passed to the QR code screen under
                        // INTENT_ASSET_QR_CODE.
                        val shareUrl = json.data as String
                        val intent =
                                Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", shareUrl)
                        this.startActivity(intent)
                    } else {
                        // The failure text is the code's error message followed by the server's
                        // message.
                        ToastUtil.shortToast(
                                mContext,
                                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                // Both initData and initGroupData use 20020, so device state and group state share
                // this branch.
                20020 -> {
                    val json = JsonUtils.jsonToBean(
                            result,
                            ResultJson::class.java,
                            String::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        Log.i("MQTT", ("状态：" + json.data + " ").trimIndent())
                        //读取数据
                        val jsonStr = json.data as String
                        obtainLightState =
                                JsonUtils.jsonToBean(jsonStr, LightState::class.java)
                        // initState must run after obtainLightState is replaced so the widgets
                        // show the new values. setGroupState then folds the same values into
                        // groupState.
                        initState()
                        setGroupState(obtainLightState)
                    } else {
                        ToastUtil.shortToast(
                                mContext,
                                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                20015 -> {
                    val json =
                            JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        //发送广播更新；
                        BroadcastManager.getInstance(mContext)
                                .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // The new name is written to the local record only after the server
                        // accepts it. A group screen shows it in the group label and a device
                        // screen in the title.
                        device.deviceName = modifyName
                        if (isGroup)
                            findViewById<TextView>(R.id.light_details_tv_group).text = "分组:" + modifyName
                        else
                            findViewById<TextView>(R.id.text_name).text = modifyName

                    } else {
                        ToastUtil.shortToast(
                                mContext,
                                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }
                20016 -> {
                    val json =
                            JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        //发送广播更新；
                        BroadcastManager.getInstance(mContext)
                                .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // After a successful delete, the smart device list is told to refresh and
                        // this screen closes.
                        finish()
                    } else {
                        ToastUtil.shortToast(
                                mContext,
                                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化读取的值
     */
    private fun initState() {

        // isReadMqtt must be true before any widget is touched and false again at the end. While
        // it is true, sendMqtt drops every command produced by the listeners.
        isReadMqtt = false

        //禁止发送消息
        isReadMqtt = true

        //灯开关
        if (obtainLightState.lightSwitch != null) {
            // A null lightSwitch leaves the switch untouched. A value of 1 means on; any other
            // value means off.
            if (obtainLightState.lightSwitch != null && obtainLightState.lightSwitch == 1) {
                findViewById<Switch>(R.id.light_details_switch_state).isChecked = true
                findViewById<Switch>(R.id.light_details_switch_state).text = "开启"
            } else {
                findViewById<Switch>(R.id.light_details_switch_state).isChecked = false
                findViewById<Switch>(R.id.light_details_switch_state).text = "关闭"
            }
        }
        //灯亮度
        if (obtainLightState.brightness != null) {
            // brightness is pushed into the bar unchanged, on the same scale the bar sends.
            findViewById<TextColorsSeekBar>(R.id.light_details_tsb_brightness).setProgress(obtainLightState.brightness!!)
        }

        //颜色变化速率
        if (obtainLightState.colorSpeed != null) {
            // Reverse of the speed formula: colorSpeed 0 puts the bar at 30, and colorSpeed 20
            // puts it at 10.
            findViewById<AppCompatSeekBar>(R.id.light_details_rate_change).progress =
                    30 - obtainLightState.colorSpeed!!
        }

        //色温
        if (obtainLightState.colorTemperature != null) {
            // Reverse of the ring formula with integer division: 3000 gives position 10, and both
            // 2050 and 2000 give position 0.
            findViewById<CircleSeekBar>(R.id.circleSeekBar).setCurProcess(obtainLightState.colorTemperature!! / 100 - 20)
        }

        //在线状态
        if (obtainLightState.onLineState != null) {
            // onLineState 1 paints the green marker and anything else the grey one. A null value
            // leaves the marker as loadData set it.
            if (obtainLightState.onLineState != null && obtainLightState.onLineState == 1) {
                findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                findViewById<View>(R.id.light_details_view_state).setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        // Sending is re-enabled only after every widget has been updated.
        isReadMqtt = false
    }

    /**
     * 根据数据更新ui、更新设备状态
     */
    private fun setState(state: LightState?) {
        // obtainLightState starts empty and is replaced by the 20020 response, so this merge may
        // run before that response arrives.
        state ?: return

        // Updates for other devices behind the same gateway are dropped by comparing their id with
        // device.macAddress.
        if (state.id != device.macAddress)
            return
        //判断是否存在，不存在，是第一次产生数据赋值第一次
        if (state.id != null) {
            // obtainLightState.id is null until it is first filled. The first matching update
            // stamps it with this device's id.
            if (obtainLightState.id == null) {
                obtainLightState.id = state.id
            }
        }
        //判断是否是本机数据
        if (state.id != obtainLightState.id)
            return
        //色彩变换频率
        if (state.colorSpeed != null) {
            // Only non-null fields overwrite the stored state, so a partial update, such as
            // brightness alone, keeps the last known switch, temperature and speed. onLineState is
            // not copied here.
            obtainLightState.colorSpeed = state.colorSpeed
        }
        //开关
        if (state.lightSwitch != null) {
            obtainLightState.lightSwitch = state.lightSwitch
        }
        //色温
        if (state.colorTemperature != null) {
            obtainLightState.colorTemperature = state.colorTemperature
        }
        //亮度
        if (state.brightness != null) {
            obtainLightState.brightness = state.brightness
        }
        //色彩
        if (state.hsvColor != null) {
            obtainLightState.hsvColor = state.hsvColor
        }

        // Redraws all widgets from the merged state, with sending suppressed.
        initState()
    }

    /**
     * mqtt发送主题
     */
    private fun sendMqtt(state: LightState) {
        // Group commands go to the group-control endpoint. Single-device commands are wrapped and
        // published to the gateway's MQTT topic through the server.
        if (isGroup && !isReadMqtt) {  //分组
            try {
                // Clearing id keeps the device MAC out of the group payload. This changes the
                // caller's object, which is the fresh one from mqttInstruction.
                state.id = null
                val jsonStr = URLEncoder.encode(JsonUtils.beanToJson(state), "UTF-8")

                mPresenter.postData(
                        "/api/appDevice/controlGroupDevice?smartDeviceGroupId=" + device.smartDeviceGroupId + "&jsonStr=" + jsonStr,
                        "",
                        20023
                )

                // The sent fields are also folded into groupState, so the next onPause repeats
                // them.
                setGroupState(state)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {  //设备
            // Nothing is sent while isReadMqtt is set, for groups and single devices alike.
            if (!isReadMqtt) {
                try {
                    // The topic is built from the gateway MAC, so all devices behind one gateway
                    // share it. The target device is identified by state.id inside the payload.
                    val topic = "zhumei1/home/" + device.gatewayMacAddr
                    // The envelope carries the gateway MAC, the value 21 and the current time. Its
                    // devices list holds exactly one entry, this command.
                    val obtainOrder = GatewayInstruction<LightState>(
                            device.gatewayMacAddr,
                            21,
                            DateUtils.getNowTime().time
                    )
                    val owners: MutableList<LightState> = ArrayList()
                    owners.add(state)
                    obtainOrder.devices = owners
                    val sendMessage = JsonUtils.beanToJson(obtainOrder)
                    Log.i("MQTT", sendMessage)
                    // The JSON is URL-encoded as UTF-8 because it is sent as the content query
                    // parameter, and it is published with qos=1.
                    val msg = URLEncoder.encode(sendMessage, "UTF-8")
                    mPresenter.postData(
                            "/api/mqtt/publishContent?topic=" + topic + "&content=" + msg + "&qos=1",
                            "",
                            113
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 设置组的状态码
     */
    private fun setGroupState(state: LightState) {
        // hsvColor is merged per component. A missing HSVColor is created once, and only its
        // non-null saturation, hue or value overwrite, so a saturation-only command keeps an
        // earlier hue.
        val hsb = state.hsvColor
        if (hsb != null) {
            if (groupState.hsvColor == null) {
                groupState.hsvColor = HSVColor()
            }
            if (hsb.saturation != null) {
                groupState.hsvColor!!.saturation = hsb.saturation
            }
            if (hsb.hue != null) {
                groupState.hsvColor!!.hue = hsb.hue
            }
            if (hsb.value != null) {
                groupState.hsvColor!!.value = hsb.value
            }
        }
        // The remaining fields follow the same rule: a non-null value overwrites and a null keeps
        // the stored value. id and onLineState are never copied.
        if (state.colorTemperature != null) {
            groupState.colorTemperature = state.colorTemperature
        }
        if (state.brightness != null) {
            groupState.brightness = state.brightness //亮度
        }
        if (state.lightSwitch != null) {
            groupState.lightSwitch = state.lightSwitch
        }
        if (state.colorSpeed != null) {
            groupState.colorSpeed = state.colorSpeed
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with data for request 11, the room-change launch in showItemMore, replaces
        // the room name stored in device and shown on screen.
        if (requestCode == 11 && data != null) {
            device.roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
            findViewById<TextView>(R.id.light_details_tv_room).text = device.roomName
        }
    }


    private fun showItemMore(view: View) {
        // Closes any popup left open before a new one is built. It is called again after each item
        // is handled.
        EditCollectionPopupWindow.setDismiss()

        // Entries depend on the mode. A group gets rename, a device list when it has a group id,
        // and share. A device gets share, grouping, timing, rename and room change when not
        // shared, and always delete.
        val titles: MutableList<String> = ArrayList()
        //分组
        if (isGroup) {
            //修改分组名称
            titles.add("重命名")
            //分组数据
            if (device.smartDeviceGroupId != 0L)
                titles.add("设备列表")
            titles.add("分享")
        } else {
            if (!shared) {
                titles.add("分享")
                //仅 RGBW 球泡支持分组
                if (device.productKey == DEVICETYPE.ZigbeeRGBW球泡.name)
                    titles.add("分组")
                titles.add("定时")
                titles.add("重命名")
                titles.add("更改房间")
            }
            titles.add("删除")
        }

        // Height is one dp_35 row per entry, never less than dp_45. The menu for a shared device
        // has a single entry, delete.
        var height = resources.getDimension(R.dimen.dp_35) * titles.size
        if (height < resources.getDimension(R.dimen.dp_45))
            height = resources.getDimension(R.dimen.dp_45)


        val popupWindow = EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), height, 1)

        popupWindow.setAdapterLister { _, _, item ->
            try {
                // Entries are matched by their displayed text, so any label changed in titles must
                // be changed here too.
                when (item as String) {
                    "分享" -> {
                        shareDevice(device)
                    }
                    "分组" -> { //分组只针对于设备
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        // Without a group id, the device's productDeviceId is passed; otherwise
                        // the group id is passed. Both go under INTENT_DEVICE_ID.
                        if (device.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.smartDeviceGroupId)
                        }
                        this.startActivity(intent)
                    }
                    "定时" -> {
                        // The timing screen gets the device through the FILE_INFO_SMART_DEVICE
                        // file, which is written before the screen starts.
                        MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
                        this.startActivity(Intent(mContext, TimingActivity::class.java))

                    }
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra(
                                "INTENT_DEVICE_ID",
                                device.userSmartDeviceId
                        )
                        intent.putExtra(
                                "UPDATE_ROOM_NAME_RESULT",
                                device.roomName
                        )
                        // Request code 11 brings the chosen room name back through
                        // onActivityResult.
                        startActivityForResult(
                                intent,
                                11
                        )
                    }
                    "重命名" -> rename(device)
                    "删除" -> delete(device)
                    "设备列表" -> this.startActivity(Intent(mContext, DeviceGroupDetailsActivity::class.java))
                    else -> {

                    }
                }
                EditCollectionPopupWindow.setDismiss()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shown below the menu button and shifted left by dp_55. The entries are supplied after
        // the popup is shown.
        popupWindow.showAsDropDown(view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0)

        popupWindow.setAdapterNewData(titles)


    }

    /**
     * 分享设备
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            // Only a record without a group id is written back to FILE_INFO_SMART_DEVICE before
            // sharing.
            if (device.smartDeviceGroupId == 0L)
                MyAppUtils.saveFileInfo(
                        mContext,
                        device,
                        "FILE_INFO_SMART_DEVICE"
                )

            val devices: MutableList<SmartDevice> = ArrayList()
            devices.add(device)

            // The request body is a JSON array holding this one device. The 20010 response carries
            // the share link.
            val json = JsonUtils.beanToJson(devices)

            mPresenter.postData(
                    "/api/appDevice/getShareEquipmentQRCode",
                    json,
                    20010
            )

        } catch (e: Exception) {
            // A failure before the request is posted shows its message as a toast.
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }


    /**
     * 重命名
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext).setHint("重命名").setLeftText("确定").setRightText("取消").setOnClickDialogListener { _, name, isLeft ->
            if (isLeft) {
                // Input is checked in this order: empty text, then text made only of spaces, then
                // more than 10 characters. For example, "   " passes isEmpty but has length 0 once
                // spaces are removed, and an 11-character name is refused. Each failure keeps the
                // dialog open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.shortToast(mContext, "请输入名称")
                    return@setOnClickDialogListener
                } else if (name.replace(" ".toRegex(), "").length < 1) {
                    ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                    return@setOnClickDialogListener
                } else if (name.length > 10) {
                    ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                    return@setOnClickDialogListener
                }
                RenameDialog.dismiss(mContext)

                // Stored so the 20015 response can apply the name only after the server accepts
                // it.
                modifyName = name

                // Single device screen, or a group without a group id
                if (!isGroup || device.smartDeviceGroupId == 0L) {
                    // type=0 renames the device by userSmartDeviceId. The name is URL-encoded, and
                    // the default house id from UserSettingInfo is appended.
                    mPresenter.postData(
                            "/api/appDevice/updateDeviceName?type=0&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(
                                    modifyName
                            ) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20015
                    )
                } else { //分组
                    // type=1 renames the group by smartDeviceGroupId, with the same encoding and
                    // house id.
                    mPresenter.postData(
                            "/api/appDevice/updateDeviceName?type=1&id=" + device.smartDeviceGroupId + "&name=" + URLEncoder.encode(
                                    modifyName
                            ) + "&houseId=" + UserSettingInfo.getInstance(
                                    mContext
                            ).defaultHouseId, "", 20015
                    )
                }
            } else {
                RenameDialog.dismiss(mContext)
            }

        }.show()
    }

    /**
     * 删除
     */
    private fun delete(device: SmartDevice) {
        // Only the left button, confirm, sends the request. Either button closes the dialog first.
        ConfirmDialog.builder(mContext).setTitle("是否确认删除").setLeftText("确认").setRightText("取消")
                .setOnClickListener { v ->
                    ConfirmDialog.dismiss(mContext)
                    if (v.id == R.id.dialog_confirm_btn_left) {
                        // The endpoint depends on shared. The id is the group id when a group screen
                        // has one set, otherwise the user device id, and type comes from device.isGroup.
                        val url = (if (!shared) "/api/appDevice/deleteDeviceOrGroup" else "/api/appDevice/deleteShareAppDevice"
                                ) +
                                if (!isGroup || device.smartDeviceGroupId == 0L) "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId else "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId

                        // Code 20016 makes onSuccess refresh the device list and close this
                        // screen.
                        mPresenter.postData(
                                url,
                                "",
                                20016
                        )
                    }
                }.show()
    }

    private fun setSeekBarColor(colorPos: Int) {
    }

}
