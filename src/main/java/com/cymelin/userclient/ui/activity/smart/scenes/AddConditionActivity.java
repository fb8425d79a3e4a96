/*
 * Lets the user choose which kind of scene condition to add, with the choices set by the
 * INTENT_SCENE_TYPE extra. Type 1 shows timing and device-condition triggers. Type 2 shows
 * time-limit and device-state limits. Type 3 shows device action, running a scene and sending a
 * notification. Each choice opens its editor with the scene type and id forwarded and request code
 * 2. When an editor returns result code 2, this screen finishes as well. Any other scene type
 * closes the screen at once.
 */
package com.cymelin.userclient.ui.activity.smart.scenes;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;

public class AddConditionActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {

    private LinearLayout ll_time, ll_condition, ll_time_limit, ll_device_state, ll_device_action, ll_execute_scenario, ll_call_phone;
    private TextView tv_type;
    private int sceneType = 0;      // 1触发 2限制 3发起
    private long sceneId;

    @Override
    protected void initView() {
        this.sceneType = getIntent().getIntExtra("INTENT_SCENE_TYPE", 0);
       this.sceneId = getIntent().getLongExtra("INTENT_SCENE_ID", 0);
        setTitle("新建场景");

        tv_type = (TextView) findViewById(R.id.add_condition_tv_type);
        ll_time = (LinearLayout) findViewById(R.id.add_condition_ll_time);
        ll_condition = (LinearLayout) findViewById(R.id.add_condition_ll_condition);
        ll_time_limit = (LinearLayout) findViewById(R.id.add_condition_ll_time_limit);
        ll_device_state = (LinearLayout) findViewById(R.id.add_condition_ll_device_state);
        ll_device_action = (LinearLayout) findViewById(R.id.add_condition_ll_device_action);
        ll_execute_scenario = (LinearLayout) findViewById(R.id.add_condition_ll_execute_scenario);
        ll_call_phone = (LinearLayout) findViewById(R.id.add_condition_ll_call_phone);

        ll_time.setOnClickListener(this);
        ll_condition.setOnClickListener(this);
        ll_time_limit.setOnClickListener(this);
        ll_device_state.setOnClickListener(this);
        ll_device_action.setOnClickListener(this);
        ll_execute_scenario.setOnClickListener(this);
        ll_call_phone.setOnClickListener(this);

        // Every row is hidden first, so only the rows for the current scene type become visible
        // below.
        ll_time.setVisibility(View.GONE);
        ll_condition.setVisibility(View.GONE);
        ll_time_limit.setVisibility(View.GONE);
        ll_device_state.setVisibility(View.GONE);
        ll_device_action.setVisibility(View.GONE);
        ll_execute_scenario.setVisibility(View.GONE);
        ll_call_phone.setVisibility(View.GONE);

        if (sceneType == 1) {
            tv_type.setText("选择触发方式");
            ll_time.setVisibility(View.VISIBLE);
            ll_condition.setVisibility(View.VISIBLE);
        } else if (sceneType == 2) {
            tv_type.setText("选择限制方式");
            ll_time_limit.setVisibility(View.VISIBLE);
            ll_device_state.setVisibility(View.VISIBLE);
        } else if (sceneType == 3) {
            tv_type.setText("选择执行事件方式");
            ll_device_action.setVisibility(View.VISIBLE);
            ll_execute_scenario.setVisibility(View.VISIBLE);
            ll_call_phone.setVisibility(View.VISIBLE);
        } else {
            // An unknown or missing scene type (default 0) finishes the screen, since no row would
            // apply.
            finish();
        }

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 closes this screen, and requestCode is not checked. Backing out of an
        // editor returns RESULT_CANCELED, which leaves this chooser open.
        if (resultCode == 2) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_condition;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String result, String apiContent, int code) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Three rows open the same SelectedSceneDeviceActivity with identical extras. The
        // forwarded scene type, 1, 2 or 3, is what tells a trigger, limit or action request apart.
        switch (v.getId()) {
            case R.id.add_condition_ll_time:
                intent = new Intent(mContext, AddTimingTriggerActivity.class);
                break;
            case R.id.add_condition_ll_condition:
                intent = new Intent(mContext, SelectedSceneDeviceActivity.class);
                break;
            case R.id.add_condition_ll_time_limit:
                intent = new Intent(mContext, AddLimitedTimeActivity.class);
                break;
            case R.id.add_condition_ll_device_state:
                intent = new Intent(mContext, SelectedSceneDeviceActivity.class);
                break;
            case R.id.add_condition_ll_device_action:
                intent = new Intent(mContext, SelectedSceneDeviceActivity.class);
                break;
            case R.id.add_condition_ll_execute_scenario:
                intent = new Intent(mContext, AddExecuteScenarioActivity.class);
                break;
            case R.id.add_condition_ll_call_phone:
                intent = new Intent(mContext, AddCallPhoneActivity.class);
                break;
        }
        // intent stays null for any id not matched above, and then nothing is launched.
        if (intent != null) {
            // INTENT_SCENE_MODIFY is not sent, so AddCallPhoneActivity, for one, opens in add
            // mode.
            intent.putExtra("INTENT_SCENE_TYPE", sceneType);
            intent.putExtra("INTENT_SCENE_ID", sceneId);
            startActivityForResult(intent, 2);
        }
    }
}
