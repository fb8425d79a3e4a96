/*
 * Wraps the WeChat Open SDK to share plain text, a mini program card or a web page link. The
 * constructor creates one IWXAPI for APP_ID. Each share method fills a media object, wraps it in a
 * WXMediaMessage and a SendMessageToWX.Req, and passes it to api.sendReq. share and shareUrl
 * return this, so calls can be chained.
 */
package com.cymelin.userclient.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R

class WXShare(private val context: Context ) {

    /**
     * Wechat open platform API instance
     */
    val api: IWXAPI

    init {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID)
    }

    /**
     * share text content to wechat
     *
     * @param text the text content you want to share
     */
    fun share(text: String?):WXShare {
        /**
         * create a wechat text object
         */
        val textObject = WXTextObject()
        textObject.text = text

        /**
         * create a wechat media message object, and use the text object to initialize
         */
        val mediaMessage = WXMediaMessage()
        mediaMessage.mediaObject = textObject
        // The text is also used as the description, so a null text leaves both empty.
        mediaMessage.description = text

        /**
         * create a share request
         */
        val req = SendMessageToWX.Req()
        // The id is the type followed by the current milliseconds, e.g. "text1234".
        req.transaction = buildTransaction("text")
        req.message = mediaMessage
        // WXSceneSession sends the message to a chat rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession

        /**
         * send this request to wechat.
         */
        ZLLog.d("WXShare","text shared: "+api.sendReq(req))
        return this
    }

    fun shareWXMini(webpageUrl: String, path: String, title: String, description: String){
        val wxMiniObject = WXMiniProgramObject()
        wxMiniObject.webpageUrl = webpageUrl // 兼容低版本的网页链接
        wxMiniObject.miniprogramType = 0 // 正式版:0，测试版:1，体验版:2
        wxMiniObject.userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
        wxMiniObject.path = path //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        val msg = WXMediaMessage(wxMiniObject)
        msg.title = title // 小程序消息title
        msg.description =
            description // 小程序消息desc
        // The launcher icon is decoded again on each call and used as the card thumbnail.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        // The boolean result is ignored, so the caller cannot tell whether WeChat received the
        // request.
        api.sendReq(req)
    }

    /**
     * flag 0 shares to a chat; any other value, e.g. 1, shares to the timeline.
     */
    fun shareUrl(flag: Int, url: String?, title: String?, descroption: String?):WXShare {
        val webObject = WXWebpageObject()
        webObject.webpageUrl=url
        val mediaMessage = WXMediaMessage(webObject)
        mediaMessage.title=title
        mediaMessage.description=descroption
        mediaMessage.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
        val req = SendMessageToWX.Req()
        // Unlike the other methods, this transaction is the bare millisecond count with no type
        // prefix.
        req.transaction = System.currentTimeMillis().toString()
        req.message = mediaMessage
        if (flag==0){
            req.scene = SendMessageToWX.Req.WXSceneSession
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api.sendReq(req)
        return this
    }

    private fun buildTransaction(type: String?): String {
        // A null type gives just the milliseconds; "miniProgram" at 1234 ms gives
        // "miniProgram1234".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }


    companion object {
        /**
         * Application id passed to createWXAPI when api is built.
         */
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
