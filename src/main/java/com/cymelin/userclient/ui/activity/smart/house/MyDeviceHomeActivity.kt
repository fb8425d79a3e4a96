/*
 * Lists the houses the logged-in user belongs to, marks the ones the user owns, and opens a
 * house's device screen when its row is tapped. onResume requests the house list with code 3201
 * and clears the stored house file. onSuccess parses the reply, and setRvData sets the owner flags
 * and fills the adapter. Tapping a row saves that House into the same file slot before starting
 * CommunityDeviceHouseActivity, and the slot is cleared again each time this screen resumes. The
 * "+" header button opens AddDeviceHouseActivity.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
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
import com.cymelin.userclient.ui.activity.smart.adapter.HomeDeviceAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserInfo

class MyDeviceHomeActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {
    /**
     * Set in initRV during initView; onSuccess reads its data, so it must exist before a reply
     * arrives.
     */
    private lateinit var mAdapter: HomeDeviceAdapter

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_device_home
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        setTitle("家居房屋")
        showAddButton()
        initRV()
    }

    override fun onRightClick(view: View) {
        startActivity(Intent(mContext,AddDeviceHouseActivity::class.java))
    }

    /**
     * Loading happens in onResume instead, so the list is requested again on every return to this
     * screen.
     */
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        //获取房屋列表
        mPresenter.postData(
            "/api/house/getAllHouse",
            "", 3201
        )
        //清空已存储的房屋
        MyAppUtils.saveFileInfo(mContext, null, "FILE_INFO_HOUSE")
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            //房屋列表
            3201 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultListJson::class.java,
                        House::class.java
                    ) as ResultListJson<House>
                    if (json.code == Api.SUCCESS_CODE) {
                        setRvData(json.data as List<House>)
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                    // Checked after both success and error codes, so a failed first load shows the
                    // empty state.
                    if (mAdapter.data.isEmpty()) {
                        findViewById<StateLayout>(R.id.slInLayout).showEmpty()
                    } else {
                        findViewById<StateLayout>(R.id.slInLayout).showContent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setRvData(houseList: List<House>) {
        for (house in houseList) {
            // Starts false for each house and becomes true once a member matches the owner rule.
            var isHomeowner = false
            //判断是否是房主
            if (!house.houseUserParams.isNullOrEmpty()) {
                for (user in house.houseUserParams) {
                    // A member counts as the owner when memberType is 1 and their userId equals
                    // the logged-in user's id.
                    if (user.memberType == 1 &&
                        user.userId == UserInfo.getInstance(mContext).getUserId()
                    ) {
                        isHomeowner = true
                    }
                    // Receives the running flag for the house rather than a per-member test: for
                    // members [A, me as type 1, B], A gets false and both me and B get true.
                    user.isHomeowner = isHomeowner
                }
            }
            // A house with a null or empty member list keeps false.
            house.isHomeowner = isHomeowner
        }
        mAdapter.setNewData(houseList)
    }

    /**
     * 初始化「+」号
     */
    private fun showAddButton() {
        // Same padding as the room screen: right padding four times the others, e.g. 10.0 px gives
        // 10, 10, 40, 10.
        val right = resources.getDimension(R.dimen.dp_5).toInt()
        findViewById<LinearLayout>(R.id.ll_right).setPadding(
            right, right, right * 4,
            right
        )
        findViewById<LinearLayout>(R.id.ll_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.i_add)
    }

    private fun initRV() {
        mAdapter = HomeDeviceAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.my_home_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.my_home_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val house = adapter.getItem(position) as House
                //存储当前点击到的house，house存在于file中
                if (MyAppUtils.saveFileInfo(mContext, house, "FILE_INFO_HOUSE")) {
                    startActivity(Intent(mContext,CommunityDeviceHouseActivity::class.java).apply {
                        // Passes the house id and the owner flag computed in setRvData to the next
                        // screen.
                        putExtra("INTENT_HOUSE_ID", house.houseId)
                        //标记当前登录用户是否是该房屋的房主
                        putExtra("INTENT_HOUSE_IS_HOMEOWNER", house.isHomeowner)
                    }
                    )
                } else {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
