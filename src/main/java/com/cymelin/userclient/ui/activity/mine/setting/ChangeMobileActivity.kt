/*
 * Runs a two-stage mobile number change. The user first verifies the current number with an SMS
 * code, then enters and verifies a new number, and the change is then submitted. Clicks call
 * sendVerifyCode or next, which post requests through mPresenter. onSuccess handles the replies by
 * request code: 102 when a code was sent, 104 when a code was verified, and 3402 when the number
 * was changed. The current stage is held both by which of ll_safe and ll_bind is visible and by
 * btn_next's text. The send-button countdown is rebuilt from a send time kept in AppSettingInfo.
 */
package com.cymelin.userclient.ui.activity.mine.setting

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.AppSettingInfo
import com.cymelin.userclient.utils.CountDownTimerUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.UserInfo
import com.cymelin.userclient.utils.ViewControlUtils

class ChangeMobileActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    private lateinit var ll_safe: LinearLayout //原手机号安全验证界面
    private lateinit var ll_bind: LinearLayout //绑定新手机号界面

    private lateinit var et_mobile: EditText //手机号
    private lateinit var et_code: EditText //验证码
    private lateinit var btn_send: Button //发送验证码按钮
    /**
     * Shown when a 104 verification reply reports failure, and hidden again by textWatcher on any
     * edit of either field.
     */
    private lateinit var tv_code_error: TextView
    private lateinit var btn_next: Button //下一步按钮

    /**
     * Holds the number confirmed in the first stage. next() captures it, complete() sends it as
     * oldMobile, and onBackPressed uses it to refill the field.
     */
    private var oleMobile = "" //修改前手机号

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_mobile
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        ll_safe = findViewById(R.id.change_mobile_ll_safe)
        ll_bind = findViewById(R.id.change_mobile_ll_bind)
        et_mobile = findViewById(R.id.change_mobile_et_mobile)
        et_code = findViewById(R.id.change_mobile_et_code)
        btn_send = findViewById(R.id.change_mobile_btn_send)
        tv_code_error = findViewById(R.id.change_mobile_tv_code_error)
        btn_next = findViewById(R.id.change_mobile_btn_next)
        btn_send.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        et_mobile.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)


    }

    /**
     * Restarts the countdown on btn_send for whatever time is left from an earlier send, so
     * reopening the screen keeps the remaining wait.
     */
    override fun loadData() { //获取倒计时
        showCodeTime()
    }

    /**
     * The button text marks the stage. In the first stage, back leaves the screen. In the second
     * stage, back returns to the first, refills the confirmed number, clears the code and redraws
     * the countdown from the stored send time.
     */
    override fun onBackPressed() {
        if (btn_next.text == "下一步") {
            super.onBackPressed()
        } else {
            ll_safe.visibility = View.VISIBLE
            ll_bind.visibility = View.GONE
            et_mobile.hint = "当前手机号"
            btn_next.text = "下一步"
            et_mobile.setText(oleMobile)
            et_code.setText("")
            showCodeTime()
        }
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
        // While the new-number stage is showing, the base loading display is skipped for the 104
        // verification. All other requests, including the first-stage verification, go through it.
        if (ll_bind.visibility == View.VISIBLE && requestCode == 104) { //绑定新手机
        } else {
            super.showLoading(requestCode, showMsg)
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            3402 -> try { //修改手机
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "修改手机号成功")
                    // The stored number is taken from the field, which at this point holds the new
                    // number verified in the second stage.
                    UserInfo.getInstance(mContext).mobile = et_mobile.text.toString()
                    finish()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            102 -> try { //获取验证码
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // The send time is saved so showCodeTime can work out the remaining wait
                    // later. For example, a code sent at t and a screen reopened at t+15 s gives a
                    // 45 s countdown.
                    AppSettingInfo.getInstance(mContext).sendCodeTime = (DateUtils.getNowTime().time) //记录获取验证码的时间
                    CountDownTimerUtils.getInstance(mContext, btn_send, 60 * 1000L, 1000L).start() //开始倒计时
                } else {
                    ToastUtil.shortToast(mContext, json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            104 -> try { //下一步
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // Success in the first stage switches to the new-number stage. Success in the
                    // second stage goes straight on to submit the change.
                    if (ll_safe.visibility == View.VISIBLE) { //当前显示旧手机号
                        ll_safe.visibility = View.GONE
                        ll_bind.visibility = View.VISIBLE
                        et_mobile.hint = "新手机号"
                        btn_next.text = "完成"
                        et_mobile.setText("")
                        et_code.setText("")
                        // Resetting the send time and clearing the timer lets a code be requested
                        // for the new number at once, without waiting out the first number's
                        // countdown.
                        AppSettingInfo.getInstance(mContext).sendCodeTime = 0 //清空发送验证码时间
                        CountDownTimerUtils.clear()
                    } else {
                        complete()
                    }
                } else {
                    tv_code_error.visibility = View.VISIBLE
                    ToastUtil.shortToast(mContext, json.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.change_mobile_btn_send -> { //获取验证码
                sendVerifyCode()
            }
            R.id.change_mobile_btn_next -> { //下一步
                next()
            }
        }
    }

    /**
     * Keeps the buttons in step with the fields. Send is enabled whenever a number is entered, and
     * next only when both number and code are filled. For example, a number with an empty code
     * enables send and disables next.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            if (TextUtils.isEmpty(et_mobile.text)) {
                ViewControlUtils.setButtonEnable(mContext, false, btn_send)
                ViewControlUtils.setButtonEnable(mContext, false, btn_next)
            } else {
                ViewControlUtils.setButtonEnable(mContext, true, btn_send)
                ViewControlUtils.setButtonEnable(mContext, !TextUtils.isEmpty(et_code.text), btn_next)
            }
            tv_code_error.visibility = View.INVISIBLE
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Checks the number before requesting a code. It must be 11 characters, must equal the
     * logged-in number in the first stage and must differ from it in the second. Any failure shows
     * a toast and sends nothing.
     */
    private fun sendVerifyCode(){
        val mobile = et_mobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.shortToast(mContext, "请输入手机号码")
        } else if (mobile.length != 11) {
            ToastUtil.shortToast(mContext, "请输入合法手机号")
        } else {
            if (btn_next.text == "下一步"){
                if (UserInfo.getInstance(this).mobile != mobile){ //验证当前手机号
                    ToastUtil.shortToast(mContext, "请输入当前登录的手机号")
                    return
                }
            }
            if (btn_next.text == "完成"){
                if (UserInfo.getInstance(this).mobile == mobile){ //验证新手机号
                    ToastUtil.shortToast(mContext, "请输入新手机号")
                    return
                }
            }
            mPresenter.postData("/api/appLogin/sendVerifyCode?mobile=$mobile&type=0", "", 102)
        }
    }

    /**
     * The current timer is cleared before a new one starts. With a send time of 0 the elapsed time
     * is far above 60 000 ms, so no countdown starts. An elapsed time of 20 000 ms gives a 40 000
     * ms countdown with 1 s ticks.
     */
    private fun showCodeTime(){
        val time = DateUtils.getNowTime().time - AppSettingInfo.getInstance(mContext).sendCodeTime
        CountDownTimerUtils.clear()
        if (time < 60 * 1000L) {
            CountDownTimerUtils.getInstance(mContext, btn_send, 60 * 1000L - time, 1000L).start() //开始倒计时
        }
    }

    /**
     * Type 1 verifies the current number and also records it in oleMobile; type 0 verifies the new
     * number. Both replies come back to onSuccess as 104.
     */
    private fun next(){ //下一步
        val oldType = if (ll_safe.visibility == View.VISIBLE){
            oleMobile = et_mobile.text.toString()
            1
        }else{
            0
        }
        mPresenter.postData("/api/appLogin/verifyVerifyCode?mobile=${et_mobile.text}&verifyCode=${et_code.text}&type=$oldType", "", 104)
    }

    private fun complete(){ //完成
        // Sends the number confirmed in the first stage together with the field's current value,
        // which at this point is the new number.
        mPresenter.postData("/api/setUp/setNewMobile?oldMobile=$oleMobile&newMobile=${et_mobile.text}", "", 3402)
    }
}
