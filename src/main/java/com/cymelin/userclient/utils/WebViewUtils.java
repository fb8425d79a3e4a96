package com.cymelin.userclient.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页显示工具类
 */
public class WebViewUtils {

    /**
     * Enables JavaScript and DOM storage, keeps every link inside this WebView and loads url.
     */
    public static void setWeb(Context context, WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a client set, links open in this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
