/*
 * Shows the default house's devices grouped by category so one can be picked for a scene. initView
 * reads the scene extras and builds the list, and loadData posts request 20004. onSuccess parses
 * the reply into CategoryDeviceAdapter and switches the state layout between its empty and content
 * views. Tapping a device row starts that device's screen for result 2 and forwards the scene
 * extras to it. A result code of 2 coming back closes this screen as well.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.BaseEntity
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.SmartDeviceCategory
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.scenes.adapter.CategoryDeviceAdapter
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightSceneActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo

/**
 * 功能:选择设备
 */
class SelectedSceneDeviceActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    /**
     * Both default to 0 when the launching intent lacks INTENT_SCENE_TYPE or INTENT_SCENE_ID, and
     * both are passed unchanged to the screen opened from a row tap.
     */
    private var sceneType: Int = 0
    private var sceneId: Long = 0L

    private var rv_device: RecyclerView? = null
    private var deviceAdapter: CategoryDeviceAdapter? = null

    /**
     * Assigned in initView, and onSuccess calls showEmpty or showContent on it, so it must be set
     * before a reply is handled.
     */
    private lateinit var slInLayout: StateLayout


    override fun getLayoutId(): Int {
        return R.layout.activity_selected_scene_device
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        title = "选择事件设备"
        rv_device = findViewById(R.id.selected_scene_device_rv_device)
        slInLayout = findViewById(R.id.slInLayout)
        // Runs after rv_device is found because initRV attaches the layout manager and adapter to
        // it, and onSuccess uses the adapter created there.
        initRV()
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun loadData() {
        // The default house id from the user settings picks whose devices are listed; the body is
        // empty, and 20004 is the code onSuccess matches.
        val url = "/api/appDevice/getAllAppDeviceToAddRoom?houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId
        mPresenter!!.postData(url, "", 20004)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20004 -> {
                try {
                    val entity = JsonUtils.jsonToBean(result, ResultListJson::class.java, SmartDeviceCategory::class.java)
                    // If data is null, an empty list is used, so the state layout shows the empty view.
                    var deviceList = (entity.data ?: ArrayList<SmartDeviceCategory>()) as MutableList<SmartDeviceCategory>
                    // Only a success code refills the adapter; otherwise a toast shows the server
                    // message, yet the empty-or-content check below still runs on the parsed list.
                    if (entity.code == Api.SUCCESS_CODE)
                        deviceAdapter!!.setRvData(deviceList)
                    else
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + entity.message)

                    var hasDevice = false
                    deviceList.forEach {
                        // A category with a device counts. return@forEach ends only the
                        // current lambda call, not the loop.
                        if ((it.userSmartDeviceParams?.size ?: 0) > 0) {
                            hasDevice = true
                            return@forEach
                        }
                    }
                    // Example: categories holding 0 and 3 devices show content, while categories
                    // that all hold null or empty device lists show the empty view, even if header
                    // rows exist.
                    if (!hasDevice) {
                        slInLayout.showEmpty()
                    } else {
                        slInLayout.showContent()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 2 from the screen started below makes this one report 2 to its own caller and
        // close, so the result travels back along every screen started with code 2.
        if (resultCode == 2) {
            setResult(2)
            finish()
        }
    }

    private fun initRV() {
        deviceAdapter = CategoryDeviceAdapter(ArrayList())
        deviceAdapter!!.setShowNext(true)
        rv_device!!.layoutManager = LinearLayoutManager(mContext)
        rv_device!!.adapter = deviceAdapter
        deviceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val baseEntity = adapter.getItem(position) as BaseEntity?
                when (view.getId()) {
                    R.id.item_category_device_one_ll_selected -> {
                        if (baseEntity!!.getItemType() == 1) {
                            val device=baseEntity.data as SmartDevice
                            MyAppUtils.saveFileInfo(mContext,device, "FILE_INFO_SMART_DEVICE")
                            var intent = DeviceIntentUtils.toDeviceIntent(mContext,device ,sceneType)
                            // Example: productKey SBZ-01 with sceneType 3 always opens
                            // LightSceneActivity with INTENT_IS_GROUP true, replacing whatever
                            // toDeviceIntent returned, null included.
                            if(device.productKey=="SBZ-01"&&sceneType==3){
                                intent= Intent(mContext, LightSceneActivity::class.java)
                                intent.putExtra("INTENT_IS_GROUP",true)
                            }
                            // toDeviceIntent can return null; then a toast says the device can't
                            // be set and nothing starts.
                            if(intent!=null){
                                intent.putExtra("INTENT_SCENE_TYPE",sceneType)
                                intent.putExtra("INTENT_SCENE_ID",sceneId)
                                intent.putExtra("INTENT_APP_SCENE_MODIFY",true)
                                startActivityForResult(intent,2)
                            }else{
                                ToastUtil.shortToast(mContext,"该设备不可设置")
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
