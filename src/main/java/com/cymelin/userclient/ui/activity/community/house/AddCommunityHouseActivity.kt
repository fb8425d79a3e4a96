/*
 * Lets the user find a residential community by typed name or by scanning a QR code, and lists the
 * check-in applications they have already submitted. Every network call goes through
 * mPresenter.postData with a path and a request code. Replies come back in onSuccess, which routes
 * first by path and then by request code. The applications list is fetched again on each resume.
 * Typing, the search key or load-more request a page of name results. A scan result from
 * ScanActivity triggers a lookup whose reply opens the community detail screen. The page field
 * carries the name-search paging state from the requests to onSuccess, which uses it to replace or
 * append results.
 */
package com.cymelin.userclient.ui.activity.community.house

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityAddCommunityHouseBinding
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.ResultPageJson
import com.cymelin.userclient.model.communitys.CommunityDetails
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.community.adapter.CommunityHouseAdapter
import com.cymelin.userclient.ui.activity.community.adapter.CommunityHouseListAdapter
import com.cymelin.userclient.ui.activity.community.model.CommunityDetailsInfo
import com.cymelin.userclient.ui.activity.mine.ScanActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import java.net.URLEncoder

class AddCommunityHouseActivity : BaseActivity<MainPresenterImpl,MainModelImpl>(),MainContract.MainView,View.OnClickListener{

    /**
     * Set in getLayoutBindingView, which must run before initView because initView reads its views
     * from it.
     */
    private lateinit var binding: ActivityAddCommunityHouseBinding

    private lateinit var et_name:EditText
    private lateinit var iv_scan:ImageView

    private lateinit var mCommunityHouseAdapter:CommunityHouseAdapter
    private lateinit var refreshLayout:SmartRefreshLayout
    private lateinit var mCommunityHouseListAdapter:CommunityHouseListAdapter
    private lateinit var slInLayout:StateLayout
    /**
     * Current name-search page, counted from 1. A new search resets it to 1 and load-more
     * increments it. onSuccess reads it to choose between replacing and appending. It starts at 0,
     * but load-more stays disabled until a first page has arrived.
     */
    private var page:Int=0
    /**
     * Sent as the pageSize query parameter and also used in onSuccess to decide when every result
     * has been loaded.
     */
    private val pageSize = 10     //每页加载的个数


    override fun getLayoutBindingView(): View {
        binding = ActivityAddCommunityHouseBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        Log.i("测试", "AddCommunityHouseActivity initView")
        setTitle("加入小区")


        et_name = binding.addCommunityEtName
        iv_scan = binding.addCommunityIvScan
        refreshLayout = binding.addCommunityRefreshLayout
        slInLayout = binding.slInLayout

        iv_scan.setOnClickListener(this)


        //初始化列表
        initRV()


        setListener()
    }

    /**
     * Fetching here rather than in initView means the applications list is requested again every
     * time this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.postData("/api/communityManagement/getAllApplyCheckin","",0)
    }

    override fun loadData() {

    }

    /**
     * Any exception in this method is caught and printed, leaving the screen as it was. This
     * includes a failed cast, or a `!!` on missing data.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            if (path == "/api/communityManagement/getAllApplyCheckin"){


                val json = JsonUtils.jsonToBean(
                    result,
                    ResultListJson::class.java,
                    CommunityDetailsInfo::class.java
                ) as ResultListJson<CommunityDetailsInfo>
                if (json.code == Api.SUCCESS_CODE){
                    mCommunityHouseListAdapter.setNewData(json.data!!)
                }

                // This runs even when the reply code is not a success, so the empty or content
                // state follows whatever the adapter already holds.
                if (mCommunityHouseListAdapter.data.isEmpty()){
                    slInLayout.showEmpty()
                }else{
                    slInLayout.showContent()
                }

            }else{


                // 3203 is the request code used by every name-search request in setListener.
                if (requestCode == 3203){
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultPageJson::class.java,
                        CommunityDetails::class.java
                    ) as ResultPageJson<CommunityDetails>

                    if (json.code == Api.SUCCESS_CODE) {
                        val data = json.data!!
                        val list = data.list
                        // An empty first page clears the results and shows a toast. An empty later
                        // page leaves the current results in place.
                        if (list.isEmpty()){
                            if (page == 1) {
                                mCommunityHouseAdapter.setNewData(ArrayList<CommunityDetails>())
                            }
                            ToastUtil.shortToast(mContext, "没有此相关小区")
                        }else{
                            // Page 1 replaces the list and later pages append to it, so results
                            // stay in request order.
                            if(page==1){
                                mCommunityHouseAdapter.setNewData(list)
                            }else{
                                mCommunityHouseAdapter.addData(list)
                            }

                            ZLLog.i("数据加载", "" + list.size)
                            // Load-more is enabled only here, after a non-empty first page. Before
                            // that, pulling up cannot request page 2.
                            if (page == 1) {
                                refreshLayout.finishRefresh()
                                refreshLayout.setEnableLoadMore(true)
                            } else {
                                refreshLayout.finishLoadMore() //加载更多
                            }
                            // Example with total 23 and pageSize 10: page 1 checks 23 <= 10, page
                            // 2 checks 23 <= 20, and only page 3 passes with 23 <= 30, which stops
                            // further loading.
                            if (data.total <= page * pageSize) {//全部加载完成
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }


                        }
                    }else{
                        // A failed search shows the error text followed by the server message,
                        // then leaves this screen.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)
                        onBackPressed()
                    }


                }else if (requestCode == 1008){
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, CommunityDetails::class.java) as ResultJson<CommunityDetails>
                    if(json.code==Api.SUCCESS_CODE){

                        // A success reply with no data is treated as an unrecognised code rather
                        // than an error.
                        if(json.data==null){
                            ToastUtil.shortToast(mContext, "无效二维码")
                        }else{
                            val mCommunityDetails = json.data!!

                            //小区详情
                            val intent= Intent(mContext, CommunityHouseDetailsActivity::class.java)
                            intent.putExtra("INTENT_HOUSE_TYPE", "扫描小区二维码")
                            // If residentialDistricId is null, the `!!` throws here. The outer
                            // catch then prints the error and no screen opens.
                            intent.putExtra("INTENT_COMMUNITY_ID", mCommunityDetails.residentialDistricId!!.toLong())
                            startActivity(intent)
                        }


                    }else{
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message)

                    }


                }

            }
        }catch (e:Exception){
            e.printStackTrace()

        }
    }

    /**
     * 显示加载
     */
    override fun showLoading(requestCode: Int, showMsg: String) {

    }

    /**
     * Only the scan icon is registered with this listener, so that is the only branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.add_community_iv_scan -> {
                //跳转到二维码扫描界面
                val intent1  = Intent(mContext, ScanActivity::class.java)
                intent1.putExtra("INTENT_NEED_RETURN_CODE",true)
                intent1.putExtra("INTENT_SCAN_TYPE_TITLE", "扫描小区二维码")
                // Request code 1 is not checked on return. onActivityResult filters on resultCode
                // only.
                startActivityForResult(intent1,1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only when resultCode is 1, data is present and the code extra is
        // non-null. Anything else is ignored without feedback.
        if (resultCode == 1){
            if (data != null) {
                val code = data.getStringExtra("INTENT_SCAN_QR_CODE")
                if (code != null) {
                    ZLLog.d("加入小区", code+"")

                    // Only codes starting with "3," are sent to the server. The whole code, prefix
                    // included, is URL-encoded into the query string.
                    if (code.startsWith("3,")){
                        mPresenter.postData("/api/homePage/getResidentialDistricByAssetQrCode?assetQrCodeContent="+URLEncoder.encode(code, "utf-8"),"",1008)

                    }else{
                        ToastUtil.shortToast(mContext, "请扫描正确的小区二维码")
                    }

                }

            }
        }
    }

    /**
     * 初始化列表
     */
    private fun initRV(){

        /**
         * 获取输入的名字查找到的所有小区列表
         */
        mCommunityHouseAdapter = CommunityHouseAdapter(ArrayList())
        val recyclerView: RecyclerView = findViewById(R.id.add_community_rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mCommunityHouseAdapter
        // Opens the community detail screen for the tapped search result. A null id or a wrong
        // item type throws, and the catch prints it, so nothing opens.
        mCommunityHouseAdapter.setOnItemClickListener { adapter, view, position ->
            try{
                val mCommunityDetails = adapter.getItem(position) as CommunityDetails
                //小区详细信息
                val intent= Intent(mContext, CommunityHouseDetailsActivity::class.java)
                intent.putExtra("INTENT_HOUSE_TYPE", 1)
                intent.putExtra("INTENT_COMMUNITY_ID", mCommunityDetails.residentialDistricId!!.toLong())
                startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }


        /**
         * 获取所有已提交申请的小区入住信息
         */
        mCommunityHouseListAdapter = CommunityHouseListAdapter(ArrayList())
        val rv: RecyclerView = findViewById(R.id.community_rv_list)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mCommunityHouseListAdapter
        // Opens the application screen for the tapped submitted application, passing both the
        // community id and the application id, with house type 2.
        mCommunityHouseListAdapter.setOnItemClickListener { adapter, view, position ->
            try{
                val mCommunityDetailsInfo = adapter.getItem(position) as CommunityDetailsInfo
                //小区入住申请信息
                val intent= Intent(mContext, ApplyJoinHouseActivity::class.java)
                intent.putExtra("INTENT_COMMUNITY_ID", mCommunityDetailsInfo.residentialDistricId)
                intent.putExtra("INTENT_APPLYCHECKIN_ID", mCommunityDetailsInfo.applyCheckinId)
                intent.putExtra("INTENT_HOUSE_TYPE", 2)
                startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }


    private fun setListener() {
        // Pull-to-refresh is never used. Load-more starts off and is switched on by onSuccess once
        // a first page arrives.
        refreshLayout.setEnableRefresh(false)//是否启用下拉刷新功能

        refreshLayout.setEnableLoadMore(false)//是否启用上拉加载功能
        // Uses the text currently in the field, so editing it between pages changes what later
        // pages search for.
        refreshLayout.setOnLoadMoreListener {  //上拉加载
            page++
            val name = et_name.text.toString()
            mPresenter.postData("/api/house/getResidentialDistricByName?residentialDistricName="+URLEncoder.encode(name, "utf-8") +"&page="+page+"&pageSize="+pageSize,"",3203)
        }


        //输入框变化监听
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Each edit that leaves text in the field starts a new search from page 1.
                // Clearing the field empties the results but leaves page and the load-more state
                // unchanged.
                if (editable.isNotEmpty()) {//有内容
                    //获取输入的名字查找到的所有小区列表
                    page = 1
                    val name = et_name.text.toString()
                    mPresenter.postData("/api/house/getResidentialDistricByName?residentialDistricName="+URLEncoder.encode(name, "utf-8") +"&page="+page+"&pageSize="+pageSize,"",3203)

                } else {
                    mCommunityHouseAdapter.setNewData(ArrayList<CommunityDetails>())
                }
            }
        })


        //输入框搜索
        et_name.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (et_name.text.toString().isNotEmpty()){
                    //获取输入的名字查找到的所有小区列表
                    page = 1
                    val name = et_name.text.toString()
                    mPresenter.postData("/api/house/getResidentialDistricByName?residentialDistricName="+URLEncoder.encode(name, "utf-8") +"&page="+page+"&pageSize="+pageSize,"",3203)
                }


            }
            // Returning false does not consume the action, so the default editor handling still
            // runs.
            false
        }
    }
}
