/*
 * Lets the user pick one state from a single-choice list, then either saves it on the server as a
 * scene condition or hands it back to the calling screen as JSON. Intent extras read in initView
 * choose the mode. Timing mode lists four arming states and the other modes list two alarm states.
 * initView also builds mAdapter, which every later step needs. loadData then preselects a row from
 * stored device info, a stored scene condition or the passed JSON. Tapping the right-hand text
 * routes to postTimerData or postSceneData, and onSuccess reads each server reply by its request
 * code.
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

class WaterIntrusionAlarmSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * Created in initView by initTimerRV or initSceneRV; touching it earlier throws, so loadData
     * and both save paths depend on initView having run first. Every item is a SwitchState whose
     * state is a numeric string.
     */
    private lateinit var mAdapter: SceneSwitchSateAdapter
    /**
     * Read from the stored file in initData; it stays uninitialized if that read or cast fails.
     */
    private lateinit var device: SmartDevice
    /**
     * Loaded only by initModify; its deviceState and userSmartDeviceId feed the update request.
     */
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * sceneType and sceneId travel as the type and sceneModeId query parameters; both are 0 when
     * the extra is missing.
     */
    private var sceneType = 0
    private var sceneId = 0L
    /**
     * Identifies the existing condition for update and delete requests; 0 when the extra is
     * absent.
     */
    private var sceneModeConditionsId = 0L
    private var isTiming: Boolean=false  //是否为定时设置
    private var timingDeviceState: String=""  //定时设置返回值
    /**
     * True selects the update request and shows the delete button, but only outside timing mode.
     */
    private var sceneModify: Boolean =false
    /**
     * Outside timing mode this leads to the same setup as a plain add.
     */
    private var sceneAddModify:Boolean=false

    override fun isCheckBackground(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_sensor_scene

    override fun getLayoutBindingView(): View? = null

    /**
     * Timing mode takes precedence over both modify flags. The delete button is shown only when
     * editing an existing condition outside timing mode.
     */
    override fun loadData() {
        if (isTiming) {
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initData()
            initTiming()
        } else {
            if (sceneAddModify) { //添加自动场景
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                initAddModify()
            } else {
                if (sceneModify) { //修改
                    initModify()
                    findViewById<Button>(R.id.scene_btn_delete).visibility = View.VISIBLE
                } else { //添加
                    findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                    initAddModify()
                }
            }
        }
    }

    /**
     * Loads the device header, then marks the first row whose state is "0". The return inside
     * forEach leaves the whole method, so at most one row is marked.
     */
    private fun initAddModify() {
        initData()
        mAdapter.data.forEach {
            val switchState = it as SwitchState
            if ("0" == switchState.state) {
                switchState.isSelected = true
                return
            }
        }
    }

    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE",0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID",0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY",false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY",false)
        sceneModeConditionsId=intent.getLongExtra("INTENT_SCENE_CONDITION_ID",0)
        isTiming=intent.getBooleanExtra("INTENT_TIMING",false)
        timingDeviceState=intent.getStringExtra("INTENT_JSON")?:""
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        // The list built here limits the values that can be saved: "0" to "3" in timing mode, "0"
        // or "1" otherwise.
        if (isTiming) initTimerRV()
        else initSceneRV()

        // Hidden by default; loadData makes it visible again only in modify mode.
        findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
        findViewById<Button>(R.id.scene_btn_delete).setOnClickListener {
            clickDelete(it)
        }
    }

    private fun clickDelete(view: View) {
        // Uses the stored condition id with request code 20108. On success onSuccess closes the
        // screen without setting a result code, unlike add and update, which set result 2.
        mPresenter.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=${sceneModeConditionsId}&conditionsType=3", "", 20108)
    }

    override fun onRightTextClick(view: View) {
        // Returns quietly when the property needed for this mode was never loaded
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        var doorSensorState = DoorSensorState()
        if (sceneModify) {
            if (isTiming) {
                doorSensorState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                doorSensorState.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            doorSensorState.id = device.macAddress
        }
        // Timing mode always goes through postTimerData, so its JSON is returned to the caller.
        // Every other mode goes through postSceneData and a server request.
        if (isTiming) {
            postTimerData()
        } else {
            postSceneData()
        }
    }

    private fun postTimerData() {
        // The id comes from the passed JSON when modifying in timing mode, from the stored
        // condition's deviceState when modifying otherwise, and from the device MAC address when
        // adding.
        val doorSensorState = DoorSensorState()
        if (sceneModify) {
            if (isTiming) {
                doorSensorState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                doorSensorState.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            doorSensorState.id = device.macAddress
        }

        // The row's state string becomes the integer status; for example, picking "周界布防" (state
        // "3") sets alarmStatus to 3.
        val selectedState = (mAdapter.selectedItem as SwitchState).state
        doorSensorState.alarmStatus = selectedState.toInt()
        try {
            val t = JsonUtils.beanToJson(doorSensorState)
            // onRightTextClick calls this method only when isTiming is true, so the branch below
            // runs there. It puts the JSON under INTENT_JSON with result code 7 and closes the
            // screen.
            if (!isTiming) {
                if (sceneModify) { //修改
                    val encode: String? = URLEncoder.encode(t, "UTF-8")
                    mPresenter.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=${sceneModeConditionsId}&sceneModeId=${sceneId}&type=${sceneType}&userSmartDeviceId=${sceneModeCondition.userSmartDeviceId}&deviceState=${encode}", "", 20107)
                } else { //新增
                    val encode: String? = URLEncoder.encode(t, "UTF-8")
                    mPresenter.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=${sceneId}&type=${sceneType}&userSmartDeviceId=${device.userSmartDeviceId}&deviceState=${encode}", "", 20106)
                }
            } else {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", t)
                setResult(7, intent)
                finish()
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Each reply is parsed as ResultJson. A non-success code shows a toast that joins the message
     * looked up from the request code with the server's message, and the screen stays open. A
     * parse error is only logged.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> {
                try {
                    val mResultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (mResultJson.code == Api.SUCCESS_CODE) {
                        // Result code 2 tells the caller that the condition was saved.
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+mResultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20107 -> {
                try {
                    val mResultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (mResultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    }  else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+mResultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20108 -> {
                try {
                    val mResultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (mResultJson.code == Api.SUCCESS_CODE) {
                        finish()
                    }  else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+mResultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    private fun postSceneData() {
        // Same id rules as postTimerData. Because this method is called only outside timing mode,
        // the id comes from the stored condition when modifying and from the MAC address when
        // adding.
        var sensorReceive = SensorReceive()
        if (sceneModify) {
            if (isTiming) {
                sensorReceive.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                sensorReceive.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            sensorReceive.id = device.macAddress
        }

        // For example, picking "有报警" (state "1") sets waterSensorState to 1. The JSON is
        // URL-encoded because it travels inside the deviceState query parameter.
        val selectedState = (mAdapter.selectedItem as SwitchState).state
        sensorReceive.waterSensorState=selectedState.toInt()
        try {
            val t = JsonUtils.beanToJson(sensorReceive)
            if (!isTiming) {
                // The update request sends sceneModeConditionsId and the stored condition's
                // userSmartDeviceId under code 20107. The add request sends the device's
                // userSmartDeviceId under code 20106.
                if (sceneModify) { //修改
                    val encode: String? = URLEncoder.encode(t, "UTF-8")
                    mPresenter.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=${sceneModeConditionsId}&sceneModeId=${sceneId}&type=${sceneType}&userSmartDeviceId=${sceneModeCondition.userSmartDeviceId}&deviceState=${encode}", "", 20107)
                } else { //新增
                    val encode: String? = URLEncoder.encode(t, "UTF-8")
                    mPresenter.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=${sceneId}&type=${sceneType}&userSmartDeviceId=${device.userSmartDeviceId}&deviceState=${encode}", "", 20106)
                }
            } else {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", t)
                setResult(7, intent)
                finish()
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun initSceneRV() {
        var selectedArray=ArrayList<Any>()
        // Two rows: state "0" for no alarm and state "1" for alarm.
        selectedArray.add(SwitchState("无报警","0"))
        selectedArray.add(SwitchState("有报警","1"))

        mAdapter = SceneSwitchSateAdapter(selectedArray)
        val mLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        // Single choice: setAll(false) clears every item before the tapped one is marked. A failed
        // cast or a null item is only logged.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                val switchState = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                switchState!!.isSelected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTimerRV() {
        var selectedArray=ArrayList<Any>()
        // Four arming rows, with states "0" to "3".
        selectedArray.add(SwitchState("禁用布防","0"))
        selectedArray.add(SwitchState("常设布防","1"))
        selectedArray.add(SwitchState("正常布防","2"))
        selectedArray.add(SwitchState("周界布防","3"))

        mAdapter = SceneSwitchSateAdapter(selectedArray)
        val mLayoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                val switchState = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                switchState!!.isSelected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        try {
            // If reading or casting fails, the error is only logged and device stays
            // uninitialized. onRightTextClick then returns without saving.
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            // The name falls back from deviceName to productDeviceName. If both are empty, or if
            // roomName is empty, the layout's own text stays.
            if (!TextUtils.isEmpty(device.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.deviceName
            }else{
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

    private fun initTiming() {
        try {
            // With no JSON passed in, the "0" row is preselected.
            if (TextUtils.isEmpty(timingDeviceState)) {
                for (item in mAdapter.data) {
                    val switchState = item as SwitchState //撤防
                    if ("0" == switchState.state) {
                        switchState.isSelected = true
                        break
                    }
                }
            } else {
                // Otherwise the row whose state equals the "AlarmStatus" value of the passed JSON
                // is selected. If no row matches, nothing is selected.
                val switchState = MqttJsonUtils.getValue(timingDeviceState, "AlarmStatus")
                for (item in mAdapter.data) {
                    val switchStates = item as SwitchState
                    if (switchStates.state == switchState) {
                        switchStates.isSelected = true
                        break
                    }
                }
            }
            // Selection flags were set directly on the items, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initModify() {
        try {
            // If this read or cast fails, the remaining steps are skipped and sceneModeCondition
            // may stay uninitialized. onRightTextClick then returns without saving.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = sceneModeCondition.roomName
            }
            // Preselects the row whose state equals the "WaterSensorState" value stored in the
            // condition's deviceState. If no row matches, nothing is selected.
            val switchState = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "WaterSensorState")
            for (item in mAdapter.data) {
                val switchStates = item as SwitchState
                if (switchStates.state == switchState) {
                    switchStates.isSelected = true
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
