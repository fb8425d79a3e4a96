/*
 * Shows community notices page by page, with pull-to-refresh and load-more. Every list request
 * carries code 1003, so onSuccess and showError use the shared page field to choose between
 * replacing and appending and between the refresh and load-more finish calls. The district id
 * comes from an intent extra or, when that is 0, from a push-notification payload, whose open is
 * also reported to JPush. An id of 0 asks for notices without a district filter. Tapping a notice
 * opens a web page and posts a detail request (1004), and success on that request reloads from
 * page 1.
 */
package com.cymelin.userclient.ui.activity.community.notice

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.android.api.JPushInterface

import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.constant.WebUrl
import com.cymelin.userclient.jPush.PushMessage
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultPageJson
import com.cymelin.userclient.model.communitys.Notice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.activity.WebViewActivity
import com.cymelin.userclient.ui.adapter.AnnouncementAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils

import org.json.JSONException
import org.json.JSONObject

class NoticeActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rv: RecyclerView
    private lateinit var slInLayout: StateLayout
    /**
     * Holds the number of the page last asked for. Load-more raises it before sending, and
     * endFailedPage lowers it again on failure.
     */
    private var page = 1
    private val pageSize = 5
    private lateinit var mAdapter: AnnouncementAdapter
    /**
     * When this is 0, the request URLs leave out residentialDistricId.
     */
    private var communityId: Long = 0//小区ID
    /**
     * These keys are read from the notification-open JSON in handleOpenClick.
     */
    private val KEY_MSGID = "msg_id"

    private val KEY_WHICH_PUSH_SDK = "rom_type"

    private val KEY_TITLE = "n_title"

    private val KEY_CONTENT = "n_content"

    private val KEY_EXTRAS = "n_extras"
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notice
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        // Returning here skips every findViewById, so refreshLayout is never set; loadData checks
        // isInitialized for this case.
        if (MyApp.isNeedLogin()) {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.putExtra("TAG_EXIT", true)
            mContext.startActivity(intent)
            return
        }
        communityId = intent.getLongExtra("INTENT_COMMUNITY_ID", 0)
        // The intent is read as a notification open only when no district id came in through the
        // extra.
        if (communityId == 0L) {
            // 获取 scheme,包括数据
            var schemeData: String? = null
            if (intent.data != null) {
                schemeData = intent.data.toString()
            }

            // 获取 Extra
            if (intent.extras != null && TextUtils.isEmpty(schemeData)) {
                schemeData = intent.extras!!.getString("JMessageExtra")
            }
            if (schemeData != null) {
                ZLLog.d("测试", "用户点击打开了通知" + schemeData)
                handleOpenClick(schemeData)
            }
        }

        setTitle("小区公告")
        refreshLayout = findViewById(R.id.notice_refresh_layout)
        rv = findViewById(R.id.notice_rv)
        slInLayout = findViewById(R.id.slInLayout)
        initRV()
        refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes onSuccess replace the list instead of appending to it.
            page = 1
            if (communityId == 0L) {
                mPresenter.postData(
                    "/api/homePage/getAllAppNotice?page=$page&pageSize=$pageSize",
                    "",
                    1003
                )
            } else {
                mPresenter.postData(
                    "/api/homePage/getAllAppNotice?residentialDistricId=$communityId&page=$page&pageSize=$pageSize",
                    "",
                    1003
                )
            }
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before the request so the URL names the next page, for example going from 2
            // to 3 after two pages of 5.
            page++
            if (communityId == 0L) {
                mPresenter.postData(
                    "/api/homePage/getAllAppNotice?page=$page&pageSize=$pageSize",
                    "",
                    1003
                )
            } else {
                mPresenter.postData(
                    "/api/homePage/getAllAppNotice?residentialDistricId=$communityId&page=$page&pageSize=$pageSize",
                    "",
                    1003
                )
            }

        }
    }

    /**
     * Sets communityId from the residentialDistricId in the n_extras payload, then reports the
     * open and clears that notification. If the outer JSON is malformed, the exception is
     * swallowed and communityId stays 0, so all notices are listed.
     */
    private fun handleOpenClick(data: String) {
        try {
            ZLLog.d("测试", "用户点击打开了通知" + data)
            val json = JSONObject(data)

            val msgId = json.optString(KEY_MSGID)
            // optInt gives 0 when rom_type is missing, and the value is narrowed to a byte for the
            // JPush report call.
            val whichPushSDK = json.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val extrasStr: String = json.optString(KEY_EXTRAS)
            val pushMessage = JsonUtils.jsonToBean(
                extrasStr,
                PushMessage::class.java
            )
            val community = pushMessage.residentialDistricId
            communityId = community.toLong()
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
            JPushInterface.clearNotificationById(this, pushMessage.notifactionId)
        } catch (e: JSONException) {

        }
    }

    /**
     * 数据加载接口
     */
    override fun loadData() {
        if (::refreshLayout.isInitialized) {
            // autoRefresh starts the refresh listener, so the first page is asked for through the
            // same path as a pull.
            refreshLayout.autoRefresh()
        }
    }

    override fun showLoading(requestCode: Int, showMsg: String) {

    }


    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A list page that does not arrive ends as an error answer does.
        if (apiType == 1003) endFailedPage()
    }

    /** Ends the refresh or load-more of a page that failed; a later page is asked for again next time. */
    private fun endFailedPage() {
        // Example: a load-more for page 3 fails, so page goes back to 2; the next load-more asks
        // for page 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh()
        } else {
            page--
            refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            1003 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultPageJson::class.java, Notice::class.java)
                    val code = json.code
                    if (code == Api.SUCCESS_CODE) {
                        val noticePage = json.data!!
                        val dataList = noticePage.list
                        // Page 1 replaces the adapter contents; any later page is appended after
                        // what is already shown.
                        if (page == 1) {
                            mAdapter.setNewData(dataList)
                        } else {
                            mAdapter.addData(dataList)
                        }
                        ZLLog.i("数据加载", dataList.size.toString() + "")
                        if (page == 1) {
                            refreshLayout.finishRefresh()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                        // Example: with total 12 and pageSize 5, page 2 gives 10, which is under
                        // 12, so load-more stays on; page 3 gives 15, which is at least 12, so it
                        // is turned off.
                        if (noticePage.total <= page * pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                        // A server error on a list page undoes the page step just as a transport
                        // error does in showError.
                        endFailedPage()
                    }
                    // This is checked after success and after error alike, so an empty first page
                    // shows the empty state.
                    if (mAdapter.data.isEmpty()) slInLayout.showEmpty() else slInLayout.showContent()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // This second switch handles only the detail answer; the 1003 branch here is left empty
        // because the block above handles it.
        when (requestCode) {
            1003 -> {
            }
            1004 -> {
                try {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // A successful detail request reloads the list from page 1 through the
                        // refresh listener.
                        refreshLayout.autoRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initRV() {
        mAdapter = AnnouncementAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as Notice
                // The web page opens first; the detail request is then posted without waiting on
                // the page, and its answer comes back to onSuccess.
                WebViewActivity.newInstance(
                    mContext,
                    WebUrl.WEB_URL_ANNOUNCEMENT + item.noticeId
                )
                mPresenter.postData("/api/homePage/getNoticeDetailById?noticeId=${item.noticeId}", "", 1004)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
