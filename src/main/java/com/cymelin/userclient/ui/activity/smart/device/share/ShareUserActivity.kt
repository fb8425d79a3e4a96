/*
 * Lists the users a smart device or group has been shared with, 20 per page, and lets each share
 * be withdrawn after a confirmation dialog. The device id and type are read from intent extras in
 * initView. Each resume triggers a refresh that resets page to 1 and posts a query through the
 * presenter, while load-more raises page first. Replies arrive in onSuccess, which branches on the
 * path: list replies replace or append adapter rows and close the matching refresh or load-more
 * state, and delete replies drop the user saved in `user`. The page counter is shared by the
 * listeners and onSuccess, so its value when a reply arrives decides between replacing and
 * appending.
 */
package com.cymelin.userclient.ui.activity.smart.device.share

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.smart.SmartUserDeviceData
import com.cymelin.userclient.model.smart.SmartUserDeviceList
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.adapter.ShareUserAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog

class ShareUserActivity :
    BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var slInLayout: StateLayout

    private lateinit var rv: RecyclerView

    private lateinit var shareUserAdapter: ShareUserAdapter

    /**
     * Set just before a delete request is posted and read in onSuccess to know which row to
     * remove.
     */
    private var user: SmartUserDeviceData? = null

    /**
     * Defaults to 0 here and to -1 for type when the extras are missing; both values go into every
     * query string.
     */
    private var deviceId = 0
    private var type = -1
    /**
     * One-based page counter: refresh sets it to 1, load-more raises it, and a failed load-more
     * reply lowers it again.
     */
    private var page = 1
    private val pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_share_user
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        deviceId= intent.getIntExtra("INTENT_DEVICE_ID",0)
        type = intent.getIntExtra("INTENT_DEVICE_TYPE",-1)

        setTitle("分享用户")
        refreshLayout = findViewById(R.id.repair_refresh)
        slInLayout = findViewById(R.id.slInLayout)

        rv = findViewById(R.id.share_user_rv)

        initRV()

        // Resetting page makes onSuccess replace all rows instead of appending.
        refreshLayout.setOnRefreshListener {
            page = 1
            mPresenter!!.postData(
                "/api/appDevice/getSharedDeviceToUser?smartDeviceOrGroupId=$deviceId&page=$page&size=$pageSize&type=$type",
                "",20004
            )
        }

        refreshLayout.setOnLoadMoreListener {
            // Page is raised before the request so onSuccess sees the page being loaded; from page
            // 1, load-more asks for page 2.
            page++
            mPresenter!!.postData(
                "/api/appDevice/getSharedDeviceToUser?smartDeviceOrGroupId=$deviceId&page=$page&size=$pageSize&type=$type",
                "",20004
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh runs the refresh listener, so the list is fetched again each time the screen
        // comes back to the front.
        refreshLayout.autoRefresh()
    }
    /**
     * requestCode is not read here; the branch is chosen by path alone.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
       if (path == "/api/appDevice/getSharedDeviceToUser"){
           val json = JsonUtils.jsonToBean(result, ResultJson::class.java, SmartUserDeviceList::class.java)

           if (json.code == Api.SUCCESS_CODE) {
               val list = json.data as SmartUserDeviceList
               // The refresh spinner is stopped here, or below when the code is not 200.
               if (page == 1) {
                   shareUserAdapter.setNewData(list.list as MutableList<SmartUserDeviceData>)
                   refreshLayout.finishRefresh()
               } else {

                   // Rows are appended while the page holds any, i.e. total > (pageNum − 1) × 20.
                   // With total 45, page 3 is appended (45 > 40); page 4 is not (45 < 60), and
                   // load-more is finished either way.
                   if (list.total > (list.pageNum - 1) * pageSize) {
                       shareUserAdapter.addData(list.list as MutableList<SmartUserDeviceData>)
                       refreshLayout.finishLoadMore()
                   } else {
                       refreshLayout.finishLoadMore()
                   }

               }
           } else {
               if (page == 1) {
                   refreshLayout.finishRefresh()
               } else {
                   // Rolling page back means the next load-more asks for the same page again.
                   page--
                   refreshLayout.finishLoadMore()
               }
           }

           // Runs after both success and failure, so an empty adapter shows the empty state even
           // when the request failed.
           if (shareUserAdapter.data.isEmpty()){
               slInLayout.showEmpty()
           }else{
               slInLayout.showContent()
           }
       }else if (path == "/api/appDevice/deleteSharedDeviceToUser"){
           val json = JsonUtils.jsonToBean(result, ResultJson::class.java)

           if (json.code == Api.SUCCESS_CODE) {
               // The row is removed from the adapter's backing list and the whole list is redrawn;
               // nothing is fetched again. With no saved user, only the toast appears.
               user?.let {
                   shareUserAdapter.data.remove(it)
                   shareUserAdapter.notifyDataSetChanged()
               }
               ToastUtil.shortToast(mContext,"删除此用户成功")
           }else{
               ToastUtil.shortToast(mContext, json.message)
           }
       }
    }

    override fun loadData() {

    }


    private fun initRV() {
        // Starts empty; rows arrive only through setNewData or addData in onSuccess.
        shareUserAdapter = ShareUserAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = shareUserAdapter
        // Only taps on the delete button inside a row act; position selects that row's item.
        shareUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as SmartUserDeviceData
            when (view.id) {
                 R.id.user_btn_delete -> delete(data)
             }
        }

    }

    private fun delete(user:SmartUserDeviceData) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认取消分享给此用户")
            .setLeftText("确认").setRightText("取消")
            .setOnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                // The dialog is dismissed for either button, and only the left button, labelled
                // confirm, sends the request.
                if (view.id == R.id.dialog_confirm_btn_left) {
                    // Saved here so the delete reply can find the row to drop.
                    this.user=user
                    mPresenter!!.postData(
                        "/api/appDevice/deleteSharedDeviceToUser?smartDeviceOrGroupId=$deviceId&type=$type&userId=${user.shareUserId}",
                        "",20004
                    )
                }
            }
            .show()
    }

}
