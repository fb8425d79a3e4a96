/*
 * Lets the user pick an alarm or arming state for a sensor device, then either hands that choice
 * back to the calling screen or saves it on the server as a scene condition. initView reads the
 * launch extras and builds one of two option lists. loadData picks where the device or condition
 * comes from and preselects a row. A click on the right title turns the selected row into JSON. In
 * timing mode the JSON is returned as result 7; otherwise it is URL-encoded into an add or update
 * request, and onSuccess routes the reply by request code, sets result 2 and closes the screen.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.security

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.DoorSensorState
import com.cymelin.userclient.model.mqtt.device.SensorReceive
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.SwitchState
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.mqtt.MqttJsonUtils
import com.cymelin.userclient.ui.adapter.SceneSwitchSateAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 人体红外传感器
 */
class InfraredAlarmSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {

    /**
     * JSON from INTENT_JSON in timing mode. It is empty when the extra is absent, which makes
     * initTiming fall back to the row whose state is "0".
     */
    private var timingDeviceState = ""
    /**
     * Built in initView, so every method that reads it depends on initView having run first. Its
     * rows are SwitchState items whose state strings become the saved integer.
     */
    private lateinit var mAdapter: SceneSwitchSateAdapter
    /**
     * Supplies the MAC address used as the id for new entries and the userSmartDeviceId for the
     * add request.
     */
    private lateinit var device: SmartDevice
    /**
     * Sent as sceneModeId in both the add and update requests; it is 0 when the extra is missing.
     */
    private var sceneId: Long = 0
    /**
     * The condition being edited. Its deviceState JSON supplies the id and the preselected
     * MotionAlarmState, and its userSmartDeviceId goes into the update request.
     */
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * Identifies the condition in the update and delete requests.
     */
    private var sceneModeConditionsId: Long = 0
    /**
     * Timing mode shows four arming rows instead of two alarm rows, and the choice is returned to
     * the caller rather than posted.
     */
    private var isTiming = false
    /**
     * Sent as the type parameter of the add and update requests.
     */
    private var sceneType: Int = 0

    /**
     设置请求的布局文件
     *
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_sensor_scene
    }

    override fun getLayoutBindingView(): View? {
        return null
    }


    override fun isCheckBackground(): Boolean {
        return false
    }

    /**
     * Timing is checked first, so a timing launch ignores both modify flags here. The delete
     * button is made visible only in the plain modify branch.
     */
    override fun loadData() {
        if (isTiming) {
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initData()
            initTiming()
        } else if (sceneAddModify) {
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initAddModify()
        } else if (sceneModify) {
            // If initModify fails to read the file, the button still appears, and delete can still
            // be sent with sceneModeConditionsId.
            initModify()
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initAddModify()
        }
    }

    /**
     * Set from INTENT_SCENE_MODIFY. It selects the update request and makes the saved condition
     * the source of the id.
     */
    private var sceneModify: Boolean = false
    /**
     * Set from INTENT_APP_SCENE_MODIFY and read only in loadData, where it forces the
     * new-condition setup.
     */
    private var sceneAddModify: Boolean = false
    /**
     * Shows the stored device and marks the first row whose state is "0", so a new condition
     * starts on the lowest option.
     */
    private fun initAddModify() {
        initData()
        for (i in mAdapter.data.indices) {
            val switchState = mAdapter.data[i] as SwitchState
            if (switchState.getState() == "0") {
                switchState.setSelected(true)
                break
            }
        }

    }


    /**
     * 初始化布局UI
     */
    override fun initView() {
        // Extras default to 0, false or empty. With no flags set, the screen adds a new scene
        // condition.
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        timingDeviceState = intent.getStringExtra("INTENT_JSON") ?: ""
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        if (isTiming) {
            initTimerRV()
        } else {
            initSceneRV()
        }
        // Hidden until loadData decides.
        findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
        findViewById<Button>(R.id.scene_btn_delete).setOnClickListener { clickDelete(it) }
    }

    /**
     删除情景条件
     *
     */
    private fun clickDelete(it: View?) {
        // Posts with an empty body. conditionsType=3 matches the add and update requests, and the
        // reply arrives in onSuccess under 20108.
        mPresenter!!.postData(
            "/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=$sceneModeConditionsId&conditionsType=3",
            "",
            20108
        )
    }

    /**
     * 设置右边标题点击
     *
     * @param view
     */
    override fun onRightTextClick(view: View?) {
        // 检查所需数据是否已加载，未加载时直接返回
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        // The save paths read lateinit properties, and reading one that was never set throws
        // UninitializedPropertyAccessException. This guard makes the click do nothing instead.
        if (!hasData) {
            return
        }
        // Timing saves a DoorSensorState with alarmStatus; other modes save a SensorReceive with
        // motionAlarmState.
        if (isTiming)
            postTimerData()
        else
            postSceneData()
    }

    /**
     * 设置定时场景内
     */
    private fun postTimerData() {
        // onRightTextClick calls this only in timing mode, so the isTiming branches below are the
        // ones taken.
        val sensorHumanInfrared = DoorSensorState()
        if (sceneModify) {
            if (isTiming) {
                // When editing a timing entry, the id is kept from the JSON handed in rather than
                // taken from the device file.
                sensorHumanInfrared.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                sensorHumanInfrared.id =
                    MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            // New entries use the stored device's MAC address as the id.
            sensorHumanInfrared.id = device.macAddress
        }
        // Row states "0" to "3" become the integers 0 to 3; for example, the third timing row
        // gives alarmStatus 2.
        sensorHumanInfrared.alarmStatus =
            (mAdapter.selectedItem as SwitchState).state.toInt()

        try {
            val json = JsonUtils.beanToJson(sensorHumanInfrared)
            if (isTiming) {
                val data = Intent()
                data.putExtra("INTENT_JSON", json)
                // Returns result code 7 with the JSON under INTENT_JSON, the same key initView
                // reads, so the returned JSON can be passed back in for a later edit.
                setResult(7, data)
                finish()
            } else if (sceneModify) {
                // Encoding is needed because the JSON travels in the query string. Braces, quotes
                // and colons become %7B, %22 and %3A, so {"id":"a"} is sent as
                // %7B%22id%22%3A%22a%22%7D.
                val json3 = URLEncoder.encode(json, "UTF-8")
                mPresenter!!.postData(
                    "/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=$sceneModeConditionsId&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId=${sceneModeCondition.userSmartDeviceId}&deviceState=$json3",
                    "",
                    20107
                )
            } else {
                val json2 = URLEncoder.encode(json, "UTF-8")
                mPresenter!!.postData(
                    "/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId=${device.userSmartDeviceId}&deviceState=$json2",
                    "",
                    20106
                )
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * 设置人体红外传感器场景
     */
    private fun postSceneData() {
        // Same flow as postTimerData but with the two alarm rows. It is reached only when isTiming
        // is false, so the id comes from the edited condition's deviceState or, for a new
        // condition, from the device MAC.
        val sensorHumanInfrared = SensorReceive()
        if (sceneModify) {
            if (isTiming) {
                sensorHumanInfrared.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                sensorHumanInfrared.id =
                    MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            sensorHumanInfrared.id = device.macAddress
        }
        // With only two rows, this is 0 or 1.
        sensorHumanInfrared.motionAlarmState =
            (mAdapter.selectedItem as SwitchState).state.toInt()

        try {
            val json = JsonUtils.beanToJson(sensorHumanInfrared)
            if (isTiming) {
                val data = Intent()
                data.putExtra("INTENT_JSON", json)
                setResult(7, data)
                finish()
            } else if (sceneModify) {
                // The update carries both the condition id and the scene id, and takes
                // userSmartDeviceId from the edited condition rather than from the device file.
                val json3 = URLEncoder.encode(json, "UTF-8")
                mPresenter!!.postData(
                    "/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=$sceneModeConditionsId&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId=${sceneModeCondition.userSmartDeviceId}&deviceState=$json3",
                    "",
                    20107
                )
            } else {
                // A new condition has no condition id yet, so only the scene and device are sent;
                // the reply comes back as 20106.
                val json2 = URLEncoder.encode(json, "UTF-8")
                mPresenter!!.postData(
                    "/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId=${device.userSmartDeviceId}&deviceState=$json2",
                    "",
                    20106
                )
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * 成功的回调方法
     *
     * @param result
     * @param path
     * @param requestCode
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        // Dispatches on the code given to postData: 20106 add, 20107 update, 20108 delete. Any
        // other code is ignored.
        when (requestCode) {
            20107 -> {
                try {
                    var resultJson: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Result 2 tells the caller a condition was saved; the add branch below
                        // uses the same code.
                        setResult(2)
                        finish()
                    } else {
                        // The server message is prefixed with a text looked up by request code,
                        // and the screen stays open so the user can try again.
                        ToastUtil.shortToast(
                            mContext,
                            "${ApiCodeMessageUtils.getErrorMessageByCode(requestCode)}${resultJson.message}"
                        )
                    }
                } catch (e: Exception) {
                    // A reply that cannot be parsed is only logged, and the screen stays open with
                    // no message.
                    e.printStackTrace()
                }
            }
            20106 -> {
                try {
                    var resultJson: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java)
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
            20108 -> {
                try {
                    var resultJson: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Delete closes without setResult, so the caller does not receive result 2
                        // from this path.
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

    /**
     * 初始化智能场景RecycleView
     */
    private fun initSceneRV() {
        // Two alarm rows with states "0" and "1"; initModify matches the stored MotionAlarmState
        // against these strings.
        val dataList = ArrayList<Any>()
        dataList.add(SwitchState("无报警", "0"))
        dataList.add(SwitchState("有报警", "1"))
        mAdapter = SceneSwitchSateAdapter(dataList)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter

        // setAll(false) runs before the tapped row is marked, so that only one row is selected
        // when the choice is saved.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                val switchScene = adapter.getItem(position) as SwitchState?
                //改变上一个选项
                mAdapter.setAll(false)
                switchScene!!.setSelected(true)
                // Only the tapped position is refreshed here.
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化定时RecycleView
     */
    private fun initTimerRV() {
        // Four arming rows with states "0" to "3"; initTiming matches AlarmStatus against these
        // strings.
        val dataList = ArrayList<Any>()
        dataList.add(SwitchState("禁用布防", "0"))
        dataList.add(SwitchState("常设布防", "1"))
        dataList.add(SwitchState("正常布防", "2"))
        dataList.add(SwitchState("周界布防", "3"))
        mAdapter = SceneSwitchSateAdapter(dataList)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                val switchScene = adapter.getItem(position) as SwitchState?
                //改变上一个选项
                mAdapter.setAll(false)
                switchScene!!.setSelected(true)
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     读取设备信息并显示名称和位置
     *
     */
    private fun initData() {
        // The name falls back from deviceName to productDeviceName. When both are empty, or when
        // roomName is empty, the layout's existing text is left unchanged.
        try {

            // Any failure here is caught, which leaves device uninitialised. onRightTextClick then
            // returns without saving.
            device = MyAppUtils.readFileInfo(
                mContext,
                SmartDevice::class.java,
                "FILE_INFO_SMART_DEVICE"
            ) as SmartDevice
            if (!TextUtils.isEmpty(device.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 初始化定时状态
     */
    private fun initTiming() {
        try {
            // A new timing entry has no JSON, so the "0" row is preselected, as for new scene
            // conditions.
            if (TextUtils.isEmpty(timingDeviceState)) {
                for (i in mAdapter.data.indices) {
                    val switchState = mAdapter.data[i] as SwitchState
                    if (switchState.getState() == "0") {
                        switchState.setSelected(true)
                        break
                    }
                }
            } else {
                // An AlarmStatus of "2" selects the third row; a value matching no row, such as
                // "5", leaves nothing selected.
                val state = MqttJsonUtils.getValue(timingDeviceState, "AlarmStatus")
                for (i in mAdapter.data.indices) {
                    val switchState = mAdapter.data[i] as SwitchState
                    if (switchState.getState() == state) {
                        switchState.setSelected(true)
                        break
                    }
                }
            }
            // Redraws every row because the selection flag was changed directly on the data.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     编辑情景条件时对报警状态的初始化
     *
     */
    private fun initModify() {
        try {
            // If reading the file fails, the exception is swallowed and sceneModeCondition stays
            // uninitialised. onRightTextClick then returns without saving.
            sceneModeCondition = MyAppUtils.readFileInfo(
                mContext,
                SceneModeCondition::class.java,
                "FILE_INFO_SCENE_CONTENT"
            ) as SceneModeCondition
            // Name and room come from the saved condition, not from the device file, and there is
            // no productDeviceName fallback here.
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = sceneModeCondition.roomName
            }

            // This path reads MotionAlarmState while the timing path reads AlarmStatus. A stored
            // "1" selects the second row, and any value other than "0" or "1" leaves no row
            // selected.
            val state = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "MotionAlarmState")

            for (i in mAdapter.data.indices) {
                val switchState = mAdapter.data[i] as SwitchState
                if (switchState.getState() == state) {
                    switchState.setSelected(true)
                    break
                }
            }
            // Needed because the selection flag was set on the data without notifying the adapter.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
