/*
 * Lets the user set or edit a scene's timed trigger: a start time, an end time and an optional set
 * of repeat weekdays. Scene ids, the trigger type and the mode flag come from intent extras in
 * initView; in modify mode, loadData then pre-fills the form from a cached SceneModeCondition. The
 * "完成" toolbar text posts an add or update request, and the delete button posts a delete request.
 * Each request carries its own request code, and onSuccess uses that code to decide whether to
 * finish with result 2 or just close.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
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
import java.util.Calendar

class AddLimitedTimeActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private var ll_start_time: LinearLayout? = null
    private var tv_start_time: TextView? = null
    private var ll_end_time: LinearLayout? = null
    private var tv_end_time: TextView? = null
    private var ll_repeat: LinearLayout? = null
    private var tv_repeat: TextView? = null
    private var btn_delete: Button? = null
    private var tv_right: TextView? = null

    /**
     * Filled from intent extras in initView; the 0 and false defaults mean a new trigger is being
     * added rather than an existing one edited.
     */
    private var sceneId : Long = 0
    private var sceneType : Int = 0
    /**
     * Full "yyyy-MM-dd HH:mm:ss" strings sent to the server; an empty value means that time has
     * not been picked yet, and submitting is blocked until both are set.
     */
    private var startTime : String = ""
    private var endTime : String = ""
    /**
     * Comma-separated weekday numbers, as returned by SelectedWeekDialog or read from mrepeat; an
     * empty value is still sent as an empty mrepeat parameter.
     */
    private var weekLabels : String = ""
    /**
     * Identifies the existing condition; only the update and delete requests use it.
     */
    private var sceneModeConditionsId : Long = 0
    /**
     * Selects the update request over the add request, and lets initModify pre-fill the form.
     */
    private var sceneModify : Boolean = false

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_limited_time
    }

    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)

        title = "定时触发"
        tv_right = findViewById(R.id.toolbar_tv_text)
        ll_start_time = findViewById(R.id.add_limited_time_ll_start_time)
        tv_start_time = findViewById(R.id.add_limited_time_tv_start_time)
        ll_end_time = findViewById(R.id.add_limited_time_ll_end_time)
        tv_end_time = findViewById(R.id.add_limited_time_tv_end_time)
        ll_repeat = findViewById(R.id.add_limited_time_ll_repeat)
        tv_repeat = findViewById(R.id.add_limited_time_tv_repeat)
        btn_delete = findViewById(R.id.add_limited_time_btn_delete)

        // The !! calls throw if the layout lacks any of these ids, so every lookup above must
        // succeed before the listeners are wired.
        ll_start_time!!.setOnClickListener { clickStartTime(it) }
        ll_end_time!!.setOnClickListener { clickEndTime(it) }
        ll_repeat!!.setOnClickListener { clickRepeat(it) }
        tv_right!!.text = "完成"
        tv_right!!.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right!!.visibility = View.VISIBLE
        // The delete button stays hidden until initModify has loaded an existing condition.
        btn_delete!!.visibility = View.GONE
        btn_delete!!.setOnClickListener { clickDelete(it) }
    }

    override fun loadData() {
        //初始化
        initModify()
    }

    override fun onRightTextClick(view: View) {
        // Both times must be picked; the repeat days may be left empty.
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            // All values are concatenated into the query string and the body is empty, e.g.
            // sceneId 5, type 1, weekLabels "1,3" gives
            // "...&sceneModeId=5&type=1&startTime=...&mrepeat=1,3" under request code 20107.
            if(sceneModify){
                mPresenter!!.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=2&"
                        + "sceneModeConditionsId=" + sceneModeConditionsId
                        + "&sceneModeId=" + sceneId
                        + "&type=" + sceneType
                        + "&startTime=" + startTime
                        + "&endTime=" + endTime
                        + "&mrepeat=" + weekLabels, "", 20107)
            }
            else{
                // Add path: same parameters minus sceneModeConditionsId, tagged with request code
                // 20106.
                mPresenter!!.postData("/api/sceneMode/addSceneModeConditions?conditionsType=2&"
                        + "sceneModeId=" + sceneId
                        + "&type=" + sceneType
                        + "&startTime=" + startTime
                        + "&endTime=" + endTime
                        + "&mrepeat=" + weekLabels, "", 20106)
            }
        }
        else{
            ToastUtil.shortToast(mContext, "请选择重复时间")
        }
    }

    /**
     * 网络请求结果
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // The request code picks the reply handler: 20106 is add, 20107 is update, 20108 is
        // delete.
        when (requestCode) {
            20106 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Result code 2 tells the caller the conditions changed; the delete branch
                        // finishes without setting a result.
                        setResult(2)
                        finish()
                    } else {
                        // On a server error code, the screen stays open and shows the
                        // per-request-code prefix followed by the server message.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    // A reply that cannot be parsed is only logged, so the screen stays open with
                    // no message to the user.
                    e.printStackTrace()
                }
            }
            20107 -> {
                try {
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
            }
            20108 -> {
                try {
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
    }

    /**
     * 选择开始时间
     */
    private fun clickStartTime(view: View?) {
        //时间选择器
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            startTime = DateUtils.dateToStrLong(date!!, "yyyy-MM-dd HH:mm:ss")
            // The stored value keeps the picker's full date, while the label shows just hours and
            // minutes.
            tv_start_time!!.text = DateUtils.dateToStrLong(date, "HH:mm")
        })
                .setType(booleanArrayOf(false, false, false, true, true, false))// 只显示时、分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("开始时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年","月","日","时","分","秒")//各项单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
        ZLLog.i("测试", "startTime:$startTime")
        //设置初始时间
        val calendar = Calendar.getInstance()
        // The picker opens at 00:00 today each time rather than at the previously chosen time.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        pvTime.setDate(calendar)
        pvTime.show()
    }

    /**
     * 选择结束时间
     */
    private fun clickEndTime(view: View?) {
        //时间选择器
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            endTime = DateUtils.dateToStrLong(date!!, "yyyy-MM-dd HH:mm:ss")
            // Same as the start picker: the full date string is stored and only hours and minutes
            // are shown.
            tv_end_time!!.text = DateUtils.dateToStrLong(date, "HH:mm")
        })
                .setType(booleanArrayOf(false, false, false, true, true, false))// 只显示时、分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("结束时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年","月","日","时","分","秒")//各项单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
        ZLLog.i("测试", "startTime:$startTime")
        //设置初始时间
        val calendar = Calendar.getInstance()
        // As for the start picker, the wheel starts at 00:00 today each time.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        pvTime.setDate(calendar)
        pvTime.show()
    }

    private fun clickRepeat(view: View?) {
        val dialog = SelectedWeekDialog(mContext)
        // On save, the shown label and the stored weekday numbers are both replaced; otherwise
        // both are left as they were.
        dialog.setOnClickDialogListener(SelectedWeekDialog.OnClickDialogListener { dialog, isSave, labels, weeks ->
            if(isSave){
                tv_repeat!!.text = labels
                this.weekLabels = weeks
            }
            // Runs whether or not the user saved: if the dialog returned no labels and no weekdays
            // are stored, the label falls back to "只一次".
            if(TextUtils.isEmpty(labels) && TextUtils.isEmpty(this.weekLabels)){
                tv_repeat!!.text = "只一次"
            }
            dialog.dismiss()
        })
        // Pre-selects the currently stored weekdays so that reopening the dialog shows the earlier
        // choice.
        dialog.setSelected(this.weekLabels)
        dialog.show()
    }

    private fun clickDelete(view: View?) {
        // Sends only the condition id and conditionsType=2 in the query string; the reply comes
        // back under request code 20108.
        mPresenter!!.postData("/api/sceneMode/deleteSceneModeConditions"
        + "?sceneModeConditionsId=" + sceneModeConditionsId
                + "&conditionsType=2", "", 20108)
    }

    /**
     * Without modify mode the form stays empty, so both times must be picked before submitting.
     */
    private fun initModify(){
        if(!sceneModify){
            return
        }
        try{
            // The cast throws if nothing is cached under this key; the catch then leaves the
            // fields empty and the delete button hidden.
            val modeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition::class.java, "FILE_INFO_SCENE_CONTENT") as SceneModeCondition
            startTime = DateUtils.dateToStrLong(modeCondition.startTime, "yyyy-MM-dd HH:mm:ss")
            tv_start_time!!.text = DateUtils.dateToStrLong(modeCondition.startTime, "HH:mm")
            endTime = DateUtils.dateToStrLong(modeCondition.endTime, "yyyy-MM-dd HH:mm:ss")
            tv_end_time!!.text = DateUtils.dateToStrLong(modeCondition.endTime, "HH:mm")
            this.weekLabels = modeCondition.mrepeat

            // Empty pieces are skipped, e.g. "1,3,7" becomes "星期1星期3星期7", and the replacements
            // below turn it into "星期一 星期三 星期日".
            val repeats = weekLabels.split(",")
            var labels = ""
            for(week in repeats){
                if(!TextUtils.isEmpty(week)){
                    labels+="星期" + week
                }
            }
            // When no weekday is stored, the repeat label keeps its layout text.
            if(!TextUtils.isEmpty(labels)){
                labels = labels.replace("1","一 ")
                        .replace("2","二 ")
                        .replace("3","三 ")
                        .replace("4","四 ")
                        .replace("5","五 ")
                        .replace("6","六 ")
                        .replace("7","日")
                tv_repeat!!.text = labels
            }
            // This is reached only after every field above has loaded without an exception, so
            // delete is offered just for a condition that was read successfully.
            btn_delete!!.visibility = View.VISIBLE
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}
