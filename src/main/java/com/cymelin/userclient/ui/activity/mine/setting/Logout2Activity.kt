/*
 * Screen for cancelling the user's account. The button asks for confirmation in a ConfirmDialog,
 * and the left button, labelled "确定", posts request 3408. On a success code, onSuccess clears the
 * stored user settings and posts a NetWorkData event of type 1002 on the default EventBus.
 * Otherwise it shows a toast.
 */
package com.cymelin.userclient.ui.activity.mine.setting

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.service.NetWorkData
import com.cymelin.userclient.ui.dialog.ConfirmDialog
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.UserSettingInfo
import org.greenrobot.eventbus.EventBus

/**
 * 注销界面
 *
 * */
class Logout2Activity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView,
    View.OnClickListener {

    private var ll_logout: LinearLayout? = null
    private lateinit var btn_logout: Button

    /**
     * No view binding is used; the views are found with findViewById in the layout from
     * getLayoutId.
     */
    override fun getLayoutBindingView(): View? = null

    override fun getLayoutId() = R.layout.activity_logout_two

    override fun isCheckBackground() = false

    override fun initView() {
        setTitle("注销账号")

        ll_logout = findViewById(R.id.logout_ll_logout)
        btn_logout = findViewById(R.id.logout_btn_logout)

        btn_logout.setOnClickListener(this)

    }

    /**
     * Nothing is fetched on open; the only request is sent after the dialog is confirmed.
     */
    override fun loadData() {

    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 3408) {
            try {
                // A wildcard type is enough, since only code and message are read.
                val json: ResultJson<*> = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {//成功
                    // Local user settings are cleared only after the server reports success; a
                    // failed code leaves them in place.
                    UserSettingInfo.getInstance(mContext).clear()
                    val data = NetWorkData()
                    // This activity does not finish itself, so anything that happens after a
                    // successful cancellation depends on subscribers to this type-1002 event.
                    data.type = 1002
                    data.msg = "退出登录"
                    EventBus.getDefault().post(data)
                } else {
                    //另外抽出一个工具类用来管理网络请求返回的错误码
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

    override fun onClick(v: View) {
        when (v.id) {
            R.id.logout_btn_logout -> { logout() }
        }
    }

    private fun logout() {
        // Dismissed first, so a dialog left open from an earlier tap is closed before a new one is
        // built.
        ConfirmDialog.dismiss(mContext)
        ConfirmDialog.builder(mContext)
            .setTitle("是否确认注销账号")
            .setLeftText("确定")
            .setRightText("取消")
            .setOnClickListener {
                // Either button closes the dialog; only the left one sends the request, and the
                // right one, "取消", just cancels.
                ConfirmDialog.dismiss(mContext)
                when (it.id) {
                    R.id.dialog_confirm_btn_left -> {//确定注销
                        mPresenter!!.postData("/api/setUp/cancellationAccount", "", 3408)
                    }
                }

            }
            .show()
    }
}
