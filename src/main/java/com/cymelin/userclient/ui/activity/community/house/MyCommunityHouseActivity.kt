/*
 * Shows the houses of one residential district in a list, topped by a header card holding one
 * person's name, mobile number and face photo. loadData sends two requests keyed by communityId,
 * and onSuccess dispatches on the response path to fill the list or the header. Tapping the header
 * opens face entry only while faceUrl is empty. When that activity returns, onActivityResult posts
 * the new face and shows it at once, and onSuccess rolls it back if the server rejects it. Tapping
 * a house stores it under FILE_INFO_HOUSE before opening its details, and onResume passes null for
 * that key.
 */
package com.cymelin.userclient.ui.activity.community.house

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mine.House
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.community.adapter.HomeCommunityAdapter
import com.cymelin.userclient.ui.activity.community.model.CommunityUserInfo
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.GlideUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserInfo

/**
 * 小区房屋管理
 */
class MyCommunityHouseActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    /**
     * Read from the launching intent, with 0 if the extra is missing. It is used in all three
     * request URLs and is passed on to the house detail screen.
     */
    private var communityId: Long = 0L
    private lateinit var slInLayout: StateLayout

    /**
     * An empty string means no face is on record. This gates the header click and drives the state
     * label.
     */
    private var faceUrl =""

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_community_home
    }


    /**
     * These header views are bound in initRV, so initRV must have run before any response reaches
     * onSuccess.
     */
    private lateinit var item_family_member_one_tv_name: TextView
    private lateinit var item_family_member_one_tv_mobile: TextView
    private lateinit var item_family_member_one_iv_photo: ImageView
    private lateinit var item_home_tv_state: TextView

    override fun initView() {
        communityId = intent.getLongExtra("INTENT_COMMUNITY_ID", 0)
        title = "小区房屋管理"
        slInLayout = findViewById(R.id.slInLayout)
        initRV()
    }

    override fun loadData() {
        // Both requests go out together, without waiting for each other, so their responses can
        // arrive in either order. Each onSuccess branch touches only its own views (list or
        // header), so the order does not matter. The codes 1203 and 0 come back to onSuccess as
        // requestCode.
        mPresenter!!.postData("/api/homePage/getAllHouseById?residentialDistricId=$communityId", "", 1203)

        mPresenter!!.postData("/api/house/getOwnerManagementByResidentialDistricId?residentialDistricId=$communityId", "", 0)

    }

    private lateinit var mAdapter: HomeCommunityAdapter


    override fun onResume() {
        super.onResume()
        // This is the same key an item click stores the tapped House under, so each return to this
        // screen passes null for it.
        MyAppUtils.saveFileInfo(mContext, null, "FILE_INFO_HOUSE")
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {

        when (path) {
            "/api/homePage/getAllHouseById" -> {
                val mResultJson = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                val code = mResultJson.code
                if (code == Api.SUCCESS_CODE) {
                    val data = mResultJson.data as List<House>
                    setRvData(data)
                    // An empty house list switches the state layout to its empty view, and any
                    // house switches it to the list.
                    if (mAdapter.data.size > 0)
                        slInLayout.showContent()
                    else
                        slInLayout.showEmpty()
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + mResultJson.message)
                }

            }
            "/api/house/getOwnerManagementByResidentialDistricId" -> {
                val mResultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, CommunityUserInfo::class.java)
                val code = mResultJson.code
                if (code == Api.SUCCESS_CODE) {
                    // When there is no person record, the header keeps the placeholder avatar set
                    // in initRV, and name and mobile stay blank.
                    if (null == mResultJson.data) {
                        ToastUtil.shortToast(mContext, "小区中心人员无房屋")
                        return
                    }
                    val mobile = mResultJson.data as CommunityUserInfo
                    faceUrl = mobile.faceUrl
                    item_family_member_one_tv_name.text = mobile.applyUserName
                    item_family_member_one_tv_mobile.text = mobile.mobile

                    // Loads the face with rounded corners (radius from the dp_23 dimension),
                    // falling back to the default avatar when the URL is empty.
                    GlideUtils.setImageShowRadius(mContext, mobile.faceUrl, item_family_member_one_iv_photo, R.drawable.defalut_avatar, mContext.resources.getDimension(R.dimen.dp_23).toInt())
                    if (TextUtils.isEmpty(mobile.faceUrl)) {
                        item_home_tv_state.text = "需添加人脸"
                        item_home_tv_state.setTextColor(getColor(R.color.color_333333));
                    }else{
                        item_home_tv_state.text = "已添加人脸"
                        item_home_tv_state.setTextColor(getColor(R.color.color_BFBFBF));
                    }
                }

            }
            "/api/house/setFaceEntry" -> {

                // Only failure is handled here. On success, the face already applied in
                // onActivityResult stays as shown.
                val mResultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (mResultJson.code != Api.SUCCESS_CODE) {
                    faceUrl = ""
                    GlideUtils.setImageShowRadius(mContext, faceUrl, item_family_member_one_iv_photo, R.drawable.defalut_avatar, mContext.resources.getDimension(R.dimen.dp_23).toInt())
                    item_home_tv_state.text = "需添加人脸"
                    item_home_tv_state.setTextColor(getColor(R.color.color_333333));
                    ToastUtil.shortToast(mContext, "人脸录入失败，请重试")
                }

            }
        }
    }

    /**
     * A house is marked as the current user's when any of its members has memberType 1 and a
     * userId equal to the logged-in user's. For example, members with (type 2, current user) and
     * (type 1, other user) leave the house unmarked.
     */
    private fun setRvData(data: List<House>) {

        for (item in data) {
            var isHomeowner = false
            val mHouseParams = item.houseUserParams
            if (null != mHouseParams && mHouseParams.size > 0) {
                for (htem2 in mHouseParams) {
                    if (htem2.memberType==1) {
                        if (htem2.userId==UserInfo.getInstance(mContext).userId) {
                            isHomeowner = true
                        }
                    }
                   // Each member receives the flag as it stands after that member has been
                   // checked, not a value computed for that member alone.
                   htem2.isHomeowner =isHomeowner
                }
            }
            item.isHomeowner =isHomeowner
        }

        // Flags are set on the same House objects before they are handed to the adapter, which
        // replaces any earlier list.
        mAdapter.setNewData(data)
    }


    private fun initRV() {
        mAdapter = HomeCommunityAdapter(ArrayList())
        // The header layout's clickable area triggers face entry. Request code 6 here must match
        // the check in onActivityResult.
        val headView = layoutInflater.inflate(R.layout.house_family_member_info, null)
        val linearLayout = headView.findViewById<LinearLayout>(R.id.linearLayout)
        linearLayout.setOnClickListener {
            if (TextUtils.isEmpty(faceUrl)) {
                val intent = Intent(mContext, ImproveFaceInfoActivity::class.java)
                // The click only gets here when faceUrl is empty, so this extra always carries an
                // empty string.
                intent.putExtra("INTENT_PHOTO", faceUrl)
                startActivityForResult(intent, 6)
            } else {
                ToastUtil.shortToast(mContext, "已上传人脸，无需再次上传")
            }



        }
        item_family_member_one_tv_name = headView.findViewById(R.id.item_family_member_one_tv_name)
        item_family_member_one_tv_mobile = headView.findViewById(R.id.item_family_member_one_tv_mobile)
        item_family_member_one_iv_photo = headView.findViewById(R.id.item_family_member_one_iv_photo)
        item_home_tv_state = headView.findViewById(R.id.item_home_tv_state)
        // Shows the default avatar until the person request answers.
        GlideUtils.setImageShowRadius(mContext, "", item_family_member_one_iv_photo, R.drawable.defalut_avatar, mContext.resources.getDimension(R.dimen.dp_23).toInt())


        mAdapter.addHeaderView(headView)
        findViewById<RecyclerView>(R.id.my_home_rv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.my_home_rv).adapter = mAdapter
        // The item is cast to House and saved to file before navigating. If saving fails, a toast
        // is shown instead of opening the details, and any exception is printed rather than
        // thrown.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val house = adapter.getItem(position) as House
                val mFileIsSave = MyAppUtils.saveFileInfo(mContext, house, "FILE_INFO_HOUSE")
                if (mFileIsSave) {
                    val intent = Intent(mContext, MyCommunityHouseInfoActivity::class.java)
                    intent.putExtra("INTENT_HOUSE_ID", house.houseId)
                    intent.putExtra("INTENT_COMMUNITY_ID", communityId)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(mContext, "未获取到数据，请重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return from face entry that carries data is processed.
        if (requestCode == 6) {
            // 人脸录入返回
            if (null != data) {

                val facePath =   data.getStringExtra("INTENT_PHOTO")
                if (TextUtils.isEmpty(facePath))
                {
                    ToastUtil.shortToast(mContext,"未获取到人脸信息，请重试");

                    return;
                }

                // The new face is applied locally right after the request is sent; onSuccess undoes
                // it if the setFaceEntry response is not 200.
                mPresenter!!.postData("/api/house/setFaceEntry?residentialDistricId="+communityId+"&faceUrl="+facePath, "", 0)
                // facePath was checked as non-empty above, so the non-null assertion holds and the
                // label below always shows the added state.
                faceUrl=facePath!!
                GlideUtils.setImageShowRadius(mContext, faceUrl, item_family_member_one_iv_photo, R.drawable.defalut_avatar, mContext.resources.getDimension(R.dimen.dp_23).toInt())
                if (TextUtils.isEmpty(faceUrl)) {
                    item_home_tv_state.text = "需添加人脸"
                    item_home_tv_state.setTextColor(getColor(R.color.color_333333));
                }else{
                    item_home_tv_state.text = "已添加人脸"
                    item_home_tv_state.setTextColor(getColor(R.color.color_BFBFBF));
                }


            }
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

}
