/*
 * Lists the gateways of the user's default house and leads either to the gateway search screen or
 * to the device search for a chosen gateway. loadData asks the server whether the user is the
 * homeowner (request 3212). onResume reloads the gateway list (request 20002), so the list is
 * refreshed each time the screen comes back into view. Both actions are refused with a toast
 * unless the homeowner flag is true. The flag stays false until a successful 3212 response carries
 * the value 1.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.GatewayAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.util.ArrayList;

public class AddDeviceGatewayActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private GatewayAdapter gatewayAdapter;
    private RecyclerView rv_gateway;
    /**
     * Starts false, so taps made before the homeowner check answers, or after it fails, are
     * refused.
     */
    private boolean isHomeowner=false;

    private Button btn_search;
    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_gateway;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("添加设备");
        rv_gateway = findViewById(R.id.add_device_gateway_rv_gateway);
        btn_search = findViewById(R.id.add_device_gateway_btn_search);
        initGatewayRV();
        btn_search.setOnClickListener(this::clickSearch);
    }

    @Override
    protected void loadData() {
        mPresenter.postData("/api/house/judgeUserHomeowners"+"?houseId="+ UserSettingInfo.getInstance(mContext).getDefaultHouseId(), "", 3212);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in loadData picks up gateways added on the search screen once
        // the user returns.
        mPresenter.postData("/api/appDevice/getAllGateway"+"?houseId="+ UserSettingInfo.getInstance(mContext).getDefaultHouseId(), "", 20002);
    }

    @Override
    public void onSuccess(String result, String extra, int requestId) {
        try {
            if(requestId==20002){
                ResultListJson<SmartDevice> resultListJson= JsonUtils.jsonToBean(result,ResultListJson.class,SmartDevice.class);
                if(resultListJson.getCode()==Api.SUCCESS_CODE){
                    gatewayAdapter.setNewData(resultListJson.getData());
                }else{
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId)+resultListJson.getMessage());
                }
            }else if(requestId==3212){
                ResultJson<Integer> resultJson=JsonUtils.jsonToBean(result,ResultJson.class,Integer.class);
                if(resultJson.getCode()==Api.SUCCESS_CODE){
                    // The null check avoids unboxing a missing value. Data 1 gives true, while 0,
                    // any other number, or null gives false.
                    isHomeowner=resultJson.getData()!=null&&resultJson.getData()==1;
                }else{
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId)+resultJson.getMessage());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initGatewayRV() {
        gatewayAdapter = new GatewayAdapter(new ArrayList<>());
        rv_gateway.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gateway.setAdapter(gatewayAdapter);
        gatewayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                if(!isHomeowner){
                    ToastUtil.shortToast(mContext,"只有房主才可进行操作");
                    return;
                }
                // The gateway is read before the view id is checked; clicks on other child views
                // do nothing.
                SmartDevice gateway = (SmartDevice) adapter.getItem(position);
                if (view.getId() == R.id.item_gateway_ll_next) {
                    Intent intent = new Intent(mContext, AddDeviceDeviceActivity.class);
                    // These extra keys must match the ones read in AddDeviceDeviceActivity, which
                    // closes itself if the id arrives as 0.
                    intent.putExtra("INTENT_GATEWAY_ID", gateway.getUserSmartDeviceId());
                    intent.putExtra("INTENT_MAC_ADDRESS",gateway.getMacAddress());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void clickSearch(View view) {
        if(!isHomeowner){
            ToastUtil.shortToast(mContext,"只有房主才可进行操作");
            return;
        }
        Intent intent = new Intent(mContext, SearchGatewayActivity.class);
        // No result is handled here; the gateway list refreshes through onResume when the search
        // screen closes.
        startActivityForResult(intent, 2);
    }
}
