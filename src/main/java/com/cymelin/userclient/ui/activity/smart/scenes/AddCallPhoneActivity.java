/*
 * Lets the user write the text of a "send notification" scene condition (conditionsType=5) and
 * add, update or delete it on the server. Intent extras give the scene type, scene id and
 * condition id, and say whether the screen edits an existing condition. In edit mode, initModify
 * fills the text from the record stored under "FILE_INFO_SCENE_CONTENT" and shows the delete
 * button. The "done" text posts an add request (code 20106) or an update request (20107).
 * onSuccess matches the reply by that code, and both success paths set result 2 before finishing.
 */
package com.cymelin.userclient.ui.activity.smart.scenes;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.smart.SceneModeCondition;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.net.URLEncoder;

/**
 * 添加发送通知
 */
public class AddCallPhoneActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_right;
    private EditText et_notification;
    private Button btn_delete;
    private int sceneType = 0;      // 1触发 2限制 3发起
    private long sceneId;
    private boolean sceneModify = false;
    private long sceneModeConditionsId;

    @Override
    protected void initView() {
        this.sceneType = getIntent().getIntExtra("INTENT_SCENE_TYPE", 0);
        this.sceneId = getIntent().getLongExtra("INTENT_SCENE_ID", 0);
        this.sceneModify = getIntent().getBooleanExtra("INTENT_SCENE_MODIFY", false);
        // Missing extras default to 0 for the ids and false for sceneModify, so a screen opened
        // without them posts add requests with zero ids.
        sceneModeConditionsId = getIntent().getLongExtra("INTENT_SCENE_CONDITION_ID", 0);
        setTitle("发送通知");

        tv_right = (TextView) findViewById(R.id.v_page_tv_right);
        et_notification = (EditText) findViewById(R.id.add_call_phone_et_notification);
        btn_delete = (Button) findViewById(R.id.add_call_phone_btn_delete);

        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);

        // The delete button starts hidden and only initModify shows it, so deleting is offered
        // only in edit mode.
        btn_delete.setVisibility(View.GONE);

        btn_delete.setOnClickListener(this::clickDelete);
    }

    @Override
    public void onRightTextClick(View view) {
        String content = et_notification.getText().toString();
        // An empty field stops here with a toast. Text made only of spaces is not empty and is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shortToast(mContext, "请填写通知内容");
            return;
        }

        if (sceneModify) {
            // URLEncoder.encode escapes the content so characters such as spaces or & cannot break
            // the query string. All values travel in the URL, and the body is an empty string.
            mPresenter.postData("/api/sceneMode/updateSceneModeConditions?conditionsType=5&sceneModeId=" + sceneId + "&sceneModeConditionsId=" + sceneModeConditionsId + "&type=" + sceneType + "&phoneNotification=" + URLEncoder.encode(content),
                    "", 20107);
        } else {
            mPresenter.postData("/api/sceneMode/addSceneModeConditions?conditionsType=5&sceneModeConditionsId=" + sceneModeConditionsId + "&sceneModeId=" + sceneId + "&type=" + sceneType + "&phoneNotification=" + URLEncoder.encode(content),
                    "", 20106);
        }
    }

    @Override
    protected void loadData() {
        initModify();
    }


    @Override
    public void onSuccess(String result, String apiContent, int code) {
        try {
            // code is the request code that was passed to postData, not the server status. The
            // server status is resultJson.getCode(), compared with Api.SUCCESS_CODE.
            if (code == 20106) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // A caller such as AddConditionActivity finishes itself on result code 2, so a
                    // saved condition takes the user back past the condition-type chooser.
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) + resultJson.getMessage());
                }
            } else if (code == 20107) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) + resultJson.getMessage());
                }
            } else if (code == 20108) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // Deleting finishes without setting result 2, so a caller that closes only on
                    // result 2 stays open.
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            // Any exception while handling the reply, such as a parse error, is only logged, and
            // the screen stays open.
            e.printStackTrace();
        }

    }

    private void clickDelete(View view) {
        // Only the condition id and type 5 identify what to delete. The scene id and scene type
        // are not sent.
        mPresenter.postData("/api/sceneMode/deleteSceneModeConditions?sceneModeConditionsId=" + sceneModeConditionsId + "&conditionsType=5", "", 20108);
    }

    /**
     * 初始化修改界面
     */
    private void initModify() {
        if (!sceneModify) {
            return;
        }
        try {
            // Relies on the previous screen having saved the condition under this key. If reading
            // it or the getter throws, the error is logged, the field stays empty and delete stays
            // hidden.
            SceneModeCondition sceneModeCondition = MyAppUtils.readFileInfo(mContext, SceneModeCondition.class, "FILE_INFO_SCENE_CONTENT");
            et_notification.setText(sceneModeCondition.getPhoneNotification());
            btn_delete.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_call_phone;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }
}
