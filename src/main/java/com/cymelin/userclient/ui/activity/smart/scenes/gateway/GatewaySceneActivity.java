/*
 * Lets the user pick one of three arming states for a gateway device in a timed scene, and hands
 * the choice back to the caller as JSON. initView reads the intent extras and builds the checkable
 * list. In timing mode only, loadData loads the stored device and preselects a state. Item clicks
 * write the shared state field. The title's right button checks device and state, builds a
 * GatewayInstruction, and returns it under INTENT_JSON with result code 7.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.gateway;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.ItemChecked;
import com.cymelin.userclient.model.mqtt.GatewayInstruction;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.CheckedAdapter;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关产品的定时的布防操作
 */
public class GatewaySceneActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_name, tv_room, tv_group, tv_right;
    private RecyclerView rv;
    private CheckedAdapter mAdapter;

    private SmartDevice device;

    /**
     * Only when true does loadData load the device; otherwise device stays null and pressing "完成"
     * just shows a toast and closes.
     */
    private boolean isTiming = false;
    /**
     * Saved instruction JSON from the caller; it is null when the extra is missing, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String timingDeviceState = "";//需要修改的json

    /**
     * Label of the selected list item; empty means nothing is chosen yet, and it is parsed to an
     * int on completion.
     */
    private String state = "";//状态

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_scene;
    }

    @Override
    protected void initView() {
        isTiming = getIntent().getBooleanExtra("INTENT_TIMING", false);
        timingDeviceState = getIntent().getStringExtra("INTENT_JSON");
        setTitle("");

        tv_right = findViewById(R.id.tv_title_right);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);

        tv_name = findViewById(R.id.gateway_scene_tv_name);
        tv_room = findViewById(R.id.gateway_scene_tv_room);
        tv_group = findViewById(R.id.gateway_scene_tv_group);
        rv = findViewById(R.id.gateway_scene_rv);

        // initTiming later reads this adapter's data, so the list must be built before it runs.
        initRV();
    }

    @Override
    protected void loadData() {
        if (isTiming)//是不是定时功能 是 重新赋值
        {
            initData();
            initTiming();
        }
    }

    //完成
    @Override
    public void onRightTextClick(View view) {
        // A null device occurs when not in timing mode or when the stored device file could not be
        // read.
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
        } else if (TextUtils.isEmpty(state)) {
            ToastUtil.shortToast(mContext, "请选择布防状态");
        } else {
            //拼装json
            GatewayInstruction gatewayInstruction = new GatewayInstruction<>(device.getGatewayMacAddr(), Integer.valueOf(22), Long.valueOf(DateUtils.getNowTime().getTime()));
            // state only ever holds a list item's label, so this parses one of the numeric strings
            // given to the items, e.g. "1" gives 1.
            gatewayInstruction.setSecurity(Integer.parseInt(state));
            String instruction = JsonUtils.beanToJson(gatewayInstruction);
            //返回数据
            Intent intent = new Intent();
            intent.putExtra("INTENT_JSON", instruction);
            // The caller must look for this result code and the INTENT_JSON extra to receive the
            // instruction.
            setResult(7, intent);
            finish();
        }
    }

    @Override
    public void onSuccess(String json, String action, int status) {

    }

    //重新赋值
    private void initData() {
        // Reads the device previously saved under the FILE_INFO_SMART_DEVICE key.
        device = MyAppUtils.readFileInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE");
        if (device == null) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
        } else {
            // Falls back to the product's name when the user has not named the device.
            if (TextUtils.isEmpty(device.getDeviceName()))
                tv_name.setText(device.getProductDeviceName());
            else
                tv_name.setText(device.getDeviceName());

            if (!TextUtils.isEmpty(device.getRoomName()))
                tv_room.setText(device.getRoomName());

            if (!TextUtils.isEmpty(device.getGroupName()))
                tv_group.setText(device.getGroupName());
        }
    }

    //加载状态列表
    private void initRV() {
        List<ItemChecked> list = new ArrayList<>();
        list.add(new ItemChecked("撤销布防", "0"));
        list.add(new ItemChecked("正常布防", "1"));
        list.add(new ItemChecked("周界布防", "2"));

        mAdapter = new CheckedAdapter(R.layout.item_checked_padding_15, list);
        mAdapter.setChangeTextColor(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ItemChecked itemChecked = (ItemChecked) adapter.getItem(position);
                    // Tapping the already-checked item does nothing, so a selection can be changed
                    // but never cleared.
                    if (!itemChecked.isChecked()) {
                        mAdapter.setAll(false);
                        itemChecked.setChecked(true);
                        mAdapter.notifyItemChanged(position);
                        state = itemChecked.getLabel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //初始化定时任务状态
    private void initTiming() {
        try {
            // With no saved instruction, the item whose label is "0" is preselected.
            if (TextUtils.isEmpty(timingDeviceState)) {
                for (ItemChecked itemChecked : mAdapter.getData()) {
                    itemChecked.setChecked(itemChecked.getLabel().equals("0"));
                }
            } else {
                GatewayInstruction gatewayInstruction = JsonUtils.jsonToBean(timingDeviceState, GatewayInstruction.class);
                for (ItemChecked itemChecked : mAdapter.getData()) {
                    // The stored security int is compared as text, so security 2 checks the item
                    // labelled "2". A value matching no label leaves every item unchecked and
                    // state empty.
                    itemChecked.setChecked(itemChecked.getLabel().equals(gatewayInstruction.getSecurity() + ""));
                }
            }
            // state is re-derived from the checked flags; if several were checked, the last one
            // wins.
            for (ItemChecked itemChecked : mAdapter.getData()) {
                if (itemChecked.isChecked()) state = itemChecked.getLabel();
            }
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
