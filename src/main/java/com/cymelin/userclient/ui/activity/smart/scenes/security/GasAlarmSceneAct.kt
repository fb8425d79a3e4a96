/*
 * Lets the user pick a gas-sensor state, either as an alarm condition of a scene or as an arming
 * mode handed back to a timer screen. initView reads the intent flags and builds the option list,
 * then loadData picks which cached record to load and which row to preselect. The right-hand text
 * click turns the selected row into a JSON device state. In timer mode that JSON goes back to the
 * caller as a result; otherwise it is URL-encoded into an add or update request, and onSuccess
 * matches the response by request code before closing the screen. The mode flags, the adapter and
 * the loaded device or condition are shared fields, and loadData needs initView to have created
 * mAdapter first.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.security

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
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
 * Works as a MainContract.MainView: each server call goes through mPresenter.postData with a
 * request code, and the answer comes back to onSuccess carrying that same code.
 */
class GasAlarmSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * Created in initView as either the two-row alarm list or the four-row arming list; all later
     * row selection reads and writes go through it.
     */
    private lateinit var mAdapter: SceneSwitchSateAdapter
    /**
     * Set by initData from the cached device file; it stays uninitialized if that read throws,
     * which onRightTextClick checks for.
     */
    private lateinit var device: SmartDevice
    private var sceneType: Int = 0
    private var sceneId: Long = 0
    private var sceneModify: Boolean = false
    private var sceneAddModify: Boolean = false
    /**
     * Names the existing condition in both the delete and the update request; it is 0 when the
     * extra is missing.
     */
    private var sceneModeConditionsId: Long = 0
    private var isTiming = false
    /**
     * JSON of an earlier timer choice passed in by the caller; when it is empty, initTiming falls
     * back to the "0" row.
     */
    private var timingDeviceState = ""
    /**
     * Loaded only on the modify path by initModify, and supplies the stored state and the
     * userSmartDeviceId for updates.
     */
    private lateinit var sceneModeCondition: SceneModeCondition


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
     * The order of the checks sets the priority: if INTENT_TIMING and INTENT_SCENE_MODIFY are both
     * true, only the timing branch runs, so the delete button stays hidden and initModify is never
     * called.
     */
    override fun loadData() {
        when {
            isTiming -> {
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                initData()
                initTiming()
            }
            sceneAddModify -> {
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                initAddModify()
            }
            // This is the only branch that shows the delete button, so a delete request is only
            // possible for a condition being edited.
            sceneModify -> {
                initModify()
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.VISIBLE
            }
            else -> {
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                initAddModify()
            }
        }
    }

    /**
     * Loads the device, then marks the first row whose state is "0", so a new condition starts on
     * that option; the break keeps the selection to one row.
     */
    private fun initAddModify() {
        initData()
        for (bean in mAdapter.data) {
            if ((bean as SwitchState).state == "0") {
                bean.selected = true
                break
            }
        }
    }

    override fun initView() {
        // Missing extras fall back to 0 or false, and with all flags false loadData takes the
        // plain add path.
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        timingDeviceState = intent.getStringExtra("INTENT_JSON") ?: ""

        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        // loadData depends on this list existing, because every one of its branches reads or
        // selects rows in mAdapter.
        if (isTiming) {
            initTimerRV()
        } else {
            initSceneRV()
        }
        findViewById<Button>(R.id.scene_btn_delete).visibility =  View.GONE
        findViewById<Button>(R.id.scene_btn_delete).setOnClickListener {
            clickDelete(it)
        }
    }

    private fun clickDelete(view: View) {
        // conditionsType=3 is the same value the add and update requests send; the response is
        // handled under request code 20108 in onSuccess.
        mPresenter!!.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=$sceneModeConditionsId&conditionsType=3", "", 20108)
    }

    override fun onRightTextClick(view: View) {
        // Returns quietly if the data the request depends on was never loaded
        val hasData = when {
            isTiming -> this::device.isInitialized
            sceneModify -> this::sceneModeCondition.isInitialized
            else -> this::device.isInitialized
        }
        if (!hasData) {
            return
        }
        if (isTiming) postTimerData() else postSceneData()
    }

    /**
     * Builds an arming-mode state. It is reached from onRightTextClick only when isTiming is true,
     * so it ends by handing the JSON back to the caller.
     */
    private fun postTimerData() {
        val deviceState = DoorSensorState()
        // When editing, the id is kept from the stored JSON so the device identity does not
        // change; otherwise it comes from the cached device's macAddress.
        if (sceneModify) {
            if (isTiming) {
                deviceState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                deviceState.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            deviceState.id = device.macAddress
        }
        // The row's state string becomes the numeric field; for example, selecting the "2" row
        // gives alarmStatus 2.
        deviceState.alarmStatus = (mAdapter.selectedItem as SwitchState).state.toInt()
        val s: String
        try {
            s = JsonUtils.beanToJson(deviceState)
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", s)
                // The caller receives the JSON under INTENT_JSON together with result code 7.
                setResult(7, intent)
                finish()
            } else if (sceneModify) {
                // Encoding lets the JSON fit inside a query parameter: a string such as {"a":1}
                // becomes %7B%22a%22%3A1%7D.
                val finalState = URLEncoder.encode(s, "UTF-8")
                mPresenter!!.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3" + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId + "&deviceState=" + finalState, "", 20107)
            } else {
                val finalState = URLEncoder.encode(s, "UTF-8")
                mPresenter!!.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3" + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState=" + finalState, "", 20106)
            }


        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * Follows the same steps as postTimerData but fills the alarm field of a SensorReceive. It
     * runs whenever isTiming is false, so it sends either the update request (20107) or the add
     * request (20106).
     */
    private fun postSceneData() {
        val deviceState = SensorReceive()
        if (sceneModify) {
            if (isTiming) {
                deviceState.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                deviceState.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            deviceState.id = device.macAddress
        }
        deviceState.alarm = (mAdapter.selectedItem as SwitchState).state.toInt()

        val s: String
        try {
            s = JsonUtils.beanToJson(deviceState)
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", s)
                setResult(7, intent)
                finish()
            } else if (sceneModify) {
                val finalState = URLEncoder.encode(s, "UTF-8")
                mPresenter!!.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3" + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId + "&deviceState=" + finalState, "", 20107)
            } else {
                val finalState = URLEncoder.encode(s, "UTF-8")
                mPresenter!!.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3" + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState=" + finalState, "", 20106)
            }


        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * Each branch parses the body as ResultJson; a parse failure is only logged, and the screen
     * stays open with no message.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> {
                val resultJson: ResultJson<*>
                try {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // On success the caller gets result code 2 and the screen closes. Any other
                    // code shows the error text looked up from the request code, followed by the
                    // server message.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20107 -> {
                val resultJson: ResultJson<*>
                try {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            20108 -> {
                val resultJson: ResultJson<*>
                try {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // A successful delete closes the screen without setting a result code.
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 添加场景模式RecyclerView
     */
    private fun initSceneRV() {
        // initAddModify and initModify compare against these "0" and "1" state strings when
        // preselecting a row.
        val lists = ArrayList<Any>()
        lists.add(SwitchState("无报警", "0"))
        lists.add(SwitchState("有报警", "1"))

        mAdapter = SceneSwitchSateAdapter(lists)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        // Clearing every row before marking the tapped one keeps a single selection, which both
        // post methods read back through mAdapter.selectedItem.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                item!!.selected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 添加定时RecyclerView
     */
    private fun initTimerRV() {
        // Four arming options with states "0" to "3"; initTiming preselects one by comparing these
        // strings with the value stored in timingDeviceState.
        val lists = ArrayList<Any>()
        lists.add(SwitchState("禁用布防", "0"))
        lists.add(SwitchState("常设布防", "1"))
        lists.add(SwitchState("正常布防", "2"))
        lists.add(SwitchState("周界布防", "3"))


        mAdapter = SceneSwitchSateAdapter(lists)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                item!!.selected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the name label from deviceName, or from productDeviceName if deviceName is empty; the
     * label is left untouched when both are empty.
     */
    private fun initData() {
        try {
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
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
     * Preselects the earlier timer choice. If the AlarmStatus value read from timingDeviceState is
     * "2", the third row is marked; with no stored JSON the "0" row is used, and with an unmatched
     * value no row is marked.
     */
    private fun initTiming() {
        try {
            if (TextUtils.isEmpty(timingDeviceState)) {
                for (bean in mAdapter.data) {
                    if ((bean as SwitchState).state == "0") {
                        bean.selected = true
                        break
                    }
                }
            } else {
                val value = MqttJsonUtils.getValue(timingDeviceState, "AlarmStatus")
                for (bean in mAdapter.data) {
                    if ((bean as SwitchState).state == value) {
                        bean.selected = true
                        break
                    }
                }
            }
            // The selection flags were changed directly on the data, so the list must be redrawn
            // to show them.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the stored condition, fills the labels, and selects the row whose state equals the
     * Alarm value in its deviceState; for example, "1" selects the second row.
     */
    private fun initModify() {
        try {
            // If this read throws, sceneModeCondition stays uninitialized and the done click does
            // nothing.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = sceneModeCondition.deviceName

            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = sceneModeCondition.roomName
            }

            val value = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "Alarm")
            for (bean in mAdapter.data) {
                if ((bean as SwitchState).state == value) {
                    bean.selected = true
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
