/*
 * Shows the scene modes of the user's default house as a list, lets the user run one, and lets an
 * owner add, rename or delete them. The list is fetched on every resume and again after each
 * successful rename or delete. Every server answer comes back through onSuccess and is told apart
 * by request code: 20101 is the list, 20102 rename, 20103 delete and 20109 run. A select mode,
 * entered from the right-hand icon and left with the text button, turns row taps into selection
 * toggles, and those toggles drive the bottom bar with the delete and rename buttons.
 */
package com.cymelin.userclient.ui.activity.smart.scenes

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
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
import com.cymelin.userclient.model.smart.SceneMode
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.SceneAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserSettingInfo

import java.io.Serializable
import java.net.URLEncoder

class MyScenesActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {

    private lateinit var ll_right: LinearLayout
    private lateinit var iv_right: ImageView
    private lateinit var iv_right_left: ImageView
    private lateinit var tv_right: TextView
    private lateinit var rv: RecyclerView
    private lateinit var view_line: View
    private lateinit var ll_button: LinearLayout
    private lateinit var btn_delete: Button
    private lateinit var btn_rename: Button
    private lateinit var slInLayout: StateLayout

    private lateinit var mAdapter: SceneAdapter

    /**
     * Read from the launching intent in initView. Only the value 1 unlocks adding, deleting,
     * renaming and opening scene details. A missing extra gives 0, so those actions stay locked.
     */
    private var memberType = 0

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_scenes
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    /**
     * Order matters here: views are bound before showAddButton touches them, and initRV creates
     * mAdapter before showBottom reads it. At that point the list is still empty, so showBottom
     * hides the bottom bar.
     */
    override fun initView() {
        setTitle("我的场景")
        memberType = intent.getIntExtra("memberType", 0)
        ll_right = findViewById(R.id.ll_right)
        tv_right = findViewById(R.id.tv_right)
        iv_right = findViewById(R.id.iv_right)
        iv_right_left = findViewById(R.id.iv_right_left)
        rv = findViewById(R.id.my_scenes_rv)
        view_line = findViewById(R.id.my_scenes_view_line)
        ll_button = findViewById(R.id.my_scenes_ll_button)
        btn_delete = findViewById(R.id.my_scenes_btn_delete)
        btn_rename = findViewById(R.id.my_scenes_btn_rename)
        slInLayout = findViewById(R.id.slInLayout)
        tv_right.text = "完成"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        showAddButton()
        initRV()
        showBottom()
        tv_right.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        iv_right_left.setOnClickListener(this)
        btn_delete.setOnClickListener(this)
        btn_rename.setOnClickListener(this)
    }

    override fun loadData() {
    }

    /**
     * Fetching here rather than in loadData refreshes the list each time the screen comes back,
     * for example after returning from the add or details screens opened below.
     */
    override fun onResume() {
        super.onResume()
        mPresenter!!.postData(
            "/api/sceneMode/getAllSceneMode?houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId,
            "",
            20101
        )
    }

    override fun hideLoading(requestCode: Int) {
        // For rename and delete the base hiding is skipped, because a success goes straight into a
        // 20101 reload. The failure and exception branches in onSuccess call the base version
        // themselves.
        if (20102 != requestCode && 20103 != requestCode)
            super.hideLoading(requestCode)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20101 -> { //查询所有情景模式
                try {
                    Log.i("情景模式列表", result)
                    val resultJson = JsonUtils.jsonToBean(result, ResultListJson::class.java,
                        SceneMode::class.java)
                    // On success the adapter's contents are replaced with the returned list. On an
                    // error code the previous contents stay and a toast combines the code-based
                    // text with the server message.
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        mAdapter.setNewData(resultJson.data)
                    } else {
                        ToastUtil.shortToast(
                            mContext, ApiCodeMessageUtils
                                .getErrorMessageByCode(requestCode) + resultJson.message
                        )
                    }
                    // This runs after both branches. A failed reload therefore still shows content
                    // if earlier data is present, and shows the empty state only when nothing was
                    // ever loaded.
                    if (mAdapter.data.isEmpty()) {
                        slInLayout.showEmpty()
                    } else {
                        slInLayout.showContent()
                    }
                } catch (e: Exception) {
                    // A parse error lands here, and the state layout is left as it was.
                    e.printStackTrace()
                }
            }
            20102, 20103 -> {
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        // A rename or delete that succeeds triggers the same list query as
                        // onResume, so the rows and selection flags come from the server again.
                        mPresenter!!.postData(
                            "/api/sceneMode/getAllSceneMode?houseId=" + UserSettingInfo.getInstance(
                                mContext
                            ).defaultHouseId, "", 20101
                        )
                    } else {
                        super.hideLoading(requestCode)
                        ToastUtil.shortToast(mContext, resultJson.message)
                    }
                } catch (e: Exception) {
                    super.hideLoading(requestCode)
                    e.printStackTrace()
                }
            }
            20109 -> { //执行场景模式
                try {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        ToastUtil.shortToast(mContext, "场景执行成功")
                    } else {
                        ToastUtil.shortToast(mContext, resultJson.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The owner check (memberType 1) guards only add, delete and rename. Entering and leaving
     * select mode is open to everyone.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_right -> {
                if (memberType != 1) {
                    ToastUtil.shortToast(mContext, "只有房主才可进行操作")
                    return
                }
                startActivity(Intent(mContext, AddSceneActivity::class.java))
            }
            R.id.iv_right_left -> {
                // Entering select mode shows the bottom bar and divider at once, even with nothing
                // selected yet. The right-hand icons are swapped for the text button.
                mAdapter.setShowSelected(true)
                ll_button.visibility = View.VISIBLE
                view_line.visibility = View.VISIBLE
                ll_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
            }
            R.id.tv_right -> {
                // Leaving select mode hides the bar again. The isSelected flags on the items are
                // left unchanged.
                mAdapter.setShowSelected(false)
                ll_button.visibility = View.GONE
                view_line.visibility = View.GONE
                ll_right.visibility = View.VISIBLE
                tv_right.visibility = View.GONE
            }
            R.id.my_scenes_btn_delete -> {
                if (memberType != 1) {
                    ToastUtil.shortToast(mContext, "只有房主才可进行操作")
                    return
                }
                delete()
            }
            R.id.my_scenes_btn_rename -> {
                if (memberType != 1) {
                    ToastUtil.shortToast(mContext, "只有房主才可进行操作")
                    return
                }
                rename()
            }
        }
    }

    private fun showAddButton() {
        // The base unit is the dp_5 dimension, and the right padding is four times that unit. For
        // example, if dp_5 resolves to 10 px, the padding is 10, 10, 40, 10.
        val s = resources.getDimension(R.dimen.dp_5).toInt()
        ll_right.setPadding(s, s, s * 4, s)
        ll_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.i_add)
        iv_right_left.setImageResource(R.mipmap.i_select_gray)
        iv_right_left.visibility = View.VISIBLE
    }


    private fun initRV() {
        mAdapter = SceneAdapter(ArrayList())
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        // A single child-click listener serves two row views: the execute button and the row area.
        // Which one was hit is decided by view id.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                val sceneMode = adapter.getItem(position) as SceneMode
                if (view.id == R.id.item_scene_tv_execute) {
                    // Only scenes flagged with isPerform 1 are sent to be run. Running them is not
                    // limited to owners.
                    if (sceneMode.isPerform == 1) {
                        mPresenter!!.postData(
                            "/api/sceneMode/performSceneMode?sceneModeId=" + sceneMode.sceneModeId,
                            "", 20109
                        )
                    } else {
                        ToastUtil.shortToast(mContext, "当前场景不可执行")
                    }
                } else if (view.id == R.id.item_scene_ll_selected) {
                    // In select mode a tap flips that item's flag, redraws the row and recomputes
                    // the bottom bar. Outside select mode the tap opens the details screen for
                    // owners.
                    if (mAdapter.isShowSelected) {
                        sceneMode.isSelected = !sceneMode.isSelected
                        mAdapter.notifyItemChanged(position)
                        showBottom()
                    } else {
                        if (memberType != 1) {
                            ToastUtil.shortToast(mContext, "只有房主才可进行操作")
                            return@setOnItemChildClickListener
                        }
                        val intent = Intent(mContext, SceneDetailsActivity::class.java)
                        // The cast makes putExtra take its Serializable overload for the id.
                        intent.putExtra("INTENT_SCENE_ID", sceneMode.sceneModeId as Serializable?)
                        intent.putExtra("INTENT_SCENE_NAME", sceneMode.sceneModeName)
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //展示底部按钮
    private fun showBottom() {
        // With no items the bar is hidden whatever the selection. Otherwise the bar appears once
        // one item is selected, and rename is hidden above one. For example, 2 selected items show
        // delete alone, and 1 selected item shows both buttons.
        if (mAdapter == null || mAdapter.data == null || mAdapter.data.size == 0) {
            view_line.visibility = View.GONE
            ll_button.visibility = View.GONE
            return
        }
        val selectedAllCount = mAdapter.selectedAllCount
        if (selectedAllCount > 0) {
            view_line.visibility = View.VISIBLE
            ll_button.visibility = View.VISIBLE
        } else {
            view_line.visibility = View.GONE
            ll_button.visibility = View.GONE
        }
        if (selectedAllCount > 1) {
            btn_rename.visibility = View.GONE
        } else {
            btn_rename.visibility = View.VISIBLE
        }
    }

    //删除
    private fun delete() {
        // The left button is the confirm action and the right one cancels. Only the left button
        // builds the id list from the adapter's current selection flags.
        ConfirmDialog.builder(mContext)
            .setTitle("是否删除选中的场景")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickListener { view ->
                try {
                    if (view.id == R.id.dialog_confirm_btn_left) {
                        var s = ""
                        for (o in mAdapter.data) {
                            val sceneMode = o as SceneMode
                            if (sceneMode.isSelected) {
                                s = s + sceneMode.sceneModeId + ","
                            }
                        }
                        // Ids are joined with a trailing comma that is cut here, e.g. ids 3 and 7
                        // give "3,7," then "3,7". With nothing selected, the dialog is closed and
                        // no request is sent.
                        if (s.isEmpty()) {
                            ConfirmDialog.dismiss(mContext)
                            return@setOnClickListener
                        }
                        s = s.substring(0, s.length - 1)
                        ConfirmDialog.dismiss(mContext)
                        mPresenter!!.postData(
                            "/api/sceneMode/deleteSceneMode?sceneModeIds=" + s,
                            "", 20103
                        )
                    } else if (view.id == R.id.dialog_confirm_btn_right) {
                        ConfirmDialog.dismiss(mContext)
                    }
                } catch (e: Exception) {
                    // Any exception while building or sending the request is shown to the user as
                    // a toast with its message.
                    ToastUtil.shortToast(mContext, e.message)
                }
            }
            .show()
    }


    //重命名
    private fun rename() {
        // Validation stops at the first failing check with a toast and keeps the dialog open. The
        // dialog is dismissed only once a request is sent or the user cancels.
        RenameDialog.builder(mContext)
            .setHint("请输入场景名")
            .setLeftText("确认")
            .setRightText("取消")
            .setOnClickDialogListener { dialog, s, z ->
                try {
                    if (z) {
                        //确定
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.shortToast(mContext, "请输入场景名")
                            return@setOnClickDialogListener
                        }
                        // Only the plain space character is stripped here, so input made of spaces
                        // alone, such as "   ", is rejected, while other whitespace counts as
                        // text.
                        if (s.replace(" ".toRegex(), "").length < 1) {
                            ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                            return@setOnClickDialogListener
                        }
                        // The limit counts the raw input, spaces included. For example, "
                        // abcdefghij" has 11 characters and is rejected, even though it holds ten
                        // letters.
                        if (s.length > 10) {
                            ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                            return@setOnClickDialogListener
                        }
                        // The first selected item is renamed. The rename button is visible only
                        // when no more than one item is selected, so this is normally the single
                        // selected item.
                        var sceneMode: SceneMode? = null
                        for (o in mAdapter.data) {
                            val item = o as SceneMode
                            if (item.isSelected) {
                                sceneMode = item
                                break
                            }
                        }
                        if (sceneMode != null) {
                            RenameDialog.dismiss(mContext)
                            // The house id comes from the scene item itself, not from the
                            // default-house setting used for the list query. The one-argument
                            // URLEncoder.encode uses form encoding, so a space in the name is sent
                            // as "+".
                            mPresenter!!.postData(
                                "/api/sceneMode/updateSceneMode?sceneModeId" + "=" + sceneMode.sceneModeId
                                        + "&houseId=" + sceneMode.houseId + "&sceneModeName=" + URLEncoder.encode(s), "", 20102
                            )
                        } else {
                            ToastUtil.shortToast(mContext, "未获取到选中的场景，请重试")
                        }
                    } else {
                        //取消
                        RenameDialog.dismiss(mContext)
                    }
                } catch (e: Exception) {
                    // Errors thrown during validation or the request are shown as a toast, and the
                    // dialog stays open.
                    ToastUtil.shortToast(mContext, e.message)
                }
            }.show()
    }


}
