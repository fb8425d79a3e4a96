/*
 * Lets the user choose on or off actions for the two switches of a wall switch as a scene
 * condition, then either hands the resulting JSON back to the calling timer screen or posts it to
 * the scene-mode API. initView copies the launch extras into fields. loadData then picks a mode
 * from those flags, loads the device or a saved condition from a local file and presets the state
 * labels. The visibility and text of the two state TextViews are the only record of what was
 * chosen: onClick, onActivityResult and checkSwitchState write them, and onRightTextClick reads
 * them to build a SwitchMqtt. Server replies return through onSuccess, matched by the request code
 * given to postData.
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
 * One screen serves four modes, set by the isTiming, sceneAddModify and sceneModify flags, and
 * each mode fills a different lateinit field.
 */
class TwoWallSwitchSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    /**
     * sceneType and sceneId only feed the add and update query strings; both are 0 when the launch
     * extra is missing.
     */
    private var sceneType = 0
    private var sceneId: Long = 0
    /**
     * Assigned only by initData. Reading it before then throws
     * UninitializedPropertyAccessException, so onRightTextClick checks isInitialized first.
     */
    private lateinit var device: SmartDevice
    private var sceneModify = false
    /**
     * Assigned only by initModify, and left unset if reading the saved file fails.
     */
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * Identifies the saved condition in the update and delete URLs; it is 0 when the extra is
     * absent.
     */
    private var sceneModeConditionsId: Long = 0
    override fun getLayoutId() = R.layout.activity_switch_scene

    //是否是定时器用的
    private var isTiming = false
    //定时器设备状态
    private var timingDeviceState = ""
    /**
     * The guard picks the field that the current mode should have loaded. In timing mode, and in
     * plain add or add-modify mode, that is device. In modify mode it is sceneModeCondition. If
     * that load failed, the tap is ignored.
     */
    public override fun onRightTextClick(view: View?) {
        //检查所需的 lateinit 属性是否已初始化
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        // A GONE label means that switch is not part of the action, so with both hidden there is
        // nothing to send.
        if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility == View.GONE && findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).visibility == View.GONE) {
            ToastUtil.shortToast(mContext, "至少选择一位开关执行动作")
            return
        }
        val mqtt = SwitchMqtt()
        // When editing, the device id is taken from the "id" key of the stored state JSON, which
        // comes from the timer's extra or the saved condition. A new condition uses the device MAC
        // address instead.
        if (sceneModify) {
            if (isTiming) {
                mqtt.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                mqtt.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            mqtt.id = device.macAddress
        }
        // Only visible labels contribute, and the text must be exactly 开启 (gives 1) or 关闭 (gives
        // 0). For example, switch 1 visible with 开启 and switch 2 hidden sets only powerSwitch_1 =
        // 1. The other field is not set here.
        if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text == "开启") {
                mqtt.powerSwitch_1 = 1
            } else if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text == "关闭") {
                mqtt.powerSwitch_1 = 0
            }
        }
        if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).text == "开启") {
                mqtt.powerSwitch_2 = 1
            } else if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).text == "关闭") {
                mqtt.powerSwitch_2 = 0
            }
        }
        // Timing mode takes priority, even when sceneModify is also true. In that case the JSON
        // goes back to the caller and no request is made.
        try {
            val json = JsonUtils.beanToJson(mqtt)
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", json)
                // The caller reads result code 7 together with the INTENT_JSON extra.
                setResult(7, intent)
                finish()
            } else if (sceneModify) {
                // The state JSON is URL-encoded because it travels inside the query string.
                // conditionsType is fixed at 3 for the add, update and delete requests alike.
                val url = "/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId + "&deviceState=" + URLEncoder.encode(json, "UTF-8")
                // Request code 20107 sends the reply to the update branch of onSuccess; add uses
                // 20106.
                mPresenter.postData(url, "", 20107)
            } else {
                val url = "/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState=" + URLEncoder.encode(json, "UTF-8")
                mPresenter.postData(url, "", 20106)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Checked before sceneModify in loadData, so it wins when both flags are set.
     */
    private var sceneAddModify = false

    /**
     * Relies on the fields that initView fills. The priority order is timing, then add-modify,
     * then modify, then plain add. The delete button is visible only in modify mode, the one case
     * with an existing sceneModeConditionsId to remove.
     */
    override fun loadData() {
        if (isTiming) {
            //定时器情景模式隐藏删除按钮
            findViewById<Button>(R.id.switch_scene_btn_delete).visibility = View.GONE
            initData()
            initTiming()
        } else {
            if (sceneAddModify) {
                findViewById<Button>(R.id.switch_scene_btn_delete).visibility = View.GONE
                initAddModify()
            } else {
                if (sceneModify) {
                    initModify()
                    findViewById<Button>(R.id.switch_scene_btn_delete).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.switch_scene_btn_delete).visibility = View.GONE
                    initData()
                }
            }
        }
    }

    /**
     * A missing extra falls back to 0 or false. A missing INTENT_JSON leaves timingDeviceState
     * empty, which initTiming treats as having no previous state.
     */
    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        val json = intent.getStringExtra("INTENT_JSON")
        if (json != null) {
            timingDeviceState = json
        }
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_74A08C))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        // The shared layout has a third switch row; hiding it leaves only the two rows this screen
        // handles.
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_3).visibility = View.GONE
        findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.switch_scene_iv_switch_2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.switch_scene_ll_switch_2).setOnClickListener(this)
        findViewById<Button>(R.id.switch_scene_btn_delete).setOnClickListener(this)
    }

    /**
     * Loads the device chosen on an earlier screen from the FILE_INFO_SMART_DEVICE file. The title
     * falls back from deviceName to productDeviceName. Any failure is only printed, which leaves
     * device uninitialized, so the submit guard later blocks the tap.
     */
    fun initData() {
        try {
            //找到数据源
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            if (!TextUtils.isEmpty(device.deviceName)) {
                findViewById<TextView>(R.id.switch_scene_tv_name).text = device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    findViewById<TextView>(R.id.switch_scene_tv_name).text = device.productDeviceName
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
     * All three branches parse a ResultJson. Add (20106) and update (20107) return result code 2
     * and close. Delete (20108) closes without setting a result. A non-success code shows the
     * message for the request code followed by the server message. A parse error is only printed
     * and the screen stays open.
     */
    public override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> try {
                val body = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (body.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + body.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20107 -> try {
                val body = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (body.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + body.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            20108 -> try {
                val body = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (body.code == Api.SUCCESS_CODE) {
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + body.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> {
            }
        }
    }

    /**
     * intent stays null unless a row was tapped, so only row taps open another screen.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.id) {
            // Tapping the icon toggles whether the switch takes part. Adding it shows the label
            // with 关闭, so a newly selected switch starts as off. Removing it clears and hides the
            // label, so onRightTextClick skips it.
            R.id.switch_scene_iv_switch_1 -> if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility == View.GONE) {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text = "关闭"
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setImageResource(R.mipmap.i_check_box_active)
            } else {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).text = ""
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_1).visibility = View.GONE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_1).setImageResource(R.mipmap.i_check_box)
            }
            R.id.switch_scene_iv_switch_2 -> if (findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).visibility == View.GONE) {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).text = "关闭"
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_2).setImageResource(R.mipmap.i_check_box_active)
            } else {
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).text = ""
                findViewById<TextView>(R.id.switch_scene_tv_switch_state_2).visibility = View.GONE
                findViewById<ImageView>(R.id.switch_scene_iv_switch_2).setImageResource(R.mipmap.i_check_box)
            }
            // The switch name goes to SwitchStateActivity and comes back in the result, which is
            // how onActivityResult knows which row to update.
            R.id.switch_scene_ll_switch_1 -> {
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关1")
            }
            R.id.switch_scene_ll_switch_2 -> {
                intent = Intent(mContext, SwitchStateActivity::class.java)
                intent.putExtra("INTENT_SWITCH_NAME", "开关2")
            }
            // The delete request is posted at once, with no confirmation, using whatever
            // sceneModeConditionsId was passed in.
            R.id.switch_scene_btn_delete -> {
                val url = "/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=3"
                mPresenter.postData(url, "", 20108)
            }
        }
        if (intent != null) {
            // Request code 5 is not checked on return; onActivityResult tests the result code
            // instead.
            startActivityForResult(intent, 5)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or a missing data Intent, leaves the labels unchanged. A missing
        // state extra defaults to false, which sets the switch to off.
        if (resultCode == 5 && data != null) {
            val bool = data.getBooleanExtra("INTENT_SWITCH_STATE", false)
            val name = data.getStringExtra("INTENT_SWITCH_NAME")
            // The name echoed back decides the row, and a name matching neither row is ignored.
            if (name == "开关1") {
                checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), bool)
            } else if (name == "开关2") {
                checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_2), findViewById<ImageView>(R.id.switch_scene_iv_switch_2), bool)
            }
        }
    }

    //添加情景模式，默认关闭
    private fun initAddModify() {
        // Loads the device and then preselects switch 1 as off. Switch 2 stays hidden until the
        // user taps its icon.
        initData()
        checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), false)
    }

    /**
     * 修改情景模式
     */
    private fun initModify() {
        try {
            // The saved condition comes from the FILE_INFO_SCENE_CONTENT file, and its deviceState
            // JSON supplies both the edit id and the preset states.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition!!.deviceName)) {
                findViewById<TextView>(R.id.switch_scene_tv_name).text = sceneModeCondition!!.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition!!.roomName)) {
                findViewById<TextView>(R.id.switch_scene_tv_location).text = sceneModeCondition!!.roomName
            }
            // Keys are PowerSwitch_1 and PowerSwitch_2. "1" means on, any other non-empty value
            // means off, and an empty value leaves that row hidden. For example, PowerSwitch_1 =
            // "0" with no PowerSwitch_2 shows row 1 as 关闭 and keeps row 2 unselected.
            val powerSwitch_1 = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "PowerSwitch_1")
            val powerSwitch_2 = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "PowerSwitch_2")
            if (!TextUtils.isEmpty(powerSwitch_1)) {
                if (powerSwitch_1 == "1") {
                    checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), true)
                } else {
                    checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), false)
                }
            }
            if (!TextUtils.isEmpty(powerSwitch_2)) {
                if (powerSwitch_2 == "1") {
                    checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_2), findViewById<ImageView>(R.id.switch_scene_iv_switch_2), true)
                } else {
                    checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_2), findViewById<ImageView>(R.id.switch_scene_iv_switch_2), false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
        }

    }

    /**
     * 初始化定时器使用情景模式
     */
    private fun initTiming() {
        try {
            if (!TextUtils.isEmpty(timingDeviceState)) {
                val powerSwitch_1 = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_1")
                val powerSwitch_2 = MqttJsonUtils.getValue(timingDeviceState, "PowerSwitch_2")
                if (!TextUtils.isEmpty(powerSwitch_1)) {
                    if (powerSwitch_1 == "1") {
                        checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), true)
                    } else {
                        checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), false)
                    }
                }
                if (!TextUtils.isEmpty(powerSwitch_2)) {
                    if (powerSwitch_2 == "1") {
                        checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_2), findViewById<ImageView>(R.id.switch_scene_iv_switch_2), true)
                    } else {
                        checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_2), findViewById<ImageView>(R.id.switch_scene_iv_switch_2), false)
                    }
                }
            } else {
                checkSwitchState(findViewById<TextView>(R.id.switch_scene_tv_switch_state_1), findViewById<ImageView>(R.id.switch_scene_iv_switch_1), false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 检测开关的状态
     *
     * @param textView  switch
     * @param imageView iv
     * @param isOpen    open? 开启：关闭
     */
    private fun checkSwitchState(textView: TextView, imageView: ImageView, isOpen: Boolean) {
        if (isOpen) {
            textView.visibility = View.VISIBLE
            textView.text = "开启"
            imageView.setImageResource(R.mipmap.i_check_box_active)
        } else {
            textView.visibility = View.VISIBLE
            textView.text = "关闭"
            imageView.setImageResource(R.mipmap.i_check_box_active)
        }
    }

    override fun getLayoutBindingView(): View? = null
    override fun isCheckBackground() = false
}
