/*
 * Shows the timed schedules of one smart device read from saved file info, and lets the user add,
 * open or switch them. loadData reads the device into device. Each onResume then asks the server
 * for the list with request code 20030, so the list is reloaded on return from
 * TimingDetailsActivity. Both the list reply and the switch reply (code 20034) arrive in onSuccess
 * and are told apart by request code. The switch flow passes changePosition and changeSate from
 * the row tap to its reply.
 */
package com.cymelin.userclient.ui.activity.smart

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.statelayout.StateLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.ResultListJson
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.Timing
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.adapter.TimingAdapter
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.MyAppUtils

/**
 * 功能描述：设备定时列表
 */
class TimingActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView {

    /**
     * Right-hand title bar views, found in initView and set up by showTitleButton; a tap on that
     * button lands in onRightClick.
     */
    private var ll_right: LinearLayout? = null
    private var tv_right: TextView? = null
    private var iv_right: ImageView? = null
    /**
     * Device whose schedules are listed; set only by initData from saved file info, and every
     * request and screen opened here needs its userSmartDeviceId.
     */
    private var device: SmartDevice? = null
    /**
     * Switches between the empty view and the content view after each list reply; lateinit, so
     * initView must find it before any reply is handled.
     */
    private lateinit var slInLayout: StateLayout
    private var rv: RecyclerView? = null
    private var mAdapter: TimingAdapter? = null
    /**
     * Row index and new state of the last switch request, read back when the 20034 reply succeeds;
     * both start at 0.
     */
    private var changePosition: Int = 0
    private var changeSate: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_timing
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun initView() {
        setTitle("定时")
        ll_right = findViewById<LinearLayout>(R.id.ll_right)
        tv_right = findViewById<TextView>(R.id.tv_right)
        iv_right = findViewById<ImageView>(R.id.iv_right)
        slInLayout = findViewById<com.lxj.statelayout.StateLayout>(R.id.slInLayout)
        rv = findViewById<RecyclerView>(R.id.timing_rv)

        showTitleButton()
        initRV()
    }

    /**
     * Opens the details screen with only the device id and no INTENT_MODIFY flag, unlike a row
     * tap, which also passes the timing id.
     */
    override fun onRightClick(view: View) {
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到设备数据，请重试")
            return
        }
        val intent = Intent(mContext, TimingDetailsActivity::class.java)
        intent.putExtra("INTENT_USER_SMART_DEVICE_ID", device!!.userSmartDeviceId)
        startActivity(intent)
    }


    override fun loadData() {
        initData()
    }

    /**
     * Skipped while device is null, so no list is asked for until initData has read a device.
     */
    override fun onResume() {
        super.onResume()

        if (device != null) {
            mPresenter!!.postData(
                "/api/deviceTiming/getAllDeviceTiming?userSmartDeviceId=${device!!.userSmartDeviceId}",
                "",
                20030
            )
        }
    }

    /**
     * Replies are routed by request code: 20030 carries the schedule list and 20034 the result of
     * a switch; any other code is ignored.
     */
    override fun onSuccess(result: String, path: String, requestCode: Int) {
        when (requestCode) {
            20030 -> {
                try {
                    val json =
                        JsonUtils.jsonToBean(result, ResultListJson::class.java, Timing::class.java) as ResultListJson<Timing>
                    if (json.code == Api.SUCCESS_CODE) {
                        mAdapter!!.setNewData(json.data)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                    // Checked after either branch, so a failed reload keeps the rows already
                    // shown, and only an empty adapter shows the empty view.
                    if (mAdapter!!.data.isEmpty()) {
                        slInLayout.showEmpty()
                    } else {
                        slInLayout.showContent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20034 -> {
                try {
                    val json =
                        JsonUtils.jsonToBean(result, ResultJson::class.java)
                    if (json.code == Api.SUCCESS_CODE) {
                        // Changes the held item in place and redraws only that row, using the
                        // position saved when the switch was tapped.
                        val timing: Timing = mAdapter!!.data[changePosition] as Timing
                        timing.timingState = changeSate
                        mAdapter!!.notifyItemChanged(changePosition)
                    } else {
                        ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + json.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showTitleButton() {
        // Left, top and bottom padding are one dp_5 and the right padding is four times that; if
        // dp_5 came to 10 px, the right padding would be 40 px.
        val dp = resources.getDimension(R.dimen.dp_5).toInt()
        ll_right!!.setPadding(dp, dp, dp * 4, dp)//调节右侧按钮内边距
        ll_right!!.visibility = View.VISIBLE//显示右侧按钮
        iv_right!!.setImageResource(R.mipmap.i_add_large)
    }

    private fun initRV() {
        mAdapter = TimingAdapter(ArrayList())
        rv!!.layoutManager = LinearLayoutManager(mContext)
        rv!!.adapter = mAdapter

        // A row tap edits an existing schedule: the item is saved under FILE_INFO_SCENE_CONTENT
        // before the details screen opens with INTENT_MODIFY and both ids.
        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            try {
                val item = adapter.getItem(position) as Timing?

                if (device == null) {
                    ToastUtil.shortToast(mContext, "未获取到设备数据，请重试")
                    return@OnItemClickListener
                }

                MyAppUtils.saveFileInfo(mContext, item, "FILE_INFO_SCENE_CONTENT")

                val intent = Intent(mContext, TimingDetailsActivity::class.java)
                intent.putExtra("INTENT_MODIFY", true)
                intent.putExtra("INTENT_TIMING_ID", item!!.deviceTimingId)
                intent.putExtra("INTENT_USER_SMART_DEVICE_ID", device!!.userSmartDeviceId)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only the switch view is handled; taps on any other child view do nothing.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val item = adapter.getItem(position) as Timing?
                when (view.id) {
                    R.id.item_timing_view_switch_open -> {
                        // Any value of 0 or less becomes 1, and any value of 1 or more becomes 0.
                        // The row is changed only when the server accepts the switch.
                        val timingState = if (item!!.timingState <= 0) 1 else 0

                        mPresenter!!.postData(
                            "/api/deviceTiming/deviceTimingSwitch?deviceTimingId=${item.deviceTimingId}&timingState=${timingState}",
                            "",
                            20034
                        )
                        // These are kept for the 20034 reply, which sets the state on this
                        // position.
                        changePosition = position
                        changeSate = timingState
                        // Redraws every row from data whose timingState is still the old value, so
                        // the switch keeps showing the stored state until the reply arrives.
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the device saved under FILE_INFO_SMART_DEVICE; when there is none, the user is told
     * and the screen closes, while a read error is only printed and leaves device unchanged.
     */
    private fun initData() {
        try {
            device =
                MyAppUtils.readFileInfo(mContext, SmartDevice::class.java, "FILE_INFO_SMART_DEVICE")

            if (device == null) {
                ToastUtil.shortToast(mContext, "未获取到设备数据，请重试")
                finish()
                return
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutBindingView(): View? {
        return null
    }

}
