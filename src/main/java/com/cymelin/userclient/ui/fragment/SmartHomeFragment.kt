/*
 * Shows the smart-home screen for the current default house: a header with the house name, three
 * tabs for devices, rooms and shared devices, a horizontal category strip and a two-column device
 * grid. Every request goes through mPresenter.postData and comes back through onSuccess, which
 * routes by path first and by request code second, fills both adapters through setRvData and then
 * ends the refresh animation. The default house lives in UserSettingInfo and refreshList reads its
 * id on each call, so every house change saves the house before reloading. memberType, copied from
 * the chosen House, gates the owner-only menu entries, and the shared flag set on DeviceAdapter
 * decides which item actions and which delete endpoint apply.
 */
package com.cymelin.userclient.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.base.BaseView
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mine.House
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.LightState
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.SmartDeviceCategory
import com.cymelin.userclient.presenter.base.BaseFragment
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.ChangeHouseActivity
import com.cymelin.userclient.ui.activity.smart.TimingActivity
import com.cymelin.userclient.ui.activity.smart.device.AddDeviceGatewayActivity
import com.cymelin.userclient.ui.activity.smart.device.CreateGroupActivity
import com.cymelin.userclient.ui.activity.smart.device.YsAuthorizationActivity
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceActivity
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity
import com.cymelin.userclient.ui.activity.smart.device.ys.YsVideoCameraActivity
import com.cymelin.userclient.ui.activity.smart.house.AddRoomActivity
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity
import com.cymelin.userclient.ui.activity.smart.house.ManageHouseActivity
import com.cymelin.userclient.ui.activity.smart.house.MyDeviceHomeActivity
import com.cymelin.userclient.ui.activity.smart.scenes.MyScenesActivity
import com.cymelin.userclient.ui.adapter.CategoryAdapter
import com.cymelin.userclient.ui.adapter.DeviceAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import java.net.URLEncoder

/**
 * @function 智能家居
 */
class SmartHomeFragment : BaseFragment<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, BaseView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private lateinit var tv_house_name: TextView//房屋地址、名称
    /**
     * Shows the community name and the bound house joined by a tab character; onSuccess turns an
     * empty part into an empty string, and initDefaultHouse fills it from the saved settings.
     */
    private lateinit var tv_house_unit_name: TextView//房屋地址、名称
    private lateinit var iv_selected_house: ImageView//切换房屋按钮
    private lateinit var iv_more: ImageView// 显示更多按钮
    private lateinit var rg: RadioGroup
    private lateinit var rb_device: RadioButton
    private lateinit var rb_room: RadioButton
    private lateinit var rb_share: RadioButton
    private lateinit var rv_category: RecyclerView
    private lateinit var rv_item: RecyclerView

    /**
     * Assigned in initView and then used with !!, so initView must run before any response reaches
     * onSuccess.
     */
    private  var  smartRefreshLayout: SmartRefreshLayout? = null

    private lateinit var btn_add_device: Button
    /**
     * Initial list handed to CategoryAdapter; clearAdapter empties it and hands it back when a
     * response carries no categories.
     */
    private val smartDeviceCategories = mutableListOf<SmartDeviceCategory>()
    /**
     * A var because it is re-pointed at the selected category's userSmartDeviceParams list
     * whenever a category is tapped or new data arrives; clearAdapter then clears whichever list
     * it points to at that moment.
     */
    private var smartDevices = mutableListOf<SmartDevice>()

    private lateinit var ll_no_data:LinearLayout
    private lateinit var tv_no_data:TextView

    private var categoryAdapter: CategoryAdapter? = null
    private var deviceAdapter: DeviceAdapter? = null
    /**
     * Set by a tap on the house name so that the next getAllHouse reply opens the house picker
     * instead of checking the saved default; onSuccess resets it right after calling
     * selectedHouse, even when the list was empty.
     */
    private var postSelectedHouse = false//用于区别加载数据全部

    /**
     * The user's member type in the current house, copied from the House matched in a getAllHouse
     * reply. Only the value 1 unlocks the owner-only entries of the more menu; it starts at 0, so
     * until a house reply arrives those entries only show the owner-only toast.
     */
    private var memberType = 0//当前登录者在房屋类型

    override fun getFragmentId(): Int = R.layout.fragment_smart_home

    override fun initView(view: View) {

        tv_house_name = view.findViewById(R.id.fragment_smart_home_tv_house_name)
        tv_house_unit_name = view.findViewById(R.id.fragment_smart_home_tv_house_unit_name)
        iv_selected_house = view.findViewById(R.id.fragment_smart_home_iv_selected_house)
        iv_more = view.findViewById(R.id.fragment_smart_home_iv_more)
        rg = view.findViewById(R.id.fragment_smart_home_rg)
        rb_device = view.findViewById(R.id.fragment_smart_home_rb_device)
        rb_room = view.findViewById(R.id.fragment_smart_home_rb_room)
        rb_share = view.findViewById(R.id.fragment_smart_home_rb_share)
        smartRefreshLayout=view.findViewById(R.id.fragment_smart_home_refresh)
        ll_no_data=view.findViewById(R.id.fragment_smart_home_ll_no_data)
        tv_no_data=view.findViewById(R.id.fragment_smart_home_tv_no_data)


        btn_add_device = view.findViewById(R.id.fragment_smart_home_btn_add_device)
        rv_category = view.findViewById(R.id.fragment_smart_home_rv_category)
        rv_item = view.findViewById(R.id.fragment_smart_home_rv_item)

        tv_house_name.setOnClickListener(this)
        iv_selected_house.setOnClickListener(this)
        iv_more.setOnClickListener(this)
        btn_add_device.setOnClickListener(this)
        rg.setOnCheckedChangeListener(this)
        // Called after the listener is attached, so a change of checked button here runs
        // onCheckedChanged and its refreshList; because refreshList reads isChecked, the device
        // tab is the list shown first.
        rg.check(R.id.fragment_smart_home_rb_device)

        initCategoryRV()
        initItemRV()

        // Only pull-to-refresh is used; the lists are loaded whole and never paged.
        smartRefreshLayout!!.setEnableLoadMore(false);
        smartRefreshLayout!!.setEnableRefresh(true);

        smartRefreshLayout!!.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {

            // finishRefresh(1000) closes the animation after a delay even if no reply comes;
            // onSuccess also calls finishRefresh when any reply lands.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.i("刷新","是否刷新");
                refreshLayout.finishRefresh(1000)
                refreshList()
            }
        });
    }

    /**
     * Registers a receiver for the BROADCAST_FRAGMENT_UPDATE_ROOM action. performClick on the room
     * tab checks it when it is not already checked, and onCheckedChanged then reloads the room
     * list with type 1.
     */
    override fun loadData() {
        BroadcastManager.getInstance(context)
                .addAction("BROADCAST_FRAGMENT_UPDATE_ROOM", object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        rb_room.performClick()
                    }
                })
    }

    /**
     * Runs on every return to the screen. refreshList goes first, so it uses the default house id
     * saved before this visit; initDefaultHouse then redraws the header from the settings and asks
     * the server for all houses. Finally null is saved under both device cache keys that the grid
     * click and the timing action fill before opening another screen.
     */
    override fun onResume() {
        super.onResume()
        refreshList()
        initDefaultHouse()//查询默认房屋信息

        //清除缓存文件
        MyAppUtils.saveFileInfo(context, null, "FILE_INFO_SMART_DEVICE")
        MyAppUtils.saveFileInfo(context, null, "FILE_INFO_SMART_DEVICE_GROUP");


    }

    override fun showLoading(requestCode: Int, showMsg: String) {
        // Hides the loading indicator for requests 20015 (rename), 20016 (delete), 20023 (group
        // switch) and 3201 (house list); the list loads 20001 and 20006, the QR request 20010 and
        // the switch publish 113 still show it.
        if (requestCode != 20015 && requestCode != 20016
                && requestCode != 20023 && requestCode != 3201) {
            super.showLoading(requestCode, showMsg)
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // Branches are tried in order and path matches come before request codes, so a getAllHouse
        // reply always lands in the second branch whatever code it was sent with. Each failing
        // reply toasts the message for its request code followed by the server message, and
        // finishRefresh runs after every branch, matched or not.
        when {
            path == "/api/appDevice/getAllAppDevice" -> {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, SmartDeviceCategory::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // The cast relies on JsonUtils having built SmartDeviceCategory items; false
                    // marks the list as the user's own, which shows the full item menu and the
                    // normal delete endpoint.
                    setRvData(json.data as MutableList<SmartDeviceCategory>, false)
                    checkNoData()
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            path == "/api/house/getAllHouse" -> {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // A tap on the house name opens the picker with the returned houses; any other
                    // getAllHouse reply checks the saved default against the server list.
                    if (postSelectedHouse) {
                        selectedHouse(json.data as List<House>)
                        postSelectedHouse = false
                    } else {
                        if (json.data != null && json.data!!.size > 0) {
                            // Looks up the saved default id among the returned houses; when it is
                            // found, the header and memberType come from this fresh server copy
                            // and the list reloads.
                            val houseId = UserSettingInfo.getInstance(context).getDefaultHouseId()//获取之前的房屋
                            var house: House? = null

                            for (h in json.data as MutableList<House>) {
                                if (h.getHouseId() == houseId) {
                                    house = h
                                    break
                                }
                            }
                            if (house != null) {
                                tv_house_name.text = house.getHouseName()//房屋地址--显示，入驻的小区和单位
                                // Each null or empty part becomes an empty string, so a house with
                                // neither a community name nor a bound house shows just the tab.
                                tv_house_unit_name.text = (if (TextUtils.isEmpty(house.getResidentialDistricName())) "" else house!!.getResidentialDistricName()) + "\t" + if (TextUtils.isEmpty(house.getBindingHouse())) "" else house.getBindingHouse()//小区和单位
                                memberType = house.getMemberType()

                                refreshList()
                            } else {

                                // The saved id is not in the list, so the first returned house
                                // becomes the default; the header, memberType and list are only
                                // updated when saving it succeeds. An empty list changes nothing
                                // and leaves the header as initDefaultHouse wrote it.
                                val defaultHouse = json.data!![0] as House

                                if (UserSettingInfo.getInstance(context).saveDefaultHouse(defaultHouse)) {
                                    tv_house_name.text = defaultHouse.getHouseName()//房屋地址--显示，入驻的小区和单位
                                    tv_house_unit_name.text = (if (TextUtils.isEmpty(defaultHouse.getResidentialDistricName())) "" else defaultHouse.getResidentialDistricName()) + "\t" + if (TextUtils.isEmpty(defaultHouse.getBindingHouse())) "" else defaultHouse.getBindingHouse()//小区和单位
                                    memberType = defaultHouse.getMemberType()

                                    refreshList()
                                }
                            }

                        }
                    }
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            path == "/api/appDevice/getAllShareAppDevice" -> {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, SmartDeviceCategory::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // true marks the list as shared: item menus then offer only delete and deletes
                    // go to deleteShareAppDevice.
                    setRvData(json.data as MutableList<SmartDeviceCategory>, true)
                    tv_no_data.setText("还没有分享设备");
                    // The shared tab hides the add button and sets its own empty text; postDevice
                    // makes the button visible again when the user switches back.
                    btn_add_device.setVisibility(View.GONE)
                    checkNoData()
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            // The data string returned for getShareEquipmentQRCode is passed unchanged as
            // INTENT_ASSET_QR_CODE to the QR code screen.
            requestCode == 20010 -> {
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    //生成二维码
                    val text = json.data as String
                    val intent = Intent(context, ShareDeviceQrCodeActivity::class.java)
                    intent.putExtra("INTENT_ASSET_QR_CODE", text)
                    startActivity(intent)
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)

                }
            }

            requestCode == 20015 -> {//修改设备或分组名称
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // On success only the current tab is reloaded; the new name arrives with the
                    // fresh list.
                    refreshList()
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            requestCode == 20016 -> {//删除设备或分组
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // The deleted entry disappears only through this reload; the grid is not
                    // edited locally.
                    refreshList()
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            requestCode == 20023 -> {//打开或关闭分组设备
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // The state flipped locally in the switch handler is replaced by whatever the
                    // reloaded list reports.
                    refreshList()
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                }
            }

            requestCode == 3201 -> {//查询当前登录者所有房屋--用于优先加载，查询当前默认房屋
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, House::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // Compares the header with the placeholder text that initDefaultHouse writes:
                    // a real name opens the picker, while the placeholder means no default is
                    // saved, so the first house is saved and the header redrawn.
                    if (tv_house_name.text != "暂无家居房屋信息") {
                        selectedHouse(json.data as List<House>)
                    } else {//暂无房屋信息
                        if (json.data != null && json.data!!.size > 0) {
                            if (UserSettingInfo.getInstance(context).saveDefaultHouse(json.data!!.get(0) as House)) {
                                initDefaultHouse()//查询默认房屋信息
                                refreshList()
                            }
                        }
                    }
                } else {
                    ToastUtil.shortToast(context, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)

                }
            }
        }
        //结束刷新动画
        smartRefreshLayout!!.finishRefresh();


    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.fragment_smart_home_tv_house_name -> {
                // The flag must be set before the request so that the getAllHouse branch of
                // onSuccess opens the picker instead of rechecking the default.
                postSelectedHouse = true
                mPresenter.postData("/api/house/getAllHouse", "", 3201)//查询当前登录者所有房屋--用于优先加载，查询当前默认房屋
            }

            R.id.fragment_smart_home_iv_selected_house ->//切换房屋
            {
                startActivity(Intent(context, ChangeHouseActivity::class.java))
            }

            R.id.fragment_smart_home_iv_more ->//更多按钮
            {
                showMore()
            }

            R.id.fragment_smart_home_btn_add_device ->//添加设备
            {
                // A saved default id of 0L is treated as no house: only a toast is shown and
                // nothing opens.
                if (UserSettingInfo.getInstance(context).getDefaultHouseId() == 0L) {
                    ToastUtil.shortToast(context, "请先增加家庭")
                } else {
                    // The label written by postDevice tells which tab is active: the room tab's
                    // label opens AddRoomActivity and any other label opens the gateway screen, so
                    // changing those labels changes this routing.
                    when (btn_add_device.text) {
                        "添加房间" -> startActivity(Intent(context, AddRoomActivity::class.java))
                        else -> startActivity(Intent(context, AddDeviceGatewayActivity::class.java))
                    }
                }

            }
        }
    }


    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {

        // All three tabs are reset to the normal typeface first, so only the checked one ends up
        // bold.
        rb_device.setTypeface(Typeface.DEFAULT)
        rb_room.setTypeface(Typeface.DEFAULT)
        rb_share.setTypeface(Typeface.DEFAULT)

        when (id) {//加载设备
            R.id.fragment_smart_home_rb_device -> {
                rb_device.setTypeface(Typeface.DEFAULT_BOLD)
            }
            R.id.fragment_smart_home_rb_room -> {//加载房间
                rb_room.setTypeface(Typeface.DEFAULT_BOLD)
            }

            R.id.fragment_smart_home_rb_share -> {//分享
                rb_share.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        // Reloads for the new tab; refreshList decides from isChecked, not from the id argument.
        refreshList()
    }



    /**
     * 刷新设备或房间
     */
    private fun refreshList() {
        // Only one tab can be checked; with none checked nothing is sent. Devices and rooms share
        // one endpoint with type 0 or 1, and shared devices use their own endpoint with code
        // 20006.
        if (rb_device.isChecked()) {
            postDevice(0)
        } else if (rb_room.isChecked()) {
            postDevice(1)
        } else if (rb_share.isChecked()) {//已分享的设备
            mPresenter.postData("/api/appDevice/getAllShareAppDevice", "", 20006)
        }

    }

    private fun selectedHouse(houses: List<House>?) {
        // setDismiss is called on the class, closing whichever popup is open before a new one is
        // built.
        EditCollectionPopupWindow.setDismiss()

        if (houses == null || houses.isEmpty()) {
            ToastUtil.shortToast(context, "无数据")
            return
        }

        // Width in characters: the longest house name, at least 8. It is multiplied by sp_18 and
        // dp_12 is added, then raised to the header's width if smaller or capped at dp_200 if
        // larger. Example: names of 5 and 12 characters give 12 × sp_18 + dp_12 before clamping.
        var maxZi = 8
        for (st in houses) {
            if (st.getHouseName().length > maxZi) {
                maxZi = st.getHouseName().length
            }
        }

        //设置宽度--取最大长度字符窜的长度
        var dp = maxZi * resources.getDimensionPixelSize(R.dimen.sp_18)
        dp += resources.getDimensionPixelSize(R.dimen.dp_12)

        if (dp < tv_house_name.width) {
            dp = tv_house_name.width
        } else if (dp > resources.getDimensionPixelSize(R.dimen.dp_200)) {
            dp = resources.getDimensionPixelSize(R.dimen.dp_200)
        }
        //设置高度，dp_5为popupWindow的间隙
        var h = houses.size * resources.getDimensionPixelSize(R.dimen.dp_36) + resources.getDimensionPixelSize(R.dimen.dp_5)

        if (h < resources.getDimensionPixelSize(R.dimen.dp_88)) {
            h = resources.getDimensionPixelSize(R.dimen.dp_88)
        } else if (h > resources.getDimensionPixelSize(R.dimen.dp_180)) {
            h = resources.getDimensionPixelSize(R.dimen.dp_180)
        }

        val collectionPopupWindow = EditCollectionPopupWindow(context, dp.toFloat(), h.toFloat(), 1)
        // Picking a house saves it as default, redraws the header and re-requests all houses,
        // reloads the list with the new id and closes the popup; an item that is not a House falls
        // into the catch and is only logged.
        collectionPopupWindow.setAdapterLister { _, _, item ->

            try {
                val house = item as House

                UserSettingInfo.getInstance(lifecycleActivity).saveDefaultHouse(house)
                initDefaultHouse()//查询默认房屋信息
                refreshList()
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Shown below the house name, offset down by dp_5; the items are set after showing, with
        // the size already fixed by dp and h.
        collectionPopupWindow.showAsDropDown(tv_house_name, 0, resources.getDimensionPixelSize(R.dimen.dp_5))//显示靠左和底部边距
        collectionPopupWindow.setAdapterNewData(houses)
    }

    /**
     * 显示更多
     */
    private fun showMore() {
        EditCollectionPopupWindow.setDismiss()


        // Fixed size of dp_140 by dp_240, whatever the number of entries.
        val popupWindow = EditCollectionPopupWindow(context, resources.getDimension(R.dimen.dp_140), resources.getDimension(R.dimen.dp_240), 1)
        popupWindow.setAdapterLister { _, _, item ->

            try {
                var txt = item as String

                // 家居房屋 opens without checks. Every other entry needs a saved house id other than
                // 0L; all of them except 场景列表 also need memberType 1, and 场景列表 passes memberType
                // on to the scenes screen instead.
                when (txt) {
                    "家居房屋" -> {
                        startActivity(Intent(context, MyDeviceHomeActivity::class.java))
                    }
                    else -> {
                        if (UserSettingInfo.getInstance(context).getDefaultHouseId() == 0L) {
                            ToastUtil.shortToast(context, "请先增加家庭")
                        } else {
                            when (txt) {
                                "添加萤石摄像头" -> {
                                    if (memberType == 1) {
                                        val intent = Intent(context, YsAuthorizationActivity::class.java);
                                        startActivity(intent)

                                    } else {
                                        ToastUtil.shortToast(context, "只有房主才能" + txt)
                                    }
                                }
                                "添加设备" -> {
                                    if (memberType == 1) {
                                        val intent = Intent(context, AddDeviceGatewayActivity::class.java)
                                        startActivity(intent)

                                    } else {
                                        ToastUtil.shortToast(context, "只有房主才能" + txt)
                                    }
                                }

                                "添加房间" -> {
                                    if (memberType == 1) {
                                        startActivity(Intent(context, AddRoomActivity::class.java))
                                    } else {
                                        ToastUtil.shortToast(context, "只有房主才能" + txt)
                                    }
                                }

                                "管理房间" -> {
                                    if (memberType == 1) {
                                        startActivity(Intent(context, ManageHouseActivity::class.java))
                                    } else {
                                        ToastUtil.shortToast(context, "只有房主才能" + txt)
                                    }
                                }
                                "场景列表" -> {
                                    val intent = Intent(context, MyScenesActivity::class.java)
                                    intent.putExtra("memberType", memberType)

                                    startActivity(intent)
                                }

                                "分享管理" -> {
                                    if (memberType == 1) {
                                        startActivity(Intent(context, ShareDeviceActivity::class.java))
                                    } else {
                                        ToastUtil.shortToast(context, "只有房主才能" + txt)
                                    }
                                }


                            }
                        }
                    }
                }

                // Reached after any entry, allowed or refused, so the menu always closes on a tap.
                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Shifted left by dp_56 and down by dp_5 from the more icon so the menu stays on screen.
        popupWindow.showAsDropDown(iv_more, -context!!.resources.getDimension(R.dimen.dp_56).toInt(), resources.getDimension(R.dimen.dp_5).toInt())//显示靠左和底部边距
        // These labels are also the keys matched in the listener above; a label with no matching
        // case closes the menu and does nothing else. The list order is the display order.
        val houses = mutableListOf<String>()

        houses.add("添加萤石摄像头")
        houses.add("添加设备")
        houses.add("家居房屋")
        houses.add("添加房间")
        houses.add("管理房间")
        houses.add("场景列表")
        houses.add("分享管理")

        popupWindow.setAdapterNewData(houses)

    }

    /**
     * 查询默认房屋信息
     */
    private fun initDefaultHouse() {
        // The header comes from the saved settings only. An empty saved name writes the
        // placeholder that onSuccess compares against and leaves the unit line as it was.
        val houseName = UserSettingInfo.getInstance(context).getHouseName()
        if (TextUtils.isEmpty(houseName)) {
            tv_house_name.text = "暂无家居房屋信息"
        } else {
            tv_house_name.text = houseName
            tv_house_unit_name.text = UserSettingInfo.getInstance(context).getHouseCommunityName() + "\t" + UserSettingInfo.getInstance(context).getHouseUnitName()//小区和单位
        }

        //优先加载，查询当前登录者所有房屋--用于优先加载，查询当前默认房屋
        mPresenter.postData("/api/house/getAllHouse", "", 3201)
    }

    /**
     * 查询设备和房间
     */
    private fun postDevice(type: Int) {
        // The id is read on every call, so a new default must be saved before the reload. Type 0
        // loads devices and 1 loads rooms; both replies come back as categories holding device
        // lists.
        val defaultHouseId = UserSettingInfo.getInstance(context).getDefaultHouseId()
        mPresenter.postData("/api/appDevice/getAllAppDevice?houseId=${defaultHouseId}&type=${type}", "", 20001)

        // Shown again because the shared tab hides it; the label set below is what onClick uses to
        // choose the screen to open.
        btn_add_device.setVisibility(View.VISIBLE)
        if (type == 0) {
            tv_no_data.setText("还没有设备");
            btn_add_device.setText("添加智能设备")
        } else {
            tv_no_data.setText("还没有房间");
            btn_add_device.setText("添加房间")
        }
    }

    private fun initCategoryRV() {
        categoryAdapter = CategoryAdapter(smartDeviceCategories)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_category.setLayoutManager(linearLayoutManager)
        // Keeps up to 20 off-screen category views cached instead of rebinding them while
        // scrolling.
        rv_category.setItemViewCacheSize(20)//缓存--解决回弹卡顿
        rv_category.setDrawingCacheEnabled(true);
        rv_category.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv_category.setAdapter(categoryAdapter)
        // Tapping a category calls setAll(false), marks the tapped one selected and points
        // smartDevices at its device list, so the grid then shows only that category's devices.
        categoryAdapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->
            val sc = baseQuickAdapter.getItem(i) as SmartDeviceCategory
            categoryAdapter!!.setAll(false)
            sc.setSelected(true)

            smartDevices = sc.userSmartDeviceParams as MutableList<SmartDevice>
            deviceAdapter!!.setNewData(smartDevices)
        }
    }

    /**
     * 检查没有数据
     */
    private fun checkNoData() {
        // Guards a call that comes before initItemRV has created the adapter.
        if (deviceAdapter==null){
            return
        }
        // Looks at the grid only; after setRvData that holds the first category's devices, so an
        // empty first category shows the empty view even if later ones have devices.
        if (deviceAdapter!!.data.size > 0) {
            ll_no_data.visibility = View.GONE
        } else {
            ll_no_data.visibility = View.VISIBLE
        }
    }

    private fun initItemRV() {
        deviceAdapter = DeviceAdapter(smartDevices)
        rv_item.setItemViewCacheSize(30)//缓存--解决回弹卡顿
        rv_item.setDrawingCacheEnabled(true);
        rv_item.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns of device cards.
        val gridLayoutManager = GridLayoutManager(context, 2)
        rv_item.setLayoutManager(gridLayoutManager)
        rv_item.setAdapter(deviceAdapter)
        deviceAdapter!!.setOnItemClickListener { adapter, view, id ->
            try {
                val device = adapter.getItem(id) as SmartDevice
                // Both cache keys get the tapped device before the next screen opens; onResume
                // writes null to both when the user comes back.
                MyAppUtils.saveFileInfo(context, device, "FILE_INFO_SMART_DEVICE")
                MyAppUtils.saveFileInfo(context, device, "FILE_INFO_SMART_DEVICE_GROUP")
                // toDeviceIntent chooses the screen for the device; for productKey SXT-01 it is
                // replaced by the camera screen with the serial, trust id, verification code and
                // camera model as extras.
                var intent = DeviceIntentUtils.toDeviceIntent(requireContext(), device, 0)

                if (device.productKey == "SXT-01") {//萤石摄像头
                    intent = Intent(context, YsVideoCameraActivity::class.java)
                    intent!!.putExtra("INTENT_YS_SERIAL", device.serialNumber);
                    intent!!.putExtra("INTENT_YS_DEVICE_TRUST_ID", device.deviceTrustId);
                    intent!!.putExtra("INTENT_YS_VERY_CODE", device.verificationCode);
                    intent!!.putExtra("INTENT_YS_DEVICE_TYPE", device.cameraModel);
                }

                // A null intent opens nothing; otherwise INTENT_IS_SHRED carries the shared flag
                // of the list currently shown.
                if (intent != null) {
                    intent!!.putExtra("INTENT_IS_SHRED", deviceAdapter!!.getIsShare())
                    startActivity(intent)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        deviceAdapter!!.setOnItemChildClickListener { adapter, view, id ->
            try {
                val device = adapter.getItem(id) as SmartDevice
                when (view.id) {
                    R.id.item_device_iv_more -> {//更多按钮
                        showItemMore(view, device)
                    }
                    R.id.item_device_view_switch_open -> {//打开按钮
                        // For a group, state 1 is set to 2 and switch value 0 is sent; any other
                        // state is set to 1 and switch value 1 is sent. The new state is local
                        // until the 20023 reply triggers a reload.
                        if (device.getIsGroup() == 1) {//分组设备
                            var state = 0
                            if (device.getState() == 1) {//关闭--点击则发开
                                device.setState(2)
                                state = 0
                            } else {//打开--点击则关闭
                                device.setState(1)
                                state = 1
                            }
                            try {
                                var description = LightState()
                                description.setLightSwitch(state)

                                var content = JsonUtils.beanToJson(description);
                                // The JSON goes into the query string, so it is URL-encoded first.
                                content = URLEncoder.encode(content, "UTF-8");
                                mPresenter.postData("/api/appDevice/controlGroupDevice?smartDeviceGroupId=${device.getSmartDeviceGroupId()}&jsonStr=${content}", "", 20023)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {//单个设备
                            // State 0 only shows a toast. For states 1 and above the state flips
                            // as in the group case, and the switch value goes out through
                            // openLight instead of the group endpoint.
                            if (device.getState() == 0) {//离线设备点击不做反应
                                ToastUtil.shortToast(context, "离线中，不能控制")
                            } else {
                                if (device.getState() == 1) {//关闭--点击则发开
                                    device.setState(2)
                                    openLight(device, 0)
                                } else {//打开--点击则关闭
                                    device.setState(1)
                                    openLight(device, 1)
                                }
                            }
                        }
                        // Redraws the row at once with the local state, before any reply arrives.
                        deviceAdapter!!.notifyItemChanged(id)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 设备更多按钮View
     */
    private fun showItemMore(view: View, device: SmartDevice) {
        EditCollectionPopupWindow.setDismiss()

        var moreList = mutableListOf<String>()
        // A shared list offers only 删除. For the user's own devices 分享 comes first, then 分组 only
        // for the FEBIT_Light_TGTS_1 product key, 定时 unless the product key is SXT-01 or SBZ-01,
        // then 重命名 and 更改房间; 删除 is always the last entry.
        if (!deviceAdapter!!.getIsShare()) {//分享的设备没有重命名
            moreList.add("分享");

            if (device.getProductKey() == DeviceIntentUtils.FEBIT_Light_TGTS_1) {
                moreList.add("分组");
            }

            if (device.getProductKey() != "SXT-01" && device.getProductKey() != "SBZ-01")//摄像头不能定时
            {
                moreList.add("定时");
            }

            moreList.add("重命名");//分享的设备没有重命名
            moreList.add("更改房间");//分享的设备没有更改房间
        }
        moreList.add("删除");//所有都有删除

        //设备更多
        val h = resources.getDimension(R.dimen.dp_35) * moreList.size.toFloat()
        // Height is dp_35 per entry with a floor of dp_45, so a menu holding only 删除 still gets
        // dp_45.
        val popupWindow = EditCollectionPopupWindow(context, resources.getDimension(R.dimen.dp_88), if (h < resources.getDimension(R.dimen.dp_45)) resources.getDimension(R.dimen.dp_45) else h, 1)
        popupWindow.setAdapterLister { _, _, item ->

            try {
                var txt = item as String

                when (txt) {
                    "重命名" -> {
                        rename(device)
                    }
                    "更改房间" -> {
                        val intent = Intent(context, ChangeRoomActivity::class.java)
                        // A group id of 0L marks a single device, so its user device id is sent;
                        // otherwise the group id is sent with INTENT_DEVICE_TYPE 1.
                        if (device.getSmartDeviceGroupId() == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.getUserSmartDeviceId())
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.getSmartDeviceGroupId())
                            intent.putExtra("INTENT_DEVICE_TYPE", 1)
                        }

                        startActivity(intent)
                    }
                    "删除" -> delete(device)
                    "分组" -> {
                        val intent = Intent(context, CreateGroupActivity::class.java)
                        // A single device passes its product device id, a group its group id; no
                        // type extra is added here.
                        if (device.getSmartDeviceGroupId() == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", device.getProductDeviceId())
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", device.getSmartDeviceGroupId())
                        }
                        startActivity(intent)
                    }
                    "分享" -> {
                        shareDevice(device)
                    }

                    "定时" -> {

                        // TimingActivity gets the device through the FILE_INFO_SMART_DEVICE cache,
                        // not through an intent extra.
                        MyAppUtils.saveFileInfo(context, device, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(context, TimingActivity::class.java))
                    }

                }

                EditCollectionPopupWindow.setDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        popupWindow.showAsDropDown(view, 0, resources.getDimension(R.dimen.dp_5).toInt())//显示靠左和底部边距
        popupWindow.setAdapterNewData(moreList)
    }

    /**
     * 清除后所有适配器
     */
    private fun clearAdapter() {
        // The null checks let this run before the adapters exist. Clearing smartDevices empties
        // whichever category list it currently points to.
        if (categoryAdapter != null) {
            smartDeviceCategories.clear()
            categoryAdapter!!.setNewData(smartDeviceCategories)
        }
        if (deviceAdapter != null) {
            smartDevices.clear()
            deviceAdapter!!.setNewData(smartDevices)
        }
    }

    /**
     * 设置recycle数据
     */
    private fun setRvData(categories: MutableList<SmartDeviceCategory>?, isShare: Boolean) {
        // A null or empty list clears both adapters and leaves the shared flag unchanged.
        // Otherwise the flag is set, categories with an empty typeName are renamed 未分组, and the
        // first category is selected so its devices fill the grid.
        if (categories == null || categories.isEmpty()) {
            clearAdapter()
        } else {
            deviceAdapter!!.setShare(isShare)
            for (sc in categories) {
                if (TextUtils.isEmpty(sc.typeName)) {
                    sc.setTypeName("未分组")
                }
            }

            categoryAdapter!!.setNewData(categories)
            if (!categories.isEmpty()) {
                val sc = categoryAdapter!!.getItem(0)!!
                categoryAdapter!!.setAll(false)
                sc.setSelected(true)

                smartDevices = sc.getUserSmartDeviceParams() as MutableList<SmartDevice>
                deviceAdapter!!.setNewData(smartDevices)
            } else {
                smartDevices.clear()
                deviceAdapter!!.setNewData(smartDevices)
            }

        }
    }

    /**
     * 分享设备
     */
    private fun shareDevice(device: SmartDevice) {
        // Only a single device (group id 0L) is written to the device cache. The body is a
        // one-element JSON array with the device, and the 20010 reply opens the QR screen; any
        // exception is shown as a toast.
        try {
            if (device.getSmartDeviceGroupId() == 0L) {
                MyAppUtils.saveFileInfo(context, device, "FILE_INFO_SMART_DEVICE")
            }

            val list = mutableListOf<SmartDevice>()
            list.add(device)
            var content = JsonUtils.beanToJson(list);
            mPresenter?.postData("/api/appDevice/getShareEquipmentQRCode", content, 20010)
        } catch (e: Exception) {
            ToastUtil.shortToast(context, e.message)
        }

    }

    /**
     * 重命名
     *
     * @param device
     */
    private fun rename(device: SmartDevice) {
        //重命名
        RenameDialog.builder(context!!).setHint("重命名").setLeftText("确定").setRightText("取消").setOnClickDialogListener { dialog, content, isConfirm ->
            if (isConfirm) {
                // Checks run in order and a failing one shows a toast and returns, leaving the
                // dialog open. After removing all spaces at least one character must remain, and
                // the full text, spaces included, may have at most 10 characters. Example: "a b"
                // passes with length 3, eleven letters fail.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.shortToast(context, "请输入名称");
                    return@setOnClickDialogListener
                }
                if (content.replace(" ".toRegex(), "").length < 1) {
                    ToastUtil.shortToast(context, "输入的文字不能少于1个");
                    return@setOnClickDialogListener
                }

                if (content.length > 10) {
                    ToastUtil.shortToast(context, "输入的文字不能大于10个");
                    return@setOnClickDialogListener
                }

                RenameDialog.dismiss(context)

                // A group id of 0L sends type 0 with the user device id, otherwise type 1 with the
                // group id; the name is URL-encoded and the saved house id is appended.
                if (device!!.getSmartDeviceGroupId() == 0L) {
                    mPresenter.postData("/api/appDevice/updateDeviceName?type=0&id=${device.userSmartDeviceId}&name=${URLEncoder.encode(content)}&houseId=${UserSettingInfo.getInstance(context).getDefaultHouseId()}", "", 20015)
                } else {
                    mPresenter.postData("/api/appDevice/updateDeviceName?type=1&id=${device.getSmartDeviceGroupId()}&name=${URLEncoder.encode(content)}&houseId=${UserSettingInfo.getInstance(context).getDefaultHouseId()}", "", 20015)
                }

            } else {
                RenameDialog.dismiss(context)
            }
        }.show()
    }

    /**
     * 删除
     *
     * @param device
     */
    private fun delete(device: SmartDevice) {
        //提醒是否删除
        ConfirmDialog.builder(context!!)
                .setTitle("是否确认删除")
                .setLeftText("确认")
                .setRightText("取消")
                .setOnClickListener { v ->
                    ConfirmDialog.dismiss(context)
                    // The dialog closes on either button and only the left 确认 button sends. Both
                    // endpoints take type from getIsGroup and the id as in rename; example:
                    // isGroup 1 with group id 7 gives ?type=1&id=7, and the 20016 reply reloads
                    // the list.
                    if (v.id == R.id.dialog_confirm_btn_left) {
                        var url = ""
                        if (deviceAdapter!!.getIsShare()) {//删除已经分享的设备
                            url += "/api/appDevice/deleteShareAppDevice"
                        } else {
                            url += "/api/appDevice/deleteDeviceOrGroup"
                        }

                        if (device!!.getSmartDeviceGroupId() == 0L) {
                            url += "?type=${device!!.getIsGroup()}&id=${device!!.getUserSmartDeviceId()}"
                        } else {
                            url += "?type=${device!!.getIsGroup()}&id=${device!!.getSmartDeviceGroupId()}"
                        }
                        mPresenter.postData(url, "", 20016)
                    }
                }.show()
    }




    /**
     * 打开、关闭
     * @param device
     */
    private fun openLight(device: SmartDevice, state: Int) {
        try {
            // Publishes one LightState through the server's MQTT endpoint: the topic is the fixed
            // prefix plus the gateway MAC, and the instruction carries the gateway MAC, the value
            // 21 and the current time.
            val topic = "zhumei1/home/" + device.getGatewayMacAddr()

            val instruction = GatewayInstruction<LightState>(device.getGatewayMacAddr(), 21, DateUtils.getNowTime().time)
            val list: MutableList<LightState>? = ArrayList()
            val lightState = LightState()
            // The device entry is this device's own MAC with the requested switch value.
            lightState.setId(device.getMacAddress())
            lightState.setLightSwitch(state)
            list!!.add(lightState)
            instruction.setDevices(list)
            var content = JsonUtils.beanToJson(instruction)

            // The JSON goes into the query string, so it is URL-encoded before the URL is built.
            content = URLEncoder.encode(content, "UTF-8")

            var url = "/api/mqtt/publishContent" + "?" +
                    "topic=$topic&content=$content&qos=1"
            // Reply code 113 has no branch in onSuccess, so the only effect of the reply there is
            // finishRefresh; the row keeps its local state until the next reload.
            mPresenter?.postData(url, "", 113)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
