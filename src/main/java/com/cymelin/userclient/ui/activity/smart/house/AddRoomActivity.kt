/*
 * Creates a room in the user's default house and assigns the chosen devices to it. loadData asks
 * the server for the devices available to that house (request code 20004), and onSuccess hands the
 * category list to the adapter. The user ticks rows one at a time or through the select-all row at
 * the top, then taps the right-hand "完成" text, which runs complete. complete checks the name,
 * gathers the ticked device rows into a SmartDeviceCategory and posts it as JSON with code 20005.
 * On success a broadcast tells listeners to refresh their rooms and the screen closes.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.BaseEntity
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.SmartDeviceCategory
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.scenes.adapter.CategoryDeviceAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.UserSettingInfo

/**
 * 智慧家库添加房间
 */
class AddRoomActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    /**
     * The views are looked up in initView from the layout that getLayoutId returns, so they stay
     * null until then.
     */
    private var et_name: EditText? = null
    private var rv_device: RecyclerView? = null
    private var tv_right: TextView? = null
    /**
     * Created in initRV with an empty list. Its data is replaced when the 20004 response arrives,
     * and complete reads it back.
     */
    private var deviceAdapter: CategoryDeviceAdapter? = null

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_room
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        title = "添加房间"
        tv_right = findViewById(R.id.tv_other)
        tv_right!!.setText("完成")
        // The title bar's right-hand text serves as the done button; its clicks reach
        // onRightTextClick.
        tv_right!!.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right!!.visibility = View.VISIBLE
        et_name = findViewById(R.id.add_room_et_name)
        rv_device = findViewById(R.id.add_room_rv_device)

        initRV()
    }

    override fun onRightTextClick(view: View) {
        complete()
    }

    override fun loadData() {
        // The house id comes from the stored default house, the same id that complete writes into
        // the new room.
        mPresenter!!.postData("/api/appDevice/getAllAppDeviceToAddRoom?houseId=${
            UserSettingInfo.getInstance(
                mContext
            ).getDefaultHouseId()
        }", "", 20004)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 20004) {
            try {
                val json = JsonUtils.jsonToBean(result, ResultListJson::class.java, SmartDeviceCategory::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // The unchecked cast relies on jsonToBean having built the list with
                    // SmartDeviceCategory elements.
                    deviceAdapter!!.setRvData(json.data as MutableList<SmartDeviceCategory>)
                } else {
                    ToastUtil.shortToast(
                        mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                                + json.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 20005) {
            try {
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    // Screens that listen for this action string can reload their room list; the
                    // toast and finish follow.
                    BroadcastManager.getInstance(mContext)
                        .sendBroadcast("BROADCAST_FRAGMENT_UPDATE_ROOM")
                    ToastUtil.shortToast(mContext, "添加成功")
                    finish()
                } else {
                    ToastUtil.shortToast(
                        mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                                + json.message
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initRV() {
        deviceAdapter = CategoryDeviceAdapter(ArrayList())
        rv_device!!.layoutManager = LinearLayoutManager(mContext)
        rv_device!!.adapter = deviceAdapter
        deviceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                // A null item fails at the !! below, and the catch then ignores the click.
                val entity = adapter.getItem(position) as BaseEntity?
                if (view.id == R.id.item_category_device_zero_ll_selected) {
                    // Only a first row whose category has an empty typeName acts as the select-all
                    // switch. A first row that has a type name does nothing when tapped here.
                    if (position == 0) {
                        //判断是否选择全部
                        if (TextUtils.isEmpty((entity!!.data as SmartDeviceCategory)
                                .typeName)
                        ) {
                            // Flips the switch and passes the new state to setSelectedAll for the
                            // adapter to apply.
                            entity.isSelected = if (entity.isSelected) false else true
                            deviceAdapter!!.setSelectedAll(entity.isSelected)
                        }
                    }
                } else if (view.id == R.id.item_category_device_one_ll_selected) {
                    //选择单个属性，如果该属性已选择，则取消选择，否则选择
                    entity!!.isSelected = if (entity.isSelected) false else true
                    // Row 0 is refreshed as well, so the select-all row can show the changed
                    // selection.
                    deviceAdapter!!.notifyItemChanged(position)
                    //设置全选全不选
                    deviceAdapter!!.notifyItemChanged(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun complete() {
        val roomName = et_name!!.text.toString()
        if (TextUtils.isEmpty(roomName)) {
            ToastUtil.shortToast(mContext, "请输入名称")
            return
        } else if (roomName.replace(" ","").length < 1) {
            ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
            return
        } else if (roomName.length > 10) {
            ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
            return
        }
        val roomDevice = SmartDeviceCategory()
        roomDevice.setRoomName(roomName)
        roomDevice.setHouseId(UserSettingInfo.getInstance(mContext).getDefaultHouseId())
        val devices = ArrayList<SmartDevice>()
        for (entity in deviceAdapter!!.getData()) {
            // Only rows of itemType 1 carry a SmartDevice in data, so header rows are skipped
            // before the cast. Unticked devices are left out of the request.
            if (entity.itemType == 1 && entity!!.isSelected) {
                devices.add(entity.data as SmartDevice)
            }
        }
        roomDevice.userSmartDeviceParams = devices
        // If serialization fails, a retry hint is shown and nothing is sent.
        try {
            val beanToJson = JsonUtils.beanToJson(roomDevice)
            mPresenter!!.postData("/api/appDevice/addRoom", beanToJson, 20005)
        } catch (e: Exception) {
            ToastUtil.shortToast(mContext, "数据转换出错，请重试")
        }
    }
}
