/*
 * Lists property-cost rows from one API path and opens a payment screen for a house when its row
 * is tapped. initView checks the login state, binds the views, sets up the adapter and starts a
 * refresh. The refresh listener posts request 3501, and onSuccess parses the reply into the
 * adapter and switches the state layout between its empty and content views. The code 3501 ties
 * showLoading and onSuccess to that request alone. A result code of 6 on return from the payment
 * screen starts another refresh.
 */
package com.cymelin.userclient.ui.activity.mine.fee

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.databinding.ActivityPropertyCostsBinding
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.pay.PropertyCost
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.adapter.PropertyCostsAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils

class PropertyCostsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var binding: ActivityPropertyCostsBinding
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rv: RecyclerView
    private lateinit var stateLayout: StateLayout
    private lateinit var mAdapter: PropertyCostsAdapter
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutBindingView(): View {
        // getLayoutId returns 0, and the screen is built from this binding instead; initView reads
        // its views from the stored binding.
        binding = ActivityPropertyCostsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        setTitle("物业费")
        // Returning here leaves refreshLayout, rv, stateLayout and mAdapter unset, so no list is
        // built and no request is posted.
        if (MyApp.isNeedLogin()) {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.putExtra("TAG_EXIT", true)
            mContext.startActivity(intent)
            return
        }
        refreshLayout = binding.propertyCostsRefresh
        rv = binding.propertyCostsRv
        stateLayout = binding.slInLayout
        initRV()
        // The request has an empty body and request code 3501, which showLoading and onSuccess
        // both match on.
        refreshLayout.setOnRefreshListener {
            mPresenter!!.postData("/api/appPay/getAllHousePay", "", 3501)
        }
        // Only pull-to-refresh is offered, and every successful reply replaces the whole list.
        refreshLayout.setEnableLoadMore(false)
        // autoRefresh fires the listener above, so the first load runs through the same request
        // and reply handling as a manual pull.
        refreshLayout.autoRefresh()
    }

    override fun loadData() {
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
        // The pull-to-refresh header already indicates loading for this request
        if (requestCode == 3501)
            return
        super.showLoading(requestCode, showMsg)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 3501) {
            try {
                // The header is stopped before parsing, so it also stops when parsing throws and
                // control goes to the catch.
                refreshLayout.finishRefresh()
                val json = JsonUtils.jsonToBean(
                    result,
                    ResultListJson::class.java,
                    PropertyCost::class.java
                )
                if (json.code == Api.SUCCESS_CODE) {
                    // setNewData replaces the rows shown rather than appending to them.
                    mAdapter.setNewData(json.data as MutableList<PropertyCost>)
                } else {
                    // The prefix is looked up by the request code 3501, not by json.code, and the
                    // server's message follows it.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
                // The empty view follows this reply's data whatever the code was. A reply with no
                // data list throws, and the catch below follows the rows already shown instead.
                if (json.data.isEmpty())
                    stateLayout.showEmpty()
                else
                    stateLayout.showContent()
            } catch (e: Exception) {
                e.printStackTrace()
                if (mAdapter.data.isEmpty())
                    stateLayout.showEmpty()
                else
                    stateLayout.showContent()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list when returning from the house payment list
        if (resultCode == 6)
            refreshLayout.autoRefresh()
    }

    private fun initRV() {
        mAdapter = PropertyCostsAdapter(ArrayList<PropertyCost>())
        rv.setLayoutManager(LinearLayoutManager(mContext))
        rv.setAdapter(mAdapter)
        // A tap passes the house name, the district and house joined with no separator, and the
        // house id. The payment screen is started with request code 6, and onActivityResult
        // reloads when the result code is 6.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            try {
                val data = adapter.getItem(position) as PropertyCost
                val intent = Intent(mContext, HousePayListActivity::class.java)
                intent.putExtra("INTENT_HOUSE_NAME", data.houseName)
                intent.putExtra(
                    "INTENT_HOUSE_ADDRESS",
                    data.residentialDistricName + data.bindingHouse
                )
                intent.putExtra("INTENT_HOUSE_ID", data.houseId)
                startActivityForResult(intent, 6)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
