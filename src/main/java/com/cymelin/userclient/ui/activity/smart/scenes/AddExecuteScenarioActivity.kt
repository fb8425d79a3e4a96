/*
 * Lets the user choose which other scene modes a scene triggers, saved as a condition with
 * conditionsType=4. initView reads the intent extras and builds the list. loadData then fetches
 * every scene mode of the default house under request code 20101. onSuccess fills the adapter,
 * leaving out the current scene, and in modify mode initModify preselects the saved ids. The right
 * title text posts the selection as an add (20106) or update (20107), the delete button posts
 * 20108, and onSuccess routes each response by its request code.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.text.TextUtils
import android.view.View
import android.widget.Button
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
import com.cymelin.userclient.model.smart.SceneMode
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.SceneAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils
import com.cymelin.userclient.utils.UserSettingInfo

/**
 * 设置执行场景
 */
class AddExecuteScenarioActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var tv_right: TextView
    /**
     * Filled from the launching intent in initView. sceneModify selects update over add and turns
     * on preselection and the delete button; sceneModeConditionsId names the existing condition
     * for update and delete.
     */
    private var sceneType = 0
    private var sceneId: Long = 0
    private var sceneModify = false
    private var sceneModeConditionsId: Long = 0
    private lateinit var mAdapter: SceneAdapter
    private lateinit var slInLayout: StateLayout
    private lateinit var rv: RecyclerView
    private lateinit var btn_delete: Button
    override fun initView() {
        sceneType = intent.getIntExtra("INTENT_SCENE_TYPE", 0)
        sceneId = intent.getLongExtra("INTENT_SCENE_ID", 0)
        sceneModify = intent.getBooleanExtra("INTENT_SCENE_MODIFY", false)
        sceneModeConditionsId = intent.getLongExtra("INTENT_SCENE_CONDITION_ID", 0)
        setTitle("执行场景")
        tv_right = findViewById(R.id.title_right_text)
        slInLayout = findViewById(R.id.slInLayout)
        rv = findViewById(R.id.add_execute_scenario_rv)
        btn_delete = findViewById(R.id.add_execute_scenario_btn_delete)
        tv_right.text = "完成"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.visibility = View.VISIBLE
        initRV()
        // Stays hidden until initModify shows it, which happens only in modify mode once the list
        // has loaded.
        btn_delete.visibility = View.GONE
        btn_delete.setOnClickListener { view: View -> clickDelete(view) }
    }

    /**
     * Joins the ids of selected items with commas. For example, selected scenes 3 and 7 give
     * "3,7,", and the trailing comma is cut below, leaving "3,7". With no selection, it shows a
     * toast and sends nothing.
     */
    override fun onRightTextClick(view: View) {
        val list = mAdapter.data
        var sceneIds: String? = ""
        if (list.size > 0) {
            for (model in list) {
                val scene = model as SceneMode
                if (scene.isSelected) {
                    sceneIds += scene.sceneModeId.toString() + ","
                }
            }
        }
        // An empty string here means nothing was selected, either because the list is empty or
        // because no item is marked.
        if (TextUtils.isEmpty(sceneIds)) {
            ToastUtil.shortToast(mContext, "请选择执行场景")
            return
        }
        // This is reached only when at least one id was appended, so the string is non-empty and
        // always ends with the comma that is removed.
        sceneIds = sceneIds!!.substring(0, sceneIds.length - 1)
        // Editing sends the existing condition id to the update endpoint; a new condition goes to
        // the add endpoint without one.
        if (sceneModify) {
            mPresenter.postData(
                "/api/sceneMode/updateSceneModeConditions?conditionsType=4" +
                        "&sceneModeConditionsId=" + sceneModeConditionsId +
                        "&sceneModeId=" + sceneId +
                        "&type=" + sceneType +
                        "&modeId=" + sceneIds, "", 20107
            )
        } else {
            mPresenter.postData(
                "/api/sceneMode/addSceneModeConditions?conditionsType=4" +
                        "&sceneModeId=" + sceneId +
                        "&type=" + sceneType +
                        "&modeId=" + sceneIds, "", 20106
            )
        }
    }

    /**
     * The response arrives in onSuccess under code 20101; the house comes from the stored default
     * house id.
     */
    override fun loadData() {
        mPresenter.postData(
            "/api/sceneMode/getAllSceneMode?houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "",
            20101
        )
    }

    /**
     * Parsing or cast errors are printed and swallowed, so a malformed response leaves the screen
     * as it was.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            val resultJson: ResultJson<*>
            when (requestCode) {
                20101 -> {
                    val resultListJson = JsonUtils.jsonToBean(result, ResultListJson::class.java, SceneMode::class.java)
                    if (resultListJson.code == Api.SUCCESS_CODE) {
                        val list: MutableList<Any> = ArrayList()
                        if (resultListJson.data != null && resultListJson.data.size > 0) {
                            for (model in resultListJson.data) {
                                // Drops the scene being edited so it cannot choose itself as its
                                // own execute scenario.
                                if ((model as SceneMode).sceneModeId != sceneId) {
                                    list.add(model)
                                }
                            }
                        }
                        mAdapter.setNewData(list)
                        // Must follow setNewData, because initModify marks items inside the
                        // adapter's current data.
                        initModify()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultListJson.message
                        )
                    }
                    // Runs after both success and failure; on failure the adapter keeps its
                    // earlier data, which starts as an empty list.
                    if (mAdapter.data.isEmpty()) {
                        slInLayout.showEmpty()
                    } else {
                        slInLayout.showContent()
                    }
                }
                20106 -> {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Result code 2 tells the caller that a condition was added; finishing
                        // right away returns to it.
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, resultJson.message)
                    }
                }
                20107 -> {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        setResult(2)
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, resultJson.message)
                    }
                }
                20108 -> {
                    resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // Unlike add and update, deletion finishes without setting result code 2.
                        finish()
                    } else {
                        ToastUtil.shortToast(mContext, resultJson.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_execute_scenario
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRV() {
        mAdapter = SceneAdapter(ArrayList())
        mAdapter.isShowSelected = true
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        // Only the selection area toggles an item's isSelected flag and redraws that row. The
        // execute view is matched but does nothing on this screen.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val model = adapter.getItem(position) as SceneMode?
                when (view.id) {
                    R.id.item_scene_tv_execute -> {
                    }
                    R.id.item_scene_ll_selected -> {
                        // The cast to a nullable SceneMode plus !! means a missing item throws,
                        // and the surrounding catch swallows it.
                        model!!.isSelected = !model.isSelected
                        mAdapter.notifyItemChanged(position)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes the existing condition by sceneModeConditionsId with type 4; the reply is handled
     * under 20108.
     */
    private fun clickDelete(view: View) {
        mPresenter.postData(
            "/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId +
                    "&conditionsType=" + 4, "", 20108
        )
    }

    /**
     * 完成修改初始化
     */
    private fun initModify() {
        // New conditions have nothing saved to preselect, and their delete button stays hidden.
        if (!sceneModify) {
            return
        }
        try {
            // Reads the condition stored under the file key "FILE_INFO_SCENE_CONTENT". Its modeId
            // holds comma-separated ids; for example, "3,7" marks scenes 3 and 7 if they are in
            // the list. Ids that are not listed, such as the current scene, match nothing. Any
            // failure, such as an unreadable file, is swallowed and leaves the delete button
            // hidden.
            val sceneModeCondition = MyAppUtils.readFileInfo(
                mContext, SceneModeCondition::class.java,
                "FILE_INFO_SCENE_CONTENT"
            ) as SceneModeCondition
            val includeSceneId = sceneModeCondition.modeId
            val sceneIds = includeSceneId.split(",").toTypedArray()
            for (s in sceneIds) {
                // Compares each id as a string with every item, so each saved id is checked
                // against the whole list.
                for (m in mAdapter.data) {
                    val sceneMode = m as SceneMode
                    if (s == sceneMode.sceneModeId.toString()) {
                        sceneMode.isSelected = true
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
            // Shown only after preselection succeeds, so deletion is offered only once the saved
            // condition has loaded.
            btn_delete.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
