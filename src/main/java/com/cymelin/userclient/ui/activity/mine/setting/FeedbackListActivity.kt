/*
 * Shows the user's submitted feedback as a pull-to-refresh list. Loading the screen calls
 * autoRefresh, which fires the refresh listener set in initView; that listener posts request 3407
 * through the presenter. onSuccess then stops the spinner, fills the adapter and switches between
 * the empty and content states. The feedback button opens FeedbackActivity for a result, and a
 * result code of 6 refreshes the list again, while tapping a row saves that item and opens
 * FeedbackDetailsActivity.
 */
package com.cymelin.userclient.ui.activity.mine.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityFeedbackListBinding
import com.cymelin.userclient.model.Feedback
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.FeedbackAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils

/**
 * 意见反馈列表
 *
 */
class FeedbackListActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    /**
     * Starts empty and is created on first use in initRV; each successful response replaces its
     * whole list through setNewData.
     */
    private val mAdapter by lazy {
        FeedbackAdapter(arrayListOf())
    }

    /**
     * Set in getLayoutBindingView; initView reads its views, so it must be set before initView
     * runs.
     */
    private lateinit var binding : ActivityFeedbackListBinding

    private lateinit var rv: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var btn_feedback: Button

    override fun getLayoutBindingView(): View {
        binding = ActivityFeedbackListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * No layout resource id is given here, because the view comes from the binding in
     * getLayoutBindingView.
     */
    override fun getLayoutId() = 0

    override fun isCheckBackground() = false

    override fun initView() {
        setTitle("意见反馈")

        refreshLayout = binding.feedbackListRefresh
        rv = binding.feedbackListRv
        btn_feedback = binding.feedbackListBtnFeedback
        btn_feedback.setOnClickListener { v-> clickFeedback(v) }

        initRV()

        //刷新
        refreshLayout.setOnRefreshListener {
            // Request code 3407 is the key onSuccess uses to recognise this response; the request
            // body is empty.
            mPresenter!!.postData("/api/setUp/getAllFeedback", "", 3407)
        }
        //禁用加载更多
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Goes through the same refresh listener as a manual pull, so initView must already have set
     * that listener.
     */
    override fun loadData() {
        //加载数据
        refreshLayout.autoRefresh()
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 3407) {
            try {
                // Called before parsing, so the spinner stops even when parsing throws and the
                // catch block swallows the error.
                refreshLayout.finishRefresh()
                val json: ResultListJson<Feedback> = JsonUtils.jsonToBean(result, ResultListJson::class.java, Feedback::class.java)
                if (json.code == Api.SUCCESS_CODE) {//成功
                    mAdapter.setNewData(json.data)
                } else {
                    //另外抽出一个工具类用来管理网络请求返回的错误码
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }

                // Checked after both branches, so a failed response keeps showing rows loaded
                // earlier, and the empty view appears only when nothing has been loaded.
                if (mAdapter.data.isEmpty()) {
                    binding.slInLayout.showEmpty()
                } else {
                    binding.slInLayout.showContent()
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is compared; the request code 6 passed in clickFeedback is not
        // checked.
        if (resultCode == 6) {//意见反馈回调
            refreshLayout.autoRefresh()
        }
    }

    private fun clickFeedback(v: View) {
        val intent = Intent(mContext, FeedbackActivity::class.java)
        startActivityForResult(intent, 6)
    }

    private fun initRV() {
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as Feedback
                // The tapped item is handed over by saving it under this key rather than through
                // Intent extras, and the details screen opens only when saveFileInfo returns true.
                if (MyAppUtils.saveFileInfo(mContext, item, "FILE_INFO_FEEDBACK_DETAILS")) {//保存数据
                    val intent = Intent(mContext, FeedbackDetailsActivity::class.java)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(mContext, "获取意见反馈详情失败，请重试")
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }

    }
}
