/*
 * Shows a web page in a WebView, like the screen that loads its URL directly, but it first
 * rewrites the URL through NetClient.hosted. Callers launch it with the companion newInstance
 * helpers, which store the URL and zoom flag as Intent extras. initView reads and checks the
 * extras, logs the raw URL, rewrites it and finds the WebView. loadData hands the view and the
 * rewritten URL to WebViewUtils.setWeb and then applies the zoom flag. onDestroy releases the
 * WebView, so the fields web_view, webUrl and canZoom link the three steps.
 */
package com.cymelin.userclient.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.WebViewUtils

/**
 * @description 显示WebView
 */
class WebViewActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private var web_view: WebView? = null
    /**
     * Overwritten in initView by the INTENT_WEB_URL extra, first as given and then as rewritten by
     * NetClient.hosted.
     */
    private var webUrl: String? = ""//网址
    private var canZoom = true//是否可以缩放


    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        webUrl = intent.getStringExtra("INTENT_WEB_URL")
        // The default of true agrees with the overloads that do not pass a zoom flag.
        canZoom = intent.getBooleanExtra("INTENT_WEB_IS_ZOOM", true)
        // A null or empty URL ends here with a toast and finish(). web_view stays null and
        // NetClient.hosted is not called.
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtil.shortToast(mContext, "未获取到网址，请重试")
            finish()
            return
        }
        ZLLog.d("公告",webUrl+"")
        // The log above records the URL before this rewrite, so the logged value can differ from
        // the one loaded.
        webUrl = NetClient.hosted(webUrl!!) // the fixed hosts of its pages, at their settings

        web_view = findViewById<View>(R.id.web_view) as WebView

    }

    override fun loadData() {
        WebViewUtils.setWeb(mContext, web_view!!, webUrl!!)
        // These are set after setWeb, so they override any zoom setting made there.
        web_view!!.settings.setSupportZoom(canZoom)
        web_view!!.settings.builtInZoomControls = canZoom
    }


    override fun onSuccess(result: String, path: String, requestCode: Int) {

    }

    override fun isCheckBackground(): Boolean = false


    override fun onDestroy() {
        if (web_view != null) {
            // The view is cleared and removed from its parent before stopLoading and destroy(),
            // and the reference is dropped after destroy().
            web_view?.loadUrl("about:blank")
            val parent = web_view!!.getParent()
            if (parent != null) {
                (parent as ViewGroup).removeView(web_view)
            }
            web_view!!.stopLoading()
            web_view!!.settings.javaScriptEnabled = false
            web_view!!.clearHistory()
            web_view!!.clearCache(true)
            web_view!!.removeAllViewsInLayout()
            web_view!!.removeAllViews()
            web_view!!.webChromeClient = null
            web_view!!.destroy()
            web_view = null
        }
        super.onDestroy()
    }

    /**
     * Activity 之间的调用
     */
    companion object {
        @JvmStatic
        fun newInstance(context: Activity, url: String?, code: Int) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("INTENT_WEB_URL", url)
            intent.putExtra("INTENT_WEB_IS_ZOOM", true)
            context.startActivityForResult(intent, code)
        }

        @JvmStatic
        fun newInstance(context: Context, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("INTENT_WEB_URL", url)
            intent.putExtra("INTENT_WEB_IS_ZOOM", true)
            context.startActivity(intent)
        }

        /**
         * The only way to open this screen with zoom disabled.
         */
        @JvmStatic
        fun newInstance(context: Context, url: String?, canZoom: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("INTENT_WEB_URL", url)
            intent.putExtra("INTENT_WEB_IS_ZOOM", canZoom)
            context.startActivity(intent)
        }
    }
}
