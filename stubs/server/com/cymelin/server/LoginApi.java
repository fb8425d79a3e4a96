/*
 * Stands in for the app's backend login paths (/api/appLogin/...) on loopback (a plain stand-in,
 * not the real server): SMS codes (written to the log, where a user reads them), code and
 * password login, the session check, setting a password, and WeChat/QQ login with phone binding.
 */
package com.cymelin.server;

import com.cymelin.server.Store.User;

import java.util.LinkedHashMap;
import java.util.Map;

final class LoginApi {

    private final Store store;

    private LoginApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        LoginApi api = new LoginApi(backend.store);
        backend.on("/api/appLogin/sendVerifyCode", false, api::sendVerifyCode);
        backend.on("/api/appLogin/mobileAndVerifyCodeLogin", false, api::codeLogin);
        backend.on("/api/appLogin/assessToken", false, api::passwordLogin);
        backend.on("/api/appLogin/checkLogin", true, r -> Backend.ok(null));
        backend.on("/api/appLogin/setPassword", true, api::setPassword);
        backend.on("/api/appLogin/thirdPartyLogin", false, api::thirdPartyLogin);
        backend.on("/api/appLogin/bindingMobile", false, api::bindingMobile);
        backend.on("/api/appLogin/verifyVerifyCode", true, api::verifyCode);
    }

    /** mobile, type (0 login or binding, 1 forgotten password, 2 closing the account). */
    private Object sendVerifyCode(Backend.Request r) {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Backend.fail(400, "请输入正确的手机号码");
        }
        if (!r.param("type").equals("0") && store.userByMobile(mobile) == null) {
            return Backend.fail(400, "该手机号未注册");
        }
        Backend.log("SMS code for " + mobile + ": " + store.newCode(mobile));
        return Backend.ok(null);
    }

    /** mobile, clientId, verifyCode, action (0 login, 1 forgotten password) -> {"user": User}. */
    private Object codeLogin(Backend.Request r) {
        String mobile = r.param("mobile");
        User user = store.userByMobile(mobile);
        if (user == null && r.param("action").equals("1")) {
            return Backend.fail(400, "该手机号未注册");
        }
        if (!store.useCode(mobile, r.param("verifyCode"))) {
            return Backend.fail(400, "验证码错误");
        }
        if (user == null) {
            user = store.addUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", store.login(user).forApp());
        return Backend.ok(data);
    }

    /** mobile, verifyCode, type: checks (and uses up) the code sent to the phone. */
    private Object verifyCode(Backend.Request r) {
        return store.useCode(r.param("mobile"), r.param("verifyCode")) ? Backend.ok(null) : Backend.fail(400, "验证码错误");
    }

    /** mobile, clientId, password -> User. */
    private Object passwordLogin(Backend.Request r) {
        User user = store.userByMobile(r.param("mobile"));
        String password = r.params.getOrDefault("password", "");
        if (user == null || user.password.isEmpty() || !user.password.equals(password)) {
            return Backend.fail(400, "用户名或密码不正确");
        }
        return Backend.ok(store.login(user).forApp());
    }

    /** password (logged in) -> User with jumpType 0. */
    private Object setPassword(Backend.Request r) {
        String password = r.params.getOrDefault("password", "");
        if (password.length() < 6) {
            return Backend.fail(400, "密码不能小于6位");
        }
        r.user.password = password;
        return Backend.ok(r.user.forApp());
    }

    /** thirdType (0 WeChat, 1 QQ), thirdId, openName, clientId -> ThirdLogin. */
    private Object thirdPartyLogin(Backend.Request r) {
        int type = r.param("thirdType").equals("1") ? 1 : 0;
        String openId = r.param("thirdId");
        if (openId.isEmpty()) {
            return Backend.fail(400, "第三方账号信息缺失");
        }
        Store.ThirdAccount account = store.thirdAccount(type, openId);
        if (account == null) {
            account = store.addThirdAccount(type, openId, r.param("openName"));
        }
        User user = store.userById(account.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("thirdPartyLoginId", account.thirdPartyLoginId);
        data.put("loginType", account.loginType);
        data.put("openId", account.openId);
        data.put("openName", account.openName);
        data.put("jumpType", user == null ? 1 : 0);
        if (user != null) {
            data.put("user", store.login(user).forApp());
        }
        return Backend.ok(data);
    }

    /** thirdId (the open id), thirdType, mobile, clientId, verifyCode -> User. */
    private Object bindingMobile(Backend.Request r) {
        String mobile = r.param("mobile");
        Store.ThirdAccount account = store.thirdAccount(r.param("thirdType").equals("1") ? 1 : 0, r.param("thirdId"));
        if (account == null) {
            return Backend.fail(400, "第三方账号不存在，请重新登录");
        }
        if (!store.useCode(mobile, r.param("verifyCode"))) {
            return Backend.fail(400, "验证码错误");
        }
        User user = store.userByMobile(mobile);
        if (user == null) {
            user = store.addUser(mobile, account.openName);
        }
        account.userId = user.userId;
        return Backend.ok(store.login(user).forApp());
    }
}
