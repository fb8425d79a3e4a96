package com.cymelin.userclient.utils;

import android.content.Context;

import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.model.pay.WxResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付. WeChat reports the end of the payment to wxapi.WXPayEntryActivity; whether the bill is
 * paid is then asked from the server.
 */
public class PayUtils {

    /**
     * Opens WeChat with the prepay order. When WeChat cannot be reached (not installed), the user
     * is told so and nothing is paid.
     */
    public static void sendWeiXinRequest(Context context, WxResponse wxResponse) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxResponse.getAppid(), true);
        api.registerApp(wxResponse.getAppid());
        PayReq req = new PayReq();
        req.appId = wxResponse.getAppid();
        req.partnerId = wxResponse.getPartnerid();
        req.prepayId = wxResponse.getPrepayid();
        req.packageValue = wxResponse.getPackageValue();
        req.nonceStr = wxResponse.getNoncestr();
        req.timeStamp = wxResponse.getTimestamp();
        req.sign = wxResponse.getSign();
        if (!api.sendReq(req)) {
            ToastUtil.shortToast(context, "无法打开微信支付，请确认已安装微信客户端");
        }
    }
}
