/*
 * Shows the user's device messages as a paged list with pull-to-refresh and load-more. loadData
 * starts a refresh. The refresh listener resets page to 1 and posts the list request with code
 * 3102, while load-more raises page first and posts the same request. onSuccess fills the adapter,
 * closes the refresh or load-more indicator and switches the state layout between empty and
 * content, while showError closes the indicator when a request errors. Both failure paths step a
 * load-more's page back.
 */
package com.cymelin.userclient.ui.activity.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.model.PageData
import com.cymelin.userclient.model.ResultPageJson
import com.cymelin.userclient.model.mine.DeviceMessage
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.adapter.MessageAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils

class MessageActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

     private lateinit var slInLayout: StateLayout
     private lateinit var rv: RecyclerView
     private var refreshLayout: SmartRefreshLayout? = null
     /**
      * Page of the request in flight, 1-based; the listeners change it before posting and the
      * failure paths undo a load-more increment.
      */
     private var page: Int = 1
    /**
     * Rows per page, sent in the URL and compared with total to find the last page.
     */
    private val pageSize: Int = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        // When a login is needed this opens MainActivity with TAG_EXIT and returns before any view
        // is bound, leaving refreshLayout null so loadData's autoRefresh is skipped.
        if (MyApp.isNeedLogin()) {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.putExtra("TAG_EXIT", true)
            mContext.startActivity(intent)
            return
        }
        setTitle("消息")
        refreshLayout = findViewById(R.id.message_refresh)
        rv = findViewById(R.id.message_rv)
        slInLayout = findViewById(R.id.slInLayout)
        initRV()
    }

    override fun loadData() {
        // Starting a refresh fires the refresh listener set in initRV, which requests the first
        // page.
        refreshLayout?.autoRefresh()
    }

    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A list page that does not arrive ends as an error answer does.
        if (apiType == 3102) {
            if (page == 1) {
                refreshLayout!!.finishRefresh()
            } else {
                page--
                refreshLayout!!.finishLoadMore()
            }
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        var failed = false
        when (requestCode) {
            3102 -> {
                try {
                    val pageJson: ResultPageJson<DeviceMessage> = JsonUtils.jsonToBean(
                        result,
                        ResultPageJson::class.java,
                        DeviceMessage::class.java
                    )
                    val code = pageJson.code
                    if (code == Api.SUCCESS_CODE) {
                        // A null data field throws here and is caught below, counting as a
                        // failure.
                        val data: PageData<DeviceMessage> = pageJson.data!!
                        val list: List<DeviceMessage> = data.list
                        if (page == 1) {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list)
                        }
                        ZLLog.i("数据加载", list.size.toString() + "")

                        if (page == 1) {
                            refreshLayout!!.finishRefresh()
                        } else {
                            refreshLayout!!.finishLoadMore()
                        }
                        // Once page times pageSize reaches total the footer shows no more data;
                        // with total 23, page 2 gives 20 so more can load, page 3 gives 30 and
                        // loading stops.
                        if (data.total <= page * pageSize) {
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        }

                    }else{
                        failed = true
                        // The toast joins the text looked up for the request code with the
                        // server's own message.
                        ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+
                                pageJson.message)
                    }
                    // The state follows what the adapter holds after this answer, so a failed
                    // later page keeps showing rows already loaded.
                    if (mAdapter.data.isEmpty()){
                        slInLayout.showEmpty()
                    }else{
                        slInLayout.showContent()
                    }
                }  catch (e: Exception) {
                    failed = true
                    e.printStackTrace()
                }

            }
        }

        // This closes the indicator for every answer, including the exception path and any other
        // request code.
        if (page == 1) {
            refreshLayout!!.finishRefresh()
        } else {
            refreshLayout!!.finishLoadMore()
        }
        // A failed later page is requested again by the next load-more.
        if (failed && page > 1) {
            page--
        }
    }


    private lateinit var mAdapter: MessageAdapter
    private fun initRV() {
        mAdapter = MessageAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter

        // Request code 3102 is how onSuccess and showError recognise this list's answer.
        refreshLayout!!.setOnRefreshListener {
            page = 1
            mPresenter!!.postData(
                "/api/house/getAllDeviceMessage?page=" + page + "&pageSize=" + pageSize,
                "",
                3102
            )
        }
        // Page is raised before posting so the URL carries the next page number.
        refreshLayout!!.setOnLoadMoreListener {
            page++
            mPresenter!!.postData(
                "/api/house/getAllDeviceMessage?page=" + page + "&pageSize=" + pageSize,
                "",
                3102
            )
        }
    }

}
