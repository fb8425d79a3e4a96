package com.cymelin.userclient.ui.activity.smart.scenes.light

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.LightState
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.mqtt.MqttJsonUtils
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import kotlinx.android.synthetic.main.activity_one_light_scene.*
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Screen for choosing a light's on/off state and brightness, either as a scene condition sent to
 * the server or as a timing state handed back to the caller. initView reads the mode flags from
 * the intent, loadData fills the form for the chosen mode, and onRightTextClick turns the form
 * into a LightState.
 */
class LightOneDetailsSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener{

    /**
     * LightState JSON passed in through INTENT_JSON in timing mode. It prefills the form, and when
     * sceneModify is also set, its "id" becomes the saved id. It is null when the extra is absent.
     */
    private var timingDeviceState: String? = ""
    private var isTiming = false
    /**
     * Id of the existing condition to update or delete; it is 0 when the extra is missing.
     */
    private var sceneModeConditionsId: Long = 0
    /**
     * When set and timing is off, the form is filled from the cached device with the switch turned
     * on, instead of from an existing condition.
     */
    private var sceneAddModify = false
    private var sceneId: Long = 0
    private var sceneType: Int = 0
    private var sceneModify = false
    /**
     * Set only by initModify, so its initialization is checked before it is read in
     * onRightTextClick.
     */
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * Set only by initData from the cached file. It stays unset if the read or cast throws.
     */
    private lateinit var device: SmartDevice
    /**
     * Group mode removes the light id from the saved state and uses conditionsType 6 with
     * smartDeviceGroupId. Otherwise conditionsType 3 with userSmartDeviceId is used, and the
     * delete request follows the same choice.
     */
    private var isGroup = false

    override fun isCheckBackground(): Boolean = false

    override fun getLayoutBindingView(): View? = null

    override fun getLayoutId(): Int=R.layout.activity_one_light_scene

    /**
     * Every mode flag read here is later consulted by loadData, onRightTextClick and onClick, so
     * they must be set before either runs.
     */
    override fun initView() {
        isGroup = intent.getBooleanExtra("INTENT_IS_GROUP", false)
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0L)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0L)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        timingDeviceState = intent.getStringExtra("INTENT_JSON")
        tv_right.text = "完成"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.visibility = View.VISIBLE

        // The listener fires only on an actual change of checked state. It shows or hides the
        // extra row and updates the status label together.
        light_scene_switch_open.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                light_scene_ll_open_zero.visibility = View.VISIBLE
                light_scene_tv_switch.text = "开启"
            } else {
                light_scene_ll_open_zero.visibility = View.GONE
                light_scene_tv_switch.text = "关闭"
            }
        }

        // The row starts hidden to match the unchecked switch. A later isChecked = true from
        // loadData triggers the listener and reveals it.
        light_scene_ll_open_zero.visibility = View.GONE

        light_scene_btn_delete.setOnClickListener(this)

        initSate()
    }

    override fun onRightTextClick(view: View) {
        // Returns quietly when the device or condition this screen depends on was never loaded
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        val lightState = LightState()
        // In modify mode the id is read back from the stored state JSON: the timing JSON or the
        // condition's deviceState. In add mode it is the cached device's MAC address.
        if (sceneModify) {
            if (isTiming) {
                lightState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                lightState.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            lightState.id = device.macAddress
        }

        if (light_scene_switch_open.isChecked) {
            lightState.lightSwitch = 1
            // Brightness is saved only when the seek bar is visible. Otherwise it keeps the value
            // LightState starts with.
            if (light_scene_tsb_brightness.visibility == View.VISIBLE) {
                lightState.brightness = light_scene_tsb_brightness.progress
            }
        } else {
            lightState.lightSwitch = 0
        }
        // A group state carries no single light id, so this clears whichever id was set above.
        if (isGroup) {
            lightState.id = null
        }
        try {
            val json = JsonUtils.beanToJson(lightState)
            // Timing mode makes no server call. It returns the raw JSON with result code 7 and
            // closes.
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", json)
                setResult(7, intent)
                finish()
            } else {
                // The JSON is sent as the deviceState query parameter, so it is URL-encoded first.
                // For example, '{' becomes %7B and '"' becomes %22.
                var s = URLEncoder.encode(json, "UTF-8")
                // Updates include the existing condition id and are posted with request code
                // 20107. Adds are posted with 20106, and onSuccess dispatches on these codes.
                if (sceneModify) {
                    if (isGroup) {
                        // In update mode the group or device id comes from the cached condition.
                        // The add branches below take it from the cached device instead.
                        s = ("/api/sceneMode/updateSceneModeConditions?conditionsType=6&sceneModeConditionsId=" + sceneModeConditionsId
                                + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&smartDeviceGroupId="
                                + sceneModeCondition.smartDeviceGroupId + "&deviceState=" + s)
                    } else {
                        s = ("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=" + sceneModeConditionsId
                                + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId="
                                + sceneModeCondition.userSmartDeviceId + "&deviceState=" + s)
                    }
                    mPresenter!!.postData(s, "", 20107)
                } else {
                    if (isGroup) {
                        s = ("/api/sceneMode/addSceneModeConditions?conditionsType=6&sceneModeId=" + sceneId + "&type="
                                + sceneType + "&smartDeviceGroupId=" + device.smartDeviceGroupId
                                + "&deviceState=" + s)
                    } else {
                        s = ("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=" + sceneId + "&type="
                                + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId
                                + "&deviceState=" + s)
                    }

                    mPresenter!!.postData(s, "", 20106)
                }

            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Flags are checked in priority order: timing, then sceneAddModify, then sceneModify, then
     * plain add. If several are set, the first one wins. The delete button is shown only in the
     * sceneModify branch.
     */
    override fun loadData() {
        if (isTiming) {
            light_scene_btn_delete.setVisibility(View.GONE)
            // initData runs before initTiming so that device is loaded, because onRightTextClick
            // requires it in timing mode.
            initData()
            initTiming()
        } else if (sceneAddModify) {
            light_scene_btn_delete.setVisibility(View.GONE)
            initAddModify()
        } else if (sceneModify) {
            initModify()
            light_scene_btn_delete.setVisibility(View.VISIBLE)
        } else {
            light_scene_btn_delete.setVisibility(View.GONE)
            initData()
        }
    }

    /**
     * Same as plain add, except the switch starts on. That also fires the switch listener and
     * shows the extra row.
     */
    private fun initAddModify() {
        initData()
        light_scene_switch_open.isChecked = true
    }

    /**
     * Each code parses a ResultJson and compares its code with Api.SUCCESS_CODE. On failure a
     * toast shows the message mapped from the request code followed by the server's message. Parse
     * errors are only printed, and unknown codes are ignored.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> try {
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                if (bean.code == Api.SUCCESS_CODE) {
                    // Result code 2 is set for add and update. Delete (20108) finishes without
                    // setting a result.
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20107 -> try {
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                if (bean.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20108 -> try {
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                if (bean.code == Api.SUCCESS_CODE) {
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Delete sends the condition id, with type 6 for groups and 3 otherwise, and its reply
            // is handled under 20108.
            R.id.light_scene_btn_delete -> mPresenter!!.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=" + (if (isGroup) 6 else 3), "",
                    20108)
        }
    }

    private fun initData() {
        try {
            // On any read failure the exception is swallowed and device stays uninitialized, so
            // pressing "完成" later does nothing.
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            // The name falls back from deviceName to productDeviceName. If both are empty, the
            // label keeps its layout text, and the room label works the same way.
            if (!TextUtils.isEmpty(device.deviceName)) {
                light_scene_tv_name.text = device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    light_scene_tv_name.text = device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                light_scene_tv_location.text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swaps the checkbox icon and shows or hides the paired view in one step, so the two stay in
     * sync.
     */
    private fun checkSet(iv: ImageView, view: View, isChecked: Boolean) {
        if (isChecked) {
            iv.setImageResource(R.mipmap.i_check_box_active)
            view.visibility = View.VISIBLE
        } else {
            iv.setImageResource(R.mipmap.i_check_box)
            view.visibility = View.GONE
        }
    }

    private fun initModify() {
        try {
            // Reads the condition being edited from the cached file and uses it to fill the labels
            // and form.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                light_scene_tv_name.text = sceneModeCondition.deviceName
            } else {
                if (!TextUtils.isEmpty(sceneModeCondition.deviceGroupName)) {
                    light_scene_tv_name.text = sceneModeCondition.deviceGroupName
                }
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                light_scene_tv_location.text = sceneModeCondition.roomName
            }
            // The stored deviceState is parsed again to prefill the form. The switch is checked
            // only when lightSwitch is exactly 1, and the seek bar is left unchanged when
            // brightness is null.
            val lightState: LightState = JsonUtils.jsonToBean(sceneModeCondition.deviceState, LightState::class.java)
            light_scene_switch_open.isChecked = lightState.lightSwitch == 1
            val brightness = lightState.brightness
            if (brightness != null) {
                light_scene_tsb_brightness.progress = brightness
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTiming() {
        try {
            // A null or empty timing JSON means there is no prior state, so the switch defaults to
            // on.
            if (TextUtils.isEmpty(timingDeviceState)) {
                light_scene_switch_open.isChecked = true
            } else {
                val bean = JsonUtils.jsonToBean(timingDeviceState, LightState::class.java)
                light_scene_switch_open.isChecked = bean.lightSwitch == 1
                val brightness = bean.brightness
                if (brightness != null) {
                    light_scene_tsb_brightness.progress = brightness
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSate() {

    }

}
