/*
 * Maps a request path or a numeric code to Chinese labels: one names the operation for error
 * messages, the other is the text shown while the request is loading. The int overloads use codes
 * 100, 101 and 102 for the same three operations, in the same order as the listed paths.
 */
package com.cymelin.userclient.utils;

public class ApiCodeMessageUtils {
    public static String getErrorMessageByCode(String code) {
        String nowMessage = "";
        // A switch on a String throws NullPointerException when code is null.
        switch (code) {
            case "/api/appLogin/mobileAndVerifyCodeLogin":
                nowMessage = "验证码登录";
                break;
            case "/api/appLogin/assessToken":
                nowMessage = "密码登录";
                break;
            case "/api/appLogin/sendVerifyCode":
                nowMessage = "发送验证码";
                break;
            // Unlisted paths get a generic label here, while the int overload returns an empty
            // string for unknown codes.
            default:
                nowMessage = "数据消息";
        }

        return nowMessage;
    }

    public static String getLoadingShowMessageByCode(String code) {
        String showMessage = "";
        // Both login paths share one loading text. Any other path leaves the result empty, so an
        // empty string means no loading text is defined.
        switch (code) {
            case "/api/appLogin/mobileAndVerifyCodeLogin":
            case "/api/appLogin/assessToken":
                showMessage = "登录中...";
                break;
            case "/api/appLogin/sendVerifyCode":
                showMessage = "发送验证码";
                break;
        }

        return showMessage;
    }

    public static String getErrorMessageByCode(int code) {
        String nowMessage = "";
        switch (code) {
            case 100:
                nowMessage = "验证码登录";
                break;
            case 101:
                nowMessage = "密码登录";
                break;
            case 102:
                nowMessage = "发送验证码";
                break;
        }

        return nowMessage;
    }

    public static String getLoadingShowMessageByCode(int code) {
        String showMessage = "";
        switch (code) {
            case 100:
            case 101:
                showMessage = "登录中...";
                break;
            case 102:
                showMessage = "发送验证码";
                break;
        }

        return showMessage;
    }

}
