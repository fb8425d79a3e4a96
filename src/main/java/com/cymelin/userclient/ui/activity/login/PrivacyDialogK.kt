/*
 * A dialog showing a title, a span-styled body and two buttons, sized to 80% of the screen width.
 * Text passed to the constructor is held in fields until onCreate builds the view. Button taps are
 * forwarded to a ClickInterface that the caller supplies through setClickListener.
 */
package com.cymelin.userclient.ui.activity.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cymelin.userclient.R

class PrivacyDialogK constructor(
    mContext: Context, title: String, content: SpannableStringBuilder, confirmBtnText: String,
    cancelBtnText: String
) :
    Dialog(mContext, R.style.PrivacyDialog) {
    lateinit var mContext: Context
    lateinit var title: String
    lateinit var content: SpannableStringBuilder
    lateinit var confirmBtnText: String
    lateinit var cancelBtnText: String
    private lateinit var btnNo: TextView
    private lateinit var btnYes: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView
    private var clickInterface: ClickInterface? = null

    init {
        this.mContext = mContext
        this.title = title
        this.content = content
        this.confirmBtnText = confirmBtnText
        this.cancelBtnText = cancelBtnText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null)
        setContentView(view)
        btnNo = view.findViewById(R.id.privacy_no)
        tvTitle = view.findViewById(R.id.privacy_title)
        tvContent = view.findViewById(R.id.privacy_content)
        btnYes = view.findViewById(R.id.privacy_yes)
        tvTitle.text = title
        //设置超链接文本可点击
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content
        btnYes.text = confirmBtnText
        btnNo.text = cancelBtnText
        btnNo.setOnClickListener(ClickListener())
        btnYes.setOnClickListener(ClickListener())
        // 获取Dialog窗口
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        val d =
            context.resources.displayMetrics // 获取屏幕尺寸
        // For a screen 1080 pixels wide, this gives 864 pixels.
        lp.width = (d.widthPixels * 0.8).toInt() // 宽度
        dialogWindow.attributes = lp
    }

    /**
     * The listener is read only when a button is tapped, so it may be set before or after show().
     * Until it is set, or if null is passed, taps do nothing and the dialog stays open.
     */
    fun setClickListener(clickInterface: ClickInterface?) {
        this.clickInterface = clickInterface
    }

    interface ClickInterface {
        fun doConfirm()
        fun doCancel()
    }

    /**
     * One instance is made per button, and the view id picks the callback. The dialog never
     * dismisses itself here; that is left to the caller's callbacks.
     */
    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.privacy_no -> clickInterface?.doCancel()
                R.id.privacy_yes -> clickInterface?.doConfirm()
            }

        }
    }
}
