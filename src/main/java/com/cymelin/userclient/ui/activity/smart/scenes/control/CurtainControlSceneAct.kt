/*
 * Lets the user pick one of three curtain options for a scene condition or a timing entry, and
 * then saves that choice. initView reads the condition id and any earlier timing JSON, and wires
 * the click and check listeners. loadData chooses a mode from intent flags, fills in the name and
 * location, and preselects an option from stored file info or from that JSON. The three checkboxes
 * are kept mutually exclusive by detaching their listener while they are set. onRightTextClick
 * builds a CurtainMqtt from the state in the device, sceneModeCondition and timingDeviceState
 * fields, then either returns it as a result or posts it to the server; onSuccess handles the
 * server's reply.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.control

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.device.CurtainMqtt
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

import kotlinx.android.synthetic.main.activity_curtain_setting.*

class CurtainControlSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    CompoundButton.OnCheckedChangeListener, MainContract.MainView, View.OnClickListener {

    // Keys for intent extras. INTENT_JSON is used both to read an incoming timing state in
    // initView and to return the new state in timing mode.
    private val INTENT_SCENE_TYPE = "INTENT_SCENE_TYPE"
    private val INTENT_SCENE_ID = "INTENT_SCENE_ID"
    private val INTENT_SCENE_MODIFY = "INTENT_SCENE_MODIFY"
    private val INTENT_APP_SCENE_MODIFY = "INTENT_APP_SCENE_MODIFY"
    private val INTENT_SCENE_CONDITION_ID = "INTENT_SCENE_CONDITION_ID"
    private val INTENT_TIMING = "INTENT_TIMING"
    private val INTENT_JSON = "INTENT_JSON"

    // Each lazy value reads the intent on first access and falls back to 0 or false when the extra
    // is absent.
    private val sceneType by lazy {
        intent.getIntExtra(INTENT_SCENE_TYPE, 0)
    }

    private val sceneId by lazy {
        intent.getLongExtra(INTENT_SCENE_ID, 0)
    }

    private val sceneModify by lazy {
        intent.getBooleanExtra(INTENT_SCENE_MODIFY, false)
    }

    private val sceneAddModify by lazy {
        intent.getBooleanExtra(INTENT_APP_SCENE_MODIFY, false)
    }

    // Stays 0 when the extra is missing. It is sent as sceneModeConditionsId in both the update
    // and the delete request.
    private var sceneModeConditionsId: Long = 0L

    private lateinit var sceneModeCondition: SceneModeCondition

    // Raw JSON of an earlier timing choice. When it is left empty, initTiming selects the first
    // option.
    private var timingDeviceState: String = ""

    private lateinit var device: SmartDevice

    // Checked first in loadData and onRightTextClick, so timing mode overrides the other flags.
    private val isTiming: Boolean by lazy {
        intent.getBooleanExtra(INTENT_TIMING, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_curtain_setting
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun loadData() {
        // Precedence is isTiming, then sceneAddModify, then sceneModify. For example, with both
        // isTiming and sceneModify true, the timing branch runs and the delete button is hidden.
        if (isTiming) {
            curtain_scene_btn_delete.visibility = View.GONE
            initData()
            initTiming()
        } else {
            if (sceneAddModify) {
                curtain_scene_btn_delete.visibility = View.GONE
                initAddModify()
            } else {
                if (sceneModify) {
                    initModify()
                    curtain_scene_btn_delete.visibility = View.VISIBLE
                } else {
                    curtain_scene_btn_delete.visibility = View.GONE
                    initData()
                }
            }
        }
    }

    // Loads the device and, unlike the plain add path, always preselects the first option with the
    // listener detached.
    private fun initAddModify() {
        initData()
        setOnChecked(null)
        curtain_scene_iv_curtain_1.isChecked = true
        curtain_scene_iv_curtain_2.isChecked = false
        curtain_scene_iv_curtain_3.isChecked = false
        setOnChecked(this)
    }

    override fun initView() {
        sceneModeConditionsId = intent.getLongExtra(INTENT_SCENE_CONDITION_ID, 0L)
        val json = intent.getStringExtra(INTENT_JSON)
        if (json != null) {
            timingDeviceState = json
        }
        val tvRight = findViewById<TextView>(R.id.tv_right)
        // The right-hand label is the submit action. Its clicks arrive in onRightTextClick.
        tvRight.text = "完成"
        tvRight.setTextColor(resources.getColor(R.color.color_74A08C))
        tvRight.visibility = View.VISIBLE
        curtain_scene_ll_curtain_1.setOnClickListener(this)
        curtain_scene_ll_curtain_2.setOnClickListener(this)
        curtain_scene_ll_curtain_3.setOnClickListener(this)
        curtain_scene_btn_delete.setOnClickListener(this)
        setOnChecked(this)
    }

    // Passing null detaches the listener so that isChecked writes in code do not re-enter
    // onCheckedChanged. Every method that sets the boxes detaches first and reattaches with this
    // afterwards.
    private fun setOnChecked(listener: CompoundButton.OnCheckedChangeListener?) {
        curtain_scene_iv_curtain_1.setOnCheckedChangeListener(listener)
        curtain_scene_iv_curtain_2.setOnCheckedChangeListener(listener)
        curtain_scene_iv_curtain_3.setOnCheckedChangeListener(listener)
    }

    // Any failure here, including a null read that fails the cast, is only logged and leaves
    // device unassigned. onRightTextClick then returns without saving.
    fun initData() {
        try {
            device = MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
            ) as SmartDevice
            // The name falls back to productDeviceName. If both are empty, the text from the
            // layout stays.
            if (!TextUtils.isEmpty(device.deviceName)) {
                curtain_scene_tv_name.text = device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    curtain_scene_tv_name.text = device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                curtain_scene_tv_location.text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            // 20106 is the add request sent by onRightTextClick. On the success code it sets
            // result 2 and closes. Otherwise it shows a toast that joins the message looked up for
            // the request code with the server's message. A parse failure is only logged and the
            // screen stays open.
            20106 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            "${ApiCodeMessageUtils.getErrorMessageByCode(requestCode)}${resultJson.message}"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 20107 is the update request. It is handled exactly like the add reply.
            20107 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            "${ApiCodeMessageUtils.getErrorMessageByCode(requestCode)}${resultJson.message}"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 20108 is the delete request from the delete button. On success it finishes without
            // calling setResult, unlike the add and update replies.
            20108 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            "${ApiCodeMessageUtils.getErrorMessageByCode(requestCode)}${resultJson.message}"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Detached so that the isChecked writes below do not fire onCheckedChanged. Reattached at
        // the end of the method.
        setOnChecked(null)
        when (v.id) {
            R.id.curtain_scene_ll_curtain_1 -> {
                curtain_scene_iv_curtain_1.isChecked = true
                curtain_scene_iv_curtain_2.isChecked = false
                curtain_scene_iv_curtain_3.isChecked = false
            }
            R.id.curtain_scene_ll_curtain_2 -> {
                curtain_scene_iv_curtain_1.isChecked = false
                curtain_scene_iv_curtain_2.isChecked = true
                curtain_scene_iv_curtain_3.isChecked = false
            }
            R.id.curtain_scene_ll_curtain_3 -> {
                curtain_scene_iv_curtain_1.isChecked = false
                curtain_scene_iv_curtain_2.isChecked = false
                curtain_scene_iv_curtain_3.isChecked = true
            }
            // The delete button is visible only in modify mode. conditionsType is fixed at 3, the
            // same value that the add and update requests send.
            R.id.curtain_scene_btn_delete -> {
                mPresenter.postData(
                    "/api/sceneMode/deleteSceneModeConditions"
                            + "?sceneModeConditionsId=" + sceneModeConditionsId
                            + "&conditionsType=" + 3,
                    "",
                    20108
                )
            }
        }
        setOnChecked(this)
    }

    override fun onRightTextClick(view: View?) {
        super.onRightTextClick(view)
        // Returns quietly when the needed lateinit property was never loaded
        val hasData = when {
            // In timing mode the device is required even when sceneModify is also set, although
            // the id is then taken from timingDeviceState.
            isTiming -> this::device.isInitialized
            sceneModify -> this::sceneModeCondition.isInitialized
            else -> this::device.isInitialized
        }
        if (!hasData) {
            return
        }
        val mqttBean = CurtainMqtt()
        // In modify mode the id is copied from the "id" field of the existing state JSON, which is
        // the timing JSON when isTiming is true. Otherwise it is the loaded device's macAddress.
        if (sceneModify) {
            if (isTiming) {
                mqttBean.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                mqttBean.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            mqttBean.id = device.macAddress
        }
        when {
            curtain_scene_iv_curtain_1.isChecked -> {
                mqttBean.curtainOperation = 0
            }
            curtain_scene_iv_curtain_2.isChecked -> {
                mqttBean.curtainOperation = 1
            }
            curtain_scene_iv_curtain_3.isChecked -> {
                mqttBean.curtainOperation = 2
            }
        }
        try {
            var deviceState = JsonUtils.beanToJson(mqttBean)
            // Timing mode makes no network call. It returns the unencoded JSON under INTENT_JSON
            // with result code 7 and closes.
            if (isTiming) {
                val intent = Intent()
                intent.putExtra(INTENT_JSON, deviceState)
                setResult(7, intent)
                finish()
            } else {
                if (sceneModify) {
                    // The JSON goes in the query string, so its braces, quotes and colons must be
                    // percent-encoded. For example, {"id":"x"} becomes %7B%22id%22%3A%22x%22%7D.
                    // The request body is sent empty.
                    deviceState = URLEncoder.encode(deviceState, "UTF-8")
                    mPresenter.postData(
                        "/api/sceneMode/updateSceneModeConditions"
                                + "?conditionsType=" + 3
                                + "&sceneModeConditionsId=" + sceneModeConditionsId
                                + "&" + "sceneModeId=" + sceneId
                                + "&type=" + sceneType
                                + "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId
                                + "&deviceState=" + deviceState,
                        "",
                        20107
                    )
                } else {
                    // The add request sends the device's userSmartDeviceId and no condition id.
                    // The update request sends the stored condition's userSmartDeviceId and
                    // sceneModeConditionsId.
                    deviceState = URLEncoder.encode(deviceState, "UTF-8")
                    mPresenter.postData(
                        "/api/sceneMode/addSceneModeConditions"
                                + "?conditionsType=" + 3
                                + "&sceneModeId=" + sceneId
                                + "&type=" + sceneType
                                + "&userSmartDeviceId=" + device.userSmartDeviceId
                                + "&deviceState=" + deviceState,
                        "",
                        20106
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private val INFO_FILE_INFO_SCENE_CONTENT = "FILE_INFO_SCENE_CONTENT"

    // Reads the saved condition and shows its name and room. No fallback name is used here, unlike
    // initData.
    private fun initModify() {
        try {
            sceneModeCondition = MyAppUtils.readFileInfo(
                mContext,
                SceneModeCondition::class.java,
                INFO_FILE_INFO_SCENE_CONTENT
            ) as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                curtain_scene_tv_name.text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                curtain_scene_tv_location.text = sceneModeCondition.roomName
            }
            // The "CurtainOperation" value selects a box: "0" selects box 1, "1" box 2 and "2" box
            // 3. An empty value, or any other value, leaves the boxes as the layout set them.
            val status = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "CurtainOperation")
            if (!TextUtils.isEmpty(status)) {
                setOnChecked(null)
                when (status) {
                    "0" -> {
                        curtain_scene_iv_curtain_1.isChecked = true
                        curtain_scene_iv_curtain_2.isChecked = false
                        curtain_scene_iv_curtain_3.isChecked = false
                    }
                    "1" -> {
                        curtain_scene_iv_curtain_1.isChecked = false
                        curtain_scene_iv_curtain_2.isChecked = true
                        curtain_scene_iv_curtain_3.isChecked = false
                    }
                    "2" -> {
                        curtain_scene_iv_curtain_1.isChecked = false
                        curtain_scene_iv_curtain_2.isChecked = false
                        curtain_scene_iv_curtain_3.isChecked = true
                    }
                }
                setOnChecked(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Depends on timingDeviceState having been filled by initView from INTENT_JSON before this
    // runs.
    private fun initTiming() {
        try {
            // With no earlier timing state, box 1 is selected by default, the same as in
            // initAddModify.
            if (TextUtils.isEmpty(timingDeviceState)) {
                setOnChecked(null)
                curtain_scene_iv_curtain_1.isChecked = true
                curtain_scene_iv_curtain_2.isChecked = false
                curtain_scene_iv_curtain_3.isChecked = false
                setOnChecked(this)
            } else {
                // Uses the same "CurtainOperation" key and the same "0"/"1"/"2" mapping as
                // initModify.
                val status = MqttJsonUtils.getValue(timingDeviceState, "CurtainOperation")
                if (!TextUtils.isEmpty(status)) {
                    setOnChecked(null)
                    when (status) {
                        "0" -> {
                            curtain_scene_iv_curtain_1.isChecked = true
                            curtain_scene_iv_curtain_2.isChecked = false
                            curtain_scene_iv_curtain_3.isChecked = false
                        }
                        "1" -> {
                            curtain_scene_iv_curtain_1.isChecked = false
                            curtain_scene_iv_curtain_2.isChecked = true
                            curtain_scene_iv_curtain_3.isChecked = false
                        }
                        "2" -> {
                            curtain_scene_iv_curtain_1.isChecked = false
                            curtain_scene_iv_curtain_2.isChecked = false
                            curtain_scene_iv_curtain_3.isChecked = true
                        }
                    }
                    setOnChecked(this)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The isChecked argument is ignored: the box that fired is always forced on and the others
    // off. Tapping the box that is already checked therefore leaves it checked, so exactly one
    // option stays selected.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Detaching here keeps the writes below from calling this method again recursively.
        setOnChecked(null)
        when (buttonView.id) {
            R.id.curtain_scene_iv_curtain_1 -> {
                curtain_scene_iv_curtain_1.isChecked = true
                curtain_scene_iv_curtain_2.isChecked = false
                curtain_scene_iv_curtain_3.isChecked = false
            }
            R.id.curtain_scene_iv_curtain_2 -> {
                curtain_scene_iv_curtain_1.isChecked = false
                curtain_scene_iv_curtain_2.isChecked = true
                curtain_scene_iv_curtain_3.isChecked = false
            }
            R.id.curtain_scene_iv_curtain_3 -> {
                curtain_scene_iv_curtain_1.isChecked = false
                curtain_scene_iv_curtain_2.isChecked = false
                curtain_scene_iv_curtain_3.isChecked = true
            }
        }
        setOnChecked(this)
    }
}
