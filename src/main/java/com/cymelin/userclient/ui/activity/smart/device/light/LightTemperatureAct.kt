/*
 * A control screen for a color-temperature light, or for a group of such lights, loaded from a
 * saved SmartDevice record. Each slider release or switch change builds a LightState holding only
 * the changed field and sends it through sendMqtt. A single device gets a gateway instruction
 * published to its gateway's topic, and a group gets a group control request. Current state comes
 * from a state request (request code 20020) and, for single devices, from gateway messages
 * delivered over EventBus. Both sources go through initState, which moves the widgets while
 * isReadMqtt blocks the echo sends their listeners would trigger. onSuccess routes each reply by
 * request code, and a popup menu covers share, group, timing, rename, room change and delete.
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
import android.widget.CompoundButton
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
import kotlinx.android.synthetic.main.activity_light_temperature_device.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BaseActivity supplies mPresenter and mContext. postData replies arrive in onSuccess and are told
 * apart only by the integer request code passed with each request.
 */
class LightTemperatureAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_light_temperature_device
    }

    /**
     * Gradient colors for the temperature ring. One progress step is one array index, so the
     * ring's maximum is the last index.
     */
    lateinit var colors: IntArray
    override fun isShowToolBar(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    /**
     * Set from the intent in initView. It chooses the group or single-device path in loadData,
     * sendMqtt, the menu, rename and delete.
     */
    private var isGroup = false
    lateinit var colorPickGradient: ColorPickGradient

    /**
     * lateinit, and assigned only by initData or initGroupData from the file store. Any send, menu
     * action or incoming message that reads it before loadData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: SmartDevice

    /**
     * Running merge of every field sent to the group or received in a state reply. It is created
     * lazily by setGroupState, and only non-null fields overwrite it.
     */
    private var groupState: LightState? = null

    /**
     * True only inside initState while it copies received state into widgets. sendMqtt checks it
     * and posts nothing, so those widget changes are not sent back out as commands.
     */
    private var isReadMqtt = false

    /**
     * Reads the mode flags from the intent and sets the temperature ring to its gradient, starting
     * at position 0. Then it styles the brightness bar and attaches every listener.
     */
    override fun initView() {
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        isGroup = intent.getBooleanExtra("INTENT_IS_GROUP", false)

        colorPickGradient = ColorPickGradient()
        colors = colorPickGradient.colorData2
        // With N colors the ring runs from 0 to N-1, and onStopTrackingTouch turns that position
        // into a temperature value.
        circleSeekBar.maxProcess = colors.size - 1
        circleSeekBar.setProgressBackgroundColors(colors, false)
        circleSeekBar.curProcess = 0

        initBrightness()

        initClick()
    }

    /**
     * Gives the brightness bar a rounded rectangle as its progress drawable, painted by a shader
     * factory. The bar starts at 100.
     */
    private fun initBrightness() {
        val factory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                // resize is called with the drawable's current size, so the gradient always spans
                // the bar from its left edge at black to its right edge at the fixed end color.
                return LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    Color.BLACK,
                    -0X1F,
                    Shader.TileMode.REPEAT
                )
            }
        }

        val paintDrawable = PaintDrawable()
        paintDrawable.shape = RectShape()
        paintDrawable.setCornerRadius(resources.getDimension(R.dimen.dp_5))

        paintDrawable.setShaderFactory(factory)

        light_details_tsb_brightness.progress = 100
        light_details_tsb_brightness.progressDrawable(paintDrawable)
    }

    private fun initClick() {
        linear_layout_one.setOnClickListener(this)
        light_details_ll_menu.setOnClickListener(this)

        light_details_ll_instructions.setOnClickListener(this)
        light_details_ll_band.setOnClickListener(this)
        light_details_ll_back.setOnClickListener(this)

        //色温
        circleSeekBar.setOnSeekBarChangeListener(object : CircleSeekBar.OnSeekBarChangeListener {
            // Only the release sends a command. Progress and touch-start events are logged and
            // nothing more, so a drag produces a single send.
            override fun onProgressChangedListener(seekbar: CircleSeekBar, curValue: Int) {
                Log.d("测试", "onProgressChangedListener   " + curValue)
            }

            override fun onStartTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {
                Log.d("测试", "onStartTrackingTouch   " + curValue)
            }

            override fun onStopTrackingTouch(seekbar: CircleSeekBar, curValue: Int) {
                val lightState = getMqttInstruction()
                // Ring position p becomes (p + 20) * 100. For example, 0 gives 2000 and 25 gives
                // 4500. updateBar applies the inverse.
                lightState.colorTemperature = (curValue + 20) * 100
                sendMqtt(lightState)
            }
        })
        //亮度
        light_details_tsb_brightness.onSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}


            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Brightness is sent as the raw bar progress with no scaling, and updateBar writes a
            // received brightness straight back into the bar.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.i("设置", seekBar!!.progress.toString())
                val state = getMqttInstruction()
                state.brightness = seekBar.progress
                sendMqtt(state)
            }
        })
        //速率
        light_details_rate_change.progress = 30
        // The bar starts at 30, which maps to colorSpeed 0.
        light_details_rate_change.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}


            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.i("设置", seekBar!!.progress.toString())
                val state = getMqttInstruction()
                // The mapping is inverted. Progress 10 sends colorSpeed 20, and moving the bar
                // further right sends a smaller value. updateBar applies the same 30 - x when
                // reading a value back.
                state.colorSpeed = 30 - seekBar.progress
                sendMqtt(state)
            }
        })

        // Unlike the sliders, this listener fires on programmatic isChecked changes too, so it
        // depends on isReadMqtt to stay quiet during initState.
        light_details_switch_state.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // lightSwitch is 1 for on and 0 for off. This listener also fires when initState
                // sets isChecked; isReadMqtt suppresses that send.
                var isChecked1 = 0
                if (isChecked) {
                    isChecked1 = 1
                    light_details_switch_state.text = "开启"
                } else {
                    light_details_switch_state.text = "关闭"
                }
                // The label is updated before the send, so it shows the new position even when
                // sendMqtt posts nothing.
                val lightState = getMqttInstruction()
                lightState.lightSwitch = isChecked1
                sendMqtt(lightState)
            }
        })

    }

    /**
     * Starts each command from an empty LightState with only the device MAC as its id, so a
     * command carries just the field the caller sets. For groups, sendMqtt then clears the id.
     */
    private fun getMqttInstruction(): LightState {
        val lightState = LightState()
        lightState.id = device.macAddress
        return lightState
    }


    /**
     * Group mode sends the state as URL-encoded JSON to the group control endpoint and merges it
     * into groupState. Device mode wraps it in a gateway instruction and asks the server to
     * publish it at QoS 1. Both paths do nothing while isReadMqtt is set.
     */
    private fun sendMqtt(lightState: LightState) {
        if (isGroup && !isReadMqtt) {
            try {
                // The group request identifies its target by smartDeviceGroupId in the query, not
                // by a device MAC.
                lightState.id = null
                val value = JsonUtils.beanToJson(lightState)
                val content = URLEncoder.encode(value, "UTF-8")
                mPresenter.apply {
                    this.postData(
                        "/api/appDevice/controlGroupDevice?" + "smartDeviceGroupId=" + device.smartDeviceGroupId + "&jsonStr=" + content,
                        "",
                        20023
                    )
                }
                // The merge runs only after postData returns without throwing, so a failed encode
                // leaves groupState unchanged.
                setGroupState(lightState);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Set only while initState applies received state. The group path is skipped during
            // that window too, so nothing is posted.
            if (isReadMqtt) {
                return
            }
            try {
                // The topic is a fixed prefix followed by the gateway's MAC, so every light behind
                // one gateway shares this topic. The light itself is identified by the id inside
                // the state.
                val topic = "zhumei1/home/" + device.gatewayMacAddr
                // The instruction is addressed to the gateway MAC with the current time as its
                // timestamp. Its devices list holds exactly one entry, the state being sent.
                val gatewayInstruction = GatewayInstruction<LightState>(
                    device.gatewayMacAddr,
                    21,
                    DateUtils.getNowTime().time
                )
                val list = ArrayList<LightState>()
                list.add(lightState)
                gatewayInstruction.devices = list
                val value = JsonUtils.beanToJson(gatewayInstruction)

                val content = value
                Log.i("MQTT", "发送：$value")

                // The instruction JSON is URL-encoded as the content query parameter. Topic and
                // qos are placed in the URL unencoded.
                mPresenter.apply {
                    this.postData(
                        "/api/mqtt/publishContent?topic=$topic&content=" + URLEncoder.encode(
                            content,
                            "UTF-8"
                        ) + "&qos=1",
                        "",
                        113
                    )
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Merges field by field rather than replacing. A brightness-only send keeps the stored switch,
     * temperature and speed, and hsvColor is merged per component, so a null hue keeps the stored
     * hue.
     */
    private fun setGroupState(lightState:LightState) {
        if (groupState == null){
            groupState = LightState()
        }
        // Color components are copied one at a time. A missing hsvColor in groupState is created
        // first so the later writes have a target.
        if (lightState.hsvColor != null){
            val hsvColor = lightState.hsvColor
            if (groupState!!.hsvColor == null){
                groupState!!.hsvColor = HSVColor()
            }
            if (hsvColor.saturation != null) {
                groupState!!.hsvColor.saturation = hsvColor.saturation
            }
            if (hsvColor.hue != null) {
                groupState!!.hsvColor.hue = hsvColor.hue
            }
            if (hsvColor.value != null) {
                groupState!!.hsvColor.value = hsvColor.value
            }
        }
        if (lightState.colorTemperature != null){
            groupState!!.colorTemperature = lightState.colorTemperature
        }
        if (lightState.brightness != null){
            groupState!!.brightness = lightState.brightness
        }
        if (lightState.lightSwitch != null){
            groupState!!.lightSwitch = lightState.lightSwitch
        }
        if (lightState.colorSpeed != null){
            groupState!!.colorSpeed = lightState.colorSpeed
        }
    }

    /**
     * Chooses the loader by the isGroup flag read in initView. Each loader assigns device and then
     * requests the current state with code 20020.
     */
    override fun loadData() {
        if (isGroup) {
            initGroupData()
        } else {
            initData()
        }
    }

    /**
     * Group mode hides the binding, instructions and online-state views. It reads the group record
     * from its own file key and does not subscribe to gateway messages or register for EventBus.
     */
    private fun initGroupData() {
        light_details_ll_band.visibility = View.GONE
        light_details_ll_instructions.visibility = View.GONE
        light_details_view_state.visibility = View.GONE
        // The cast throws if the file store returns null or another type. Nothing catches that
        // exception here.
        device =
            MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE_GROUP"
            ) as SmartDevice

        if (!TextUtils.isEmpty(device.roomName)) {
            light_details_tv_room.visibility = View.VISIBLE
            light_details_tv_room.text = device.roomName
        } else {
            light_details_tv_room.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(device.deviceName)) {
            light_details_tv_group.visibility = View.VISIBLE
            light_details_tv_group.text = "分组:" + device.deviceName
        } else {
            light_details_tv_group.visibility = View.GONE
        }
        // The location row becomes INVISIBLE, and so keeps its space, only when both room and
        // group name are empty. Either one being present shows it.
        if (TextUtils.isEmpty(device.roomName)) {
            if (TextUtils.isEmpty(device.deviceName)) {
                light_details_ll_location.visibility = View.INVISIBLE
            } else {
                light_details_ll_location.visibility = View.VISIBLE
            }
        } else {
            light_details_ll_location.visibility = View.VISIBLE
        }

        if (device.state == 0) {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        // The reply is parsed in onSuccess under 20020 and feeds initState and setGroupState.
        mPresenter.postData(
            "/api/appDevice/getNowDeviceGroupState?smartDeviceGroupId=${device.smartDeviceGroupId}",
            "",
            20020
        )
    }

    /**
     * Single-device mode fills the header, requests the current state and starts receiving gateway
     * messages. It registers this activity with EventBus so onEventUI receives them.
     */
    private fun initData() {
        device =
            MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
            ) as SmartDevice

        // An empty custom name falls back to the product's device name.
        if (TextUtils.isEmpty(device.deviceName)) {
            text_name.text = device.productDeviceName
        } else {
            text_name.text = device.deviceName
        }

        if (!TextUtils.isEmpty(device.roomName)) {
            light_details_tv_room.visibility = View.VISIBLE
            light_details_tv_room.text = device.roomName
        } else {
            light_details_tv_room.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(device.groupName)) {
            light_details_tv_group.visibility = View.VISIBLE
            light_details_tv_group.text = "分组:" + device.groupName
        } else {
            light_details_tv_group.visibility = View.INVISIBLE
        }

        if (TextUtils.isEmpty(device.roomName)) {
            if (TextUtils.isEmpty(device.groupName)) {
                light_details_ll_location.visibility = View.INVISIBLE
            } else {
                light_details_ll_location.visibility = View.VISIBLE
            }
        } else {
            light_details_ll_location.visibility = View.VISIBLE
        }


        if (device.state == 0) {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
        } else {
            light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
        }
        // The state is requested by MAC address. The reply shares code 20020 with the group
        // request and is handled by the same onSuccess branch.
        mPresenter.postData(
            "/api/appDevice/getNowDeviceState?" +
                    "macAddress=${device.macAddress}",
            "",
            20020
        )

        //订阅消息
        if (NetWorkType.get().isConnected) {
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else {
            EventBusMQTTUtils.initAndConnect(this)
        }
        // Registration happens only on this single-device path, so group screens never reach
        // onEventUI.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so setState can touch views directly. A message of type 2
     * subscribes to the gateway topic, which covers the case where initData called initAndConnect
     * before a connection existed. Type 1 carries a gateway instruction as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: NetWorkMessage) {
        if (eventObj.messageType == 2) {
            //订阅消息
            EventBusMQTTUtils.subscribe(device.gatewayMacAddr)
        } else if (eventObj.messageType == 1) {
            // LightState is passed as the generic argument so that devices entries deserialize as
            // LightState rather than generic maps. The cast on each entry relies on this.
            val listJavaClass: MutableList<Class<*>> = ArrayList()
            listJavaClass.add(LightState::class.java)
            val gatewayInstruction = JsonUtils.jsonToBean(
                eventObj.message.toString(),
                GatewayInstruction::class.java,
                *listJavaClass.toTypedArray()
            ) as GatewayInstruction<*>
            // Every non-null entry of devices is read; setState then filters it by MAC.
            gatewayInstruction.devices?.filterNotNull()?.forEach {
                val lightState = it as LightState
                Log.i("MQTT", "接收：$lightState")
                setState(lightState)
            }
        }
    }

    /**
     * One handler for every postData reply, chosen by request code: 20010 share QR code, 20020
     * current state, 20015 rename and 20016 delete. A failed code shows a toast built from the
     * code's error text plus the server message, and parse exceptions are printed only.
     */
    override fun onSuccess(result: String?, path: String?, requestCode: Int) {
        // On success the data is the QR code string, which is passed to the share screen as an
        // extra.
        if (requestCode == 20010) {
            try {
                val listJavaClass: MutableList<Class<*>> = ArrayList()
                listJavaClass.add(String::class.java)
                val gsonParameter = JsonUtils.jsonToBean(
                    result,
                    ResultJson::class.java,
                    *listJavaClass.toTypedArray()
                ) as ResultJson
                if (gsonParameter.code == Api.SUCCESS_CODE) {
                    val qrCode = gsonParameter.data as String
                    val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", qrCode)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + gsonParameter.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 20020) {
            //获取到最新状态
            try {
                val listJavaClass: MutableList<Class<*>> = ArrayList()
                listJavaClass.add(String::class.java)
                val gsonParameter = JsonUtils.jsonToBean(
                    result,
                    ResultJson::class.java,
                    *listJavaClass.toTypedArray()
                ) as ResultJson
                if (gsonParameter.code == Api.SUCCESS_CODE) {
                    Log.i("MQTT", "状态：${gsonParameter.data} ".trimIndent())
                    val data = gsonParameter.data as String
                    // The parsed reply replaces obtainLightState entirely, including its id. Later
                    // gateway messages are merged into this object only when their id matches the
                    // id stored here.
                    obtainLightState = JsonUtils.jsonToBean(
                        data,
                        LightState::class.java
                    ) as LightState
                    // Refreshes the widgets under the isReadMqtt guard, then seeds groupState from
                    // the same object. This seeding also happens in single-device mode.
                    initState()
                    setGroupState(obtainLightState!!)
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + gsonParameter.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 20015) {
            try {
                val gsonParameter =
                    JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson
                if (gsonParameter.code == Api.SUCCESS_CODE) {
                    //更新完成
                    BroadcastManager.getInstance(mContext)
                        .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")
                    // The rename dialog stored modifyName before posting, and it is applied here
                    // only after the server confirms success.
                    device.deviceName = modifyName
                    text_name.text = modifyName
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + gsonParameter.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (requestCode == 20016) {
            try {
                val gsonParameter =
                    JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson
                if (gsonParameter.code == Api.SUCCESS_CODE) {
                    BroadcastManager.getInstance(mContext)
                        .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT")

                    // The broadcast asks the device list to refresh, and finish closes this screen
                    // because its device no longer exists.
                    finish()
                } else {
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + gsonParameter.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Last known state of this light. It is replaced by each 20020 reply and patched by matching
     * gateway messages, and it is the only source initState and updateBar read.
     */
    private var obtainLightState: LightState? = null
    /**
     * Applies one gateway device entry. Entries for other lights on the same gateway topic are
     * dropped by the MAC check. Only speed, switch, temperature and brightness are merged, so
     * onLineState changes only through a 20020 reply.
     */
    private fun setState(state: LightState?) {
        if (state == null) {
            return
        }
        if (state.id != device.macAddress) {
            return
        }
        if (obtainLightState == null) {
            obtainLightState = LightState()
        }
        // The first accepted message fills the id when the stored state has none. From then on,
        // messages are applied only if they match that stored id as well as the device MAC.
        if (state.id != null) {
            if (obtainLightState!!.id == null) {
                obtainLightState!!.id = state.id
            }
        }
        if (state.id != obtainLightState!!.id) {
            return
        }
        if (state.colorSpeed != null) {
            obtainLightState!!.colorSpeed = state.colorSpeed
        }
        if (state.lightSwitch != null) {
            obtainLightState!!.lightSwitch = state.lightSwitch
        }
        if (state.colorTemperature != null) {
            obtainLightState!!.colorTemperature = state.colorTemperature
        }
        if (state.brightness != null) {
            obtainLightState!!.brightness = state.brightness
        }
        initState()
    }

    /**
     * Pushes obtainLightState into the switch, sliders and online dot. isReadMqtt is true for the
     * whole update and false on both exits, including the early return when there is no state yet.
     */
    private fun initState() {
        isReadMqtt = false
        if (obtainLightState == null) {
            return
        }
        isReadMqtt = true;

        if (obtainLightState!!.lightSwitch != null) {
            val state: Int? = obtainLightState!!.lightSwitch
            if (state == 1) {
                light_details_switch_state.isChecked = true
                light_details_switch_state.text = "开启"

            } else {
                light_details_switch_state.isChecked = false
                light_details_switch_state.text = "关闭"
            }
        }

        // updateBar dereferences obtainLightState with !!, which holds here because of the null
        // return above.
        updateBar()
        // A missing onLineState leaves the dot as initData or initGroupData set it from
        // device.state.
        if (obtainLightState!!.onLineState != null) {
            val state: Int? = obtainLightState!!.onLineState
            if (state == 1) {
                light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_28cc7a)
            } else {
                light_details_view_state.setBackgroundResource(R.drawable.bg_radius_5_color_a9a9a9)
            }
        }
        isReadMqtt = false;
    }

    /**
     * Reverse of the listener mappings. It is public but reads obtainLightState with !!, so it
     * must only run once a state exists, as it does from initState.
     */
    fun updateBar() {
        if (obtainLightState!!.brightness != null) {
            //亮度
            val value = obtainLightState!!.brightness
            light_details_tsb_brightness.progress = value
        }
        if (obtainLightState!!.colorSpeed != null) {
            //速率
            val value = obtainLightState!!.colorSpeed
            // A received colorSpeed of 20 puts the bar at 10, mirroring 30 - progress on send.
            light_details_rate_change.progress = 30 - value
        }
        if (obtainLightState!!.colorTemperature != null) {
            //色温
            val value = obtainLightState!!.colorTemperature / 100

            // Integer division drops the remainder. 4550 gives 45, then position 25, the same as
            // 4500. A value below 2000 gives a negative position.
            circleSeekBar.curProcess = value - 20
        }
    }

    /**
     * Dispatches header clicks. linear_layout_one is also registered with this listener but has no
     * branch, so clicking it does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.light_details_ll_menu -> {
                showItemMore(light_details_ll_menu)
            }
            R.id.light_details_ll_instructions -> {
                startActivity(Intent(mContext, DeviceDetailsActivity::class.java))
            }
            R.id.light_details_ll_band -> {
                ConfirmDialog.builder(mContext)
                    .setTitle("是否确认绑定")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setOnClickListener {
                        ConfirmDialog.dismiss(mContext)
                        if (it.id == R.id.dialog_confirm_btn_left) {
                            //确认绑定
                            val lightState = getMqttInstruction()
                            // Binding is sent as an ordinary light command with binding set to 0,
                            // so it follows the same group or gateway path and the same isReadMqtt
                            // check.
                            lightState.binding = 0
                            sendMqtt(lightState)
                        }
                    }
                    .show()
            }
            R.id.light_details_ll_back -> onBackPressed()
        }
    }

    private var shared = false
    /**
     * Builds the menu from mode and sharing. A group gets rename, its member list when it has a
     * group id, share and delete. A shared device gets only delete. An owned device also gets
     * share, timing, rename and room change, plus grouping for one product key.
     */
    private fun showItemMore(view: View) {
        EditCollectionPopupWindow.setDismiss()
        val menuList = ArrayList<String>()
        if (isGroup) {
            menuList.add("重命名")
            // A group id of 0 means no group, so the member list is offered only for a real id.
            // The same 0L test picks which id share uses, and on a group screen which id rename and
            // delete use.
            if (device.smartDeviceGroupId != 0L) {
                menuList.add("设备列表")
            }
            menuList.add("分享")
            menuList.add("删除")
        } else {
            // shared comes from the intent in initView. It limits this menu and, in delete,
            // switches the endpoint.
            if (!shared) {
                menuList.add("分享")
                if (device.productKey == DeviceIntentUtils.FEBIT_Light_TGTS_1) {
                    menuList.add("分组")
                }
                menuList.add("定时")
                menuList.add("重命名")
                menuList.add("更改房间")
            }
            menuList.add("删除")
        }
        // Height is one dp_35 row per item, with dp_45 as the minimum. A shared device's single
        // row gives 35 dp, so the popup uses 45 dp.
        var height = resources.getDimension(R.dimen.dp_35) * menuList.size

        if (height < resources.getDimension(R.dimen.dp_45)) {
            height = resources.getDimension(R.dimen.dp_45)
        }

        // The popup is a fixed dp_88 wide. The final constructor argument is passed through
        // unchanged.
        val editCollectionPopupWindow = EditCollectionPopupWindow(
            mContext,
            resources.getDimension(R.dimen.dp_88),
            height,
            1
        )
        // Actions match on the item's display text, so each case label must equal the string added
        // to menuList above.
        editCollectionPopupWindow.setAdapterLister { _, _, obj ->
            try {
                val selectResult = obj as String
                when (selectResult) {
                    "设备列表" -> {
                        startActivity(Intent(mContext, DeviceGroupDetailsActivity::class.java))
                    }
                    "分享" -> {
                        shareDevice(device)
                    }
                    "分组" -> {
                        val createIntent = Intent(mContext, CreateGroupActivity::class.java)
                        // The same extra key carries either the product device id or the group id,
                        // depending on whether the device already belongs to a group.
                        if (device.smartDeviceGroupId == 0L) {
                            createIntent.putExtra(
                                "INTENT_DEVICE_ID",
                                device.productDeviceId
                            )
                        } else {
                            createIntent.putExtra(
                                "INTENT_DEVICE_ID",
                                device.smartDeviceGroupId
                            )
                        }
                        startActivity(createIntent)
                    }
                    "定时" -> {
                        // The device is written back to the file store before the timing screen
                        // opens, presumably for that screen to read. The same key was read by
                        // initData.
                        MyAppUtils.saveFileInfo(
                            mContext,
                            device,
                            "FILE_INFO_SMART_DEVICE"
                        )

                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                    "重命名" -> {
                        rename(device)
                    }
                    "更改房间" -> {

                        val intent =
                            Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra(
                            "INTENT_DEVICE_ID",
                            device.userSmartDeviceId
                        )
                        intent.putExtra(
                            "UPDATE_ROOM_NAME_RESULT",
                            device.roomName
                        )
                        // The room screen returns the new name under the same extra key, and
                        // onActivityResult applies it when it sees request code 11.
                        startActivityForResult(
                            intent,
                            11
                        )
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

        // Shown offset dp_55 to the left of the menu button. The items are set after showing, so
        // the list fills the popup once it is already on screen.
        editCollectionPopupWindow.showAsDropDown(
            view,
            -resources.getDimensionPixelSize(R.dimen.dp_55),
            0
        )
        editCollectionPopupWindow.setAdapterNewData(menuList)
    }

    private var modifyName = ""
    /**
     * Only code 11 is handled, and only the local room label changes. The result code is not
     * checked, so any returned intent with the extra updates the label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            if (data != null) {
                //返回的房间名
                device.roomName = data.getStringExtra("UPDATE_ROOM_NAME_RESULT")
                light_details_tv_room.text = device.roomName
            }
        }
    }

    /**
     * Posts a JSON list with this single device to the QR endpoint, and the code 20010 reply opens
     * the share screen. A device with no group is first saved to the file store.
     */
    private fun shareDevice(device: SmartDevice) {
        try {
            if (device.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(
                    mContext,
                    device,
                    "FILE_INFO_SMART_DEVICE"
                )
            }
            val list = ArrayList<SmartDevice>()
            list.add(device)
            val str = JsonUtils.beanToJson(list)

            mPresenter.apply {
                this.postData(
                    "/api/appDevice/getShareEquipmentQRCode",
                    str,
                    20010
                )
            }
        } catch (e: Exception) {
            val message = e.message
            // The !! throws inside the catch if the exception carries no message.
            ToastUtil.shortToast(mContext, message!!)
        }
    }

    /**
     * Validates the name before posting it. Empty input and input made only of spaces are refused,
     * and length over 10 counts spaces, so "  ab  " passes. The name is kept in modifyName until
     * the code 20015 reply confirms it.
     */
    private fun rename(device: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { _, value, isConfirm ->
                if (isConfirm) {
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    if (value.replace(" ".toRegex(), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (value.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    RenameDialog.dismiss(mContext)
                    modifyName = value

                    // type=0 renames by userSmartDeviceId. type=1 renames by group id and is used
                    // only on a group screen with a nonzero group id.
                    if (!isGroup || device.smartDeviceGroupId == 0L) {
                        mPresenter.apply {
                            this.postData(
                                "/api/appDevice/updateDeviceName?type=0&id=${device.userSmartDeviceId}&name=" + URLEncoder.encode(
                                    modifyName
                                ) + "&houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
                                "",
                                20015
                            )
                        }
                    } else {
                        mPresenter.apply {
                            this.postData(
                                "/api/appDevice/updateDeviceName?type=1&id=${device.smartDeviceGroupId}&name=" + URLEncoder.encode(
                                    modifyName
                                ) + "&houseId=" + UserSettingInfo.getInstance(
                                    mContext
                                ).defaultHouseId,
                                "",
                                20015
                            )
                        }

                    }

                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    /**
     * Confirms, then posts the delete with code 20016, whose success closes this screen. Cancel
     * just closes the dialog.
     */
    private fun delete(device: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener {
                ConfirmDialog.dismiss(mContext)
                if (it.id == R.id.dialog_confirm_btn_left) {
                    var url = "/api/appDevice/deleteDeviceOrGroup"
                    // A shared device is removed through the share endpoint. type comes from
                    // device.isGroup, and id is the group id when a group screen has one set.
                    if (shared) {
                        url = "/api/appDevice/deleteShareAppDevice"
                    }
                    if (!isGroup || device.smartDeviceGroupId == 0L) {
                        url += "?type=" + device.isGroup + "&id=" + device.userSmartDeviceId
                    } else {
                        url += "?type=" + device.isGroup + "&id=" + device.smartDeviceGroupId
                    }
                    // The query parameters are appended directly without encoding. They are the
                    // isGroup value and a numeric id.
                    mPresenter.apply {
                        this.postData(
                            url,
                            "",
                            20016
                        )
                    }
                }
            }
            .show()
    }

    override fun isCheckBackground(): Boolean {
        return true
    }
}
