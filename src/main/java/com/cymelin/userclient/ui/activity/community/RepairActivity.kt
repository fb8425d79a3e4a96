/*
 * Shows one community's repair-service records as a paged list of five per page, with the
 * community id taken from the launching intent. Pull-to-refresh asks the presenter for page one
 * and load-more for the next page, both with request code 1201. onSuccess parses each reply,
 * replaces or appends adapter rows, ends the matching refresh or load-more, and switches the state
 * layout between empty and content. A button opens the apply screen, and a result code of 6 from
 * it reloads the list from page one.
 */
package com.cymelin.userclient.ui.activity.community

import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultPageJson
import com.cymelin.userclient.model.communitys.Repair
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.RepairAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils

class RepairActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var refreshLayout: SmartRefreshLayout
        private var rv: RecyclerView?=null
    private var btn_repair: Button?=null
    private lateinit var slInLayout: StateLayout

     private lateinit var  adapter: RepairAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_repair
         }

    override fun getLayoutBindingView(): View? {
        return null  }

    override fun getToolbarBackground(): Int {
        return R.color.color_F8F8F8
     }

    override fun isCheckBackground(): Boolean {
        return false
     }



    /**
     * Set in initView from the intent; 0 means the extra was absent, and the screen closes at
     * once.
     */
    private  var communityId: Long=0
    /**
     * One-based page of the latest request; refresh resets it, load-more raises it before asking,
     * and endFailedPage lowers it again if that page fails.
     */
    private  var page =1
    /**
     * Used both in the request path and in the end-of-list test, so the two always agree.
     */
    private val pageSize: Int=5

    override fun initView() {
        //刷新控件 recyclerview 线性布局 跳转相关
        communityId = intent.getLongExtra("INTENT_COMMUNITY_ID",0)
        if(communityId==0L){
            ToastUtil.shortToast(mContext,"")
            finish()
            return
        }

         setTitle("报修服务")
        refreshLayout =findViewById(R.id.repair_refresh)
        rv =findViewById(R.id.repair_rv)
        btn_repair =findViewById(R.id.repair_btn_repair)
        slInLayout =findViewById(R.id.slInLayout)
        initRV()
        // Both listeners send the same path with only the page different; onSuccess tells the
        // reply apart by request code 1201.
        refreshLayout.setOnRefreshListener {
            page =1
            mPresenter!!.postData("/api/homePage/getAllRepairService?residentialDistricId=$communityId&page=$page&pageSize=$pageSize", "", 1201)
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            mPresenter!!.postData("/api/homePage/getAllRepairService?residentialDistricId=$communityId&page=$page&pageSize=$pageSize", "", 1201)
        }
        btn_repair!!.setOnClickListener {
            val intent = Intent(mContext, RepairApplyActivity::class.java)
            intent.putExtra("INTENT_COMMUNITY_ID", communityId)
            // The reply is checked by its result code, not by this request code 6.
            startActivityForResult(intent, 6)

        }

    }

    override fun loadData() {
        // autoRefresh fires the refresh listener above, so the first page is fetched through the
        // same path as a pull.
        refreshLayout.autoRefresh()
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
     }

    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A list page that does not arrive ends as an error answer does.
        if (apiType == 1201) endFailedPage()
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) { //把结果解析出来 刷新控件 还有非空判断
        if(requestCode==1201){
            try {
                // The page type is built from Repair as its element class.
                val resultJson: ResultPageJson<Repair> = JsonUtils.jsonToBean(result, ResultPageJson::class.java,Repair::class.java)
                val code = resultJson.code
                if (code == Api.SUCCESS_CODE) {
                    // A reply without data throws here; the catch below then ends the page as
                    // failed.
                    val data = resultJson.data!!
                    val list: List<Repair> = data.list
                    val total = data.total
                    // Page one replaces all rows, so a refresh drops earlier pages; later pages
                    // are appended.
                    if(page==1){
                        adapter.setNewData(list)
                    }else{
                        adapter.addData(list)
                    }
                    ZLLog.i("数据加载", list.size.toString() + "")
                    if(page==1){
                        refreshLayout.finishRefresh()
                    }else{
                        refreshLayout.finishLoadMore()
                    }
                    // With 12 records in total, page 2 covers 10 and more stay available; page 3
                    // covers 15, so load-more is closed.
                    if(total<=page*pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // The prefix comes from request code 1201, and the server's own message is
                    // appended to it.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    endFailedPage()
                }
            } catch (e: Exception) {
                 e.printStackTrace()
                endFailedPage()
            }
            // This runs for error codes and unreadable answers too, so a failed first load with
            // no rows shows the empty view.
            if (adapter.data.isEmpty()) {
                slInLayout.showEmpty()
            } else {
                slInLayout.showContent()
            }
        }

     }

    /** Ends the refresh or load-more of a page that failed; a later page is asked for again next time. */
    private fun endFailedPage() {
        if(page==1){
            refreshLayout.finishRefresh()
        }else{
            refreshLayout.finishLoadMore()
            // The raised page number is undone so the next load-more asks for the same page again.
            page--
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the apply screen.
        MyAppUtils.saveFileInfo(mContext, null, "FILE_INFO_HOUSE")
     }

    private fun initRV() {
        // Starts empty and must exist before the first reply reaches onSuccess, which reads
        // adapter.data.
        adapter = RepairAdapter(ArrayList())
        rv!!.setLayoutManager(LinearLayoutManager(mContext))
        rv!!.setAdapter(adapter)
    }

    override fun onActivityResult( requestCode: Int,  resultCode: Int,  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen that returns result code 6 causes a reload, whatever its request code was.
        if(resultCode == 6) {
            refreshLayout.autoRefresh()
        }
    }

}
