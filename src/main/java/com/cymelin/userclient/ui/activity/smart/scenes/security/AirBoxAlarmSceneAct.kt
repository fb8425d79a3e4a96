/*
 * Edits one air-box condition of a scene. Five rows (temperature, humidity, HCHO, PM25, TVOC) each
 * open AirBoxSceneSettingAct. The value that screen returns is stored in the shared airBoxData map
 * and echoed in that row's text view. In edit mode the map is seeded from the stored condition's
 * deviceState JSON; otherwise the device is read from a stored file and the map starts empty.
 * Tapping the title's right text adds an id, serializes the map, URL-encodes it and posts an add
 * or update request, while the delete button posts a removal; onSuccess routes each response by
 * its request code.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.security

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityAirBoxSceneBinding
import com.cymelin.userclient.model.ResultJson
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
import java.util.HashMap

/**
 * 空气盒子场景界面
 */
class AirBoxAlarmSceneAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {

    /**
     * Assigned in getLayoutBindingView; every view lookup in this class goes through it, so it
     * must be inflated before initView or loadData touch any view.
     */
    private lateinit var binding: ActivityAirBoxSceneBinding
    private var sceneType: Int = 0 //场景类型
    private var sceneId: Long = 0 //场景ID
    private var sceneModify: Boolean = false //场景修改
    private var sceneAddModify: Boolean = false //场景参数修改
    /**
     * Stays 0 when the extra is absent; it is sent as-is in both the delete and the update URLs.
     */
    private var sceneModeConditionsId: Long = 0 //场景条件ID
    /**
     * Assigned only inside initData's try block, so a failed file read leaves it uninitialized,
     * which onRightTextClick checks before use.
     */
    private lateinit var device: SmartDevice //设备信息
    private lateinit var sceneModeCondition: SceneModeCondition //场景条件
    /**
     * Keys used are CurrentTemperature, CurrentHumidity, HCHO, PM25, TVOC and, just before
     * posting, id. Values can be Int, Float or a String such as "≥30". initModify replaces the
     * whole map with the parsed deviceState.
     */
    private var airBoxData: MutableMap<String, Any> = HashMap() //数据表

    override fun loadData() {
        // Branches on flags that initView fills from the intent. When both flags are true, the
        // edit branch wins, and only it shows the delete button.
        if (sceneModify) {
            //场景编辑
            initModify()
            binding.airBoxBtnDelete.visibility = View.VISIBLE
        } else if (sceneAddModify) {
            //场景参数修改
            binding.airBoxBtnDelete.visibility = View.GONE
            initAddModify()
        } else {
            //新建
            binding.airBoxBtnDelete.visibility = View.GONE
            initData()
        }
    }

    //初始化添加修改
    private fun initAddModify() {
        // Loads exactly as a new condition does: device info from the stored file and an empty
        // airBoxData, so no earlier values are shown.
        initData()
    }

    override fun getLayoutBindingView(): View {
        // The binding must exist before initView runs, because initView sets listeners on its
        // views.
        binding = ActivityAirBoxSceneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Every extra falls back to 0 or false, so a bare intent opens the screen in new-condition
        // mode with scene id 0.
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneAddModify = intent.getBooleanExtra("INTENT_APP_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        titleBinding.tvRight.text = "完成"
        titleBinding.tvRight.visibility = View.VISIBLE
        // Hidden here; loadData makes it visible only in edit mode.
        binding.airBoxBtnDelete.visibility = View.GONE
        binding.airBoxBtnDelete.setOnClickListener(this)
        binding.relativeLayout1.setOnClickListener(this)
        binding.relativeLayout2.setOnClickListener(this)
        binding.relativeLayout3.setOnClickListener(this)
        binding.relativeLayout4.setOnClickListener(this)
        binding.relativeLayout5.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.air_box_btn_delete -> {
                // Sends an empty body; the condition id and conditionsType=3 travel in the query.
                // Request code 20108 makes onSuccess treat the reply as a delete.
                mPresenter.postData(
                    "/api/sceneMode/deleteSceneModeConditions" +
                            "?sceneModeConditionsId=" + sceneModeConditionsId +
                            "&conditionsType=3", "", 20108
                )
            }
            R.id.relative_layout_1 -> {
                // Each row passes its param type (1 to 5) and the edit flag. onActivityResult acts
                // on result code 8, not on this request code.
                val intent = Intent(mContext, AirBoxSceneSettingAct::class.java)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 1)
                intent.putExtra("INTENT_SCENE_MODIFY", sceneModify)
                // The current value goes over as text, so the settings screen may receive either a
                // number such as "26" or a bound such as "≥26".
                if (airBoxData["CurrentTemperature"] != null) {
                    intent.putExtra(
                        "INTENT_SCENE_AIR_BOX_PARAM_VALUE",
                        airBoxData["CurrentTemperature"].toString()
                    )
                }
                startActivityForResult(intent, 8)
            }
            R.id.relative_layout_2 -> {
                val intent = Intent(mContext, AirBoxSceneSettingAct::class.java)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 2)
                intent.putExtra("INTENT_SCENE_MODIFY", sceneModify)
                if (airBoxData["CurrentHumidity"] != null) {
                    intent.putExtra(
                        "INTENT_SCENE_AIR_BOX_PARAM_VALUE",
                        airBoxData["CurrentHumidity"].toString()
                    )
                }
                startActivityForResult(intent, 8)
            }
            R.id.relative_layout_3 -> {
                val intent = Intent(mContext, AirBoxSceneSettingAct::class.java)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 3)
                intent.putExtra("INTENT_SCENE_MODIFY", sceneModify)
                if (airBoxData["HCHO"] != null) {
                    intent.putExtra(
                        "INTENT_SCENE_AIR_BOX_PARAM_VALUE",
                        airBoxData["HCHO"].toString()
                    )
                }
                startActivityForResult(intent, 8)
            }
            R.id.relative_layout_4 -> {
                val intent = Intent(mContext, AirBoxSceneSettingAct::class.java)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 4)
                intent.putExtra("INTENT_SCENE_MODIFY", sceneModify)
                if (airBoxData["PM25"] != null) {
                    intent.putExtra(
                        "INTENT_SCENE_AIR_BOX_PARAM_VALUE",
                        airBoxData["PM25"].toString()
                    )
                }
                startActivityForResult(intent, 8)
            }
            R.id.relative_layout_5 -> {
                val intent = Intent(mContext, AirBoxSceneSettingAct::class.java)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 5)
                intent.putExtra("INTENT_SCENE_MODIFY", sceneModify)
                if (airBoxData["TVOC"] != null) {
                    intent.putExtra(
                        "INTENT_SCENE_AIR_BOX_PARAM_VALUE",
                        airBoxData["TVOC"].toString()
                    )
                }
                startActivityForResult(intent, 8)
            }
            else -> {
            }
        }
    }

    //点击完成
    override fun onRightTextClick(view: View?) {
        // Returns quietly when the needed lateinit property was never loaded
        val hasData = if (sceneModify) this::sceneModeCondition.isInitialized else this::device.isInitialized
        // In edit mode the payload needs sceneModeCondition, and otherwise it needs device. Either
        // may be missing if its file read threw, so nothing is posted.
        if (!hasData) {
            return
        }
        if (sceneModify) {
            //场景编辑
            val id = MqttJsonUtils.getValue(sceneModeCondition.deviceState, "id")
            // The id comes from the stored deviceState JSON. In the other modes the device's MAC
            // address is used. The key stays in airBoxData and is overwritten on the next tap.
            airBoxData["id"] = id
        } else {
            //新建状态或者参数修改
            airBoxData["id"] = device.macAddress
        }
        try {
            // Serialized after id is set, so the JSON holds the id and whichever of the five
            // readings are present.
            val result = JsonUtils.beanToHtmlJson(airBoxData)
            Log.i("Json", result)
            if (sceneModify) {
                //场景编辑
                val str = URLEncoder.encode(result, "UTF-8")
                // An update identifies the existing condition by sceneModeConditionsId and takes
                // userSmartDeviceId from the stored condition.
                val url = ("/api/sceneMode/updateSceneModeConditions?conditionsType=3" +
                        "&sceneModeConditionsId=" + sceneModeConditionsId +
                        "&sceneModeId=" + sceneId +
                        "&type=" + sceneType +
                        "&userSmartDeviceId=" + sceneModeCondition.userSmartDeviceId +
                        "&deviceState=" + str)
                mPresenter.postData(
                    url,
                    "",
                    20107
                )

            } else {
                //新建或者参数修改
                var str = URLEncoder.encode(result, "UTF-8")
                // An add has no condition id yet; userSmartDeviceId comes from the device read in
                // initData.
                val url = ("/api/sceneMode/addSceneModeConditions?conditionsType=3" +
                        "&sceneModeId=" + sceneId +
                        "&type=" + sceneType +
                        "&userSmartDeviceId=" + device.userSmartDeviceId +
                        "&deviceState=" + str)
                mPresenter.postData(
                    url,
                    "",
                    20106
                )
            }

        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, no request is sent and the screen stays open.
            e.printStackTrace()
        }
    }

    override fun onSuccess(result: String?, path: String, requestCode: Int) {
        // Routes by the code passed to postData: 20108 for delete, 20106 for add, 20107 for
        // update. Any other code is ignored.
        when (requestCode) {
            //删除
            20108 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // A delete success finishes without calling setResult, unlike add and update,
                    // which set result 2 first.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        //设置成功
                        finish()
                    } else {
                        // The toast joins the message that ApiCodeMessageUtils gives for this
                        // request code with the server's own message text.
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    // A reply that cannot be parsed is only printed; the screen stays open and no
                    // toast appears.
                    e.printStackTrace()
                }
            }
            //新增
            20106 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // Result 2 tells the calling screen that a condition was added; the update
                    // branch below does the same.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        //设置成功
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //修改
            20107 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        //设置成功
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 8 is handled, whatever the request code. data is then asserted
        // non-null.
        if (resultCode == 8) {
            val type = data!!.getIntExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 0)
            val condition = data.getStringExtra("INTENT_SCENE_AIR_BOX_PARAM_CONDITION")
            val conditionValue = data.getStringExtra("INTENT_SCENE_AIR_BOX_PARAM_VALUE")
            // Any condition text other than the three listed, including null, clears that
            // parameter. For example, type 5 with null removes TVOC and shows "--".
            when (condition) {
                "大于" -> {
                    addAirBoxString(type, condition!!, conditionValue!!)
                }
                "小于" -> {
                    addAirBoxString(type, condition!!, conditionValue!!)
                }
                "等于" -> {
                    when (type) {
                        // Types 1, 2 and 4 store an Int, and types 3 and 5 store a Float. For
                        // example, type 1 with "26" stores 26, and type 3 with "0.08" stores
                        // 0.08f. The text for types 1, 2 and 4 must therefore parse as a whole
                        // number.
                        1, 2, 4 -> {
                            addAirBoxInt(type, conditionValue!!.toInt())
                        }
                        else -> {
                            addAirBoxFloat(type, conditionValue!!.toFloat())
                        }
                    }
                }
                else -> {
                    deleteAirBox(type)
                }
            }
        }
    }

    //删除对应参数
    fun deleteAirBox(type: Int) {
        // Removing the key keeps that reading out of the next posted JSON; "--" marks the row as
        // unset. An unknown type changes nothing.
        when (type) {
            1 -> {
                airBoxData.remove("CurrentTemperature")
                binding.textInfo.text = "--"
            }
            2 -> {
                airBoxData.remove("CurrentHumidity")
                binding.textInfo2.text = "--"
            }
            3 -> {
                airBoxData.remove("HCHO")
                binding.textInfo3.text = "--"
            }
            4 -> {
                airBoxData.remove("PM25")
                binding.textInfo4.text = "--"
            }
            5 -> {
                airBoxData.remove("TVOC")
                binding.textInfo5.text = "--"
            }
            else -> {
            }
        }
    }

    /**
     * Stores the number itself, not text, so the serialized JSON carries a numeric value for that
     * key.
     */
    fun addAirBoxInt(type: Int, v: Int) {
        when (type) {
            1 -> {
                airBoxData["CurrentTemperature"] = v
                binding.textInfo.text = v.toString()
            }
            2 -> {
                airBoxData["CurrentHumidity"] = v
                binding.textInfo2.text = v.toString()
            }
            3 -> {
                airBoxData["HCHO"] = v
                binding.textInfo3.text = v.toString()
            }
            4 -> {
                airBoxData["PM25"] = v
                binding.textInfo4.text = v.toString()
            }
            5 -> {
                airBoxData["TVOC"] = v
                binding.textInfo5.text = v.toString()
            }
            else -> {
            }
        }
    }

    /**
     * The row shows Float.toString. For example, 0.08f shows "0.08", while 1f shows "1.0".
     */
    fun addAirBoxFloat(type: Int, v: Float) {
        when (type) {
            1 -> {
                airBoxData["CurrentTemperature"] = v
                binding.textInfo.text = v.toString()
            }
            2 -> {
                airBoxData["CurrentHumidity"] = v
                binding.textInfo2.text = v.toString()
            }
            3 -> {
                airBoxData["HCHO"] = v
                binding.textInfo3.text = v.toString()
            }
            4 -> {
                airBoxData["PM25"] = v
                binding.textInfo4.text = v.toString()
            }
            5 -> {
                airBoxData["TVOC"] = v
                binding.textInfo5.text = v.toString()
            }
            else -> {
            }
        }
    }

    fun addAirBoxString(type: Int, c: String, v: String) {
        // The shown caller passes only the two bound labels. Any other label would leave this
        // empty and store "" for the type.
        var condition = ""
        if (c == "大于") {
            // The bound is kept as a prefixed string. For example, type 4 with "小于" and "35"
            // stores "≤35" under PM25 and shows "≤35" in textInfo4.
            condition = "≥" + v
        } else if (c == "小于") {
            condition = "≤" + v
        }
        when (type) {
            1 -> {
                airBoxData["CurrentTemperature"] = condition
                binding.textInfo.text = condition
            }
            2 -> {
                airBoxData["CurrentHumidity"] = condition
                binding.textInfo2.text = condition
            }
            3 -> {
                airBoxData["HCHO"] = condition
                binding.textInfo3.text = condition
            }
            4 -> {
                airBoxData["PM25"] = condition
                binding.textInfo4.text = condition
            }
            5 -> {
                airBoxData["TVOC"] = condition
                binding.textInfo5.text = condition
            }
            else -> {
            }
        }
    }

    //初始化数据
    private fun initData() {
        try {
            // Any exception, including a failed cast, is caught below. device then stays
            // uninitialized and the name and room views keep their layout text.
            device = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE") as SmartDevice
            // Prefers the user-given device name and falls back to the product name; if both are
            // empty, the name view is left unchanged.
            if (!TextUtils.isEmpty(device.deviceName)) {
                binding.airBoxDetailsTvName.text = device.deviceName
            } else {
                if (!TextUtils.isEmpty(device.productDeviceName)) {
                    binding.airBoxDetailsTvName.text = device.productDeviceName
                }
            }
            if (!TextUtils.isEmpty(device.roomName)) {
                binding.airBoxDetailsTvRoom.text = device.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //场景编辑初始化
    private fun initModify() {
        try {
            // A failed read or parse here leaves sceneModeCondition uninitialized and airBoxData
            // as the empty map from construction.
            sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            //场景类状态转表
            airBoxData = JsonUtils.jsonToHtmlMap(sceneModeCondition.deviceState)
            // Only keys present in the stored JSON are written to their rows; the others keep
            // their layout text. Values are shown through toString, so a bound such as "≥30"
            // appears unchanged.
            if (!airBoxData.isEmpty()) {
                if (airBoxData["CurrentTemperature"] != null) {
                    binding.textInfo.text = airBoxData["CurrentTemperature"].toString()
                }
                if (airBoxData["CurrentHumidity"] != null) {
                    binding.textInfo2.text = airBoxData["CurrentHumidity"].toString()
                }
                if (airBoxData["HCHO"] != null) {
                    binding.textInfo3.text = airBoxData["HCHO"].toString()
                }
                if (airBoxData["PM25"] != null) {
                    binding.textInfo4.text = airBoxData["PM25"].toString()
                }
                if (airBoxData["TVOC"] != null) {
                    binding.textInfo5.text = airBoxData["TVOC"].toString()
                }
            }
            // Name and room come from the stored condition, not from a device file. Empty values
            // leave the views untouched.
            if (!TextUtils.isEmpty(sceneModeCondition.deviceName)) {
                binding.airBoxDetailsTvName.text = sceneModeCondition.deviceName
            }
            if (!TextUtils.isEmpty(sceneModeCondition.roomName)) {
                binding.airBoxDetailsTvRoom.text = sceneModeCondition.roomName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
