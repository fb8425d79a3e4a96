/*
 * Shows the members of one smart-home house and lets a homeowner rename the house, add members by
 * scanning a personal card QR code, remove members or delete the house, while a non-owner can only
 * leave it. initView reads the house id and role from the launching Intent and wires the views,
 * then loadData sets the controls for that role, loads the stored House record and requests the
 * house detail. Requests go out through mPresenter, and onSuccess routes each reply by path or
 * request code to refresh the list, update the name field or close the screen. Adding or removing
 * a member is followed by a fresh detail request, so the list is always rebuilt from the server's
 * reply.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mine.House
import com.cymelin.userclient.model.smart.HouseInfo
import com.cymelin.userclient.model.smart.HouseUser
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.mine.ScanActivity
import com.cymelin.userclient.ui.activity.smart.adapter.FamilyDeviceMemberAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import java.net.URLEncoder

/**
 * 家居房屋成员界面
 */
class CommunityDeviceHouseActivity : BaseActivity<MainPresenterImpl?, MainModelImpl?>(), MainContract.MainView,
    View.OnClickListener {
    /**
     * Taken from the Intent in initView. getLongExtra falls back to 0, so this is never null once
     * initView has run; it is the id used in every house request except rename.
     */
    private var houseID: Long? = null
    /**
     * Filled only by initData from stored data; rename and the default-house checks read houseId
     * from here, not from houseID.
     */
    private var houseData: House? = null
    /**
     * Assigned only in initView, yet read with !! in several places, so those reads need initView
     * to have run first.
     */
    private var isHomeowner: Boolean? = null
    /**
     * Created in initRV before any data arrives; setRvData later swaps its contents.
     */
    private lateinit var mAdapter: FamilyDeviceMemberAdapter


    /**
     * Clicks from the edit label, the delete/quit button, the layout and the QR button all go to
     * onClick below; the layout id has no branch there.
     */
    override fun initView() {
        houseID = intent.getLongExtra("INTENT_HOUSE_ID", 0)
        isHomeowner = intent.getBooleanExtra("INTENT_HOUSE_IS_HOMEOWNER", false)

        setTitle("家居房屋成员")
        val mIv_edit_name = findViewById<TextView>(R.id.community_house_tv_edit)
        mIv_edit_name.setOnClickListener(this)
        val mBtn_delete_house = findViewById<Button>(R.id.community_house_btn_delete)
        mBtn_delete_house.setOnClickListener(this)
        val mLinear_layout = findViewById<LinearLayout>(R.id.linear_layout)
        mLinear_layout.setOnClickListener(this)
        val mAdd_device =
            findViewById<ImageButton>(R.id.exit_device_community)
        mAdd_device.setOnClickListener(this)
        initRV()

        // Consumes Send, Done and Enter key-down by returning true, so the IME performs no default
        // action for them; any other action returns false and is left to the system.
        findViewById<EditText>(R.id.community_house_et_home_name)
            .setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action
                ) {
                    return@OnEditorActionListener true
                }
                false
            })
           
    }

    /**
     * isHomeowner is dereferenced with !! here, so this relies on initView having already read it
     * from the Intent.
     */
    override fun loadData() {
        findViewById<EditText>(R.id.community_house_et_home_name).isEnabled = false
        if (!isHomeowner!!) {
            // INVISIBLE rather than GONE keeps the hidden edit label and QR button taking up their
            // layout space.
            findViewById<TextView>(R.id.community_house_tv_edit).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.exit_device_community)
                .visibility = View.INVISIBLE
            findViewById<Button>(R.id.community_house_btn_delete)
                .setText("退出家居房屋")
        } else {
            findViewById<Button>(R.id.community_house_btn_delete)
                .setText("删除家居房屋")
        }
        // Placeholder text shown until the detail reply replaces it in onSuccess.
        findViewById<TextView>(R.id.community_device_house)
            .setText("未关联到任何小区家居房屋")
        // initData loads houseData before any rename or delete can be triggered; if nothing is
        // stored it shows a toast and goes back.
        initData()
        // The reply is matched in onSuccess by its path, not by the 3302 code.
        mPresenter!!.postData("/api/house/getHouseDetailById?houseId=" + houseID, "",3302)
    }

    /**
     * Starts the adapter on an empty list so the header is visible before the member list loads.
     */
    private fun initRV() {
        val head = ArrayList<HouseUser>()
        mAdapter = FamilyDeviceMemberAdapter(head)
        findViewById<RecyclerView>(R.id.family_member_rv).setLayoutManager(LinearLayoutManager(mContext))
        findViewById<RecyclerView>(R.id.family_member_rv).setAdapter(mAdapter)
        val mHead = layoutInflater.inflate(R.layout.item_family_member_head, null)
        // The header holds the add button; member rows come after it in the adapter.
        mAdapter.addHeaderView(mHead)
        //点击添加图标 扫码添加成员
        val mIv_add =
            mHead.findViewById<ImageButton>(R.id.item_family_member_zero_iv_add)
        mIv_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d("测试", "我被点击了")
                // Non-owners get a toast and never reach the scanner.
                if (!isHomeowner!!) {
                    ToastUtil.shortToast(this@CommunityDeviceHouseActivity, "只有管理员才能添加成员")
                    return
                }
                val intent = Intent(
                    this@CommunityDeviceHouseActivity,
                    ScanActivity::class.java
                )
                intent.putExtra("INTENT_NEED_RETURN_CODE", true)
                intent.putExtra("INTENT_SCAN_TYPE_TITLE", "添加家居房屋成员")
                // The reply is handled in onActivityResult, which checks the resultCode for 1 and
                // ignores this request code.
                startActivityForResult(intent, 1)
            }
        })
        //点击删除图标 删除成员
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mData = mAdapter.getItem(position) as HouseUser
            // Only the delete icon inside a row reacts; mData is captured before the dialog opens,
            // so the confirmed request targets the row that was tapped.
            if (view.id == R.id.item_family_member_one_iv_delete) {
                ConfirmDialog.builder(mContext).setTitle("确定要删除该成员？删除之后无法恢复")
                    .setLeftText("确认").setRightText("取消")
                    .setOnClickListener { view ->
                        ConfirmDialog.dismiss(mContext)
                        // The left button is the confirm button; the right one only closes the
                        // dialog.
                        if (view.id == R.id.dialog_confirm_btn_left) {
                            mPresenter!!
                                .postData(
                                    "/api/house/deleteFamilyMember?userId=" + mData.userId + "&houseId=" + houseID,
                                    "",3306
                                )
                        }
                    }.show()
            }
        }
    }

    /**
     * Marks every member with the viewer's role before handing the list over, so each row carries
     * that flag; setNewData then replaces the adapter's previous list.
     */
    private fun setRvData(houseList: List<HouseUser>) {
        for (houseUser in houseList) {
            houseUser.isHomeowner = isHomeowner!!
        }
        mAdapter.setNewData(houseList)
    }

    /**
     * Branches are tested in order, the first four on path and the rest on requestCode, and only
     * the first match runs. Every branch sits inside one try, so a parse error or a failed !! is
     * printed and the screen is left unchanged.
     */
    override fun onSuccess(result: String, path: String,requestCode:Int) {
        try {
                if (path == "/api/house/getHouseDetailById") {
                    val resultJson = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java,
                        HouseInfo::class.java
                    )
                    // On a non-success code this branch shows nothing and only logs.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val houseInfo = resultJson.data as HouseInfo?
                        setRvData(houseInfo!!.houseUserParams)
                        // An empty district name shows the unlinked text and clears the address;
                        // otherwise both come from the reply.
                        if (TextUtils.isEmpty(houseInfo?.residentialDistricName)) {
                            findViewById<TextView>(R.id.community_device_house)
                                .setText("未关联到任何小区房屋")
                            findViewById<TextView>(R.id.community_device_house_address)
                                .setText("")
                        } else {
                            findViewById<TextView>(R.id.community_device_house)
                                .setText(houseInfo?.residentialDistricName)
                            findViewById<TextView>(R.id.community_device_house_address)
                                .setText(houseInfo?.bindingHouse)
                        }
                    }
                    Log.i("测试", resultJson.toString())
                } else if (path == "/api/house/addFamilyMemberByApp") {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // The add request was posted from onActivityResult with code 0, so the error
                    // text here is looked up for code 0 plus the server message.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Re-requests the detail without a loading indicator; the reply comes back
                        // through the first branch and rebuilds the member list.
                        mPresenter!!
                            .postNoShowLoadingData(
                                "/api/house/getHouseDetailById?houseId=" + houseID,
                                ""
                            )
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + (resultJson.message)
                        )
                    }
                    Log.i("测试", resultJson.toString())
                } else if (path == "/api/house/deleteFamilyMember") {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // A failed delete is only logged, with no toast.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        mPresenter!!
                            .postNoShowLoadingData(
                                "/api/house/getHouseDetailById?houseId=" + houseID,
                                ""
                            )
                    }
                    Log.i("测试", resultJson.toString())
                } else if (path == "/api/house/quitHouseByFamilyMember") {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // Leaving succeeded, so the screen closes.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        finish()
                    }
                    Log.i("测试", resultJson.toString())
                } else if (requestCode == 3203){
                    // 保存接收到的房屋名称
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // Success leaves edit mode: the field is disabled, the label goes back to
                    // edit, the box background is removed and the horizontal padding is set to 0.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        findViewById<EditText>(R.id.community_house_et_home_name)
                            .setEnabled(false)
                        val mIv_edit_name =
                            findViewById<TextView>(R.id.community_house_tv_edit)
                        mIv_edit_name.setText("编辑")
                        findViewById<EditText>(R.id.community_house_et_home_name)
                            .setBackground(null)
                        val padding =
                            resources.getDimensionPixelOffset(R.dimen.dp_10)
                        findViewById<EditText>(R.id.community_house_et_home_name)
                            .setPadding(0, padding, 0, padding)
                        // The stored house name is updated only when this house is the saved
                        // default house.
                        if (houseData!!.houseId == UserSettingInfo.getInstance(mContext).defaultHouseId) {
                            UserSettingInfo.getInstance(mContext)
                                .setHouseName(findViewById<EditText>(R.id.community_house_et_home_name).getText().toString())
                        }
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + (resultJson.message)
                        )
                    }
                } else if (requestCode == 3208) {
                    // Finishes on success; on failure the toast combines the message for code 3208
                    // with the server's message.
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + (resultJson.message)
                        )
                    }
                } else if (requestCode == 3211) {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // The stored default house is cleared only when the deleted house is that
                        // default, then the screen closes either way on success.
                        if (houseData != null && houseData!!.houseId == UserSettingInfo.getInstance(
                                mContext
                            ).defaultHouseId
                        ) {
                            UserSettingInfo.getInstance(mContext).saveDefaultHouse(null)
                        }
                        finish()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + (resultJson.message)
                        )
                    }
                }
        } catch (e: Exception) {
            // Any exception in the branches ends here and is only printed.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("返回结果", resultCode.toString() + "")
        // Only the result code is checked, so any caller of this screen that returns result code 1
        // with an Intent is treated as a scan.
        if (resultCode == 1) {
            // A result with code 1 is expected to carry the Intent; the !! throws if it is null.
            val content = data!!.getStringExtra("INTENT_SCAN_QR_CODE")
            if (content == null) {
                ToastUtil.shortToast(mContext, "请扫描个人名片二维码")
                return
            }
            Log.i("返回结果", content)
            // The payload must begin with the literal "3" in double quotes; anything else gets the
            // personal card prompt.
            if (content.startsWith("\"3\"")) {
                if (houseID == null) {
                    return
                }
                // For example a payload "\"3\";{...}" splits into two parts and the second is
                // parsed. With no second part, nothing is sent and no message is shown.
                val templates = content.split(";")
                // 第二段为携带 userId 的名片数据
                if (templates.size > 1) {
                    // If the map has no numeric userId, the scan is rejected with a message.
                    val userId = JsonUtils.jsonToHtmlMap(templates[1])?.get("userId")
                        .toString().toDoubleOrNull()?.toLong()
                    if (userId == null) {
                        ToastUtil.shortToast(mContext, "请扫描个人名片二维码")
                        return
                    }
                    // Posted with request code 0; onSuccess handles it by its path.
                    mPresenter!!.postData(
                        "/api/house/addFamilyMemberByApp?houseId=" + houseID + "&userId=" + userId,
                        "",0
                    )
                }
            } else {
                ToastUtil.shortToast(mContext, "请扫描个人名片二维码")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.community_house_tv_edit -> setEditName()
            R.id.exit_device_community -> { //跳转到房屋二维码
                // Opens the house QR code screen with no extras attached.
                startActivity(
                    Intent(
                        this,
                        DeviceHouseQrCodeActivity::class.java
                    )
                )
            }
            // The same button quits for a member and deletes for a homeowner, matching the label
            // set in loadData.
            R.id.community_house_btn_delete -> if (!isHomeowner!!) {
                exitHouse()
            } else {
                deleteHouse()
            }
        }
    }

    /**
     * Toggles on the label text: while it reads edit, this enters edit mode; otherwise it
     * validates the name and sends the rename, and edit mode is left only when the reply succeeds.
     */
    private fun setEditName() {
        if (findViewById<TextView>(R.id.community_house_tv_edit).text.toString() == "编辑") {
            findViewById<EditText>(R.id.community_house_et_home_name).setEnabled(true)
            findViewById<TextView>(R.id.community_house_tv_edit).setText("完成")
            findViewById<EditText>(R.id.community_house_et_home_name)
                .setBackgroundResource(R.drawable.bg_login_et_no_input)
            val padding = resources.getDimensionPixelOffset(R.dimen.dp_10)
            findViewById<EditText>(R.id.community_house_et_home_name)
                .setPadding(padding, padding, padding, padding)
        } else {
            // 修改房屋名字
            val name: String = findViewById<EditText>(R.id.community_house_et_home_name).text.toString()
            // Checks in order: empty, spaces only, then length. For example "  " passes the empty
            // check but becomes "" after removing spaces and is rejected; an 11-character name
            // fails the 10-character limit. Only the space character is removed, so other
            // whitespace counts as text.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.shortToast(mContext, "请输入房屋名")
            } else if (name.replace(" ".toRegex(), "").length < 1) {
                ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
            } else if (name.length > 10) {
                ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
            } else {
                // The name is URL-encoded into the query string with the one-argument
                // URLEncoder.encode, which uses the platform default charset; the reply is matched
                // by code 3203.
                mPresenter!!
                    .postData(
                        "/api/house/updateHouse?houseName=" + URLEncoder.encode(name) + "&houseId=" + houseData!!.houseId,
                        "",
                        3203
                    )
            }
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_device_house
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    private fun initData() {
        // Reads a stored House under the key FILE_INFO_HOUSE; the cast assumes that whatever is
        // stored there is a House.
        val data: Any? = MyAppUtils.readFileInfo(mContext,House::class.java,"FILE_INFO_HOUSE")

        if (data != null) {
            houseData = data as House
        }
        // With no stored house the screen backs out, since rename and default-house checks need
        // houseData.
        if (houseData == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            onBackPressed()
            return
        }
        findViewById<EditText>(R.id.community_house_et_home_name).setText(houseData?.houseName)
    }

    private fun deleteHouse() {
        // Any dialog already showing for this context is closed before a new one is built.
        ConfirmDialog.dismiss(mContext)
        ConfirmDialog.builder(mContext).setTitle("确定退出家居房屋?")
            .setLeftText("确认").setRightText("取消")
            .setOnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                // Only the confirm button sends the request; the reply is matched by code 3211.
                if (view.id == R.id.dialog_confirm_btn_left) {
                    mPresenter!!
                        .postData(
                            "/api/house/deleteHouse?houseId=" + houseID,
                            "",
                            3211
                        )
                }
            }.show()
    }

    private fun exitHouse() {
        ConfirmDialog.dismiss(mContext)
        // Same dialog flow as deleteHouse, but it sends the quit request with code 0, and the
        // reply is matched by its path.
        ConfirmDialog.builder(mContext).setTitle("确定退出家居房屋?")
            .setLeftText("确认").setRightText("取消")
            .setOnClickListener(View.OnClickListener { view ->
                ConfirmDialog.dismiss(mContext)
                if (view.id == R.id.dialog_confirm_btn_left) {
                    mPresenter!!
                        .postData(
                            "/api/house/quitHouseByFamilyMember?houseId=" + houseID,
                            "",0
                        )
                }
            }).show()
    }
}
