/*
 * Drives a detail screen for a colour-temperature and colour light that controls either one device
 * or a device group, chosen by an intent flag. loadData reads the stored device or group record
 * and requests its current state. For a single device it also subscribes to the gateway's MQTT
 * topic, so incoming EventBus messages update the controls through setState and initState. Each
 * user gesture builds a fresh LightState carrying one changed field and hands it to sendMqtt.
 * sendMqtt publishes it through the gateway for a device, or posts it to the group control
 * endpoint and merges it into groupState, which onPause sends again; isReadMqtt is raised while
 * the UI is refreshed from received state, and the menu actions are routed by request code in
 * onSuccess.
 */
package com.cymelin.userclient.ui.activity.smart.device.light

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar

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
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import com.cymelin.userclient.views.CircleSeekBar

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_light_color_temperature_device.*


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter's view, where onSuccess receives every postData response keyed by
 * request code, and the click listener for the mode, menu, bind and back buttons.
 */
class LightColorTemperatureAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {


    override fun isCheckBackground(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_light_color_temperature_device
    }

    override fun isShowToolBar(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        // isGroup decides which stored record and state endpoint loadData uses. In sendMqtt it
        // decides whether commands go to the group endpoint or to the gateway topic.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        isGroup = intent.getBooleanExtra("INTENT_IS_GROUP", false)

        // The screen opens in colour-temperature mode (type 1). In that mode the saturation bar is
        // hidden and the circle draws colorData2.
        linear_layout_saturation.visibility = View.GONE

        colorPickGradient = ColorPickGradient()
        colors = colorPickGradient.colorData2
        // maxProcess is set to the last index, so every progress value the circle reports can
        // index colors directly in onStopTrackingTouch.
        circleSeekBar.maxProcess = colors.size - 1
        circleSeekBar.setProgressBackgroundColors(colors, false)
        circleSeekBar.setCurProcess(0)

        initBrightness()

        initClick()

        type = 1



    }

    /**
     * Holds both palettes. The mode buttons swap colors between colorData2 and colorHSVArray.
     */
    lateinit var colorPickGradient: ColorPickGradient

    /**
     * Palette currently drawn on the circle. It is replaced on each mode switch, and the circle's
     * progress is an index into it.
     */
    lateinit var colors: IntArray

    /**
     * 1 冷暖 2 变色
     */
    private var type = 0

    /**
     * For a single device, true leaves delete as the only menu item. For devices and groups alike,
     * it switches delete to the share-removal endpoint.
     */
    private var shared = false

    /**
     * Converts the chosen colour to HSV and passes the colour with its saturation fraction (0 to
     * 1) to the saturation bar, so the bar follows the colour picked on the circle.
     */
    private fun setSeekBarColor(color: Int) {

        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val hsvColor = HSVColor()
        hsvColor.hue = hsv[0].toInt()
        hsvColor.saturation = (hsv[1] * 100).toInt()
        hsvColor.value = (hsv[2] * 100).toInt()
        light_details_tsb_saturation.setHsvColor(color, hsv[1])

    }

    /**
     * Builds a rounded rectangle whose shader factory creates, at each resize, a linear gradient
     * between two fixed colours running corner to corner over the view's bounds. It is installed
     * as the brightness track, and the bar starts at 100 until updateBar applies a received
     * brightness.
     */
    private fun initBrightness() {
        val mShaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    -0x1000000,
                    -0x1f, Shader.TileMode.REPEAT
                )
            }
        }
        val paint = PaintDrawable()

        paint.setShape(RectShape())
        paint.setCornerRadius(resources.getDimension(R.dimen.dp_5))
        paint.setShaderFactory(mShaderFactory)
        light_details_tsb_brightness.setProgress(100)
        light_details_tsb_brightness.progressDrawable(paint)
    }

    /**
     * Wires every control. Each handler that changes the light takes a fresh LightState from
     * mqttInstruction, sets only the field it controls and passes it to sendMqtt.
     */
    private fun initClick() {
        linear_layout_two.setOnClickListener(this)
        linear_layout_one.setOnClickListener(this)
        light_details_ll_menu.setOnClickListener(this)
        light_details_ll_instructions.setOnClickListener(this)
        light_details_ll_band.setOnClickListener(this)
        light_details_ll_back.setOnClickListener(this)
        circleSeekBar.setOnSeekBarChangeListener(object : CircleSeekBar.OnSeekBarChangeListener {
            override fun onProgressChangedListener(seekbar: CircleSeekBar, curValue: Int) {

                Log.d("测试", "onProgressChangedListener   $curValue")
            }

            override fun onStartTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {

                Log.d("测试", "onStartTrackingTouch   $curValue")

            }

            override fun onStopTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {

                // curValue lies in 0..colors.size-1 because maxProcess was set to the last index.
                val colorPos = colors[curValue]

                setSeekBarColor(colorPos)


                if (type == 1) {
                    val lightState = mqttInstruction
                    // Progress maps to a temperature in steps of 100: index 0 gives 2000 and index
                    // 15 gives 3500. updateBar divides by 100 and subtracts 20 to invert this.
                    lightState.colorTemperature = (curValue + 20) * 100
                    sendMqtt(lightState)
                } else if (type == 2) {
                    // Colour mode sends the picked colour as HSV. The hue is truncated to whole
                    // degrees, and saturation and value are scaled from 0..1 to 0..100, so
                    // saturation 0.75 becomes 75.
                    val hsv = FloatArray(3)
                    Color.colorToHSV(colorPos, hsv)
                    val hsvColor = HSVColor()
                    hsvColor.hue = hsv[0].toInt()
                    hsvColor.saturation = (hsv[1] * 100).toInt()
                    hsvColor.value = (hsv[2] * 100).toInt()
                    val lightState = mqttInstruction
                    lightState.hsvColor = hsvColor
                    sendMqtt(lightState)
                }
                Log.d("测试", "onStopTrackingTouch colorPos  " + Integer.toHexString(colorPos))
            }
        })
        light_details_tsb_brightness.onSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Only the released position is sent, not the intermediate drag values. The progress
            // goes out unchanged as brightness.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.i("设置", seekBar.progress.toString())
                val lightState = mqttInstruction
                lightState.brightness = seekBar.progress
                sendMqtt(lightState)
            }
        })
        // Sends an HSVColor that holds only saturation, with hue and value unset. setGroupState
        // merges only non-null parts, so a stored group hue survives this command.
        light_details_tsb_saturation.setOnChangePositionListener { saturation ->
            val lightState = mqttInstruction
            val hsvColor = HSVColor()
            hsvColor.saturation = saturation
            lightState.hsvColor = hsvColor
            sendMqtt(lightState)
        }
        // The speed bar is inverted: progress 30 sends colorSpeed 0, and progress 10 sends 20.
        // updateBar applies 30 minus the received speed to restore the position.
        light_details_rate_change.progress = 30
        light_details_rate_change.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.i("设置", seekBar.progress.toString())
                val lightState = mqttInstruction
                lightState.colorSpeed = 30 - seekBar.progress
                sendMqtt(lightState)
            }
        })
        // When initState sets isChecked from received state, a change fires this listener as well.
        // The label is updated then too, but sendMqtt sends nothing because isReadMqtt is set.
        light_details_switch_state.setOnCheckedChangeListener { _, isChecked ->
            val lightSwitch: Int
            if (isChecked) {
                lightSwitch = 1
                light_details_switch_state.text = "开启"
            } else {
                light_details_switch_state.text = "关闭"
                lightSwitch = 0
            }
            val lightState = mqttInstruction
            lightState.lightSwitch = lightSwitch
            sendMqtt(lightState)
        }
    }

    override fun onPause() {
        super.onPause()
        // For a group, every setting sent on this screen has been merged into groupState. Leaving
        // the screen posts that accumulated state once more to the group control endpoint; single
        // devices send nothing here.
        if (isGroup) {
            if (groupState != null) {
                try {
                    val jsonStr = URLEncoder.encode(JsonUtils.beanToJson<LightState>(groupState!!), "UTF-8")
                    mPresenter.postData(
                        "/api/appDevice/controlGroupDevice?smartDeviceGroupId=" + device!!.smartDeviceGroupId + "&jsonStr=" + jsonStr,
                        "", 20023
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only initData registers with EventBus, and loadData runs it only for single devices, so
        // group screens skip unregistering.
        if (!isGroup) EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Colour mode swaps the circle to colorHSVArray and resets it to index 0. It tints the
            // saturation bar from that first colour, then updateBar moves the circle to the stored
            // hue if one has been received.
            R.id.linear_layout_two ->{
                frame_layout_one.background = resources.getDrawable(R.drawable.bg_button_circle_white)
                frame_layout_two.background = resources.getDrawable(R.drawable.bg_button_circle_73a08c)
                image_view_one.setImageDrawable(resources.getDrawable(R.mipmap.ic_light_temperature))
                image_view_two.setImageDrawable(resources.getDrawable(R.mipmap.ic_light_color_white))
                linear_layout_saturation.visibility = View.VISIBLE

                colors = colorPickGradient.colorHSVArray

                circleSeekBar.maxProcess = colors.size-1
                circleSeekBar.setProgressBackgroundColors(colors, true)
                circleSeekBar.setCurProcess(0)

                setSeekBarColor(colors[0])

                type = 2

                updateBar()
            }
            // Back in temperature mode the circle returns to colorData2, and updateBar restores
            // the stored temperature. The saturation bar is hidden but keeps its last colour.
            R.id.linear_layout_one -> {
                frame_layout_one.background = resources.getDrawable(R.drawable.bg_button_circle_73a08c)
                frame_layout_two.background = resources.getDrawable(R.drawable.bg_button_circle_white)
                image_view_one.setImageDrawable(resources.getDrawable(R.mipmap.ic_light_temperature_white))
                image_view_two.setImageDrawable(resources.getDrawable(R.mipmap.ic_light_color))
                linear_layout_saturation.visibility = View.GONE

                colors = colorPickGradient.colorData2

                circleSeekBar.maxProcess = colors.size-1
                circleSeekBar.setProgressBackgroundColors(colors, true)
                circleSeekBar.setCurProcess(0)


                type = 1

                updateBar()
            }
            R.id.light_details_ll_menu -> showItemMore(light_details_ll_menu)
            R.id.light_details_ll_instructions -> {
                val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                startActivity(intent)
            }
            R.id.light_details_ll_band -> {
                // Any button dismisses the dialog first. Only the left (confirm) button then sends
                // a command with binding 0.
                ConfirmDialog.builder(mContext)
                    .setTitle("是否确认绑定")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setOnClickListener { view ->
                        ConfirmDialog.dismiss(mContext)
                        if (view.id == R.id.dialog_confirm_btn_left) {
                            val lightState = mqttInstruction
                            lightState.binding = 0
                            sendMqtt(lightState)
                        }
                    }
                    .show()
            }
            R.id.light_details_ll_back -> this.onBackPressed()
            else -> {
            }
        }
    }

    /**
     * Last known state of the light, first filled from the 20020 response and then merged field by
     * field by setState from MQTT. initState and updateBar render it.
     */
    private var obtainLightState: LightState? = null
    private var isGroup = false
    override fun loadData() {
        if (isGroup) {
            initGroupData()
        } else {
            initData()
        }
    }

    /**
     * Group mode hides binding, instructions and the online indicator, reads the group saved under
     * FILE_INFO_SMART_DEVICE_GROUP and shows deviceName as the group label. It neither subscribes
     * to MQTT nor registers with EventBus, so this screen learns the group's state only from the
     * 20020 response.
     */
    private fun initGroupData() {
        light_details_ll_band.visibility = View.GONE
        light_details_ll_instructions.visibility = View.GONE
        light_details_view_state.visibility = View.GONE
        // readFileInfo must return a SmartDevice here; any other result makes the cast throw.
        device = MyAppUtils.readFileInfo(
            mContext,
            SmartDevice::class.java,
            "FILE_INFO_SMART_DEVICE_GROUP"
        ) as SmartDevice
        if (!TextUtils.isEmpty(device!!.roomName)) {
            light_details_tv_room.visibility = View.VISIBLE
            light_details_tv_room.text = device!!.roomName
        } else {
            light_details_tv_room.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(device!!.deviceName)) {
            light_details_tv_group.visibility = View.VISIBLE
            light_details_tv_group.text = "分组:" + (device!!.deviceName)
        } else {
            light_details_tv_group.visibility = View.GONE
        }
        // The location row becomes INVISIBLE, keeping its space, only when both room and name are
        // empty.
        if (TextUtils.isEmpty(device!!.roomName)) {
            if (TextUtils.isEmpty(device!!.deviceName)) {
                light_details_ll_location.visibility = View.INVISIBLE
            } else {
                light_details_ll_location.visibility = View.VISIBLE
            }
        } else {
            light_details_ll_location.visibility = View.VISIBLE
        }
        // A state of 0 shows the grey background and any other value shows the green one.
        // initState replaces it from onLineState once a state arrives.
        if (device!!.state == 0) {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        // This shares request code 20020 with the single-device state request, so onSuccess
        // handles both responses the same way.
        mPresenter.postData(
            "/api/appDevice/getNowDeviceGroupState?smartDeviceGroupId=" + device!!.smartDeviceGroupId,
            "",
            20020
        )
    }

    private fun initData() {
        device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
        // Falls back to the product's name when deviceName is empty.
        if (TextUtils.isEmpty(device!!.deviceName)) {
            text_name.text = device!!.productDeviceName
        } else {
            text_name.text = device!!.deviceName
        }
        if (!TextUtils.isEmpty(device!!.roomName)) {
            light_details_tv_room.visibility = View.VISIBLE
            light_details_tv_room.text = device!!.roomName
        } else {
            // Single-device labels use INVISIBLE rather than GONE, so the layout keeps their
            // space.
            light_details_tv_room.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(device!!.groupName)) {
            light_details_tv_group.visibility = View.VISIBLE
            light_details_tv_group.text = "分组:" + (device!!.groupName)
        } else {
            light_details_tv_group.visibility = View.INVISIBLE
        }
        if (TextUtils.isEmpty(device!!.roomName)) {
            if (TextUtils.isEmpty(device!!.groupName)) {
                light_details_ll_location.visibility = View.INVISIBLE
            } else {
                light_details_ll_location.visibility = View.VISIBLE
            }
        } else {
            light_details_ll_location.visibility = View.VISIBLE
        }
        if (device!!.state == 0) {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        mPresenter.postData(
            "/api/appDevice/getNowDeviceState?macAddress=" + device!!.macAddress,
            "",
            20020
        )
        // When the connection is up, the gateway topic is subscribed at once. Otherwise
        // initAndConnect is called, and subscribing is left to a type-2 message in onEventUI.
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        EventBus.getDefault().register(this)
    }

    /**
     * The device or group record loaded in loadData. Later methods dereference it with !!, so they
     * depend on loadData having run.
     */
    private var device: SmartDevice? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        // Type 2 triggers subscribing to the gateway topic. Type 1 carries a gateway instruction,
        // and each device entry is passed on; setState ignores other devices.
        if (eventObj.messageType == 2) {
            EventBusMQTTUtils.subscribe(device!!.gatewayMacAddr)
        } else if (eventObj.messageType == 1) {
            // The payload is parsed as a GatewayInstruction whose devices list holds LightState
            // entries. Null entries are dropped before each entry reaches setState.
            val gatewayInstruction = JsonUtils.jsonToBean(
                eventObj.message.toString(),
                GatewayInstruction::class.java,
                LightState::class.java
            )
            if (gatewayInstruction.devices != null && gatewayInstruction.devices!!.size > 0) {
                for (entry in gatewayInstruction.devices!!.filterNotNull()) {
                    val lightState = entry as LightState
                    Log.i("MQTT", "接收：$lightState")
                    setState(lightState)
                }
            }
        }
    }


    /**
     * Each read builds a new LightState whose only value is the device MAC as id. A command
     * therefore carries just that id plus the one field the caller sets, and no earlier setting is
     * resent; in group mode sendMqtt clears the id.
     */
    private val mqttInstruction: LightState
        get() {
            val lightState = LightState()
            lightState.id = device!!.macAddress
            return lightState
        }

    /**
     * Routes responses by the request code given to postData: 20010 is the share QR code, 20020
     * the current state, 20015 rename and 20016 delete. Other codes, including 20023 and 113 from
     * sendMqtt, fall through. A non-success code shows the error text plus the server message, and
     * parse failures are only printed.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20010 -> {
                try {
                    val resultBean = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (resultBean.code == Api.SUCCESS_CODE) {
                        // data is the QR code content handed to the share screen.
                        val data = resultBean.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", data)
                        startActivity(intent)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultBean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20020 -> {
                try {
                    val resultBean = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java, String::class.java
                    )
                    if (resultBean.code == Api.SUCCESS_CODE) {
                        Log.i("MQTT", ("状态：" + resultBean.data + " ").trimIndent())
                        // data is itself a JSON string, so it is parsed a second time into a
                        // LightState. The result replaces obtainLightState as a whole, is rendered
                        // by initState and seeds groupState, so onPause can resend it.
                        obtainLightState = JsonUtils.jsonToBean(resultBean.data as String, LightState::class.java)
                        initState()
                        setGroupState(obtainLightState!!)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultBean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20015 -> {
                try {
                    val resultBean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultBean.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // modifyName was stored by rename before the request was posted. The new
                        // name goes on the group label in group mode, otherwise on the title.
                        device!!.deviceName = modifyName
                        if (isGroup) {
                            light_details_tv_group.text = "分组:" + modifyName
                        } else {
                            text_name.text = modifyName
                        }
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultBean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20016 -> {
                try {
                    val resultBean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultBean.code == Api.SUCCESS_CODE) {
                        BroadcastManager.getInstance(mContext)
                            .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                        // After a delete, the device list is told to refresh and this screen
                        // closes.
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultBean.message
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
     * Guard flag that initState raises around its UI updates. It is false at every other time,
     * including while the mode buttons call updateBar.
     */
    private var isReadMqtt = false
    /**
     * Applies obtainLightState to the switch, the bars and the online indicator. Null fields are
     * skipped, so the controls keep their values for anything the state lacks. A lightSwitch of 1
     * means on, and any other non-null value means off.
     */
    private fun initState() {
        isReadMqtt = false
        if (obtainLightState == null) return
        // Suppress outgoing commands while the UI is updated from the received state
        isReadMqtt = true
        if (obtainLightState!!.lightSwitch != null) {
            if (obtainLightState!!.lightSwitch != 1) {
                light_details_switch_state.isChecked = false
                light_details_switch_state.text = "关闭"
            } else {
                light_details_switch_state.isChecked = true
                light_details_switch_state.text = "开启"
            }
        }
        updateBar()
        if (obtainLightState!!.onLineState != null) {
            if (obtainLightState!!.onLineState != 1) {
                light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            } else {
                light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            }
        }
        isReadMqtt = false
    }

    /**
     * Moves the bars and the circle to the stored values. The circle follows only the field of the
     * current mode: in type 1 a colorTemperature of 3500 becomes index 15, and in type 2 the hue
     * goes through getHueIndex. HSV parts that are missing stay 0 in the array passed to the
     * saturation bar.
     */
    fun updateBar() {
        if (obtainLightState == null) return
        if (obtainLightState!!.brightness != null) {
            light_details_tsb_brightness.setProgress(obtainLightState!!.brightness!!)
        }
        if (obtainLightState!!.colorSpeed != null) {
            light_details_rate_change.progress = 30 - obtainLightState!!.colorSpeed!!
        }
        if (obtainLightState!!.colorTemperature != null && type==1) {
            circleSeekBar.setCurProcess(obtainLightState!!.colorTemperature!!/100-20)
        }
        if (obtainLightState!!.hsvColor != null && type==2) {
            val hsvColor = obtainLightState!!.hsvColor
            val hsvColorF = floatArrayOf(0F, 0F, 0F)
            if (hsvColor!!.hue != null) {
                hsvColorF[0] = hsvColor.hue!!.toFloat()
            }
            if (hsvColor.saturation != null) {
                hsvColorF[1] = hsvColor.saturation!!/100f
            }
            if (hsvColor.value != null) {
                hsvColorF[2] = hsvColor.value!!/100f
            }
            if (hsvColor.hue != null) circleSeekBar.setCurProcess(getHueIndex(hsvColor.hue!!))

            light_details_tsb_saturation.setHsvColor(Color.HSVToColor(hsvColorF), hsvColorF[1])
        }
    }

    /**
     * Merges one received entry into obtainLightState, ignoring entries whose id is not this
     * device's MAC. Only non-null fields overwrite, so a message carrying just brightness leaves
     * switch, temperature, colour and speed unchanged. onLineState is not merged here; initState
     * then re-renders.
     */
    private fun setState(lightState: LightState?) {
        if (lightState == null) return
        if (lightState.id != device!!.macAddress) return
        if (obtainLightState == null) {
            obtainLightState = LightState()
        }
        if (lightState.id != null) {
            // id is copied only when the stored state has none, as with a state freshly created
            // above.
            if (obtainLightState!!.id == null) {
                obtainLightState!!.id = lightState.id
            }
        }
        if (lightState.id != obtainLightState!!.id) return
        if (lightState.colorSpeed != null) {
            obtainLightState!!.colorSpeed = lightState.colorSpeed
        }
        if (lightState.lightSwitch != null) {
            obtainLightState!!.lightSwitch = lightState.lightSwitch
        }
        if (lightState.colorTemperature != null) {
            obtainLightState!!.colorTemperature = lightState.colorTemperature
        }
        if (lightState.brightness != null) {
            obtainLightState!!.brightness = lightState.brightness
        }
        if (lightState.hsvColor != null) {
            obtainLightState!!.hsvColor = lightState.hsvColor
        }
        initState()
    }

    /**
     * Group commands go out only while isReadMqtt is clear. The id is cleared because the URL
     * names the target by smartDeviceGroupId, and after posting the command is merged into
     * groupState.
     */
    private fun sendMqtt(lightState: LightState) {
        if (isGroup && !isReadMqtt) {
            try {
                lightState.id = null
                val jsonStr = URLEncoder.encode(JsonUtils.beanToJson<LightState>(lightState), "UTF-8")
                mPresenter.postData(
                    "/api/appDevice/controlGroupDevice?smartDeviceGroupId=" + device!!.smartDeviceGroupId + "&jsonStr=" + jsonStr,
                    "", 20023
                )
                setGroupState(lightState)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Commands are suppressed while isReadMqtt is set, for groups and single devices alike.
            if (isReadMqtt) return
            try {
                // A single-device command is wrapped in a GatewayInstruction addressed to the
                // device's gateway, with the value 21, the current time and a one-element devices
                // list. The instruction is JSON-encoded, URL-encoded and posted to the publish
                // endpoint with qos 1 under request code 113.
                val topic = "zhumei1/home/" + device!!.gatewayMacAddr
                val instruction = GatewayInstruction<LightState>(
                    device!!.gatewayMacAddr,
                    21,
                    DateUtils.getNowTime().time
                )
                val list = ArrayList<LightState>()
                list.add(lightState)
                instruction.devices = list
                val json = JsonUtils.beanToJson(instruction)
                Log.i("MQTT", "发送：$json")
                val content = URLEncoder.encode(json, "UTF-8")
                mPresenter.postData(
                    "/api/mqtt/publishContent?topic=" + topic + "&content=" + content + "&qos=1",
                    "", 113
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Accumulated group state: seeded from the 20020 response, updated by each group command and
     * posted in onPause.
     */
    private var groupState: LightState? = null
    /**
     * Merges non-null fields into groupState. HSV parts are merged one by one, so a
     * saturation-only command keeps the stored hue and value. The id and onLineState are not
     * copied.
     */
    private fun setGroupState(lightState: LightState) {
        if (groupState == null) {
            groupState = LightState()
        }
        if (lightState.hsvColor != null) {
            val hsvColor = lightState.hsvColor
            if (groupState!!.hsvColor == null) {
                groupState!!.hsvColor = HSVColor()
            }
            if (hsvColor!!.saturation != null) {
                groupState!!.hsvColor!!.saturation = hsvColor.saturation
            }
            if (hsvColor.hue != null) {
                groupState!!.hsvColor!!.hue = hsvColor.hue
            }
            if (hsvColor.value != null) {
                groupState!!.hsvColor!!.value = hsvColor.value
            }
        }
        if (lightState.colorTemperature != null) {
            groupState!!.colorTemperature = lightState.colorTemperature
        }
        if (lightState.brightness != null) {
            groupState!!.brightness = lightState.brightness
        }
        if (lightState.lightSwitch != null) {
            groupState!!.lightSwitch = lightState.lightSwitch
        }
        if (lightState.colorSpeed != null) {
            groupState!!.colorSpeed = lightState.colorSpeed
        }
    }

    /**
     * Builds the menu entries for the current mode. A group gets rename, share and delete, plus
     * the device list when its id is non-zero. An unshared device gets share, timing, rename, room
     * change and delete, plus grouping for one product key; a shared device gets delete alone.
     */
    private fun showItemMore(view: View) {
        EditCollectionPopupWindow.setDismiss()
        val list: MutableList<String> = ArrayList()
        if (isGroup) {
            list.add("重命名")
            if (device!!.smartDeviceGroupId != 0L) {
                list.add("设备列表")
            }
            list.add("分享")
            list.add("删除")
        } else {
            if (!shared) {
                list.add("分享")
                if (device!!.productKey == DeviceIntentUtils.FEBIT_Light_TGTS_1) {
                    list.add("分组")
                }
                list.add("定时")
                list.add("重命名")
                list.add("更改房间")
            }
            list.add("删除")
        }

        // Width grows by dp_35 per entry with dp_45 as the floor. A shared device's single entry
        // gets dp_45 whenever dp_35 is smaller.
        var width = list.size * resources.getDimension(R.dimen.dp_35)
        if (width < resources.getDimension(R.dimen.dp_45)) {
            width = resources.getDimension(R.dimen.dp_45)
        }
        val mEditCollectionWindow =
            EditCollectionPopupWindow(mContext, resources.getDimension(R.dimen.dp_88), width, 1)
        // Items are matched by their displayed text, so the menu labels above and these branches
        // must stay identical.
        mEditCollectionWindow.setAdapterLister { _, _, item ->
            try {
                val value = item as String
                when (value) {
                    "重命名" -> {
                        rename(device!!)
                    }
                    "删除" -> {
                        delete(device!!)
                    }
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        // A zero smartDeviceGroupId marks a single device here and in share, and
                        // on a group screen in rename and delete. A non-zero id is used in its place.
                        if (device!!.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device!!.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                    "设备列表" -> {
                        val intent = Intent(mContext, DeviceGroupDetailsActivity::class.java)
                        startActivity(intent)
                    }
                    "定时" -> {
                        // The device is saved under the same key that initData reads before the
                        // timing screen opens.
                        MyAppUtils.saveFileInfo(mContext, device!!, "FILE_INFO_SMART_DEVICE")
                        val intent = Intent(mContext, TimingActivity::class.java)
                        startActivity(intent)
                    }
                    "分享" -> {
                        shareDevice(device!!)
                    }
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", device!!.userSmartDeviceId)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", device!!.roomName)
                        // Request code 11 is matched in onActivityResult, which takes the new room
                        // name from the returned intent.
                        startActivityForResult(intent, 11)
                    }
                    else -> {
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mEditCollectionWindow.showAsDropDown(
            view, -resources.getDimensionPixelSize(R.dimen.dp_55), 0
        )
        mEditCollectionWindow.setAdapterNewData(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The room label is updated whenever a result intent is present, regardless of resultCode.
        if (requestCode == 11) {
            if (data != null) {
                val roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                device!!.roomName = roomName
                light_details_tv_room.text = device!!.roomName
            }
        }
    }

    /**
     * Posts a one-element JSON list of the record to the QR code endpoint, and the 20010 response
     * opens the share screen. A single device is first saved to FILE_INFO_SMART_DEVICE. Any
     * exception is shown as a toast with its message.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, device, "FILE_INFO_SMART_DEVICE")
            }
            val list = ArrayList<SmartDevice>()
            list.add(device)
            val json = JsonUtils.beanToJson(list)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", json, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, e.message!!)
        }
    }

    private var modifyName = ""
    /**
     * Checks the dialog text before sending anything. Empty text gets one toast, text of spaces
     * only another (three spaces strip to length 0), and more than 10 characters a third. In those
     * cases the dialog stays open.
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { _, modifyName, isLeft ->
                if (isLeft) {
                    if (TextUtils.isEmpty(modifyName)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    if (modifyName.replace(" ".toRegex(), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (modifyName.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    // The lambda parameter shadows the field. this.modifyName is the activity
                    // field that the 20015 branch of onSuccess reads.
                    this.modifyName = modifyName
                    // Type 0 renames the user's device by userSmartDeviceId, and type 1 renames a
                    // group by smartDeviceGroupId. Both include the default house id and use
                    // request code 20015.
                    if (!isGroup || device.smartDeviceGroupId == 0L) {
                        mPresenter.postData(
                            "/api/appDevice/updateDeviceName" + "?type=" + 0 + "&id=" + device.userSmartDeviceId + "&name=" + URLEncoder.encode(
                                this.modifyName
                            ) + "&houseId=" + UserSettingInfo.getInstance(
                                mContext
                            )
                                .getDefaultHouseId(),
                            "", 20015
                        )
                    } else {
                        mPresenter.postData(
                            "/api/appDevice/updateDeviceName" + "?type=" + 1 + "&id=" + device.smartDeviceGroupId + "&name=" + URLEncoder.encode(
                                this.modifyName
                            ) + "&houseId=" + UserSettingInfo.getInstance(
                                mContext
                            )
                                .getDefaultHouseId(),
                            "", 20015
                        )
                    }
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }
            .show()
    }

    /**
     * Builds the delete URL once the left button is confirmed, using the share-removal path for
     * shared records. Request code 20016 makes onSuccess refresh the device list and close the
     * screen.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                if (view.id == R.id.dialog_confirm_btn_left) {
                    var url: String? = ""
                    // url starts empty, so the concatenation yields just the path.
                    if (shared) {
                        url = url + "/api/appDevice/deleteShareAppDevice"
                    } else {
                        url = "/api/appDevice/deleteDeviceOrGroup"
                    }
                    if (!isGroup || device.smartDeviceGroupId == 0L) {
                        // A single device or a zero group id sends userSmartDeviceId. Otherwise the
                        // group id is sent, with device.isGroup as the type.
                        url = url + "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        url = url + "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    mPresenter.postData(url!!, "", 20016)
                }
            }
            .show()
    }

    /**
     * Maps a hue in degrees to a circle index by dividing by 3.6 and truncating: 180 gives 50 and
     * 200 gives 55. A hue of 0 is treated as 360 and gives 100.
     */
    private fun getHueIndex(hue: Int): Int {
        var hue = hue
        if (hue == 0) {
            hue = 360
        }
        return (hue / 3.6f).toInt()
    }

}
