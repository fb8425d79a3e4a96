/*
 * Receives the payment SDK's answer. Each new or reused instance hands its intent to the SDK,
 * which calls onResp. The screen closes when the intent is not one the SDK handles, or after any
 * response.
 */
package com.cymelin.userclient.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.utils.BroadcastManager

/**
 * 微信支付后的回调activity. Whatever the outcome (paid, failed, cancelled), it sends
 * UPDATE_WEIXIN_PAY_RESULT; HousePayDetailsActivity then asks the server whether the bill is paid.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var iwxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both onCreate and onNewIntent use this instance, so it is set before the first
        // handleIntent.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        //不是微信的回调则直接关闭
        if (!iwxapi.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent matches the one being handled when the
        // instance is reused.
        setIntent(intent)
        if (!iwxapi.handleIntent(intent, this)) finish()
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        ZLLog.i("微信支付", "baseResp errCode:" + baseResp.errCode)
        // Only payment responses are broadcast; any other response just closes the screen.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BroadcastManager.getInstance(this).sendBroadcast("UPDATE_WEIXIN_PAY_RESULT")
        }
        finish()
    }

    companion object {
        private const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
    }
}
