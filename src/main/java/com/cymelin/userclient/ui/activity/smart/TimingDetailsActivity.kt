/*
 * Lets the user create or edit a timed action for one smart device: pick an hour and minute,
 * choose which weekdays it repeats, enable it, and record a device state to apply. initView reads
 * the intent extras and wires the views. loadData then loads the cached device and, in edit mode,
 * the cached timing into the wheels, switch and repeat label. The "set state" button opens a
 * device page whose result fills deviceState. The title's right text posts an add or update
 * request, the delete button posts a delete, and onSuccess closes the page once the server reports
 * success.
 */
package com.cymelin.userclient.ui.activity.smart

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityTimingDetailsBinding
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.Timing
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.dialog.SelectedWeekDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.views.SWheelView
import java.net.URLEncoder
import java.util.Calendar

/**
 * Implements MainContract.MainView so that presenter responses for the three request codes used
 * here (20031, 20032, 20033) arrive in onSuccess.
 */
class TimingDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {

    private lateinit var binding: ActivityTimingDetailsBinding

    /**
     * Returns 0 because the content view is inflated through the view binding in
     * getLayoutBindingView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutBindingView(): View {
        // binding is lateinit, so reading it before this call throws; initView takes every view
        // reference from it.
        binding = ActivityTimingDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    // 当前智能设备ID
    private var userSmartDeviceId: Long = 0

    // 是否修改数据
    private var isModify: Boolean = false

    // 若修改则继承定时ID
    private var timingId: Long = 0

    /**
     * These are nullable shortcuts to views, assigned in initView; every later access uses ?. so a
     * missing view is skipped rather than crashing.
     */
    private var tv_right: TextView? = null
    private var switch_open: Switch? = null
    private var wheel_1: SWheelView? = null
    private var wheel_2: SWheelView? = null
    private var ll_repeat: LinearLayout? = null
    private var tv_repeat: TextView? = null
    private var btn_setting: Button? = null
    private var btn_delete: Button? = null

    override fun initView() {
        // Missing extras fall back to 0 and false, so without INTENT_MODIFY the page always
        // behaves as "add" and timingId stays 0.
        userSmartDeviceId = intent.getLongExtra("INTENT_USER_SMART_DEVICE_ID", 0)
        isModify = intent.getBooleanExtra("INTENT_MODIFY", false)
        timingId = intent.getLongExtra("INTENT_TIMING_ID", 0)
        setTitle("定时")
        tv_right = titleBinding.tvRight
        switch_open = binding.timingDetailsSwitchOpen
        // A new timing starts enabled; in edit mode the switch is set later from the saved
        // timingState in initModify.
        if (!isModify) {
            switch_open?.isChecked = true
        }
        wheel_1 = binding.timingDetailsWheel1
        wheel_2 = binding.timingDetailsWheel2
        ll_repeat = binding.timingDetailsLlRepeat
        tv_repeat = binding.timingDetailsTvRepeat
        btn_setting = binding.timingDetailsBtnSetting
        btn_delete = binding.timingDetailsBtnDelete
        tv_right?.text = "完成"
        tv_right?.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right?.visibility = View.VISIBLE

        initTime()
        ll_repeat?.setOnClickListener { view -> clickRepeat(view) }
        btn_setting?.setOnClickListener { view -> clickSetting(view) }
        // Delete stays hidden unless initModify loads an existing timing without an exception.
        btn_delete?.visibility = View.GONE
        btn_delete?.setOnClickListener { view -> clickDelete(view) }
    }

    /**
     * Builds the whole request as a query string: triggeringTime is today's date followed by the
     * selected time, e.g. "yyyy-MM-dd " plus "08" ":" "05" ":00". mrepeat is the raw comma list,
     * deviceState is URL-encoded, and timingState is 1 or 0 from the switch. Saving is refused
     * while deviceState is null or empty.
     */
    override fun onRightTextClick(view: View) {
        try {
            if (TextUtils.isEmpty(deviceState)) {
                ToastUtil.shortToast(mContext, "请点击“设置状态”，给此设备设置定时任务")
                return
            }
            // TextUtils.isEmpty returns true for null, so deviceState is known to be non-null
            // here.
            ZLLog.d("测试定时", deviceState!!)
            // Edit mode sends timingId with request code 20033; otherwise the add endpoint is used
            // with 20031. onSuccess matches on these codes.
            if (isModify) {
                mPresenter.postData(
                    "/api/deviceTiming/updateDeviceTiming?userSmartDeviceId=" +
                            userSmartDeviceId + "&deviceTimingId=" + timingId + "&triggeringTime=" +
                            DateUtils.getNowTime("yyyy-MM-dd ") +
                            timeTriggerHour + ":" + timeTriggerMinute + ":00&mrepeat=" +
                            weekLabels + "&deviceState=" + URLEncoder.encode(deviceState, "UTF-8") +
                            "&timingState=" + (if (switch_open?.isChecked!!) 1 else 0), "", 20033
                )
            } else {
                mPresenter.postData(
                    "/api/deviceTiming/addDeviceTiming?userSmartDeviceId=" +
                            userSmartDeviceId + "&triggeringTime=" +
                            DateUtils.getNowTime("yyyy-MM-dd ") +
                            timeTriggerHour + ":" + timeTriggerMinute + ":00&mrepeat=" +
                            weekLabels + "&deviceState=" + URLEncoder.encode(deviceState, "UTF-8") +
                            "&timingState=" + (if (switch_open?.isChecked!!) 1 else 0), "", 20031
                )
            }
        } catch (e: Exception) {
            // Any exception while building or posting the request is reported to the user with its
            // message instead of propagating.
            e.printStackTrace()
            ToastUtil.shortToast(mContext, "请重试，ERROR：" + e.message)
        }
    }

    /**
     * initData runs before initModify, and initModify positions wheels whose adapters initTime
     * installed during initView.
     */
    override fun loadData() {
        initData()
        initModify()
    }

    /**
     * Each branch parses the response as ResultJson. On Api.SUCCESS_CODE it shows a toast and
     * finishes; otherwise it shows the mapped error text followed by the server message. Parse
     * failures are only printed, and unknown request codes are ignored.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20031 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) // 请求成功
                    {
                        ToastUtil.shortToast(mContext, "添加成功")
                        finish()
                        return
                    }
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20032 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) // 请求成功
                    {
                        ToastUtil.shortToast(mContext, "删除成功")
                        finish()
                        return
                    }
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20033 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) // 请求成功
                    {
                        ToastUtil.shortToast(mContext, "修改成功")
                        finish()
                        return
                    }
                    ToastUtil.shortToast(
                        mContext,
                        ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 初始化时间
     */
    private fun initTime() {
        // 时
        val list_1: MutableList<String> = mutableListOf()
        // Zero-pads to two digits ("00".."23"), so a wheel index equals its numeric hour and the
        // stored string is already in HH form.
        for (i in 0..23) {
            if (i < 10) {
                list_1.add("0$i")
            } else {
                list_1.add("" + i)
            }
        }
        wheel_1?.setAdapter(ArrayWheelAdapter<String>(list_1))
        // Stores the list entry rather than the index, so selecting index 7 gives "07".
        wheel_1?.setOnItemSelectedListener { index -> timeTriggerHour = "${list_1[index]}" }
        wheel_1?.setItemsVisibleCount(5)
        wheel_1?.setTextSize(48.0f)
        wheel_1?.setDividerColor(getColor(R.color.color_transport))
        // 分
        val list_2: MutableList<String> = mutableListOf()
        for (i in 0..59) {
            if (i < 10) {
                list_2.add("0$i")
            } else {
                list_2.add("" + i)
            }
        }
        wheel_2?.setAdapter(ArrayWheelAdapter<String>(list_2))
        wheel_2?.setOnItemSelectedListener { index -> timeTriggerMinute = "${list_2[index]}" }
        wheel_2?.setItemsVisibleCount(5)
        wheel_2?.setTextSize(48.0f)
        wheel_2?.setDividerColor(getColor(R.color.color_transport))
        // The outline shadow colour setters exist only from API 28, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wheel_2?.outlineAmbientShadowColor = getColor(R.color.color_transport)
            wheel_2?.outlineSpotShadowColor = getColor(R.color.color_transport)
        }
    }

    // 触发时间
    private var timeTriggerHour = "12"
    private var timeTriggerMinute = "30"

    // 重复间隔 1-7
    private var weekLabels = ""

    // 重复星期几
    private fun clickRepeat(view: View?) {
        // On confirm, the dialog's text and list replace the label and weekLabels. On cancel with
        // empty content, the label is rebuilt from the kept weekLabels, e.g. "1,3" becomes
        // "星期1星期3" and then "星期一 星期三 ". The digit replacements are safe because "星期" contains no
        // digits.
        val dialogWeek = SelectedWeekDialog(mContext)
        dialogWeek.setOnClickDialogListener { dialog, isConfirm, content, list ->
            run {
                if (isConfirm) {
                    tv_repeat?.text = content
                    weekLabels = list
                    if (TextUtils.isEmpty(content)) {
                        tv_repeat?.text = "只一次"
                    }
                } else {
                    if (TextUtils.isEmpty(content)) {
                        if (TextUtils.isEmpty(weekLabels)) {
                            tv_repeat?.text = "只一次"
                        } else {
                            val weeks = weekLabels.split(",").toTypedArray()
                            var week = ""
                            for (index in weeks) {
                                if (!TextUtils.isEmpty(index)) {
                                    week += "星期$index"
                                }
                            }
                            if (!TextUtils.isEmpty(week)) {
                                week = week.replace("1", "一 ")
                                    .replace("2", "二 ")
                                    .replace("3", "三 ")
                                    .replace("4", "四 ")
                                    .replace("5", "五 ")
                                    .replace("6", "六 ")
                                    .replace("7", "日")
                                tv_repeat?.text = week
                            }
                        }
                    }
                }
                dialog.dismiss()
            }
        }
        // Pre-selects the current weekdays so that reopening the dialog shows the previous choice.
        dialogWeek.setSelected(weekLabels)
        dialogWeek.show()
    }

    private var device: SmartDevice? = null

    /**
     * Loads the device cached under FILE_INFO_SMART_DEVICE and closes the page if none is found.
     * An empty productKey or "SXT-01" hides the state button. Exceptions are only printed, leaving
     * device null, which clickSetting then reports.
     */
    private fun initData() {
        try {
            device =
                MyAppUtils.readFileInfo(
                    mContext,
                    SmartDevice::class.java,
                    "FILE_INFO_SMART_DEVICE"
                ) as SmartDevice?
            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到设备数据，请重试")
                finish()
                return
            }
            // 这里有一部分设备是不能设置模式的
            if (TextUtils.isEmpty(device?.productKey) || device?.productKey == "SXT-01") {
                btn_setting?.visibility = View.GONE
            } else {
                btn_setting?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks DeviceIntentUtils for the device's own page (mode argument 4). It passes INTENT_TIMING
     * and the current state JSON so that page can start from the existing state. Its reply is read
     * in onActivityResult.
     */
    private fun clickSetting(view: View?) {
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到设备详情，请重试")
            return
        }
        val intent = DeviceIntentUtils.toDeviceIntent(
            mContext,
            device!!.productKey,
            4,
            device!!.isGroup
        )
        if (intent != null) {
            intent.putExtra("INTENT_TIMING", true)
            intent.putExtra("INTENT_JSON", deviceState)
            startActivityForResult(intent, 7)
        } else {
            ToastUtil.shortToast(mContext, "该设备不可设置")
        }
    }

    /**
     * JSON of the state the device should take when the timing fires; it starts empty, which
     * blocks saving until it is set.
     */
    private var deviceState: String? = ""

    /**
     * For a new timing, the wheels and strings take the current clock time, padded to match the
     * wheel entries (9:05 becomes "09" and "05"). In edit mode, the Timing cached under
     * FILE_INFO_SCENE_CONTENT fills the switch, state, time and repeat days. Because the entries
     * are zero-padded 0-based, each wheel index equals the parsed number.
     */
    private fun initModify() {
        if (!isModify) {
            val instance = Calendar.getInstance()
            wheel_1?.currentItem = instance.get(Calendar.HOUR_OF_DAY)
            wheel_2?.currentItem = instance.get(Calendar.MINUTE)
            timeTriggerHour = instance.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
            timeTriggerMinute = instance.get(Calendar.MINUTE).toString().padStart(2, '0')
            return
        }
        try {
            val data =
                MyAppUtils.readFileInfo(
                    mContext,
                    Timing::class.java,
                    "FILE_INFO_SCENE_CONTENT"
                ) as Timing
            switch_open?.isChecked = data.timingState == 1
            deviceState = data.deviceState
            if (!TextUtils.isEmpty(deviceState)) {
                btn_setting?.text = "已设置状态"
            }
            // Hour and minute are cut from the saved triggeringTime; the date part is dropped,
            // because saving always prefixes today's date.
            timeTriggerHour = DateUtils.dateToStrLong(data.triggeringTime, "HH")
            timeTriggerMinute = DateUtils.dateToStrLong(data.triggeringTime, "mm")
            // A null mrepeat keeps weekLabels empty, so the label stays at its layout default.
            if (data.mrepeat != null) {
                weekLabels = data.mrepeat
            }
            wheel_1?.currentItem = timeTriggerHour.toInt()
            wheel_2?.currentItem = timeTriggerMinute.toInt()

            // Same digit-to-weekday conversion as the cancel path in clickRepeat, e.g. "2,7" gives
            // "星期二 星期日".
            if (!TextUtils.isEmpty(weekLabels)) {
                val weeks = weekLabels.split(",").toTypedArray()
                var week = ""
                for (index in weeks) {
                    if (!TextUtils.isEmpty(index)) {
                        week += "星期$index"
                    }
                }
                if (!TextUtils.isEmpty(week)) {
                    week = week.replace("1", "一 ")
                        .replace("2", "二 ")
                        .replace("3", "三 ")
                        .replace("4", "四 ")
                        .replace("5", "五 ")
                        .replace("6", "六 ")
                        .replace("7", "日")
                    tv_repeat?.text = week
                }
            }
            btn_delete?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            if (timeTriggerHour.toIntOrNull() == null || timeTriggerMinute.toIntOrNull() == null) {
                timeTriggerHour = "12"
                timeTriggerMinute = "30"
            }
            wheel_1?.currentItem = timeTriggerHour.toInt()
            wheel_2?.currentItem = timeTriggerMinute.toInt()
        }
    }

    /**
     * Deleting needs only timingId; the response arrives in onSuccess under 20032.
     */
    private fun clickDelete(view: View?) {
        mPresenter.postData(
            "/api/deviceTiming/deleteDeviceTiming?deviceTimingId=" + timingId,
            "",
            20032
        )
    }

    /**
     * Only resultCode 7 is checked, not requestCode, so any child returning 7 with data replaces
     * deviceState.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 7 && data != null) {
            deviceState = data.getStringExtra("INTENT_JSON")
            // A digits-only state keeps the button label "设置状态"; any other content switches it to
            // "已设置状态".
            if (TextUtils.isDigitsOnly(deviceState)) {
                btn_setting?.text = "设置状态"
            } else {
                btn_setting?.text = "已设置状态"
            }
            Log.i("JSON", deviceState!!)
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

}
