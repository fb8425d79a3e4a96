/*
 * Shows the devices of the user's default house in a pull-to-refresh, pageable list, lets the user
 * tick devices, and posts the ticked ones to get a share QR code that another activity displays.
 * The refresh and load-more listeners post the list query for the current page. onSuccess routes
 * list replies by path and QR replies by request code 20010, and reads the shared page field to
 * choose between replacing and appending rows. Failed list pages go through endFailedPage.
 * onResume uses refreshLayout, so initView must have run first.
 */
package com.cymelin.userclient.ui.activity.smart.device.share

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.smart.SmartDeviceData
import com.cymelin.userclient.model.smart.SmartDeviceList
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.adapter.ShareDeviceAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo

class ShareDeviceActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),MainContract.MainView {

    /**
     * Default house id read in initView and sent with every list query.
     */
    private var houseId: Long = 0
    private var shareDeviceAdapter: ShareDeviceAdapter? = null

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var slInLayout: StateLayout
    private lateinit var tv_right:TextView
    private lateinit var rv: RecyclerView
    /**
     * The 1-based number of the page last asked for. Refresh resets it and load-more raises it,
     * and onSuccess reads it to tell a first page from a later one.
     */
    private var page = 1
    /**
     * Used both in the query and in onSuccess's append check.
     */
    private val pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_share_device
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        setTitle("分享设备")
        houseId = UserSettingInfo.getInstance(mContext).defaultHouseId
        tv_right = findViewById(R.id.tv_title_right);
        tv_right.text = "分享"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.setVisibility(View.VISIBLE)
        refreshLayout = findViewById(R.id.repair_refresh)
        slInLayout = findViewById(R.id.slInLayout)
        rv = findViewById(R.id.share_device_rv)
        initRV()
        // page is reset before posting because onSuccess replaces the list only when page is 1.
        refreshLayout.setOnRefreshListener {
            page = 1
            mPresenter!!.postData("/api/home/device/listByCondition?houseId=" + houseId+"&pageNum="+page+"&pageSize="+pageSize+"&conditionType=0&conditionValue=0","",20004)
        }
        // page is raised before posting so that the query and onSuccess agree on the number, and
        // endFailedPage undoes the raise.
        refreshLayout.setOnLoadMoreListener {
            page++
            mPresenter!!.postData("/api/home/device/listByCondition?houseId=" + houseId+"&pageNum="+page+"&pageSize="+pageSize+"&conditionType=0&conditionValue=0","",20004)
        }
    }

    override fun onRightTextClick(view: View) {
        shareDevice()
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so every return to this screen reloads page 1
        // and replaces the adapter's rows.
        refreshLayout.autoRefresh()
        // Writes null under the same key that shareDevice writes each ticked device to.
        MyAppUtils.saveFileInfo(mContext, null, "FILE_INFO_SMART_DEVICE")
    }


    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A list page that does not arrive ends as an error answer does.
        if (apiType == 20004) endFailedPage()
    }

    /** Ends the refresh or load-more of a page that failed; a later page is asked for again next time. */
    private fun endFailedPage() {
        if (page == 1) {
            refreshLayout.finishRefresh()
        } else {
            page--
            refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if ("/api/home/device/listByCondition" == path) {
            val json : ResultJson<SmartDeviceList> = JsonUtils.jsonToBean(result, ResultJson::class.java, SmartDeviceList::class.java) as ResultJson<SmartDeviceList>
            if (json.code == Api.SUCCESS_CODE) {
                var d: SmartDeviceList = json.data!!
                when (page) {
                    1 -> {
                        shareDeviceAdapter!!.setNewData(d.list)
                        refreshLayout.finishRefresh()
                    }
                    else -> {
                        // With pageSize 20, a reply with total 45 and pageNum 3 gives 45 > 40, so
                        // its rows are appended. Load-more is finished either way.
                        if (d.total > (d.pageNum - 1) * pageSize) {
                            shareDeviceAdapter!!.addData(d.list)
                            refreshLayout.finishLoadMore()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                    }
                }
                // This checks all rows in the adapter, not just this reply, so an empty later page
                // still shows content when earlier rows exist.
                if (shareDeviceAdapter!!.data.isEmpty()) {
                    slInLayout.showEmpty()
                } else {
                    slInLayout.showContent()
                }
            } else {
                // A non-success code shows the mapped message plus the server message, and the
                // page is ended as a failed request would be.
                ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                endFailedPage()
            }
        }else if (requestCode == 20010){
            val json: ResultJson<String> = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java) as ResultJson<String>
            if (json.code == Api.SUCCESS_CODE) {
                var deviceQrCode: String = json.data!!
                val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                intent.putExtra("INTENT_ASSET_QR_CODE",deviceQrCode)
                startActivity(intent)
            } else {
                ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
            }
        }
    }
    /**
     * Creates the adapter with an empty list and wires the row clicks. One child view opens
     * ShareUserActivity for that device, and two others toggle its selection.
     */
    private fun initRV() {
        shareDeviceAdapter = ShareDeviceAdapter(ArrayList())
        shareDeviceAdapter!!.setShowAdded(false)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = shareDeviceAdapter
        shareDeviceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val data: SmartDeviceData = adapter.getItem(position) as SmartDeviceData
                if (view.id == R.id.item_device_ll_selected) {
                    val intent: Intent = Intent(this, ShareUserActivity::class.java)
                    // A zero smartDeviceGroupId sends userSmartDeviceId with type 0. Otherwise the
                    // group id is sent with type 1.
                    if (data.smartDeviceGroupId == 0) {
                        intent.putExtra("INTENT_DEVICE_ID", data.userSmartDeviceId)
                        intent.putExtra("INTENT_DEVICE_TYPE", 0)
                    } else {
                        intent.putExtra("INTENT_DEVICE_ID", data.smartDeviceGroupId)
                        intent.putExtra("INTENT_DEVICE_TYPE", 1)
                    }
                    startActivityForResult(intent, 6)
                } else if (view.id == R.id.item_device_iv_selected || view.id == R.id.item_device_check) {
                    data.isSelected = !data.isSelected
                    // Only the toggled row is redrawn, so it shows the new isSelected state.
                    shareDeviceAdapter!!.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                // Any exception, such as the item not casting to SmartDeviceData, is printed and
                // the click is otherwise ignored.
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity that sets result code 6 triggers a reload, whatever request code
        // it was started with.
        if (resultCode == 6) {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Called from the right title text. It stops with a toast when the list is empty or nothing is
     * ticked.
     */
    private fun shareDevice() {
        if (null == shareDeviceAdapter || shareDeviceAdapter!!.data.size == 0) {
            ToastUtil.shortToast(mContext, "暂无可分享的设备")
            return
        }
        val shareInfos: MutableList<SmartDeviceData> = ArrayList()
        for (s in shareDeviceAdapter!!.data) {
            if (s.isSelected) {
                shareInfos.add(s)
                // Each ticked device is also saved under FILE_INFO_SMART_DEVICE as the loop
                // reaches it.
                MyAppUtils.saveFileInfo(mContext, s, "FILE_INFO_SMART_DEVICE")
            }
        }
        if (shareInfos.size == 0) {
            ToastUtil.shortToast(mContext, "请选择分享的设备")
            return
        }
        val shareDeviceJson = JsonUtils.beanToJson(shareInfos)
        // Posts the ticked devices as JSON, and the reply comes back to onSuccess with request
        // code 20010.
        mPresenter!!.postData("/api/appDevice/getShareEquipmentQRCode",shareDeviceJson,20010)
    }
}
