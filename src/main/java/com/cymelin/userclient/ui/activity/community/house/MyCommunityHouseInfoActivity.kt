/*
 * Shows the family members registered to one community house and lets the current user edit, add
 * or delete members, or leave the house. The house and community ids come from the launching
 * intent in initView. Every onResume fetches the house detail, and onSuccess passes that reply to
 * setRvData, which fills isHomeowner and ownerManagementId. It then calls setHomeowner, which
 * hides or relabels controls based on that flag. Item clicks, the add button and the leave button
 * all read this shared state, so before the first detail reply they act as for a non-homeowner
 * with an empty ownerManagementId.
 */
package com.cymelin.userclient.ui.activity.community.house

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.communitys.MyHouseInfo
import com.cymelin.userclient.model.communitys.OwnerManagementInfo
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.community.adapter.FamilyCommunityMemberAdapter
import com.cymelin.userclient.ui.activity.community.model.ApplyJoinHouseMemberInfo
import com.cymelin.userclient.ui.activity.mine.ScanActivity
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserInfo

class MyCommunityHouseInfoActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_community_house_info
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {//注册ui事件
        // A missing extra gives 0, so houseID is never null once initView has run; the request
        // URLs and deleteHouse use it as a number.
        houseID = intent.getLongExtra("INTENT_HOUSE_ID", 0)
        residentialDistricId = intent.getLongExtra("INTENT_COMMUNITY_ID", 0)
        setTitle("小区房屋家庭成员")
        findViewById<Button>(R.id.community_house_btn_delete).setOnClickListener(this)
        findViewById<ImageButton>(R.id.exit_my_community).setOnClickListener(this)
        findViewById<ImageButton>(R.id.add_house_scan).setOnClickListener(this)
        findViewById<ImageButton>(R.id.add_house_user).setOnClickListener(this)
        initRV()
    }

    override fun loadData() {
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt after returning from
        // ApplyJoinHouseMemberActivity or ScanActivity; onSuccess picks the reply by its path, not
        // by the 3302 code.
        mPresenter.postData("/api/house/getOwnerManagementHouseDetailById?houseId=$houseID", "", 3302)
    }

    /**
     * Must run after setRvData so isHomeowner reflects the latest reply. A non-homeowner loses the
     * address and the exit icon, and the bottom button is relabelled as the leave-house action; a
     * homeowner has that button hidden instead.
     */
    private fun setHomeowner() {
        if (!isHomeowner) {
            findViewById<TextView>(R.id.community_house_et_home_addr).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.exit_my_community).visibility = View.INVISIBLE
            findViewById<Button>(R.id.community_house_btn_delete).text = "退出小区房屋"
        } else {
            findViewById<Button>(R.id.community_house_btn_delete).visibility = View.INVISIBLE
        }
    }

    /**
     * Only setRvData changes it, and only to true, so a user once seen as homeowner stays one
     * while this screen lives.
     */
    private var isHomeowner = false
    private lateinit var mAdapter: FamilyCommunityMemberAdapter
    private var houseID: Long? = null
    private var residentialDistricId: Long = 0
    /**
     * The current user's own membership record id, as text; it stays empty until a detail reply
     * lists that user, which onClick checks before leaving.
     */
    private var ownerManagementId: String = ""
    private fun initRV() {
        mAdapter = FamilyCommunityMemberAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.family_member_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.family_member_rv).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var userInfo: OwnerManagementInfo = mAdapter.getItem(position) as OwnerManagementInfo
            // Tapping one's own row is allowed even for non-homeowners: the owner record is
            // locked, any other own record opens the editor in mode 2.
            if (userInfo.userId == UserInfo.getInstance(mContext).userId) {
                if (userInfo.memberType == 1) {
                    ToastUtil.shortToast(this, "房主信息不能修改，请联系物业")
                } else {
                    var intent = Intent(mContext, ApplyJoinHouseMemberActivity::class.java)
                    intent.putExtra("INTENT_HOUSE_ID", houseID)
                    intent.putExtra("INTENT_HOUSE_IS_HOMEOWNER", isHomeowner)
                    intent.putExtra("INTENT_HOUSE_MODIFY", 2)
                    intent.putExtra("INTENT_HOUSE_MEMBER_ID", userInfo.ownerManagementId)
                    intent.putExtra("INTENT_COMMUNITY_ID", residentialDistricId)
                    startActivityForResult(intent, 2)
                }
                return@setOnItemClickListener
            }
            // Rows of other members can be edited only by the homeowner, in mode 1, and the owner
            // row stays locked.
            if (!isHomeowner) {
                ToastUtil.shortToast(this, "只有房主才能修改小区家庭成员")
                return@setOnItemClickListener
            }
            if (userInfo.memberType == 1) {
                ToastUtil.shortToast(this, "房主信息不能修改，请联系物业")
            } else {
                var intent = Intent(mContext, ApplyJoinHouseMemberActivity::class.java)
                intent.putExtra("INTENT_HOUSE_ID", houseID)
                intent.putExtra("INTENT_HOUSE_IS_HOMEOWNER", isHomeowner)
                intent.putExtra("INTENT_HOUSE_MODIFY", 1)
                intent.putExtra("INTENT_HOUSE_MEMBER_ID", userInfo.ownerManagementId)
                intent.putExtra("INTENT_COMMUNITY_ID", residentialDistricId)
                startActivityForResult(intent, 2)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                var user = mAdapter.getItem(position) as OwnerManagementInfo
                when (view.id) {
                    R.id.item_family_member_one_iv_delete -> {
                        // The deleted member's house id is the one this screen was opened with.
                        // Any cast failure is caught below and only logged.
                        val houseId = houseID
                        ConfirmDialog.builder(mContext).setTitle("确定要删除该成员？删除之后无法恢复").setLeftText("确认").setRightText("取消").setOnClickListener { dia ->
                            ConfirmDialog.dismiss(mContext)
                            // Only the left, confirming button sends the delete request with code
                            // 3306; the right button just closes the dialog.
                            if (dia.id == R.id.dialog_confirm_btn_left) {
                                mPresenter.postData("/api/house/deleteFamilyMember?userId=" + user.userId + "&houseId=" + houseId, "", 3306)
                            }
                        }.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * With no member list in the reply, the adapter is left untouched and the previous rows stay
     * shown.
     */
    private fun setRvData(myHouseInfo: MyHouseInfo) {
        val ownerManagementParams = myHouseInfo.ownerManagementParams
        if (ownerManagementParams == null) {
            return
        }
        // homeowner turns true only at the current user's owner record and then stays true, so
        // each row gets the flag as it stands when that row is reached: rows [member, owner = me,
        // member] get false, true, true.
        var homeowner = false
        if (ownerManagementParams.isNotEmpty()) {
            for (i in ownerManagementParams) {
                if (i.memberType == 1) {
                    val userId = i.userId
                    if (i.userId == UserInfo.getInstance(mContext).userId) {
                        isHomeowner = true
                        ownerManagementId = i.ownerManagementId.toString()
                        homeowner = true
                    }
                } else {
                    val userId = i.userId
                    // A non-owner record of the current user only supplies ownerManagementId,
                    // which the leave-house request needs.
                    if (i.userId == UserInfo.getInstance(mContext).userId) {
                        ownerManagementId = i.ownerManagementId.toString()
                    }
                }
                i.isHomeowner = homeowner
            }
        }
        // Hands over the same list that was just marked, replacing all previous rows.
        mAdapter.setNewData(myHouseInfo.ownerManagementParams)

    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            if (path.equals("/api/house/getOwnerManagementHouseDetailById")) {//获取用户成员列表
                val resultModel = JsonUtils.jsonToBean(result, ResultJson::class.java, MyHouseInfo::class.java)
                // On a non-success code nothing on screen changes; the reply is only logged.
                if (resultModel.code == Api.SUCCESS_CODE) {
                    val myHouseInfo = resultModel.data as MyHouseInfo
                    setRvData(myHouseInfo)
                    setHomeowner()
                    findViewById<TextView>(R.id.community_house_et_home_name).text = myHouseInfo.residentialDistricName
                    findViewById<TextView>(R.id.community_house_et_home_addr).text = myHouseInfo.bindingHouse
                }
                Log.i("测试", resultModel.toString())

            } else if (path.equals("/api/ownerManagement/deleteOwnerManagementByApp")) {//退出小区房屋
                // Reply to deleteHouse's request: on success this screen closes.
                val resultModel = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultModel.code == Api.SUCCESS_CODE) {
                    finish()
                } else {
                    // requestCode here is the 0 that deleteHouse posted with, so the toast is the
                    // message mapped for code 0 followed by the server's message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultModel.message)
                }
                Log.i("测试", resultModel.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only delegates: results from the member editor (code 2) and the scanner (code 1) are not
     * read here, and onResume does the refresh instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.community_house_btn_delete -> {
                // Leaving is refused until a detail reply has listed the current user and filled
                // ownerManagementId.
                if (TextUtils.isEmpty(ownerManagementId)) {
                    ToastUtil.shortToast(this, "数据出错")
                    return
                }
                deleteHouse()
            }
            R.id.add_house_user -> {
                // Same homeowner rule as for editing other members' rows.
                if (!isHomeowner) {
                    ToastUtil.shortToast(this, "只有房主才能添加小区家庭成员")
                    return
                }
                var intent = Intent(this, ApplyJoinHouseMemberActivity::class.java)
                intent.putExtra("INTENT_HOUSE_ID", houseID)
                // Mode 0 is sent only from this add button, while row taps send 1 or 2; no member
                // id is passed.
                intent.putExtra("INTENT_HOUSE_MODIFY", 0)
                intent.putExtra("INTENT_COMMUNITY_ID", residentialDistricId)
                startActivityForResult(intent, 2)
            }
            R.id.add_house_scan -> {
                val intent = Intent(mContext, ScanActivity::class.java)
                intent.putExtra("INTENT_NEED_RETURN_CODE", true)//需要扫描的返回结果
                intent.putExtra("INTENT_SCAN_TYPE_TITLE", "关联智能家居的小区")
                startActivityForResult(intent, 1)
            }
        }
    }

    private fun deleteHouse() {
        ConfirmDialog.builder(mContext).setTitle("是否退出此小区房屋").setLeftText("确认").setRightText("取消").setOnClickListener { dialog ->
            ConfirmDialog.dismiss(mContext)
            if (dialog.id == R.id.dialog_confirm_btn_left) {
                val managementInfo = ApplyJoinHouseMemberInfo()
                managementInfo.ownerManagementId = ownerManagementId
                // houseID was set in initView, so this is its decimal text, e.g. 15 becomes "15".
                managementInfo.houseId = houseID.toString() + ""
                // Request code 0 is what onSuccess later passes to the error-message lookup when
                // this call fails.
                mPresenter.postData("/api/ownerManagement/deleteOwnerManagementByApp", JsonUtils.beanToJson(managementInfo), 0)
            }
        }.show()
    }

    private fun initData() {
    }

    override fun getLayoutBindingView(): View? {
        return null
    }


}
