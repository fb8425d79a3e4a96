/*
 * Lets the user pick a smoke-sensor state, or in timing mode an alarm status, for a device used as
 * a scene condition. The chosen value is then either posted to the scene-mode API or returned to
 * the caller as JSON. initView reads the launch flags from the intent and builds one of two option
 * lists. loadData then fills the device header from a stored SmartDevice or SceneModeCondition and
 * preselects an option. The right-hand text posts or returns the selection, the delete button
 * posts a removal, and onSuccess matches the server replies by request code and closes the screen
 * when the reply reports success.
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

class SmokeAlarmSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    override fun isCheckBackground(): Boolean = false
    override fun getLayoutBindingView(): View? = null
    override fun getLayoutId(): Int = R.layout.activity_sensor_scene
    /**
     * Read from the stored file in initData; supplies the MAC address used as the state id and the
     * userSmartDeviceId for add requests.
     */
    private lateinit var device: SmartDevice
    /**
     * Read from the stored file in initModify; its deviceState JSON supplies the id and
     * preselected value, and its userSmartDeviceId goes into update requests.
     */
    private lateinit var sceneModeCondition: SceneModeCondition
    /**
     * Launch flags from the intent, all false by default; isTiming takes priority over the other
     * two wherever they are tested together.
     */
    private var sceneModify = false
    private var isTiming = false
    private var sceneId:Long = 0
    private var sceneAddModify = false
    private var sceneModeConditionsId:Long = 0
    private var sceneType = 0
    /**
     * JSON of a previously chosen timing state passed in by the caller; stays empty when none was
     * sent, which makes initTiming fall back to the "0" option.
     */
    private var timingDeviceState: String = ""
    /**
     * Uses mAdapter, so it relies on initView having built the list. The add-modify flag and the
     * plain case both take the same add path; only the modify path shows the delete button.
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
            initModify()
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initAddModify()
        }
    }

    /**
     * Marks the first option whose state is "0" as the default selection for a new condition.
     */
    private fun initAddModify() {
        initData()
        for (item in mAdapter.data) {
            val state = item as SwitchState
            if (state.state == "0") {
                state.selected = true
                break
            }
        }
    }

    /**
     * The list type is fixed here from isTiming: four alarm-status options for timing, two
     * smoke-sensor options otherwise.
     */
    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING", false)
        // Copied only when present, so timingDeviceState keeps its empty default when the extra is
        // missing.
        val timingJson = intent.getStringExtra("INTENT_JSON")
        if (timingJson != null) {
            timingDeviceState = timingJson
        }
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        if (isTiming) {
            initTimerRV()
        } else {
            initSceneRV()
        }
        // Hidden until loadData decides; only the modify path makes it visible again.
        findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
        findViewById<Button>(R.id.scene_btn_delete).setOnClickListener { view: View -> clickDelete(view) }
    }

    /**
     * Removes the condition with the id from the intent; the reply arrives as request code 20108,
     * and a success closes the screen without setting a result.
     */
    private fun clickDelete(view: View) {
        mPresenter.postData(
            ("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId
                    + "&conditionsType=3"), "", 20108
        )
    }

    /**
     * The branches below read lateinit fields, so this returns quietly when initData or initModify
     * has not assigned the one needed.
     */
    override fun onRightTextClick(view: View?) {
        // Returns quietly when the data needed for posting has not been loaded
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        if (isTiming) {
            postTimerData()
        } else {
            postSceneData()
        }
    }

    /**
     * Builds a DoorSensorState whose alarmStatus is the selected option's state string read as an
     * Int. For example, picking the option with state "2" gives alarmStatus 2. In timing mode the
     * JSON goes back to the caller under INTENT_JSON with result code 7; otherwise it is
     * URL-encoded into an update (20107) or add (20106) request.
     */
    private fun postTimerData() {
        val state = DoorSensorState()
        // When modifying, the id comes from the existing state JSON rather than from the device,
        // so it stays the same.
        if (sceneModify) {
            if (isTiming) {
                state.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                state.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            state.id = device.macAddress
        }
        // selectedItem is whichever option the click listener or a preselect step last marked.
        val chooseState = mAdapter.selectedItem as SwitchState
        val selectedState = chooseState.state
        state.alarmStatus = selectedState.toInt()
        try {
            val json = JsonUtils.beanToJson(state)
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", json)
                setResult(7, intent)
                finish()
            } else {
                if (sceneModify) {
                    // The JSON is URL-encoded so that its quotes and braces survive as a single
                    // deviceState query value.
                    val jsonEncoded = URLEncoder.encode(json, "UTF-8")
                    mPresenter.postData(
                        ("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=" + sceneModeConditionsId
                                + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId="
                                + sceneModeCondition.userSmartDeviceId + "&deviceState=" + jsonEncoded), "", 20107
                    )
                } else {
                    val jsonEncoded = URLEncoder.encode(json, "UTF-8")
                    mPresenter.postData(
                        ("/api/sceneMode/addSceneModeConditions?conditionsType=3" + "&sceneModeId=" + sceneId
                                + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState="
                                + jsonEncoded), "", 20106
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as postTimerData, but it fills a SensorReceive with smokeSensorState taken from
     * the selected option. For example, choosing the option with state "1" sends smokeSensorState
     * 1.
     */
    private fun postSceneData() {
        val receiveBean = SensorReceive()
        if (sceneModify) {
            if (isTiming) {
                receiveBean.id = MqttJsonUtils.getValue(timingDeviceState, "id")
            } else {
                receiveBean.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            }
        } else {
            // A new condition uses the device's MAC address as the state id.
            receiveBean.id = device.macAddress
        }
        val chooseState = mAdapter.selectedItem as SwitchState
        val selectedState = chooseState.state
        // Only the states "0" and "1" exist in this list, so toInt yields 0 or 1.
        receiveBean.smokeSensorState = selectedState.toInt()
        try {
            val json = JsonUtils.beanToJson(receiveBean)
            if (isTiming) {
                val intent = Intent()
                intent.putExtra("INTENT_JSON", json)
                setResult(7, intent)
                finish()
            } else {
                if (sceneModify) {
                    val jsonEncoded = URLEncoder.encode(json, "UTF-8")
                    mPresenter.postData(
                        ("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=" + sceneModeConditionsId
                                + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&userSmartDeviceId="
                                + sceneModeCondition.userSmartDeviceId + "&deviceState=" + jsonEncoded), "", 20107
                    )
                } else {
                    val jsonEncoded = URLEncoder.encode(json, "UTF-8")
                    mPresenter.postData(
                        ("/api/sceneMode/addSceneModeConditions?conditionsType=3" + "&sceneModeId=" + sceneId
                                + "&type=" + sceneType + "&userSmartDeviceId=" + device.userSmartDeviceId + "&deviceState="
                                + jsonEncoded), "", 20106
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Add (20106) and update (20107) successes return result code 2 to the caller before
     * finishing. Delete (20108) just finishes. Any other request code is ignored.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> try {
                // If parsing throws, the error is only logged and the screen stays open with no
                // message.
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (bean.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    // The message for the request code is prefixed to the server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20108 -> try {
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (bean.code == Api.SUCCESS_CODE) {
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20107 -> try {
                val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (bean.code == Api.SUCCESS_CODE) {
                    setResult(2)
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The state strings "0" and "1" are the values that initModify compares against the stored
     * SmokeSensorState value.
     */
    private fun initSceneRV() {
        val mDatas: MutableList<Any> = ArrayList()
        mDatas.add(SwitchState("无报警", "0"))
        mDatas.add(SwitchState("有报警", "1"))
        mAdapter = SceneSwitchSateAdapter(mDatas)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        // setAll is called with false before the tapped item is flagged, so the last tapped entry
        // is the one marked selected.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            try {
                val bean = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                bean!!.selected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned only by initSceneRV or initTimerRV; every later read depends on initView having run
     * first.
     */
    private lateinit var mAdapter: SceneSwitchSateAdapter
    /**
     * The state strings "0" to "3" are matched against the AlarmStatus value in initTiming and
     * sent as alarmStatus by postTimerData.
     */
    private fun initTimerRV() {
        val mDatas: MutableList<Any> = ArrayList()
        mDatas.add(SwitchState("禁用布防", "0"))
        mDatas.add(SwitchState("常设布防", "1"))
        mDatas.add(SwitchState("正常布防", "2"))
        mDatas.add(SwitchState("周界布防", "3"))
        mAdapter = SceneSwitchSateAdapter(mDatas)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            try {
                val bean = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                bean!!.selected = true
                mAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the header from the stored SmartDevice; fields left empty keep whatever text the
     * layout already shows.
     */
    private fun initData() {
        try {
            // Any read or cast failure is only logged, which leaves device unassigned, so
            // onRightTextClick returns instead of posting.
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            // deviceName takes priority, and productDeviceName is used only when deviceName is
            // empty.
            if (!TextUtils.isEmpty(device.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.deviceName
            } else if (!TextUtils.isEmpty(device.productDeviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.productDeviceName
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preselects the option matching the caller's previous timing state, or the "0" option when no
     * state was passed in.
     */
    private fun initTiming() {
        try {
            if (TextUtils.isEmpty(timingDeviceState)) {
                for (item in mAdapter.data) {
                    val state = item as SwitchState
                    if (state.state == "0") {
                        state.selected = true
                        break
                    }
                }
            } else {
                // If the stored value matches no option's state string, nothing is selected.
                val selectedState = MqttJsonUtils.getValue(timingDeviceState, "AlarmStatus")
                for (item in mAdapter.data) {
                    val state = item as SwitchState
                    if (state.state == selectedState) {
                        state.selected = true
                        break
                    }
                }
            }
            // The preselect loops only change flags on the items, so the list is redrawn here to
            // show them.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the condition being edited, shows its name and room, and preselects the option equal
     * to the SmokeSensorState in its deviceState JSON.
     */
    private fun initModify() {
        try {
            sceneModeCondition =
                MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = sceneModeCondition.roomName
            }
            // The value is compared as a string against the option states, so it must read exactly
            // "0" or "1" to match.
            val selectedState = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "SmokeSensorState")
            for (item in mAdapter.data) {
                val state = item as SwitchState
                if (state.state == selectedState) {
                    state.selected = true
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
