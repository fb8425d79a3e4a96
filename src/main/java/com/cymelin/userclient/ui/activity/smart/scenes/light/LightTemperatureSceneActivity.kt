/*
 * Edits the on/off, brightness and colour-temperature state of one light or one light group, for a
 * scene condition or a timing action. The intent extras read in initView pick the mode, and
 * loadData then prefills the switch and the two seek bars from a stored SmartDevice, a stored
 * SceneModeCondition or a JSON string passed in by the caller. onRightTextClick packs the controls
 * into a LightState JSON and either hands it back to the caller with result code 7 or posts it
 * URL-encoded to the add or update endpoint. onSuccess closes the screen once the server reports
 * its success code. A seek bar's visibility is the only record of whether its option is ticked, so
 * the click handlers and the save step all read and write that same flag.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.light

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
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
import com.cymelin.userclient.views.TextSeekBar
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Gets presenter callbacks through MainView (onSuccess) and handles clicks on the brightness row,
 * the warm/cold row and the delete button through View.OnClickListener.
 */
class LightTemperatureSceneActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_light_temperature_scene
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    /**
     * The switch listener is attached before initSate runs, so the on/off toggle in initSate
     * reaches the listener and hides the option rows from the start.
     */
    override fun initView() {
        // Missing extras default to false or 0, so a launch with no extras acts as a non-timing
        // add for a single light, with scene id 0.
        isGroup = intent.getBooleanExtra("INTENT_IS_GROUP", false)
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        // May be null when the extra is absent; initTiming treats null and empty alike and starts
        // with the switch on.
        timingDeviceState = intent.getStringExtra("INTENT_JSON")

        tv_right = findViewById(R.id.tv_right)
        tv_right!!.text = "完成"
        tv_right!!.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right!!.visibility = View.VISIBLE

        val mSwitch = findViewById<Switch>(R.id.light_scene_switch_open)
        // Unchecking hides the three option rows and resets the temperature option, so turning the
        // light off in a scene carries no level settings.
        mSwitch.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.light_scene_ll_open_zero).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.light_scene_ll_open).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.light_scene_ll_open_two).visibility = View.VISIBLE
                findViewById<TextView>(R.id.light_scene_tv_switch).text = "开启"
            } else {
                findViewById<LinearLayout>(R.id.light_scene_ll_open_zero).visibility = View.GONE
                findViewById<LinearLayout>(R.id.light_scene_ll_open).visibility = View.GONE
                findViewById<LinearLayout>(R.id.light_scene_ll_open_two).visibility = View.GONE
                // Taken together, these two calls hide the warm/cold seek bar and untick its box.
                // The second call shows the separator, and the line after them hides it again. The
                // brightness selection is left as it was, but onRightTextClick ignores it while
                // the switch is off.
                selectOneOrTwo(true)
                selectOneOrTwo(false)
                findViewById<View>(R.id.light_scene_view_open).visibility = View.GONE
                findViewById<TextView>(R.id.light_scene_tv_switch).text = "关闭"
            }
        }
        findViewById<LinearLayout>(R.id.light_scene_ll_brightness).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.light_scene_ll_warm_and_cold).setOnClickListener(this)
        findViewById<Button>(R.id.light_scene_btn_delete).setOnClickListener(this)

        addSeekBarListener()
        initSate()
        if (isGroup) {
            findViewById<ImageView>(R.id.light_scene_iv_device_type).setImageResource(R.mipmap.i_group_gray)
        } else {
            findViewById<ImageView>(R.id.light_scene_iv_device_type).setImageResource(R.mipmap.i_light_gray)
        }

    }

    /**
     * Checks that the data each mode needs is present. Timing and plain add need the SmartDevice,
     * and modify needs the SceneModeCondition. If it is missing, the screen shows a toast and
     * closes without sending anything.
     */
    override fun onRightTextClick(view: View) {
        if (isTiming) {
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
        } else if (sceneModify) {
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
        val lightState = LightState()
        // In modify mode the id comes from the stored state JSON: the intent JSON for timing, or
        // the condition's deviceState otherwise. In every other mode the device's MAC address is
        // used.
        if (sceneModify) {
            //编辑修改模式
            if (isTiming) {
                lightState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                lightState.id = MqttJsonUtils.getValue(sceneModeCondition!!.deviceState, "id")
            }

        } else {
            //其他模式均用mac地址作为id
            lightState.id = device!!.macAddress
        }

        val mSwitch = findViewById<Switch>(R.id.light_scene_switch_open)
        if (mSwitch.isChecked) {
            lightState.lightSwitch = 1
            // Brightness goes into the state only when its seek bar is visible, which means its
            // box is ticked. The seek bar progress is sent as it stands.
            if (findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness).visibility == View.VISIBLE) {
                lightState.brightness = findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness).progress
            }
            if (findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).visibility == View.VISIBLE) {
                // Progress runs from 0 to 50 (the max set in addSeekBarListener) and maps to (p +
                // 20) * 100 kelvin, so 0 gives 2000, 15 gives 3500 and 50 gives 7000.
                lightState.colorTemperature = (findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).progress + 20) * 100
            }
        } else {
            lightState.lightSwitch = 0
        }
        //群组不传设备id
        if (isGroup) {
            lightState.id = null
        }
        try {
            var data = JsonUtils.beanToJson(lightState)
            // Timing mode makes no network call. The unencoded JSON goes back to the caller under
            // INTENT_JSON with result code 7.
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", data)
                setResult(7, intent)
                finish()
            } else {
                // The JSON is sent as a query parameter value, so its braces, quotes and commas
                // must be percent-encoded.
                data = URLEncoder.encode(data, "UTF-8")
                // conditionsType is 6 for a group and 3 for a single device. An update also
                // carries sceneModeConditionsId. Its device or group id comes from the stored
                // condition, while an add takes it from the stored SmartDevice.
                if (sceneModify) {
                    //编辑模式
                    val url: String
                    if (isGroup) {
                        url = "/api/sceneMode/updateSceneModeConditions" +
                                "?conditionsType=6" +
                                "&sceneModeConditionsId=${sceneModeConditionsId}" +
                                "&sceneModeId=${sceneId}" +
                                "&type=${sceneType}" +
                                "&smartDeviceGroupId=${sceneModeCondition!!.smartDeviceGroupId}" +
                                "&deviceState=$data"
                    } else {
                        url = "/api/sceneMode/updateSceneModeConditions" +
                                "?conditionsType=3" +
                                "&sceneModeConditionsId=$sceneModeConditionsId" +
                                "&sceneModeId=${sceneId}" +
                                "&type=${sceneType}" +
                                "&userSmartDeviceId=${sceneModeCondition!!.userSmartDeviceId}" +
                                "&deviceState=$data"
                    }
                    // Request code 20107 (update) and 20106 (add) route the reply in onSuccess.
                    // All parameters travel in the URL, and the body is an empty string.
                    mPresenter!!.postData("" + url, "", 20107)
                } else {
                    val url: String
                    if (isGroup) {
                        url = "/api/sceneMode/addSceneModeConditions" +
                                "?conditionsType=6" +
                                "&sceneModeId=${sceneId}" +
                                "&type=${sceneType}" +
                                "&smartDeviceGroupId=${device!!.smartDeviceGroupId}" +
                                "&deviceState=$data"
                    } else {
                        url = "/api/sceneMode/addSceneModeConditions" +
                                "?conditionsType=3" +
                                "&sceneModeId=${sceneId}" +
                                "&type=${sceneType}" +
                                "&userSmartDeviceId=${device!!.userSmartDeviceId}" +
                                "&deviceState=$data"
                    }
                    mPresenter!!.postData(url, "", 20106)
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * Modes are checked in the order timing, then add-then-modify, then modify, then plain add,
     * and the delete button shows only in modify mode. Timing loads the device before initTiming
     * so that onRightTextClick has a device to check.
     */
    override fun loadData() {
        if (isTiming) {
            findViewById<Button>(R.id.light_scene_btn_delete).visibility = View.GONE
            initData()
            initTiming()
        } else if (sceneAddModify) {
            findViewById<Button>(R.id.light_scene_btn_delete).visibility = View.GONE
            initAddModify()
        } else if (sceneModify) {
            initModify()
            findViewById<Button>(R.id.light_scene_btn_delete).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.light_scene_btn_delete).visibility = View.GONE
            initData()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initAddModify() {
        initData()
        findViewById<Switch>(R.id.light_scene_switch_open).isChecked = true
    }

    private var isTiming = false
    private var timingDeviceState: String? = ""

    /**
     * Filled by initData in add and timing modes. onRightTextClick reads it for the MAC address
     * and the user device or group id.
     */
    private var device: SmartDevice? = null
    private var isGroup = false
    /**
     * Filled by initModify in modify mode. Supplies the id inside its deviceState and the user
     * device or group id for the update URL.
     */
    private var sceneModeCondition: SceneModeCondition? = null
    private var tv_right: TextView? = null
    private var sceneId: Long = 0
    private var sceneType = 0
    /**
     * Sent as sceneModeConditionsId in both the update and the delete request.
     */
    private var sceneModeConditionsId: Long = 0
    private var sceneModify = false
    private var sceneAddModify = false

    /**
     * Every reply is parsed as ResultJson. A successful add (20106) or update (20107) sets result
     * 2 and closes, while a successful delete (20108) closes without setting a result. On a
     * failure code, the toast joins the text looked up for the request code with the server's
     * message. A parse error is only printed.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20107 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20108 -> try {
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE) {
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The delete request names the condition and its type: 6 for a group, 3 for a device.
            // Its reply arrives as 20108.
            R.id.light_scene_btn_delete -> mPresenter!!.postData("/api/sceneMode/deleteSceneModeConditions" +
                    "?sceneModeConditionsId=$sceneModeConditionsId" +
                    "&conditionsType=${if (isGroup) 6 else 3}", "", 20108)
            // Passing "not visible" flips the state, so a hidden bar becomes shown and ticked and
            // a shown bar becomes hidden and unticked.
            R.id.light_scene_ll_brightness -> {
                checkSet(
                        findViewById<ImageView>(R.id.light_scene_iv_brightness),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness).visibility != View.VISIBLE)
            }
            R.id.light_scene_ll_warm_and_cold -> {
                // Hides the separator view before the temperature option is flipped.
                selectOneOrTwo(true)
                checkSet(
                        findViewById<ImageView>(R.id.light_scene_iv_warm_and_cold),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).visibility != View.VISIBLE)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        try {
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice?
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
            if (!TextUtils.isEmpty(device!!.deviceName)) {
                findViewById<TextView>(R.id.light_scene_tv_name).text = device!!.deviceName
            } else if (!TextUtils.isEmpty(device!!.productDeviceName)) {
                findViewById<TextView>(R.id.light_scene_tv_name).text = device!!.productDeviceName
            }
            if (!TextUtils.isEmpty(device!!.roomName)) {
                findViewById<TextView>(R.id.light_scene_tv_location).text = device!!.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Unticks both options and then sets the switch on and then off. The checked-change listener
     * runs only when the value actually changes, so setting false alone on an unchecked switch
     * would leave the option rows visible.
     */
    private fun initSate() {
        checkSet(findViewById<ImageView>(R.id.light_scene_iv_brightness), findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness), false)
        checkSet(findViewById<ImageView>(R.id.light_scene_iv_warm_and_cold), findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold), false)
        findViewById<Switch>(R.id.light_scene_switch_open).isChecked = true
        findViewById<Switch>(R.id.light_scene_switch_open).isChecked = false
    }

    @SuppressLint("SetTextI18n")
    private fun addSeekBarListener() {
        // The label "2000k" matches progress 0. The listener builds the label as progress + 20
        // followed by "00k", so progress 15 reads "3500k", in line with the value sent by
        // onRightTextClick.
        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).max = 50
        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).setTextColor(Color.BLACK)
        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).setText("2000k")
        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).setText("${progress + 20}00k")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * Both branches set the separator view. The false branch also unticks and hides the warm/cold
     * option.
     */
    private fun selectOneOrTwo(isOne: Boolean) {
        if (isOne) {
            findViewById<View>(R.id.light_scene_view_open).visibility = View.GONE
        } else {
            findViewById<View>(R.id.light_scene_view_open).visibility = View.VISIBLE
            checkSet(findViewById<ImageView>(R.id.light_scene_iv_warm_and_cold), findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold), false)
        }
    }

    /**
     * Sets the tick icon and shows or hides the seek bar together. That visibility is what onClick
     * and onRightTextClick later read as the option's selected state.
     */
    private fun checkSet(iv: ImageView, view: View, selected: Boolean) {
        if (selected) {
            iv.setImageResource(R.mipmap.i_check_box_active)
            view.visibility = View.VISIBLE
        } else {
            iv.setImageResource(R.mipmap.i_check_box)
            view.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initModify() {
        try {
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition?
            if (sceneModeCondition == null) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                finish()
                return
            }
            if (!TextUtils.isEmpty(sceneModeCondition!!.deviceName)) {
                findViewById<TextView>(R.id.light_scene_tv_name).text = sceneModeCondition!!.deviceName
            } else if (!TextUtils.isEmpty(sceneModeCondition!!.deviceGroupName)) {
                findViewById<TextView>(R.id.light_scene_tv_name).text = sceneModeCondition!!.deviceGroupName
            }
            if (!TextUtils.isEmpty(sceneModeCondition!!.roomName)) {
                findViewById<TextView>(R.id.light_scene_tv_location).text = sceneModeCondition!!.roomName
            }

            val stateBean = JsonUtils.jsonToBean(sceneModeCondition!!.deviceState, LightState::class.java)
            findViewById<Switch>(R.id.light_scene_switch_open).isChecked = stateBean.lightSwitch != null && stateBean.lightSwitch == 1
            if (stateBean.brightness != null) {
                selectOneOrTwo(true)
                checkSet(
                        findViewById<ImageView>(R.id.light_scene_iv_brightness),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness),
                        true)
                // Brightness maps one to one onto the seek bar progress.
                findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness).progress = stateBean.brightness.toInt()
            }
            if (stateBean.colorTemperature != null) {
                selectOneOrTwo(true)
                checkSet(
                        findViewById<ImageView>(R.id.light_scene_iv_warm_and_cold),
                        findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold),
                        true)
                val temperatureBean = stateBean.colorTemperature.toInt()
                // This reverses the mapping used when saving, with integer division: 3500 gives 15
                // and 3550 also gives 15. Setting the progress also refreshes the kelvin label
                // through the listener from addSeekBarListener.
                findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).progress = temperatureBean / 100 - 20

            }

            stateBean.getHSVColor()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initTiming() {
        try {
            if (TextUtils.isEmpty(timingDeviceState)) {
                findViewById<Switch>(R.id.light_scene_switch_open).isChecked = true
            } else {
                //初始化timingDeviceState

                val stateBean = JsonUtils.jsonToBean(timingDeviceState, LightState::class.java)
                findViewById<Switch>(R.id.light_scene_switch_open).isChecked = stateBean.lightSwitch != null && stateBean.lightSwitch == 1
                if (stateBean.brightness != null) {
                    selectOneOrTwo(true)
                    checkSet(
                            findViewById<ImageView>(R.id.light_scene_iv_brightness),
                            findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness),
                            true)
                    findViewById<TextSeekBar>(R.id.light_scene_tsb_brightness).progress = stateBean.brightness.toInt()
                }
                if (stateBean.colorTemperature != null) {
                    selectOneOrTwo(true)
                    checkSet(
                            findViewById<ImageView>(R.id.light_scene_iv_warm_and_cold),
                            findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold),
                            true)
                    val temperatureBean = stateBean.colorTemperature.toInt()
                    findViewById<TextSeekBar>(R.id.light_scene_tsb_warm_and_cold).progress = temperatureBean / 100 - 20

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutBindingView(): View? {
        return null
    }
}
