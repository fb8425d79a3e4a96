/*
 * Shows the paged bill list for one house, chosen by the id, name and address passed in the
 * intent, with an optional time filter. initView reads the extras and binds the views. loadData
 * wires pull-to-refresh and load-more to the same request code 3502. onSuccess and showError both
 * close the matching gesture and keep page in step with the pages actually loaded. Tapping a bill
 * opens its details for result code 6, and the time popup either clears the time range or sets it
 * through two chained pickers before reloading.
 */
package com.cymelin.userclient.ui.activity.mine.fee

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityHousePayListBinding
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.pay.HousePayOrder
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.HousePayListAdapter
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DateUtils

/**
 * Receives list results through the MainContract.MainView callbacks. Only request code 3502 gets
 * list handling; other codes fall through to the base class.
 */
class HousePayListActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var binding: ActivityHousePayListBinding
    private lateinit var tv_house_name: TextView
    private lateinit var tv_address: TextView
    private var houseName: String? = ""
    private var houseAddress: String? = ""
    private var houseId: Long = 0
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page numbers start at 1. Load-more raises page before sending its request, and a failed page
     * lowers it again.
     */
    private var page = 1
    private val pageSize = 10
    private lateinit var mAdapter: HousePayListAdapter
    private lateinit var rv: RecyclerView
    private lateinit var ll_time: LinearLayout
    private lateinit var tv_time: TextView

    /**
     * An empty value leaves that bound out of the query. Picked values use the yyyy-MM-dd HH:mm:ss
     * form and go into the URL as they are.
     */
    private var startTime = ""
    private var endTime = ""

    override fun getLayoutBindingView(): View {
        binding = ActivityHousePayListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        // The view comes from the binding inflated in getLayoutBindingView, not from a layout id.
        return 0
    }

    override fun initView() {
        houseName = intent.getStringExtra("INTENT_HOUSE_NAME")
        houseAddress = intent.getStringExtra("INTENT_HOUSE_ADDRESS")
        houseId = intent.getLongExtra("INTENT_HOUSE_ID", 0)
        // 0 is the default that getLongExtra gives when the id extra is absent, so it counts as no
        // house.
        if (houseId == 0L) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }
        // getStringExtra returns null for a missing extra; only the name is changed to an empty
        // string here.
        if (houseName == null) {
            houseName = ""
        }
        title = "账单"

        tv_house_name = binding.housePayListTvHouseName
        tv_address = binding.housePayListTvAddress
        ll_time = binding.housePayListLlTime
        tv_time = binding.housePayListTvTime
        refreshLayout = binding.housePayListRefresh
        rv = binding.housePayListRv

        initRV()

        ll_time.setOnClickListener {
            selectedTime(it)
        }
    }

    override fun loadData() {
        // initView closes the screen without a house before its views are bound.
        if (isFinishing) return
        tv_house_name.text = houseName
        tv_address.text = houseAddress
        // A refresh always asks for page 1, with whatever startTime and endTime hold at that
        // moment, so a new filter starts from the top.
        refreshLayout.setOnRefreshListener{
            page = 1
            mPresenter.postData("/api/appPay/getAllHousePayOrder?houseId=${houseId}&page=${page}&pageSize=${pageSize}&startTime=${startTime}&endTime=${endTime}","",3502
            )
        }
        refreshLayout.setOnLoadMoreListener{
            // For example, with page at 2 this sends page=3. If that request fails, page drops
            // back to 2, and the next pull asks for 3 again.
            page ++
            mPresenter.postData("/api/appPay/getAllHousePayOrder?houseId=${houseId}&page=${page}&pageSize=${pageSize}&startTime=${startTime}&endTime=${endTime}","",3502
            )
        }
        // Fires the refresh listener above, which makes the first load.
        refreshLayout.autoRefresh()
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
        // List requests skip the base loading display; every other request code still uses it.
        if (requestCode != 3502) {
            super.showLoading(requestCode, showMsg)
        }
    }

    override fun <T> showError(t: T, apiType: Int) {
        super.showError(t, apiType)
        // A list page that does not arrive ends as an error answer does.
        if (apiType == 3502) {
            // Page 1 means a refresh was running. Any higher page means load-more was running, so
            // the page that failed is given back.
            if (page == 1) {
                refreshLayout.finishRefresh()
            } else {
                page--
                refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // The rollback waits until below, so the finish step still sees the page that was
        // requested.
        var loadMoreFailed = false
        if (requestCode == 3502) {
            try {
                val bean = JsonUtils.jsonToBean(result, ResultListJson::class.java, HousePayOrder::class.java) as ResultListJson<HousePayOrder>
                if (bean.code == Api.SUCCESS_CODE) {
                    // A first page replaces the list; later pages are appended.
                    if (page == 1) {
                        mAdapter.setNewData(bean.data)
                    } else {
                        mAdapter.addData(bean.data)
                    }
                } else {
                    // Only a load-more error rolls page back; a failed page 1 keeps page at 1.
                    loadMoreFailed = page > 1
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + bean.message)
                }
                // Runs after both success and error codes, so a failed refresh on an empty list
                // still shows the empty view.
                if (mAdapter.data.isEmpty()) {
                    binding.slInLayout.showEmpty()
                } else {
                    binding.slInLayout.showContent()
                }
            } catch (e: Exception) {
                // Parse errors are only logged; the finish step below still runs.
                e.printStackTrace()
            }
        }
        // Whichever gesture matches page is ended, so the refresh header or footer never stays
        // spinning after a reply.
        if (page == 1) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        if (loadMoreFailed) {
            page--
        }
    }

    /**
     * 详情页面返回之后需要判断是否是支付界面返回的，如果支付成功，重新加载页面数据， 并将RESULT 设置为6 返回上一级页面
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child screen returning 6 reloads the list and passes
        // 6 on to this screen's caller.
        if (resultCode == 6) {
            refreshLayout.autoRefresh()
            setResult(6)
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    private fun initRV() {
        mAdapter = HousePayListAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        // Copies the tapped order's fields into extras and starts details with request code 6,
        // which onActivityResult answers.
        mAdapter.setOnItemClickListener { adapter, _, i ->
            try {
                val bean: HousePayOrder = adapter.getItem(i) as HousePayOrder
                val intent = Intent(mContext, HousePayDetailsActivity::class.java)
                intent.putExtra("INTENT_HOUSE_ADDRESS", houseAddress)
                intent.putExtra("INTENT_HOUSE_PAY_NAME", bean.paymentName)
                intent.putExtra("INTENT_HOUSE_PAY_STATE", bean.paymentState)
                intent.putExtra("INTENT_HOUSE_PAYMENT_RECORD_ID", bean.paymentRecordId)
                intent.putExtra("INTENT_HOUSE_PAY_PRICE", bean.price)
                startActivityForResult(intent, 6)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun selectedTime(view: View) {
        // The static dismiss closes any popup still open before a new one is built.
        EditCollectionPopupWindow.setDismiss()
        val popWindow = EditCollectionPopupWindow(mContext,
                resources.getDimension(R.dimen.dp_100), resources.getDimension(R.dimen.dp_80), 1)
        popWindow.setAdapterLister { _, _, o ->
            try {
                EditCollectionPopupWindow.setDismiss()
                // This text must match the first entry of the list set at the end of this method.
                // Choosing it clears both bounds and reloads at once.
                if (o as String == "全部时间") {
                    startTime = ""
                    endTime = ""
                    tv_time.text = o
                    refreshLayout.autoRefresh()
                } else {
                    //开始选取时间
                    val timePickerBuilder = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                        startTime = DateUtils.dateToStrLong(date, "yyyy-MM-dd HH:mm:ss")
                        // startTime is stored as soon as the first picker is confirmed, but
                        // nothing reloads until the end picker is confirmed. Cancelling there
                        // leaves the new start with the old endTime.
                        tv_time.text = startTime
                        val timePickerBuilder = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                            //结束时间
                            endTime = DateUtils.dateToStrLong(date, "yyyy-MM-dd HH:mm:ss")
                            // trimIndent leaves the start and end times on two lines, with the
                            // start on top.
                            tv_time.text = """
                                ${startTime}
                                ${endTime}
                                """.trimIndent()
                            refreshLayout.autoRefresh()
                        }).setType(booleanArrayOf(true, true, true, true, true, true)) // 默认全部显示
                                .setCancelText("取消") //取消按钮文字
                                .setSubmitText("确认") //确认按钮文字
                                .setContentTextSize(18) //滚轮文字大小
                                .setTitleSize(20) //标题文字大小
                                .setTitleText("结束时间") //标题文字
                                .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
                                .isCyclic(true) //是否循环滚动
                                .setLabel("年", "月", "日", "时", "分", "秒")
                                .isCenterLabel(false) //是否只显示中间的label，默认显示三个
                                .isDialog(false) //是否显示为对话框样式
                        timePickerBuilder.build().show()
                    }).setType(booleanArrayOf(true, true, true, true, true, true)) // 默认全部显示
                            .setCancelText("取消") //取消按钮文字
                            .setSubmitText("确认") //确认按钮文字
                            .setContentTextSize(18) //滚轮文字大小
                            .setTitleSize(20) //标题文字大小
                            .setTitleText("开始时间") //标题文字
                            .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true) //是否循环滚动
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false) //是否只显示中间的label，默认显示三个
                            .isDialog(false) //是否显示为对话框样式
                    timePickerBuilder.build().show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Shown 5dp below the time label; its entries are filled in right after.
        popWindow.showAsDropDown(tv_time, 0, resources.getDimension(R.dimen.dp_5).toInt())
        // The order matters: the first entry clears the filter, and any other entry opens the
        // pickers.
        val data = arrayListOf(
                "全部时间",
                "其它时间")
        popWindow.setAdapterNewData(data)
    }
}
