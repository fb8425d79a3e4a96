/*
 * Shows the rooms of the user's default house as a selectable list and lets the user delete the
 * selected rooms or rename one selected room. Every request goes through mPresenter.postData with
 * a request code, and replies come back into onSuccess keyed by that code. Code 20007 fills the
 * list, and 20008 and 20009 trigger a fresh list request when they succeed. Each Room's isSelected
 * flag in the adapter is the shared state: item clicks toggle it, showBottom counts it to show the
 * bottom bar, and delete and rename read it to build their requests. The list is fetched again in
 * onResume, so it refreshes after returning from the add-room screen.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.dialog.LoadingDialog
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.smart.Room
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.RoomAdapter
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.ui.dialog.RenameDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserSettingInfo

import java.net.URLEncoder

/**
 * 管理房间
 */
class ManageHouseActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {
    private lateinit var ll_right: LinearLayout
    private lateinit var iv_right: ImageView
    private lateinit var rv_room: RecyclerView
    private lateinit var view_line: View
    private lateinit var ll_button: LinearLayout
    private lateinit var btn_delete: Button
    private lateinit var btn_rename: Button
    /**
     * Created in initRV; its data list and each Room's isSelected flag are the selection state
     * used by showBottom, delete and rename.
     */
    private var roomAdapter: RoomAdapter? = null

    private lateinit var slInLayout: StateLayout

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_house
    }

    override fun getLayoutBindingView(): View? {
        return null
    }

    override fun initView() {
        setTitle("管理房间")
        ll_right = findViewById(R.id.ll_right)
        iv_right = findViewById(R.id.img_right)
        rv_room = findViewById(R.id.manage_house_rv_room)
        view_line = findViewById(R.id.manage_house_view_line)
        ll_button = findViewById(R.id.manage_house_ll_button)
        btn_delete = findViewById(R.id.manage_house_btn_delete)
        btn_rename = findViewById(R.id.manage_house_btn_rename)
        slInLayout = findViewById(R.id.slInLayout)
        // initRV runs before showBottom so the adapter exists; with its empty list, showBottom
        // hides the divider and the button bar until a room is selected.
        showAddButton()
        initRV()
        showBottom()
        btn_delete.setOnClickListener {
            delete(it)
        }
        btn_rename.setOnClickListener {
            rename(it)
        }
    }

    /**
     * The "+" set up by showAddButton opens AddRoomActivity; onResume reloads the room list when
     * the user comes back.
     */
    override fun onRightClick(view: View) {
        startActivity(Intent(mContext,AddRoomActivity::class.java))
    }

    /**
     * Posts a request with an empty body and code 20004, passing the default house id as a query
     * parameter.
     */
    override fun loadData() {
        mPresenter.postData(
            "/api/appDevice/getAllAppDeviceToAddRoom" +
                    "?houseId=${UserSettingInfo.getInstance(mContext).getDefaultHouseId()}", "", 20004
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen, so the list reflects adds,
        // deletes and renames made elsewhere.
        postRoomList()
    }

    /**
     * Only the room-list code 20007 is handled here, and it dismisses the loading dialog; other
     * codes do nothing.
     */
    override fun showLoading(requestCode: Int, showMsg: String) {
        when (requestCode) {
            //列表
            20007 -> {
                LoadingDialog.dismiss(mContext)
            }
        }
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            //房间列表
            20007 -> {
                try {
                    val json = JsonUtils.jsonToBean(
                        result, ResultListJson::class.java,
                        Room::class.java
                    ) as ResultListJson<Room>
                    if (json.code == Api.SUCCESS_CODE) {
                        // Replaces the whole list with newly parsed Room objects, so the selection
                        // flags come from the new objects and not the old rows; showBottom then
                        // recomputes the bar.
                        roomAdapter!!.setNewData(json.data)
                        showBottom()
                    } else {
                        // The toast text is the message looked up for the request code, followed
                        // by the server's own message.
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                    // Runs after both success and error codes, so a failed first load shows the
                    // empty state, while a failed reload keeps the old rows visible.
                    if (roomAdapter!!.data.isEmpty()) {
                        slInLayout.showEmpty()
                    } else {
                        slInLayout.showContent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //删除房间
            20008 -> {
                try {
                    val json =
                        JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                    if (json.code == Api.SUCCESS_CODE) {
                        // A successful delete reloads the list, which removes the deleted rows and
                        // rebuilds the selection from the new data.
                        postRoomList()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //重命名房间
            20009 -> {
                try {
                    val json =
                        JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                    if (json.code == Api.SUCCESS_CODE) {
                        postRoomList()
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 房间列表
     */
    private fun postRoomList() {
        // Code 20007 routes the reply to the list branch of onSuccess and to the dismiss branch of
        // showLoading.
        mPresenter.postData(
            "/api/appDevice/getAllRoom" +
                    "?houseId=${UserSettingInfo.getInstance(mContext).getDefaultHouseId()}",
            "",
            20007
        )
    }

    /**
     * 初始化「+」号
     */
    private fun showAddButton() {
        // The dimension is converted to pixels and truncated; the right padding is four times the
        // others, e.g. 10.0 px gives 10, 10, 40, 10.
        val right = resources.getDimension(R.dimen.dp_5).toInt()
        ll_right.setPadding(right, right, right * 4, right)
        ll_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.i_add)
    }

    private fun initRV() {
        roomAdapter = RoomAdapter(ArrayList())
        rv_room.layoutManager = LinearLayoutManager(mContext)
        rv_room.adapter = roomAdapter
        // Only taps on item_room_ll_selected are handled: they flip that room's flag, redraw just
        // that row, and update the bottom bar.
        roomAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val room = adapter.getItem(position) as Room?
                when (view.id) {
                    R.id.item_room_ll_selected -> {
                        room!!.isSelected = !room.isSelected
                        roomAdapter!!.notifyItemChanged(position)
                        showBottom()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据是否存在数据&& 是否有选择的项，展示底部删除/重命名按钮
     */
    private fun showBottom() {
        // Covers both a missing adapter and an empty list; in both cases the divider and buttons
        // stay hidden.
        if (roomAdapter == null || roomAdapter!!.data == null || roomAdapter!!.data.size == 0) {
            view_line.visibility = View.GONE
            ll_button.visibility = View.GONE
        } else {
            // With 0 rooms selected the bar is hidden, with 1 it shows delete and rename, and with
            // 2 or more it shows delete only.
            val selectedAllCount: Int = roomAdapter!!.selectedAllCount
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
    }

    private fun delete(view: View) {
        // The left button confirms and the right one only cancels; both fall through to the
        // dismiss below.
        ConfirmDialog.builder(mContext).setTitle("是否删除选中的房间").setLeftText("确认")
            .setRightText("取消").
            setOnClickListener { view: View ->
                try {
                    when (view.id) {
                        R.id.dialog_confirm_btn_left -> {
                            // Joins the ids of the selected rooms with commas, e.g. ids 3 and 7
                            // give "3,7,", and the trailing comma is removed next, giving "3,7".
                            var roomIds = ""
                            for (room in roomAdapter!!.data) {
                                if ((room as Room).isSelected) {
                                    roomIds += "${room.roomId},"
                                }
                            }
                            // The delete button is only visible with at least one room selected;
                            // with none, substring(0, -1) throws and the catch shows the exception
                            // message.
                            roomIds = roomIds.substring(0, roomIds.length - 1)
                            //删除
                            mPresenter.postData(
                                "/api/appDevice/deleteRoom?roomIds=$roomIds",
                                "", 20008
                            )
                        }
                        R.id.dialog_confirm_btn_right -> {
                        }
                    }
                    // If anything above throws, the flow jumps to the catch and skips this line,
                    // so the dialog stays open.
                    ConfirmDialog.dismiss(mContext)
                } catch (e: Exception) {
                    ToastUtil.shortToast(mContext, e.message)
                }
            }.show()
    }

    private fun rename(view: View) {
        RenameDialog.builder(mContext).setHint("请输入房间名").setLeftText("确认").setRightText("取消")
            .setOnClickDialogListener { dialog, text, clickType ->
                try {
                    if (clickType) {
                        when {
                            // Each failed check shows a toast and returns before the dismiss, so
                            // the dialog stays open for correction.
                            TextUtils.isEmpty(text) -> {
                                ToastUtil.shortToast(mContext, "请输入房间名")
                                return@setOnClickDialogListener
                            }
                            // Only plain spaces are removed before the length check, so "   "
                            // becomes "" and is rejected.
                            text.replace(" ".toRegex(), "").length < 1 -> {
                                ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
                                return@setOnClickDialogListener
                            }
                            // The limit counts the raw text, including spaces: "a b c d e f" has
                            // 11 characters and is rejected.
                            text.length > 10 -> {
                                ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
                                return@setOnClickDialogListener
                            }
                            else -> {
                                var room: Room? = null
                                // Stops at the first selected room; if none is selected, the loop
                                // ends holding the last room, so room is null only when the list
                                // is empty.
                                for (data in roomAdapter!!.data) {
                                    room = data as Room
                                    if (room.isSelected) {
                                        break
                                    }
                                }
                                if (room != null) {
                                    // The one-argument URLEncoder.encode uses the platform default
                                    // charset (UTF-8 on Android) and turns spaces into "+".
                                    mPresenter.postData(
                                        "/api/appDevice/updateRoom" +
                                                "?roomId=${room.roomId}&houseId=${room.houseId}" +
                                                "&roomName=${URLEncoder.encode(text)}", "",
                                        20009
                                    )
                                } else {
                                    ToastUtil.shortToast(mContext, "未获取到选中的房间，请重试")
                                }
                            }
                        }
                    }
                    // Reached after a request is sent or after cancel, but not after a failed
                    // validation.
                    RenameDialog.dismiss(mContext)
                } catch (e: Exception) {
                    ToastUtil.shortToast(mContext, e.message)
                }
            }.show()
    }
}
