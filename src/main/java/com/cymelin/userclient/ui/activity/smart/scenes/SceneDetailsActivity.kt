/*
 * Shows one scene's condition groups in three two-column grids, lets the user open an editor for
 * any item or add one, and lets them run the scene. Each onResume clears the saved scene-content
 * record and requests every condition for sceneId under request code 20105. onSuccess passes that
 * reply to setRvData, which sorts the items by group name into the three adapters and appends an
 * add tile to each. Tapping a tile goes either to AddConditionActivity with group type 1, 2 or 3,
 * or through gotoDetailsInfo, which picks an editor from the item's conditionsType. The execute
 * button is enabled only from setRvData, when the "就" group has items.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.model.smart.SceneModeConditionsParam
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.activity.smart.scenes.adapter.SceneDetailsAdapter
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightSceneActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.DeviceIntentUtils
import com.cymelin.userclient.utils.MyAppUtils

/**
 * 情景详情
 */
class SceneDetailsActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private lateinit var tv_execute: TextView //执行情景
    private lateinit var tv_name: TextView
    private lateinit var ll_case: LinearLayout
    private lateinit var rv_case: RecyclerView
    private lateinit var ll_and: LinearLayout
    private lateinit var rv_and: RecyclerView
    private lateinit var ll_on: LinearLayout
    private lateinit var rv_on: RecyclerView
    /**
     * Defaults to 0 when the intent carries no INTENT_SCENE_ID, and that 0 then goes into both
     * request URLs.
     */
    private var sceneId: Long = 0 //情景ID
    private var sceneName: String? = "" //情景名称
    private lateinit var caseAdapter: SceneDetailsAdapter
    private lateinit var andAdapter: SceneDetailsAdapter
    private lateinit var onAdapter: SceneDetailsAdapter

    override fun initView() {
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneName = intent.getStringExtra("INTENT_SCENE_NAME")

        tv_name = findViewById(R.id.scene_details_tv_name)
        tv_execute = findViewById(R.id.scene_details_tv_execute)
        ll_case = findViewById(R.id.scene_details_ll_case)
        rv_case = findViewById(R.id.scene_details_rv_case)
        ll_and = findViewById(R.id.scene_details_ll_and)
        rv_and = findViewById(R.id.scene_details_rv_and)
        ll_on = findViewById(R.id.scene_details_ll_on)
        rv_on = findViewById(R.id.scene_details_rv_on)

        // If INTENT_SCENE_NAME is absent, sceneName is null and the TextView shows empty text.
        tv_name.text = sceneName

        // setRvData uses all three lateinit adapters, so these must be created before any 20105
        // reply arrives, or the first access throws.
        initCaseRV()
        initAndRV()
        initOnRV()
    }

    override fun onResume() {
        super.onResume()
        // The record written by gotoDetailsInfo is wiped on every return here, so it holds a
        // condition only while an editor launched from this screen is in front.
        MyAppUtils.saveFileInfo(mContext, null, "FILE_INFO_SCENE_CONTENT")
        // Reloading on every resume makes items added or edited in child screens appear on return;
        // the body is empty and the reply arrives in onSuccess as 20105.
        mPresenter.postData("/api/sceneMode/getAllSceneModeConditions?sceneModeId=${sceneId}", "", 20105)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // The request code picks the parser: 20105 carries the condition list, 20109 the result of
        // running the scene; other codes are ignored.
        when (requestCode) {
            20105 -> {//获取情景列表
                try {
                    // A parse failure is caught below and only printed, so the grids keep their
                    // previous contents.
                    val resultJson: ResultListJson<SceneModeConditionsParam> =
                        JsonUtils.jsonToBean(result, ResultListJson::class.java, SceneModeConditionsParam::class.java)
                    Log.i("情景列表", result)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setRvData(resultJson.data as List<SceneModeConditionsParam>?)
                    } else {
                        // The toast text is the message looked up for the request code, followed
                        // by the server's own message.
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20109 -> {//执行情景
                try {
                    val resultJson: ResultJson<String> =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)
                    // A successful run changes nothing on this screen; only failures produce a
                    // toast.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 设置rv数据
     */
    private fun setRvData(list: List<SceneModeConditionsParam>?) {
        // Clearing all three first means any group missing from the reply ends up showing only its
        // add tile.
        caseAdapter.setNewData(mutableListOf())
        andAdapter.setNewData(mutableListOf())
        onAdapter.setNewData(mutableListOf())
        // A null or empty list goes to the else branch, which leaves all three grids empty before
        // the add tiles are appended.
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                // Items are matched by exact name, and items with any other name are skipped. If a
                // name repeats, the later item's conditions replace the earlier ones.
                if (item.name == "如果") {
                    caseAdapter.setNewData(item.sceneModeConditions)
                } else if (item.name == "并且") {
                    andAdapter.setNewData(item.sceneModeConditions)
                } else if (item.name == "就") {
                    onAdapter.setNewData(item.sceneModeConditions)

                    // The button's look and handler are set only inside the "就" branch. A reply
                    // with no "就" item leaves them as they were, for example still enabled from an
                    // earlier load that had two actions.
                    if (onAdapter.data.size > 0) {//执行设备状态不为空
                        tv_execute.setBackgroundResource(R.drawable.bg_radius_15_color_74a08c)
                        tv_execute.setTextColor(resources.getColor(R.color.color_FFFFFF))
                        tv_execute.setOnClickListener {
                            mPresenter.postData("/api/sceneMode/performSceneMode?sceneModeId=${sceneId}", "", 20109)
                        }
                    } else {//如果为空不可点击
                        tv_execute.setBackgroundResource(R.drawable.bg_radius_15_color_eeeeee)
                        tv_execute.setTextColor(resources.getColor(R.color.color_BFBFBF))
                        tv_execute.setOnClickListener(null)
                    }
                }

            }
        } else {
            caseAdapter.setNewData(mutableListOf())
            andAdapter.setNewData(mutableListOf())
            onAdapter.setNewData(mutableListOf())
        }
        //添加添加按钮
        caseAdapter.addData(SceneModeCondition(true))
        andAdapter.addData(SceneModeCondition(true))
        onAdapter.addData(SceneModeCondition(true))
    }

    /**
     * 第1个rv
     */
    private fun initCaseRV() {
        // Starts empty; setRvData fills it after each 20105 reply.
        caseAdapter = SceneDetailsAdapter(mutableListOf())
        rv_case.layoutManager = GridLayoutManager(mContext, 2)
        rv_case.adapter = caseAdapter
        caseAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                // The cast runs before the view id is checked, so it also applies to the add tile,
                // which is itself a SceneModeCondition.
                val item = adapter.getItem(position) as SceneModeCondition
                if (view.id == R.id.item_scene_details_ll_add) {//添加
                    val intent = Intent(mContext, AddConditionActivity::class.java)
                    // Type 1 marks the "如果" group; the "并且" and "就" grids pass 2 and 3 here and to
                    // gotoDetailsInfo.
                    intent.putExtra("INTENT_SCENE_TYPE", 1)
                    intent.putExtra("INTENT_SCENE_ID", sceneId)
                    startActivity(intent)
                } else if (view.id == R.id.item_scene_details_ll_info) {//跳转到详情页
                    gotoDetailsInfo(item, 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 第2个rv
     */
    private fun initAndRV() {
        andAdapter = SceneDetailsAdapter(mutableListOf())
        rv_and.layoutManager = GridLayoutManager(mContext, 2)
        rv_and.adapter = andAdapter
        andAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as SceneModeCondition
                if (view.id == R.id.item_scene_details_ll_add) {//添加
                    val intent = Intent(mContext, AddConditionActivity::class.java)
                    intent.putExtra("INTENT_SCENE_TYPE", 2)
                    intent.putExtra("INTENT_SCENE_ID", sceneId)
                    startActivity(intent)
                } else if (view.id == R.id.item_scene_details_ll_info) {//跳转到详情页
                    gotoDetailsInfo(item, 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 第3个rv
     */
    private fun initOnRV() {
        onAdapter = SceneDetailsAdapter(mutableListOf())
        rv_on.layoutManager = GridLayoutManager(mContext, 2)
        rv_on.adapter = onAdapter
        onAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as SceneModeCondition
                if (view.id == R.id.item_scene_details_ll_add) {//添加
                    val intent = Intent(mContext, AddConditionActivity::class.java)
                    intent.putExtra("INTENT_SCENE_TYPE", 3)
                    intent.putExtra("INTENT_SCENE_ID", sceneId)
                    startActivity(intent)
                } else if (view.id == R.id.item_scene_details_ll_info) {//跳转到详情页
                    gotoDetailsInfo(item, 3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 跳转到详情页
     */
    private fun gotoDetailsInfo(mode: SceneModeCondition?, sceneType: Int) {
        if (mode == null) return
        var intent: Intent? = null
        // The editor depends on conditionsType: 1 timing trigger, 2 validity period, 3 device, 4
        // run another scene, 5 phone call, 6 light scene. Any other value only shows a toast and
        // opens nothing.
        if (mode.conditionsType == 1) {//时机触发
            intent = Intent(mContext, AddTimingTriggerActivity::class.java)

        } else if (mode.conditionsType == 2) {//有效期
            intent = Intent(mContext, AddLimitedTimeActivity::class.java)

        } else if (mode.conditionsType == 3) {//设备
            // An empty productKey only warns; the device intent is still requested below.
            if (TextUtils.isEmpty(mode.productKey) ) {
                ToastUtil.shortToast(mContext,"设备异常，请删除后重新添加")
            }
            //根据productKey跳转详情页  sceneType 1 if 2 and 3 on
            intent = DeviceIntentUtils.toDeviceIntent(mContext, mode.productKey, sceneType, 0)
            if (intent== null){
                ToastUtil.shortToast(mContext, "该设备不可设置")
            }

        } else if (mode.conditionsType == 4) {//执行情景
            intent = Intent(mContext, AddExecuteScenarioActivity::class.java)

        } else if (mode.conditionsType == 5) {//打电话
            intent = Intent(mContext, AddCallPhoneActivity::class.java)

        } else if (mode.conditionsType == 6) {//灯光场景
            intent = Intent(mContext, LightSceneActivity::class.java)
            // Only the light-scene editor receives INTENT_IS_GROUP, set to true.
            intent.putExtra("INTENT_IS_GROUP", true)

        } else {
            ToastUtil.shortToast(mContext, "未定义事件")
        }
        // Only when an editor was chosen is the tapped item saved for that editor to read. The
        // item is passed with its group, scene and condition ids and the modify flag. After the
        // editor closes, onResume clears the saved item and reloads the list.
        if (intent != null) {
            MyAppUtils.saveFileInfo(mContext, mode, "FILE_INFO_SCENE_CONTENT")
            intent.putExtra("INTENT_SCENE_TYPE", sceneType)
            intent.putExtra("INTENT_SCENE_ID", sceneId)
            intent.putExtra("INTENT_SCENE_CONDITION_ID", mode.sceneModeConditionsId)
            intent.putExtra("INTENT_SCENE_MODIFY", true)
            startActivityForResult(intent, 2)
        }


    }

    /**
     * The screen uses the layout id rather than a binding view. loadData is empty because loading
     * happens in onResume.
     */
    override fun getLayoutBindingView(): View? = null
    override fun getLayoutId(): Int = R.layout.activity_scene_details
    override fun loadData() {}
    override fun getToolbarBackground(): Int = R.color.color_F8F8F8
    override fun isCheckBackground() = false
}
