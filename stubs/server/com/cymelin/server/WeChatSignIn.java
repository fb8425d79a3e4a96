/*
 * Stands in for WeChat's sign-in API (the host api.weixin.qq.com; the setting cymelin.weixin points
 * it here), a plain stand-in beside the backend's paths, with its own accounts. GET /sns/authorize
 * (appid, account) is the WeChat app's own request when its user lets an app sign in (the phone's
 * WeChat stand-in, stubs/phone WeChat): it issues an authorisation code. The app then exchanges the
 * code: /sns/oauth2/access_token (appid, secret, code) answers the account's openid for that app
 * and an access token, once per code it issued; /sns/userinfo (access_token, openid) answers the
 * profile with the nickname. A code or token it did not issue is refused with WeChat's error
 * answer ({"errcode":..., "errmsg":...}).
 */
package com.cymelin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class WeChatSignIn {

    /** The WeChat accounts, by account name: their nicknames. */
    private static final Map<String, String> ACCOUNTS = Map.of("wx-test", "微信测试用户");

    /** The codes and tokens issued: the app id and the account each was issued for. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();

    private WeChatSignIn() {
    }

    static void register(Backend backend) {
        WeChatSignIn api = new WeChatSignIn();
        backend.on("/sns/authorize", false, api::authorize);
        backend.on("/sns/oauth2/access_token", false, api::accessToken);
        backend.on("/sns/userinfo", false, api::userInfo);
    }

    private Object authorize(Backend.Request r) {
        if (!ACCOUNTS.containsKey(r.param("account")) || r.param("appid").isEmpty()) {
            return error(40013, "invalid appid or account");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[] {r.param("appid"), r.param("account")});
        Backend.log("weixin: " + r.param("account") + " lets " + r.param("appid") + " sign in");
        return Map.of("code", code);
    }

    private Object accessToken(Backend.Request r) {
        String[] grant = codes.remove(r.param("code"));
        if (grant == null || !grant[0].equals(r.param("appid"))) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, grant);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("access_token", token);
        json.put("expires_in", 7200);
        json.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        json.put("openid", openId(grant));
        json.put("scope", "snsapi_userinfo");
        return json;
    }

    private Object userInfo(Backend.Request r) {
        String[] grant = tokens.get(r.param("access_token"));
        if (grant == null || !openId(grant).equals(r.param("openid"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("openid", openId(grant));
        json.put("nickname", ACCOUNTS.get(grant[1]));
        json.put("sex", 0);
        json.put("province", "");
        json.put("city", "");
        json.put("country", "CN");
        json.put("headimgurl", "");
        json.put("privilege", new ArrayList<>());
        return json;
    }

    /** An account's openid: its own for each app. */
    private static String openId(String[] grant) {
        try {
            StringBuilder hex = new StringBuilder("o");
            for (byte b : MessageDigest.getInstance("SHA-256").digest((grant[0] + "/" + grant[1]).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("errcode", code, "errmsg", message);
    }
}
