/*
 * Creates a scene for the user's default house from a typed name, then opens its detail screen.
 * clickCreate checks the name and posts addSceneMode with request code 20104. onSuccess parses the
 * reply with a Long payload and passes it, with the name, to SceneDetailsActivity as the new
 * scene's id, then finishes this screen.
 */
package com.cymelin.userclient.ui.activity.smart.scenes;

import android.content.Intent;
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
import com.cymelin.userclient.utils.UserSettingInfo;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * 新建场景
 */
public class AddSceneActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private EditText et_name;
    private Button btn_create;

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("新建场景");
        et_name = (EditText) findViewById(R.id.add_scene_et_name);
        btn_create = (Button) findViewById(R.id.add_scene_btn_create);
        btn_create.setOnClickListener(this::clickCreate);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess(String result, String apiContent, int code) {

        if (code == 20104) {
            try {
                // The Long.class argument types the data field, which is forwarded below as the
                // scene id.
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class, Long.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    if (resultJson.getData() != null) {
                        Intent intent = new Intent(mContext, SceneDetailsActivity.class);
                        // Long is Serializable, so the cast picks the putExtra overload for
                        // Serializable values.
                        intent.putExtra("INTENT_SCENE_ID", (Serializable) resultJson.getData());
                        intent.putExtra("INTENT_SCENE_NAME", et_name.getText().toString());
                        startActivity(intent);
                    }
                    // On server success the screen closes even when no id came back, and in that
                    // case the detail screen is not opened.
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) + resultJson.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 创建场景
     */
    private void clickCreate(View v) {
        String sceneName = et_name.getText().toString();
        if (TextUtils.isEmpty(sceneName)) {
            ToastUtil.shortToast(mContext, "请输入场景名称");
            return;
        }
        // Rejects names made only of spaces: "   " passes isEmpty but becomes "" after the spaces
        // are removed, so its length is 0. Only the space character is removed, not tabs or other
        // whitespace.
        if (sceneName.replaceAll(" ", "").length() < 1) {
            ToastUtil.shortToast(mContext, "输入的文字不能少于1个");
            return;
        }
        // The limit counts UTF-16 chars, spaces included. "abcdefghijk" (11) fails, while a name
        // of 10 Chinese characters passes.
        if (sceneName.length() > 10) {
            ToastUtil.shortToast(mContext, "输入的文字不能大于10个");
            return;
        }
        // The house comes from UserSettingInfo's default house id. The name is URL-encoded so
        // spaces and symbols survive in the query.
        mPresenter.postData("/api/sceneMode/addSceneMode?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&sceneModeName=" + URLEncoder.encode(sceneName), "", 20104);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }
}
