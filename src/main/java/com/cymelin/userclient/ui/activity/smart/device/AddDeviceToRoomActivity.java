/*
 * Final step of adding devices: the user picks a room from the default house or skips, and the
 * chosen data is sent to the server. In group mode (INTENT_IS_CREATE_GROUP), it reads a saved
 * DeviceGroup, sets its room, and posts it as request 20014. Otherwise it reads the saved devices,
 * collects their ids, and posts them with the gateway id as request 20012. Earlier screens hand
 * over their selection through files, and INTENT_GATEWAY_SEARCH_DEVICE picks which device file and
 * which id field are used. A successful 20012 broadcasts a refresh and opens MainActivity; a
 * successful 20014 returns result 2 and finishes.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.smart.ChildDevice;
import com.cymelin.userclient.model.smart.DeviceGroup;
import com.cymelin.userclient.model.smart.Room;
import com.cymelin.userclient.model.smart.SearchDevice;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.adapter.RoomAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.MyAppUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceToRoomActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private RecyclerView rv_room;
    private TextView tv_right;
    private RoomAdapter roomAdapter;
    /**
     * True when the screen was opened to create a device group instead of adding devices.
     */
    private boolean isCreateGroup = false;
    /**
     * True when the devices come from a gateway search, which changes the file and the id field
     * that addToRoom reads.
     */
    private boolean isGatewaySearchDevice = false;
    /**
     * Sent as the parent device id of the added children; it is 0 when no extra was given.
     */
    private long gatewayId;
    private TextView info;
    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_to_room;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        isCreateGroup=getIntent().getBooleanExtra("INTENT_IS_CREATE_GROUP",false);
        isGatewaySearchDevice=getIntent().getBooleanExtra("INTENT_GATEWAY_SEARCH_DEVICE",false);
        gatewayId=getIntent().getLongExtra("INTENT_GATEWAY_ID",0);
        tv_right = findViewById(R.id.tv_right);
        info = findViewById(R.id.info);
        // The right-hand text acts as a skip button that adds without choosing a room.
        tv_right.setText("跳过");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);
        rv_room = findViewById(R.id.add_device_to_room_rv_room);
        initRV();
    }

    @Override
    public void onLeftTextClick(View v) {
        super.onLeftTextClick(v);
        Log.i("点击完成", "跳转");
    }

    @Override
    public void onRightTextClick(View v) {
        // A null room means no room id is set: a group keeps the room id it was saved with, and
        // child devices are added to the default house only.
        addToRoom(null);
    }

    @Override
    protected void loadData() {
        mPresenter.postData("/api/appDevice/getAllRoom" + "?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId(), "", 20007);
    }

    @Override
    public void onSuccess(String result, String extra, int requestId) {
        try {
            if (requestId == 20007) {
                ResultListJson<Room> resultListJson = JsonUtils.jsonToBean(result, ResultListJson.class, Room.class);
                if (resultListJson.getCode() == Api.SUCCESS_CODE) {
                    // The hint view is shown only when at least one room came back; with an empty
                    // list it keeps its layout visibility.
                    if(resultListJson.getData().size()>0){
                        info.setVisibility(View.VISIBLE);
                    }
                    roomAdapter.setNewData(resultListJson.getData());
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId) + resultListJson.getMessage());
                }
            } else if (requestId == 20012) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "添加设备成功");
                    //发送一个广播（修改智能设备fragment）
                    BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // MainActivity is started directly rather than returning through the stack of
                    // add screens.
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId) + resultJson.getMessage());
                }
            } else if (requestId == 20014) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "创建分组成功");
                    // Result code 2 lets a caller that checks for it, as AddDeviceDeviceActivity
                    // does, close as well.
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestId) + resultJson.getMessage());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRV() {
        roomAdapter = new RoomAdapter(R.layout.item_room_next, new ArrayList<>());
        rv_room.setLayoutManager(new LinearLayoutManager(mContext));
        rv_room.setAdapter(roomAdapter);
        roomAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                Room room = (Room) adapter.getItem(position);
                // Only taps on the row's selection area trigger the add.
                if (view.getId() == R.id.item_room_next_ll_selected) {
                    addToRoom(room);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void addToRoom(Room room) {
        if (isCreateGroup) {
            //读取文件信息
            DeviceGroup deviceGroup = MyAppUtils.readFileInfo(mContext, DeviceGroup.class, "FILE_INFO_SMART_DEVICE_GROUP");
            if (room != null) {
                // Without a room, the group's room id is left as it was read from the file.
                deviceGroup.setRoomId(room.getRoomId());
            }
            try {
                String content = JsonUtils.beanToJson(deviceGroup);
                // A serialization failure is shown as a toast with the exception message, and
                // nothing is posted.
                mPresenter.postData("/api/appDevice/addDeviceGroup", content, 20014);
            } catch (Exception e) {
                ToastUtil.shortToast(mContext, e.getMessage());
            }
        } else {
            List<Long> residentialDeviceIds = new ArrayList<>();
            if(isGatewaySearchDevice){
                //如果是网关搜索设备的话
                List<SearchDevice> list = (List) MyAppUtils.readFileListInfo(mContext, SearchDevice.class, "FILE_INFO_SEARCH_DEVICE_LIST");
                // A missing or empty list stops here with a toast, and no request is sent.
                if(list==null||list.size()==0){
                    ToastUtil.shortToast(mContext,"未获取到选中的设备，请重试");
                    return;
                }else{
                    for (SearchDevice smartDevice : list) {
                        residentialDeviceIds.add(smartDevice.getResidentialDeviceId());
                    }
                }
            }else{
                //读取文件信息
                List<SmartDevice> list = (List) MyAppUtils.readFileListInfo(mContext, SmartDevice.class, "FILE_INFO_SMART_DEVICE_LIST");
                if(list==null||list.size()==0){
                    ToastUtil.shortToast(mContext,"未获取到选中的设备，请重试");
                    return;
                }else{
                    for (SmartDevice smartDevice : list) {
                        residentialDeviceIds.add(smartDevice.getUserSmartDeviceId());
                    }
                }
            }
            ChildDevice childDevice = new ChildDevice();
            // With a room, the house and room ids come from the room; without one, the house is
            // the user's default and the room id stays unset.
            if (room != null) {
                childDevice.setHouseId(room.getHouseId());
                childDevice.setRoomId(room.getRoomId());
            }else{
                childDevice.setHouseId(UserSettingInfo.getInstance(mContext).getDefaultHouseId());
            }
            childDevice.setResidentialDeviceIds(residentialDeviceIds);
            // The gateway id from the intent is sent as the parent of every listed device.
            childDevice.setUserSmartDeviceId(gatewayId);
            try {
                String content = JsonUtils.beanToJson(childDevice);
                mPresenter.postData("/api/appDevice/addChildDevice", content, 20012);
                Log.i("测试", content);
            } catch (Exception e) {
                ToastUtil.shortToast(mContext, e.getMessage());
            }
        }
    }
}
