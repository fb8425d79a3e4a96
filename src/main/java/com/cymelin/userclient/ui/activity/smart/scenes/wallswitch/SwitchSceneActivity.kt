/*
 * Lets the user choose which channels of a wall switch with up to three channels take part in a
 * scene or timer, and whether each one turns on or off. The result is either handed back to the
 * caller as JSON (timing mode) or sent to the server to add or update a scene mode condition, and
 * an existing condition can also be deleted. The extras read in initView set the flags that steer
 * loadData, onRightTextClick and the delete button. loadData fills the screen from a cached device
 * file, a cached condition or a timing JSON. Row clicks open SwitchStateActivity, and
 * onActivityResult writes the picked state back into the labels. The choice of channels is kept
 * only in the state labels' visibility and text, which onRightTextClick reads to build a
 * SwitchMqtt.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.wallswitch

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.SwitchMqtt
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.mqtt.MqttJsonUtils
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 墙壁开关
 */
class SwitchSceneActivity : BaseActivity<MainPresenterImpl?, MainModelImpl?>(),
    MainContract.MainView, View.OnClickListener {

    private var iv_switch_1: ImageView? = null
    private var tv_name: TextView? = null
    private var tv_location: TextView? = null
    private var tv_right: TextView? = null
    private var ll_switch_1: LinearLayout? = null
    /**
     * Each tv_switch_state_N label also works as the data model for its channel: GONE means the
     * channel is left out of the action, while VISIBLE with the text "开启" or "关闭" means turn it on
     * or off.
     */
    private var tv_switch_state_1: TextView? = null
    private var ll_switch_2: LinearLayout? = null
    private var tv_switch_state_2: TextView? = null
    private var iv_switch_2: ImageView? = null
    private var ll_switch_3: LinearLayout? = null
    private var tv_switch_state_3: TextView? = null
    private var iv_switch_3: ImageView? = null
    private var btn_delete: Button? = null

    /**
     * 场景类型
     */
    private var sceneType = 0

    /**
     * 场景id
     */
    private var sceneId: Long = 0
    /**
     * 场景内容是否编辑
     */
    private var sceneModify = false
    /**
     * 场景内容是否新增
     */
    private var sceneAddModify = false

    /**
     * 情景模式条件ID
     */
    private var sceneModeConditionsId: Long = 0

    /**
     * Loaded only by initModify when an existing condition is edited. Its deviceState supplies the
     * initial channel states and the id, and its userSmartDeviceId is sent with the update
     * request.
     */
    private var sceneModeCondition: SceneModeCondition? = null

    /**
     * 是否定时
     */
    private var isTiming = false
    /**
     * The switch state JSON passed in by the caller in timing mode. getStringExtra returns null
     * when the extra is absent, which replaces the "" default, so both null and empty count as no
     * prior state.
     */
    private var timingDeviceState: String? = ""

    /**
     * 读取的设备信息
     */
    private var device: SmartDevice? = null

    override fun isCheckBackground(): Boolean {
        return false
    }

    /**
     * Reads every mode flag from the intent and binds the views; row and checkbox clicks both go
     * to onClick.
     */
    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        timingDeviceState = intent.getStringExtra("INTENT_JSON")
        tv_right = findViewById(R.id.tv_right)
        tv_right?.setText("完成")
        tv_right?.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right?.setVisibility(View.VISIBLE)
        tv_name = findViewById(R.id.tv_name)
        tv_location = findViewById(R.id.tv_location)
        ll_switch_1 = findViewById(R.id.ll_switch_1)
        iv_switch_1 = findViewById(R.id.iv_switch_1)
        tv_switch_state_1 = findViewById(R.id.tv_switch_state_1)
        ll_switch_2 = findViewById(R.id.ll_switch_2)
        iv_switch_2 = findViewById(R.id.iv_switch_2)
        tv_switch_state_2 = findViewById(R.id.tv_switch_state_2)
        ll_switch_3 = findViewById(R.id.ll_switch_3)
        // The third channel uses ids with a different prefix, and onClick matches on
        // switch_scene_iv_switch_3 to agree with this.
        iv_switch_3 = findViewById(R.id.switch_scene_iv_switch_3)
        tv_switch_state_3 = findViewById(R.id.switch_scene_tv_switch_state_3)
        btn_delete = findViewById(R.id.btn_delete)
        iv_switch_1?.setOnClickListener(this)
        iv_switch_2?.setOnClickListener(this)
        iv_switch_3?.setOnClickListener(this)
        ll_switch_1?.setOnClickListener(this)
        ll_switch_2?.setOnClickListener(this)
        ll_switch_3?.setOnClickListener(this)
        btn_delete?.setOnClickListener(this)
    }

    /**
     * Checks that the source data for the current mode was loaded: timing mode and new conditions
     * need device, while editing a condition needs sceneModeCondition. If it is missing, the
     * screen closes with a toast.
     */
    override fun onRightTextClick(view: View) {
        if (isTiming) {
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
        } else {
            if (sceneModify) {
                if (sceneModeCondition == null) {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                    finish()
                    return
                }
            } else {
                if (device == null) {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                    finish()
                    return
                }
            }
        }
        // All three labels GONE means no channel is included, so nothing is submitted and the
        // screen stays open.
        if (tv_switch_state_1?.getVisibility() == View.GONE && tv_switch_state_2?.getVisibility() == View.GONE && tv_switch_state_3?.getVisibility() == View.GONE) {
            ToastUtil.shortToast(mContext, "至少选择一位开关执行动作")
            return
        }
        val switchMqtt = SwitchMqtt()
        // Chooses where the device id comes from. When editing, it is read from the stored JSON
        // (the timing state if timing, otherwise the condition's deviceState); otherwise the
        // cached device's macAddress is used.
        if (sceneModify) {
            if (isTiming) {
                switchMqtt.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                switchMqtt.id = MqttJsonUtils.getValue(sceneModeCondition!!.deviceState, "id")
            }
        } else {
            switchMqtt.id = device!!.macAddress
        }
        // A visible label whose text is neither value leaves the field unset. Example: label 1
        // "开启", label 2 GONE, label 3 "关闭" gives powerSwitch_1 = 1, powerSwitch_3 = 0 and leaves
        // powerSwitch_2 untouched.
        if (tv_switch_state_1?.getVisibility() == View.VISIBLE) {
            if (tv_switch_state_1?.getText() == "开启") {
                switchMqtt.powerSwitch_1 = 1
            } else if (tv_switch_state_1?.getText() == "关闭") {
                switchMqtt.powerSwitch_1 = 0
            }
        }
        if (tv_switch_state_2?.getVisibility() == View.VISIBLE) {
            if (tv_switch_state_2?.getText() == "开启") {
                switchMqtt.powerSwitch_2 = 1
            } else if (tv_switch_state_2?.getText() == "关闭") {
                switchMqtt.powerSwitch_2 = 0
            }
        }
        if (tv_switch_state_3?.getVisibility() == View.VISIBLE) {
            if (tv_switch_state_3?.getText() == "开启") {
                switchMqtt.powerSwitch_3 = 1
            } else if (tv_switch_state_3?.getText() == "关闭") {
                switchMqtt.powerSwitch_3 = 0
            }
        }
        try {
            val json: String = JsonUtils.beanToJson(switchMqtt)
            // Timing mode makes no server call and returns the JSON to the caller with result code
            // 7.
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", json)
                setResult(7, intent)
                finish()
            } else {
                if (sceneModify) {
                    // The JSON goes inside a query parameter, so it is URL-encoded. UTF-8 is a
                    // charset every JVM must support, so the catch below is not reached for this
                    // call.
                    val param: String = URLEncoder.encode(json, "UTF-8")
                    // Updates the existing condition; its reply arrives in onSuccess under request
                    // code 20107.
                    mPresenter?.postData(
                        ("/api/sceneMode/updateSceneModeConditions?" + "conditionsType=3"
                                + "&sceneModeConditionsId=" + sceneModeConditionsId +
                                "&sceneModeId=" + sceneId +
                                "&type=" + sceneType +
                                "&userSmartDeviceId=" + sceneModeCondition!!.userSmartDeviceId +
                                "&deviceState=" + param),
                        "",
                        20107
                    )
                } else {
                    val param: String = URLEncoder.encode(json, "UTF-8")
                    // Adds a new condition for the cached device; its reply arrives in onSuccess
                    // under request code 20106.
                    mPresenter?.postData(
                        ("/api/sceneMode/addSceneModeConditions?" + "conditionsType=3"
                                + "&sceneModeId=" + sceneId +
                                "&type=" + sceneType +
                                "&userSmartDeviceId=" + device!!.userSmartDeviceId +
                                "&deviceState=" + param),
                        "",
                        20106
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Order of precedence: isTiming first, then sceneAddModify, then sceneModify, with a plain add
     * as the fallback. The delete button is shown only when editing an existing condition. Timing
     * mode loads the device for its name and room, then applies the timing state on top.
     */
    override fun loadData() {
        if (isTiming) {
            btn_delete?.setVisibility(View.GONE)
            initData()
            initTiming()
        } else {
            if (sceneAddModify) {
                btn_delete?.setVisibility(View.GONE)
                initAddModify()
            } else {
                if (sceneModify) {
                    initModify()
                    btn_delete?.setVisibility(View.VISIBLE)
                } else {
                    btn_delete?.setVisibility(View.GONE)
                    initData()
                }
            }
        }
    }

    /**
     * Loads the device and preselects switch 1 as off, so a new condition starts with one channel
     * included. checkSwitchState runs even if initData has already called finish because the
     * device was missing.
     */
    private fun initAddModify() {
        initData()
        checkSwitchState(tv_switch_state_1!!, iv_switch_1!!, false)
    }

    /**
     * 成功回调
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // Add (20106) and update (20107) set result code 2 before finishing, while delete (20108)
        // finishes without setting a result. A non-success code shows a toast: a message looked up
        // by request code, followed by the server message. Parse failures are only printed.
        try {
            when (requestCode) {
                20106 -> {
                    val resultJson: ResultJson<*> =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)!!
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) +
                                    resultJson.message
                        )
                    }
                }
                20107 -> {
                    val resultJson: ResultJson<*> =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)!!
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) +
                                    resultJson.message
                        )
                    }
                }
                20108 -> {
                    val resultJson: ResultJson<*> =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)!!
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) +
                                    resultJson.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts any request whose result code is 5; the request code itself is not checked. The name
     * extra selects the channel, a missing state extra means off, and an unknown name changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 5) {
            if (data != null) {
                val state = data.getBooleanExtra("INTENT_SWITCH_STATE", false)
                when (data.getStringExtra("INTENT_SWITCH_NAME")) {
                    "开关1" -> {
                        checkSwitchState(tv_switch_state_1!!, iv_switch_1!!, state)
                    }
                    "开关2" -> {
                        checkSwitchState(tv_switch_state_2!!, iv_switch_2!!, state)
                    }
                    "开关3" -> {
                        checkSwitchState(tv_switch_state_3!!, iv_switch_3!!, state)
                    }
                }
            }
        }
    }

    /**
     * A row click opens the on/off picker for that channel, tagged with its name so
     * onActivityResult can route the answer back. A checkbox click toggles whether the channel is
     * included: including it defaults to "关闭", and excluding it clears the text.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.getId()) {
            R.id.ll_switch_1 -> {
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关1")
            }
            R.id.ll_switch_2 -> {
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关2")
            }
            R.id.ll_switch_3 -> {
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关3")
            }
            R.id.iv_switch_1 -> {
                if (tv_switch_state_1?.getVisibility() == View.GONE) {
                    tv_switch_state_1?.setText("关闭")
                    tv_switch_state_1?.setVisibility(View.VISIBLE)
                    iv_switch_1?.setImageResource(R.mipmap.i_check_box_active)
                } else {
                    tv_switch_state_1?.setText("")
                    tv_switch_state_1?.setVisibility(View.GONE)
                    iv_switch_1?.setImageResource(R.mipmap.i_check_box)
                }
            }
            R.id.iv_switch_2 -> {
                if (tv_switch_state_2?.getVisibility() == View.GONE) {
                    tv_switch_state_2?.setText("关闭")
                    tv_switch_state_2?.setVisibility(View.VISIBLE)
                    iv_switch_2?.setImageResource(R.mipmap.i_check_box_active)
                } else {
                    tv_switch_state_2?.setText("")
                    tv_switch_state_2?.setVisibility(View.GONE)
                    iv_switch_2?.setImageResource(R.mipmap.i_check_box)
                }
            }
            R.id.switch_scene_iv_switch_3 -> {
                if (tv_switch_state_3?.getVisibility() == View.GONE) {
                    tv_switch_state_3?.setText("关闭")
                    tv_switch_state_3?.setVisibility(View.VISIBLE)
                    iv_switch_3?.setImageResource(R.mipmap.i_check_box_active)
                } else {
                    tv_switch_state_3?.setText("")
                    tv_switch_state_3?.setVisibility(View.GONE)
                    iv_switch_3?.setImageResource(R.mipmap.i_check_box)
                }
            }
            // Deletes using the condition id from the intent; the reply is handled in onSuccess
            // under 20108.
            R.id.btn_delete -> {
                //删除情景模式条件
                mPresenter?.postData(
                    (("/api/sceneMode/deleteSceneModeConditions?" + "sceneModeConditionsId=" +
                            sceneModeConditionsId) +
                            "&conditionsType=3"),
                    "",
                    20108
                )
            }
        }
        // Only row clicks create an intent, so checkbox and delete clicks start no activity.
        if (intent != null) {
            startActivityForResult(intent, 5)
        }
    }

    /**
     * 读取设备信息
     */
    private fun initData() {
        // Reads the device cached under the file key. If none is found, it shows a toast and
        // finishes. The name falls back from deviceName to productDeviceName, and if both are
        // empty the name view keeps its layout text.
        try {
            device =
                MyAppUtils.readFileInfo(
                    mContext,
                    SmartDevice::class.java,
                    "FILE_INFO_SMART_DEVICE"
                ) as SmartDevice?
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
            if (!TextUtils.isEmpty(device!!.deviceName)) {
                tv_name?.setText(device!!.deviceName)
            } else if (!TextUtils.isEmpty(device!!.productDeviceName)) {
                tv_name?.setText(device!!.productDeviceName)
            }
            if (!TextUtils.isEmpty(device!!.roomName)) {
                tv_location?.setText(device!!.roomName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示开关状态，true 为开启，false 为关闭
     */
    private fun checkSwitchState(
        mTextView: TextView,
        mImageView: ImageView,
        state: Boolean
    ) {
        // Both branches make the label visible and the checkbox active, and only the text differs,
        // so any call to this method includes the channel.
        if (state) {
            mTextView.visibility = View.VISIBLE
            mTextView.text = "开启"
            mImageView.setImageResource(R.mipmap.i_check_box_active)
        } else {
            mTextView.visibility = View.VISIBLE
            mTextView.text = "关闭"
            mImageView.setImageResource(R.mipmap.i_check_box_active)
        }
    }

    /**
     * 编辑情景模式条件内容
     */
    private fun initModify() {
        // Fills the screen from the cached condition. Each PowerSwitch_N value in deviceState maps
        // to on only when it is "1", and any other non-empty value maps to off. An empty or
        // missing value leaves that channel excluded.
        try {
            sceneModeCondition =
                MyAppUtils.readFileInfo(
                    mContext,
                    SceneModeCondition::class.java,
                    "FILE_INFO_SCENE_CONTENT"
                ) as SceneModeCondition?
            if (sceneModeCondition == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
            if (!TextUtils.isEmpty(sceneModeCondition!!.deviceName)) {
                tv_name?.setText(sceneModeCondition!!.deviceName)
            }
            if (!TextUtils.isEmpty(sceneModeCondition!!.roomName)) {
                tv_location?.setText(sceneModeCondition!!.roomName)
            }
            val state1: String? =
                MqttJsonUtils.getValue(sceneModeCondition!!.deviceState, "PowerSwitch_1")
            val state2: String? =
                MqttJsonUtils.getValue(sceneModeCondition!!.deviceState, "PowerSwitch_2")
            val state3: String? =
                MqttJsonUtils.getValue(sceneModeCondition!!.deviceState, "PowerSwitch_3")
            if (!TextUtils.isEmpty(state1)) {
                checkSwitchState(
                    tv_switch_state_1!!, iv_switch_1!!,
                    state1 == "1"
                )
            }
            if (!TextUtils.isEmpty(state2)) {
                checkSwitchState(
                    tv_switch_state_2!!, iv_switch_2!!,
                    state2 == "1"
                )
            }
            if (!TextUtils.isEmpty(state3)) {
                checkSwitchState(
                    tv_switch_state_3!!, iv_switch_3!!,
                    state3 == "1"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 编辑定时中的设备状态
     */
    private fun initTiming() {
        try {
            // With no prior timing state, switch 1 is preselected as off, the same as a new
            // condition; otherwise each stored PowerSwitch_N value is applied using the rules in
            // initModify.
            if (TextUtils.isEmpty(timingDeviceState)) {
                checkSwitchState(tv_switch_state_1!!, iv_switch_1!!, false)
            } else {
                val state1: String? = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_1")
                val state2: String? = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_2")
                val state3: String? = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_3")
                if (!TextUtils.isEmpty(state1)) {
                    checkSwitchState(tv_switch_state_1!!, iv_switch_1!!, state1 == "1")
                }
                if (!TextUtils.isEmpty(state2)) {
                    checkSwitchState(tv_switch_state_2!!, iv_switch_2!!, state2 == "1")
                }
                if (!TextUtils.isEmpty(state3)) {
                    checkSwitchState(tv_switch_state_3!!, iv_switch_3!!, state3 == "1")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_scene
    }

    override fun getLayoutBindingView(): View? {
        return null
    }
}
