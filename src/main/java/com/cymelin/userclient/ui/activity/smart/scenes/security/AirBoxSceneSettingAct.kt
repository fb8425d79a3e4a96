/*
 * Lets the user pick a comparison and a threshold for one air-quality reading, chosen by an
 * incoming param type from 1 to 5, on two wheels, and hands the choice back to the calling screen.
 * initModify, run from loadData, uses the fields initView reads from the intent: it parses any
 * existing condition text, presets conditionFrom and valueFrom, and builds the wheels through one
 * of the two init helpers. The wheel listeners overwrite those two fields as the user scrolls. The
 * "完成" handler and the delete button both return them with result code 8 and then finish. The
 * "请选择" placeholder in either field blocks confirmation.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.security

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import kotlinx.android.synthetic.main.activity_air_box_scene_setting.*

class AirBoxSceneSettingAct : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private var sceneId = 0L
    private var sceneModeConditionsId = 0L
    private var sceneModify = false
    private var sceneParamType = 0
    private var sceneParamStart = 0
    private var sceneParamStop = 0
    // "请选择" doubles as the unset marker: it is the starting value and also the label at index 0 of
    // each wheel, so scrolling back to the top makes onRightTextClick reject the choice again.
    private var conditionFrom = "请选择"
    private var valueFrom = "请选择"
    private var weekLabels = ""
    private var paramValue = ""

    override fun getLayoutId(): Int = R.layout.activity_air_box_scene_setting

    override fun getLayoutBindingView(): View? = null

    override fun isCheckBackground(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // initModify depends on these three values; a missing value extra becomes "", which
        // initModify treats as a new condition with nothing preset.
        sceneParamType = intent.getIntExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        paramValue = intent.getStringExtra("INTENT_SCENE_AIR_BOX_PARAM_VALUE") ?: ""
        val tvRight = findViewById<TextView>(R.id.tv_right)
        tvRight.text = "完成"
        tvRight.setTextColor(resources.getColor(R.color.color_74A08C))
        tvRight.visibility = View.VISIBLE
        // Hidden by default; initModify shows it only when INTENT_SCENE_MODIFY was true.
        air_box_btn_delete.visibility = View.GONE
        air_box_btn_delete.setOnClickListener {
            clickDelete(it)
        }
    }

    //右按钮
    override fun onRightTextClick(view: View) {
        // Both checks compare against the placeholder text, so either a preset from initModify or
        // any non-placeholder wheel pick passes.
        if (conditionFrom == "请选择") {
            ToastUtil.shortToast(this, "请选择条件")
            return
        }
        if (valueFrom == "请选择") {
            ToastUtil.shortToast(this, "请选择值")
            return
        }
        // The caller receives the type, the condition label ("大于", "等于" or "小于") and the value
        // text exactly as shown on the wheel, such as "25" or "0.5".
        val intent = Intent()
        intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", sceneParamType)
        intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_CONDITION", conditionFrom)
        intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_VALUE", valueFrom)
        setResult(8, intent)
        finish()
    }

    override fun loadData() {
        initModify()
    }

    /**
     * 整数取值的条件与数值选择（温度、湿度、PM2.5）
     */
    private fun initSceneAirBoxInt(typeValue: Int, type: Int, defaultDataFromApi: Int, minData: Int, maxData: Int) {
        val structures1: ArrayList<String> = arrayListOf()
        for (i in 0..3) {
            when (i) {
                0 -> structures1.add("请选择")
                1 -> structures1.add("大于")
                2 -> structures1.add("等于")
                3 -> structures1.add("小于")
            }
        }
        air_box_wheel_1.adapter = ArrayWheelAdapter<Any?>(structures1)
        // The index maps straight to the label, so index 0 gives back "请选择".
        air_box_wheel_1.setOnItemSelectedListener { index -> conditionFrom = structures1[index] + "" }
        air_box_wheel_1.setItemsVisibleCount(4)
        air_box_wheel_1.isCyclic = false
        air_box_wheel_1.textSize = 24f
        // typeValue is the wheel index chosen in initModify: 0 none, 1 大于, 2 等于, 3 小于.
        air_box_wheel_1.currentItem = typeValue
        air_box_wheel_1.dividerColor = getColor(R.color.color_transport)
        // 默认位置：跳过"请选择"后的下标，温度从负值开始时按匹配项定位
        var value = defaultDataFromApi + 1
        val structures2 : ArrayList<String> = arrayListOf()
        structures2.add("请选择")
        // One label per integer, with both ends included; -40..55 gives 96 numbers plus the
        // placeholder.
        for (j in minData..maxData) {
            structures2.add("${j}")
            if (type == 1 && j == defaultDataFromApi) {
                value = structures2.size - 1
            }
        }
        air_box_wheel_2.adapter = ArrayWheelAdapter<Any?>(structures2)
        air_box_wheel_2.setOnItemSelectedListener { index -> valueFrom = structures2[index] + "" }
        air_box_wheel_2.setItemsVisibleCount(5)
        air_box_wheel_2.textSize = 24f
        // With no existing condition, the value wheel starts on the placeholder whatever index was
        // computed.
        if (typeValue == 0) {
            air_box_wheel_2.currentItem = 0
        } else {
            air_box_wheel_2.currentItem = value
        }
        air_box_wheel_2.dividerColor = getColor(R.color.color_transport)
        // The shadow colour setters exist only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            air_box_wheel_2.outlineAmbientShadowColor = getColor(R.color.color_transport)
            air_box_wheel_2.outlineSpotShadowColor = getColor(R.color.color_transport)
        }
    }

    /**
     * 一位小数取值的条件与数值选择（甲醛、有害气体）
     */
    private fun initSceneAirBoxFloat(typeValue: Int, defaultDataFromApi: Float, minData: Int, maxData: Int) {
        val structures1 = arrayListOf<String>()
        for (i in 0..3) {
            when (i) {
                0 -> structures1.add("请选择")
                1 -> structures1.add("大于")
                2 -> structures1.add("等于")
                3 -> structures1.add("小于")
            }
        }
        air_box_wheel_1.adapter = ArrayWheelAdapter<Any?>(structures1)
        air_box_wheel_1.setOnItemSelectedListener { index -> conditionFrom = structures1[index] + "" }
        air_box_wheel_1.setItemsVisibleCount(4)
        air_box_wheel_1.isCyclic = false
        air_box_wheel_1.textSize = 24f
        air_box_wheel_1.currentItem = typeValue
        air_box_wheel_1.dividerColor = getColor(R.color.color_transport)
        // Stays 0 if no label equals the incoming value, so the wheel then shows "请选择" while
        // valueFrom still holds the parsed number.
        var value = 0
        // Values step by 0.1, so the loop counts tenths: maxData 3 gives j from 0 to 30 and labels
        // "0.0" to "3.0". minData is used here as a count of tenths.
        val data = 10 * maxData
        val structures2 = arrayListOf<String>()
        structures2.add("请选择")
        for (j in minData..data) {
            val v = j / 10f
            if (v == defaultDataFromApi) {
                // j + 1 skips the placeholder; 1.2 matches at j = 12 and lands at index 13.
                value = j + 1
            }
            structures2.add("$v")
        }
        air_box_wheel_2.adapter = ArrayWheelAdapter<Any?>(structures2)
        air_box_wheel_2.setOnItemSelectedListener { index -> valueFrom = structures2[index] + "" }
        air_box_wheel_2.setItemsVisibleCount(5)
        air_box_wheel_2.textSize = 24f
        if (typeValue == 0) {
            air_box_wheel_2.currentItem = 0
        } else {
            air_box_wheel_2.currentItem = value
        }
        air_box_wheel_2.dividerColor = getColor(R.color.color_transport)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            air_box_wheel_2.outlineAmbientShadowColor = getColor(R.color.color_transport)
            air_box_wheel_2.outlineSpotShadowColor = getColor(R.color.color_transport)
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {

    }

    // Sends the same result code as confirmation but with "删除" as the condition label, which tells
    // the caller to remove the condition. The value is whatever valueFrom holds, which is "请选择" if
    // nothing was loaded or picked.
    private fun clickDelete(view: View) {
        when (view.id) {
            R.id.air_box_btn_delete -> {
                val intent = Intent()
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_TYPE", sceneParamType)
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_CONDITION", "删除")
                intent.putExtra("INTENT_SCENE_AIR_BOX_PARAM_VALUE", valueFrom)
                setResult(8, intent)
                finish()
            }
        }
    }

    /**
     * 根据传入的条件值初始化空气传感器条件配置
     */
    private fun initModify() {
        // Each branch follows the same pattern. Empty text means a new condition, "≥x" maps to 大于,
        // "≤x" maps to 小于, and bare text maps to 等于. The label and number are preset so that an
        // unchanged existing condition can be confirmed at once.
        if (sceneParamType == 1) {
            title = "温度配置"
            val typeValue: Int
            val defaultDataFromApi: Int
            if (paramValue == "") {
                typeValue = 0
                defaultDataFromApi = 0
            }else if (paramValue.contains("≥") || paramValue.contains("≤")) {
                if (paramValue.contains("≥")) {
                    conditionFrom = "大于"
                    typeValue = 1
                    // split("≥")[1] takes the text after the sign, so "≥25.6" gives "25.6". toInt
                    // then truncates toward zero to 25, so valueFrom becomes "25".
                    defaultDataFromApi = paramValue.split("≥")[1].toFloat().toInt()
                } else if (paramValue.contains("≤")) {
                    conditionFrom = "小于"
                    typeValue = 3
                    defaultDataFromApi = paramValue.split("≤")[1].toFloat().toInt()
                } else {
                    typeValue = 0
                    defaultDataFromApi = 0
                }
                valueFrom = "$defaultDataFromApi"
            } else {
                // A bare number such as "-3.7" becomes -3; text that is not a number makes toFloat
                // throw NumberFormatException.
                defaultDataFromApi = paramValue.toFloat().toInt()
                typeValue = 2
                conditionFrom = "等于"
                valueFrom = "$defaultDataFromApi"
            }
            initSceneAirBoxInt(typeValue, 1, defaultDataFromApi, -40, 55)
        } else if (sceneParamType == 2) {
            title = "湿度配置"
            val typeValue: Int
            val defaultDataFromApi: Int
            if (paramValue == "") {
                typeValue = 0
                defaultDataFromApi = 0
            } else if (paramValue.contains("≥") || paramValue.contains("≤")) {
                if (paramValue.contains("≥")) {
                    conditionFrom = "大于"
                    typeValue = 1
                    // Humidity is parsed straight with toInt, so a decimal such as "≥45.5" throws
                    // NumberFormatException instead of being truncated.
                    defaultDataFromApi = paramValue.split("≥")[1].toInt()
                } else if (paramValue.contains("≤")) {
                    conditionFrom = "小于"
                    typeValue = 3
                    defaultDataFromApi = paramValue.split("≤")[1].toInt()
                } else {
                    typeValue = 0
                    defaultDataFromApi = 0
                }
                valueFrom = "$defaultDataFromApi"
            } else {
                defaultDataFromApi = paramValue.toInt()
                typeValue = 2
                conditionFrom = "等于"
                valueFrom = "$defaultDataFromApi"
            }
            // The type argument 2 does not trigger the label search, so the index comes from value
            // + 1 over the range 0..100.
            initSceneAirBoxInt(typeValue, 2, defaultDataFromApi, 0, 100)
        } else if (sceneParamType == 3) {
            title = "甲醛浓度配置"
            val typeValue: Int
            val defaultDataFromApi: Float
            if (paramValue == "") {
                typeValue = 0
                defaultDataFromApi = 0f
            } else if (paramValue.contains("≥") || paramValue.contains("≤")) {
                if (paramValue.contains("≥")) {
                    conditionFrom = "大于"
                    typeValue = 1
                    // The float is kept as it is, so valueFrom becomes its Float text. A value
                    // such as "0.08" has no matching tenth label, so the wheel rests on the
                    // placeholder.
                    defaultDataFromApi = paramValue.split("≥")[1].toFloat()
                } else if (paramValue.contains("≤")) {
                    conditionFrom = "小于"
                    typeValue = 3
                    defaultDataFromApi = paramValue.split("≤")[1].toFloat()
                } else {
                    typeValue = 0
                    defaultDataFromApi = 0f
                }
                valueFrom = "$defaultDataFromApi"
            } else {
                defaultDataFromApi = paramValue.toFloat()
                typeValue = 2
                conditionFrom = "等于"
                valueFrom = "$defaultDataFromApi"
            }
            // minData 0 and maxData 3 give the range 0.0..3.0 in tenths, 31 labels plus the
            // placeholder.
            initSceneAirBoxFloat(typeValue, defaultDataFromApi, 0, 3)
        } else if (sceneParamType == 4) {
            title = "PM2.5含量配置"
            val typeValue: Int
            val defaultDataFromApi: Int
            if (paramValue == "") {
                typeValue = 0
                defaultDataFromApi = 0
            } else if (paramValue.contains("≥") || paramValue.contains("≤")) {
                if (paramValue.contains("≥")) {
                    conditionFrom = "大于"
                    typeValue = 1
                    defaultDataFromApi = paramValue.split("≥")[1].toInt()
                } else if (paramValue.contains("≤")) {
                    conditionFrom = "小于"
                    typeValue = 3
                    defaultDataFromApi = paramValue.split("≤")[1].toInt()
                } else {
                    typeValue = 0
                    defaultDataFromApi = 0
                }
                valueFrom = "$defaultDataFromApi"
            } else {
                defaultDataFromApi = paramValue.toInt()
                typeValue = 2
                conditionFrom = "等于"
                valueFrom = "$defaultDataFromApi"
            }
            // PM2.5 uses 0..500; the type argument 3 does not trigger the label search, so 80
            // lands at index 81.
            initSceneAirBoxInt(typeValue, 3, defaultDataFromApi, 0, 500)
        }else if (sceneParamType == 5) {
            title = "有害气体含量配置"
            val typeValue: Int
            val defaultDataFromApi: Float
            if (paramValue == "") {
                typeValue = 0
                defaultDataFromApi = 0f
            } else if (paramValue.contains("≥") || paramValue.contains("≤")) {
                if (paramValue.contains("≥")) {
                    conditionFrom = "大于"
                    typeValue = 1
                    defaultDataFromApi = paramValue.split("≥")[1].toFloat()
                } else if (paramValue.contains("≤")) {
                    conditionFrom = "小于"
                    typeValue = 3
                    defaultDataFromApi = paramValue.split("≤")[1].toFloat()
                } else {
                    typeValue = 0
                    defaultDataFromApi = 0f
                }
                valueFrom = "$defaultDataFromApi"
            } else {
                defaultDataFromApi = paramValue.toFloat()
                typeValue = 2
                conditionFrom = "等于"
                valueFrom = "$defaultDataFromApi"
            }
            // Harmful gas shares the formaldehyde range 0.0..3.0.
            initSceneAirBoxFloat(typeValue, defaultDataFromApi, 0, 3)
        }
        // Only an existing condition opened for editing can be deleted.
        if (!sceneModify) return
        air_box_btn_delete.visibility = View.VISIBLE
    }
}
