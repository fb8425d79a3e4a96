/*
 * Shows firmware versions in a RecyclerView wrapped by a StateLayout that switches between empty
 * and content views. Each onResume posts request 3103. onSuccess parses the reply as a
 * ResultListJson of AppFirmwareVersion, passes it to the adapter, then picks the empty or content
 * state from the adapter's data. Tapping an item of type 1 stores that device version and its
 * parent item's data through MyAppUtils, then opens UpdateDetailsActivity.
 */
package com.cymelin.userclient.ui.activity.mine

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.BaseEntity
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mine.AppFirmwareVersion
import com.cymelin.userclient.model.mine.DeviceVersion
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.UpdateAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils

class UpdateActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var slInLayout: StateLayout
    private lateinit var rv: RecyclerView
    private lateinit var mAdapter: UpdateAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_update
    }

    override fun loadData() {}

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        title = "固件更新"
        rv = findViewById<View>(R.id.update_rv) as RecyclerView
        slInLayout = findViewById(R.id.slInLayout)
        initRV()
    }

    override fun onResume() {
        super.onResume()
        // Issued in onResume rather than once, so the list is reloaded whenever the user returns,
        // including from the details screen.
        mPresenter!!.postData("/api/house/getAllFirmwareVersion", "",
                3103)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 3103) {
            try {
                val data: ResultListJson<*> = JsonUtils.jsonToBean(result, ResultListJson::class.java,
                        AppFirmwareVersion::class.java)
                if (data.code == Api.SUCCESS_CODE) {
                    // The unchecked cast relies on the element class passed to jsonToBean above.
                    mAdapter.setRvData(data.data as MutableList<AppFirmwareVersion>)
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + data.message)
                }
                // Runs even after an error code, so a failed first load with no earlier data shows
                // the empty view.
                if (mAdapter.getData().isEmpty()) {
                    slInLayout.showEmpty()
                } else {
                    slInLayout.showContent()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initRV() {
        // The adapter starts with an empty list so it exists before the first response arrives.
        mAdapter = UpdateAdapter(ArrayList<BaseEntity>())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    val entity: BaseEntity =
                            adapter.getItem(position) as BaseEntity
                    // Only items of type 1 respond to taps; other item types are ignored by this
                    // listener.
                    if (entity.getItemType() == 1) {
                        val deviceVersion: DeviceVersion = entity.getData() as DeviceVersion
                        MyAppUtils.saveFileInfo(mContext, deviceVersion,
                                "FILE_INFO_DEVICE_VERSION")
                        // getParentPosition finds the group item that holds this entry; its data
                        // is saved under a second key so the details screen gets both.
                        val parent: BaseEntity = adapter.getItem(adapter.getParentPosition(entity)) as BaseEntity
                        MyAppUtils.saveFileInfo(mContext, parent.getData(),
                                "FILE_INFO_DEVICE_VERSION_FIRMWARE")
                        // Request code 6; when the user comes back, onResume reloads the list.
                        startActivityForResult(Intent(mContext, UpdateDetailsActivity::class.java),
                                6)
                    }
                } catch (e: Exception) {
                    // Any failed cast or lookup is logged and the tap does nothing.
                    e.printStackTrace()
                }
            }
        })
    }
}
