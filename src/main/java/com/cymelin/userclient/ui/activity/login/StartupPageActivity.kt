/*
 * A launch screen that either asks the user to accept the user agreement and privacy policy or,
 * after one second, routes the user on. When MyApp.isLogin() is false, it shows a dialog with two
 * tappable policy titles, and only the confirm button continues. Otherwise the routing runs on a
 * delayed Handler. Both paths initialise JPush first, then pick the guide page, login, password
 * setup or main screen, and finish this activity.
 */
package com.cymelin.userclient.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.cymelin.userclient.R
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.activity.WebViewActivity
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserInfo

class StartupPageActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    override fun onSuccess(result: String, path: String, requestCode: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the task already holds activities and this one was started again from the launcher
        // entry, it finishes at once. The existing task is then shown instead of a second startup
        // flow.
        if (!isTaskRoot) {
            val mIntent = intent
            val action = mIntent.action
            if (mIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && Intent.ACTION_MAIN == action) {
                finish()
            }
        }
    }

    override fun isShowToolbarLayout(): Boolean = false

    override fun getLayoutBindingView(): View? = null
    override fun getLayoutId(): Int = R.layout.activity_startup_page

    override fun initView() {
        if (!MyApp.isLogin()) {
            showPrivacyDialog(this)
        } else {
            // Routing order is as follows. A stored version name that differs from the current
            // one, including none stored yet, comes first. Then comes MyApp.isNeedLogin(), then a
            // jumpType of 1, and otherwise the main screen. doConfirm repeats the same chain.
            Handler().postDelayed({
                initSDK()
                val versionName = MyAppUtils.readFileInfo(
                    mContext,
                    String::class.java,
                    "VersionNameFile"
                ) as String?
                if (MyAppUtils.getVersionName(mContext) != versionName) {

                    startActivity(Intent(mContext, GuidePageActivity::class.java))
                    // Saving the current version means the guide page shows only once per version.
                    // The next launch falls through to the later branches.
                    MyAppUtils.saveFileInfo(
                        mContext,
                        MyAppUtils.getVersionName(mContext),
                        "VersionNameFile"
                    )
                } else if (MyApp.isNeedLogin()) {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                } else if (UserInfo.getInstance(mContext).jumpType==1){
                    startActivity(Intent(mContext, SetPasswordActivity::class.java))
                }else{
                    startActivity(Intent(mContext, MainActivity::class.java))
                }
                finish()
            }, 1000)
        }
    }


    /**
     * Runs before any navigation on both paths. Debug mode is on, and only the latest notification
     * is kept.
     */
    fun initSDK() {
        //极光相关，初始化JPush。
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        JPushInterface.setLatestNotificationNumber(this, 1)
    }

    private fun showPrivacyDialog(context: Context) {
        val title = "用户协议和隐私政策提示"
        val firstStr =
            "   感谢您对本公司的支持，本公司非常重视您的个人信息和隐私保护。\n   为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款：\n" +
                    "1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    "2.约定我们的限制责任、免责条款;\n" +
                    "3.其它以颜色或加粗进行标识的重要条款。\n如您同意以上协议内容，请点击“同意”，可以开始使用我们的产品和服务!"

        val builder = SpannableStringBuilder()
        builder.append(firstStr)
        // Both links are located by their opening bracket. Each title with its brackets, 《隐私政策》
        // and 《用户协议》, is six characters long, so each span runs from that index to index + 6.
        // Editing the text without matching these offsets would misplace the links.
        val firstIndex = firstStr.indexOf("《")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    this@StartupPageActivity.mContext,
                    "https://app.example/privacy.html", false
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The links are coloured and not underlined, and the two spans use different
                // colour resources.
                ds.color = this@StartupPageActivity.resources.getColor(R.color.sw_checked_color_dev)
                ds.isUnderlineText = false
            }
        }, firstIndex, firstIndex + 6, 0)
        val lastIndex = firstStr.lastIndexOf("《")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    this@StartupPageActivity.mContext,
                    "https://app.example/agreement.html", false
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = this@StartupPageActivity.resources.getColor(R.color.color_43B5BF)
                ds.isUnderlineText = false
            }
        }, lastIndex, lastIndex + 6, 0)

        val confirmBtnText: String = "同意"
        val cancelBtnText: String = "不同意并退出APP>>"
        val dialog = PrivacyDialog(mContext, title, builder, confirmBtnText, cancelBtnText)
        dialog.show()
        // The dialog is not cancelable, so back presses and outside taps cannot close it. The two
        // buttons are the only way out.
        dialog.setCancelable(false)
        dialog.setClickListener(object : PrivacyDialog.ClickInterface {
            override fun doConfirm() {
                dialog.dismiss()
                initSDK()
                val versionName = MyAppUtils.readFileInfo(
                    mContext,
                    String::class.java,
                    "VersionNameFile"
                ) as String?
                if (MyAppUtils.getVersionName(mContext) != versionName) {

                    startActivity(Intent(mContext, GuidePageActivity::class.java))
                    MyAppUtils.saveFileInfo(
                        mContext,
                        MyAppUtils.getVersionName(mContext),
                        "VersionNameFile"
                    )
                } else if (MyApp.isNeedLogin()) {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                } else if (UserInfo.getInstance(mContext).jumpType==1){
                    startActivity(Intent(mContext, SetPasswordActivity::class.java))
                } else {
                    startActivity(Intent(mContext, MainActivity::class.java))
                }
                finish()
            }

            // Declining only dismisses and finishes. JPush is not initialised and nothing is
            // stored.
            override fun doCancel() {
                dialog.dismiss()
                finish()
            }
        })


    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    /**
     * Nothing is loaded. This screen makes no presenter requests, and onSuccess ignores any
     * result.
     */
    override fun loadData() {
    }
}
