package com.cymelin.userclient.constant;

import com.cymelin.mvp.net.NetClient;

/**
 * 
 * @Description 网页相关的Url
 */
public class WebUrl {
    /**
     * 关于我们的webview
     */
    public static final String WEB_URL_ABOUT="https://app.provider.example/about.html";

    /**
     * 用户协议的webview
     */
    public static final String WEB_URL_AGREEMENT="https://app.provider.example/agreement.html";

    /**
     * 隐私政策的webview
     */
    public static final String WEB_URL_PRIVACY="https://app.provider.example/privacy.html";
    //域名ip
    public static final String SEVER_IP = NetClient.getInstance().getServiceIp();
    //社区公告
    public static final String WEB_URL_ANNOUNCEMENT=SEVER_IP+"/#/notice?id=";
    //小区简介的Url
    public static final String WEB_URL_BRIEF_INTRODUCTION=SEVER_IP+"/#/residential-distric?id=";
}
