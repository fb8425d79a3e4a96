/*
 * Starts linking the user's Ys cameras by opening the Ys authorization page inside a WebView. On
 * every onResume it posts to "/api/ys7/getUserContent" with request code 100002, and onSuccess
 * saves the returned User through UserInfo. The button builds the authorization URL and opens
 * WebViewActivity with request code 10. When that activity returns, onActivityResult closes this
 * screen. onSuccess also handles request code 100001 by storing the Ys access token in
 * UserOtherInfo.
 */
package com.cymelin.userclient.ui.activity.smart.device

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.User
import com.cymelin.userclient.model.ys.YsToken
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.WebViewActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserInfo
import com.cymelin.userclient.utils.UserOtherInfo
import com.cymelin.userclient.utils.UserSettingInfo

/**
 * Description:添加设备界面
 */
class YsAuthorizationActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var btn_get_token: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_ys_authorization
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        setTitle("添加萤石设备")
        btn_get_token = findViewById(R.id.ys_authorization_btn_get_token)
        btn_get_token.setOnClickListener { clickGetYsToken(it) }
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the user info is fetched again every time the screen
        // comes back to the front, including after the authorization WebView closes. The request
        // body is empty.
        mPresenter.postData(
            "/api/ys7/getUserContent",
            "",
            100002
        )
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            100002 -> {
                // 获取用户信息
                try {
                    var resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, User::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // A success code with null data shows a toast built from the message
                        // looked up for request code 100002 plus the server message. A non-success
                        // code is ignored without any message.
                        if (resultJson.data != null) {
                            UserInfo.getInstance(this.mContext).saveUser(this.mContext, resultJson.data as User)
                        } else {
                            ToastUtil.shortToast(
                                this.mContext,
                                ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            100001 -> {
                // 获取萤石的token
                try {
                    var resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, YsToken::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val ysToken = resultJson.data as YsToken
                        UserOtherInfo.getInstance(this.mContext).setYsAccessToken(ysToken.accessToken)
                    } else {
                        ToastUtil.shortToast(
                            this.mContext,
                            resultJson.msg
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 界面返回时调用
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("回复数据", "" + requestCode)
        // 10 is the request code passed to WebViewActivity below. The screen finishes whatever
        // resultCode comes back, so backing out of the WebView also closes it.
        if (requestCode == 10) {
            finish()
        }
    }

    /**
     * 点击获取萤石的token
     */
    private fun clickGetYsToken(v: View) {
        // The base URL comes from the system property "cymelin.ys7auth" and falls back to the
        // built-in host. state joins the user id and the default house id with a comma (user 42
        // and house 7 give "state=42,7"). access_token is left with an empty value.
        var urlWebView: String =
            System.getProperty("cymelin.ys7auth", "https://openauth.ys7.com") + "/trust/device?client_id=" + appKey + "&response_type=code&state=" +
                    UserInfo.getInstance(mContext).getUserId() + "," +
                    UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&access_token="
        WebViewActivity.newInstance((this as Activity), urlWebView, 10)

    }

    companion object {
        /**
         * Sent as client_id in the authorization URL built by clickGetYsToken.
         */
        const val appKey: String = "YOUR_YS7_APP_KEY"
        const val appSecret: String = "YOUR_YS7_APP_SECRET"
    }

}
