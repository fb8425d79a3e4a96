/*
 * Fetches all residential districts once when the screen opens and shows them as a tappable list.
 * initView builds the adapter before it sends the request, because onSuccess writes into that
 * lateinit adapter. onSuccess matches the answer by its path, fills the adapter and switches the
 * StateLayout between empty and content. Tapping a district opens NoticeActivity, passing that
 * district's id as an extra.
 */
package com.cymelin.userclient.ui.activity.community.notice

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.communitys.Community
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.community.adapter.CommunityNoticeAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils

class CommunityNoticeActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {
    private lateinit var rv: RecyclerView
    private lateinit var slInLayout: StateLayout
    private lateinit var mAdapter: CommunityNoticeAdapter
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_notice
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun loadData() {
    }

    override fun initView() {
        setTitle("小区列表")
        rv = findViewById(R.id.notice_rv)
        slInLayout = findViewById(R.id.slInLayout)
        initRV()
        // This is the only request the screen sends: there is no pull-to-refresh, so the list
        // loads once per creation.
        mPresenter.postData("/api/homePage/getAllResidentialDistric", "", 1001)
    }

    override fun showLoading(requestCode: Int, showMsg: String) {
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            // The district answer is picked by its path, not by its request code; any other path
            // falls through to the request-code branches below.
            when (path) {
                "/api/homePage/getAllResidentialDistric" -> {
                    val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, Community::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // On a success code the server list replaces the adapter contents; on any
                        // other code the old contents stay and a toast shows the server message.
                        mAdapter.setNewData(json.data as MutableList<Community>)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                    // This runs after both outcomes, so a first load that fails leaves the adapter
                    // empty and shows the empty state.
                    if (mAdapter.data.isEmpty()) slInLayout.showEmpty() else slInLayout.showContent()
                }
                else -> when (requestCode) {
                    1003 -> {
                    }
                    1004 -> {
                        val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                        json.code
                    }
                }
            }
        } catch (e: Exception) {
            // Parse errors are only printed, and the StateLayout keeps whatever it showed before.
            e.printStackTrace()
        }
    }

    private fun initRV() {
        mAdapter = CommunityNoticeAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Community
            val intent = Intent(mContext, NoticeActivity::class.java)
            // NoticeActivity reads this same key and treats an id of 0 as "no district".
            intent.putExtra("INTENT_COMMUNITY_ID", item.residentialDistricId)
            startActivity(intent)
        }
    }
}
