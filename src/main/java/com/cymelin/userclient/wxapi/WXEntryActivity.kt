/*
 * Receives the result of a WeChat login authorization and turns it into the user's openid,
 * nickname and avatar URL, which are stored in ThirdLoginInfo. onCreate hands the launching intent
 * to the SDK, and the SDK calls back onResp. A successful login response yields an authorization
 * code, which getAccessToken exchanges for an access token and an openid. getWxNikeName then uses
 * these to fetch the profile. Denied, cancelled and failed responses, network errors and the end
 * of the profile request all finish the activity.
 */
package com.cymelin.userclient.wxapi

import android.app.Activity
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cymelin.commonui.dialog.LoadingDialog
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.base.MvpListener
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.utils.ThirdLoginInfo

import org.json.JSONException
import org.json.JSONObject

/**
 * 微信登陆后的回调activity
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var iwxapi: IWXAPI//第三方向微信终端发送请求或者响应微信终端请求的接口API
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument turns off signature checking. handleIntent must run after the API
        // object exists so that onReq or onResp fire for this launch.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        iwxapi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}
    override fun onResp(baseResp: BaseResp) {
        //记录登陆错误码
        ThirdLoginInfo.getInstance(this).wxErrorCode = baseResp.errCode
        ZLLog.i("微信", "baseResp errCode:" + baseResp.errCode)
        ZLLog.i("微信", "baseResp getType:" + baseResp.type)
        when (baseResp.errCode) {//授权失败
            BaseResp.ErrCode.ERR_AUTH_DENIED -> finish()
            BaseResp.ErrCode.ERR_USER_CANCEL -> finish()
            BaseResp.ErrCode.ERR_OK -> {
                when (baseResp.type) {
                    RETURN_MSG_TYPE_LOGIN -> {//为登陆操作
                        // The cast to SendAuth.Resp depends on type 1 marking a login response.
                        val authCode = (baseResp as SendAuth.Resp).code//拿到授权码
                        getAccessToken(authCode)
                    }
                }
            }
            else -> finish()
        }
    }

    /**
     * 根据授权码获取AccessToken
     *
     * @param authCode
     * 授权码
     */
    private fun getAccessToken(authCode: String) {
        LoadingDialog.show(this)
        // The app id, the secret and the one-time code are sent as query parameters, and the
        // request body is empty.
        val url = ("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID
                + "&" + "secret=" + WX_APP_SECRET + "&"
                + "code=" + authCode + "&grant_type=authorization_code")
        NetClient.getInstance().postAsync(url, "", object : MvpListener {
            override fun onSuccess(result: String, path: String, requestCode: Int) {
                try {
                    // getString throws JSONException when openid or access_token is absent, as in
                    // an error reply, so the catch below shows the message and ends the flow.
                    val jsonObject = JSONObject(result)
                    val openId = jsonObject.getString("openid")
                    val access_token = jsonObject.getString("access_token")
                    //保存用户微信openId
                    ThirdLoginInfo.getInstance(this@WXEntryActivity).wxOpenId = openId
                    // The loading dialog stays up here; the profile request's callbacks dismiss
                    // it.
                    getWxNikeName(access_token, openId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    LoadingDialog.dismiss(this@WXEntryActivity)
                    ToastUtil.shortToast(this@WXEntryActivity, e.message.toString() + "")
                    finish()
                }
            }

            // On a network failure the error object's text goes into a toast, and the flow stops
            // without a profile.
            override fun <T> onError(o: T, path: String, requestCode: Int) {
                LoadingDialog.dismiss(this@WXEntryActivity)
                ToastUtil.shortToast(this@WXEntryActivity, o.toString() + "")
                finish()
            }
        }, 0, Any::class.java)
    }

    /**
     * 获取微信百昵称
     */
    private fun getWxNikeName(access_token: String, openid: String) {
        LoadingDialog.show(this)
        val url = "https://api.weixin.qq.com/sns/userinfo?access_token=$access_token&openid=$openid"
        NetClient.getInstance().postAsync(url, "", object : MvpListener {
            override fun onSuccess(result: String, path: String, requestCode: Int) {
                try {
                    val jsonObject = JSONObject(result)
                    // This openid from the profile reply overwrites the one saved in the token
                    // step.
                    val openid = jsonObject.getString("openid")
                    val nikeName = jsonObject.getString("nickname")
                    val headImgUrl = jsonObject.getString("headimgurl")
                    ThirdLoginInfo.getInstance(this@WXEntryActivity).wxOpenId = openid
                    ThirdLoginInfo.getInstance(this@WXEntryActivity).wxNikeName = nikeName
                    ThirdLoginInfo.getInstance(this@WXEntryActivity).wxHeadImgUrl = headImgUrl
                } catch (e: JSONException) {
                    // If any field is missing, none of the three assignments run, yet the dialog
                    // is still dismissed and the activity is finished below.
                    e.printStackTrace()
                }
                LoadingDialog.dismiss(this@WXEntryActivity)
                finish()
            }

            override fun <T> onError(t: T, path: String, requestCode: Int) {
                LoadingDialog.dismiss(this@WXEntryActivity)
                ToastUtil.shortToast(this@WXEntryActivity, t.toString() + "")
                finish()
            }
        }, 0, Any::class.java)
    }

    companion object {
        private const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
        private const val WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER"
        /**
         * Compared against baseResp.type in onResp to pick out login responses.
         */
        private const val RETURN_MSG_TYPE_LOGIN = 1
    }
}
