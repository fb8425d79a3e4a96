/*
 * Collects a house name, checks it, and posts it to the add-house endpoint through the presenter.
 * The reply comes back in onSuccess tagged with request code 3202. Nothing is loaded on start, and
 * nothing happens on screen after a successful add.
 */
package com.cymelin.userclient.ui.activity.mine.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;

import java.net.URLEncoder;

/**
 * @description: 我的模块 -》添加房屋
 **/
public class AddHouseActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private EditText et_name;
    private Button btn_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_house;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void initView() {
        setTitle("添加房屋");

        et_name = findViewById(R.id.add_house_et_name);
        btn_next = findViewById(R.id.add_house_btn_next);


        // Checks run in this order: empty text, then text made only of spaces, then more than 10
        // characters. For example, "   " passes isEmpty, but its length after stripping spaces is
        // 0, so the second toast shows. Only the space character is stripped, so tabs or other
        // whitespace count as text. The 10-character limit is checked on the raw string, spaces
        // included.
        btn_next.setOnClickListener(v->{
            String name = et_name.getText().toString();
            if(TextUtils.isEmpty(name)) {
                ToastUtil.shortToast(mContext, "请输入房屋名");
                return;
            }

            if (name.replaceAll(" ", "").length() < 1) {
                ToastUtil.shortToast(mContext, "输入的文字不能少于1个");
                return;
            }

            if (name.length() > 10) {
                ToastUtil.shortToast(mContext, "输入的文字不能大于10个");
                return;
            }

            // The name goes URL-encoded into the query string using the one-argument encode, which
            // uses the platform default charset. The request body is empty.
            mPresenter.postData("/api/house/addHouse?houseName=" + URLEncoder.encode(name), "", 3202);
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }


    @Override
    public void onSuccess(String json, String msg, int reqCode) {
        try {
            // Only 3202 is handled. On failure the toast joins the message looked up for the
            // request code with the server's own message. Parse errors are printed and dropped,
            // and no toast is shown for them.
            if(reqCode == 3202) {
                ResultJson<String> resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() != Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(reqCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
