// Stands in for the WeChat app on the phone (a plain stand-in, not the app). install puts it on the
// phone as WeChat's open SDK looks for it: the package com.tencent.mm, signed with the certificate
// the SDK checks, naming its pay entry in its meta-data. answer takes a request that the SDK sent
// it (an activity intent to com.tencent.mm) and answers as WeChat does, by opening the app's wxapi
// screen through the SDK's channel (MMessageActV2): a login or binding request (SendAuth) with an
// authorisation code that WeChat's sign-in stand-in (stubs/server WeChatSignIn, at the setting
// cymelin.weixin) issues for the account signed in here, wx-test, whose user consents; a pay
// request with the payment's answer: no payment service is reached from here, so it fails
// (ERR_COMM) and the order stays unpaid.
package com.cymelin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class WeChat {
    private static final String PACKAGE = "com.tencent.mm";
    private static final String ACCOUNT = "wx-test";

    private WeChat() {
    }

    public static void install(Context app) throws ReflectiveOperationException {
        // The certificate the SDK compares an installed WeChat's signature with.
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".plugin.wallet.PayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Answers the request if it is one to WeChat (true), by opening the app's wxapi screen. */
    public static boolean answer(Context app, Intent request) {
        Bundle extras = request.getExtras();
        if (request.getComponent() == null || !PACKAGE.equals(request.getComponent().getPackageName()) || extras == null) return false;
        String appPackage = extras.getString("_mmessage_appPackage"), appId, entry;
        BaseResp resp;
        if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(extras);
            SendAuth.Resp auth = new SendAuth.Resp();
            appId = Uri.parse(extras.getString("_mmessage_content")).getQueryParameter("appid");
            auth.code = code(appId);
            auth.errCode = auth.code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
            auth.state = req.state;
            auth.lang = "zh_CN";
            auth.country = "CN";
            auth.transaction = req.transaction;
            resp = auth;
            entry = appPackage + ".wxapi.WXEntryActivity";
        } else if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(extras);
            PayResp pay = new PayResp();
            pay.errCode = BaseResp.ErrCode.ERR_COMM;
            pay.errStr = "no payment service is reached from here";
            pay.prepayId = req.prepayId;
            pay.extData = req.extData;
            pay.transaction = req.transaction;
            appId = req.appId;
            resp = pay;
            entry = req.options.callbackClassName != null ? req.options.callbackClassName : appPackage + ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = entry;
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        return MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
    }

    /** The user lets the app sign in: the code WeChat's sign-in issues for it, or null when it refuses. */
    private static String code(String appId) {
        String address = System.getProperty("cymelin.weixin", "https://api.weixin.qq.com") + "/sns/authorize?appid="
                + URLEncoder.encode(appId, StandardCharsets.UTF_8) + "&account=" + ACCOUNT;
        try (InputStream in = new URL(address).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("code", null);
        } catch (Exception e) {
            return null;
        }
    }
}
