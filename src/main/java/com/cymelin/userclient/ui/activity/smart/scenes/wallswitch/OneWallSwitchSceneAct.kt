/*
 * Lets the user choose the on or off action of a single wall-switch channel for a scene condition,
 * then either returns that choice to the caller or saves it on the server. initView reads the mode
 * flags from the launching Intent, and loadData depends on them, so it must run after initView.
 * loadData then fills the screen from a device or condition stored in a file, or from JSON passed
 * in the Intent. The state label and check box hold the current choice: a hidden label means the
 * channel is not selected. onRightTextClick turns the choice into SwitchMqtt JSON and, depending
 * on the mode, hands it back with result 7 or posts an add or update request whose reply arrives
 * in onSuccess.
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
import com.cymelin.mvp.utils.ZLLog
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
 * Receives presenter replies through MainView.onSuccess and handles its own clicks. Only the first
 * switch row is used.
 */
class OneWallSwitchSceneAct : BaseActivity<MainPresenterImpl?, MainModelImpl?>(), MainContract.MainView,
    View.OnClickListener {
    /**
     * Set by initData. It is lateinit, so onRightTextClick checks isInitialized before reading it.
     */
    private lateinit var device: SmartDevice
    /**
     * Passed unchanged as the type parameter of the add and update requests.
     */
    private  var sceneType = 0
    /**
     * Sent as sceneModeId in the add and update requests. It is 0 when the extra is missing.
     */
    private  var sceneId:Long=0
    /**
     * Selects the update request in onRightTextClick. It also makes loadData read the existing
     * condition file unless isTiming or sceneAddModify is set.
     */
    private  var sceneModify = false
    /**
     * Only affects loadData, where it preselects the channel as off.
     */
    private  var sceneAddModify = false
    /**
     * Identifies the stored condition for update and delete. It is 0 when the extra is missing.
     */
    private  var sceneModeConditionsId:Long=0
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * Takes precedence over every other flag in loadData and in onRightTextClick.
     */
    private  var isTiming = false
    /**
     * Stays empty when INTENT_JSON is absent, so initTiming falls back to off.
     */
    private var timingDeviceState=""
    /**
     * The branch order gives priority: timing first, then add-modify, then modify. Only the modify
     * branch shows the delete button.
     */
    override fun loadData() {
        if (isTiming) {
            findViewById<Button>(R.id.switch_scene_btn_delete).visibility =  View.GONE
            // Timing mode still loads the device, for the name and location labels and as the id
            // source when sceneModify is false.
            initData()
            initTiming()
        } else if (sceneAddModify) {
            findViewById<Button>(R.id.switch_scene_btn_delete).visibility =  View.GONE
            initAddModify()
        } else if (sceneModify) {
            initModify()
            findViewById<Button>(R.id.switch_scene_btn_delete).visibility =  View.VISIBLE
        } else {
            findViewById<Button>(R.id.switch_scene_btn_delete).visibility =  View.GONE
            initData()
        }
    }

    /**
     * 初始化修改
     */
    private fun initAddModify() {
        // Loads the device as in a new condition, then preselects channel 1 with the off label.
        initData()
        val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
        val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
        checkSwitchState(view, checkBox, false)
    }

    override fun initView() {
        // Each missing extra falls back to 0 or false, so with no extras the screen acts as a
        // plain new condition.
        sceneType=intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        val deviceState = intent.getStringExtra("INTENT_JSON")
        if (deviceState != null) {
            timingDeviceState=deviceState
        }
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_74A08C))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        // Rows 2 and 3 are hidden, leaving only channel 1 for the user.
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_2).visibility =  View.GONE
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_3).visibility =  View.GONE
        // Both the check box and the whole row route to onClick, which tells them apart by view
        // id.
        findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_1).setOnClickListener(this)
        findViewById<Button>(R.id.switch_scene_btn_delete).setOnClickListener(this)
    }

    fun initData() {
        try {
            // If the file is missing or holds no SmartDevice, the exception is printed and device
            // stays unset, so onRightTextClick returns without saving.
            device = MyAppUtils.readFileInfo<Any>(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
            ) as SmartDevice
            // The name falls back to productDeviceName when deviceName is empty. If both are
            // empty, the label keeps its layout text.
            if (!TextUtils.isEmpty(device.deviceName)) {
                findViewById<TextView>(R.id.switch_scene_tv_name).text =device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    findViewById<TextView>(R.id.switch_scene_tv_name).text =device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                findViewById<TextView>(R.id.switch_scene_tv_location).text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The request codes match the posts made in this class: 20106 add, 20107 update, 20108 delete.
     * Add and update set result 2 before finishing, while delete finishes without setting a
     * result. On failure the toast joins the message looked up by request code with the server's
     * message. A parse exception is printed and swallowed, leaving the screen open.
     */
    public override fun onSuccess(result: String?, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                20106 -> {
                    val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (bean.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message
                        )
                    }
                }
                20107 -> {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                        )
                    }
                }
                20108 -> {
                    val bean01 = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (bean01.code == Api.SUCCESS_CODE) {
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean01.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This checks resultCode 5, not requestCode. The returned name must equal the "开关1" sent from
     * onClick, otherwise the reply is ignored. A missing state extra counts as off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 5) {
            if (data != null) {
                val openState = data.getBooleanExtra("INTENT_SWITCH_STATE", false)
                val name = data.getStringExtra("INTENT_SWITCH_NAME")
                if (name == "开关1") {
                    val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                    val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                    checkSwitchState(view, checkBox, openState)
                }
            }
        }
    }

    /**
     * Only the row click sets intent, so the check box and delete clicks never start an activity.
     */
    override fun onClick(view: View) {
        var intent: Intent? = null
        when (view.id) {
            // Toggles selection. A hidden label becomes visible with the off text. A visible label
            // is cleared and hidden, which onRightTextClick treats as no action chosen.
            R.id.switch_scene_iv_switch_1 -> if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility ==  View.GONE) {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text = "关闭"
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility =  View.VISIBLE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setImageResource(R.mipmap.i_check_box_active)
            } else {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text = ""
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility =  View.GONE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setImageResource(R.mipmap.i_check_box)
            }
            R.id.switch_scene_ll_switch_1 -> {
                // SwitchStateActivity returns the chosen state, which onActivityResult applies.
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关1")
            }
            R.id.switch_scene_btn_delete -> {
                // The body is empty and every parameter is in the query string. The reply is
                // handled under 20108 in onSuccess.
                mPresenter!!.postData(
                    "/api/sceneMode/deleteSceneModeConditions" + "?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=" + 3,
                    "",
                    20108
                )
            }
        }
        if (intent != null) {
            startActivityForResult(intent, 5)
        }
    }

    /**
     * Builds the JSON for the chosen action and routes it by mode: timing returns it to the
     * caller, modify posts an update, and otherwise it posts an add.
     */
    override fun onRightTextClick(view: View?) {
        super.onRightTextClick(view)
        // Returns quietly when the device or condition this screen works on was never loaded
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        // A hidden label means no action is chosen, so saving stops with a toast.
        if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility ==  View.GONE) {
            ToastUtil.shortToast(mContext, "至少选择一位开关执行动作")
            return
        }
        val mqttDevice = SwitchMqtt()
        // In modify mode the id comes from the existing state JSON, or from the Intent JSON when
        // timing. A new condition uses the device MAC address.
        if (sceneModify) {
            //修改
            if (isTiming){
                mqttDevice.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            }else{
                mqttDevice.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            //新增
            mqttDevice.id = device.macAddress
        }
        // The text "开启" maps to 1 and "关闭" maps to 0. Any other text leaves powerSwitch_1 unset.
        if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility ==  View.VISIBLE) {
            if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text == "开启") {
                mqttDevice.powerSwitch_1 = 1
            } else if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text == "关闭") {
                mqttDevice.powerSwitch_1 = 0
            }
        }
        try {
            val mqttJson = JsonUtils.beanToJson(mqttDevice)
            // Timing mode never calls the server. It returns the JSON under INTENT_JSON with
            // result 7.
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", mqttJson)
                setResult(7, intent)
                finish()
            } else if (sceneModify) {
                // The JSON goes into a query parameter, so it is URL-encoded. For example, "{"
                // becomes "%7B", a double quote becomes "%22" and ":" becomes "%3A".
                val encode = URLEncoder.encode(mqttJson, "UTF-8")
                // Reads sceneModeCondition, which the hasData check ensured is loaded on this
                // non-timing modify path.
                mPresenter!!.postData(
                    "/api/sceneMode/updateSceneModeConditions" + "?conditionsType=" + 3 + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId + "&deviceState=" + encode,
                    "",
                    20107
                )
            } else {
                val encode = URLEncoder.encode(mqttJson, "UTF-8")
                // Uses device.userSmartDeviceId, where the update uses the stored condition's id
                // instead.
                mPresenter!!.postData(
                    "/api/sceneMode/addSceneModeConditions" + "?conditionsType=" + 3 + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState=" + encode,
                    "",
                    20106
                )
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored condition and restores channel 1 from its deviceState JSON. "1" under
     * PowerSwitch_1 means on, any other non-empty value means off, and an empty deviceState means
     * off. When the key is missing, the label is left as it was.
     */
    private fun initModify() {
        try {
            sceneModeCondition = MyAppUtils.readFileInfo<Any>(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            val s = sceneModeCondition.toString()
            // Logs the whole condition for inspection.
            ZLLog.i("内容",s)
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                findViewById<TextView>(R.id.switch_scene_tv_name).text =
                    sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                findViewById<TextView>(R.id.switch_scene_tv_location).text =sceneModeCondition.roomName
            }
            if (TextUtils.isEmpty(sceneModeCondition.deviceState)) {
                val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                checkSwitchState(view,checkBox, false)
            } else {
                val powerSwitch1 = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "PowerSwitch_1")
                if (!TextUtils.isEmpty(powerSwitch1)) {
                    if (powerSwitch1 == "1") {
                        val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                        val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                        checkSwitchState(view, checkBox,true)
                    } else {
                        val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                        val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                        checkSwitchState(view, checkBox,false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Applies the same PowerSwitch_1 rules as initModify, but to the JSON passed in the Intent
     * instead of the stored condition.
     */
    private fun initTiming() {
        try {
            if (TextUtils.isEmpty(timingDeviceState)) {
                val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                checkSwitchState(view, checkBox,false)
            } else {
                val powerSwitch1 = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_1")
                if (!TextUtils.isEmpty(powerSwitch1)) {
                    if (powerSwitch1 == "1") {
                        val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                        val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                        checkSwitchState(view, checkBox,true)
                    } else {
                        val view = findViewById<TextView>(R.id.switch_scene_tv_switch_state_1)
                        val checkBox = findViewById<ImageView>(R.id.switch_scene_iv_switch_1)
                        checkSwitchState(view, checkBox,false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both states show the label and the active image, because here the image marks the channel as
     * selected. Only the text differs, and onRightTextClick reads that text to pick 1 or 0.
     */
    private fun checkSwitchState(textView: TextView, checkBox: ImageView, open: Boolean) {
        if (open) {
            textView.visibility = View.VISIBLE
            textView.text = "开启"
            checkBox.setImageResource(R.mipmap.i_check_box_active)
        } else {
            textView.visibility = View.VISIBLE
            textView.text = "关闭"
            checkBox.setImageResource(R.mipmap.i_check_box_active)
        }
    }

    /**
     * Returns null, so the layout comes from getLayoutId.
     */
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_scene
    }

    override fun isCheckBackground(): Boolean {
        return false
    }
}
