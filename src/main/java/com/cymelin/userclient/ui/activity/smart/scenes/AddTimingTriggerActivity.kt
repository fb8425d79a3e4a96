/*
 * Lets the user pick an hour and minute on two wheels and a set of repeat weekdays, then sends an
 * add or update request for a timed trigger condition of a scene. initView reads the scene ids and
 * modify flag from the intent, binds the views and fills the wheels. The three fields
 * timeTriggerHour, timeTriggerMinute and weekLabels are shared state: wheel listeners, the weekday
 * dialog and initModify write them, and onRightTextClick reads them to build the request.
 * initModify uses the wheels and delete button bound in initView, and in modify mode it presets
 * them from a condition read from a local file. onSuccess matches each reply to its request code
 * and closes the screen on success.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityAddTimingTriggerBinding
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.dialog.SelectedWeekDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.MyAppUtils

/**
 * @Description:    添加定时触发
 */
class AddTimingTriggerActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * Two-digit hour text, from the wheel_1 listener or initModify, joined straight into the
     * triggering time; it starts as "00" to match the wheel's first item.
     */
    private var timeTriggerHour = "00"
    private var timeTriggerMinute = "00"
    /**
     * Comma-separated weekday codes from the dialog or the stored condition; an empty value is
     * sent as an empty mrepeat.
     */
    private var weekLabels = ""
    private var sceneId = 0L
    private var sceneType = 0

    /**
     * Chooses the update request over the add request, and is the only thing that lets initModify
     * run.
     */
    private var sceneModify = false //是否是修改
    /**
     * Identifies the existing condition in the update and delete requests; it is 0 when the extra
     * is missing.
     */
    private var sceneModeConditionsId = 0L

    private lateinit var binding: ActivityAddTimingTriggerBinding

    private lateinit var tv_right: TextView
    private lateinit var wheel_1: WheelView
    private lateinit var wheel_2: WheelView
    private lateinit var ll_repeat: LinearLayout
    private var tv_repeat: TextView? = null
    private lateinit var btn_delete: Button

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The screen's view comes from this inflated binding, which also provides the wheels and
     * repeat row used below.
     */
    override fun getLayoutBindingView(): View {
        binding = ActivityAddTimingTriggerBinding.inflate(layoutInflater)
        return binding.getRoot()
    }


    override fun initView() {
        // Missing extras fall back to 0 or false, which puts the screen in add mode.
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)

        setTitle("定时触发")
        tv_right = titleBinding.tvRight
        wheel_1 = binding.addTimingTriggerWheel1;
        wheel_2 = binding.addTimingTriggerWheel2;
        ll_repeat = binding.addTimingTriggerLlRepeat;
        tv_repeat = binding.addTimingTriggerTvRepeat;
        btn_delete = findViewById(R.id.add_timing_trigger_btn_delete)

        tv_right.setText("完成")
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.visibility = View.VISIBLE

        initTime()
        ll_repeat.setOnClickListener { clickRepeat(it) }


        // Stays hidden unless initModify manages to read the stored condition.
        btn_delete.visibility = View.GONE
        btn_delete.setOnClickListener { clickDelete(it) }
    }


    override fun onRightTextClick(view: View) {
        // The triggering time is today's date in "yyyy-MM-dd " form plus hour, minute and ":00".
        // For example, hour "07" and minute "30" give today's date followed by "07:30:00".
        if (!TextUtils.isEmpty(timeTriggerHour) && !TextUtils.isEmpty(timeTriggerMinute)) {
            if (sceneModify) {
                // All parameters travel in the query string and the body argument is empty; 20107
                // routes the reply to the update branch of onSuccess.
                mPresenter!!.postData(
                    "/api/sceneMode/updateSceneModeConditions?conditionsType=1" + "&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&triggeringTime=" + DateUtils.getNowTime(
                        "yyyy-MM-dd "
                    ) + timeTriggerHour + ":" + timeTriggerMinute + ":00" + "&mrepeat=" + weekLabels,
                    "", 20107
                )
            } else {
                // The add request carries no condition id, and 20106 routes its reply in
                // onSuccess.
                mPresenter!!.postData(
                    "/api/sceneMode/addSceneModeConditions?conditionsType=1" + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&triggeringTime=" + DateUtils.getNowTime(
                        "yyyy-MM-dd "
                    ) + timeTriggerHour + ":" + timeTriggerMinute + ":00" + "&mrepeat=" + weekLabels,
                    "", 20106
                )
            }
        } else {
            ToastUtil.shortToast(mContext, "请选择重复时间")
        }
    }


    override fun loadData() {
        initModify()
    }

    /**
     * Each branch parses the reply into ResultJson. A non-success code shows the message looked up
     * for the request code plus the server message. A parse exception is only printed, so the
     * screen stays open.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20106 -> {
                try {
                    val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (bean.code == Api.SUCCESS_CODE) {
                        // The add and update branches hand result code 2 back to the caller before
                        // closing.
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            20107 -> {
                try {
                    val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (bean.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            20108 -> {
                try {
                    val bean = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (bean.code == Api.SUCCESS_CODE) {
                        // A successful delete closes the screen without setting a result code.
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    private fun initTime() {
        //小时
        val hour = ArrayList<String>()

        // Zero padding makes each label equal its index as a number: index 7 holds "07".
        // initModify relies on this when it sets currentItem from the parsed hour.
        for (i in 0..23) {
            if (i < 10) {
                hour.add("0$i")
            } else {
                hour.add(i.toString() + "")
            }
        }

        wheel_1.setAdapter(ArrayWheelAdapter(hour))
        // Stores the selected label text, not the index.
        wheel_1.setOnItemSelectedListener { timeTriggerHour = hour[it].toString() + "" }
        wheel_1.itemsVisibleCount = 5
        wheel_1.textSize = 48F
        wheel_1.setDividerColor(getColor(R.color.color_transport))
        wheel_1.currentItem = 0

        //分钟
        val min = ArrayList<String>()
        for (i in 0..59) {
            if (i < 10) {
                min.add("0$i")
            } else {
                min.add(i.toString() + "")
            }
        }
        wheel_2.currentItem = 0
        wheel_2.adapter = ArrayWheelAdapter(min)
        // Same scheme as the hour wheel, over 0 to 59.
        wheel_2.setOnItemSelectedListener { timeTriggerMinute = min[it].toString() + "" }
        wheel_2.itemsVisibleCount = 5
        wheel_2.textSize = 48F
        wheel_2.setDividerColor(getColor(R.color.color_transport))
        // These outline shadow colour setters only exist from API 28, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wheel_2.outlineAmbientShadowColor = getColor(R.color.color_transport)
            wheel_2.outlineSpotShadowColor = getColor(R.color.color_transport)
        }

    }

    private fun clickRepeat(view: View) {

        var dialog = SelectedWeekDialog(mContext)
        // On confirm, the dialog's display text and code string replace the current choice; on
        // cancel, weekLabels is kept. If both the display text and the codes are empty, the label
        // shows the one-time placeholder.
        dialog.setOnClickDialogListener { dialog, confirm, result, resultCode ->
            if (confirm) {
                tv_repeat!!.setText(result)
                weekLabels = resultCode
            }
            if (TextUtils.isEmpty(result) && TextUtils.isEmpty(weekLabels)) {
                tv_repeat!!.setText("只一次")
            }
            dialog.dismiss()
        }
        // Preselects the days already chosen so the dialog opens with the current set.
        dialog.setSelected(weekLabels)
        dialog.show()
    }

    private fun clickDelete(view: View) {
        // Deletes by condition id, with 20108 as the request code handled in onSuccess.
        mPresenter!!.postData(
            "/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=1",
            "", 20108
        )
    }

    private fun initModify() {
        if (!sceneModify) return
        try {
            // Reads the condition saved under this key. A missing file or a failed cast is caught
            // below, and the wheels stay at 00.
            val condition = MyAppUtils.readFileInfo(
                mContext,
                SceneModeCondition::class.java,
                "FILE_INFO_SCENE_CONTENT"
            ) as SceneModeCondition
            // Formats the stored time back into the same two-digit strings the wheels produce.
            timeTriggerHour = DateUtils.dateToStrLong(condition.triggeringTime, "HH")
            timeTriggerMinute = DateUtils.dateToStrLong(condition.triggeringTime, "mm")
            weekLabels = condition.mrepeat

            // toInt maps the label straight to the wheel index, so "09" selects item 9.
            wheel_1.currentItem = timeTriggerHour.toInt()
            wheel_2.currentItem = timeTriggerMinute.toInt()
            var week = ""
            // Empty tokens from leading, trailing or doubled commas are skipped. For example,
            // "1,3" becomes "星期1星期3" before the digits are replaced.
            for (str in weekLabels.split(",").toTypedArray()) {
                if (!TextUtils.isEmpty(str)) {
                    week += "星期$str"
                }
            }
            if (!TextUtils.isEmpty(week)) {
                // Each digit becomes its weekday character plus a space, so "星期1星期3" ends as "星期一
                // 星期三 ". The digit 7 gets no space.
                week = week.replace("1", "一 ")
                week = week.replace("2", "二 ")
                week = week.replace("3", "三 ")
                week = week.replace("4", "四 ")
                week = week.replace("5", "五 ")
                week = week.replace("6", "六 ")
                week = week.replace("7", "日")
                tv_repeat!!.text = week
            }
            // The delete button appears only after the stored condition has loaded without error.
            btn_delete.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
