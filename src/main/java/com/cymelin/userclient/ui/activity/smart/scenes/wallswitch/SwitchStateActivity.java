/*
 * Shows a screen where the user picks an on or off state for the switch named in the
 * "INTENT_SWITCH_NAME" extra, then hands the choice back to the calling screen. initView reads the
 * name, puts it in the heading and attaches the two option rows to onClick. onClick stores the
 * choice as a boolean "INTENT_SWITCH_STATE", sends the name back with it, sets result code 5 and
 * finishes.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.wallswitch;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.userclient.R;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;

public class SwitchStateActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {
    /**
     * initView replaces this default with the intent extra, so the default only lasts until then.
     */
    private String switchName="开关";
    private LinearLayout ll_open, ll_shut_down;
    private TextView tv_switch;

    @Override
    protected boolean isCheckBackground() {
        return false;
    }


    @Override
    protected void initView() {
        switchName = getIntent().getStringExtra("INTENT_SWITCH_NAME");
        tv_switch = findViewById(R.id.switch_state_tv_switch);
        ll_open = findViewById(R.id.switch_state_ll_open);
        ll_shut_down = findViewById(R.id.switch_state_ll_shut_down);

        ll_open.setOnClickListener(this);
        ll_shut_down.setOnClickListener(this);
        tv_switch.setText("选择" + switchName + "状态");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_state;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    public void onSuccess(String tag, String msg, int code) {

    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        // Only the two option rows are given this listener, so one of these cases always sets the
        // state extra.
        switch (view.getId()) {
            case R.id.switch_state_ll_open:
                i.putExtra("INTENT_SWITCH_STATE",true);
                break;
            case R.id.switch_state_ll_shut_down:
                i.putExtra("INTENT_SWITCH_STATE",false);
                break;
        }
        // The name goes back with the state so the caller knows which switch the chosen state
        // belongs to.
        i.putExtra("INTENT_SWITCH_NAME", switchName);
        // The caller's onActivityResult gets result code 5, not RESULT_OK, and has to check for
        // that value.
        setResult(5, i);
        this.finish();

    }
}
