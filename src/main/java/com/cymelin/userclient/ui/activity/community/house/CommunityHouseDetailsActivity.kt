/*
 * Shows one residential community's details for an ID passed in the launching Intent. initView
 * reads the ID and an apply flag, finishes at once when the ID is 0, binds the views, sets up the
 * phone and photo lists and loads an introduction page into the WebView. loadData posts request
 * 1002, and a successful response in onSuccess stores mCommunityDetails and fills the views
 * through setData. The apply button opens ApplyJoinHouseActivity, whose result code 2 is passed up
 * to this screen's caller and closes it, while result code 6 refetches the details.
 */
package com.cymelin.userclient.ui.activity.community.house

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.constant.WebUrl
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.communitys.CommunityDetails
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.ShowImageActivity
import com.cymelin.userclient.ui.activity.community.adapter.PhotoHouseAdapter
import com.cymelin.userclient.ui.adapter.ContactAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.CallUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import com.cymelin.userclient.utils.WebViewUtils

/**
 * 小区详情
 */
class CommunityHouseDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {
    /**
     * 小区ID
     */
    private var communityId: Long = 0

    /**
     * 联系电话
     */
    private lateinit var contactAdapter: ContactAdapter

    /**
     * 相册
     */
    private lateinit var photoAdapter: PhotoHouseAdapter
    /**
     * Set only from a successful 1002 response and read by setData and the apply button, so it
     * stays uninitialized while that request is pending or after it fails.
     */
    private lateinit var mCommunityDetails: CommunityDetails

    /**
     * 小区名称
     */
    private lateinit var tv_community_name: TextView;
    /**
     * Apply-to-join button; it is made invisible rather than gone when isApply is false, so it
     * still keeps its space in the layout.
     */
    private lateinit var tv_application: TextView;

    /**
     * 小区地址
     */
    private lateinit var tv_address: TextView;

    /**
     * 联系电话
     */
    private lateinit var rv_mobile: RecyclerView;

    /**
     * 相册
     */
    private lateinit var rv_photo: RecyclerView;

    /**
     * 小区简介
     */
    private lateinit var tv_introduction: TextView;
    private lateinit var webView: WebView

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_details
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        Log.i("测试", "CommunityHouseDetailsActivity initView")
        // A missing extra yields 0, which the check below treats as no community and finishes the
        // activity before any view is looked up.
        communityId=intent.getLongExtra("INTENT_COMMUNITY_ID",0L);
        // Defaults to true when the caller passes no flag, so the apply button shows unless the
        // caller turns it off.
        isApply=intent.getBooleanExtra("INTENT_IS_APPLY_COMMUNITY",true)
        if (communityId == 0L) {
            ToastUtil.shortToast(mContext,"未获取到小区信息，请重试")
            finish()
            // Returning here skips view binding, so the lateinit view fields stay unset.
            return
        }
        tv_community_name = findViewById(R.id.community_details_tv_community_name)
        tv_application = findViewById(R.id.community_details_tv_application)
        tv_address = findViewById(R.id.community_details_tv_address)
        rv_mobile = findViewById(R.id.community_details_rv_mobile)
        rv_photo = findViewById(R.id.community_details_rv_photo)
        tv_introduction = findViewById(R.id.community_details_tv_introduction)
        webView = findViewById<WebView>(R.id.community_details_web)
        initContactRV()
        initPhotoRV()

        //是否申请小区,默认为true
        if (!isApply){
            tv_application.visibility= View.INVISIBLE
        }
        //申请加入
        tv_application.setOnClickListener {
            //!是否已经加入这个小区
            if (isApply && ::mCommunityDetails.isInitialized){
                val intent = Intent(mContext,ApplyJoinHouseActivity::class.java)
                // mCommunityDetails is set only by the 1002 response; until it has arrived, this
                // tap does nothing.
                intent.putExtra("INTENT_COMMUNITY_ID",mCommunityDetails.residentialDistricId.toLong())
                intent.putExtra("INTENT_HOUSE_TYPE",1)
                // The reply comes back through onActivityResult, which branches on the child's
                // result code, not on this request code.
                startActivityForResult(intent, 2)
            }
        }
        // The URL is built from the ID in the intent, so the page can load before the details
        // request returns.
        WebViewUtils.setWeb(mContext,webView, WebUrl.WEB_URL_BRIEF_INTRODUCTION+communityId)


    }

    /**
     * 是否申请这个小区
     */
    private var isApply:Boolean=true;
    override fun loadData() {
        // Request code 1002 tags this call so onSuccess can route the reply; the ID goes in the
        // query string and the body is empty.
        mPresenter.postData("/api/homePage/getResidentialDistricById?residentialDistricId=" + communityId, "", 1002)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            1002 -> {
                try {
                    // Parses with data typed as CommunityDetails; any exception falls to the catch
                    // below, which only prints it and leaves the screen as it is.
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java,
                        CommunityDetails::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                        // A null data field, or one of another type, gives null here and closes
                        // the screen with a toast instead of failing later in setData.
                        val details = json.data as? CommunityDetails
                        if (details==null){
                            ToastUtil.shortToast(mContext,"未获取到小区详情，请重试")
                            onBackPressed()
                            return
                        }
                        mCommunityDetails = details
                        setData()
                    } else {
                        // The message prefix is looked up by the request code (1002), not by
                        // json.code, and the server message is appended to it.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                        onBackPressed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1005 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result,
                        ResultJson::class.java
                    )
                    if (json.code == Api.SUCCESS_CODE) {
                       ToastUtil.shortToast(mContext,"已退出该小区")
                        // When the community just left is the saved default, its saved ID and name
                        // are cleared so it no longer serves as the default.
                        if (communityId==UserSettingInfo.getInstance(mContext).defaultCommunityId){
                            UserSettingInfo.getInstance(mContext).defaultCommunityId=0
                            UserSettingInfo.getInstance(mContext).defaultCommunityName=""

                        }
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext,ApiCodeMessageUtils.getErrorMessageByCode(requestCode)+json.message);
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on the result code set by the child: 2 is forwarded with setResult(2) before
        // finishing, and 6 reloads the details.
        when (resultCode) {
            2 -> {
                setResult(2)
                finish()
            }
            6->{
                //刷新界面
                mPresenter.postData("/api/homePage/getResidentialDistricById?residentialDistricId=" + communityId, "", 1002)
            }
        }

    }


    /**
     * 初始化 联系方式列表
     */
    private fun initContactRV() {
        // Starts empty; setData swaps in the phone list once the details arrive.
        contactAdapter = ContactAdapter(ArrayList())

        rv_mobile.layoutManager = LinearLayoutManager(mContext)
        rv_mobile.adapter = contactAdapter

        // Only taps on the item_contact_tv_copy child react; the item at that position is the
        // phone string handed to CallUtils.call.
        contactAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item_contact_tv_copy) {
                //拨打电话
                CallUtils.call(mContext, adapter.getItem(position) as String)
            }
        }
    }


    /**
     * 初始化 相册
     */
    private fun initPhotoRV() {
        photoAdapter = PhotoHouseAdapter(ArrayList())
        val manager1 = LinearLayoutManager(mContext)
        // Horizontal, so the photos scroll sideways in a single row.
        manager1.orientation = LinearLayoutManager.HORIZONTAL
        rv_photo.layoutManager = manager1
        rv_photo.adapter = photoAdapter

        photoAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // Items are path strings; a failed cast or lookup is caught and only printed.
                val path = adapter.getItem(position) as String
                ShowImageActivity.newInstance(mContext, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * 填充数据
     */
    private fun setData() {
        tv_community_name.text = mCommunityDetails.residentialDistricName

        // The parts are joined with no separator, e.g. province "A", city "B", county "C" and
        // address "D" give "ABCD".
        val address = "${mCommunityDetails.province}${mCommunityDetails.city}${mCommunityDetails.county}${mCommunityDetails.address}"
        tv_address.text = address
        tv_introduction.text = mCommunityDetails.communityProfile

        // When propertyPhone is empty, the contact list keeps whatever data it already had.
        if(!TextUtils.isEmpty(mCommunityDetails.propertyPhone)){
            //拆分
            val  mobileList = ArrayList<String>()
            // Example: "111,222" gives two entries; split keeps empty parts, so "111," gives "111"
            // plus an empty entry.
            for (itemPhone in  mCommunityDetails.propertyPhone.split(",")){

                mobileList.add(itemPhone)
            }
            contactAdapter.setNewData(mobileList)
        }

        if(!TextUtils.isEmpty(mCommunityDetails.communityPhoto)) {
            //拆分
            // Photo paths use the same comma-separated format; empty parts, e.g. after a trailing
            // comma, are skipped. An empty value leaves the adapter with the empty list it was
            // created with.
            photoAdapter.setNewData(MyAppUtils.getUrls(mCommunityDetails.communityPhoto));
        }
        if (!isApply){
            mCommunityDetails.isFace
        }
    }
}
