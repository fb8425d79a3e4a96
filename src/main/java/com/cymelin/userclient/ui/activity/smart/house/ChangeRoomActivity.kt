/*
 * Lets the user move one device into another room of the default house. The launching intent
 * supplies the device type, id and current room name. loadData fetches the house's rooms with
 * request code 20007 and puts them in a RoomAdapter, where tapping an item's selection area makes
 * it the only selected room. The right-hand title text calls complete, which posts the transfer
 * with code 20017. onSuccess handles both codes, and on a successful transfer it returns the
 * chosen room name, broadcasts a room update and closes the screen.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.UserSettingInfo

class ChangeRoomActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    private var roomAdapter: RoomAdapter? = null

    private lateinit var tv_right: TextView
    private lateinit var rv_room: RecyclerView

    /**
     * Both ids default to 0; roomId stays 0 until the user taps a room in the list.
     */
    private var deviceId: Long = 0
    private var roomId: Long = 0
    private var deviceType: Int = 0
    private var deviceRoomName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_change_room
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        deviceType = intent.getIntExtra("INTENT_DEVICE_TYPE", 0)
        deviceId = intent.getLongExtra("INTENT_DEVICE_ID", 0)
        val deviceRoomNameIntent = intent.getStringExtra("UPDATE_ROOM_NAME_RESULT")
        if (deviceRoomNameIntent != null) deviceRoomName = deviceRoomNameIntent
        // getLongExtra returns its default of 0 when the extra is absent, so a missing device id
        // finishes the activity before any views are bound.
        if (deviceId == 0L) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试")
            finish()
            return
        }

        setTitle("更改房间")

        tv_right = findViewById(R.id.tv_right)
        tv_right.text = "完成"
        tv_right.setTextColor(resources.getColor(R.color.color_74A08C))
        tv_right.visibility = View.VISIBLE

        rv_room = findViewById(R.id.change_room_rv_room)
        initRV()
    }

    override fun onRightTextClick(view: View) {
        complete()
    }

    override fun loadData() {
        // The default house id comes from the stored user settings and the request body is empty;
        // the response comes back through onSuccess with code 20007.
        mPresenter!!.postData("/api/appDevice/getAllRoom?houseId=" + UserSettingInfo.getInstance(mContext).defaultHouseId, "", 20007)
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        // Responses for any other request code are ignored here.
        if (requestCode != 20007 && requestCode != 20017) return
        try {
            if (requestCode == 20007) {
                val resultRoom = JsonUtils.jsonToBean(result, ResultListJson::class.java, Room::class.java) as ResultListJson<Room>
                if (resultRoom.code == Api.SUCCESS_CODE) roomAdapter!!.setNewData(resultRoom.data)
                else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultRoom.message)
            } else {
                val resultDefault = JsonUtils.jsonToBean(result, ResultJson::class.java) as ResultJson<*>
                if (resultDefault.code == Api.SUCCESS_CODE) {
                    var roomName = ""
                    // Takes the first selected room's name; if none is selected, an empty name is
                    // returned.
                    for (room in roomAdapter!!.data as List<Room>) {
                        if (room.isSelected) {
                            roomName = room.roomName
                            break
                        }
                    }
                    val intent = Intent()
                    intent.putExtra("UPDATE_ROOM_NAME_RESULT", roomName)
                    // The name goes back under the same extra key that initView reads, paired with
                    // result code 11.
                    setResult(11, intent)
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_ROOM")
                    ToastUtil.shortToast(mContext, "更改房间成功")
                    finish()
                } else ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultDefault.message)
            }
        } catch (e: Exception) {
            // A parse or cast failure is only logged, so the screen stays open with no toast.
            e.printStackTrace()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRV() {
        roomAdapter = RoomAdapter(ArrayList())
        rv_room.layoutManager = LinearLayoutManager(mContext)
        rv_room.adapter = roomAdapter
        roomAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val room = adapter.getItem(position) as Room?
                when (view.id) {
                    // Tapping the room that is already selected does nothing. Otherwise
                    // setAll(false) clears every item first, so exactly one room stays selected,
                    // and then the whole list is redrawn.
                    R.id.item_room_ll_selected -> if (!room!!.isSelected) {
                        roomAdapter!!.setAll(false)
                        room.isSelected = true
                        roomId = room.roomId.toLong()
                        roomAdapter!!.notifyDataSetChanged()
                        deviceRoomName = room.roomName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 完成编辑
     */
    private fun complete() {
        // The transfer is sent only when at least one room is selected. It uses the roomId from
        // the last tap; for example, type 2, id 15 and roomId 3 become type=2&id=15&roomId=3 in
        // the query.
        if (roomAdapter != null && roomAdapter!!.selectedAllCount != 0)
            mPresenter!!.postData("/api/appDevice/transferDeviceToOtherRoom?type=$deviceType&id=$deviceId&roomId=$roomId", "", 20017)
        else ToastUtil.shortToast(mContext, "请选择房间")
    }

    override fun getLayoutBindingView(): View? = null

}
