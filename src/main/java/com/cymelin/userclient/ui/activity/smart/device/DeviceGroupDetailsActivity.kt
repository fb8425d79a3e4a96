/*
 * Shows a device group, or an ungrouped-device view when the SmartDevice read from the
 * "FILE_INFO_SMART_DEVICE_GROUP" file has smartDeviceGroupId 0, and lists its member devices in a
 * RecyclerView. Each server call here goes through mPresenter.postData with a numeric request
 * code, and onSuccess dispatches each reply on that code, so a request and its handler are paired
 * only by that number. initView binds the views and calls initData, which loads groupDevice, sets
 * up the header, builds the adapter in initRV and requests the member list. onResume refreshes the
 * group switch state and, for groups, the list. Popup menus drive rename, share, delete and
 * add-device, and the changeName and newName fields carry rename context from rename into the
 * 20015 reply.
 */
package com.cymelin.userclient.ui.activity.smart.device

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.mqtt.GatewayInstruction
import com.cymelin.userclient.model.mqtt.LightState
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.ui.activity.smart.TimingActivity
import com.cymelin.userclient.ui.activity.smart.device.share.ShareDeviceQrCodeActivity
import com.cymelin.userclient.ui.activity.smart.house.ChangeRoomActivity
import com.cymelin.userclient.ui.adapter.DeviceAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo
import java.net.URLEncoder

/**
 * 分组详情
 */
class DeviceGroupDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var tv_name: TextView
    private lateinit var tv_type_name: TextView
    private lateinit var view_center: View
    private lateinit var tv_room_name: TextView
    private lateinit var switch_open: Switch
    private lateinit var rv_device: RecyclerView
    private lateinit var btn_add_device: Button
    private lateinit var ll_top: LinearLayout
    /**
     * Built in initRV: a grid with the adapter's default item layout for the ungrouped view, or a
     * linear list of item_group_device rows for a group; its data is replaced on every 20018
     * reply.
     */
    private lateinit var deviceAdapter: DeviceAdapter
    private lateinit var ll_right: LinearLayout
    private lateinit var iv_right: ImageView

    /**
     * Null until initData reads it; most handlers unwrap it with !!, so they depend on initData
     * having loaded it rather than finishing the activity.
     */
    private var groupDevice: SmartDevice? = null
    /**
     * Starts at 17 and is overwritten by the first listed device's productDeviceId on each
     * successful 20018 reply; it is sent as INTENT_DEVICE_ID when opening CreateGroupActivity.
     */
    private var deviceTypeId: Long = 17
    /**
     * When true, item menus offer only deletion and deletes go to the share-delete endpoint.
     */
    private var shared = false
    /**
     * Raised around the programmatic switch update in the 20026 reply, so the checked-change
     * listener does not send a control request for a state that came from the server.
     */
    private var updatingSwitch = false
    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_group_details
    }

    override fun initView() {
        // The flag is read under the exact key "INTENT_IS_SHRED", so the launching code must use
        // that spelling.
        shared = intent.getBooleanExtra("INTENT_IS_SHRED", false)
        title = ""
        ll_right = findViewById(R.id.toolbar_ll_right)
        iv_right = findViewById(R.id.toolbar_iv_right)
        ll_top = findViewById(R.id.device_group_details_ll_top)
        tv_name = findViewById(R.id.device_group_details_tv_name)
        tv_type_name = findViewById(R.id.device_group_details_tv_type_name)
        view_center = findViewById(R.id.device_group_details_view_center)
        tv_room_name = findViewById(R.id.device_group_details_tv_room_name)
        switch_open = findViewById(R.id.device_group_details_switch_open)
        rv_device = findViewById(R.id.device_group_details_rv_device)
        btn_add_device = findViewById(R.id.device_group_details_btn_add_device)

        // The right toolbar block is always shown here; for groups, initData, which runs next,
        // hides the icon inside it.
        ll_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.i_menu)
        // initData may toast, call finish and return early; initView still goes on to attach the
        // listeners below.
        initData()
        // Attached after initData, so the initial isChecked set from groupDevice.state does not
        // fire a control request.
        switch_open.setOnCheckedChangeListener { buttonView, isChecked ->
            if (updatingSwitch) return@setOnCheckedChangeListener
            // Sends a LightState with only lightSwitch set (1 when checked, 0 when not),
            // serialised and URL-encoded as jsonStr; a null groupDevice throws here and the
            // exception is only printed. The reply arrives as 20023.
            try {
                val light = LightState()
                light.setLightSwitch(if (isChecked) 1 else 0)
                val lightJson = URLEncoder.encode(JsonUtils.beanToJson(light), "UTF-8")
                mPresenter.postData(
                    "/api/appDevice/controlGroupDevice?smartDeviceGroupId=${groupDevice!!.smartDeviceGroupId}&jsonStr=${lightJson}",
                    "", 20023
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Opens the same CreateGroupActivity screen as the menu's add-device entry, but without
        // that entry's check for a nonzero deviceTypeId.
        btn_add_device.setOnClickListener {
            clickBtnMoreSetting(it)
        }
    }

    override fun onRightClick(view: View) {
        showMenu()
    }

    /**
     * Runs after first creation too, so a group view requests its list both from initData and
     * here. Every view asks for the live switch state as 20026.
     */
    override fun onResume() {
        super.onResume()
        groupDevice?.let {
            mPresenter.postData(
                "/api/appDevice/getNowDeviceGroupState?smartDeviceGroupId=${it.smartDeviceGroupId}",
                "", 20026
            )

            // Only positive group ids reload here; the ungrouped view (id 0) gets its list from
            // initData and from reloads after changes.
            if (it.smartDeviceGroupId > 0) {
                postList()
            }
        }
    }

    override fun loadData() {
    }

    /**
     * All branches share one try: a parse failure or failed !! unwrap is printed and that reply is
     * dropped with no toast. Codes without a branch, such as 113 from openLight, produce no
     * action.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            when (requestCode) {
                20026 -> {
                    // The data field is itself a JSON string, parsed a second time into
                    // LightState.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        val lightState = JsonUtils.jsonToBean(json.data as String, LightState::class.java)
                        val lightSwitch = lightState.lightSwitch
                        // The switch is checked only when lightSwitch is exactly 1; for example 0
                        // or null leaves it unchecked.
                        updatingSwitch = true
                        switch_open.isChecked = lightSwitch != null && lightSwitch == 1
                        updatingSwitch = false
                        // A null onLineState throws here and lands in the outer catch, after the
                        // switch has already been updated.
                        groupDevice!!.state = lightState.onLineState!!.toInt()
                    } else {
                        // The toast joins the message looked up for the request code with the
                        // server's message.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                // A successful reply only triggers a list reload.
                20025 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        postList()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                // Success needs no UI change, since the switch already shows the requested state.
                20023 -> {
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20018 -> {//获取设备信息
                    // Member list reply, for both the grouped and the ungrouped request made by
                    // postList.
                    val deviceListJson = JsonUtils.jsonToBean(result, ResultListJson::class.java, SmartDevice::class.java)
                    if (deviceListJson.code == Api.SUCCESS_CODE) {
                        deviceAdapter.setNewData(deviceListJson.data as MutableList<SmartDevice>)
                        // The first device in server order sets the type label and deviceTypeId.
                        if (deviceAdapter.data.size > 0) {
                            tv_type_name.text = deviceAdapter.getItem(0)!!.deviceSpeciesName
                            deviceTypeId = deviceAdapter.getItem(0)!!.productDeviceId
                        } else if (groupDevice != null) {
                            if (groupDevice!!.smartDeviceGroupId > 0) {
                                startActivity(Intent(mContext, MainActivity::class.java))
                            }
                        }
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + deviceListJson.message)
                    }
                }
                20010 -> {//获取分享二维码
                    // The data string is passed on unchanged as the INTENT_ASSET_QR_CODE extra.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java, String::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        val t = json.data as String
                        val intent = Intent(mContext, ShareDeviceQrCodeActivity::class.java)
                        intent.putExtra("INTENT_ASSET_QR_CODE", t)
                        startActivity(intent)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20016 -> {//删除设备
                    // A successful delete reloads the list, dropping the removed row.
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        postList()
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                }
                20015 -> {//重命名
                    val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // When changeName is set, tv_name shows newName right away; a gateway
                        // groupDevice also gets its deviceName updated and is re-saved under
                        // FILE_INFO_SMART_DEVICE. Other renames reload the list so the row shows
                        // the new name.
                        if (changeName) {
                            tv_name.text = newName
                            if (groupDevice != null) {
                                if (groupDevice!!.isGateway == 1) {
                                    groupDevice!!.deviceName = newName
                                    MyAppUtils.saveFileInfo(mContext, groupDevice, "FILE_INFO_SMART_DEVICE")
                                }
                            }
                        } else {
                            postList()
                        }
                    } else {
                        // Unlike the other branches, only the server message is shown, without the
                        // code lookup.
                        ToastUtil.shortToast(mContext, json.message)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whenever the returned result code is 6, whatever the request code;
        // CreateGroupActivity is launched with request code 6 from both add-device paths.
        if (resultCode == 6) {
            postList()
        }
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getToolbarBackground(): Int {
        return R.color.color_F8F8F8
    }

    /**
     * Needs groupDevice already loaded; only the ungrouped grid gets a whole-row click handler.
     */
    private fun initRV() {
        if (groupDevice!!.smartDeviceGroupId == 0L) {
            deviceAdapter = DeviceAdapter(mutableListOf())
            rv_device.layoutManager = GridLayoutManager(mContext, 2)
            deviceAdapter.setOnItemClickListener { adapter, view, position ->
                try {
                    // The tapped device is saved under FILE_INFO_SMART_DEVICE before navigating;
                    // the target comes from DeviceIntentUtils.toDeviceIntent, and nothing starts
                    // when it returns null.
                    val smartDevice = adapter.getItem(position) as SmartDevice?
                    MyAppUtils.saveFileInfo(mContext, smartDevice, "FILE_INFO_SMART_DEVICE")
                    DeviceIntentUtils.toDeviceIntent(mContext, smartDevice, 0)?.run {
                        startActivity(this)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            deviceAdapter = DeviceAdapter(R.layout.item_group_device, mutableListOf())
            rv_device.layoutManager = LinearLayoutManager(mContext)
        }
        rv_device.adapter = deviceAdapter
        // Child clicks serve both layouts: item_device_iv_more and item_group_device_iv_more open
        // the same per-device menu.
        deviceAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val smartDevice = adapter.getItem(position) as SmartDevice?
                if (view.id == R.id.item_device_iv_more) {
                    showItemMore(view, smartDevice!!)
                } else if (view.id == R.id.item_device_view_switch_open) {
                    // State 0 only shows an offline toast. State 1 becomes 2 and sends off (0);
                    // any other state becomes 1 and sends on (1), for example 2 goes to 1. The
                    // local state changes before the request is sent.
                    if (smartDevice!!.state == 0) {
                        ToastUtil.shortToast(mContext, "离线中，不能控制")
                    } else {
                        if (smartDevice.state == 1) {
                            smartDevice.state = 2
                            openLight(smartDevice, 0)
                        } else {
                            smartDevice.state = 1
                            openLight(smartDevice, 1)
                        }
                    }
                    // The row is redrawn in every switch case, including offline, so it reflects
                    // the state just set.
                    deviceAdapter.notifyItemChanged(position)
                } else if (view.id == R.id.item_group_device_iv_more) {
                    showItemMore(view, smartDevice!!)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If nothing is stored, initRV and postList never run and deviceAdapter is left unset;
     * onResume and postList test groupDevice with ?.let before using it.
     */
    private fun initData() {
        groupDevice = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE_GROUP")
        if (groupDevice == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }
        // Falls back to productDeviceName when deviceName is null or empty.
        if (TextUtils.isEmpty(groupDevice!!.deviceName)) {
            tv_name.text = groupDevice!!.productDeviceName
        } else {
            tv_name.text = groupDevice!!.deviceName
        }
        if (!TextUtils.isEmpty(groupDevice!!.roomName)) {
            tv_room_name.text = groupDevice!!.roomName
        }
        //未分组
        if (groupDevice!!.smartDeviceGroupId == 0L) {
            // Ungrouped view: no group switch, type label, divider or add button, and the toolbar
            // title stays empty.
            switch_open.visibility = View.GONE
            tv_type_name.visibility = View.GONE
            view_center.visibility = View.GONE
            btn_add_device.visibility = View.GONE
        } else {//分组
            // Group view: the name moves to the toolbar title, the menu icon and top block are
            // hidden, and the switch starts from state == 1 until the 20026 reply corrects it.
            title = if (TextUtils.isEmpty(groupDevice!!.deviceName)) groupDevice!!.productDeviceName else groupDevice!!.deviceName
            iv_right.visibility = View.GONE
            ll_top.visibility = View.GONE
            switch_open.visibility = View.VISIBLE
            tv_type_name.visibility = View.VISIBLE
            view_center.visibility = View.VISIBLE
            switch_open.isChecked = groupDevice!!.state == 1
        }
        // The adapter must exist before the list request, because the 20018 reply writes into
        // deviceAdapter.
        initRV()
        postList()
    }

    /**
     * Both views use one endpoint. Ungrouped sends type=1 with userSmartDeviceId, a group sends
     * type=0 with smartDeviceGroupId, and both replies arrive as 20018. Nothing is sent when
     * groupDevice is null.
     */
    private fun postList() {
        groupDevice?.let {
            //未分组
            if (it.smartDeviceGroupId == 0L) {
                mPresenter.postData("/api/appDevice/getGroupDeviceById?id=${it.userSmartDeviceId}&type=1", "", 20018)
            } else {//分组
                mPresenter.postData("/api/appDevice/getGroupDeviceById?id=${it.smartDeviceGroupId}&type=0", "", 20018)
            }
        }
    }

    /**
     * Items are rename, add device (groups only) and share; the popup height is dp_35 per item,
     * for example 3 × dp_35 for a group and 2 × dp_35 when ungrouped.
     */
    private fun showMenu() {
        // Any popup still showing is closed first.
        EditCollectionPopupWindow.setDismiss()
        val list = arrayListOf<String>()
        list.add("重命名")
        groupDevice?.run {
            if (this.smartDeviceGroupId != 0L)
                list.add("添加设备")
        }

        list.add("分享")
        val popupWindow = EditCollectionPopupWindow(
            mContext, resources.getDimension(R.dimen.dp_88),
            resources.getDimension(R.dimen.dp_35) * list.size, 1
        )
        popupWindow.setAdapterLister { position, id, value ->
            try {
                val name = value as String
                // Falls back to the file saved under FILE_INFO_SMART_DEVICE when no group was
                // loaded.
                if (groupDevice == null) {
                    groupDevice = MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")
                }
                when (name) {
                    "重命名" -> {
                        rename(groupDevice!!)
                    }
                    "添加设备" -> {
                        // Started for result 6, so onActivityResult reloads the list when that
                        // screen returns result code 6.
                        if (deviceTypeId != 0L) {
                            val intent = Intent(mContext, CreateGroupActivity::class.java)
                            intent.putExtra("INTENT_DEVICE_ID", deviceTypeId)
                            intent.putExtra("INTENT_GROUP_ID", groupDevice!!.smartDeviceGroupId)
                            intent.putExtra("INTENT_IS_CREATE_GROUP", false)
                            startActivityForResult(intent, 6)
                        }
                    }
                    "分享" -> {
                        shareDevice(groupDevice!!)
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Anchored under iv_right with a dp_5 offset; the items are filled in after showing.
        popupWindow.showAsDropDown(iv_right, 0, resources.getDimension(R.dimen.dp_5).toInt())
        popupWindow.setAdapterNewData(list)
    }

    /**
     * Sends the same extras as the menu's add-device entry, using deviceTypeId and the loaded
     * group id.
     */
    private fun clickBtnMoreSetting(v: View) {
        val intent = Intent(mContext, CreateGroupActivity::class.java)
        intent.putExtra("INTENT_DEVICE_ID", deviceTypeId)
        intent.putExtra("INTENT_GROUP_ID", groupDevice!!.smartDeviceGroupId)
        intent.putExtra("INTENT_IS_CREATE_GROUP", false)
        startActivityForResult(intent, 6)
    }

    /**
     * Items depend on shared and the view: not shared and ungrouped gives share, rename, delete;
     * not shared and grouped gives rename, delete; shared gives only delete.
     */
    private fun showItemMore(view: View, item: SmartDevice) {
        EditCollectionPopupWindow.setDismiss()
        val list = arrayListOf<String>()
        //已分享的设备只能删除
        if (!shared) {
            if (groupDevice!!.smartDeviceGroupId == 0L) {
                list.add("分享")
            }
            list.add("重命名")
        }
        list.add("删除")
        var f = resources.getDimension(R.dimen.dp_35) * list.size
        // Height has a floor of dp_45; for example the shared one-item menu is 1 × dp_35, which is
        // below dp_45, so dp_45 is used.
        if (f < resources.getDimension(R.dimen.dp_45))
            f = resources.getDimension(R.dimen.dp_45)
        val popupWindow = EditCollectionPopupWindow(
            mContext, resources.getDimension(R.dimen.dp_88),
            f, 1
        )
        popupWindow.setAdapterLister { position, id, value ->
            try {
                // Dispatch is by the displayed text, so each label must match the string added to
                // the list above.
                when (value as String) {
                    "分享" -> {
                        shareDevice(item)
                    }
                    "删除" -> {
                        delete(item)
                    }
                    "重命名" -> {
                        rename(item)
                    }
                    "分组" -> {
                        val intent = Intent(mContext, CreateGroupActivity::class.java)
                        if (item.smartDeviceGroupId == 0L) {
                            intent.putExtra("INTENT_DEVICE_ID", item.productDeviceId)
                        } else {
                            intent.putExtra("INTENT_DEVICE_ID", item.smartDeviceGroupId)
                        }
                        startActivity(intent)
                    }
                    "更改房间" -> {
                        val intent = Intent(mContext, ChangeRoomActivity::class.java)
                        intent.putExtra("INTENT_DEVICE_ID", item.smartDeviceGroupId)
                        intent.putExtra("INTENT_DEVICE_TYPE", 1)
                        intent.putExtra("UPDATE_ROOM_NAME_RESULT", item.roomName)
                        startActivityForResult(intent, 11)
                    }
                    "定时" -> {
                        MyAppUtils.saveFileInfo(mContext, item, "FILE_INFO_SMART_DEVICE")
                        startActivity(Intent(mContext, TimingActivity::class.java))
                    }
                }
                EditCollectionPopupWindow.setDismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        popupWindow.showAsDropDown(view, 0, resources.getDimension(R.dimen.dp_5).toInt())
        popupWindow.setAdapterNewData(list)
    }

    /**
     * Ungrouped items are saved under FILE_INFO_SMART_DEVICE first. The request body is a JSON
     * array holding just this item, and the reply comes back as 20010. Errors show their message
     * as a toast.
     */
    private fun shareDevice(item: SmartDevice) {
        try {
            if (item.smartDeviceGroupId == 0L) {
                MyAppUtils.saveFileInfo(mContext, item, "FILE_INFO_SMART_DEVICE")
            }
            val list = arrayListOf<SmartDevice>()
            list.add(item)
            val data = JsonUtils.beanToJson(list)
            mPresenter.postData("/api/appDevice/getShareEquipmentQRCode", data, 20010)
        } catch (e: java.lang.Exception) {
            ToastUtil.shortToast(mContext, e.message)
        }
    }

    /**
     * Written by rename just before its request and read by the 20015 reply; a second rename sent
     * before that reply overwrites them.
     */
    private var changeName = false
    private var newName = ""
    /**
     * The dialog callback passes data true for confirm, and view is the entered text.
     */
    private fun rename(item: SmartDevice) {
        RenameDialog.builder(mContext)
            .setHint("重命名")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickDialogListener { dialog, view, data ->
                if (data) {
                    // Checks run in order. "   " becomes length 0 once spaces are removed and is
                    // rejected. The length limit counts spaces, so 11 characters are rejected and
                    // "ab cd" (5) passes.
                    if (TextUtils.isEmpty(view)) {
                        ToastUtil.shortToast(mContext, "请输入名称")
                        return@setOnClickDialogListener
                    }
                    if (view.replace(" ".toRegex(), "").length < 1) {
                        ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                        return@setOnClickDialogListener
                    }
                    if (view.length > 10) {
                        ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                        return@setOnClickDialogListener
                    }
                    // Closed only after validation passes, so rejected input keeps the dialog
                    // open.
                    RenameDialog.dismiss(mContext)
                    //未分组，或组内的设备
                    if (item.smartDeviceGroupId == 0L || item !== groupDevice) {
                        // A device rename, in the ungrouped view or for a member row. Only a
                        // gateway rename updates the header locally; any other reloads the list
                        // from the 20015 reply.
                        if (item.isGateway == 1) {
                            // Only a gateway rename sets changeName, so the 20015 reply updates
                            // the header instead of reloading.
                            changeName = true
                            newName = view
                        } else {
                            changeName = false
                        }
                        // type=0 renames one device by userSmartDeviceId, with the name
                        // URL-encoded and the houseId taken from the user's default house.
                        mPresenter.postData(
                            "/api/appDevice/updateDeviceName?type=0&id=${item.userSmartDeviceId}&name=${
                                URLEncoder.encode(
                                    view
                                )
                            }&houseId=${
                                UserSettingInfo.getInstance(
                                    mContext
                                ).defaultHouseId
                            }", "", 20015
                        )
                    } else {//分组
                        // Reached only for the loaded groupDevice object with a nonzero group id,
                        // as from the toolbar menu. type=1 renames the group, and the reply puts
                        // newName in the header.
                        changeName = true
                        newName = view
                        mPresenter.postData(
                            "/api/appDevice/updateDeviceName?type=1&id=${item.smartDeviceGroupId}&name=${
                                URLEncoder.encode(
                                    newName
                                )
                            }&houseId=${
                                UserSettingInfo.getInstance(
                                    mContext
                                ).defaultHouseId
                            }", "", 20015
                        )
                    }
                } else {
                    RenameDialog.dismiss(mContext)
                }
            }.show()
    }

    /**
     * Either button closes the dialog; only the left confirm button sends a request, and its reply
     * 20016 reloads the list.
     */
    private fun delete(item: SmartDevice) {
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认从该分组删除")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener {
                ConfirmDialog.dismiss(mContext)
                if (it.id == R.id.dialog_confirm_btn_left) {
                    // Shared items use the share-delete endpoint, with the item's group id when it
                    // has one and its device id otherwise; type comes from item.isGroup.
                    val url = if (shared) {
                        "/api/appDevice/deleteShareAppDevice" +
                                if (item.smartDeviceGroupId == 0L) {
                                    "?type=${item.isGroup}&id=${item.userSmartDeviceId}"
                                } else {
                                    "?type=${item.isGroup}&id=${item.smartDeviceGroupId}"
                                }
                    } else {
                        // In the ungrouped view the device itself is deleted; in a group view the
                        // member is only removed from groupDevice's group.
                        if (groupDevice!!.smartDeviceGroupId == 0L) {
                            "/api/appDevice/deleteDeviceOrGroup" + "?type=${item.isGroup}&id=${item.userSmartDeviceId}"
                        } else {
                            "/api/appDevice/deleteDeviceByGroup" + "?smartDeviceGroupId=${groupDevice!!.smartDeviceGroupId}&userSmartDeviceId=${item.userSmartDeviceId}"
                        }
                    }
                    mPresenter.postData(url, "", 20016)
                }
            }.show()
    }

    /**
     * Controls one device through the server's MQTT publish endpoint, sent as request 113. The
     * topic ends with gatewayMacAddr, and the GatewayInstruction carries the gateway MAC, 21 and
     * the current time. Its devices list holds a single LightState with id = macAddress and
     * lightSwitch = state. The JSON is UTF-8 URL-encoded and sent with qos=1.
     */
    private fun openLight(item: SmartDevice, state: Int) {
        try {
            val topic = "zhumei1/home/${item.gatewayMacAddr}"
            val instruction = GatewayInstruction<LightState>(
                item.gatewayMacAddr, 21,
                DateUtils.getNowTime().time
            )
            val list = arrayListOf<LightState>()
            val light = LightState()
            light.id = item.macAddress
            light.lightSwitch = state
            list.add(light)
            instruction.devices = list
            val beanToJson = JsonUtils.beanToJson(instruction)
            mPresenter.postData(
                "/api/mqtt/publishContent?topic=${topic}&content=${URLEncoder.encode(
                    beanToJson,
                    "UTF-8"
                )}&qos=1", "", 113
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
