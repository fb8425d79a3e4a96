/*
 * Searches for the child devices of one gateway and lets the user pick which ones to add. loadData
 * asks the server to publish a search command to the gateway's topic. A timer then polls the
 * gateway's device list every 5 seconds and advances a progress counter. After 12 ticks, or when
 * the screen is destroyed, polling stops and a clear request for the gateway is posted. Poll
 * responses (request 20003) refill the list only when their text differs from the last applied
 * one. The next button saves the selected devices to a file and opens AddDeviceToRoomActivity, and
 * a result code of 2 from that screen closes this one too.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.BaseEntity;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.mqtt.GatewaySearchDevice;
import com.cymelin.userclient.model.smart.SearchDevice;
import com.cymelin.userclient.model.smart.SearchDeviceCategory;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.SearchDeviceAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddDeviceDeviceActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {


    private RecyclerView rv_device;
    private SearchDeviceAdapter mAdapter;
    private TextView tv_selected_num;
    private Button btn_next;
    private String gatewayMac = "";
    private long gatewayId;
    /**
     * Raw text of the last device-list response that was applied, compared in onSuccess so
     * unchanged polls can be skipped.
     */
    private String lastResult;

    private ProgressBar progressBar;
    /**
     * Tick counter for the search and the value shown on the progress bar; it is reset to 0 on
     * load and when the timer stops.
     */
    private int pro = 0;

    private Timer timer;
    private TimerTask mTimerTask;
    private TextView info;

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_device;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        // The gateway id comes from AddDeviceGatewayActivity. A missing extra reads as 0, which
        // counts as no data: a toast is shown and the screen closes before any view is bound.
        gatewayId = getIntent().getLongExtra("INTENT_GATEWAY_ID", 0);
        gatewayMac = getIntent().getStringExtra("INTENT_MAC_ADDRESS");
        if (gatewayId == 0) {
            ToastUtil.shortToast(mContext,"未获取到数据，请重试");
            finish();
            return;
        }
        setTitle("添加设备");
        progressBar = findViewById(R.id.bar);
        tv_selected_num = findViewById(R.id.add_device_device_tv_selected_num);
        rv_device = findViewById(R.id.add_device_device_rv_device);
        btn_next = findViewById(R.id.add_device_device_btn_next);
        info = findViewById(R.id.info);
        initRV();
        btn_next.setOnClickListener(this::clickNext);
    }

    @Override
    protected void loadData() {
        pro = 0;
        //刚一开始进来是搜索一波
        Log.i("生命周期", "onStart");
        // The search command is serialized to JSON and URL-encoded because it travels as the
        // content query parameter; the topic and MAC are appended without encoding.
        String content = JsonUtils.beanToJson(new GatewaySearchDevice(gatewayMac, DateUtils.getNowTime().getTime(), 10));
        String topic = "zhumei1/home/" + gatewayMac;
        String postContent = null;
        try {
            postContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Request 113 has no branch in onSuccess, so its response is only logged there.
        mPresenter.postData("/api/mqtt/publishContent" + "?topic=" + topic + "&content=" + postContent + "&qos=1", "", 113);
        // Polling starts as soon as the publish request is queued, without waiting for its reply.
        startTimerTask();
        Log.i("生命周期", "loadData");

    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("生命周期", "onResume");
    }

    /**
     * Creates a fresh Timer whose task runs at once and then every 5000 ms. With the stop at tick
     * 12, the last poll goes out about 55 seconds after the start.
     */
    private void startTimerTask() {
        timer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This request is sent from the timer's background thread; only the counter and
                // view updates below are moved to the UI thread.
                mPresenter.postData("/api/appDevice/getDeviceByGateway" + "?gatewayMacAddr=" + gatewayMac, "", 20003);
                runOnUiThread(()->{
                    pro++;
                    if (null != progressBar) {
                        progressBar.setProgress(pro);
                    }
                    // Reaching 12 ticks ends the search. For example, ticks at 0 s, 5 s, and so on
                    // up to 55 s make pro run from 1 through 12.
                    if (pro == 12) {
                        info.setText("搜索结束");
                        stopTimerTask();
                    }
                });
            }
        };
        timer.schedule(mTimerTask, 0, 5000);
    }

    private void stopTimerTask() {
        // The null check makes repeated calls harmless, for example onDestroy after the search has
        // already ended, so the clear request (20022) is posted once per timer.
        if (timer != null) {
            mPresenter.postData("/api/appDevice/clearGatewaySelete"+"?gatewayMacAddr="+gatewayMac, "", 20022);
            timer.cancel();
            pro = 0;
            timer = null;
            mTimerTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerTask();
    }

    @Override
    public void showLoading(int requestCode, String responseMsg) {
        //不显示对话框
        if (requestCode != 20003) {
            super.showLoading(requestCode, responseMsg);
        }
    }

    @Override
    public void onSuccess(String result, String extra, int requestId) {
        try {
            Log.i("检索设备", result);
            if (requestId == 20003) {
                ResultListJson<SearchDeviceCategory> resultListJson = JsonUtils.jsonToBean(result, ResultListJson.class, SearchDeviceCategory.class);
                if (resultListJson.getCode() == Api.SUCCESS_CODE) {
                    // Comparing the raw response text means an identical poll leaves the adapter,
                    // and any selections already made in it, untouched.
                    if(!result.equals(lastResult)){
                        mAdapter.setRvData(resultListJson.getData());
                        lastResult=result;
                    }
                } else {
                    // The message prefix is looked up by the local request id, and the server's
                    // message is appended to it.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId) + resultListJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from the launched screen closes this screen as well, so the flow does
        // not come back here.
        if (resultCode == 2) {
            finish();
        }
    }

    private void initRV() {
        mAdapter = new SearchDeviceAdapter(new ArrayList<>());
        rv_device.setLayoutManager(new LinearLayoutManager(mContext));
        rv_device.setAdapter(mAdapter);
        // Clicks are told apart by child view id: one id belongs to category rows, the other to
        // device rows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                BaseEntity baseEntity = (BaseEntity) adapter.getItem(position);
                if (view.getId() == R.id.item_category_device_zero_ll_selected) {
                    // Only the first row acts as a select-all toggle, and only when its category
                    // has an empty type name; other category rows ignore the click.
                    if (position == 0) {
                        SmartDeviceCategory node = (SmartDeviceCategory) baseEntity.getData();
                        if (TextUtils.isEmpty(node.getTypeName())) {
                            baseEntity.setSelected(!baseEntity.isSelected());
                            mAdapter.setSelectedAll(baseEntity.isSelected());
                        }
                    }
                } else if (view.getId() == R.id.item_category_device_one_ll_selected) {
                    baseEntity.setSelected(!baseEntity.isSelected());
                    mAdapter.notifyItemChanged(position);
                    // Row 0 is redrawn as well, so the select-all header is refreshed after a
                    // single device changes.
                    mAdapter.notifyItemChanged(0);
                }
                // The counter text is rebuilt after every handled click, using the total read from
                // the adapter.
                tv_selected_num.setText("已选中" + mAdapter.getAllSelectedItemsCount() + "个设备");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void clickNext(View v) {
        // A missing adapter or zero selected devices stops here with a toast.
        if (mAdapter == null || mAdapter.getAllSelectedItemsCount() == 0) {
            ToastUtil.shortToast(mContext, "请选择要添加的设备");
            return;
        }
        List<SearchDevice> select = new ArrayList<>();
        List<BaseEntity> all = (List) mAdapter.getData();
        for (BaseEntity baseEntity : all) {
            // Item type 1 marks device rows; category rows are skipped even when they are marked
            // selected.
            if (baseEntity.getItemType() == 1 && baseEntity.isSelected()) {
                SearchDevice smartDevice = (SearchDevice) baseEntity.getData();
                select.add(smartDevice);
            }
        }
        // The selection is handed over through a file under FILE_INFO_SEARCH_DEVICE_LIST, which
        // AddDeviceToRoomActivity reads when INTENT_GATEWAY_SEARCH_DEVICE is true. If the save
        // returns false, the user stays here and sees a toast.
        boolean flag = MyAppUtils.saveFileInfo(mContext, select, "FILE_INFO_SEARCH_DEVICE_LIST");
        if (flag) {
            Intent intent = new Intent(mContext, AddDeviceToRoomActivity.class);
            intent.putExtra("INTENT_GATEWAY_SEARCH_DEVICE", true);
            // The next screen sends this gateway id as the parent device of the added children.
            intent.putExtra("INTENT_GATEWAY_ID", gatewayId);
            startActivityForResult(intent, 2);
        } else {
            ToastUtil.shortToast(mContext, "未获取到选中设备，请重试");
        }
    }
}
