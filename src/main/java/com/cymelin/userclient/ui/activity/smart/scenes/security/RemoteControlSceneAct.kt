/*
 * Lets the user pick an alarm or arming state for a security sensor, either as a scene condition
 * or as a timer step. Intent extras read in initView choose the mode and build the option list in
 * mAdapter. loadData then loads the device or the saved condition from files and preselects an
 * option. Tapping the right-hand text turns the selection into JSON. That JSON goes back to the
 * caller through setResult in timer mode, or to the server as an add or update request. onSuccess
 * routes replies by request codes 20106, 20107 and 20108.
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

class RemoteControlSceneAct :BaseActivity<MainPresenterImpl,MainModelImpl>(),MainContract.MainView {

    /**
     * Sent as sceneModeId in add and update requests; stays 0 when the extra is absent.
     */
    private var sceneId = 0L
    private lateinit var device: SmartDevice
    private lateinit var mAdapter: SceneSwitchSateAdapter
    /**
     * Sent as the type query parameter of add and update requests.
     */
    private var sceneType = 0
    /**
     * Decides between update (true) and add (false) when posting, and opens the edit view in
     * loadData unless timing or sceneAddModify wins first.
     */
    private var sceneModify = false

    /**
     * Checked before sceneModify in loadData, so when both are true the delete button stays hidden
     * and the default "0" option is preselected as for a new condition.
     */
    private var sceneAddModify = false

    /**
     * Identifies the stored condition in the delete and update URLs.
     */
    private var sceneModeConditionsId = 0L

    /**
     * Switches to the four-option arming list, and to returning JSON by setResult instead of
     * posting to the server.
     */
    private var isTiming = false

    /**
     * JSON passed in through INTENT_JSON; an empty string means no earlier state, so initTiming
     * falls back to option "0".
     */
    private var timingDeviceState = ""

    override fun getLayoutId(): Int {
        return  R.layout.activity_sensor_scene
    }

    override fun isCheckBackground() = false
    override fun getLayoutBindingView(): View? = null

    /**
     * Reads mAdapter, so it needs initView to have built the list already; the delete button is
     * shown only in the plain modify branch.
     */
    override fun loadData() {
        if (isTiming){
            findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
            initData()
            initTiming()
        }else{
            if (sceneAddModify){
                findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                initAddModify()
            }
            else{
                if (sceneModify) {
                    initModify()
                    findViewById<Button>(R.id.scene_btn_delete).visibility = View.VISIBLE
                }else{
                    findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
                    initAddModify()
                }
            }
        }

    }

    /**
     * Loaded only by initModify; onRightTextClick checks isInitialized before any modify-mode post
     * reads it.
     */
    private lateinit var sceneModeCondition: SceneModeCondition

    /**
     * Preselects the first option whose state is "0": "无报警" in the scene list, "禁用布防" in the timer
     * list.
     */
    private fun initAddModify() {
        initData()
        for (item in mAdapter.data) {
            val switchState = item as SwitchState
            if (switchState.state == "0"){
                switchState.selected = true
                break
            }
        }
    }

    override fun initView() {
        // Every extra has a default (0, false or empty), so starting without extras gives the
        // add-new scene mode.
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE",0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY",false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY",false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID",0)
        isTiming = intent.getBooleanExtra("INTENT_TIMING",false)
        val json = intent.getStringExtra("INTENT_JSON")
        if (json != null){
            timingDeviceState = json
        }
        // The click on this right-hand text is handled by onRightTextClick, which submits the
        // selection.
        findViewById<TextView>(R.id.tv_right).text = "完成"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        // The list must exist before loadData and the post methods, which cast its items to
        // SwitchState.
        if (isTiming)
            initTimerRV()
        else
            initSceneRV()

        // Hidden by default; loadData makes it visible only when editing an existing condition.
        findViewById<Button>(R.id.scene_btn_delete).visibility = View.GONE
        findViewById<Button>(R.id.scene_btn_delete).setOnClickListener {
            clickDelete(it)
        }
    }

    private fun clickDelete(view: View) {
        val data = ""
        // Reply code 20108 makes onSuccess finish without setting a result code.
        mPresenter.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId="+sceneModeConditionsId+"&conditionsType=3",data,20108)
    }

    override fun onRightTextClick(view: View) {
        // returns quietly if the lateinit target was never loaded
        val hasData = if (isTiming) this::device.isInitialized else if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        if (!hasData) {
            return
        }
        // Timing uses the four-state DoorSensorState payload; the other modes use the two-state
        // SensorReceive payload.
        if (isTiming)
            postTimerData()
        else
            postSceneData()
    }

    private fun postTimerData() {
        val sensorReceive = DoorSensorState()
        if (sceneModify){
            if (isTiming)
                // When editing a timer step, the id is kept from the JSON passed in rather than
                // taken from the device file.
                sensorReceive.id = MqttJsonUtils.getValue(timingDeviceState,"id")
            else
                sensorReceive.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState,"id")
        }else{
            // A new entry identifies the sensor by the MAC address read in initData.
            sensorReceive.id = device.macAddress
        }
        // The state string becomes the number sent, e.g. "常设布防" has state "1", so alarmStatus
        // becomes 1.
        val switchState = mAdapter.selectedItem as SwitchState
        sensorReceive.alarmStatus = switchState.state.toInt()

        // Only the encoding error is caught; a failure in the bean conversion or the casts above
        // is not handled here.
        try {
            val str = JsonUtils.beanToJson(sensorReceive)
            if (isTiming){
                val intent = Intent()
                intent.putExtra("INTENT_JSON",str)
                // Result code 7 carries the JSON under INTENT_JSON, the same key initView reads,
                // so a later edit can restore the choice.
                setResult(7,intent)
                finish()
            }else{
                if (sceneModify){
                    // The JSON goes inside a query string, so quotes, braces and commas must be
                    // percent-encoded in UTF-8.
                    val enStr = URLEncoder.encode(str,"UTF-8")
                    // Update request; reply code 20107.
                    mPresenter.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=$sceneModeConditionsId&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId="+sceneModeCondition.userSmartDeviceId+"&deviceState="+enStr,"",20107)
                }
                else{
                    val enStr = URLEncoder.encode(str,"UTF-8")
                    // Add request; reply code 20106.
                    mPresenter.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId="+device.userSmartDeviceId+"&deviceState="+enStr,"",20106)
                }
            }

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as postTimerData, but it writes the two-state value into the alarm field of a
     * SensorReceive.
     */
    private fun postSceneData() {
        val sensorReceive = SensorReceive()
        if (sceneModify){
            if (isTiming)
                sensorReceive.id = MqttJsonUtils.getValue(timingDeviceState,"id")
            else
                sensorReceive.id = MqttJsonUtils.getValue(sceneModeCondition.deviceState,"id")
        }else{
            sensorReceive.id = device.macAddress
        }

        val switchState = mAdapter.selectedItem as SwitchState
        // "有报警" has state "1", so alarm becomes 1; "无报警" gives 0.
        sensorReceive.alarm = switchState.state.toInt()
        try {
            val str = JsonUtils.beanToJson(sensorReceive)
            if (isTiming){
                val intent = Intent()
                intent.putExtra("INTENT_JSON",str)
                setResult(7,intent)
                finish()
            }else{
                if (sceneModify){
                    val enStr = URLEncoder.encode(str,"UTF-8")
                    mPresenter.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=3&sceneModeConditionsId=$sceneModeConditionsId&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId="+sceneModeCondition.userSmartDeviceId+"&deviceState="+enStr,"",20107)
                }
                else{
                    val enStr = URLEncoder.encode(str,"UTF-8")
                    mPresenter.postData("/api/sceneMode/addSceneModeConditions?conditionsType=3&sceneModeId=$sceneId&type=$sceneType&userSmartDeviceId="+device.userSmartDeviceId+"&deviceState="+enStr,"",20106)
                }
            }

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Each reply is parsed as ResultJson and compared with Api.SUCCESS_CODE. Add and update set
     * result 2 before finishing; delete only finishes. A failure shows the mapped message plus the
     * server's message, and a parse exception is only printed, so the screen stays open.
     */
    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        when(requestCode){
            20106 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result,ResultJson::class.java)
                    if (resultJson.code==Api.SUCCESS_CODE){
                        setResult(2)
                        finish()
                    }else
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
            20107 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result,ResultJson::class.java)
                    if (resultJson.code==Api.SUCCESS_CODE){
                        setResult(2)
                        finish()
                    }else
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
            20108 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result,ResultJson::class.java)
                    if (resultJson.code==Api.SUCCESS_CODE){
                        finish()
                    }else
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Two options whose states "0" and "1" match the Alarm value that initModify reads.
     */
    private fun initSceneRV(){
        val list = ArrayList<Any>()
        list.add(SwitchState("无报警","0"))
        list.add(SwitchState("有报警","1"))
        mAdapter = SceneSwitchSateAdapter(list)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        // Single choice: every item is cleared, then only the tapped one is marked, so
        // selectedItem sees one choice.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val switchState = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                // A null item throws here and is caught below, leaving the list cleared.
                switchState!!.selected = true
                mAdapter.notifyItemChanged(position)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Four arming options, states "0" to "3", matched against AlarmStatus in initTiming.
     */
    private fun initTimerRV(){

        val list = ArrayList<Any>()
        list.add(SwitchState("禁用布防","0"))
        list.add(SwitchState("常设布防","1"))
        list.add(SwitchState("正常布防","2"))
        list.add(SwitchState("周界布防","3"))
        mAdapter = SceneSwitchSateAdapter(list)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.sensor_scene_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val switchState = adapter.getItem(position) as SwitchState?
                mAdapter.setAll(false)
                switchState!!.selected = true
                mAdapter.notifyItemChanged(position)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        try {
            // If reading or casting fails, the exception is printed and device stays
            // uninitialized, so onRightTextClick returns early in timer and add modes.
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            // Name falls back from deviceName to productDeviceName; if both are empty the layout's
            // own text stays.
            if (!TextUtils.isEmpty(device.deviceName)){
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.deviceName
            }else{
                if (!TextUtils.isEmpty(device.productDeviceName)){
                    findViewById<TextView>(R.id.sensor_scene_tv_name).text = device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)){
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = device.roomName
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun initTiming() {
        try {
            // Empty input selects state "0"; otherwise the option whose state string equals
            // AlarmStatus. If nothing matches, no option is selected.
            val isEmpty = TextUtils.isEmpty(timingDeviceState)
            if (isEmpty){
                for (item in mAdapter.data) {
                    val switchState = item as SwitchState
                    if (switchState.state == "0"){
                        switchState.selected = true
                        break
                    }
                }
            }else{
                val AlarmStatus = MqttJsonUtils.getValue(timingDeviceState,"AlarmStatus")
                for (item in mAdapter.data) {
                    val switchState = item as SwitchState
                    if (switchState.state == AlarmStatus){
                        switchState.selected = true
                        break
                    }
                }
            }
            // Redraws every row, since selection flags were changed directly on the data.
            mAdapter.notifyDataSetChanged()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun initModify(){
        try {
            // A failed read or cast leaves sceneModeCondition uninitialized, which makes
            // onRightTextClick return early in modify mode.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)){
                findViewById<TextView>(R.id.sensor_scene_tv_name).text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)){
                findViewById<TextView>(R.id.sensor_scene_tv_location).text = sceneModeCondition.roomName
            }
            val deviceState = sceneModeCondition.deviceState

            // Matches the stored Alarm value by string, e.g. "1" selects "有报警"; a missing or
            // unknown value leaves nothing selected.
            val alarm = MqttJsonUtils.getValue(deviceState,"Alarm")

            for (item in mAdapter.data) {
                val switchState = item as SwitchState
                if (switchState.state == alarm){
                    switchState.selected = true
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
