package com.cymelin.userclient.model.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数: the prepay order that /api/wxPay/appPay returns. PayUtils hands the fields to
 * WeChat unchanged; partnerid is also the sub-merchant id used to look the payment up.
 */
public class WxResponse implements Serializable {
    private String appid;//应用ID
    private String partnerid;//商户号
    private String prepayid;//预支付交易会话ID
    @SerializedName("package")
    private String packageValue;//扩展字段
    private String noncestr;//随机字符串
    private String timestamp;//时间戳
    private String sign;//签名

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
