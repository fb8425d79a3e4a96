/*
 * Runs the login screen: an SMS-code panel and a password panel that replace each other, plus
 * WeChat and QQ third-party login. Each login path sends a request through mPresenter with a
 * request code (100 code login, 101 password login, 102 send code, 105 third-party login). The
 * reply comes back to onSuccess, which picks the branch by that code. Every successful login goes
 * through gotoMainActivity, which stores the user and opens SetPasswordActivity or MainActivity
 * depending on jumpType. Panel visibility decides which fields the shared text watcher checks. The
 * send-code time and the WeChat result are kept in preference singletons and read back in
 * onResume.
 */
package com.cymelin.userclient.ui.activity.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import cn.jpush.android.api.JPushInterface

import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.cymelin.commonui.dialog.LoadingDialog
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ThirdLogin
import com.cymelin.userclient.model.User
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.activity.mine.setting.AgreementActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.AppSettingInfo
import com.cymelin.userclient.utils.CountDownTimerUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.ThirdLoginInfo
import com.cymelin.userclient.utils.ThirdLoginUtils
import com.cymelin.userclient.utils.UserInfo
import com.cymelin.userclient.utils.UserSettingInfo

import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

/**
 * 登录页面
 */

class LoginActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), View.OnClickListener, MainContract.MainView {

    /**
     * Views of the SMS-code panel; they are assigned in initView and must exist before
     * setEtListener attaches watchers to them.
     */
    private lateinit var et_mobile: EditText
    private lateinit var et_code: EditText
    private lateinit var btn_send: Button
    private lateinit var tv_code_error: TextView
    private lateinit var btn_login: Button

    private lateinit var tv_goto_password: TextView

    /**
     * Views of the password panel, which is shown in place of ll_phone.
     */
    private lateinit var iv_return_phone: ImageView
    private lateinit var et_password_mobile: EditText
    private lateinit var et_password: EditText
    private lateinit var tv_password_error: TextView
    private lateinit var btn_password_login: Button
    private lateinit var tv_forget_password: TextView

    /**
     * WeChat and QQ icons; taps on either are gated on the agreement checkbox.
     */
    private lateinit var iv_wechat: ImageView
    private lateinit var iv_qq: ImageView

    /**
     * Only one of these two containers is made visible at a time, and the text watcher reads their
     * visibility to decide which login button to update.
     */
    private lateinit var ll_phone: LinearLayout
    private lateinit var ll_password: LinearLayout
    private var mobile: String = ""

    /**
     * linearLayout opens the agreement page, and checkBox must be ticked before any action that
     * contacts the server.
     */
    private lateinit var  linearLayout: LinearLayout
    private lateinit var checkBox: CheckBox

    override fun isShowToolbarLayout(): Boolean {
        return false
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * 相关参数初始化
     */
    override fun initView() {
        // Every view is looked up before any listener is attached, because setEtListener at the
        // end reads all four EditTexts and both login buttons.
        ll_phone = findViewById(R.id.login_ll_phone)
        et_mobile = findViewById(R.id.login_et_mobile)
        et_code = findViewById(R.id.login_et_code)
        btn_send = findViewById(R.id.login_btn_send)
        tv_code_error = findViewById(R.id.login_tv_code_error)
        btn_login = findViewById(R.id.login_btn_login)

        tv_goto_password = findViewById(R.id.login_tv_goto_password)

        ll_password = findViewById(R.id.login_ll_password)
        iv_return_phone = findViewById(R.id.login_iv_return_phone)
        et_password_mobile = findViewById(R.id.login_et_password_mobile)
        et_password = findViewById(R.id.login_et_password)
        tv_password_error = findViewById(R.id.login_tv_password_error)
        btn_password_login = findViewById(R.id.login_btn_password_login)
        tv_forget_password = findViewById(R.id.login_tv_forget_password)

        iv_wechat = findViewById(R.id.login_iv_wechat)
        iv_qq = findViewById(R.id.login_iv_qq)
        linearLayout = findViewById(R.id.ll_ysxy)
        checkBox = findViewById(R.id.checkBox)
        btn_send.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        tv_goto_password.setOnClickListener(this)

        iv_return_phone.setOnClickListener(this)
        btn_password_login.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        linearLayout.setOnClickListener(this)
        iv_wechat.setOnClickListener(this)
        iv_qq.setOnClickListener(this)

        setEtListener()
    }

    /**
     * Request code used to match the reply in onRequestPermissionsResult.
     */
    val REQUEST_READ_PHONE_STATE = 10000

     /** 请求读取手机状态权限 */
     fun requestPhoneStatePermission() {
        // Runtime permission requests exist only from API 23 (M) on, so nothing is requested on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.READ_PHONE_STATE,
            )
            // The request is made only while the permission is missing, so calling this after a
            // grant does nothing.
            if (applicationContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    REQUEST_READ_PHONE_STATE
                )
            }
        }
    }

    /** 权限回调 */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_READ_PHONE_STATE -> {
                // An empty grantResults array, as happens when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // shouldShowRequestPermissionRationale returns false when the system will not
                    // explain again, for example after "don't ask again". Only then is the dialog
                    // shown, and its button just logs. After any denial the method calls
                    // requestPhoneStatePermission again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_PHONE_STATE
                        )
                    ) {
                        AlertDialog.Builder(this)
                            .setTitle("权限申请")
                            .setMessage("读写SD卡是必要的权限，如不授予该权限将无法正常游戏哦。请放心，我们保证权限仅用于必要的功能。")
                            .setPositiveButton("好的") { dialogInterface, i ->
                                Log.e("", "跳转到设置界面: ")
                            }
                            .show()
                    }
                    // 再次申请权限
                    requestPhoneStatePermission()
                }
            }
        }
    }

    /**
     * If login is still required, both mobile fields are filled in from the stored user. Otherwise
     * the screen is skipped: jumpType 1 opens SetPasswordActivity, anything else opens
     * MainActivity, and finish removes this screen from the back stack.
     */
    override fun loadData() {
        if (MyApp.isNeedLogin()) {
            et_mobile.setText(UserInfo.getInstance(mContext).mobile)
            et_password_mobile.setText(UserInfo.getInstance(mContext).mobile)
        } else {
            if (UserInfo.getInstance(mContext).jumpType == 1) {
                startActivity(Intent(mContext, SetPasswordActivity::class.java))
            } else {
                startActivity(Intent(mContext, MainActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Both steps run on every resume: the send-code countdown is rebuilt from the saved send time,
     * and a WeChat result stored in ThirdLoginInfo is picked up here rather than through a
     * callback.
     */
    override fun onResume() {
        super.onResume()
        showCodeTime()
        getWxLoginInfo()
    }

    /**
     * On the password panel, back returns to the SMS panel instead of leaving. The code is cleared
     * after the panel switch so the watcher disables btn_login, and the countdown is rebuilt.
     */
    override fun onBackPressed() {
        if (ll_password.visibility == View.VISIBLE) {
            ll_phone.visibility = View.VISIBLE
            ll_password.visibility = View.GONE
            et_code.setText("")
            showCodeTime()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Tencent.onActivityResultData hands the QQ authorization result to iUiListener. Any child
     * activity that returns result code 2 also closes the login screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            finish()
        }
    }

    /**
     * Replies are told apart only by requestCode. Any exception inside a branch, such as a parse
     * failure or a failed cast of data.data, falls to the catch at the end.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                // In the code-login reply the parsed User wraps the account in its user field,
                // unlike the password reply at 101, where data.data is passed directly.
                100 -> {
                    var data = JsonUtils.jsonToBean(result, ResultJson::class.java, User::class.java)
                    if (data.code == Api.SUCCESS_CODE) {
                        // 清空发送验证码的时间，用于下次登录
                        AppSettingInfo.getInstance(mContext).setSendCodeTime(0)
                        CountDownTimerUtils.clear()
                        gotoMainActivity((data.data as User).user)
                    } else {
                        ToastUtil.shortToast(mContext, data.message)
                        // The error label stays visible until the next edit, when the watcher sets
                        // it back to INVISIBLE.
                        tv_code_error.visibility = View.VISIBLE
                    }
                }
                101 -> {
                    var data = JsonUtils.jsonToBean(result, ResultJson::class.java, User::class.java)
                    if (data.code == Api.SUCCESS_CODE) {
                        gotoMainActivity(data.data as User)
                    } else {
                        ToastUtil.shortToast(mContext, data.message)
                        tv_password_error.visibility = View.VISIBLE
                    }
                }
                102 -> {
                    // After a successful send, the current time is stored so showCodeTime can
                    // resume the countdown after the screen is left. The timer runs 60000 ms and
                    // ticks every 1000 ms on btn_send.
                    var data = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (data.code == Api.SUCCESS_CODE) {
                        AppSettingInfo.getInstance(mContext).setSendCodeTime(DateUtils.getNowTime().time)
                        var countDownTime = CountDownTimerUtils.getInstance(
                            mContext,
                            btn_send,
                            60000,
                            1000
                        )
                        countDownTime.start()
                    } else {
                        ToastUtil.shortToast(mContext, data.message)
                    }
                }
                // This reply is only logged, and nothing else depends on it.
                114 -> { // 上传设备信息
                    Log.i("LoginActivity", "发送registrationId到服务器：$result")
                }
                // Third-party reply: the third-party id, openId and login type are saved in
                // ThirdLoginInfo first. Then jumpType 1 opens BindMobileActivity and closes this
                // screen, and any other value logs in with the embedded user.
                105 -> {
                    var data = JsonUtils.jsonToBean(result, ResultJson::class.java, ThirdLogin::class.java)
                    if (data.code == Api.SUCCESS_CODE) {
                        ThirdLoginInfo.getInstance(mContext).setThirdId((data.data as ThirdLogin).thirdPartyLoginId)
                        ThirdLoginInfo.getInstance(mContext).openId = (data.data as ThirdLogin).openId
                        ThirdLoginInfo.getInstance(mContext).setThirdType((data.data as ThirdLogin).loginType)
                        if ((data.data as ThirdLogin).jumpType == 1) {
                            startActivity(Intent(mContext, BindMobileActivity::class.java))
                            finish()
                        } else {
                            gotoMainActivity((data.data as ThirdLogin).user)
                        }
                    } else {
                        ToastUtil.shortToast(mContext, data.message)
                    }
                }
            }
        } catch (e: Exception) {
            // The toast joins the message looked up by request code with the exception's text.
            ToastUtil.shortToast(
                mContext,
                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + e
            )
        }

    }

    /**
     * Sending a code, both logins, WeChat and QQ are refused with a toast while checkBox is
     * unticked. Panel switching, forgot password and the agreement page need no tick.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_btn_send -> { // 发送验证码
                if(!checkBox.isChecked){
                    ToastUtil.shortToast(mContext, "请勾选并阅读用户协议与隐私协议")
                    return
                }
                sendVerifyCode()
            }
            R.id.login_btn_login -> { // 短信验证码登录
                if(!checkBox.isChecked){
                    ToastUtil.shortToast(mContext, "请勾选并阅读用户协议与隐私协议")
                    return
                }
                loginByVerifyCode()
            }
            R.id.login_tv_goto_password -> { // 跳转到密码登录页
                // The password panel is made visible before its fields are cleared, so the watcher
                // that setText triggers sees that panel and disables btn_password_login.
                ll_phone.visibility = View.GONE
                ll_password.visibility = View.VISIBLE
                et_password_mobile.setText("")
                et_password.setText("")
            }
            R.id.login_iv_return_phone -> { // 返回短信验证码登录
                // The same ordering applies here: ll_phone becomes visible first, so clearing
                // et_code makes the watcher disable btn_login.
                ll_phone.visibility = View.VISIBLE
                ll_password.visibility = View.GONE
                et_code.setText("")
            }
            R.id.login_btn_password_login -> { // 密码登录
                if(!checkBox.isChecked){
                    ToastUtil.shortToast(mContext, "请勾选并阅读用户协议与隐私协议")
                    return
                }
                loginByPassword()
            }
            R.id.login_tv_forget_password -> { // 忘记密码

                startActivity(Intent(mContext, ForgetPasswordActivity::class.java))
            }
            R.id.ll_ysxy -> { // 阅读用户协议
                startActivity(Intent(mContext, AgreementActivity::class.java))
            }
            R.id.login_iv_wechat -> {
                if(!checkBox.isChecked){
                    ToastUtil.shortToast(mContext, "请勾选并阅读用户协议与隐私协议")
                    return
                }
                wxLogin()
            }
            R.id.login_iv_qq -> {
                if(!checkBox.isChecked){
                    ToastUtil.shortToast(mContext, "请勾选并阅读用户协议与隐私协议")
                    return
                }
                qqLogin()
            }
        }
    }

    /**
     * 设置手机号和验证码监听器
     */
    private fun setEtListener() {
        // One watcher is shared by all four fields. It chooses what to check from which panel is
        // visible, not from which field changed.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ll_phone.visibility == View.VISIBLE) { // 当前是短信验证码登录页
                    tv_code_error.visibility = View.INVISIBLE
                    // Example: a filled mobile with an empty code gives false, and btn_login turns
                    // grey and disabled.
                    var canClick = et_mobile.text.length > 0 && et_code.text.length > 0
                    setLoginBtnEnable(canClick, btn_login)
                } else if (ll_password.visibility == View.VISIBLE) { // 当前是密码验证登录页
                    tv_password_error.visibility = View.INVISIBLE
                    var canClick = et_password_mobile.text.length > 0 && et_password.text.length > 0
                    setLoginBtnEnable(canClick, btn_password_login)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        }
        et_mobile.addTextChangedListener(watcher)
        et_code.addTextChangedListener(watcher)
        et_password_mobile.addTextChangedListener(watcher)
        et_password.addTextChangedListener(watcher)

        // Both buttons start disabled because the watcher runs only when text changes.
        setLoginBtnEnable(false, btn_login)
        setLoginBtnEnable(false, btn_password_login)
    }

    /**
     * 设置登录按钮样式
     * @param enable Boolean 是否可点击
     * @param btn Button 要设置的按钮
     */
    private fun setLoginBtnEnable(enable: Boolean, btn: Button) {
        // Both the look (background and text colour) and isEnabled change together, so a grey
        // button cannot be tapped.
        if (enable) {
            btn.background = getDrawable(R.drawable.bg_login_btn)
            btn.setTextColor(getColor(R.color.color_FFFFFF))
        } else {
            btn.background = getDrawable(R.drawable.bg_radius_8_color_eeeeee)
            btn.setTextColor(getColor(R.color.color_BFBFBF))
        }
        btn.isEnabled = enable
    }

    /**
     * 发送短信验证码
     */
    private fun sendVerifyCode() {
        // This local mobile is read from the SMS panel. Only emptiness is checked, and the number
        // goes into the query string as typed, with type=0.
        var mobile = et_mobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.shortToast(mContext, "请输入手机号码")
            return
        }
        mPresenter.postData(
            "/api/appLogin/sendVerifyCode" + "?mobile=" + mobile + "&type=0",
            "",
            102
        )
    }

    /**
     * 显示倒计时时间
     */
    private fun showCodeTime() {

        // 倒计时时间
        var reduceTime = DateUtils.getNowTime().time - AppSettingInfo.getInstance(mContext).sendCodeTime
        // Any running timer is cleared before a new one may start, so two timers never drive
        // btn_send. Example: a code sent 15000 ms ago gives reduceTime 15000, so a 45000 ms
        // countdown starts; at 60000 or more, none starts.
        CountDownTimerUtils.clear()
        if (reduceTime < 60000) {
            var countDownTime =
                CountDownTimerUtils.getInstance(mContext, btn_send, 60000 - reduceTime, 1000)
            countDownTime.start()
        }
    }

    /**
     * 通过验证码登录
     */
    private fun loginByVerifyCode() {
        // The JPush registration id goes along as clientId, next to mobile, verifyCode and
        // action=0. These values are put into the URL without encoding.
        var mobile = et_mobile.text.toString()
        var verifyCode = et_code.text.toString()
        var registrationID = JPushInterface.getRegistrationID(this)// 设备id
        mPresenter.postData(
            "/api/appLogin/mobileAndVerifyCodeLogin" + "?mobile=$mobile&clientId=$registrationID&verifyCode=$verifyCode&action=0",
            "",
            100
        )
    }

    /**
     * 通过密码登录
     */
    private fun loginByPassword() {
        // The password travels URL-encoded in the form body, so characters such as & or = cannot
        // split the field, while mobile and clientId stay in the query string.
        var mobile = et_password_mobile.text.toString()
        var password = et_password.text.toString()
        var registrationID = JPushInterface.getRegistrationID(this)// 设备id
        mPresenter.postFormData(
            "/api/appLogin/assessToken" + "?mobile=$mobile&clientId=$registrationID",
            "password=${URLEncoder.encode(password)}",
            101
        )
    }

    /**
     * 保存登录信息并跳转到首页
     * @param user 用户信息
     */
    private fun gotoMainActivity(user: User?) {
        // A missing user keeps the screen open with a toast instead of navigating.
        if (user == null) {
            ToastUtil.shortToast(mContext, "未获取到用户数据，请重新登录")
            return
        }
        try {
            // The user is set in memory first. If the stored per-user settings belong to a
            // different userId, they are cleared and re-keyed, so settings never carry over
            // between accounts.
            MyApp.setCurrentUser(user)
            if (UserSettingInfo.getInstance(mContext).userId != user.userId) {
                UserSettingInfo.getInstance(mContext).clear()
                UserSettingInfo.getInstance(mContext).setUserId(user.userId)
            }
            // Navigation happens only when saveUser reports success; otherwise the user stays on
            // this screen.
            if (UserInfo.getInstance(mContext).saveUser(mContext, user)) {
                Log.i("LoginActivity", "registrationId: " + JPushInterface.getRegistrationID(this))
                if (user.jumpType == 1) {
                    startActivity(Intent(mContext, SetPasswordActivity::class.java))
                } else {
                    startActivity(Intent(mContext, MainActivity::class.java))
                }
                finish()
            } else {
                ToastUtil.shortToast(mContext, "未获取到用户数据，请重新登录")
            }
        } catch (e: Exception) {
            // If saving throws, the stored user is overwritten with null before the error toast.
            UserInfo.getInstance(mContext).saveUser(mContext, null)
            ToastUtil.shortToast(mContext, "保存用户数据异常：" + e.message)
        }
    }

    /******************** 第三方登录相关 *********************/
    /**
     * QQ登录情况回调
     */
    var iUiListener = object : IUiListener {
        // QQ flow in two steps: the authorization JSON supplies openid, access_token and
        // expires_in, and openid is saved. The profile request then supplies nickname, and
        // thirdLogin is called with type 1. A missing key ends the flow with only a stack trace
        // and no toast.
        override fun onComplete(o: Any) {
            try {
                var jsonObject = o as JSONObject
                var openId = jsonObject.getString("openid")
                ThirdLoginInfo.getInstance(mContext).setQQOpenId(openId)
                var access_token = jsonObject.getString("access_token")
                var expires_in = jsonObject.getString("expires_in")
                ThirdLoginUtils.getQQUserInfo(
                    this@LoginActivity,
                    openId,
                    access_token,
                    expires_in,
                    object : IUiListener {
                        // The nested profile callback saves the nickname before sending it as
                        // openName, so ThirdLoginInfo holds it whether or not the server call
                        // succeeds.
                        override fun onComplete(o: Any) {
                            try {
                                var userInfo = o as JSONObject
                                var nickname = userInfo.getString("nickname")
                                ThirdLoginInfo.getInstance(mContext).setQQNikeName(nickname)
                                thirdLogin(1, openId, nickname)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(uiError: UiError) {
                            ToastUtil.shortToast(mContext, "QQ登录异常：" + uiError)
                        }

                        override fun onCancel() {
                            ToastUtil.shortToast(mContext, "已取消QQ登录")
                        }

                    })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onError(uiError: UiError) {
            ToastUtil.shortToast(mContext, "QQ登录异常：" + uiError)
        }

        override fun onCancel() {
            ToastUtil.shortToast(mContext, "已取消QQ登录")
        }
    }

    /**
     * QQ登录
     */
    private fun qqLogin() {
        // The same iUiListener is used here and in onActivityResult, so both paths reach one
        // handler.
        ThirdLoginUtils.loginQQ(this, iUiListener)
    }

    /**
     * 微信登录
     */
    private fun wxLogin() {
        // No callback is passed; the result is read later from ThirdLoginInfo in getWxLoginInfo on
        // resume.
        ThirdLoginUtils.loginWX(this)
    }

    /**
     * 获取微信登录信息
     */
    private fun getWxLoginInfo() {
        // wxErrorCode -4 means authorization was refused, -2 means cancelled, and 0 means success.
        // On 0, thirdLogin is called only when a WeChat openId is stored. Setting the code to 1
        // afterwards matches no branch, so the same result is not handled again on the next
        // resume.
        LoadingDialog.show(mContext)
        try {
            when (ThirdLoginInfo.getInstance(mContext).wxErrorCode) {
                -4 -> {
                    ToastUtil.shortToast(mContext, "微信登录 拒绝授权")
                }
                -2 -> {
                    ToastUtil.shortToast(mContext, "微信登录 已取消")
                }
                0 -> { // 微信登录成功
                    var openId = ThirdLoginInfo.getInstance(mContext).wxOpenId
                    var nikeName = ThirdLoginInfo.getInstance(mContext).wxNikeName
                    if (!TextUtils.isEmpty(openId)) { // 登录到服务器
                        thirdLogin(0, openId, nikeName)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ThirdLoginInfo.getInstance(mContext).wxErrorCode = 1
        LoadingDialog.dismiss(mContext)
    }

    /**
     * 第三方登录
     * @param thirdType Int 0微信 1QQ
     * @param thirdId String 微信、qq唯一id
     * @param openName String 微信、qq昵称
     */
    fun thirdLogin(thirdType: Int, thirdId: String, openName: String) {
        // thirdType is 0 for WeChat and 1 for QQ. Only openName is URL-encoded, since nicknames
        // may contain spaces or non-ASCII characters; thirdId and clientId are added as they are.
        var registrationID = JPushInterface.getRegistrationID(this)// 设备id
        mPresenter.postData(
            "/api/appLogin/thirdPartyLogin" + "?thirdType=" + thirdType + "&thirdId=" + thirdId + "&openName=" + URLEncoder.encode(openName) + "&clientId=" + registrationID,
            "",
            105
        )
    }

}
