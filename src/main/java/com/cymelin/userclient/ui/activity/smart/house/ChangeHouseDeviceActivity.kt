/*
 * Shows the houses in the user's default community and lets the user pick one. initView reads the
 * community id and builds the list. loadData then requests the houses for that community, and
 * onSuccess passes the result to setRvData, which preselects the stored default house. Tapping a
 * row clears all selections through the adapter and selects only the tapped house. An empty result
 * closes the screen with a message.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mine.House
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.mine.home.AddHouseActivity
import com.cymelin.userclient.ui.activity.smart.adapter.DeviceHouseAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserSettingInfo

/**
 * 功能：选择要关联的小区房屋界面
 **/
class ChangeHouseDeviceActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {

    private var homeAdapter: DeviceHouseAdapter? = null
    private var rv: RecyclerView? = null
    /**
     * Set in initView. loadData builds its URL from this value, so initView must run first;
     * otherwise the query carries the text null.
     */
    private var communityId: Long? = null
    private var tv_right: TextView? = null

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_device_house
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun loadData() {
        // onSuccess recognizes this response by its path, not by the request code 1203.
        mPresenter!!.postData("/api/homePage/getAllHouseById?residentialDistricId=$communityId", "", 1203)
    }

    override fun initView() {
        title = "要关联的小区房屋"
        communityId = UserSettingInfo.getInstance(this).getDefaultCommunityId()
        tv_right = findViewById(R.id.tv_other)
        tv_right!!.setText("完成")
        tv_right!!.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right!!.visibility = View.VISIBLE
        rv = findViewById(R.id.change_house_rv_room)
        initRV()
    }

    /**
     * Exceptions from parsing or casting in either branch are only logged, and the list keeps its
     * earlier contents.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            if (path == "/api/homePage/getAllHouseById") {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    val data = json.data as List<House>
                    setRvData(data)
                    homeAdapter!!.getData().size
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + json.message)
                }
            } else if (requestCode == 3201) {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    val data = json.data as List<House>
                    setRvData(data)
                    homeAdapter!!.getData().size
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + json.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRV() {
        homeAdapter = DeviceHouseAdapter(ArrayList())
        rv!!.layoutManager = LinearLayoutManager(mContext)
        rv!!.adapter = homeAdapter
        homeAdapter!!.setOnItemClickListener { a, v, p ->
            try {
                //单选：清除其他选择，选中当前项
                homeAdapter!!.setAll(false)
                val item = a.getItem(p) as House
                item.isSelected = true
                a.notifyItemChanged(p)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setRvData(list: List<House>) {
        // An empty or null list closes the screen, because there is nothing to choose from.
        if (list == null || list.isEmpty()) {
            ToastUtil.shortToast(mContext, "未获取到房屋数据，请重试")
            finish()
            return
        }
        val id = UserSettingInfo.getInstance(mContext).getDefaultHouseId()
        // An id of 0 means there is no default house, so nothing is preselected. Otherwise each
        // house with a matching id is selected: with a default id of 12 and houses 7 and 12, only
        // house 12 starts ticked.
        if (id != 0L) {
            for (t in list) {
                //如果是默认房屋，将其设置选中状态
                if (id == t.getHouseId()) {
                    t.setSelected(true)
                }
            }
        }

        // setNewData gives the adapter the houses with their selection flags already set, so the
        // default appears ticked when the list is first drawn.
        homeAdapter!!.setNewData(list)
    }

    private fun clickAddHouse(view: View) {
        val intent = Intent(mContext, AddHouseActivity::class.java)
        startActivity(intent)
    }

    override fun onRightTextClick(view: View) {
    }
}
