/*
 * Screen that either creates a named device group or adds devices to an existing group, chosen by
 * an intent flag, from the house's ungrouped devices. initView reads the extras and builds the
 * list, loadData requests the devices, and onSuccess routes each presenter response by its request
 * type. The devices arrive as one header row with device sub-rows, and complete() reads the
 * selection back from those rows. On success the screen finishes with result 6 for an add or 2 for
 * a create.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.BaseEntity;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.smart.DeviceGroup;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.smart.scenes.adapter.CategoryDeviceAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    /**
     * Defaults to 17 when the intent has no device id. This value is sent as productDeviceId when
     * loading the devices.
     */
    private long deviceId = 17;//设备ID
    private boolean isCreate = true;//创建分组或添加设备到分组
    /**
     * Used only in add mode, as smartDevisceGroupId in the add request. It stays 0 when the extra
     * is absent.
     */
    private long groupId = 0;//分组ID

    private TextView tv_right;
    private EditText et_name;
    private RecyclerView rv_device;

    private CategoryDeviceAdapter deviceAdapter;

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initView() {
        // A caller must pass "INTENT_DEVICE_ID" explicitly as 0 to hit the guard below, because a
        // missing extra gives 17.
        deviceId = getIntent().getLongExtra("INTENT_DEVICE_ID", 17);
        isCreate = getIntent().getBooleanExtra("INTENT_IS_CREATE_GROUP", true);
        groupId = getIntent().getLongExtra("INTENT_GROUP_ID", 0);

        // The return stops view setup so nothing is bound on a screen that is already finishing.
        if (deviceId == 0) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }

        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);

        et_name = findViewById(R.id.create_group_et_name);
        rv_device = findViewById(R.id.create_group_rv_device);

        // Add mode hides the name field, and complete() never reads it in that mode.
        if (isCreate) {
            setTitle("创建分组");
            et_name.setVisibility(View.VISIBLE);
        } else {
            setTitle("添加设备");
            et_name.setVisibility(View.GONE);
        }

        initRV();//初始化设备列表
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onRightTextClick(View view) {
        // The right-hand "完成" label set up in initView sends its clicks here.
        complete();//完成
    }

    @Override
    protected void loadData() {
        // Both ids go into the query string and the body is empty. The response comes back to
        // onSuccess under request type 20013.
        String url = "/api/appDevice/getAllNotGroupDevice?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&productDeviceId=" + deviceId;
        mPresenter.postData(url, "", 20013);
    }

    @Override
    public void onSuccess(String json, String extra, int requestType) {
        try {
            if (requestType == 20013) {//获取设备列表
                ResultListJson resultListJson = JsonUtils.jsonToBean(json, ResultListJson.class, SmartDevice.class);
                if (resultListJson.getCode() == Api.SUCCESS_CODE) {//成功
                    List<SmartDevice> deviceList = resultListJson.getData();
                    setRvData(deviceList);
                } else {
                    // Both error branches build the toast from a prefix looked up by request type
                    // plus the server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestType) + resultListJson.getMessage());
                }
            } else if (requestType == 20024) {//添加设备到分组
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {//成功
                    // Result 6 means devices were added, and result 2 below means a group was
                    // created. Callers can tell the two outcomes apart by these codes.
                    setResult(6);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestType) + resultJson.getMessage());
                }
            } else if (requestType == 20014) {//创建分组
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {//成功
                    ToastUtil.shortToast(mContext, "创建分组成功");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestType) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            // Parse or cast failures are only printed, so the screen stays open with no feedback.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 is the same code this screen returns after creating a group, so a child screen
        // that finishes with 2 also closes this one.
        if (resultCode == 2) {
            finish();
        }
    }

    /**
     * 初始化设备列表
     */
    private void initRV() {
        deviceAdapter = new CategoryDeviceAdapter(new ArrayList<>());
        rv_device.setLayoutManager(new LinearLayoutManager(mContext));
        rv_device.setAdapter(deviceAdapter);
        //添加点击事件
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Every row is a BaseEntity. The header row wraps a SmartDeviceCategory and
                    // the device rows wrap a SmartDevice, as built in setRvData.
                    BaseEntity entity = (BaseEntity) adapter.getItem(position);
                    if (view.getId() == R.id.item_category_device_zero_ll_selected) {
                        // Only the first row can be the header, because setRvData puts its single
                        // category entity first.
                        if (position == 0) {
                            SmartDeviceCategory category = (SmartDeviceCategory) entity.getData();
                            // setRvData makes the header with an empty SmartDeviceCategory. An
                            // empty type name therefore marks it as the select-all row.
                            if (TextUtils.isEmpty(category.getTypeName())) {//控制全部
                                entity.setSelected(!entity.isSelected());
                                //将列表的全部设备状态改为与列表项相同的状态
                                deviceAdapter.setSelectedAll(entity.isSelected());
                            }
                        }
                    } else if (view.getId() == R.id.item_category_device_one_ll_selected) {//点击设备
                        entity.setSelected(!entity.isSelected());
                        deviceAdapter.notifyItemChanged(position);
                        // Row 0 is refreshed as well so the header can reflect the changed device
                        // selection.
                        deviceAdapter.notifyItemChanged(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加设备
     */
    private void setRvData(List<SmartDevice> deviceList) {
        // The result is always a one-element top-level list, even when deviceList is null. In that
        // case the header has no children.
        List<BaseEntity> allList = new ArrayList<>();
        BaseEntity entity = new BaseEntity(0);
        entity.setData(new SmartDeviceCategory());
        if (deviceList != null) {
            for (SmartDevice device : deviceList) {
                BaseEntity deviceEntity = new BaseEntity(1);
                deviceEntity.setData(device);
                entity.addSubItem(deviceEntity);
            }
        }
        allList.add(entity);
        deviceAdapter.setNewData(allList);
        // Expanding places the device sub-rows into the adapter's flat data list. complete()
        // depends on this, because it scans getData() for type-1 rows.
        deviceAdapter.expandAll();
    }

    /**
     * 完成
     */
    private void complete() {
        if (isCreate) {//创建分组
            String name = et_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.shortToast(mContext, "请输入分组名");
                return;
            }

            // This rejects names made only of spaces. For example, "   " passes the isEmpty check
            // but becomes "" here.
            String temp_name = name.replaceAll(" ", "");
            if (temp_name.length() < 1) {
                ToastUtil.shortToast(mContext, "输入的文字不能少于1个");
                return;
            }

            // The length is counted on the untrimmed name, so spaces count too. For example, "ab
            // cd efgh ij" has 10 letters but 13 characters and is rejected.
            if (name.length() > 10) {
                ToastUtil.shortToast(mContext, "输入的文字不能大于10个");
                return;
            }

            // The selection is checked only after all the name checks pass, so a bad name is
            // reported first.
            if (deviceAdapter == null || deviceAdapter.getAllSelectedItemsCount() == 0) {
                ToastUtil.shortToast(mContext, "请选择设备");
                return;
            }

            DeviceGroup group = new DeviceGroup();
            group.setGroupName(name);
            group.setHouseId(UserSettingInfo.getInstance(mContext).getDefaultHouseId());
            List<SmartDevice> devices = new ArrayList<>();
            for (BaseEntity entity : deviceAdapter.getData()) {
                // Type 1 marks device rows. The type-0 header is skipped even if it is selected.
                if (entity.getItemType() == 1) {//筛选设备
                    if (entity.isSelected()) {//已选中
                        devices.add((SmartDevice) entity.getData());
                    }
                }
            }
            // The whole selected SmartDevice objects are serialized, not only their ids.
            group.setUserSmartDeviceParams(devices);
            try {
                String param = JsonUtils.beanToJson(group);
                mPresenter.postData("/api/appDevice/addDeviceGroup", param, 20014);
            } catch (Exception e) {
                // A serialization failure shows the exception message and sends no request.
                ToastUtil.shortToast(mContext, e.getMessage());
            }

        } else {//添加设备到分组
            if (deviceAdapter == null || deviceAdapter.getAllSelectedItemsCount() == 0) {
                ToastUtil.shortToast(mContext, "请选择设备");
                return;
            }

            String param = "";
            for (BaseEntity entity : deviceAdapter.getData()) {
                if (entity.getItemType() == 1) {//筛选设备
                    if (entity.isSelected()) {//已选中
                        // Each selected id is followed by a comma. For example, ids 5 and 9 give
                        // "5,9,".
                        param = param + ((SmartDevice) entity.getData()).getUserSmartDeviceId() + ",";
                    }
                }
            }

            if(!TextUtils.isEmpty(param)){
                // This removes the trailing comma, so "5,9," becomes "5,9". The emptiness guard
                // prevents a substring call with index -1.
                param = param.substring(0,param.length()-1);
            }

            // The ids are passed unencoded in the query string. The response comes back to
            // onSuccess under request type 20024.
            mPresenter.postData("/api/appDevice/addDeviceToGroup?smartDeviceGroupId="+groupId+"&userSmartDeviceIds=" + param, "", 20024);
        }
    }
}
