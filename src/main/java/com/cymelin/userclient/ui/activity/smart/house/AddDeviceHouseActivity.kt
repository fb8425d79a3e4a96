/*
 * Lets the user name a new house and sends it to the server, closing the screen once the server
 * accepts it. The view comes from the generated binding that getLayoutBindingView inflates, so
 * that call must come before initView reads binding. initView checks the name each time the button
 * is pressed and posts it with request code 3202. onSuccess acts only on responses that carry that
 * code.
 */
package com.cymelin.userclient.ui.activity.smart.house

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.databinding.ActivityAddDeviceHouseBinding
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import java.net.URLEncoder

/**
 * 功能：智慧家库添加家庭界面
 **/
class AddDeviceHouseActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(),
    MainContract.MainView {

    /**
     * Assigned in getLayoutBindingView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ActivityAddDeviceHouseBinding

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutBindingView(): View {
        binding = ActivityAddDeviceHouseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isCheckBackground(): Boolean {
        return false
    }

    override fun loadData() {
    }

    override fun initView() {
        title = "添加家居房屋"
        binding.addHouseBtnNext.setOnClickListener {
            val houseName = binding.addHouseEtName.text.toString()
            // The checks run in order: an empty field, then a field of only spaces (for example "
            // " becomes "" once spaces are removed), then more than 10 characters. The length
            // limit counts spaces, so "ab cd" is 5 characters and passes.
            if (TextUtils.isEmpty(houseName)) {
                ToastUtil.shortToast(mContext, "请输入家的名称")
            } else if (houseName.replace(" ", "").length < 1) {
                ToastUtil.shortToast(mContext, "输入的文字不能少于1个")
            } else if (houseName.length > 10) {
                ToastUtil.shortToast(mContext, "输入的文字不能大于10个")
            } else {
                // The name is URL-encoded because it travels as a query parameter and the request
                // body is empty; 3202 is the code onSuccess checks for.
                mPresenter!!.postData("/api/house/addHouse?houseName="+URLEncoder.encode(houseName),"",3202)
            }
        }

        // Returning true for send, done or an Enter key-down consumes the action. These keys
        // therefore never submit the name; only the button does.
        binding.addHouseEtName.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            //status = true 消费事件 false 不消费事件（继续处理）
            (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && (KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action))
        })
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        if (requestCode == 3202){
            try {
                // A parse failure ends in the catch and is only logged, so the user sees no
                // message.
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE){
                    finish()
                }else{
                    // The toast joins the text that ApiCodeMessageUtils gives for the request code
                    // with the server's own message, and the screen stays open.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode)
                            + json.message)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
