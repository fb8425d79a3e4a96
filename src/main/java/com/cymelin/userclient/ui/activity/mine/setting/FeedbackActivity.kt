/*
 * Collects a feedback text, checks its length and posts it URL-encoded. On a successful reply it
 * sets result code 6 and closes. The view comes from ActivityFeedbackBinding, which initView uses
 * to wire the text field and the submit button. onSuccess reacts only to request code 3401.
 */
package com.cymelin.userclient.ui.activity.mine.setting

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityFeedbackBinding
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.ApiCodeMessageUtils

import java.net.URLEncoder

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var binding: ActivityFeedbackBinding

    private lateinit var et_opinion: EditText
    private lateinit var btn_submit: Button

    /**
     * Returns 0 because the view is supplied by getLayoutBindingView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutBindingView(): View {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        title = "意见反馈"
        et_opinion = binding.feedbackEtOpinion
        btn_submit = binding.feedbackBtnSubmit

        btn_submit.setOnClickListener { clickSubmit(it) }
        // Returns true for send, done or an Enter key-down, which consumes the action without
        // submitting. All other actions fall through.
        et_opinion.setOnEditorActionListener { v, actionId, event ->
            actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN
        }
    }

    override fun loadData() {

    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            3401 -> { // 意见反馈
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        ToastUtil.shortToast(mContext, "提交成功")
                        // Result code 6 lets the calling screen tell that feedback was sent.
                        setResult(6)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    private fun clickSubmit(view: View) {
        val opinion = et_opinion.text.toString()
        if (TextUtils.isEmpty(opinion)) {
            ToastUtil.shortToast(mContext, "请输入意见反馈")
        } else if (opinion.replace(" ".toRegex(), "").length < 3) {
            ToastUtil.shortToast(mContext, "输入的文字不能少于3个")
        } else if (opinion.length > 200) {
            ToastUtil.shortToast(mContext, "输入的文字不能大于200个")
        } else {
            // Encoding keeps spaces, ampersands and non-ASCII text from breaking the query string.
            mPresenter.postData("/api/setUp/addFeedback?content=" + URLEncoder.encode(opinion), "", 3401)
        }
    }
}
